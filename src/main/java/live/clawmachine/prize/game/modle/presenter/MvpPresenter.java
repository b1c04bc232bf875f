/*
 * Declares the view lifecycle each presenter follows: attach, detach, destroy.
 */
package live.clawmachine.prize.game.modle.presenter;

import live.clawmachine.prize.game.contract.ClickView;

public interface  MvpPresenter<V extends ClickView>{
    void attachView(V view);
    void detachView();
    void onDestroy();
}
