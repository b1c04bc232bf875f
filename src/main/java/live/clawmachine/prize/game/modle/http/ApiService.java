package live.clawmachine.prize.game.modle.http;

import io.reactivex.z;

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

public interface ApiService {

    @FormUrlEncoded
    @POST("appv1/login/login")
    z<BaseEntity> apiLogin(@Field("appid") String appid, @Field("unionid") String unionId, @Field("openid") String openId,
                              @Field("nickname") String nickname, @Field("email") String email, @Field("headimgurl") String headimgurl, @Field("login_mode") String loginMode, @Field("language") String language, @Field("country") String country);

    /**
     * There are no arguments, so Retrofit sends this POST with an empty body.
     */
    @POST("appv1/lottery/lottery-draw")
    z<BaseEntity> reportLottery();

    @POST("appv1/user/info")
    z<BaseEntity> getUserInfo();

    @POST("appv1/lottery/lottery-list")
    z<BaseEntity> getLottery();

    @FormUrlEncoded
    @POST("appv2/pay/iap")
    z<BaseEntity> getGooglePayOrder(@Field("iap") String iap);

    @FormUrlEncoded
    @POST("appv2/pay/payiap-notify")
    z<BaseEntity> getGooglePayResult(@Field("status") String status, @Field("out_trade_no") String out_trade_no , @Field("notify_result") String notify_result);

    /**
     * Only a few calls declare their payload type. The rest return a raw BaseEntity, so callers
     * must cast what it carries.
     */
    @POST("appv2/category/index")
    z<BaseEntity<List<HomeRoomCategoryEntity>>> getCategoryIndex();

    @FormUrlEncoded
    @POST("appv2/goods/index")
    z<BaseEntity<List<DollItemEntity>>> getToyListIndex(@Field("cid") String cid);

    @FormUrlEncoded
    @POST("appv1/room/machine")
    z<BaseEntity> getRoomInfo(@Field("roomId") String roomId);

    @FormUrlEncoded
    @POST("appv1/room/user-list")
    z<BaseEntity> getRoomArrInfo(@Field("roomId") String roomId);

    @FormUrlEncoded
    @POST("appv1/room/grab-list")
    z<BaseEntity> getRoomCatchHistory(@Field("roomId") String roomId);

    @FormUrlEncoded
    @POST("appv1/room/game-cancel")
    z<BaseEntity> getGameCancel(@Field("userId") String userId,@Field("roomId") String roomId);

    @FormUrlEncoded
    @POST("appv1/room/game-queue")
    z<BaseEntity> getGameQueue(@Field("userId") String userId,@Field("roomId") String roomId);

    @FormUrlEncoded
    @POST("appv3/room/go")
    z<BaseEntity> getGameGo(@Field("roomId") String roomId);

    /**
     * This is a GET, so all three values go in the URL query string, not a form body.
     */
    @GET("appv3/wayun/wayun-pay")
    z<BaseEntity> payGame(@Query("code") String code,@Query("room") String room,@Query("tradeNo") String tradeNo);

    /**
     * The key "per-page" keeps its hyphen. Page numbers and page sizes are sent as strings.
     */
    @FormUrlEncoded
    @POST("appv1/grab/list")
    z<BaseEntity> getMyGameHistory(@Field("page") String page,@Field("per-page") String perpage);

    @FormUrlEncoded
    @POST("appv1/wawa/detail")
    z<BaseEntity> getMyToyDetail(@Field("grabId") String grabId);

    @FormUrlEncoded
    @POST("appv2/wawa/list")
    z<BaseEntity> getMyToys(@Field("page") String page,@Field("per-page") String perpage);

    @FormUrlEncoded
    @POST("appv2/pay/success")
    z<BaseEntity> uploadPay(@Field("status") String status,@Field("exp_id") String exp_id);

    /**
     * All seventeen arguments are positional Strings. Passing them in the wrong order still
     * compiles but sends each value under the wrong key.
     */
    @FormUrlEncoded
    @POST("appv2/wawa/save-express")
    z<BaseEntity> postToys(@Field("grabId") String grabId, @Field("expressCoin") String expressCoin, @Field("contactPerson") String contactPerson, @Field("tel") String tel,
                           @Field("firstName") String firstName, @Field("lastName") String lastName, @Field("cityCode") String cityCode, @Field("province") String province,
                           @Field("city") String city, @Field("country") String country, @Field("email") String email, @Field("area") String area, @Field("address") String address,
                           @Field("remark") String remark, @Field("couponId") String couponId, @Field("attributeId") String attributeId, @Field("currencyId") String currencyId);

    @POST("appv2/wawa/express")
    z<BaseEntity> getExpressToyInfo();

    @POST("appv2/wawa/order")
    z<BaseEntity> getWawaOrder();

    @POST("appv1/pay/list")
    z<BaseEntity> getListBill();

    @FormUrlEncoded
    @POST("appv2/wawa/refund")
    z<BaseEntity> cancelOrder(@Field("express_id") String express_id);

    @FormUrlEncoded
    @POST("appv2/pay/paypal-express")
    z<BaseEntity> payOrder(@Field("express_id") String express_id);

    @POST("appv2/user/get-url")
    z<BaseEntity> getUserPay();

    @POST("appv3/wayun/ws-url")
    z<BaseEntity> getWebSocketUrl();

    @POST("appv1/pay/option")
    z<BaseEntity> getChargeInfo();

    @FormUrlEncoded
    @POST("appv1/pay/alipay")
    z<BaseEntity> chargeAli(@Field("recharge") String recharge);

