package live.clawmachine.prize.game.contract;

import android.view.View;

/**
 * Every View2 in the contracts extends this, so each view accepts click listeners.
 */
public interface ClickView {

  void setClickListener(View.OnClickListener listener);

  void setNamedClickListener(String name , View.OnClickListener listener);

  void setBackClickListener(View.OnClickListener listener);

}
