/*
 * Gathers static helpers with no shared state. dispatchActivityInfo maps an ActivityInfoEntity's
 * toCode to a screen, a web page or a network lookup. For rooms and goods it calls GameApi first
 * and starts the screen from the success callback, using the application context with
 * FLAG_ACTIVITY_NEW_TASK. The other helpers load images with Glide, show or hide the soft
 * keyboard, add a token or timestamp to URLs, encode a Bitmap as PNG and format elapsed time.
 */
package live.clawmachine.prize.game.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;

import live.clawmachine.prize.game.AppContext;
import live.clawmachine.prize.game.GameConstants;
import live.clawmachine.prize.game.R;
import live.clawmachine.prize.game.modle.entity.ActivityInfoEntity;
import live.clawmachine.prize.game.modle.entity.RoomInfo;
import live.clawmachine.prize.game.modle.entity.RoomListInfoEntity;
import live.clawmachine.prize.game.modle.entity.DollItemEntity;
import live.clawmachine.prize.game.modle.http.GameApi;
import live.clawmachine.prize.game.modle.http.ResultCallback;
import live.clawmachine.prize.game.modle.manager.ActivityStackManager;
import live.clawmachine.prize.game.modle.manager.UserManager;
import live.clawmachine.prize.game.ui.activity.BaseActivity;
import live.clawmachine.prize.game.ui.activity.MyOrderActivity;
import live.clawmachine.prize.game.ui.activity.SwDollsRoomActivity;
import live.clawmachine.prize.game.ui.activity.SwMainActivity;
import live.clawmachine.prize.game.ui.activity.SwMyCoinHistoryActivity;
import live.clawmachine.prize.game.ui.activity.SwPlayActivity;
import live.clawmachine.prize.game.ui.activity.SwRequestExpressActivity;
import live.clawmachine.prize.game.ui.activity.SwShareActivity;
import live.clawmachine.prize.game.ui.activity.SwWebActivity;
import live.clawmachine.prize.game.ui.widget.RoundedCornersTransformation;

public class CommonHelper {
    /**
     * Codes with no case, such as 0, 6, 7 or 15, fall out of the switch and do nothing. Codes 2
     * and 3 stop silently when toData is null or empty, while 5, 12 and 17 pass toData on
     * unchecked. Example: toCode 3 with toData "42" calls enterPlayRoom("42", activity).
     */
    public static void dispatchActivityInfo(BaseActivity activity,ActivityInfoEntity  entity){
        switch (entity.getToCode()){
            case 1: // 获取充值地址
                openRechargePage(activity);
                break;
            case 2:// 跳转商品
                if(entity.getToData() != null && !entity.getToData().isEmpty()){
                    openDollsRoom(entity.getToData());
                }

                break;
            case 3:// 跳转房间
                if(entity.getToData() != null && !entity.getToData().isEmpty()){
                    enterPlayRoom(entity.getToData(),activity);
                }
                break;
            case 4://打开分享页面
                openShareActivity(activity);
                break;
            case 5: // 打开指定页面
                // Cases 5 and 17 both open SwWebActivity with the entity's title and URL; they
                // differ only in the mode number, 0 here and 3 in openWebPageWithTitle.
                openWebPage(activity,entity.getTitle(),entity.getToData());
                break;
            case 8:
                emptyAction(activity,entity.getToData());
                break;
            case 9:
                // Selects tab 2 on the SwMainActivity instance found in ActivityStackManager's
                // stack before SwMainActivity is started, so the tab is already chosen when that
                // request is made; case 11 does the same with tab 1.
                SwMainActivity mainActivity =(SwMainActivity) ActivityStackManager.getInstance().findActivity(SwMainActivity.class);
                mainActivity.selectTab(2);
                activity.startActivity(new Intent(activity, SwMainActivity.class));
                break;
            case 10://充值记录
                activity.startActivity(new Intent(activity, SwMyCoinHistoryActivity.class));
                break;
            case 11:
                SwMainActivity mainActivity2 =(SwMainActivity) ActivityStackManager.getInstance().findActivity(SwMainActivity.class);
                mainActivity2.selectTab(1);
                activity.startActivity(new Intent(activity, SwMainActivity.class));
                break;
            case 12:// 打开指定的第三方页面
                openExternalLink(activity,entity.getToData());
                break;
            case 13:
                activity.startActivity(new Intent(activity, SwRequestExpressActivity.class));
                break;
            case 14:// 寄送订单
                activity.startActivity(new Intent(activity, MyOrderActivity.class));
                break;
            case 16:
                emptyAction(activity,"");
                break;
            case 17:// 打开指定页面2
                openWebPageWithTitle(activity,entity.getTitle(),entity.getToData());
                break;
        }
    }

    public static void openShareActivity(Context activity) {
        activity.startActivity(new Intent(activity,SwShareActivity.class));
    }

    public static void emptyAction(Activity activity, String toData) {
        // 暂无操作
    }

