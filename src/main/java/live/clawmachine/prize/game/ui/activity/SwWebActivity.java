/*
 * Shows a web page in a cache-backed WebView and acts on messages that arrive as WebJsDataEntity
 * events. initViews reads the url, title and logic type from the launch extras or from saved
 * state, adds the login token to the url, configures the view and loads it. Page-start, load-error
 * and loaded callbacks from the two web clients drive the refresh spinner, the error layout and
 * currentUrl. Each event is dispatched by type to copying, sharing, opening links or screens, push
 * alias changes, email, closing or payment. A payment reply starts a PayPal or in-app billing flow
 * whose outcome comes back through onActivityResult or onPurchaseResult, and the socket listener
 * is held only between onResume and onPause.
 */
package live.clawmachine.prize.game.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;

import com.android.billingclient.api.BillingClient;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import java.io.File;
import java.util.Map;
import java.util.regex.Pattern;

import live.clawmachine.prize.game.AppContext;
import live.clawmachine.prize.game.R;
import live.clawmachine.prize.game.modle.entity.ActivityInfoEntity;
import live.clawmachine.prize.game.modle.entity.GooglePayInfo;
import live.clawmachine.prize.game.modle.entity.PaySucLog;
import live.clawmachine.prize.game.modle.entity.PaypalEntity;
import live.clawmachine.prize.game.modle.entity.PushAliasInfo;
import live.clawmachine.prize.game.modle.entity.ShareInfo;
import live.clawmachine.prize.game.modle.entity.WebJsDataEntity;
import live.clawmachine.prize.game.modle.http.GameApi;
import live.clawmachine.prize.game.modle.http.ResultCallback;
import live.clawmachine.prize.game.modle.manager.AnalyticsReporter;
import live.clawmachine.prize.game.modle.manager.AppPreferences;
import live.clawmachine.prize.game.modle.manager.BillingManager;
import live.clawmachine.prize.game.modle.manager.JsBridge;
import live.clawmachine.prize.game.modle.manager.PayPalHelper;
import live.clawmachine.prize.game.modle.manager.UserManager;
import live.clawmachine.prize.game.modle.manager.WSManager;
import live.clawmachine.prize.game.ui.widget.BaseWebChromeClient;
import live.clawmachine.prize.game.ui.widget.CacheWebViewClient;
import live.clawmachine.prize.game.ui.widget.UserIDView;
import live.clawmachine.prize.game.ui.widget.WebContainer;
import live.clawmachine.prize.game.util.ApkUpdateUtils;
import live.clawmachine.prize.game.util.CommonHelper;
import live.clawmachine.prize.game.util.CommonUtils;
import live.clawmachine.prize.game.util.DeviceInfoUtils;
import live.clawmachine.prize.game.util.Logger;
import live.clawmachine.prize.game.util.NetworkUtils;
import live.clawmachine.prize.game.utils.umeng.ShareHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import ren.yale.android.cachewebviewlib.WebViewCacheInterceptorInst;

