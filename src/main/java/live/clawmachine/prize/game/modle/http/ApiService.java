/*
 * Declares the game server's HTTP endpoints for Retrofit, one method per request, each mapping a
 * relative path to an RxJava Observable of the BaseEntity envelope. Retrofit builds the
 * implementation from these annotations at runtime, and each returned Observable sends its request
 * only when subscribed, again on every new subscription. Most methods post form-encoded string
 * fields, a few use GET with query parameters, and two upload multipart bodies. Four methods give
 * BaseEntity a payload type; the rest use the raw type, so their data reaches callers without a
 * compile-time type.
 */
package live.clawmachine.prize.game.modle.http;

import io.reactivex.Observable;

import java.util.List;

import live.clawmachine.prize.game.modle.entity.BaseEntity;
import live.clawmachine.prize.game.modle.entity.CheckConfig;
import live.clawmachine.prize.game.modle.entity.DollItemEntity;
import live.clawmachine.prize.game.modle.entity.HomeRoomCategoryEntity;
import live.clawmachine.prize.game.modle.entity.LoginConfig;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Every parameter is a String, including numeric values such as page numbers and ids, so callers
 * convert values before calling.
 */
public interface ApiService {

    @FormUrlEncoded
    @POST("appv1/login/login")
    Observable<BaseEntity> apiLogin(@Field("appid") String appid, @Field("unionid") String unionId, @Field("openid") String openId,
                              @Field("nickname") String nickname, @Field("email") String email, @Field("headimgurl") String headimgurl, @Field("login_mode") String loginMode, @Field("language") String language, @Field("country") String country);

    @POST("appv1/lottery/lottery-draw")
    Observable<BaseEntity> reportLottery();

    @POST("appv1/user/info")
    Observable<BaseEntity> getUserInfo();

    @POST("appv1/lottery/lottery-list")
    Observable<BaseEntity> getLottery();

    @FormUrlEncoded
    @POST("appv2/pay/iap")
    Observable<BaseEntity> getGooglePayOrder(@Field("iap") String iap);

    /**
     * Reports a purchase outcome: the status and notify_result values for the order named by
     * out_trade_no.
     */
    @FormUrlEncoded
    @POST("appv2/pay/payiap-notify")
    Observable<BaseEntity> getGooglePayResult(@Field("status") String status, @Field("out_trade_no") String out_trade_no , @Field("notify_result") String notify_result);

    /**
     * Parameterized BaseEntity, so subscribers receive the payload already typed as a list of
     * categories rather than as untyped data.
     */
    @POST("appv2/category/index")
    Observable<BaseEntity<List<HomeRoomCategoryEntity>>> getCategoryIndex();

    /**
     * Typed the same way as the category call, with DollItemEntity rows in the list payload.
     */
    @FormUrlEncoded
    @POST("appv2/goods/index")
    Observable<BaseEntity<List<DollItemEntity>>> getToyListIndex(@Field("cid") String cid);

    @FormUrlEncoded
    @POST("appv1/room/machine")
    Observable<BaseEntity> getRoomInfo(@Field("roomId") String roomId);

    @FormUrlEncoded
    @POST("appv1/room/user-list")
    Observable<BaseEntity> getRoomArrInfo(@Field("roomId") String roomId);

    @FormUrlEncoded
    @POST("appv1/room/grab-list")
    Observable<BaseEntity> getRoomCatchHistory(@Field("roomId") String roomId);

    /**
     * The cancel and queue calls take the same userId and roomId pair; both are positional
     * Strings, so swapping them is not caught by the compiler.
     */
    @FormUrlEncoded
    @POST("appv1/room/game-cancel")
    Observable<BaseEntity> getGameCancel(@Field("userId") String userId,@Field("roomId") String roomId);

    @FormUrlEncoded
    @POST("appv1/room/game-queue")
    Observable<BaseEntity> getGameQueue(@Field("userId") String userId,@Field("roomId") String roomId);

    @FormUrlEncoded
    @POST("appv3/room/go")
    Observable<BaseEntity> getGameGo(@Field("roomId") String roomId);

    /**
     * One of the few GET calls, so its three values travel as URL query parameters instead of a
     * form body; a null argument is dropped from the query string.
     */
    @GET("appv3/wayun/wayun-pay")
    Observable<BaseEntity> payGame(@Query("code") String code,@Query("room") String room,@Query("tradeNo") String tradeNo);

