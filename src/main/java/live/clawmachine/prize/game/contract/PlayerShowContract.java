package live.clawmachine.prize.game.contract;

import live.clawmachine.prize.game.modle.entity.PlayerShowListEntity;
import live.clawmachine.prize.game.modle.presenter.MvpPresenter;

public class PlayerShowContract {

  /**
   * Results reach the screen through the View2 show methods, not through return values.
   */
  public interface Presenter extends MvpPresenter<View2> {
    void submitForm(String on , String active , String model);
    void selectTab(int index);
  }

  public interface View2 extends ClickView{

    void showPlayers(PlayerShowListEntity entity);

    void showNotice(String s);

    void showTip(String s);

    void showEmptyState();
  }
}
