package live.clawmachine.prize.game.contract;

import live.clawmachine.prize.game.modle.presenter.MvpPresenter;

public class MainContract {

  public interface Presenter extends MvpPresenter<View2> {}

  /**
   * Adds nothing beyond the page states from ClickView.
   */
  public interface View2 extends ClickView{

  }
}
