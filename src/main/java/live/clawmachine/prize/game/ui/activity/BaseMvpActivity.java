/*
 * Adds a lazily built presenter to BaseActivity: the first getPresenter call creates it and
 * attaches this activity as its view, and onDestroy releases and clears it.
 */
package live.clawmachine.prize.game.ui.activity;

import androidx.annotation.NonNull;

import live.clawmachine.prize.game.contract.ClickView;
import live.clawmachine.prize.game.modle.presenter.MvpPresenter;

/**
 * Base class of MVP activities, which creates the presenter on demand and releases it on destroy.
 */
public abstract class BaseMvpActivity<P extends MvpPresenter> extends BaseActivity implements ClickView {
    
    private P presenter;
    
    protected P getPresenter() {
        // If getPresenter is never called, createPresenter never runs and onDestroy has nothing to
        // release.
        if (null == presenter) {
            presenter = createPresenter();
            presenter.attachView(this);
        }
        return presenter;
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != presenter) {
            presenter.onDestroy();
            // Cleared after release, so a later getPresenter call would build a new presenter.
            presenter = null;
        }
    }
    
    /**
     * Must not return null, because getPresenter calls attachView on the result right away.
     */
    @NonNull
    public abstract P createPresenter();
}