    /**
     * Paged lists send the page number and page size as strings, the size under the hyphenated key
     * per-page; the toy, contest and coin history lists use the same pair.
     */
    @FormUrlEncoded
    @POST("appv1/grab/list")
    Observable<BaseEntity> getMyGameHistory(@Field("page") String page,@Field("per-page") String perpage);

    @FormUrlEncoded
    @POST("appv1/wawa/detail")
    Observable<BaseEntity> getMyToyDetail(@Field("grabId") String grabId);

    @FormUrlEncoded
    @POST("appv2/wawa/list")
    Observable<BaseEntity> getMyToys(@Field("page") String page,@Field("per-page") String perpage);

    @FormUrlEncoded
    @POST("appv2/pay/success")
    Observable<BaseEntity> uploadPay(@Field("status") String status,@Field("exp_id") String exp_id);

    /**
     * Sends seventeen positional String fields in one request, so argument order must match the
     * parameter list exactly; any field passed as null is omitted from the form rather than sent
     * empty.
     */
    @FormUrlEncoded
    @POST("appv2/wawa/save-express")
    Observable<BaseEntity> postToys(@Field("grabId") String grabId, @Field("expressCoin") String expressCoin, @Field("contactPerson") String contactPerson, @Field("tel") String tel,
                           @Field("firstName") String firstName, @Field("lastName") String lastName, @Field("cityCode") String cityCode, @Field("province") String province,
                           @Field("city") String city, @Field("country") String country, @Field("email") String email, @Field("area") String area, @Field("address") String address,
                           @Field("remark") String remark, @Field("couponId") String couponId, @Field("attributeId") String attributeId, @Field("currencyId") String currencyId);

    @POST("appv2/wawa/express")
    Observable<BaseEntity> getExpressToyInfo();

    @POST("appv2/wawa/order")
    Observable<BaseEntity> getWawaOrder();

    @POST("appv1/pay/list")
    Observable<BaseEntity> getListBill();

    @FormUrlEncoded
    @POST("appv2/wawa/refund")
    Observable<BaseEntity> cancelOrder(@Field("express_id") String express_id);

    @FormUrlEncoded
    @POST("appv2/pay/paypal-express")
    Observable<BaseEntity> payOrder(@Field("express_id") String express_id);

    @POST("appv2/user/get-url")
    Observable<BaseEntity> getUserPay();

    @POST("appv3/wayun/ws-url")
    Observable<BaseEntity> getWebSocketUrl();

    @POST("appv1/pay/option")
    Observable<BaseEntity> getChargeInfo();

    @FormUrlEncoded
    @POST("appv1/pay/alipay")
    Observable<BaseEntity> chargeAli(@Field("recharge") String recharge);

    /**
     * Takes the same recharge field and posts to the same path as the call above it.
     */
    @FormUrlEncoded
    @POST("appv1/pay/alipay")
    Observable<BaseEntity> chargeWechat(@Field("recharge") String recharge);

    @POST("appv1/invite/poster")
    Observable<BaseEntity> getInvitePoster();

    @FormUrlEncoded
    @POST("appv1/login/email-signup")
    Observable<BaseEntity> loginToEmail(@Field("email") String email, @Field("code") String code);

    @FormUrlEncoded
    @POST("appv1/login/send-email")
    Observable<BaseEntity> getEmailCode(@Field("email") String email);

    @Multipart
    @POST("appv2/user/update")
    Observable<BaseEntity> changeNameOrAvatar(@Part List<MultipartBody.Part> photos);

    @POST("appv2/message/list-tips")
    Observable<BaseEntity> getHomeNoti();

    @POST("appv1/task/popup")
    Observable<BaseEntity> getActivity();

    @FormUrlEncoded
    @POST("appv2/fcm/bind-token")
    Observable<BaseEntity> bindFirebaseCloudMessagingToken(@Field("fcmToken") String fcmToken);

    @FormUrlEncoded
    @POST("appv2/show/index")
    Observable<BaseEntity> getAllPlayershowList(@Field("page") String page);

    @POST("appv1/task/banner")
    Observable<BaseEntity> getBanners();

    /**
     * Posts to the same path as the unfiltered player-show list and adds goods_id; the unfiltered
     * call sends only page.
     */
    @FormUrlEncoded
    @POST("appv2/show/index")
    Observable<BaseEntity> getPlayershowList(@Field("page") String page, @Field("goods_id") String goods_id);

