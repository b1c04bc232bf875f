/*
 * Fans each analytics event out to three SDKs, each in its own format: Facebook's AppEventsLogger
 * and Firebase take a Bundle, and AppsFlyer takes a Map. Plain events, invites and purchases read
 * the current user's id from UserManager, while logLogin takes the id as an argument. Purchases
 * are the one path that converts values: the currency code is trimmed and the amount string is
 * parsed for each SDK.
 */
package live.clawmachine.prize.game.modle.manager;

import android.content.Context;
import android.os.Bundle;

import com.appsflyer.AppsFlyerLib;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.clawmachine.prize.game.AppContext;

/**
 * Sends each event to the Facebook, Firebase and AppsFlyer SDKs with the same values. init must
 * run before any log method, since firebaseAnalytics is only assigned there.
 */
public class AnalyticsReporter {

    public static final String EVENT_LOGIN_PREFIX = "event_login_";

    /**
     * Fixed-size lists from Arrays.asList: set works, but add or remove throws
     * UnsupportedOperationException.
     */
    public static final List<Integer> LOGIN_EVENT_COUNTS = Arrays.asList(3, 5, 7, 14, 20);
    public static final List<Integer> PRIZE_EVENT_COUNTS = Arrays.asList(3, 5);
    public static final String EVENT_PRIZE_PREFIX = "event_prize_";

    //收件箱
    public static final String EVENT_MAIL = "event_mail";

    private static AnalyticsReporter instance;
    private FirebaseAnalytics firebaseAnalytics;

    private AnalyticsReporter() {
    }

    /**
     * Creates the instance on the first call and returns the same object afterwards; the private
     * constructor leaves this as the only way to get one.
     */
    public static AnalyticsReporter getInstance() {
        if (instance == null) {
            synchronized (AnalyticsReporter.class) {
                instance = new AnalyticsReporter();
            }
        }
        return instance;
    }

    /**
     * Attaches only the current user id, under the key "userId" for all three SDKs; getUser() is
     * dereferenced each time, so a user must already be stored in UserManager.
     */
    public void logEvent(String name) {
        //fb
        AppEventsLogger logger = AppEventsLogger.newLogger(AppContext.getInstance());
        Bundle bundle = new Bundle();
        bundle.putString("userId", UserManager.getInstance().getUser().id);
        logger.logEvent(name,bundle);
        //firebase
        Bundle firebaseBundle = new Bundle();
        firebaseBundle.putString("userId", UserManager.getInstance().getUser().id);
        firebaseAnalytics.logEvent(name,firebaseBundle);
        //af
        Map<String,Object> map = new HashMap<>();
        map.put("userId",UserManager.getInstance().getUser().id);
        AppsFlyerLib.getInstance().logEvent(AppContext.getInstance(), name,map);
    }

    /**
     * AppsFlyer is started right after it is initialised with the dev key; Facebook needs no setup
     * here, since each log method builds its own logger from AppContext.
     */
    public void init(Context context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", null, context);
        AppsFlyerLib.getInstance().start(context);
    }

    /**
     * amount must be a decimal string such as "0.99": it is parsed into a BigDecimal for Facebook
     * and AppsFlyer and into a double for Firebase. A non-numeric value throws
     * NumberFormatException at the Facebook step, so nothing is logged.
     */
    public void logPurchase(String type, String name, String currencyCode, String amount){
        //fb
        AppEventsLogger logger = AppEventsLogger.newLogger(AppContext.getInstance());

        Bundle bundle = new Bundle();
        bundle.putString("fb_content_type", type);
        bundle.putString("fb_content", name);

        //货币代码截取为3位
        String cur = currencyCode;
        // Example: "USD1" becomes "USD". A code of three or fewer characters is kept as it is, and
        // Currency.getInstance throws IllegalArgumentException unless cur is an ISO 4217 code.
        if (currencyCode.length()>3) {
            cur = currencyCode.substring(0,3);
        }
        logger.logPurchase(new BigDecimal(amount), Currency.getInstance(cur), bundle);

        //firebase
        Bundle bundle2 = new Bundle();
        // Firebase gets name as both item_id and transaction_id and the user id as group_id, while
        // coupon, tax and shipping are sent as empty strings.
        bundle2.putString("item_id", name);
        bundle2.putString("coupon", "");
        bundle2.putString("currency", cur);
        bundle2.putDouble("value", Double.valueOf(amount));
        bundle2.putString("tax", "");
        bundle2.putString("transaction_id", name);
        bundle2.putString("shipping", "");
        bundle2.putString("group_id", UserManager.getInstance().getUser().id);
        bundle2.putString("content_type",type);
        firebaseAnalytics.logEvent("purchase",bundle2);

        //af
        Map<String,Object> map2 = new HashMap<>();
        map2.put("af_revenue", new BigDecimal(amount));
        map2.put("af_content_type", type);
        map2.put("af_content_id", name);
        map2.put("af_currency", cur);
        AppsFlyerLib.getInstance().logEvent(AppContext.getInstance(),"af_purchase",map2);
    }

    /**
     * The signed-in user's id goes out as SlaveId and inviteCode as MasterId; Facebook and
     * Firebase use the event name "invite", and AppsFlyer uses "af_invite".
     */
    public void logInvite(String inviteCode) {
        //fb
        AppEventsLogger logger= AppEventsLogger.newLogger(AppContext.getInstance());
        Bundle bundle = new Bundle();
        bundle.putString("SlaveId",  UserManager.getInstance().getUser().id);
        bundle.putString("MasterId", inviteCode);
        logger.logEvent("invite", bundle);

        //firebase
        Bundle firebaseBundle = new Bundle();
        firebaseBundle.putString("SlaveId", UserManager.getInstance().getUser().id);
        firebaseBundle.putString("MasterId", inviteCode);
        firebaseAnalytics.logEvent("invite",firebaseBundle);

        //af
        Map<String,Object> map = new HashMap<>();
        map.put("SlaveId", UserManager.getInstance().getUser().id);
        map.put("MasterId", inviteCode);
        AppsFlyerLib.getInstance().logEvent(AppContext.getInstance(), "af_invite",map);
    }

    /**
     * Uses the userId argument rather than UserManager, so no stored user is needed; Firebase
     * receives the login type under "method", and the other two SDKs receive it under "loginType".
     */
    public void logLogin(String loginType, String userId) {
        //fb
        AppEventsLogger logger = AppEventsLogger.newLogger(AppContext.getInstance());
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        bundle.putString("loginType", loginType);
        logger.logEvent("login", bundle);

        //firebase
        Bundle firebaseBundle = new Bundle();
        firebaseBundle.putString("userId", userId);
        firebaseBundle.putString("method", loginType);
        firebaseAnalytics.logEvent("login", firebaseBundle);

        //af
        Map<String, Object> map = new HashMap<>();
        map.put("userId",userId);
        map.put("loginType",loginType);
        AppsFlyerLib.getInstance().logEvent(AppContext.getInstance(), "af_login",map);

    }
}
