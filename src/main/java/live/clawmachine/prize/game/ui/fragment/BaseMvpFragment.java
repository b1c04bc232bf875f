/*
 * Base fragment that builds its presenter lazily: the first getPresenter call asks the subclass's
 * createPresenter for it and attaches this fragment as its view. When the view is destroyed, the
 * presenter gets onDestroy and is dropped, so the first getPresenter after a new view makes a
 * fresh one.
 */
package live.clawmachine.prize.game.ui.fragment;

import androidx.annotation.NonNull;

import live.clawmachine.prize.game.contract.ClickView;
import live.clawmachine.prize.game.modle.presenter.MvpPresenter;

/**
 * @描述: fragment基类(mvp)
 */
public abstract class BaseMvpFragment<P extends MvpPresenter> extends SwBaseLazyFragment implements ClickView {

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
    public void onDestroyView() {
        super.onDestroyView();
        if (null != presenter) {
            presenter.onDestroy();
            presenter = null;
        }
    }
}
