/*
 * Base for the app's screens. In onCreate it reads the intent extras, inflates and binds the
 * subclass layout, builds the optional status helper, hands over to initViews and then builds the
 * optional wait dialog; onDestroy undoes the stack entry, the view binding and the EventBus
 * registration. While resumed it listens for WSManager socket events and turns a "userWait"
 * message into a queue dialog, and it reapplies the stored theme on each resume. Resources come
 * back with the font scale pinned to 1, and on Android O and later the base context carries the
 * saved locale.
 */
package live.clawmachine.prize.game.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.umeng.message.PushAgent;

import java.util.Locale;

import live.clawmachine.prize.game.R;
import live.clawmachine.prize.game.contract.ClickView;
import live.clawmachine.prize.game.util.Logger;
import live.clawmachine.prize.game.util.ThemeUtils;
import live.clawmachine.prize.game.util.LocaleUtils;
import live.clawmachine.prize.game.modle.entity.QueueOkInfoEntity;
import live.clawmachine.prize.game.modle.entity.ThemeInfo;
import live.clawmachine.prize.game.modle.manager.ActivityStackManager;
import live.clawmachine.prize.game.modle.manager.AppPreferences;
import live.clawmachine.prize.game.modle.manager.WSManager;
import live.clawmachine.prize.game.ui.fragment.QueueDialogFragment;
import live.clawmachine.prize.game.ui.fragment.SwWaitDialogFragment;
import live.clawmachine.prize.game.ui.widget.StatusMessageHelper;
import live.clawmachine.prize.game.utils.umeng.UmengUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Base class of activities, which controls some common jobs like listeners management and toast displaying
 */
public abstract class BaseActivity extends AppCompatActivity implements ClickView, WSManager.WsEventListener {
    
    /**
     * Static, so every instance of every subclass shares it; it holds the simple class name of
     * whichever activity ran onCreate last, e.g. "FeedbackActivity".
     */
    protected static String activityName;
    
    /**
     * Set to this in onCreate and null before that.
     */
    protected Context context = null;
    
    /**
     * Built in onCreate after initViews, and only when needsWaitDialog() returns true; otherwise
     * it stays null.
     */
    private SwWaitDialogFragment waitDialog;
    
    /**
     * Created in setContentView only when getLoadingTargetView() returns a view; the status-view
     * methods below throw IllegalArgumentException while it is null.
     */
    private StatusMessageHelper loadingView = null;
    
