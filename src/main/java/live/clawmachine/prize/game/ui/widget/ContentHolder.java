/*
 * Contract for a view slot whose content can be inflated, swapped and restored to the original.
 */
package live.clawmachine.prize.game.ui.widget;

import android.content.Context;
import android.view.View;

public interface ContentHolder {
    View inflateView(int layoutId);

    void replaceView(View view);

    void restoreView();

    View getCurrentView();

    Context getContext();

    View getView();
}
