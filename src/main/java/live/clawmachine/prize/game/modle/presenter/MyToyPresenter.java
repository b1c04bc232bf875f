/*
 * Pages through the user's toys ten at a time. loadMyToys restarts from page 1, and loadMore
 * fetches the next page only while the last response was full. Each response goes to the view with
 * its page number. pageIndex and isEnd are shared by these methods and updated from asynchronous
 * callbacks.
 */
package live.clawmachine.prize.game.modle.presenter;

import android.app.Activity;

import com.google.gson.Gson;

import live.clawmachine.prize.game.contract.MyToyContract;
import live.clawmachine.prize.game.modle.entity.MyToyInfo;
import live.clawmachine.prize.game.modle.http.GameApi;
import live.clawmachine.prize.game.modle.http.ResultCallback;

public class MyToyPresenter extends BaseMvpPresenter<MyToyContract.View> implements MyToyContract.Presenter {
    protected static String TAG;
    private int pageIndex;
    private final static int PAGE_SIZE = 10;
    public Activity activity;
    private boolean isEnd;

    public MyToyPresenter(Activity view) {
        pageIndex = 1;
        TAG = MyToyPresenter.class.getSimpleName();
        this.activity = view;
    }

    @Override
    public void loadMyToys() {
        pageIndex = 1;
        // isEnd stays true until the first response arrives, so a loadMore in that window shows no
        // more instead of requesting page 2.
        isEnd = true;
        refreshToys();
    }


    @Override
    public void refreshToys() {
        GameApi.getMyToys( pageIndex,PAGE_SIZE, new ResultCallback() {
            @Override
            public void onSuccess(int code, String msg, String json) {
                if (!isViewAttached())
                    return;
                MyToyInfo bean =  new Gson().fromJson(json, MyToyInfo.class);
                getView().showToy(pageIndex,bean);
                // A short page ends the list. With pageSize 10, a response with 7 items sets isEnd
                // to true, while one with 10 items leaves it false, so the next loadMore asks for
                // page 2.
                if (bean.wawaList.size() < bean.pages.pageSize) {
                    isEnd = true;
                } else {
                    isEnd = false;
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (!isViewAttached())
                    return;
                getView().showLoadFailed(msg);

            }
        });
    }

    @Override
    public void loadMore() {
        if (!isEnd) {
            pageIndex += 1;
            refreshToys();
        } else {
            if (!isViewAttached())
                return;
            getView().showNoMore();
        }
    }
}
