/*
 * Declares the home screen's presenter and view pair; the view also inherits ClickView's error,
 * empty and network-error states.
 */
package live.clawmachine.prize.game.contract;

import java.util.List;

import live.clawmachine.prize.game.modle.entity.ActivityInfoEntity;
import live.clawmachine.prize.game.modle.entity.HomeRoomCategoryEntity;
import live.clawmachine.prize.game.modle.presenter.MvpPresenter;

public class HomeContract {

  /**
   * Five independent loads; the view can show banners, notices and categories, or showNoData.
   */
  public interface Presenter extends MvpPresenter<View> {
    void loadActivities();
    void loadBanners();
    void loadTips();
    void loadCategories();
    /**
     * The view has no show method that pairs by name with loadRecommend or loadActivities.
     */
    void loadRecommend();
  }

  public interface View extends ClickView{
    void showBanners(List<ActivityInfoEntity> banners);
    void showNoData();
    void showNotices(List<String> notices);
    void showCategories(List<HomeRoomCategoryEntity> categoryBeans);
  }
}
