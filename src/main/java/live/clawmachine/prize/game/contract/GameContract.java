/*
 * Declares the presenter and view pair for the game screen. The presenter takes room, queue, claw,
 * video, chat and coin requests, and the view receives results through its show callbacks. Both
 * extend the shared MVP types.
 */
package live.clawmachine.prize.game.contract;

import android.os.Bundle;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.List;

import live.clawmachine.prize.game.modle.entity.CatchControlPack;
import live.clawmachine.prize.game.modle.entity.PlayerShowEntity;
import live.clawmachine.prize.game.modle.entity.QueueOkInfoEntity;
import live.clawmachine.prize.game.modle.entity.RoomArrInfoEntity;
import live.clawmachine.prize.game.modle.entity.RoomInfo;
import live.clawmachine.prize.game.modle.presenter.MvpPresenter;

public class GameContract {

  /**
   * Covers room entry, the queue, claw moves, video and the coin balance; every outcome reaches
   * the screen through View callbacks.
   */
  public interface Presenter extends MvpPresenter<View> {
    void requestRoomList();

    void requestPlayers();

    void checkBalance();

    void refreshState();

    void startVideo();

    void stopVideo();

    /**
     * isPlaying, getCoinCount and buildControlPack hand values back directly; every other
     * presenter method here is void.
     */
    boolean isPlaying();

    void requestQueue();

    void cancelQueue();

    void onResume();

    void onPause();

    void exitGame();

    void liftClaw();

    void dropClaw();

    void resetClaw();

    void leaveRoom();

    void stopGame();

    void startGame();

    int getCoinCount();

    void enterRoom(String roomId);

    void setClawDirection(int dir);

    void catchDoll();

    void setMoveSpeed(int speed);

    CatchControlPack buildControlPack(String roomId);

    void sendMessage(String message);

    void setCoinCount(Integer coinCount);

    void bindVideoView(TXCloudVideoView videoView);

    void restoreState(Bundle savedInstanceState);

    void sendCommand(int type, String actionId);

    void connectPlayer();
  }

  /**
   * Besides its own show methods, the view inherits the ClickView error, empty-message and
   * network-error states, each with a retry click listener.
   */
  public interface View extends ClickView {

    void showEmptyState();

    void showStatus(String btnCatching);

    void showPlayers(List<PlayerShowEntity> playerShowBeanList);

    void showLoading();

    void hideLoading();

    void showRoom(RoomInfo roomInfo);

    void showQueueStatus();

    void showCatchResult();

    void showQueueOk(QueueOkInfoEntity queueOkInfoEntity);

    void showGameOver();

    void showRoomUpdate(RoomInfo roomInfo);

    void showCoinCount(int coinCount);

    void showArrivalInfo(RoomArrInfoEntity roomArrInfoEntity);

    void showErrorMessage(String err);

    void showCoinChange(int coinChanged);

    void showRoomDetail(String roomID, RoomInfo roomInfo);

    void showMessage(String localMessage);

    void showData(Object msg);
  }

}
