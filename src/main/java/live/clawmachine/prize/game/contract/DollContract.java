/*
 * Pairs a presenter that loads dolls by category id with a view that shows the list, an empty
 * state, or ClickView page states.
 */
package live.clawmachine.prize.game.contract;

import java.util.List;

import live.clawmachine.prize.game.modle.entity.DollItemEntity;
import live.clawmachine.prize.game.modle.presenter.MvpPresenter;

public class DollContract {

  public interface Presenter extends MvpPresenter<View> {
    void loadDolls(int categoryId);
  }

  public interface View extends ClickView {
    void showEmpty();

    void showDolls(List<DollItemEntity> dollList);
  }

}