    /**
     * Built like the profile update: the caller supplies a list of ready-made parts, each named by
     * itself.
     */
    @Multipart
    @POST("appv2/show/submit")
    Observable<BaseEntity> uploadPlayerShow(@Part List<MultipartBody.Part> photos);

    /**
     * uid is sent alongside show_id and content as a plain form field.
     */
    @FormUrlEncoded
    @POST("appv2/show/comment")
    Observable<BaseEntity> commentPlayershow(@Field("show_id") String show_id, @Field("content") String content, @Field("uid") String uid);

    @FormUrlEncoded
    @POST("appv2/show/praise")
    Observable<BaseEntity> praisePlayershow(@Field("show_id") String show_id);

    @FormUrlEncoded
    @POST("appv1/contest/contest-list")
    Observable<BaseEntity> getContestMatches(@Field("page") String page, @Field("per-page") String perpage);

    @FormUrlEncoded
    @POST("appv1/contest/room-list")
    Observable<BaseEntity> getContestRoomList(@Field("contestId") String contestId);

    @FormUrlEncoded
    @POST("appv1/contest/rank-list")
    Observable<BaseEntity> getContesRankList(@Field("contestId") String contestId, @Field("page") String page, @Field("per-page") String perpage);

    @FormUrlEncoded
    @POST("appv1/contest/user-rank")
    Observable<BaseEntity> getMyContestRank(@Field("contestId") String contestId);

    @FormUrlEncoded
    @POST("appv1/contest/room-info")
    Observable<BaseEntity> getContestRoomInfo(@Field("contestId") String contestId, @Field("roomId") String roomId);

    @FormUrlEncoded
    @POST("appv1/contest/alipay-ticket")
    Observable<BaseEntity> getContestAliTicket(@Field("contestId") String contestId);

    @FormUrlEncoded
    @POST("appv1/contest/wechat-ticket")
    Observable<BaseEntity> getContestWechatTicket(@Field("contestId") String contestId);

    @FormUrlEncoded
    @POST("appv1/contest/ticket-list")
    Observable<BaseEntity> getContestCheckinList(@Field("contestId") String contestId, @Field("page") String page, @Field("per-page") String perpage);

    @FormUrlEncoded
    @POST("appv1/contest/contest-info")
    Observable<BaseEntity> getContestInfo(@Field("contestId") String contestId);

    @FormUrlEncoded
    @POST("appv1/invite/bind")
    Observable<BaseEntity> bindInviteCode(@Field("inviteId") String inviteId);

    @FormUrlEncoded
    @POST("appv1/room/index")
    Observable<BaseEntity> getListMachine(@Field("goodsId") String goodsId);

    /**
     * A GET whose payload is typed as LoginConfig, so callers read configuration fields directly
     * from the envelope.
     */
    @GET("appv1/login/config")
    Observable<BaseEntity<LoginConfig>> getLoginConfig();

    @POST("appv1/room/fast-start")
    Observable<BaseEntity> getFastStartroom();

    @FormUrlEncoded
    @POST("appv1/coin/list")
    Observable<BaseEntity> getListCoinHistory(@Field("page") String page,@Field("per-page") String perpage);

    @FormUrlEncoded
    @POST("appv1/app/version")
    Observable<BaseEntity> checkVersion(@Field("type") String appType, @Field("code") String code, @Field("packageName") String packageName);

    /**
     * Posts device identifiers as separate form fields; an identifier passed as null is left out
     * of the form.
     */
    @FormUrlEncoded
    @POST("appv1/app/device")
    Observable<BaseEntity> reportInfo(@Field("udid") String udid, @Field("imei") String imei, @Field("imsi") String imsi, @Field("iccid") String iccid, @Field("operator") String operator);

    @GET("appv1/app/cache")
    Observable<BaseEntity> getCacheTag();

    @POST("appv2/source/source-img")
    Observable<BaseEntity> getAppSkin();

    @POST("appv1/country/list")
    Observable<BaseEntity> getCityJson();

    /**
     * Another typed GET, returning the envelope with a CheckConfig payload.
     */
    @GET("appv2/app/info")
    Observable<BaseEntity<CheckConfig>> getCheckConfig();

    @POST("appv3/prize/scroll")
    Observable<BaseEntity> getCatchNotifcation();

    @POST("appv2/activity/index")
    Observable<BaseEntity> getNewPopupActivity();

    @POST("appv2/activity/switch")
    Observable<BaseEntity> getNewPopupConfig();

    @POST("appv1/tencent/trtc-token")
    Observable<BaseEntity> getTententRtcToken();
}