public class SwWebActivity extends BaseActivity implements View.OnClickListener, BillingManager.PurchaseCallback, CacheWebViewClient.PageCallback,
        BaseWebChromeClient.PageCallback, SwipeRefreshLayout.OnRefreshListener,
        WSManager.WsEventListener {

    /**
     * Message types matched by dispatchJsMessage; values sent with the events must equal these
     * constants to be handled.
     */
    public static final int MSG_SHARE = 10015;
    public static final int MSG_TOAST = 10016;
    public static final int MSG_EMAIL = 10017;
    public static final int MSG_ALIAS = 10018;
    public static final int MSG_CLOSE = 10019;
    /**
     * Keys used both as launch extras and as saved-state keys; start writes them and initWebView
     * reads them back from either source.
     */
    public static final String KEY_URL = "url_string";
    public static final String KEY_TITLE = "title";
    public static final String KEY_LOGIC_TYPE = "logic_type";

    /**
     * Shared by both file-chooser variants; onActivityResult picks between them by SDK level, not
     * by request code.
     */
    private static final int REQUEST_FILE_CHOOSER = 1;

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.detail_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.container)
    WebContainer mWebView;
    @Bind(R.id.network_exception_layout)
    RelativeLayout mNetworkExceptionLayout;
    @Bind(R.id.toolbar_title_right)
    TextView tvTitleRight;
    @Bind(R.id.user_id_view)
    UserIDView mUserIdView;

    private CacheWebViewClient webClient;
    private BaseWebChromeClient chromeClient;
    /**
     * Each callback is held from a chooser request until onActivityResult answers it with a result
     * or null, and is cleared there once answered.
     */
    private ValueCallback<Uri[]> filePathCallback; // 5.0 callback
    private ValueCallback<Uri> fileCallback; // pre 5.0 callback

    /**
     * initialUrl is the launch url with the token added; currentUrl is the last url reported as
     * loaded, and reload and saved state use it. After a restore, the page that was showing
     * becomes the new initialUrl.
     */
    private String initialUrl;
    private String currentUrl;
    /**
     * Read once in initWebView; type 2 also shows the recharge-history button and connects billing
     * in initViews.
     */
    private int logicType; // 0:默认 2:充值 3:页面没有标题状态栏
    private String pageTitle;
    private BillingClient billingClient;

    /**
     * Types not matched in dispatchJsMessage's switch, such as MSG_PAY_START or MSG_COPY_ALT, fall
     * to its default branch and are only logged.
     */
    public static final int MSG_PAY_START = 10001;
    public static final int MSG_COPY_ALT = 10002;
    public static final int MSG_COPY = 10003;
    public static final int MSG_RESERVED = 10004;
    public static final int MSG_OPEN_ACTIVITY = 10010;
    public static final int MSG_RESERVED_B = 10011;
    public static final int MSG_RESERVED_C = 10012;
    public static final int PAY_PAYPAL = 11001;
    public static final int PAY_GOOGLE = 11002;
    public static final int MSG_OPEN_URI = 10013;
    public static final int MSG_OPEN_MARKET = 10014;

    public static final String TAG = SwWebActivity.class.getSimpleName();
    /**
     * Set by handlePayResponse when a PayPal order starts and read by fetchPayUrl after PayPal
     * reports back; while it is null, fetchPayUrl sends nothing.
     */
    PaypalEntity paypalEntity;

    @Override
    protected int getLayoutResId() {
        return R.layout.panda_activity_web;
    }

    @Override
    protected boolean needsWaitDialog() {
        return false;
    }

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    @Override
    protected void readExtras(Bundle extras) {
    }

    /**
     * Needs the views already bound, and expects UserManager to hold a user because its id is read
     * directly.
     */
    private void setupListeners() {
        mToolbar.setNavigationOnClickListener(this);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mNetworkExceptionLayout.setOnClickListener(this);
        mUserIdView.setUserId(UserManager.getInstance().getUser().id);
    }


    /**
     * Both loaders go through the cache interceptor rather than calling loadUrl on the view, and
     * skip a null or empty url without notice.
     */
    private void loadInitialUrl() {
        if (!TextUtils.isEmpty(initialUrl)) {
            WebViewCacheInterceptorInst.getInstance().loadUrl(mWebView, initialUrl);
        }
    }

    private void loadCurrentUrl() {
        if (!TextUtils.isEmpty(currentUrl)) {
            WebViewCacheInterceptorInst.getInstance().loadUrl(mWebView, currentUrl);
        }
    }

    /**
     * Returns true only when online and a current url exists. Offline, it swaps the web view for
     * the error layout, stops the spinner and shows a toast. Online with no currentUrl, because
     * nothing has finished loading yet, it returns false and leaves the views as they are.
     */
    private boolean reloadPage() {
        if (NetworkUtils.isNetworkConnected()) {
            if (TextUtils.isEmpty(currentUrl)) {
                return false;
            }
            loadCurrentUrl();
            mNetworkExceptionLayout.setVisibility(View.GONE);
            mWebView.setVisibility(View.VISIBLE);
            return true;
        }
        mWebView.setVisibility(View.GONE);
        mNetworkExceptionLayout.setVisibility(View.VISIBLE);
        mSwipeRefreshLayout.setRefreshing(false);
        Toast.makeText(getApplicationContext(), R.string.network_exception, Toast.LENGTH_SHORT).show();
        return false;
    }

    /**
     * When logged in, adds the app token as query parameter t, choosing & or ? by whether a query
     * already exists. For example, '/p' becomes '/p?t=<token>' and '/p?a=1' becomes
     * '/p?a=1&t=<token>'. The presence check is a plain substring test for 't=', and initialUrl
     * must be non-null here.
     */
    private void appendToken() {
        if (UserManager.getInstance().isLoggedIn() && !initialUrl.contains("t=")) {
            if (initialUrl.contains("?")) {
                initialUrl = initialUrl + "&t=" + UserManager.getInstance().getAppToken();
            } else {
                initialUrl = initialUrl + "?t=" + UserManager.getInstance().getAppToken();
            }
        }
        Logger.logError(TAG, "Refactored url:" + initialUrl);
    }


    /**
     * Opens this app's own listing through a market details uri. If no app takes the intent, a
     * toast says the function is unavailable instead of crashing.
     */
    private void openMarket() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse("market://details?id=" + getPackageName());
        intent.setData(content_url);
        try {
            startActivity(intent);
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), R.string.no_function_tip, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Clients, bridge and settings are set before any url loads, so the first page already has
     * them. On a fresh start the url comes from the extras and gets the token. After a restart it
     * comes from saved state, where it is currentUrl and already carries the token, so appendToken
     * is skipped.
     */
    private void initWebView(Bundle savedInstanceState) {
        webClient = new CacheWebViewClient(this);
        // The chrome client hands file-input requests back here; both variants store their
        // callback and start a picker under REQUEST_FILE_CHOOSER, which onActivityResult answers.
        chromeClient = new BaseWebChromeClient(this) {
            @Override
            public void startFileChooserForLollipop(ValueCallback<Uri[]> callback, WebChromeClient.FileChooserParams params) {
                filePathCallback = callback;
                // createIntent exists only from Lollipop on, so below it the callback is stored
                // but no picker starts.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Intent intent = params.createIntent();
                    startActivityForResult(intent, REQUEST_FILE_CHOOSER);
                }
            }

            @Override
            public void startFileChooserForPreVersion(ValueCallback<Uri> callback, String acceptType) {
                fileCallback = callback;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                // With no accept type given, the picker is limited to images.
                intent.setType(TextUtils.isEmpty(acceptType) ? "image/*" : acceptType);
                startActivityForResult(Intent.createChooser(intent, getString(R.string.app_name)), REQUEST_FILE_CHOOSER);
            }
        };
        mWebView.setWebViewClient(webClient);
        mWebView.setWebChromeClient(chromeClient);
        mWebView.getSettings().setAllowFileAccess(true);

        // Pages reach the bridge object through the JavaScript global named android.
        mWebView.addJavascriptInterface(new JsBridge(), "android");
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        // A fresh launch without extras leaves the url and title null and the type 0, so nothing
        // loads.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                logicType = extras.getInt(KEY_LOGIC_TYPE, 0);
                pageTitle = extras.getString(KEY_TITLE);
                initialUrl = extras.getString(KEY_URL);
                appendToken();
            }
        } else {
            logicType = savedInstanceState.getInt(KEY_LOGIC_TYPE, 0);
            pageTitle = savedInstanceState.getString(KEY_TITLE);
            initialUrl = savedInstanceState.getString(KEY_URL);
            Logger.logError(TAG, "no Refactored url:" + initialUrl);
        }
        // Type 3 hides the toolbar and turns off pull-to-refresh; other types leave refresh as it
        // is.
        if (logicType == 3) {
            mToolbar.setVisibility(View.GONE);
            mSwipeRefreshLayout.setEnabled(false);
        } else {
            mToolbar.setVisibility(View.VISIBLE);
        }
        String userAgentString = DeviceInfoUtils.getAppUserAgent();
        mWebView.getSettings().setUserAgentString(userAgentString);
        if (logicType == 2) {
            tvTitleRight.setText(R.string.title_recharge);
            tvTitleRight.setVisibility(View.VISIBLE);
            tvTitleRight.setOnClickListener(this);
        } else {
            tvTitleRight.setVisibility(View.GONE);
        }
        mToolbar.setTitle(pageTitle);
        loadInitialUrl();
        registerForContextMenu(mWebView);
    }


    /**
     * Parses a server reply sent with a payment-related type. Code 0 hands the data object to
     * handlePayResponse. Code 403 logs the user out, clears the token and opens the login screen
     * as a new task from the application context. Other codes toast either the network error or
     * the reply's info text. A missing or non-JSON field ends in a printed JSONException with
     * nothing shown.
     */
    private void handleResponse(int what, String content) {
        try {
            JSONObject rsp = new JSONObject(content);
            if (rsp.getInt("code") == 0) {
                handlePayResponse(what, rsp.getJSONObject("data"));
            } else if (rsp.getInt("code") == 403) { //token过期处理
                UserManager.getInstance().logout();
                AppPreferences.getInstance().clearAppToken();
                final Context context = AppContext.getContext();
                final Intent i = new Intent(context, SwLoginActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The expiry toast is posted to the application's main looper instead of being
                // shown directly, so it is queued on that thread.
                Handler mainHandler = new Handler(context.getMainLooper());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, R.string.login_expired, Toast.LENGTH_SHORT).show();
                    }
                });
                context.startActivity(i);
            } else if (!NetworkUtils.isNetworkConnected()) {
                Toast.makeText(getApplicationContext(), R.string.network_exception, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplicationContext(), rsp.getString("info"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * After a PayPal outcome, sends the order's exp_id and the result code chosen in
     * onActivityResult to the server, then loads the returned url in the web view and toasts any
     * message. Without a PayPal order, or with an exp_id of 0 or below, nothing is sent.
     */
    private void fetchPayUrl(final int type) {
        if (paypalEntity != null && paypalEntity.getExp_id() > 0) {
            GameApi.uploadPay2(paypalEntity.getExp_id()+"", type+"", new ResultCallback() {
                @Override
                public void onSuccess(int code, String msg, String data) {
                    Gson gson = new Gson();
                    JsonObject jsonObject = gson.fromJson(data, JsonObject.class);
                    String pay_url = jsonObject.get("url").getAsString();
                    if (!TextUtils.isEmpty(pay_url)) {
                        WebViewCacheInterceptorInst.getInstance().loadUrl(mWebView, pay_url);
                    }
                    if (!TextUtils.isEmpty(msg)) {
                        showToast(msg);
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    showToast(msg);
                }
            });
        }
    }

    /**
     * Expects 'code;data'. For example, '5;abc' gives code 5 and data 'abc', while '5' alone gives
     * empty data. A first part that is not an optionally signed run of digits is logged and
     * dropped, and the resulting entity is routed by CommonHelper.
     */
    private void openActivityFromJs(String data) {
        if (TextUtils.isEmpty(data)) {
            Logger.logError(TAG, "Bad format data,dropped!!!");
            return;
        }
        String[] tmp = data.split(";");
        String regex = "^[-\\+]?[\\d]*$";
        Pattern pattern = Pattern.compile(regex);

        if (!pattern.matcher(tmp[0]).matches()) {
            Logger.logError(TAG, "Bad format data,dropped!!!");
            return;
        }
        int code = Integer.valueOf(tmp[0]);
        ActivityInfoEntity entity = new ActivityInfoEntity();
        entity.setToCode(code);
        if (tmp.length > 1 && tmp[1] != null) {
            entity.setToData(tmp[1]);
        } else {
            entity.setToData("");
        }
        entity.setImage("");
        entity.setTitle("");
        CommonHelper.dispatchActivityInfo(this, entity);
    }

    /**
     * The legacy text ClipboardManager's setText replaces the clipboard contents with plain text.
     */
    private void copyToClipboard(String data) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        clipboard.setText(data);
        Toast.makeText(this.getApplicationContext(), R.string.copy_tip, Toast.LENGTH_LONG).show();

    }

    /**
     * Starts an activity for whatever uri the page sent; if none can be started, a toast says the
     * function is unavailable.
     */
    private void openUri(String uriData) {
        Intent intent = new Intent();
        Uri content_url = Uri.parse(uriData);
        intent.setData(content_url);
        try {
            startActivity(intent);
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), R.string.no_function_tip, Toast.LENGTH_SHORT).show();
        }
    }

    private void copyText(String txt) {
        copyToClipboard(txt);
    }

    /**
     * Reads a JSON object with action, name and value, then sets, deletes or adds that alias
     * through the push agent. The callbacks only log, and an unknown action is logged without any
     * change.
     */
    private void handleAliasMessage(String value) {
        if (TextUtils.isEmpty(value)) {
            Logger.logError(TAG, "Message null!");
            return;
        }
        Gson gson = new Gson();
        final PushAliasInfo info = gson.fromJson(value, PushAliasInfo.class);
        if (info == null) {
            return;
        }
        switch (info.action) {
            case "set":
                PushAgent.getInstance(AppContext.getContext()).setAlias(info.value, info.name, new UTrack.ICallBack() {
                    @Override
                    public void onMessage(boolean b, String s) {
                        Logger.logInfo(TAG, "Set:" + info.name + "------" + info.value);
                    }
                });
                break;

            case "delete":
                PushAgent.getInstance(AppContext.getContext()).deleteAlias(info.value, info.name, new UTrack.ICallBack() {
                    @Override
                    public void onMessage(boolean b, String s) {
                        Logger.logInfo(TAG, "deleted:" + info.name + "------" + info.value);
                    }
                });
                break;

            case "add":
                PushAgent.getInstance(AppContext.getContext()).addAlias(info.value, info.name, new UTrack.ICallBack() {
                    @Override
                    public void onMessage(boolean b, String s) {
                        Logger.logInfo(TAG, "Added:" + info.name + "------" + info.value);
                    }
                });
                break;

            default:
                Logger.logError(TAG, "Unknown Alias action: " + value);
                break;
        }

    }

    /**
     * Builds a mailto intent to the given address. The subject has the form '[user id] <app
     * name>_<version code>', for example '[42] <app name>_17', and the body is the email template
     * filled with the user id.
     */
    private void sendEmail(String mail) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:" + mail));
        intent.putExtra(Intent.EXTRA_SUBJECT, "[" + UserManager.getInstance().getUser().id + "] " + getResources().getString(R.string.app_name) + "_" + ApkUpdateUtils.getVersionCode());    // 主题
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(Intent.EXTRA_TEXT, String.format(getResources().getString(R.string.email_template), UserManager.getInstance().getUser().id));        // 正文
        try {
            startActivity(intent);
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), R.string.no_function_tip, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The page's JSON is mapped to ShareInfo and handed to ShareHelper together with this
     * activity.
     */
    private void share(String json) {
        Gson gson = new Gson();
        ShareInfo info = gson.fromJson(json, ShareInfo.class);
        ShareHelper.share(info, this);
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    /**
     * Web-client callbacks return early once the activity is gone, so they do not touch its views
     * afterwards.
     */
    @Override
    public void onPageStart(String url) {
        if (isActivityGone()) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            Logger.logError(TAG, "Url is empty");
        } else {
            // An empty url only logs and leaves the spinner as it was.
            mSwipeRefreshLayout.setRefreshing(true);
        }
    }

    /**
     * Any load error replaces the web view with the error layout, whose click calls reloadPage.
     */
    @Override
    public void onLoadError(int errorCode, String description) {
        if (isActivityGone()) {
            return;
        }
        Logger.logError(TAG, "PageLoadFail code:" + errorCode);
        mWebView.setVisibility(View.GONE);
        mNetworkExceptionLayout.setVisibility(View.VISIBLE);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onPageLoaded(WebView view, String url) {
        if (isActivityGone()) {
            return;
        }
        // currentUrl changes only when a page finishes, so reload and saved state use the last
        // fully loaded page, and the toolbar takes that page's own title in place of the launch
        // title.
        currentUrl = url;
        mSwipeRefreshLayout.setRefreshing(false);
        mToolbar.setTitle(view.getTitle());
        Logger.logError(TAG, "UA:" + mWebView.getSettings().getUserAgentString());
    }

    /**
     * Every result refreshes user data. Result 3 toasts success and reports 0.7 of the price: a
     * price of '4.99' is reported as about 3.493 for a USD googleIAP purchase, and an unparsable
     * price skips the report silently. PURCHASE_FAILED toasts failure, and other results only
     * refresh.
     */
    @Override
    public void onPurchaseResult(int what, String orderId, String productId, String price, String purchaseData) {
        Logger.logError("lz", "confirmSuccess");
        UserManager.getInstance().refreshUserData();
        switch (what) {
            case 3:
                showToast(R.string.pay_success);
                //数据上报
                try{
                    double d = Float.valueOf(price);
                    price = d * 0.7 + "";
                    reportPaySuccess(new PaySucLog(orderId, "USD", price, "googleIAP"));
                }catch (Exception e){

                }
                break;
            case BillingManager.PURCHASE_FAILED:
                showToast(R.string.pay_failed);
                break;
        }
    }

    /**
     * Subscribes this device to the PAID messaging topic, then logs pay type, order id, currency
     * and amount to the analytics reporter.
     */
    private void reportPaySuccess(PaySucLog entity) {
        /*Firebase上报*/
        FirebaseMessaging.getInstance().subscribeToTopic("PAID");
        //上报现货币信息
        AnalyticsReporter.getInstance().logPurchase(entity.getPay_type(), entity.getOrder_id(), entity.getCurrency_code(), entity.getMoney());
    }

    /**
     * Declared to run on the main thread, which the view, toast and activity-start work reached
     * from dispatchJsMessage needs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleJsRsp(WebJsDataEntity entity) {
        dispatchJsMessage(entity.getType(), entity.getMessage());
    }

    /**
     * Routes a page message by type; four types share handleResponse, MSG_CLOSE finishes the
     * activity, and unmatched types are only logged.
     */
    private void dispatchJsMessage(int type, String msg) {
        Logger.logInfo(TAG, "Receive message from web:type---" + type + "/message---" + msg);
        switch (type) {
            case MSG_OPEN_ACTIVITY:
                openActivityFromJs(msg);
                break;

            case MSG_COPY:
                copyText(msg);
                break;

            case PAY_GOOGLE:
            case PAY_PAYPAL:
            case MSG_RESERVED_B:
            case MSG_RESERVED_C:
                handleResponse(type, msg);
                break;

            case MSG_OPEN_URI:
                openUri(msg);
                break;

            case MSG_OPEN_MARKET:
                openMarket();
                break;

            case MSG_SHARE:
                share(msg);
                break;

            case MSG_TOAST:
                showToast(msg);
                break;

            case MSG_EMAIL:
                sendEmail(msg);
                break;

            case MSG_ALIAS:
                handleAliasMessage(msg);
                break;

            case MSG_CLOSE:
                finish();
                break;
            default:
                Logger.logError(TAG, "UnHandled:--->type:" + type + "------->msg:" + msg);
                break;

        }
    }

    /**
     * Returns false and logs when the array does not hold exactly two values.
     */
    private boolean isValidPair(String[] values) {
        boolean result = true;
        if (values.length != 2) {
            Logger.logError(TAG, "bad data!!!");
            result = false;
        }
        return result;
    }

    /**
     * Back walks the web view's history first and leaves the activity only when no history is
     * left.
     */
    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PayPalHelper.getInstance().handleActivityResult(this, requestCode, resultCode, data, new PayPalHelper.PayPalCallback() {

            @Override
            public void onAuthorized() {
            }

            @Override
            public void onSuccess(String value) {
                Logger.logError("lz", "confirmSuccess");
                fetchPayUrl(10);
            }

            @Override
            public void onError() {
                fetchPayUrl(0);
            }

            @Override
            public void onExtrasInvalid() {
                fetchPayUrl(0);
            }

            @Override
            public void onCancel() {
                fetchPayUrl(1);
            }
        });
        // 文件选择
        if (requestCode == REQUEST_FILE_CHOOSER) {
            // A cancelled or empty pick answers whichever callback is pending with null and clears
            // both, so the page's file input is released; initialUrl is also reloaded.
            if (resultCode != RESULT_OK || data == null) {
                Logger.logError("FileChooser", "Cancel choose");
                loadInitialUrl();
                if (fileCallback != null) fileCallback.onReceiveValue(null);
                if (filePathCallback != null) filePathCallback.onReceiveValue(null);
                fileCallback = null;
                filePathCallback = null;
                return;
            }
            String path;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                if (fileCallback != null) {
                    Uri result;
                    // On KitKat the content uri is turned into a file path and back into a file
                    // uri before it is handed to the page.
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                        path = CommonUtils.getFilePathFromUri(this, data.getData());
                        File file = new File(path);
                        result = Uri.fromFile(file);
                    } else {
                        result = data.getData();
                    }
                    fileCallback.onReceiveValue(result);
                    fileCallback = null;
                }
            } else {
                // From Lollipop on, parseResult turns the picker's result into the uri array; with
                // no pending callback, the current page is reloaded instead.
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                    filePathCallback = null;
                } else {
                    loadCurrentUrl();
                }
            }
        }
    }

    /**
     * The toolbar's navigation click has no case of its own, so it falls to default and finishes
     * the activity; the right-hand title opens recharge history only for type 2.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_title_right:
                if (logicType == 2) {
                    openActivity(SwMyRechargeHistoryActivity.class);
                }
                break;

            case R.id.network_exception_layout:
                reloadPage();
                break;

            default:
                finish();
                break;
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Pauses the web view and removes this activity from the socket manager's listeners, matching
     * the add in onResume.
     */
    @Override
    protected void onPause() {
        mWebView.onPause();
        WSManager.getInstance().removeListener(this);
        super.onPause();
    }

    @Override
    public void onRefresh() {
        reloadPage();
    }

    @Override
    protected void onResume() {
        super.onResume();
        WSManager.getInstance().addListener(this);
        mWebView.onResume();
    }

    /**
     * Saves currentUrl rather than initialUrl, so a restart reloads the last page that finished;
     * if none finished, the value is null and nothing loads on restore.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt(KEY_LOGIC_TYPE, logicType);
        outState.putString(KEY_TITLE, pageTitle);
        outState.putString(KEY_URL, currentUrl);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onJsCallback(String key, String result) {
    }

    /**
     * initWebView must run first because it sets logicType, which decides whether billing connects
     * here.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        initWebView(savedInstanceState);
        setupListeners();
        if (logicType == 2) {
            BillingManager.getInstance().startBillingConnection(this, this);
        }
    }

    /**
     * Writes the three extras that initWebView reads on a fresh start; the token is added after
     * launch unless the url already contains 't='.
     */
    public static void start(Activity activity, int logicType, String title, String url) {
        Intent intent = new Intent(activity, SwWebActivity.class);
        intent.putExtra(SwWebActivity.KEY_URL, url);
        intent.putExtra(SwWebActivity.KEY_TITLE, title);
        intent.putExtra(SwWebActivity.KEY_LOGIC_TYPE, logicType);
        activity.startActivity(intent);
    }

    /**
     * PAY_PAYPAL parses the orderParam JSON string into paypalEntity and starts the PayPal service
     * and payment with it. PAY_GOOGLE maps the whole data object to GooglePayInfo and launches
     * billing with its id, number and money. The other two payment-related types reach this switch
     * but match no case.
     */
    private void handlePayResponse(int what, JSONObject data) {
        Gson gson = new Gson();
        switch (what) {
            case PAY_PAYPAL:
                try {
                    String orderParam = data.getString("orderParam");
                    paypalEntity = gson.fromJson(orderParam, PaypalEntity.class);
                    PayPalHelper.getInstance().startPayPalService(this, paypalEntity.getType(), paypalEntity.getClient_id());
                    PayPalHelper.getInstance().startPayment(this, paypalEntity);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case PAY_GOOGLE:
                GooglePayInfo info = gson.fromJson(data.toString(), GooglePayInfo.class);
                BillingManager.getInstance().launchPurchaseFlow(this, info.getId(), info.getNumber(), info.getMoney());
                break;

        }

    }

    /**
     * Takes a result map from msg.obj; a resultStatus of "9000" reloads the page, refreshes user
     * data and toasts success, while any other status toasts the map's memo text.
     */
    public static class PayResultHandler extends Handler {

        private SwWebActivity activity;

        public PayResultHandler(SwWebActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            Map<String, String> result = (Map<String, String>) msg.obj;
            String status = result.get("resultStatus");
            if (status.equals("9000")) {
                activity.onRefresh();
                UserManager.getInstance().refreshUserData();
                Toast.makeText(activity.getApplicationContext(), R.string.pay_success, Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(activity.getApplicationContext(), result.get("memo"), Toast.LENGTH_LONG).show();
            }
        }
    }
}
