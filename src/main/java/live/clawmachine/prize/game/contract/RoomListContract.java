package live.clawmachine.prize.game.contract;

import java.util.List;

import live.clawmachine.prize.game.modle.entity.RoomListInfoEntity;
import live.clawmachine.prize.game.modle.presenter.MvpPresenter;

public class RoomListContract {

  /**
   * Rooms are requested either by model or by category id; the view has only showRooms to receive
   * a list.
   */
  public interface Presenter extends MvpPresenter<View2> {
    void requestRooms(String roomModel);
    void requestRoomsByCategory(String categoryId);
  }

  public interface View2 extends ClickView {
    void showLoading();

    void showRooms(List<RoomListInfoEntity.RoomListBean> roomListBeans);
  }

}
