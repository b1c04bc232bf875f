/*
 * Holds the hosting Activity for a MainContract view and inherits weak view attachment from
 * BaseMvpPresenter; it makes no requests of its own.
 */
package live.clawmachine.prize.game.modle.presenter;

import android.app.Activity;

import live.clawmachine.prize.game.contract.MainContract;

public class ActivityPresenter extends BaseMvpPresenter<MainContract.View> implements MainContract.Presenter {

    protected static String TAG;
    public Activity activity;


    public ActivityPresenter(Activity view) {
        TAG = ActivityPresenter.class.getSimpleName();
        this.activity = view;
    }


}
