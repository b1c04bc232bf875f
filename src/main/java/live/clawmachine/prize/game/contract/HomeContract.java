package live.clawmachine.prize.game.contract;

import java.util.List;

import live.clawmachine.prize.game.modle.entity.ActivityInfoEntity;
import live.clawmachine.prize.game.modle.entity.HomeRoomCategoryEntity;
import live.clawmachine.prize.game.modle.presenter.MvpPresenter;

public class HomeContract {

  /**
   * Five independent loads; the view can show activities, banners and categories, or showNoData.
   */
  public interface Presenter extends MvpPresenter<View> {
    void loadActivities();
    void loadBanners();
    void loadTips();
    void loadCategories();
    void loadRecommend();
  }

  public interface View extends ClickView{
    void showActivities(List<ActivityInfoEntity> games);
    void showNoData();
    void showBanners(List<String> imgs);
    void showCategories(List<HomeRoomCategoryEntity> categoryBeans);
  }
}
