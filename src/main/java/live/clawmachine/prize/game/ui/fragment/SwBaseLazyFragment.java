package live.clawmachine.prize.game.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import live.clawmachine.prize.game.contract.ClickView;
import live.clawmachine.prize.game.ui.widget.StatusMessageHelper;
import live.clawmachine.prize.game.util.CodedValue;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 懒加载Fragment (pages of a ViewPager). The root view is inflated, bound and set up (initViews)
 * once per instance and kept across onDestroyView. Visibility comes from the pager's user-visible
 * hints: onFirstUserVisible runs once the view exists and the page is first shown (at once when
 * isLazyLoad() is false), later showings call onUserVisible, hidings onFirstUserInvisible then
 * onUserInvisible; onVisible/onInvisible follow every change. The hooks do nothing unless a page
 * overrides them. The status overlay (empty, network error) covers getTipView() (or getEmptyView()).
 */
public abstract class SwBaseLazyFragment extends Fragment implements ClickView {
    protected final String TAG = getClass().getSimpleName();
    protected Activity activity;

    private View rootView;
    private StatusMessageHelper stateView;
    private boolean viewReady;
    private boolean firstVisibleDone;
    private boolean firstInvisibleDone;

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected View getTipView() {
        return null;
    }

    protected View getEmptyView() {
        return null;
    }

    protected boolean isLazyLoad() {
        return true;
    }

    protected boolean needsEventBus() {
        return false;
    }

    protected void onFirstUserVisible() {
    }

    protected void onUserVisible() {
    }

    protected void onFirstUserInvisible() {
    }

    protected void onUserInvisible() {
    }

    protected void onVisible() {
    }

    protected void onInvisible() {
    }

    protected void onResumeHook() {
    }

    protected void onPauseHook() {
    }

    protected void onBaseEvent(CodedValue codedValue) {
    }

    protected void onMessageEvent(CodedValue codedValue) {
    }

    protected void onEventReceived(CodedValue codedValue) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (needsEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            ButterKnife.bind(this, rootView);
            View tipView = getTipView() != null ? getTipView() : getEmptyView();
            if (tipView != null) {
                stateView = new StatusMessageHelper(tipView);
            }
            initViews();
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewReady = true;
        if (!firstVisibleDone && (!isLazyLoad() || getUserVisibleHint())) {
            firstVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (!firstVisibleDone) {
                if (viewReady) firstVisible();
            } else {
                onUserVisible();
                onVisible();
            }
        } else {
            if (!firstInvisibleDone) {
                firstInvisibleDone = true;
                onFirstUserInvisible();
            } else {
                onUserInvisible();
            }
            onInvisible();
        }
    }

    private void firstVisible() {
        firstVisibleDone = true;
        onFirstUserVisible();
        onVisible();
    }

    @Override
    public void onResume() {
        super.onResume();
        onResumeHook();
    }

    @Override
    public void onPause() {
        super.onPause();
        onPauseHook();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The kept root leaves its old container so that the next onCreateView can return it.
        if (rootView != null && rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        if (needsEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CodedValue codedValue) {
        onBaseEvent(codedValue);
        onMessageEvent(codedValue);
        onEventReceived(codedValue);
    }

    /***************************异常页面*************************************/
    @Override
    public void showError(View.OnClickListener listener) {
    }

    @Override
    public void showEmptyWithMessage(String message, View.OnClickListener listener) {
        if (stateView != null) stateView.showEmpty(message, listener);
    }

    @Override
    public void showNetworkError(View.OnClickListener listener) {
        if (stateView != null) stateView.showNetworkError(listener);
    }

    /** Takes the overlay away: the page's own content shows. */
    public void showLoading() {
        if (stateView != null) stateView.restore();
    }

    public void showEmpty() {
        showEmptyWithRetry(null);
    }

    public void showEmptyWithRetry(View.OnClickListener listener) {
        if (stateView != null) stateView.showEmpty(null, listener);
    }

    protected void showEmptyView() {
        if (stateView != null) stateView.showEmpty(null, null);
    }

    protected void hideEmptyView() {
        if (stateView != null) stateView.restore();
    }

    protected void openActivity(Class<?> clazz) {
        startActivity(new Intent(activity, clazz));
    }

    protected void showToast(int messageRes) {
        if (messageRes != 0) Toast.makeText(activity, messageRes, Toast.LENGTH_SHORT).show();
    }

    protected void showToast(String message) {
        if (message != null && !message.isEmpty()) Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