    /**
     * Fetches the machine for goodsId and opens its goods room. The goods bean is turned into
     * the DollItemEntity SwDollsRoomActivity reads by a JSON round trip. Errors are ignored, and
     * nothing opens for them or for an answer without goods.
     */
    public static void openDollsRoom(String goodsId){
        GameApi.getListMachine(goodsId, new ResultCallback() {
            @Override
            public void onSuccess(int code, String message, String data) {
                RoomListInfoEntity roomListInfoEntity = new Gson().fromJson(data, RoomListInfoEntity.class);
                RoomInfo.GoodsInfoBean roomInfo = roomListInfoEntity == null ? null : roomListInfoEntity.getGoodsArr();
                DollItemEntity toyInfo = roomInfo == null ? null : new Gson().fromJson(roomInfo.toJson(), DollItemEntity.class);
                if(toyInfo == null){
                    return;
                }
                    Intent intent = new Intent(AppContext.getInstance(), SwDollsRoomActivity.class);
                    // The intent is started from the application context, which is not an
                    // Activity, and Android requires FLAG_ACTIVITY_NEW_TASK in that case.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Bundle extras = new Bundle();
                    extras.putParcelable("data",toyInfo);
                    intent.putExtras(extras);
                    AppContext.getInstance().startActivity(intent);
            }

            @Override
            public void onError(int code, String error) {

            }
        });
    }


    /**
     * Returns true for null or empty input, or when splitting on ";" gives anything other than two
     * parts. "a;b" gives false, while "a" and "a;b;c" give true. Because split drops trailing
     * empty strings, "a;" gives one part and true, and ";b" gives two parts and false.
     */
    public static boolean isMalformedPair(String pair){
        if(TextUtils.isEmpty(pair)){
            return true;
        }
        String[] parts = pair.split(";");
        return parts.length != 2;
    }


    public static void openWebPage(Activity activity,String title,String url) {
        SwWebActivity.start(activity,0,title,url);
    }

    /**
     * The path is appended directly to GameConstants.serverUrl(), so that value must end with a
     * slash for the address to be well formed.
     */
    public static void openPrivacyPolicy(Activity activity) {
        SwWebActivity.start(activity, 0,activity.getResources().getString(R.string.rules_title), GameConstants.serverUrl() + "wap/privacy2.html");
    }

    public static String appendUserToken(String url){
        if(UserManager.getInstance().isLoggedIn() && !url.contains("t=")){
            if(url.contains("?")){
                url=url+"&t="+UserManager.getInstance().getAppToken();
            }else{
                url=url+"?t="+UserManager.getInstance().getAppToken();
            }
        }
        return url;
    }

