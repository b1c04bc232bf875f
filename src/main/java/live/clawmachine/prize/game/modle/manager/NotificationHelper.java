/*
 * Builds and posts system notifications and shows an in-app marquee banner. The two push paths
 * follow the same steps. They pick a channel-backed builder and fill the custom come-in layout
 * with a title, text, a large icon and an HH:mm time. They attach a PendingIntent that carries the
 * payload under "push_data" and post under id TYPE_PUSH. When a message names an image, Glide
 * loads it first and the post happens in its callback. A fixed app notification goes out under id
 * TYPE_APP, and every method reads the Context kept by the shared instance.
 */
package live.clawmachine.prize.game.modle.manager;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.umeng.message.entity.UMessage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import live.clawmachine.prize.game.R;
import live.clawmachine.prize.game.modle.entity.NotificationData;
import live.clawmachine.prize.game.receiver.push.PushMessage;
import live.clawmachine.prize.game.ui.activity.BaseActivity;
import live.clawmachine.prize.game.ui.activity.StartActivity;
import live.clawmachine.prize.game.ui.activity.SwMainActivity;
import live.clawmachine.prize.game.ui.widget.CircleImageView;
import live.clawmachine.prize.game.util.CommonUtils;
import live.clawmachine.prize.game.util.Logger;

public class NotificationHelper {

    /**
     * Holds the Context from the first getInstance call. It is used for system services,
     * resources, layouts and Glide in every method.
     */
    private Context context;

    /**
     * These ids are also the visible channel names on API 26 and above. Push messages and the app
     * notification go to separate channels.
     */
    public static final String PUSH_CHANNEL_ID = "PANDA2_PUSHCHANNEL";
    public static final String APP_CHANNEL_ID = "PANDA2_APPCHANNEL";
    /**
     * TYPE_PUSH and TYPE_APP double as the notify ids. Each push replaces the previous push
     * notification, while the app notification (id 1) sits beside it.
     */
    public static final int TYPE_PUSH = 0;
    public static final int TYPE_APP = 1;
    private static NotificationHelper instance;
    private static final String TAG = "e";

    private NotificationHelper(Context context) {
        this.context = context;
    }

    /**
     * Creates the one instance lazily under a class lock. The context passed on later calls is
     * ignored, so the first caller's context stays for as long as the class holds the instance.
     */
    public static NotificationHelper getInstance(Context context) {
        synchronized (NotificationHelper.class) {
            if (instance == null) {
                instance = new NotificationHelper(context);
            }
            return instance;
        }
    }

    /**
     * Routes by type. For TYPE_APP the message argument is not read and may be null. Any value
     * other than 0 or 1 only logs an error and posts nothing.
     */
    public void dispatch(int notificationType, UMessage message) {
        switch (notificationType) {
            case TYPE_PUSH:
                pushNotification(message);
                break;
            case TYPE_APP:
                postNotification(TYPE_APP, createAppNotification());
                break;
            default:
                Logger.logError(TAG, "Unknown type of notification!");
        }
    }

    /**
     * Posts under the given id. Posting again with the same id replaces the notification already
     * shown.
     */
    private void postNotification(int id, Notification notification) {
        NotificationManager nm =
                (NotificationManager) (context.getSystemService(Context.NOTIFICATION_SERVICE));
        nm.notify(id, notification);
    }

