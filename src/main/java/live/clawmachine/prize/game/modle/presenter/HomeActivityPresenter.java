/*
 * Loads the home screen's notice texts and banners through GameApi and pushes them to an
 * ActivityContract view. After each successful banner load the list is written to AppPreferences
 * as JSON. A failed banner request falls back to that cached copy, so the last loaded banners can
 * still appear. Every path that reaches the view checks isViewAttached first, because responses
 * arrive after the call returns and the view may be gone.
 */
package live.clawmachine.prize.game.modle.presenter;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import live.clawmachine.prize.game.contract.ActivityContract;
import live.clawmachine.prize.game.modle.entity.ActivityInfoEntity;
import live.clawmachine.prize.game.modle.entity.HomeNotification;
import live.clawmachine.prize.game.modle.http.GameApi;
import live.clawmachine.prize.game.modle.http.ResultCallback;
import live.clawmachine.prize.game.modle.manager.AppPreferences;
import live.clawmachine.prize.game.util.JsonUtils;
import live.clawmachine.prize.game.util.Logger;

public class HomeActivityPresenter extends BaseMvpPresenter<ActivityContract.View> implements ActivityContract.Presenter {

    protected static String TAG;
    public Activity activity;


    public HomeActivityPresenter(Activity view) {
        TAG = HomeActivityPresenter.class.getSimpleName();
        this.activity = view;
    }

    @Override
    public void loadDollList() {
        GameApi.getHomeNoti(new ResultCallback() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onSuccess(int code, String msg, String json) {
                if (!isViewAttached())
                    return;
                // Gson needs the full generic type from a TypeToken to build HomeNotification
                // objects; the view only receives each item's content string, in server order.
                java.lang.reflect.Type type = new com.google.gson.reflect.TypeToken<List<HomeNotification>>() {}.getType();
                List<HomeNotification> list = new Gson().fromJson(json, type);
                List<String> contents = new ArrayList<>();
                for (HomeNotification item:list
                ) {
                    contents.add(item.getContent());
                }
                getView().showNotices(contents);
            }
            // Failures are ignored, so any notices already shown stay in place.
            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    @Override
    public void loadActivityList() {
        Logger.logDebug("initWebSocket-----------");
    }

    @Override
    public void loadBannerList() {

        GameApi.getBanners(new ResultCallback() {
            @Override
            public void onSuccess(int code, String msg, String json) {
                if (!isViewAttached())
                    return;

                java.lang.reflect.Type type = new com.google.gson.reflect.TypeToken<List<ActivityInfoEntity>>() {}.getType();
                List<ActivityInfoEntity> list = new Gson().fromJson(json, type);
                // Caches the parsed list re-serialised, not the raw response, so onError can read
                // it back with the same type token.
                AppPreferences.getInstance().setCachedBanner(JsonUtils.toJson2(list));
                getView().showBanners(list);
            }

            @Override
            public void onError(int code, String msg) {
                // 请求失败时使用缓存的数据
                String banner = AppPreferences.getInstance().getCachedBanner();

                // With no cached text, whether null or empty, the view is left as it is and no
                // error is shown.
                if(!TextUtils.isEmpty(banner)){
                    java.lang.reflect.Type type = new com.google.gson.reflect.TypeToken<List<ActivityInfoEntity>>() {}.getType();
                    List<ActivityInfoEntity> list = new Gson().fromJson(banner, type);

                    // Attachment is checked only after parsing, because the cache read and the
                    // parse do not need the view.
                    if (!isViewAttached())
                        return;
                    getView().showBanners(list);
                }
            }
        });
    }

    @Override
    public void loadNotice() {

    }
}
