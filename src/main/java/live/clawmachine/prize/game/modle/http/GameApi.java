/*
 * Wraps the app's backend requests as static methods. Most of them convert their arguments to
 * strings, get the service from RetrofitClient, run the request on the RxJava io scheduler and
 * deliver the result on the Android main thread through a JsonCallbackObserver that wraps a
 * ResultCallback. Many pass the caller's callback straight through. Others wrap it in an inner
 * ResultCallback that parses the payload, writes parts of it into UserManager or AppPreferences,
 * and then forwards a reshaped result or nothing. The fetch methods, updateNickname and
 * reportTelInfo take no callback, only update that shared state, and ignore errors. The multipart
 * uploads assemble their form parts locally before the call.
 */
package live.clawmachine.prize.game.modle.http;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import live.clawmachine.prize.game.AppContext;
import live.clawmachine.prize.game.GameConstants;
import live.clawmachine.prize.game.modle.manager.AppPreferences;
import live.clawmachine.prize.game.modle.manager.UserManager;
import live.clawmachine.prize.game.util.ApkUpdateUtils;
import live.clawmachine.prize.game.util.DeviceInfoUtils;
import live.clawmachine.prize.game.util.Logger;
import live.clawmachine.prize.game.modle.entity.PostToyInfo;
import live.clawmachine.prize.game.modle.entity.UserEntitiy;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ren.yale.android.cachewebviewlib.WebViewCacheInterceptorInst;

public class GameApi {
    /**
     * Tag under which parseJson logs a parse failure through Logger.logError.
     */
    private final static String logTag = "b";

    /**
     * These base addresses are built once, when the class is initialised, from
     * GameConstants.serverUrl(). They are public and not final, so other code can reassign them. A
     * later change to the server address does not rebuild them.
     */
    public static String apiBaseUrl = GameConstants.serverUrl() + "appv1";
    /**
     * Same server base as apiBaseUrl; only the suffix differs.
     */
    public static String apiV2BaseUrl = GameConstants.serverUrl() + "appv2";

    /**
     * Page addresses share the same server base and are fixed at class initialisation, like the
     * API bases.
     */
    public static String payTabUrl = GameConstants.serverUrl() + "pay-tab/index";
    public static String cashListUrl = GameConstants.serverUrl() + "bonus-cash/cash-list";

    /**
     * The installed version code is read once, at class initialisation, and placed just before the
     * .json suffix. For example, a version code of 12 gives a file name ending in 12.json, so each
     * app version reads its own file.
     */
    public static String androidConfigUrl = "https://config.example/app/AndroidSamsung" + ApkUpdateUtils.getVersionCode() + ".json";

