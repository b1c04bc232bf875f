/*
 * Fetches the toy list for one category and hands it to the view, or tells the view the list is
 * empty when the request fails. Each callback first checks that the view is still attached, since
 * the response may arrive after the screen has gone.
 */
package live.clawmachine.prize.game.modle.presenter;

import android.app.Activity;

import com.google.gson.Gson;

import java.util.List;

import live.clawmachine.prize.game.contract.DollContract;
import live.clawmachine.prize.game.modle.entity.DollItemEntity;
import live.clawmachine.prize.game.modle.http.GameApi;
import live.clawmachine.prize.game.modle.http.ResultCallback;

public class DollListPresenter extends BaseMvpPresenter<DollContract.View> implements DollContract.Presenter {

    protected static String TAG;
    public Activity activity;

    public DollListPresenter(Activity view) {
        TAG = DollListPresenter.class.getSimpleName();
        this.activity = view;
    }


    @Override
    public void loadDolls(int categoryId) {
        GameApi.getToyListIndex(new ResultCallback() {
            @Override
            public void onSuccess(int code, String msg, String json) {
                if (!isViewAttached())
                    return;
                // An anonymous TypeToken subclass keeps the List<DollItemEntity> element type that
                // List.class alone would lose, so Gson builds entity objects rather than maps.
                java.lang.reflect.Type type = new com.google.gson.reflect.TypeToken<List<DollItemEntity>>() {
                }.getType();
                List<DollItemEntity> list = new Gson().fromJson(json, type);
                getView().showDolls(list);
            }

            @Override
            public void onError(int code, String msg) {
                if (!isViewAttached())
                    return;
                getView().showEmpty();

            }
        }, categoryId);
    }
}