    /**
     * With no stored theme nothing changes. Glide loads the toolbar background asynchronously,
     * tied to this activity, but the status bar color is set at once, so a layout with no
     * R.id.toolbar view still gets the color.
     */
    private void applyTheme() {
        ThemeInfo info = AppPreferences.getInstance().getAppTheme();
        if (null != info) {
            
            View toolbar = findViewById(R.id.toolbar);
            if (null != toolbar) {
                Glide.with(this)
                        .load(info.getImg_list().getLabel())
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                toolbar.setBackground(resource);
                            }
                        });
            }
            ThemeUtils.setStatusBarColor(this, info.getColor_list().getStatus());
        }
    }
    
    /**
     * Runs in onCreate after the layout is set and bound and after any readExtras call, so bound
     * fields and values taken from the extras can be used here.
     */
    protected abstract void initViews(Bundle saveInstanceState);
    
    /**
     * Called from onCreate before the layout exists and again from onNewIntent; it is not called
     * when the intent has no extras.
     */
    protected abstract void readExtras(Bundle extras);
    
    /**
     * Must be nonzero, or onCreate throws IllegalArgumentException before anything is inflated.
     */
    protected abstract int getLayoutResId();
    
    /**
     * Queried by setContentView after binding, so it may return a bound field; returning null
     * leaves loadingView unset.
     */
    protected abstract View getLoadingTargetView();
    
    /**
     * Read in both onCreate and onDestroy, so it must return the same value each time for register
     * and unregister to pair up.
     */
    protected abstract boolean usesEventBus();
    
    /**
     * Should give the same answer in onCreate, showWaitDialog and dismissWaitDialog, since the
     * dialog object exists only if it was true in onCreate.
     */
    protected abstract boolean needsWaitDialog();
    
    /**
     * Hide loading and empty views.
     */
    public void hideLoading() {
        // Puts the target view back to its normal content; loadingView must have been created.
        loadingView.restore();
    }
    
    /**
     * To show empty view
     */
    public void showEmpty() {
        if (loadingView != null) {
            // Shows the R.string.data_empty text with no retry listener.
            loadingView.showEmpty(getResources().getString(R.string.data_empty), null);
        } else {
            throw new IllegalArgumentException("You must return a right target view for loading");
        }
    }
    
    /**
     * Shows the wait dialog
     */
    public void showWaitDialog() {
        // Does nothing unless needsWaitDialog() is true. The isAdded check keeps a repeated call
        // from adding the same fragment twice, and executePendingTransactions runs the add at
        // once, so an immediate second call already sees it as added; commitAllowingStateLoss
        // lets this run after the state has been saved without throwing.
        if (needsWaitDialog()) {
            if (!waitDialog.isAdded()) {
                getSupportFragmentManager().beginTransaction().add(waitDialog, "waiting")
                        .commitAllowingStateLoss();
                getSupportFragmentManager().executePendingTransactions();
            }
        }
    }
    
    /**
     * Starts the target with no extras and keeps this activity on the back stack.
     */
    protected void openActivity(Class<?> activiy) {
        Intent i = new Intent(this, activiy);
        startActivity(i);
    }
    
    //activity语言设置
    @Override
    protected void attachBaseContext(Context newBase) {
        // Runs before onCreate, so strings in layouts inflated later come from the saved locale.
        super.attachBaseContext(wrapBaseContext(newBase));
    }
    
    //结束并跳转
    protected void openActivityAndFinish(Class<?> activity) {
        // Starts the target first and then finishes this activity, so it leaves the back stack.
        Intent i = new Intent(this, activity);
        startActivity(i);
        finish();
    }
    
    /**
     * To show empty view with a reloading action
     */
    public void showEmptyWithRetry(View.OnClickListener onRetryClick) {
        if (loadingView != null) {
            // Same text as showEmpty, but the helper gets onRetryClick so the user can reload.
            loadingView.showEmpty(getResources().getString(R.string.data_empty), onRetryClick);
        } else {
            throw new IllegalArgumentException("You must return a right target view for loading");
        }
    }
    
    protected void showToast(int resId) {
        // A zero resource id is skipped and not passed to Toast.
        if (resId != 0) {
            Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
        }
    }
    
    @Override
    public Resources getResources() {
        // Pins the font scale to 1 so sp-sized text ignores the system font-size setting. For
        // example, with a system scale of 1.3 fontScale is reset to 1, a configuration context
        // supplies the returned Resources, and scaledDensity becomes density * 1, so 14sp draws
        // like 14dp.
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        DisplayMetrics dm = res.getDisplayMetrics();
        
        if (res != null && config.fontScale != 1) {//非默认值
            config.fontScale = 1; //设置正常字体大小的倍数
            if (android.os.Build
                    .VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // On API 17 and later each call with a non-default scale builds a new
                // configuration context; older versions update the existing Resources in place.
                Context context = createConfigurationContext(config);
                res = context.getResources();
                dm.scaledDensity = dm.density * config.fontScale;
            } else {
                res.updateConfiguration(config, dm);
            }
        }
        return res;
    }
    
    protected void showToast(String text) {
        if (text != null && !TextUtils.isEmpty(text)) {
            Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        activityName = getClass().getSimpleName();
        // Every subclass is locked to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ActivityStackManager.getInstance().addActivity(this);
        Bundle extras = getIntent().getExtras();
        // Extras are read before the layout is inflated, so initViews can use the values they set.
        if (extras != null) {
            readExtras(extras);
        }
        if (usesEventBus()) {
            EventBus.getDefault().register(this);
        }
        // getLayoutResId is called twice, so the check and the inflation rely on it returning the
        // same id.
        if (getLayoutResId() == 0) {
            throw new IllegalArgumentException("You must return a right contentView layout resource Id");
        }
        // The overridden setContentView below also binds the views and creates loadingView.
        setContentView(getLayoutResId());
        initViews(savedInstanceState);
        // The dialog is built only after initViews, so showWaitDialog must not be called from
        // initViews.
        if (needsWaitDialog()) {
            waitDialog = new SwWaitDialogFragment();
            waitDialog.setCancelable(false);
            waitDialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        }
        PushAgent.getInstance(getApplicationContext()).onAppStart();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the onCreate registrations in turn: the stack entry, the view binding, and
        // EventBus when usesEventBus() is true.
        ActivityStackManager.getInstance().removeActivity(this);
        // Clears the bound view fields, so view access after this point finds null.
        ButterKnife.unbind(this);
        if (usesEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // readExtras runs again here, with the new intent's extras, after the views already exist.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            readExtras(extras);
        }
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        UmengUtil.pause(this);
        // The socket listener is dropped while paused, so onWsEvent, and any queue dialog it
        // opens, only reaches the foreground activity.
        WSManager.getInstance().removeListener(this);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        WSManager.getInstance().addListener(this);
        UmengUtil.resume(this);
        // Runs again on each resume, so a theme stored from another screen shows on return.
        applyTheme();
    }
    
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The views must exist before ButterKnife.bind, which fills the @Bind fields through the
        // generated ViewBinder.
        ButterKnife.bind(this);
        if (getLoadingTargetView() != null) {
            loadingView = new StatusMessageHelper(getLoadingTargetView());
        }
    }
    
    /**
     * Has no body, so a showError call changes nothing on screen.
     */
    @Override
    public void showError(View.OnClickListener onRetryListener) {
    
    }
    
    /**
     * Dismisses the wait dialog
     */
    public void dismissWaitDialog() {
        // Skipped once the activity is finishing or destroyed. The removal is committed but not
        // run at once, since no executePendingTransactions follows.
        if (!isDestroyed() && !isFinishing()) {
            //only handle when the base activity need the dialog
            if (needsWaitDialog() && waitDialog != null && waitDialog.isAdded()) {
                getSupportFragmentManager().beginTransaction().remove(waitDialog).commitAllowingStateLoss();
            }
        }
    }
    
    public boolean isActivityGone() {
        // True as soon as finish() has been called, even before onDestroy runs.
        return isDestroyed() || isFinishing();
    }
    
    protected void openActivity(Class<?> activity, Bundle bundle) {
        Intent i = new Intent(this, activity);
        // A null bundle starts the activity with no extras.
        if (null != bundle) {
            i.putExtras(bundle);
        }
        startActivity(i);
    }
    
    //结束并跳转
    protected void openActivityAndFinish(Class<?> activity, Bundle bundle) {
        Intent i = new Intent(this, activity);
        if (null != bundle) {
            i.putExtras(bundle);
        }
        startActivity(i);
        finish();
    }
    
    /**
     * The result comes back through onActivityResult with this requestCode.
     */
    protected void openActivityForResult(Class<?> activing, int requestCode) {
        Intent i = new Intent(this, activing);
        startActivityForResult(i, requestCode);
    }
    
    protected void openActivityForResult(Class<?> activing, int requestCode, Bundle bundle) {
        Intent i = new Intent(this, activing);
        if (null != bundle) {
            i.putExtras(bundle);
        }
        startActivityForResult(i, requestCode);
    }
    
    @Override
    public void showNetworkError(View.OnClickListener onRetryListener) {
        if (loadingView != null) {
            // Throws, like the empty-view methods, when no loading target view was given.
            loadingView.showNetworkError(onRetryListener);
        } else {
            throw new IllegalArgumentException("You must return a right target view for loading");
        }
    }
    
    //适配nougat以后的版本，通过创建localized Context来设置locale
    private Context wrapBaseContext(Context base) {
        // Below Android O the base context passes through unchanged, so this path does not apply
        // the saved locale there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            base = localizedContext(base);
        }
        
        return base;
    }
    
    //通过修改configuration来设置Locale
    @RequiresApi(api = Build.VERSION_CODES.O)
    private Context localizedContext(Context base) {
        Resources resources = base.getResources();
        Locale locale = LocaleUtils.getSavedLocale();
        // With no saved locale the context keeps the system locale.
        if (locale == null) {
            return base;
        }
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        // The saved locale is set as the primary locale and as the only entry of the list,
        // replacing the system's whole preference list.
        configuration.setLocales(new LocaleList(locale));
        return base.createConfigurationContext(configuration);
    }
    
    @Override
    public void showEmptyWithMessage(String message, View.OnClickListener onReLoadListener) {
        if (loadingView != null) {
            loadingView.showEmpty(message, onReLoadListener);
        } else {
            throw new IllegalArgumentException("You must return a right target view for loading");
        }
    }
    
    @Override
    public void onWsEvent(int event, String msg) {
        // Every event is logged before dispatch.
        Logger.logDebug("BaseActivity type:" + event + "data:" + msg);
        // Only event code 0 is handled; other codes are only logged.
        switch (event) {
            case 0:
                // msg must be a JSON object with a string "action" field. For example,
                // {"action":"userWait",...} is parsed again by Gson into a QueueOkInfoEntity and
                // shown in a queue dialog; any other action is ignored.
                JsonElement element = new JsonParser().parse(msg);
                String action = element.getAsJsonObject().get("action").getAsString();
                switch (action) {
                    case "userWait"://排队
                        showQueueDialog(new Gson().fromJson(msg, QueueOkInfoEntity.class));
                        break;
                }
                break;
        }
    }
    
    public void showQueueDialog(QueueOkInfoEntity infoEntity) {
        // Each call makes a new fragment, so every "userWait" message adds its own dialog under
        // the tag "queue".
        QueueDialogFragment fragment = QueueDialogFragment.newInstance(infoEntity);
        fragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        if (!fragment.isAdded()) {
            // commitAllowingStateLoss lets the add go through even when the socket event arrives
            // after the state was saved.
            getSupportFragmentManager().beginTransaction().add(fragment, "queue").commitAllowingStateLoss();
        }
    }
}