    public static void showSoftInput(Context context, View focusView)
    {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null)
        {
            // Focus is requested first because the input method is shown for the focused view;
            // nothing happens if no InputMethodManager is returned.
            focusView.requestFocus();
            manager.showSoftInput(focusView,0);
        }
    }

    public static void loadImage(BaseActivity activity, String url, ImageView imageView)
    {
        // Skips the load for a finishing or destroyed activity, because Glide.with throws when
        // given a destroyed activity.
        if(activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().centerCrop().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
        com.bumptech.glide.Glide.with(activity).load(url).apply(options).into(imageView);
    }

    public static void openExternalLink(Activity activity,String url) {
        Intent action = new Intent();
        action.setAction("android.intent.action.VIEW");
        action.setData(Uri.parse(url));
        // Any exception from startActivity, such as when no installed app can handle the link, is
        // caught and shown as a short toast.
        try {
            activity.startActivity(action);
        } catch (Exception e) {
            Toast.makeText(activity, "暂不支持本功能", Toast.LENGTH_SHORT).show();
        }
    }

    public static void openWebPageWithTitle(Activity activity,String title,String url){
        SwWebActivity.start(activity,3,title,url);
    }


    /**
     * Opens SwWebActivity in mode 2 with the recharge title and UserManager's pay address.
     */
    public static void openRechargePage(Activity activity) {
        SwWebActivity.start(activity,2,activity.getResources().getString(R.string.title_recharge), UserManager.getInstance().getPayAddressOrDefault());
    }

    public static void enterPlayRoom(String roomId, BaseActivity activity){
        GameApi.getRoomInfo(roomId, new ResultCallback() {
            @Override
            public void onSuccess(int code, String message, String data) {
                // The callback can arrive after the caller has gone, so a finishing or destroyed
                // activity ends the flow without opening the room.
                if(activity.isDestroyed() || activity.isFinishing()){
                    return;
                }
                Logger.logWarn("ToysAdapter",data);
                if(!TextUtils.isEmpty(data)){
                    RoomInfo roomInfo = new  Gson().fromJson(data,RoomInfo.class);
                    if(roomInfo != null){
                        if(roomInfo.getGoodsInfo() != null){
                            // Preloads the goods preview image before SwPlayActivity starts, but
                            // only when the room has goods info.
                            ThemeUtils.preloadImage(roomInfo.getGoodsInfo().getPreview());
                        }
                        Intent intent = new Intent(AppContext.getInstance(),SwPlayActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Bundle extras = new Bundle();
                        // Passes the int from set to 1 and the parsed RoomInfo under room_info;
                        // like openDollsRoom, it starts the screen from the application context
                        // with NEW_TASK.
                        extras.putInt("from",1);
                        extras.putParcelable("room_info",roomInfo);
                        intent.putExtras(extras);
                        AppContext.getInstance().startActivity(intent);
                    }
                }else{
                    Logger.logWarn("ToysAdapter","get Room info error");
                }
            }

            @Override
            public void onError(int code, String error) {
                // The toast is posted to the main looper because a Toast needs a Looper thread;
                // its text depends on whether the network is connected. The warning log below runs
                // immediately on the callback's own thread.
                new Handler(AppContext.getInstance().getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if(!NetworkUtils.isNetworkConnected()){
                            Toast.makeText(AppContext.getInstance(), R.string.network_exception,Toast.LENGTH_SHORT).show();
                        }else{
                            Toast.makeText(AppContext.getInstance(), "获取数据失败,请稍后再试",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                Logger.logWarn("ToysAdapter",code +":"+ error);
            }
        });
    }

    /**
     * 将图片编码为PNG字节数组，可选择回收原图
     */
    public static byte[] compressBitmapToPng(Bitmap bmp,boolean isRecycle )
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 100 is passed, but PNG is lossless and ignores it. The bitmap is recycled only
        // after compress has written its bytes, so when isRecycle is true the caller must not use
        // bmp afterwards.
        bmp.compress(Bitmap.CompressFormat.PNG,100, baos);
        if (isRecycle){
            bmp.recycle();
        }
        byte[] data = baos.toByteArray();
        try {
            // Closing a ByteArrayOutputStream has no effect and the bytes are already copied, so
            // an exception here is only printed.
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Appends the current time in milliseconds with no separator, so any "?v=" must already be in
     * url. Example: url "img" at time 12345 gives "img12345", and a null url gives just "12345".
     */
    public static String appendTimestamp(String url){
        if( url == null){
            return String.valueOf(System.currentTimeMillis());
        }
        return url + System.currentTimeMillis();
    }

    /**
     * Takes any Context and does no finishing check, unlike the BaseActivity loaders; it rounds
     * all four corners with the given radius.
     */
    public static void loadRoundedImage(Context activity, String url, ImageView imageView, int radius){
        com.bumptech.glide.Glide.with(activity).load(url)
                .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.ALL)))
                .into(imageView);
    }

    public static void toggleSoftInput(Context context){
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Shows the keyboard when it is hidden and hides it when it is shown; HIDE_NOT_ALWAYS
        // leaves it up if it was shown with SHOW_FORCED.
        inputMethodManager.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static void hideSoftInput(Context context, View focusView)
    {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null)
        {
            // Uses focusView's window token, so the view must be attached to a window for the hide
            // request to take effect.
            manager.hideSoftInputFromWindow(focusView.getWindowToken(),0);
        }
    }

    public static void loadHeadImage(BaseActivity context,String imageUrl, ImageView imageView)
    {
        // The options are built before the guard; a failed load shows R.drawable.headimg, and
        // circleCrop makes the image round.
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().error(R.drawable.headimg).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).circleCrop();
        if(context == null || context.isFinishing() || context.isDestroyed()) {
            return;
        }
        com.bumptech.glide.Glide.with(context).load(imageUrl).apply(options).into(imageView);
    }


    public static void loadResourceImage(BaseActivity context,int resourceId, ImageView imageView)
    {
        if(context == null || context.isFinishing() || context.isDestroyed()) {
            return;
        }
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().centerCrop().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
        // Loads a drawable resource id instead of a URL, with the same center crop and disk
        // caching as loadImage.
        com.bumptech.glide.Glide.with(context).load(resourceId).apply(options).into(imageView);
    }


    /**
     * Splits the elapsed milliseconds into days, hours, minutes and seconds by repeated division
     * and subtraction; once a whole day has passed, only days are shown. Example: 3,725,000 ms
     * gives 1 hour, the remaining 125,000 gives 2 minutes, and the remaining 5,000 gives 5
     * seconds, so "1h 2min 5s ago"; 90,000,000 ms gives "1d ago". A difference under one second,
     * or a timestamp in the future, gives " ago".
     */
    public static String formatTimeAgo(long timestamp) {
        long now = System.currentTimeMillis();
        long diff = now - timestamp;

        long diffDays = diff / (1000 * 60 * 60 * 24);
        diff -= diffDays * (1000 * 60 * 60 * 24);
        long diffHours = diff / (1000 * 60 * 60);
        diff -= diffHours * (1000 * 60 * 60);
        long diffMinutes = diff / (1000 * 60);
        diff -= diffMinutes * (1000 * 60);
        long diffSeconds = diff / 1000;

        String timeAgo = "";
        if (diffDays > 0) {
            timeAgo += diffDays + "d";
        } else {
            if (diffHours > 0) {
                timeAgo += diffHours + "h";
            }
            if (diffMinutes > 0) {
                // Minutes and seconds carry a leading space, so without hours the result starts
                // with a space, as in " 3min ago".
                timeAgo += " " + diffMinutes + "min";
            }
            if (diffSeconds > 0) {
                timeAgo += " " + diffSeconds + "s";
            }
        }

        timeAgo += " ago";
        return timeAgo;
    }
}
