/*
 * Drives the home tab by requesting room categories, banners and notice texts from GameApi and
 * pushing each result to a HomeContract view. If categories fail to load, the view shows its
 * no-data state. Banners fall back to the copy cached in AppPreferences after the last success,
 * and notice failures are ignored. Each network callback returns early when the view has detached.
 */
package live.clawmachine.prize.game.modle.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import live.clawmachine.prize.game.contract.HomeContract;
import live.clawmachine.prize.game.modle.entity.ActivityInfoEntity;
import live.clawmachine.prize.game.modle.entity.HomeNotification;
import live.clawmachine.prize.game.modle.entity.HomeRoomCategoryEntity;
import live.clawmachine.prize.game.modle.http.GameApi;
import live.clawmachine.prize.game.modle.http.ResultCallback;
import live.clawmachine.prize.game.modle.manager.AppPreferences;
import live.clawmachine.prize.game.util.JsonUtils;
import live.clawmachine.prize.game.util.Logger;

public class HomePresenter extends BaseMvpPresenter<HomeContract.View> implements HomeContract.Presenter {

    protected static String TAG;
    public Activity activity;

    public HomePresenter(Activity view) {
        TAG = HomePresenter.class.getSimpleName();
        this.activity = view;
    }

    @Override
    public void loadActivities() {
        Logger.logDebug("initWebSocket-----------");

    }

    @Override
    public void loadRecommend() {
        GameApi.getCategoryIndex(new ResultCallback() {
            @Override
            public void onSuccess(int code, String msg, String json) {
                if (!isViewAttached())
                    return;
                // The TypeToken keeps the List<HomeRoomCategoryEntity> element type for Gson; the
                // parsed list goes to the view without filtering.
                java.lang.reflect.Type type = new com.google.gson.reflect.TypeToken<List<HomeRoomCategoryEntity>>() {}.getType();
                List<HomeRoomCategoryEntity> list = new Gson().fromJson(json, type);
                getView().showCategories(list);
            }

            @Override
            public void onError(int code, String msg) {
                if (!isViewAttached())
                    return;
                // Reached on any request failure; the code and message are not passed on to the
                // view.
                getView().showNoData();
            }
        });
    }


    @Override
    public void loadBanners() {

        GameApi.getBanners(new ResultCallback() {
            @Override
            public void onSuccess(int code, String msg, String json) {
                if (!isViewAttached())
                    return;

                java.lang.reflect.Type type = new com.google.gson.reflect.TypeToken<List<ActivityInfoEntity>>() {}.getType();
                List<ActivityInfoEntity> list = new Gson().fromJson(json, type);
                // Stores the list re-serialised through JsonUtils.toJson2 rather than the raw
                // json, replacing any earlier cache; onError reads it back with the same
                // List<ActivityInfoEntity> type.
                AppPreferences.getInstance().setCachedBanner(JsonUtils.toJson2(list));
                getView().showBanners(list);
            }

            @Override
            public void onError(int code, String msg) {
                // 请求失败时使用缓存的数据
                String banner = AppPreferences.getInstance().getCachedBanner();

                // TextUtils.isEmpty treats null and an empty string alike, so with nothing cached
                // the failure leaves the view as it is.
                if(!TextUtils.isEmpty(banner)){
                    java.lang.reflect.Type type = new com.google.gson.reflect.TypeToken<List<ActivityInfoEntity>>() {}.getType();
                    List<ActivityInfoEntity> list = new Gson().fromJson(banner, type);

                    // The view check comes after the cache parse, since only the final showBanners
                    // call needs the view.
                    if (!isViewAttached())
                        return;
                    getView().showBanners(list);
                }


            }
        });
    }

    @Override
    public void loadTips() {
        GameApi.getHomeNoti(new ResultCallback() {
            @Override
            public void onSuccess(int code, String msg, String json) {
                if (!isViewAttached())
                    return;
                java.lang.reflect.Type type = new com.google.gson.reflect.TypeToken<List<HomeNotification>>() {}.getType();
                List<HomeNotification> list = new Gson().fromJson(json, type);
                // Keeps only each notification's content text, in the order the server sent them.
                List<String> contents = new ArrayList<>();
                for (HomeNotification item:list
                     ) {
                    contents.add(item.getContent());
                }
                getView().showNotices(contents);
            }
            // Failures are dropped, so notices already on screen stay in place.
            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    @Override
    public void loadCategories() {

    }
}
