/*
 * Implements lazy loading for fragments hosted in a ViewPager. The content view is inflated once,
 * bound with ButterKnife and kept across view destruction. Data loading waits until both
 * onActivityCreated and the first visible hint have happened, in either order, so only the second
 * of the two calls runs loadData. The visible-hint and resume/pause callbacks are then routed to
 * onInvisible, onVisibleResume and onVisiblePause. The class also offers navigation shortcuts,
 * toasts and empty or network-error pages drawn through a StatusMessageHelper built from the
 * subclass's empty view.
 */
package live.clawmachine.prize.game.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import live.clawmachine.prize.game.R;
import live.clawmachine.prize.game.contract.ClickView;
import live.clawmachine.prize.game.util.CodedValue;
import live.clawmachine.prize.game.ui.widget.StatusMessageHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * 懒加载Fragment
 */
public abstract class SwBaseLazyViewpagerFragment extends Fragment implements ClickView {
    /**
     * Set by whichever onAttach overload runs; the empty-page and toast helpers read resources
     * through it.
     */
    protected Activity activity;
    /**
     * The field is static, so every instance writes to it and it holds the simple class name of
     * the most recently created fragment.
     */
    protected static String tag;

    /**
     * Makes onResume skip the first resume, because the first display is covered by lazyLoad and
     * setUserVisibleHint.
     */
    private boolean firstResume = true;
    /**
     * The first true visible hint goes to lazyLoad; each later one goes to onVisibleResume.
     */
    private boolean firstVisible = true;
    /**
     * The first false hint goes to onInvisible; each later one goes to onVisiblePause.
     */
    private boolean firstHidden = true;

    /**
     * Both onActivityCreated and the first visible hint call lazyLoad; the first caller only sets
     * this flag.
     */
    private boolean dataLoaded; //lazyLoad第二次调用时才加载数据，实现数据懒加载

    //异常页面
    private View rootView;
    private StatusMessageHelper stateView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host context is not an Activity.
        activity= (Activity) context;
    }

    @Override
    public void onAttach(Activity  activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    protected FragmentManager getActivityFragmentManager() {
        // getActivity() returns null once the fragment is detached, so call this only while
        // attached.
        return getActivity().getSupportFragmentManager();
    }

    /**
     * Read in both onCreate and onDestroy, so it must return the same value each time or register
     * and unregister will not pair up.
     */
    protected abstract boolean needsEventBus();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tag = getClass().getSimpleName();
        if (needsEventBus()) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A layout id of 0 means the subclass builds no view here, and the framework default is
        // used.
        if (getLayoutId() != 0) {
            if (this.rootView == null) {
                // Inflated without a parent; onDestroyView removes it from its parent so a later
                // onCreateView can return the same view again.
                this.rootView = inflater.inflate(getLayoutId(), null);
                ButterKnife.bind(this, this.rootView);
                // Called after bind, so a subclass may return one of its bound fields; a null
                // result leaves stateView null, and the empty and network-error methods then
                // throw.
                if (getEmptyView() != null)
                    this.stateView = new StatusMessageHelper(getEmptyView());
                initViews();    //初始化界面控件等
            }
            return this.rootView;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    protected abstract int getLayoutId();

    protected abstract View getEmptyView();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    protected abstract void initViews();


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // One of the two lazyLoad triggers; whether loadData runs depends on whether the first
        // visible hint came earlier.
        lazyLoad();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding waits until onDestroy because rootView and its bound fields outlive
        // onDestroyView.
        ButterKnife.unbind(this);
        if (needsEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the cached root from its old container so it can be attached to a new one
        // later.
        if (rootView != null && rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a fragment marked visible to the user reports a pause.
        if (getUserVisibleHint()) {
            onVisiblePause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume the method returns early, with no visible callback.
        if (firstResume) {
            firstResume = false;
            return;
        }
        if (getUserVisibleHint()) {
            onVisibleResume();
        }
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // Example: hints false, true, false, true call onInvisible, lazyLoad, onVisiblePause and
        // onVisibleResume in that order.
        if (visible) {
            if (firstVisible) {
                firstVisible = false;
                lazyLoad();
            } else {
                onVisibleResume();
            }
        } else {
            if (firstHidden) {
                firstHidden = false;
                onInvisible();
            } else {
                onVisiblePause();
            }
        }
    }

    /**
     * 第一次对用户不可见时调用
     */
    protected abstract void onInvisible();

    /**
     * fragment对用户可见时调用
     */
    protected abstract void onVisibleResume();

    /**
     * 对用户不可见时调用
     */
    protected abstract void onVisiblePause();

    /**
     * 加载数据
     */
    protected abstract void loadData();

    /**
     * 懒加载
     */
    private synchronized void lazyLoad() {
        // Example: if onActivityCreated comes first, it only sets the flag, and the later first
        // visible hint calls loadData. Each lazyLoad call after that loads data again.
        if (dataLoaded) {
            loadData();
        } else {
            dataLoaded = true;
        }
    }

    /**
     * 接受事件
     */
    public void dispatchEvent(CodedValue codedValue) {
        // A null value is dropped before it reaches handleEvent.
        if (codedValue != null) {
            handleEvent(codedValue);
        }
    }

    /**
     * 处理事件
     */
    protected abstract void handleEvent(CodedValue codedValue);

    /**
     * 页面跳转
     */
    protected void navigateTo(Class<?> clazz) {
        startActivity(new Intent(getActivity(), clazz));
    }

    protected void navigateTo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(getActivity(), clazz);
        // A null bundle starts the activity with no extras.
        if (bundle != null)
            intent.putExtras(bundle);
        startActivity(intent);
    }

    protected void navigateForResult(Class<?> clazz, int requestCode) {
        Intent intent = new Intent(getActivity(), clazz);
        startActivityForResult(intent, requestCode);
    }

    protected void navigateForResult(Class<?> clazz, int requestCode, Bundle bundle) {
        Intent intent = new Intent(getActivity(), clazz);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    /***************************异常页面Start*************************************/
    @Override
    public void showEmptyWithMessage(String message, View.OnClickListener listener) {
        // An empty page needs the helper built from getEmptyView; without it this throws instead.
        if (stateView != null)
            stateView.showEmpty(message, listener);
        else
            throw new IllegalArgumentException("You must return a right target view for loading");
    }

    @Override
    public void showError(View.OnClickListener listener) {

    }

    @Override
    public void showNetworkError(View.OnClickListener listener) {
        if (stateView != null)
            stateView.showNetworkError(listener);
        else
            throw new IllegalArgumentException("You must return a right target view for loading");
    }

    public void showLoading() {
        stateView.restore();
    }

    public void showEmpty() {
        // Uses the shared data_empty string with no click action.
        if (stateView != null)
            stateView.showEmpty(activity.getResources().getString(R.string.data_empty), null);
        else
            throw new IllegalArgumentException("You must return a right target view for loading");

    }

    public void showEmpty(final View.OnClickListener listener) {
        if (stateView != null) {
            stateView.showEmpty(activity.getResources().getString(R.string.data_empty), listener);
        } else
            throw new IllegalArgumentException("You must return a right target view for loading");
    }


    protected void showToast(String message) {
        // Null and empty messages show no toast.
        if (message != null && !TextUtils.isEmpty(message)) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    protected void showToast(int messageRes) {
        // A resource id of 0 is treated as no message.
        if (messageRes != 0)
            Toast.makeText(getActivity(), messageRes, Toast.LENGTH_SHORT).show();
    }

}
