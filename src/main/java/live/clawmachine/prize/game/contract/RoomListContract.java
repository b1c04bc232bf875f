package live.clawmachine.prize.game.contract;

import java.util.List;

import live.clawmachine.prize.game.modle.entity.RoomListInfoEntity;
import live.clawmachine.prize.game.modle.presenter.MvpPresenter;

public class RoomListContract {

  /**
   * Both requests take a goods id; the view has only showRooms to receive
   * a list.
   */
  public interface Presenter extends MvpPresenter<View> {
    void requestRooms(String goodsId);
    void requestRoomsByGoods(String goodsId);
  }

  public interface View extends ClickView {
    void showLoadFailed();

    void showRooms(List<RoomListInfoEntity.RoomListBean> roomListBeans);
  }

}
