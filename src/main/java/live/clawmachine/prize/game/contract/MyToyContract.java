package live.clawmachine.prize.game.contract;

import live.clawmachine.prize.game.modle.entity.MyToyInfo;
import live.clawmachine.prize.game.modle.presenter.MvpPresenter;

public class MyToyContract {

  /**
   * Three list requests; the view has separate loading, empty, failure, no-more and item calls.
   */
  public interface Presenter extends MvpPresenter<View> {
    void loadMyToys();

    void refreshToys();

    void loadMore();
  }

  public interface View extends ClickView{

    void hideLoading2();
    void showNoMore();

    void showEmpty2();

    void showLoadFailed(String message);

    void showToy(int page, MyToyInfo toyInfo);
  }
}
