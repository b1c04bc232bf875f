package live.clawmachine.prize.game.contract;

import live.clawmachine.prize.game.modle.entity.PlayerShowListEntity;
import live.clawmachine.prize.game.modle.presenter.MvpPresenter;

public class PlayerShowContract {

  /**
   * Results reach the screen through the View show methods, not through return values.
   */
  public interface Presenter extends MvpPresenter<View> {
    void submitComment(String showId , String content , String replyUserId);
    void loadPage(int page);
  }

  public interface View extends ClickView{

    void showPlayers(PlayerShowListEntity entity);

    void showNotice(String message);

    void showLoadFailed(String message);

    void showCommentPosted();
  }
}
