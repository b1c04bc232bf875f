/*
 * Posts comments on player shows and loads pages of shows for a PlayerShowContract view, turning
 * each GameApi result into one view call. Construction also registers a foreground listener on the
 * AppContext singleton. Both requests report failure by handing the callback's message to the
 * view, and every callback returns early once the view has detached.
 */
package live.clawmachine.prize.game.modle.presenter;

import android.app.Activity;

import com.google.gson.Gson;

import live.clawmachine.prize.game.AppContext;
import live.clawmachine.prize.game.contract.PlayerShowContract;
import live.clawmachine.prize.game.modle.entity.PlayerShowListEntity;
import live.clawmachine.prize.game.modle.http.GameApi;
import live.clawmachine.prize.game.modle.http.ResultCallback;

public class PlayerShowPresenter extends BaseMvpPresenter<PlayerShowContract.View> implements PlayerShowContract.Presenter {

    protected static String TAG;
    public Activity activity;

    public PlayerShowPresenter(Activity view) {
        TAG = PlayerShowPresenter.class.getSimpleName();
        this.activity = view;
        AppContext.getInstance().registerForegroundListener();
    }

    @Override
    public void submitComment(String showId, String content, String replyUserId) {
        // The response body is ignored; any success only tells the view the comment was posted.
        GameApi.commentPlayerShow(showId, content, replyUserId, new ResultCallback() {
            @Override
            public void onSuccess(int code, String msg, String json) {
                if (!isViewAttached())
                    return;
                getView().showCommentPosted();
            }

            @Override
            public void onError(int code, String msg) {
                if (!isViewAttached())
                    return;
                // On failure the view shows the callback's message through showNotice rather than
                // a separate failure state.
                getView().showNotice(msg);
            }
        });
    }

    @Override
    public void loadPage(int page) {
        // The page is passed to the API after the callback; the response is parsed as one
        // list entity.
        GameApi.getAllPlayerShowList(new ResultCallback() {
            @Override
            public void onSuccess(int code, String msg, String json) {
                if (!isViewAttached())
                    return;
                // The whole body maps to one PlayerShowListEntity, which goes to the view
                // unchanged; no paging state is kept here, so the caller chooses each page number.
                PlayerShowListEntity bean = new Gson().fromJson(json, PlayerShowListEntity.class);
                getView().showPlayers(bean);
            }

            @Override
            public void onError(int code, String msg) {
                if (!isViewAttached())
                    return;
                getView().showLoadFailed(msg);
            }
        }, page);
    }
}