    /**
     * Builds a push notification from a UMessage, which must be non-null. A null or empty img
     * posts at once, with the app logo as the large icon and StartActivity as the tap target.
     * Otherwise the post waits for Glide to load img, and the tap target is SwMainActivity.
     */
    public void pushNotification(final UMessage message) {
        if (TextUtils.isEmpty(message.img)) {
            NotificationManager manager = (NotificationManager)
                    context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder builder;
            // Channels exist from API 26, and there the builder must name a channel.
            // createNotificationChannel runs on every post, and the platform accepts an id that
            // already exists. IMPORTANCE_DEFAULT lets the notification make sound.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel mChannel = new NotificationChannel(PUSH_CHANNEL_ID,
                        PUSH_CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT);
                mChannel.setLightColor(Color.GREEN);
                mChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                manager.createNotificationChannel(mChannel);
                builder = new NotificationCompat.Builder(context, PUSH_CHANNEL_ID);
            } else {
                builder = new NotificationCompat.Builder(context);
            }
            // Fills the custom layout. The same RemoteViews object is also assigned to contentView
            // after build.
            RemoteViews comeInViews = new RemoteViews(context.getPackageName(),
                    R.layout.panda_notification_come_in);
            comeInViews.setTextViewText(R.id.notification_title, message.title);
            comeInViews.setTextViewText(R.id.notification_text, message.text);
            comeInViews.setImageViewBitmap(
                    R.id.notification_large_icon,
                    BitmapFactory.decodeResource(context.getResources(),
                            R.mipmap.logo));
            // Shows the time of posting in 24-hour form, e.g. 14:05 for five past two in the
            // afternoon.
            comeInViews.setTextViewText(R.id.time_stamp,
                    new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date()));
            builder.setContent(comeInViews);
            builder.setAutoCancel(true);
            // The ticker is the text that accessibility services announce when the notification is
            // posted.
            builder.setTicker(message.ticker);
            // DEFAULT_ALL asks for the default sound, vibration and lights. On API 26 and above
            // the channel's settings govern these instead.
            builder.setDefaults(Notification.DEFAULT_ALL);
            // From API 21 the small icon is ic_small_icon. Older versions use the full logo.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder.setSmallIcon(R.mipmap.ic_small_icon);
            } else {
                builder.setSmallIcon(R.mipmap.logo);
            }
            builder.setTicker(message.ticker);
            Notification notification = builder.build();
            // Setting contentView after build makes the custom layout the collapsed view, whatever
            // the builder produced.
            notification.contentView = comeInViews;
            // Plain assignment replaces every flag that build() set and leaves only
            // FLAG_AUTO_CANCEL, so a tap removes the notification.
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            Intent intent = new Intent();
            intent.setClass(context, StartActivity.class);
            Bundle bundle = new Bundle();
            // The raw custom payload, which may be null, goes to the launched activity under the
            // key "push_data".
            bundle.putString("push_data", message.custom);
            intent.putExtras(bundle);
            // NEW_TASK lets the activity start from a notification outside any task. CLEAR_TOP
            // finishes the activities above an existing instance of the target.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // A random request code keeps PendingIntents apart. With FLAG_UPDATE_CURRENT, an equal
            // code and an equal intent would share one PendingIntent and take the newest extras.
            // Two draws of the same int are possible but rare.
            int requestCode = new Random().nextInt();
            // From API 31 every PendingIntent must state its mutability, so FLAG_IMMUTABLE is
            // required there.
            notification.contentIntent = PendingIntent.getActivity(
                    context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            manager.notify(TYPE_PUSH, notification);
        } else {
            // The notification is built once the large icon image has been loaded
            SimpleTarget<Drawable> target =
                    new SimpleTarget<Drawable>() {
                        // Runs on the main thread once Glide has the image. If loading fails, this
                        // is not called and nothing is posted. The steps mirror the text-only
                        // branch except for the icon and the target activity.
                        @Override
                        public void onResourceReady(
                                Drawable resource,
                                Transition<? super Drawable> transition) {
                            NotificationManager manager = (NotificationManager)
                                    context.getSystemService(Context.NOTIFICATION_SERVICE);
                            NotificationCompat.Builder builder;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                NotificationChannel mChannel = new NotificationChannel(PUSH_CHANNEL_ID,
                                        PUSH_CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT);
                                mChannel.setLightColor(Color.GREEN);
                                mChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                                manager.createNotificationChannel(mChannel);
                                builder = new NotificationCompat.Builder(context, PUSH_CHANNEL_ID);
                            } else {
                                builder = new NotificationCompat.Builder(context);
                            }
                            RemoteViews comeInViews = new RemoteViews(context.getPackageName(),
                                    R.layout.panda_notification_come_in);
                            comeInViews.setTextViewText(R.id.notification_title, message.title);
                            comeInViews.setTextViewText(R.id.notification_text, message.text);
                            // Assumes the loaded Drawable is a BitmapDrawable. Another Drawable
                            // type, such as an animated GIF, throws ClassCastException here.
                            comeInViews.setImageViewBitmap(
                                    R.id.notification_large_icon,
                                    ((BitmapDrawable) resource).getBitmap());
                            // The HH:mm stamp is taken when the image arrives, which can be later
                            // than when the push came in.
                            comeInViews.setTextViewText(R.id.time_stamp,
                                    new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date()));
                            builder.setContent(comeInViews);
                            builder.setAutoCancel(true);
                            builder.setTicker(message.ticker);
                            builder.setDefaults(Notification.DEFAULT_ALL);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                builder.setSmallIcon(R.mipmap.ic_small_icon);
                            } else {
                                builder.setSmallIcon(R.mipmap.logo);
                            }
                            builder.setTicker(message.ticker);
                            Notification notification = builder.build();
                            notification.contentView = comeInViews;
                            notification.flags = Notification.FLAG_AUTO_CANCEL;
                            Intent intent = new Intent();
                            // The tap here opens SwMainActivity, while the text-only branch opens
                            // StartActivity.
                            intent.setClass(context, SwMainActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("push_data", message.custom);
                            intent.putExtras(bundle);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            int requestCode = new Random().nextInt();
                            notification.contentIntent = PendingIntent.getActivity(
                                    context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                            manager.notify(TYPE_PUSH, notification);
                        }
                    };
            // Starts the load, and the notification appears only after onResourceReady runs. A
            // SimpleTarget made without a size asks Glide for the image at its original size.
            Glide.with(context).load(message.img).into(target);
        }
    }

    /**
     * Builds the fixed app notification on the app channel but does not post it. It uses the app
     * name as the title, string resources for the text and ticker, and the logo as the large icon.
     * A tap opens SwMainActivity without extras.
     */
    private Notification createAppNotification() {
        NotificationManager manger = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(APP_CHANNEL_ID,
                    APP_CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT);
            mChannel.setLightColor(Color.GREEN);
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            manger.createNotificationChannel(mChannel);
            builder = new NotificationCompat.Builder(context, APP_CHANNEL_ID);
        } else {
            builder = new NotificationCompat.Builder(context);
        }
        RemoteViews comeInViews = new RemoteViews(context.getPackageName(),
                R.layout.panda_notification_come_in);
        comeInViews.setImageViewBitmap(R.id.notification_large_icon,
                BitmapFactory.decodeResource(context.getResources(),
                        R.mipmap.logo));
        comeInViews.setTextViewText(R.id.time_stamp,
                new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date()));
        comeInViews.setTextViewText(R.id.notification_title, context.getString(R.string.app_name));
        comeInViews.setTextViewText(R.id.notification_text,
                context.getString(R.string.notification_come_in_content));
        builder.setContent(comeInViews);
        builder.setAutoCancel(true);
        builder.setTicker(context.getString(R.string.notification_come_in_ticker));
        builder.setDefaults(Notification.DEFAULT_ALL);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setSmallIcon(R.mipmap.ic_small_icon);
        } else {
            builder.setSmallIcon(R.mipmap.logo);
        }
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every app
        // notification. The intent has no extras, so an update changes nothing.
        Intent intent = new Intent(context, SwMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        builder.setContentIntent(PendingIntent.getActivity(context,
                0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        // Unlike the push notifications, the flags stay as the builder set them, which includes
        // auto-cancel from setAutoCancel(true).
        Notification notification = builder.build();
        notification.contentView = comeInViews;
        return notification;
    }

    /**
     * Fills marqueeLayout with one view per message item, slides it in from the left, and after
     * 4000 ms slides it out and hides it. It touches views, so it must run on the UI thread. data,
     * its data bean and its message list must be non-null. An empty list still shows the empty
     * layout for the 4000 ms.
     */
    public void showMarquee(final BaseActivity activity,
                             NotificationData data,
                             final LinearLayout marqueeLayout) {
        // Leaves the layout untouched when the activity is destroyed or finishing, so no views or
        // Glide requests are made for it.
        if (activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        // Removes the previous marquee's views and keeps the layout hidden until the new row is
        // built.
        marqueeLayout.removeAllViews();
        marqueeLayout.setVisibility(View.GONE);
        for (int i = 0; i < data.getData().getMessage().size(); i++) {
            NotificationData.DataBean.MessageBean item = data.getData().getMessage().get(i);
            int marginLeft = 0, marginRight = 0;
            // Margins are in dp: the first item gets 8 left, the last gets 2 left and 8 right, and
            // the others get 2 left. Three items give (8,0), (2,0), (2,8). With a single item only
            // this first branch runs, so it gets 8 left and no right margin.
            if (i == 0) {
                marginLeft = CommonUtils.dp2px(8f);
            } else if (i == data.getData().getMessage().size() - 1) {
                marginLeft = CommonUtils.dp2px(2f);
                marginRight = CommonUtils.dp2px(8f);
            } else {
                marginLeft = CommonUtils.dp2px(2f);
            }
            // 0: text, 1: avatar, 2: picture
            switch (item.getType()) {
                case 0:
                    // The text is white, 14sp and on one line, wrapped by the layout and centred
                    // vertically.
                    TextView textView = new TextView(activity);
                    textView.setText(item.getContent());
                    textView.setTextColor(activity.getResources().getColor(R.color.colorWhite));
                    textView.setTextSize(14.0F);
                    textView.setSingleLine(true);
                    LinearLayout.LayoutParams textParams =
                            new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                    textParams.gravity = Gravity.CENTER_VERTICAL;
                    textParams.setMargins(marginLeft, 0, marginRight, 0);
                    marqueeLayout.addView(textView, textParams);
                    break;
                case 1:
                    // The preload starts fetching the image into Glide's caches ahead of the
                    // into() call below. The avatar is drawn as a 25 dp circle.
                    Glide.with(activity.getApplicationContext())
                            .load(item.getContent()).preload();
                    CircleImageView avatarView = new CircleImageView(activity);
                    LinearLayout.LayoutParams avatarParams =
                            new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                    avatarParams.height = CommonUtils.dp2px(25f);
                    avatarParams.width = CommonUtils.dp2px(25f);
                    avatarParams.setMargins(marginLeft, 0, marginRight, 0);
                    avatarParams.gravity = Gravity.CENTER_VERTICAL;
                    marqueeLayout.addView(avatarView, avatarParams);
                    Glide.with(activity.getApplicationContext())
                            .load(item.getContent()).into(avatarView);
                    break;
                case 2:
                    // Works like the avatar case but with a plain 25 dp ImageView and the
                    // Application as Glide's context. Item types other than 0, 1 and 2 add no view
                    // and are skipped.
                    Glide
                            .with(activity.getApplication())
                            .load(item.getContent()).preload();
                    ImageView contentView = new ImageView(activity);
                    LinearLayout.LayoutParams contentParams =
                            new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                    contentParams.setMargins(marginLeft, 0, marginRight, 0);
                    contentParams.height = CommonUtils.dp2px(25f);
                    contentParams.width = CommonUtils.dp2px(25f);
                    contentParams.gravity = Gravity.CENTER_VERTICAL;
                    marqueeLayout.addView(contentView, contentParams);
                    Glide
                            .with(activity.getApplication())
                            .load(item.getContent()).into(contentView);
                    break;
            }
        }

        if (activity.isDestroyed() || activity.isFinishing()) {
            return;
        }

        // The in_left animation plays as the layout becomes visible.
        marqueeLayout.startAnimation(AnimationUtils.loadAnimation(
                activity.getApplicationContext(), R.anim.in_left));
        marqueeLayout.setVisibility(View.VISIBLE);
        // After 4000 ms this plays out_left and hides the layout, unless the activity is gone by
        // then. Runnables from earlier calls are not removed. One left from a previous call can
        // hide a newer marquee before that marquee's own 4000 ms end.
        marqueeLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (activity.isDestroyed() || activity.isFinishing()) {
                    return;
                }
                marqueeLayout.startAnimation(AnimationUtils.loadAnimation(
                        activity.getApplicationContext(), R.anim.out_left));
                marqueeLayout.setVisibility(View.GONE);
            }
        }, 4000);
    }

    /**
     * Same flow as pushNotification, but for PushMessage. The url field chooses the image path,
     * body is the text, ticker is the ticker, and extra goes under "push_data". Both paths open
     * StartActivity and post with id TYPE_PUSH, so this replaces any notification from
     * pushNotification.
     */
    public void showReceivedPush(final PushMessage message) {
        if (TextUtils.isEmpty(message.url)) {
            NotificationManager manager = (NotificationManager)
                    context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder builder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel mChannel = new NotificationChannel(PUSH_CHANNEL_ID,
                        PUSH_CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT);
                mChannel.setLightColor(Color.GREEN);
                mChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                manager.createNotificationChannel(mChannel);
                builder = new NotificationCompat.Builder(context, PUSH_CHANNEL_ID);
            } else {
                builder = new NotificationCompat.Builder(context);
            }
            RemoteViews comeInViews = new RemoteViews(context.getPackageName(),
                    R.layout.panda_notification_come_in);
            comeInViews.setTextViewText(R.id.notification_title, message.title);
            comeInViews.setTextViewText(R.id.notification_text, message.body);
            comeInViews.setImageViewBitmap(
                    R.id.notification_large_icon,
                    BitmapFactory.decodeResource(context.getResources(),
                            R.mipmap.logo));
            comeInViews.setTextViewText(R.id.time_stamp,
                    new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date()));
            builder.setContent(comeInViews);
            builder.setAutoCancel(true);
            builder.setTicker(message.ticker);
            builder.setDefaults(Notification.DEFAULT_ALL);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder.setSmallIcon(R.mipmap.ic_small_icon);
            } else {
                builder.setSmallIcon(R.mipmap.logo);
            }
            builder.setTicker(message.ticker);
            Notification notification = builder.build();
            notification.contentView = comeInViews;
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            Intent intent = new Intent();
            intent.setClass(context, StartActivity.class);
            Bundle bundle = new Bundle();
            // extra may be null. The activity then finds a null string under "push_data".
            bundle.putString("push_data", message.extra);
            intent.putExtras(bundle);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            int requestCode = new Random().nextInt();
            notification.contentIntent = PendingIntent.getActivity(
                    context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            manager.notify(TYPE_PUSH, notification);
        } else {
            // The notification is built once the large icon image has been loaded
            SimpleTarget<Drawable> target =
                    new SimpleTarget<Drawable>() {
                        // As in pushNotification, a failed load posts nothing, and the Drawable
                        // must be a BitmapDrawable for the cast below.
                        @Override
                        public void onResourceReady(
                                Drawable resource,
                                Transition<? super Drawable> transition) {
                            NotificationManager manager = (NotificationManager)
                                    context.getSystemService(Context.NOTIFICATION_SERVICE);
                            NotificationCompat.Builder builder;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                NotificationChannel mChannel = new NotificationChannel(PUSH_CHANNEL_ID,
                                        PUSH_CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT);
                                mChannel.setLightColor(Color.GREEN);
                                mChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                                manager.createNotificationChannel(mChannel);
                                builder = new NotificationCompat.Builder(context, PUSH_CHANNEL_ID);
                            } else {
                                builder = new NotificationCompat.Builder(context);
                            }
                            RemoteViews comeInViews = new RemoteViews(context.getPackageName(),
                                    R.layout.panda_notification_come_in);
                            comeInViews.setTextViewText(R.id.notification_title, message.title);
                            comeInViews.setTextViewText(R.id.notification_text, message.body);
                            comeInViews.setImageViewBitmap(
                                    R.id.notification_large_icon,
                                    ((BitmapDrawable) resource).getBitmap());
                            comeInViews.setTextViewText(R.id.time_stamp,
                                    new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date()));
                            builder.setContent(comeInViews);
                            builder.setAutoCancel(true);
                            builder.setTicker(message.ticker);
                            builder.setDefaults(Notification.DEFAULT_ALL);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                builder.setSmallIcon(R.mipmap.ic_small_icon);
                            } else {
                                builder.setSmallIcon(R.mipmap.logo);
                            }
                            builder.setTicker(message.ticker);
                            Notification notification = builder.build();
                            notification.contentView = comeInViews;
                            notification.flags = Notification.FLAG_AUTO_CANCEL;
                            Intent intent = new Intent();
                            // Unlike the image path of pushNotification, this path opens
                            // StartActivity.
                            intent.setClass(context, StartActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("push_data", message.extra);
                            intent.putExtras(bundle);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            int requestCode = new Random().nextInt();
                            notification.contentIntent = PendingIntent.getActivity(
                                    context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                            manager.notify(TYPE_PUSH, notification);
                        }
                    };
            // Both paths post under TYPE_PUSH. If a text-only push is posted while this load runs,
            // it is replaced when this callback fires.
            Glide.with(context).load(message.url).into(target);
        }
    }

}
