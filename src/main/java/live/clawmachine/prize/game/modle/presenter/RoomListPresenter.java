/*
 * Loads the machine rooms for one goods id and passes the room list to a RoomListContract view, or
 * tells the view the load failed. The callback returns early when the view has detached, so a late
 * response changes nothing.
 */
package live.clawmachine.prize.game.modle.presenter;

import android.app.Activity;

import com.google.gson.Gson;

import live.clawmachine.prize.game.contract.RoomListContract;
import live.clawmachine.prize.game.modle.entity.RoomListInfoEntity;
import live.clawmachine.prize.game.modle.http.GameApi;
import live.clawmachine.prize.game.modle.http.ResultCallback;

public class RoomListPresenter extends BaseMvpPresenter<RoomListContract.View> implements RoomListContract.Presenter{

    protected static String TAG;
    public Activity activity;

    public RoomListPresenter(Activity view) {
        TAG = RoomListPresenter.class.getSimpleName();
        this.activity = view;
    }


    /**
     * Only delegates to BaseMvpPresenter, which clears the weak view reference.
     */
    @Override
    public void detachView() {
        super.detachView();
    }
    @Override
    public void requestRooms(String goodsId) {

    }
    @Override
    public void requestRoomsByGoods(String goodsId) {
        GameApi.getListMachine(goodsId, new ResultCallback() {
            @Override
            public void onSuccess(int code, String msg, String json) {
                if (!isViewAttached())
                    return;
                // The response is parsed into one RoomListInfoEntity, and only its room list
                // reaches the view.
                RoomListInfoEntity bean =  new Gson().fromJson(json, RoomListInfoEntity.class);
                getView().showRooms(bean.getRoomList());
            }

            @Override
            public void onError(int code, String msg) {
                // On failure the view stops its spinner; the message is not shown.
                if (!isViewAttached())
                    return;
                getView().showLoadFailed();
            }
        });
    }
}
