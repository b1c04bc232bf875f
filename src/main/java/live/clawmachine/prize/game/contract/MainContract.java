package live.clawmachine.prize.game.contract;

import live.clawmachine.prize.game.modle.presenter.MvpPresenter;

public class MainContract {

  public interface Presenter extends MvpPresenter<View> {}

  /**
   * Adds nothing beyond the page states from ClickView.
   */
  public interface View extends ClickView{

  }
}
