/*
 * Pairs a presenter with loadState and toggle calls with a view that receives an enabled flag and
 * a switched notice.
 */
package live.clawmachine.prize.game.contract;

import live.clawmachine.prize.game.modle.presenter.MvpPresenter;

public class ToggleContract {

  public interface Presenter extends MvpPresenter<View> {
    void loadState();
    void toggle();
  }

  public interface View extends ClickView {

    void setEnabledState(boolean enabled);

    void showSwitched();

  }
}