    @FormUrlEncoded
    @POST("appv1/pay/alipay")
    z<BaseEntity> chargeWechat(@Field("recharge") String recharge);

    @POST("appv1/invite/poster")
    z<BaseEntity> getInvitePoster();

    @FormUrlEncoded
    @POST("appv1/login/email-signup")
    z<BaseEntity> loginToEmail(@Field("email") String email, @Field("code") String code);

    @FormUrlEncoded
    @POST("appv1/login/send-email")
    z<BaseEntity> getEmailCode(@Field("email") String email);

    @Multipart
    @POST("appv2/user/update")
    z<BaseEntity> changeNameOrAvatar(@Part List<MultipartBody.Part> photos);

    @POST("appv2/message/list-tips")
    z<BaseEntity> getHomeNoti();

    @POST("appv1/task/popup")
    z<BaseEntity> getActivity();

    @FormUrlEncoded
    @POST("appv2/fcm/bind-token")
    z<BaseEntity> bindFirebaseCloudMessagingToken(@Field("fcmToken") String fcmToken);

    /**
     * This uses the same path as getPlayershowList but never sends goods_id.
     */
    @FormUrlEncoded
    @POST("appv2/show/index")
    z<BaseEntity> getAllPlayershowList(@Field("page") String page);

    @POST("appv1/task/banner")
    z<BaseEntity> getBanners();

    /**
     * Passing null for goods_id drops that field, which makes the request identical to
     * getAllPlayershowList.
     */
    @FormUrlEncoded
    @POST("appv2/show/index")
    z<BaseEntity> getPlayershowList(@Field("page") String page, @Field("goods_id") String goods_id);

    @Multipart
    @POST("appv2/show/submit")
    z<BaseEntity> uploadPlayerShow(@Part List<MultipartBody.Part> photos);

    @FormUrlEncoded
    @POST("appv2/show/comment")
    z<BaseEntity> commentPlayershow(@Field("show_id") String show_id, @Field("content") String content, @Field("uid") String uid);

    @FormUrlEncoded
    @POST("appv2/show/praise")
    z<BaseEntity> praisePlayershow(@Field("show_id") String show_id);

    @FormUrlEncoded
    @POST("appv1/contest/contest-list")
    z<BaseEntity> getContestMatches(@Field("page") String page, @Field("per-page") String perpage);

    @FormUrlEncoded
    @POST("appv1/contest/room-list")
    z<BaseEntity> getContestRoomList(@Field("contestId") String contestId);

    @FormUrlEncoded
    @POST("appv1/contest/rank-list")
    z<BaseEntity> getContesRankList(@Field("contestId") String contestId, @Field("page") String page, @Field("per-page") String perpage);

    @FormUrlEncoded
    @POST("appv1/contest/user-rank")
    z<BaseEntity> getMyContestRank(@Field("contestId") String contestId);

    @FormUrlEncoded
    @POST("appv1/contest/room-info")
    z<BaseEntity> getContestRoomInfo(@Field("contestId") String contestId, @Field("roomId") String roomId);

    @FormUrlEncoded
    @POST("appv1/contest/alipay-ticket")
    z<BaseEntity> getContestAliTicket(@Field("contestId") String contestId);

    @FormUrlEncoded
    @POST("appv1/contest/wechat-ticket")
    z<BaseEntity> getContestWechatTicket(@Field("contestId") String contestId);

    @FormUrlEncoded
    @POST("appv1/contest/ticket-list")
    z<BaseEntity> getContestCheckinList(@Field("contestId") String contestId, @Field("page") String page, @Field("per-page") String perpage);

    @FormUrlEncoded
    @POST("appv1/contest/contest-info")
    z<BaseEntity> getContestInfo(@Field("contestId") String contestId);

    @FormUrlEncoded
    @POST("appv1/invite/bind")
    z<BaseEntity> bindInviteCode(@Field("inviteId") String inviteId);

    @FormUrlEncoded
    @POST("appv1/room/index")
    z<BaseEntity> getListMachine(@Field("goodsId") String goodsId);

    @GET("appv1/login/config")
    z<BaseEntity<LoginConfig>> getLoginConfig();

    @POST("appv1/room/fast-start")
    z<BaseEntity> getFastStartroom();

    @FormUrlEncoded
    @POST("appv1/coin/list")
    z<BaseEntity> getListCoinHistory(@Field("page") String page,@Field("per-page") String perpage);

    @FormUrlEncoded
    @POST("appv1/app/version")
    z<BaseEntity> checkVersion(@Field("type") String appType, @Field("code") String code, @Field("packageName") String packageName);

    /**
     * Each identifier is sent exactly as given, and any null value is left out of the form.
     */
    @FormUrlEncoded
    @POST("appv1/app/device")
    z<BaseEntity> reportInfo(@Field("udid") String udid, @Field("imei") String imei, @Field("imsi") String imsi, @Field("iccid") String iccid, @Field("operator") String operator);

    @GET("appv1/app/cache")
    z<BaseEntity> getCacheTag();

    @POST("appv2/source/source-img")
    z<BaseEntity> getAppSkin();

    @POST("appv1/country/list")
    z<BaseEntity> getCityJson();

    @GET("appv2/app/info")
    z<BaseEntity<CheckConfig>> getCheckConfig();

    @POST("appv3/prize/scroll")
    z<BaseEntity> getCatchNotifcation();

    @POST("appv2/activity/index")
    z<BaseEntity> getNewPopupActivity();

    @POST("appv2/activity/switch")
    z<BaseEntity> getNewPopupConfig();

    @POST("appv1/tencent/trtc-token")
    z<BaseEntity> getTententRtcToken();
}
