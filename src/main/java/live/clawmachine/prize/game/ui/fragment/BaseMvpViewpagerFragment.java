/*
 * Uses the same lazy presenter scheme as the other MVP base fragment, but on top of the view-pager
 * lazy fragment: getPresenter creates and attaches the presenter on first use. Here the presenter
 * is released only in onDestroy, so it outlives the view while a pager tears down and rebuilds
 * this fragment's view.
 */
package live.clawmachine.prize.game.ui.fragment;

import androidx.annotation.NonNull;

import live.clawmachine.prize.game.contract.ClickView;
import live.clawmachine.prize.game.modle.presenter.MvpPresenter;
import live.clawmachine.prize.game.util.Logger;

/**
 * @描述: fragment基类(mvp)
 */
public abstract class BaseMvpViewpagerFragment<P extends MvpPresenter> extends SwBaseLazyViewpagerFragment implements ClickView {

    private P presenter;

    @NonNull
    public abstract P createPresenter();

    protected P getPresenter() {
        if (null == presenter) {
            presenter = createPresenter();
            presenter.attachView(this);
        }
        return presenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != presenter) {
            presenter.onDestroy();
            presenter = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Logger.logDebug("onDetach!!!!!!!!!!!!");
    }
}
