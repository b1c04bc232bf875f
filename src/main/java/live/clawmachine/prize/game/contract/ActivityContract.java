package live.clawmachine.prize.game.contract;

import java.util.List;

import live.clawmachine.prize.game.modle.entity.ActivityInfoEntity;
import live.clawmachine.prize.game.modle.entity.DollItemEntity;
import live.clawmachine.prize.game.modle.presenter.MvpPresenter;

public class ActivityContract {

  /**
   * Four independent loads; the view has a show method for notices, banners and dolls, plus
   * showLoadFailed.
   */
  public interface Presenter extends MvpPresenter<View> {
    void loadBannerList();
    void loadActivityList();
    void loadNotice();
    void loadDollList();
  }

  public interface View extends ClickView {
    void showNotices(List<String> notices);

    void showBanners(List<ActivityInfoEntity> banners);

    void showLoadFailed();

    void showDolls(List<DollItemEntity> dollItemList);
  }

}
