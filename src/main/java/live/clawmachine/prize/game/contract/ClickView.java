package live.clawmachine.prize.game.contract;

import android.view.View;

/**
 * Every View in the contracts extends this, so each view can show its page states: an error
 * (the base screens show nothing for it), an empty page with a message, and the network error,
 * each with a click listener for retrying.
 */
public interface ClickView {

  void showError(View.OnClickListener listener);

  void showEmptyWithMessage(String message , View.OnClickListener listener);

  void showNetworkError(View.OnClickListener listener);

}