    /**
     * Identifies the build to the server by three strings: a fixed client name, the version code
     * in decimal, and the application package name. The answer goes to callback unchanged.
     */
    public static void checkVersion(final ResultCallback callback) {

        String client = "android";
        String verCode = String.valueOf(ApkUpdateUtils.getVersionCode());
        String package_name = AppContext.getInstance().getPackageName();

        // subscribeOn runs the blocking call on the io scheduler, and observeOn hands results back
        // to the main thread, so callbacks may touch views. Each request method below repeats this
        // scheduling.
        RetrofitClient.getApiService().checkVersion(client, verCode, package_name)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new JsonCallbackObserver(callback));
    }

    /**
     * page and size go out as decimal strings. For example, page 2 with size 20 is sent as "2" and
     * "20".
     */
    public static void getCoinHistory(int page, int size, final ResultCallback callback) {
        RetrofitClient.getApiService().getListCoinHistory(String.valueOf(page), String.valueOf(size))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new JsonCallbackObserver(callback));
    }

    /**
     * Same paging conversion as getCoinHistory.
     */
    public static void getGameHistory(int page, int size, final ResultCallback callback) {
        RetrofitClient.getApiService().getMyGameHistory(String.valueOf(page), String.valueOf(size))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new JsonCallbackObserver(callback));
    }

    /**
     * Same paging conversion as getCoinHistory.
     */
    public static void getMyToys(int page, int size, final ResultCallback callback) {
        RetrofitClient.getApiService().getMyToys(String.valueOf(page), String.valueOf(size))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new JsonCallbackObserver(callback));
    }

    /**
     * getUser() is dereferenced without a check, so a user must be loaded in UserManager before
     * this is called. Only room_id comes from the caller.
     */
    public static void getGameQueue(String room_id, final ResultCallback callback) {
        RetrofitClient.getApiService().getGameQueue(UserManager.getInstance().getUser().id, room_id)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new JsonCallbackObserver(callback));
    }

    public static void getChargeInfo2(final ResultCallback callback) {
        RetrofitClient.getApiService().getChargeInfo()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new JsonCallbackObserver(callback));
    }

    public static void getCheckConfig(final ResultCallback callback) {
        RetrofitClient.getApiService().getCheckConfig()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new JsonCallbackObserver(callback));
    }

    public static void getExpressToyInfo(final ResultCallback callback) {
        RetrofitClient.getApiService().getExpressToyInfo()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new JsonCallbackObserver(callback));
    }

    /**
     * Selectors read only by getContestList. TYPE_CHECKIN is the one value it tests for.
     */
    public static final int TYPE_CHECKIN = 1;
    public static final int TYPE_RANK = 2;

    /**
     * goods_id is passed to the service as given, with no check for null or empty.
     */
    public static void getListMachine(final String goods_id, final ResultCallback callback) {
        RetrofitClient.getApiService().getListMachine(goods_id)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new JsonCallbackObserver(callback));
    }

    public static void getMyToyDetail(String toy_id, final ResultCallback callback) {
        RetrofitClient.getApiService().getMyToyDetail(toy_id)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new JsonCallbackObserver(callback));
    }

    /**
     * Reshapes the answer: the caller gets only the payList field of the payload, as a string, in
     * place of the whole JSON.
     */
    public static void getBillList(final ResultCallback callback) {
        RetrofitClient.getApiService().getListBill()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new JsonCallbackObserver(new ResultCallback() {
                    @Override
                    public void onSuccess(int api_type, String serverTime, String jsonData) {
                        // Parsing goes through parseJson, so a bad body arrives as AppException
                        // rather than JSONException.
                        try {
                            // parseJson has already logged the failure before the AppException
                            // reaches the catch below.
                            JSONObject data = GameApi.parseJson(jsonData);
                            // optString yields "" when payList is missing, so such a payload still
                            // reports success, with empty data. An array or object value comes
                            // back as its JSON text.
                            String payList = data.optString("payList");
                            if (callback != null) {
                                // serverTime is the second argument supplied by the observer and
                                // is passed on untouched.
                                callback.onSuccess(api_type, serverTime, payList);
                            }
                        } catch (AppException e) {
                            if (callback != null) {
                                // A body that does not parse is reported as code 3 with an empty
                                // message. apiLogin uses the same code for the same case.
                                callback.onError(3, "");
                            }
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int api_type, String message) {
                        if (callback != null) {
                            // Errors from the request pass through with their own code and
                            // message.
                            callback.onError(api_type, message);
                        }
                    }
                }));
    }

    public static void getLoginConfig(final ResultCallback callback) {
        RetrofitClient.getApiService().getLoginConfig()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new JsonCallbackObserver(callback));
    }


    /**
     * room_id is passed as given, and the answer goes to callback unchanged.
     */
    public static void getRoomCatchHistory(String room_id, final ResultCallback callback) {
        RetrofitClient.getApiService().getRoomCatchHistory(room_id)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new JsonCallbackObserver(callback));
    }


    public static void getNewPopupActivity(final ResultCallback callback) {
        RetrofitClient.getApiService().getNewPopupActivity()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new JsonCallbackObserver(callback));
    }

    public static void getNewPopupConfig(final ResultCallback callback) {
        RetrofitClient.getApiService().getNewPopupConfig()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new JsonCallbackObserver(callback));
    }

    public static void getInvitePoster(final ResultCallback callback) {
        RetrofitClient.getApiService().getInvitePoster()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new JsonCallbackObserver(callback));
    }

    public static void getAppSkin(final ResultCallback callback) {
        RetrofitClient.getApiService().getAppSkin()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new JsonCallbackObserver(callback));
    }

    public static void getWawaOrder(final ResultCallback callback) {
        RetrofitClient.getApiService().getWawaOrder()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new JsonCallbackObserver(callback));
    }

    public static void reportLottery(final ResultCallback callback) {
        RetrofitClient.getApiService().reportLottery()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new JsonCallbackObserver(callback));
    }


    public static void getEmailCode(final String email, final ResultCallback callback) {
        RetrofitClient.getApiService().getEmailCode(email)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new JsonCallbackObserver(callback));
    }

    public static void getRoomArrInfo(String room_id, final ResultCallback callback) {
        RetrofitClient.getApiService().getRoomArrInfo(room_id)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new JsonCallbackObserver(callback));
    }

    /**
     * With no logged-in user this returns at once, and callback is never called. Callers must not
     * wait for an answer in that case.
     */
    public static void bindFirebaseToken(String fcmToken, final ResultCallback callback) {
        if (!UserManager.getInstance().isLoggedIn()) {
            return;
        }

        // The token is sent as given, and the answer goes to callback unchanged.
        RetrofitClient.getApiService().bindFirebaseCloudMessagingToken(fcmToken)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new JsonCallbackObserver(callback));
    }

    public static void bindInviteCode(String invite_code, final ResultCallback callback) {
        RetrofitClient.getApiService().bindInviteCode(invite_code)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new JsonCallbackObserver(callback));
    }

    public static void getBanners(final ResultCallback callback) {
        RetrofitClient.getApiService().getBanners()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new JsonCallbackObserver(callback));
    }

    public static void getFastStartRoom(final ResultCallback callback) {
        RetrofitClient.getApiService().getFastStartroom()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new JsonCallbackObserver(callback));
    }

    /**
     * Like getGameQueue, this dereferences getUser() without a check, so a user must be loaded
     * first.
     */
    public static void cancelGame(String game_id, final ResultCallback callback) {
        // The user id is read at call time, as in getGameQueue.
        RetrofitClient.getApiService().getGameCancel(UserManager.getInstance().getUser().id, game_id)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new JsonCallbackObserver(callback));
    }

    public static void getHomeNoti(final ResultCallback callback) {
        RetrofitClient.getApiService().getHomeNoti()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new JsonCallbackObserver(callback));
    }

    /**
     * Refreshes the stored user from the userArr field of the user-info answer. There is no
     * callback, and errors are ignored.
     */
    public static void fetchUserInfo() {
        RetrofitClient.getApiService().getUserInfo()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new JsonCallbackObserver(new ResultCallback() {
                    @Override
                    public void onSuccess(int code, String message, String jsonData) {
                        try {
                            // Parses with JSONObject directly. A malformed body is only printed,
                            // and the stored user stays as it was.
                            JSONObject data = new JSONObject(jsonData);
                            String userArr = data.optString("userArr");
                            // A missing userArr becomes "" through optString and is still handed
                            // to updateUser.
                            UserManager.getInstance().updateUser(userArr);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String message) {

                    }
                }));
    }

    public static void getContestInfo(String contestId, final ResultCallback callback) {
        RetrofitClient.getApiService().getContestInfo(contestId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new JsonCallbackObserver(callback));
    }

    public static void getGameGo(final String room_id, final ResultCallback callback) {
        RetrofitClient.getApiService().getGameGo(room_id)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new JsonCallbackObserver(callback));
    }

    /**
     * Sends nothing: the callback's onSuccess runs at once.
     */
    public static void doNothing(final ResultCallback callback) {
        // Runs synchronously on the caller's thread, not on the main thread via observeOn.
        // callback is dereferenced, so it must not be null.
        callback.onSuccess(0, "", "");
    }

    /**
     * This is the only request subscribed with RawCallbackObserver instead of
     * JsonCallbackObserver, so its results follow that observer's handling.
     */
    public static void getGooglePayOrder2(final String productID, final ResultCallback callback) {
        RetrofitClient.getApiService().getGooglePayOrder(productID)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new RawCallbackObserver(callback));
    }

    public static void getLottery(final ResultCallback callback) {
        RetrofitClient.getApiService().getLottery()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new JsonCallbackObserver(callback));
    }

    /**
     * room_id is passed as given, and the answer goes to callback unchanged.
     */
    public static void getRoomInfo(String room_id, final ResultCallback callback) {
        RetrofitClient.getApiService().getRoomInfo(room_id)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new JsonCallbackObserver(callback));
    }

    public static void payOrder2(String order_id, final ResultCallback callback) {
        RetrofitClient.getApiService().payOrder(order_id)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new JsonCallbackObserver(callback));
    }

    public static void praisePlayerShow(String contestId, final ResultCallback callback) {
        RetrofitClient.getApiService().praisePlayershow(contestId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new JsonCallbackObserver(callback));
    }

    public static void getActivity(final ResultCallback callback) {
        RetrofitClient.getApiService().getActivity()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new JsonCallbackObserver(callback));
    }

    /**
     * Errors are dropped. The stored values are written only if the body parses. A missing
     * "layout" stores 0, and missing string fields and a missing menu store "".
     */
    public static void fetchUserPay() {
        RetrofitClient.getApiService().getUserPay()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new JsonCallbackObserver(new ResultCallback() {
                    @Override
                    public void onSuccess(int api_type, String serverTime, String jsonData) {
                        try {
                            // Every field is read with an opt accessor, so only this constructor
                            // can throw.
                            JSONObject data = new JSONObject(jsonData);
                            String old_pay1 = data.optString("old_pay1");
                            JSONArray menu = data.optJSONArray("menu");
                            String show_describe = data.optString("show_describe");
                            String show_success = data.optString("show_success");
                            String show_images = data.optString("show_images");
                            int layout = data.optInt("layout");
                            UserManager.getInstance().setPayAddress(old_pay1);
                            // The menu array is stored as its JSON text, not as an array.
                            UserManager.getInstance().setCustomMenuAddress(menu == null ? "" : menu.toString());
                            UserManager.getInstance().setAddress(show_describe);
                            UserManager.getInstance().setAppTextSuccess(show_success);
                            UserManager.getInstance().setShowPhoto(show_images);
                            // layout is the only value written to AppPreferences; the other five
                            // go to UserManager.
                            AppPreferences.getInstance().setLayoutItem(layout);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int api_type, String message) {

                    }
                }));
    }

    /**
     * Stores the token field of the answer in AppPreferences. There is no callback, and errors
     * leave the previous token in place.
     */
    public static void fetchTentRtcToken() {
        RetrofitClient.getApiService().getTententRtcToken()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new JsonCallbackObserver(new ResultCallback() {
                    @Override
                    public void onSuccess(int code, String message, String jsonData) {
                        try {
                            JSONObject data = new JSONObject(jsonData);
                            // A missing token yields "" from optString, and that empty value
                            // overwrites the stored one.
                            String token = data.optString("token");
                            AppPreferences.getInstance().setTrtcToken(token);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String message) {

                    }
                }));
    }

    /**
     * Caches the raw payload through UserManager.setHomeCategory before forwarding it, so the
     * cache is updated even when callback is null.
     */
    public static void getCategoryIndex(final ResultCallback callback) {
        RetrofitClient.getApiService().getCategoryIndex()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new JsonCallbackObserver(new ResultCallback() {
                    @Override
                    public void onSuccess(int code, String message, String jsonData) {
                        // The whole payload is cached, not one field of it.
                        UserManager.getInstance().setHomeCategory(jsonData);
                        if (callback != null) {
                            callback.onSuccess(code, message, jsonData);
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        // On error the cached category data is left as it was, and the error is
                        // only forwarded.
                        if (callback != null) {
                            callback.onError(code, message);
                        }
                    }
                }));
    }

    public static void loginToEmail(String email, String password, final ResultCallback callback) {
        RetrofitClient.getApiService().loginToEmail(email, password)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new JsonCallbackObserver(callback));
    }


    /**
     * Results are only stored. Errors are dropped, and no callback exists. The WebView cache is
     * cleared only when the server version is strictly greater than the stored one, so an equal or
     * lower version leaves it alone, as does an answer without data or a version.
     */
    public static void fetchCacheTag() {
        RetrofitClient.getApiService().getCacheTag()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new JsonCallbackObserver(new ResultCallback() {
                    @Override
                    public void onSuccess(int code, String message, String jsonData) {
                        Gson gson = new Gson();
                        // Parses with Gson rather than org.json.
                        JsonElement data = gson.fromJson(jsonData, JsonElement.class);
                        // The element is checked to be an object before has() is called. A JSON
                        // array or a primitive answer therefore returns early, like a missing
                        // body.
                        JsonObject jsonObject = data != null && data.isJsonObject() ? data.getAsJsonObject() : null;
                        if (jsonObject == null || !jsonObject.has("version")) {
                            return;
                        }
                        // Example: with a stored tag of 3, a server version of 4 clears the cache
                        // and stores 4, while a version of 3 leaves both alone.
                        int tag = jsonObject.get("version").getAsInt();
                        // A newer cache version from the server invalidates the WebView cache
                        if (tag > AppPreferences.getInstance().getCacheTag()) {
                            // The cache is cleared before the new tag is saved, so the stored tag
                            // moves forward only after a clear has run.
                            WebViewCacheInterceptorInst.getInstance().clearCache();
                            AppPreferences.getInstance().setCacheTag(tag);
                        }
                    }

                    @Override
                    public void onError(int code, String message) {

                    }
                }));
    }

    public static void cancelOrder(String order_id, final ResultCallback callback) {
        RetrofitClient.getApiService().cancelOrder(order_id)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new JsonCallbackObserver(callback));
    }

    public static void getCatchNotification(final ResultCallback callback) {
        RetrofitClient.getApiService().getCatchNotifcation()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new JsonCallbackObserver(callback));
    }

    /**
     * bean must not be null, because its getters are called directly.
     */
    public static void postToys(String order_id, String toy_id, int count, PostToyInfo.ExpressArrBean bean, String giftcard_id, String coupon_id, final ResultCallback callback) {
        // The service takes its arguments in a different order from this method. toy_id and the
        // count, as a decimal string, come first, order_id comes last, and a fixed "" sits between
        // email and address. A null country is sent as "", and a null or empty remark becomes
        // three spaces, so neither goes out empty. Other bean fields are passed as returned.
        RetrofitClient.getApiService()
                .postToys(toy_id, String.valueOf(count),
                        bean.getContact_person(),
                        bean.getTel(),
                        bean.getFirstName(),
                        bean.getLastName(),
                        bean.getCity_code(),
                        bean.getProvince(),
                        bean.getCity(),
                        bean.getCountry() == null ? "" : bean.getCountry(),
                        bean.getEmail(),
                        "",
                        bean.getAddress(), TextUtils.isEmpty(bean.getRemark()) ? "   " : bean.getRemark(), giftcard_id, coupon_id, order_id)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new JsonCallbackObserver(callback));
    }

    /**
     * contestId, content and reply_id are passed as given, and the answer goes to callback
     * unchanged.
     */
    public static void commentPlayerShow(String contestId, String content, String reply_id, final ResultCallback callback) {
        RetrofitClient.getApiService().commentPlayershow(contestId, content, reply_id)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new JsonCallbackObserver(callback));
    }

    /**
     * Changes the nickname only in the local store. It re-reads the user info, overwrites nickname
     * on the parsed user and stores the result. No request in this method sends the new name to
     * the server.
     */
    public static void updateNickname(final String nickname) {
        RetrofitClient.getApiService().getUserInfo()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new JsonCallbackObserver(new ResultCallback() {
                    @Override
                    public void onSuccess(int code, String message, String jsonData) {
                        try {
                            JSONObject data = new JSONObject(jsonData);
                            String userArr = data.optString("userArr");
                            // The userArr text is decoded into a UserEntitiy, so one field can
                            // change while the others keep the server's values.
                            UserEntitiy user = UserEntitiy.fromJson(userArr);
                            user.nickname = nickname;
                            // The edited user is serialized back with Gson and stored through
                            // updateUser, the same entry point fetchUserInfo uses.
                            UserManager.getInstance().updateUser(new Gson().toJson(user));
                        } catch (JSONException e) {
                            // A body that does not parse is only printed, and the stored user
                            // keeps its old nickname.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String message) {

                    }
                }));
    }

    /**
     * Key under which the app token is sent.
     */
    public static final String FORM_TOKEN_KEY = "t";

    /**
     * categoryId goes out as a string. For example, 3 becomes "3".
     */
    public static void getToyListIndex(final ResultCallback callback, int categoryId) {
        RetrofitClient.getApiService().getToyListIndex("" + categoryId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new JsonCallbackObserver(callback));
    }


    /**
     * A null or empty thrid_token ends the call at once. No request is made, and callback is never
     * called.
     */
    public static void apiLogin(String driver_id, String openid, String thrid_token, String thrid_name, String profile_image, final ResultCallback callback) {
        if (TextUtils.isEmpty(thrid_token)) {
            return;
        }

        // driver_id and thrid_token are each sent twice, followed by the default locale's language
        // and country codes; for example, a device locale of en_US sends "en" and "US". A null
        // profile_image is sent as "".
        RetrofitClient.getApiService()
                .apiLogin(driver_id, thrid_token, thrid_token, openid, profile_image == null ? "" : profile_image, thrid_name, driver_id, Locale.getDefault().getLanguage(), Locale.getDefault().getCountry())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new JsonCallbackObserver(new ResultCallback() {
                    @Override
                    public void onSuccess(int code, String message, String jsonData) {
                        try {
                            JSONObject data = new JSONObject(jsonData);
                            // appToken is stored before refreshUserData is called. A missing field
                            // stores "", and the login still reports success.
                            UserManager.getInstance().setAppToken(data.optString("appToken"));
                            UserManager.getInstance().refreshUserData();
                            if (callback != null) {
                                // Success is reported as code 4 with empty message and
                                // data. Callers get no server payload from the login.
                                callback.onSuccess(4, "", "");
                            }
                        } catch (JSONException e) {
                            if (callback != null) {
                                // A body that does not parse reports code 3. The stored token is
                                // untouched, because the constructor throws before setAppToken
                                // runs.
                                callback.onError(3, "");
                            }
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        // Request errors pass through unchanged, and nothing is stored.
                        if (callback != null) {
                            callback.onError(code, message);
                        }
                    }
                }));
    }

    /**
     * The service takes the ids in swapped order: orderId is sent first and paypal_order_id
     * second.
     */
    public static void uploadPay2(String paypal_order_id, String orderId, final ResultCallback callback) {
        RetrofitClient.getApiService().uploadPay(orderId, paypal_order_id)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new JsonCallbackObserver(callback));
    }

    /**
     * Parses text into a JSONObject. On failure it logs the message under logTag and rethrows the
     * JSONException wrapped by AppException.json, so callers handle a single checked type.
     */
    public static JSONObject parseJson(String text) throws AppException {
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            Logger.logError(logTag, e.getMessage());
            throw AppException.json(e);
        }
    }

    /**
     * Same paging conversion as getCoinHistory.
     */
    public static void getContestMatches(int page, int size, final ResultCallback callback) {
        RetrofitClient.getApiService().getContestMatches(String.valueOf(page), String.valueOf(size))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new JsonCallbackObserver(callback));
    }


    /**
     * Chooses the endpoint by type. TYPE_CHECKIN (1) requests the check-in list; any other value,
     * such as TYPE_RANK (2) or an unlisted 5, requests the rank list. page and pageSize go out as
     * decimal strings.
     */
    public static void getContestList(int type, String contestId, int page, int pageSize, final ResultCallback callback) {
        if (type == TYPE_CHECKIN) {
            RetrofitClient.getApiService().getContestCheckinList(contestId, String.valueOf(page), String.valueOf(pageSize))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new JsonCallbackObserver(callback));
        } else {
            RetrofitClient.getApiService().getContesRankList(contestId, String.valueOf(page), String.valueOf(pageSize))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new JsonCallbackObserver(callback));
        }
    }

    /**
     * Reports device identifiers once per flag. A flag already marked in AppPreferences returns at
     * once. The mark is set only on a successful answer, so a failed report is sent again on the
     * next call.
     */
    public static void reportTelInfo(final int flag) {
        if (AppPreferences.getInstance().isDeviceInfoReported(flag)) {
            return;
        }

        HashMap<String, String> requestMap = new HashMap<>(6);
        TelephonyManager telephonyManager = (TelephonyManager) AppContext.getInstance().getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);

        // The try covers reading the identifiers and the SIM operator. A SecurityException there
        // is logged, no request is sent, and the flag stays unset.
        try {
            // The third and fourth values are fixed empty strings, and a null or empty SIM
            // operator is sent as "".
            RetrofitClient.getApiService().reportInfo(DeviceInfoUtils.getUdid(), DeviceInfoUtils.getAndroidId(), "", "", TextUtils.isEmpty(telephonyManager.getSimOperator()) ? "" : telephonyManager.getSimOperator())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new JsonCallbackObserver(new ResultCallback() {
                        @Override
                        public void onSuccess(int code, String message, String jsonData) {
                            AppPreferences.getInstance().setDeviceInfoReported(flag);
                        }

                        @Override
                        public void onError(int code, String message) {

                        }
                    }));
        } catch (SecurityException e) {
            Logger.logError("ReportTelInfo", e.getMessage());
        }
    }

    /**
     * page is sent as a decimal string, and request is passed as given.
     */
    public static void getPlayerShowList(final ResultCallback callback, int page, String request) {
        RetrofitClient.getApiService().getPlayershowList("" + page, request)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new JsonCallbackObserver(callback));
    }

    /**
     * page is sent as a decimal string; for example, page 1 goes out as "1".
     */
    public static void getAllPlayerShowList(final ResultCallback callback, int page) {
        RetrofitClient.getApiService().getAllPlayershowList("" + page)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new JsonCallbackObserver(callback));
    }

    /**
     * Stores the raw city payload in AppPreferences unchanged. There is no callback, and errors
     * keep whatever was stored before.
     */
    public static void fetchCityJson() {
        RetrofitClient.getApiService().getCityJson()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new JsonCallbackObserver(new ResultCallback() {
                    @Override
                    public void onSuccess(int code, String message, String jsonData) {
                        AppPreferences.getInstance().setCityJson(jsonData);
                    }

                    @Override
                    public void onError(int code, String message) {

                    }
                }));
    }

    public static void getGooglePayResult2(final int pm, String signature, String signText, ResultCallback callback) {
        // pm is sent as its decimal string under the name ct_identifier; for example, 7 becomes
        // "7". signature and signText are passed as given.
        String ct_identifier = "" + pm;
        RetrofitClient.getApiService().getGooglePayResult(ct_identifier, signature, signText)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new JsonCallbackObserver(callback));
    }

    /**
     * Images become form parts named image0, image1 and so on, in list order. The token is sent
     * under FORM_TOKEN_KEY. The three text fields make sure build() always has at least one
     * part, even when the list is empty. The list itself must not be null.
     */
    public static void uploadPlayerShow(List<File> files, String content, String expressArrBeanId, final ResultCallback callback) {
        // The token is read from UserManager when the builder is made. The text fields are added
        // before any image, so they lead the part list.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(FORM_TOKEN_KEY, UserManager.getInstance().getAppToken())
                .addFormDataPart("content", content)
                .addFormDataPart("expressid", expressArrBeanId);
        for (int i = 0; i < files.size(); i++) {
            File imageFile = files.get(i);
            // Each file gets the multipart/form-data media type and its own name as the file name.
            // OkHttp reads the file contents when the body is written, not here, so the files must
            // still exist then.
            RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), imageFile);
            builder.addFormDataPart("image" + i, imageFile.getName(), imageBody);
        }
        // The built body is used only to collect its parts, and the part list is what the service
        // method takes.
        List<MultipartBody.Part> parts = builder.build().parts();

        RetrofitClient.getApiService().uploadPlayerShow(parts)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new JsonCallbackObserver(callback));
    }

    /**
     * The token and name are always sent. The image part is added only when file is non-null, so a
     * null file sends just the two text fields.
     */
    public static void changeNameOrAvatar(File file, String name, final ResultCallback callback) {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(FORM_TOKEN_KEY, UserManager.getInstance().getAppToken())
                .addFormDataPart("name", name);
        if (file != null) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // The avatar part is named image, without the index suffix used by uploadPlayerShow.
            builder.addFormDataPart("image", file.getName(), requestBody);
        }
        // As in uploadPlayerShow, only the parts of the built body go to the service.
        List<MultipartBody.Part> parts = builder.build().parts();

        RetrofitClient.getApiService().changeNameOrAvatar(parts)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new JsonCallbackObserver(callback));
    }


    /**
     * room_id, amount and numArr are passed as given, with no conversion or check.
     */
    public static void payGame2(String room_id, String amount, String numArr, final ResultCallback callback) {
        RetrofitClient.getApiService().payGame(room_id, amount, numArr)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new JsonCallbackObserver(callback));
    }
}
