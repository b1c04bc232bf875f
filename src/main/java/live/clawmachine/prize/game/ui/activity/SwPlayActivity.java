/*
 * Runs one claw-machine room screen: it streams a machine camera with TXLivePlayer, shows queue,
 * watcher and prize details, and drives a timed round of remote claw control. initViews sizes the
 * layout, creates the player, binds listeners and loads sounds. onResume announces the user to the
 * room over WSManager and, depending on fromType, may start a round at once. startPlayRequest asks
 * GameApi for a queue slot and, at position 0, sends a gameInit pack; server pushes arrive in
 * onWsEvent, where userList updates the shared queue state and game actions go to
 * handleGameResult. The OrderInfoEntity stored on gameInitOK supplies the room, device code and
 * token that every later control pack carries, until the countdown or the go button sends the
 * final grab.
 */
package live.clawmachine.prize.game.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveBase;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.ScheduledExecutorService;

import live.clawmachine.prize.game.AppContext;
import live.clawmachine.prize.game.R;
import live.clawmachine.prize.game.foreground.Callback;
import live.clawmachine.prize.game.util.CommonHelper;
import live.clawmachine.prize.game.util.CommonUtils;
import live.clawmachine.prize.game.util.Logger;
import live.clawmachine.prize.game.util.ThemeUtils;
import live.clawmachine.prize.game.modle.entity.ActivityInfoEntity;
import live.clawmachine.prize.game.modle.entity.CatchResultEntity;
import live.clawmachine.prize.game.modle.entity.ControlPack;
import live.clawmachine.prize.game.modle.entity.HeadPackEntity;
import live.clawmachine.prize.game.modle.entity.HomeNotification;
import live.clawmachine.prize.game.modle.entity.NotificationData;
import live.clawmachine.prize.game.modle.entity.OrderInfoEntity;
import live.clawmachine.prize.game.modle.entity.PlayGameResponseInfoEntity;
import live.clawmachine.prize.game.modle.entity.PlayerShowListEntity;
import live.clawmachine.prize.game.modle.entity.QueueInfoEntity;
import live.clawmachine.prize.game.modle.entity.QueueOkInfoEntity;
import live.clawmachine.prize.game.modle.entity.RoomArrInfo;
import live.clawmachine.prize.game.modle.entity.RoomInfo;
import live.clawmachine.prize.game.modle.entity.UserEntitiy;
import live.clawmachine.prize.game.modle.entity.WsPack;
import live.clawmachine.prize.game.modle.http.ResultCallback;
import live.clawmachine.prize.game.modle.http.GameApi;
import live.clawmachine.prize.game.modle.manager.AnalyticsReporter;
import live.clawmachine.prize.game.modle.manager.WSManager;
import live.clawmachine.prize.game.modle.manager.NotificationHelper;
import live.clawmachine.prize.game.modle.manager.AppPreferences;
import live.clawmachine.prize.game.modle.manager.UserManager;
import live.clawmachine.prize.game.ui.adapter.PlayAdditionalInfoPagerAdapter;
import live.clawmachine.prize.game.ui.fragment.PlayerShowDialogFragment;
import live.clawmachine.prize.game.ui.fragment.QueueDialogFragment;
import live.clawmachine.prize.game.ui.fragment.SwCatchResultDialogFragment;
import live.clawmachine.prize.game.ui.fragment.SwDollCatchRecordFragment;
import live.clawmachine.prize.game.ui.fragment.SwDollDetailImagesFragment;
import live.clawmachine.prize.game.ui.fragment.SwHomeActivityDialogFragment;
import live.clawmachine.prize.game.ui.widget.UserIDView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Besides click handling, it receives user changes (onUserChanged), WebSocket pushes (onWsEvent)
 * and host calls from the queue dialog and child fragments (play, getRoomId, execute, release),
 * all on the activity's own state.
 */
public class SwPlayActivity extends BaseActivity implements View.OnClickListener, UserManager.UserListener, Callback, WSManager.WsEventListener, QueueDialogFragment.PlayHost {

    private static final String TAG = SwPlayActivity.class.getSimpleName();


    /**
     * Entry modes read from EXTRA_FROM in initFromIntent. onResume starts a round for FROM_RETRY
     * and FROM_PRIZE, resends gameInit without the queue check for FROM_ERROR, and does nothing
     * extra for FROM_ENTER.
     */
    public static final int FROM_ENTER = 1;

    public static final int FROM_RETRY = 2;

    public static final int FROM_PRIZE = 3;

    public static final int FROM_ERROR = 4;


    /**
     * Root content frame; addNotificationViews adds the two marquee views on top of the inflated
     * layout here.
     */
    @Bind(android.R.id.content)
    FrameLayout mContent;

    @Bind(R.id.additional_info)
    RelativeLayout mAdditionalInfo;

    @Bind(R.id.view_pager)
    ViewPager mAdditionalViewPager;

    @Bind(R.id.tabs)
    TabLayout mTabs;

    @Bind(R.id.freeplays_layout)
    RelativeLayout mFreePlaysLayout;

    @Bind(R.id.freeplays_number)
    TextView mFreePlaysNumber;

    /**
     * mPlaying and mPlaying2 are the control panels. When both are GONE the page counts as outside
     * a round, which refreshQueueInfo and updateFreePlays rely on.
     */
    @Bind(R.id.playing)
    LinearLayout mPlaying;

    @Bind(R.id.playing2)
    RelativeLayout mPlaying2;

    /**
     * Shows the two-way machine instruction image; its close button appears only 8 seconds after
     * showTwocatchPreview runs.
     */
    @Bind(R.id.room_twocatch_gif)
    ImageView mGoodsGif;

    @Bind(R.id.room_twocatch_close)
    ImageView mGoodsGifClose;

    @Bind(R.id.back_button)
    ImageButton mBackButton;

    @Bind(R.id.playing_content)
    TextView mPlayingContent;

    @Bind(R.id.preview_layout)
    LinearLayout mPreviewLayout;

    @Bind(R.id.preview_layout_bg)
    RelativeLayout mPreviewBg;

    @Bind(R.id.preview_tv)
    TextView mPreviewText;

    @Bind(R.id.room_goods)
    ImageView mGoodsImg;

    @Bind(R.id.preview_twocatch_layout)
    RelativeLayout mPreviewTwocatchLayout;

    @Bind(R.id.vip_layout_gif)
    ImageView mVipGif;

    @Bind(R.id.vip_logo)
    ImageView mVipLogo;

    /**
     * Seconds left in the round; shown by startCountdown and hidden by stopCountdown.
     */
    @Bind(R.id.counter)
    TextView mPlayCounter;

    @Bind(R.id.video_view)
    TXCloudVideoView mVideoView;

    @Bind(R.id.scroll_view)
    NestedScrollView mScrollView;

    @Bind(R.id.video_layout)
    RelativeLayout mVideoLayout;

    /**
     * Overlay shown while the stream buffers or after a camera switch; the PLAY_EVT_PLAY_BEGIN
     * event hides it.
     */
    @Bind(R.id.loading)
    RelativeLayout mLoading;

    @Bind(R.id.user_id_view)
    UserIDView mUserIdView;

    @Bind(R.id.member_count)
    TextView mMemberCount;

    @Bind(R.id.room_member_1)
    ImageView mMember1;

    @Bind(R.id.room_member_2)
    ImageView mMember2;

    @Bind(R.id.room_member_3)
    ImageView mMember3;

    @Bind(R.id.price)
    TextView mPrice;

    @Bind(R.id.waiting)
    RelativeLayout mWaiting;

    @Bind(R.id.waiting_vip)
    ImageView mWaitingVip;

    @Bind(R.id.queue_info)
    TextView mQueueInfo;

    /**
     * Its click listener changes: updateQueueButton binds a cancel-booking listener while queued,
     * and resetRoomStat puts this activity back as the listener.
     */
    @Bind(R.id.to_play)
    ImageView mPlayButton;

    @Bind(R.id.to_charge)
    TextView mToCharge;

    @Bind(R.id.balance)
    TextView mBalance;

    /**
     * Price, balance and recharge area; hidden during a round and brought to the front again when
     * a result arrives.
     */
    @Bind(R.id.money_info)
    RelativeLayout mMoneyInfoLayout;

    @Bind(R.id.go)
    ImageView mGoButton;

    @Bind(R.id.playing_member)
    ImageView mPlayingMemberIcon;

    @Bind(R.id.playing_member_nick_name)
    TextView mPlayingMemberNickName;

    /**
     * 播放时玩家数据显示布局
     */
    @Bind(R.id.playing_member_layout)
    RelativeLayout mPlayingLayout;

    @Bind(R.id.control_up)
    ImageView mUpButton;

    @Bind(R.id.control_left)
    ImageView mLeftButton;

    @Bind(R.id.control_down)
    ImageView mDownButton;

    @Bind(R.id.control_right)
    ImageView mRightButton;

    @Bind(R.id.controltwo_up)
    ImageView mTwoControlUpButton;

    @Bind(R.id.controltwo_right)
    ImageView mTwoControlRightButton;

    /**
     * Shown after the up button is released on a two-way machine, while the claw finishes its
     * move.
     */
    @Bind(R.id.controltwo_loading)
    LinearLayout mTwoControlLoadingLayout;

    @Bind(R.id.controltwo_loading_iv)
    ImageView mTwoControlLoading;

    @Bind(R.id.player)
    RelativeLayout mPlayerViewContainer;

    /**
     * Overlay over the video whose height adjustPlayerLayout sets; it takes focus when a round
     * starts.
     */
    @Bind(R.id.player_mask_layout)
    RelativeLayout mPlayerMaskLayout;

    /**
     * Hidden in initFromIntent together with cameraLocked, so the user cannot switch cameras from
     * this screen.
     */
    @Bind(R.id.change_cam)
    ImageView mChangeButton;

    @Bind(R.id.show_btn)
    ImageView mShowBtn;

    @Bind(R.id.tv_machine_time)
    TextView tvMachineTime;

    @Bind(R.id.btn_play_info)
    TextView tvPlayBtnInfo;

    /**
     * Created for each round by startCountdown and set to null by stopCountdown, so a null value
     * means no round timer is running.
     */
    private CountDownTimer gameCountDown;

    /**
     * Replaced on every result push; its retry listener differs per result kind.
     */
    private SwCatchResultDialogFragment catchResultDialog;

    /**
     * Filled by loadNotifications, which skips entries the list already contains according to
     * HomeNotification.equals.
     */
    private List<HomeNotification> notifications;

    /**
     * Target view for "broadcast" marquee pushes in onWsEvent.
     */
    private LinearLayout leftNotification;

    private LinearLayout rightNotification;

    //从哪里点击进来游戏的
    private int fromType;

    @Bind(R.id.vip_layout_btn)
    LinearLayout vipLayout;

    /**
     * Created in adjustPlayerLayout, which initFromIntent calls, so it exists before
     * startLivePlayback or switchCamera can run.
     */
    TXLivePlayer livePlayer;

    private PlayAdditionalInfoPagerAdapter pagerAdapter;

    private SwDollDetailImagesFragment detailImagesFragment;

    private SwDollCatchRecordFragment catchRecordFragment;

    public static final String EXTRA_FROM = "from";

    public static final String EXTRA_ROOM_INFO = "room_info";

    private int notificationIndex;

    private ArrayList<String> goodsImages;

    /**
     * True while the preview card is sliding in or holding on screen, and again after it has been
     * hidden; hidePreviewIfShown acts only when it is false.
     */
    private boolean previewShowing;

    /**
     * Set once the stream reports PLAY_EVT_PLAY_BEGIN; the preview is hidden only after this and
     * the preview hold time both have passed.
     */
    private boolean videoReady;

    /**
     * Created lazily on the first show-button click and reused afterwards.
     */
    PlayerShowDialogFragment playerShowDialog;

    private SoundPool soundPool;

    // 前进中的标志
    private boolean goPressed;

    /**
     * True between a control button's ACTION_DOWN and its ACTION_UP; controlHandler drops queued
     * move messages once it turns false.
     */
    private boolean controlHeld = true;

    private boolean notifyEnabled = true;

    /**
     * Latest userList push for this machine, or null before the first one; refreshQueueInfo treats
     * null as nobody playing.
     */
    private RoomArrInfo roomArrInfo = null;

    /**
     * Set by handleGameResult on any game push, so the delayed hide in scheduleLoadingHide leaves
     * the wait dialog to the result handling.
     */
    private boolean resultReceived = false;

    /**
     * Allows only one automatic camera switch per activity after a read/write failure.
     */
    private boolean cameraSwitched;

    private int pendingPlayCount;

    private MediaPlayer bgMusic = null;

    /**
     * Maps keys 11 to 14 to the sample ids returned by SoundPool.load; playSound expects the
     * sample id, so callers look it up here first.
     */
    private HashMap<Integer, Integer> soundIds = new HashMap<>();

    /**
     * Values of controlState for two-way machines: STATE_IDLE (0) after the claw sequence ends, 1
     * when a round starts, 2 while right is held, 3 after right is released, and STATE_ACTIVE (4)
     * while up is held.
     */
    private static final int STATE_IDLE = 0;

    private static final int STATE_ACTIVE = 4;

    private static final int STATE_WAIT = 5;

    private static final int STATE_DONE = 9;

    private int controlState;

    /**
     * Key of the clip loaded from raw/go, played on grab and when a two-way sequence ends.
     */
    private static final int SOUND_GO_ID = 12;

    private static final String CONTROL_LEFT = "left";

    //相机切换
    private int cameraIndex = 0;
    private boolean cameraLocked;
    private static final String CAMERA_FRONT = "front";
    private static final String CAMERA_RIGHT = "right";
    private static final String CAMERA_TOP = "top";

    private static final String CONTROL_RIGHT = "right";

    /**
     * On two-way machines, stop1 follows a right move and stop2 follows an up move, both in the
     * touch handler and in sendStopSequence.
     */
    private static final String CONTROL_STOP1 = "stop1";

    private static final String CONTROL_UP = "up";

    private static final String CONTROL_STOP2 = "stop2";

    private static final String CONTROL_DOWN = "down";

    private static final String CONTROL_GO = "go";

    private static final String CONTROL_STOP = "stop";

    private static final int PREVIEW_DELAY_MS = 500;

    /**
     * Minimum gap between two accepted move commands, enforced by canControl.
     */
    private static final int CONTROL_DEBOUNCE_MS = 350;

    private int playAttempts;

    private long lastSyncTime;

    private long lastControlTime;

    private int lastPlayState;

    private long lastSeenTime;

    private int retryCount;

    //实体对象（queueInfo或者是orderInfo）
    private Object pendingEntity;

    private RoomInfo roomInfo;

    private RoomInfo.MachineInfoBean.CameraBean currentCamera;

    /**
     * Last room stat returned by cancelGame; resetRoomStat builds its own stat object instead of
     * using this one.
     */
    private RoomInfo.RoomInfoBean.RoomStatBean roomStat;

    /**
     * Shut down and set to null by cancelScheduler and controlHandler, so a null value means
     * nothing is scheduled.
     */
    private ScheduledExecutorService scheduler;

    /**
     * One listener shared by all six direction buttons; it tells them apart by view id.
     */
    private View.OnTouchListener controlTouchListener;

    /**
     * Set when the player-show list for this goods item is non-empty; updateShowButton only
     * changes the button while it is true.
     */
    boolean hasPlayerShow;

    /**
     * Shows the activity popup after a round ends, when the current config is not a global popup
     * and its time list still has entries.
     */
    private void showActivityPopupIfDue() {
        if (AppContext.getInstance().newActivityConfig != null && !AppContext.getInstance().newActivityConfig.isGlobalPopup()) {
            if (AppContext.getInstance().newActivityConfig.getTime().size() != 0) {
                // 检查是否该显示弹窗
                if (System.currentTimeMillis() - AppContext.getInstance().newActivityConfig.getStartTime() >= AppContext.getInstance().newActivityConfig.getTime().get(0) * 1000) {
                    GameApi.getNewPopupActivity(new ResultCallback() {
                        @Override
                        public void onSuccess(int code, String msg, String data) {
                            List<Long> time = AppContext.getInstance().newActivityConfig.getTime();
                            // Dropping the head consumes this threshold so the next result waits
                            // for the following entry; it is removed only on success, so a failed
                            // request is tried again after the next round.
                            time.remove(0);
                            AppContext.getInstance().newActivityConfig.setTime(time);
                            ActivityInfoEntity entity = new Gson().fromJson(data, ActivityInfoEntity.class);

                            SwHomeActivityDialogFragment dialog = SwHomeActivityDialogFragment.newInstance(entity);
                            dialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);

                            // The request can finish after the user has left the room, so the
                            // dialog is added only to a live activity.
                            if (!isDestroyed() && !isFinishing() && !dialog.isAdded()) {
                                getSupportFragmentManager().beginTransaction().add(dialog, "new_pop").commitAllowingStateLoss();
                            }
                        }

                        @Override
                        public void onError(int code, String error) {
                        }
                    });
                }
            }
        }
    }
    /**
     * Moves to the next camera and restarts the stream. With three cameras, index 2 becomes 3,
     * equals the list size and wraps to 0. It returns at once while cameraLocked is true, and the
     * automatic switch after a read/write failure goes through the same check.
     */
    private void switchCamera() {
        if (cameraLocked) return;

        cameraIndex++;
        if (cameraIndex == roomInfo.getMachineInfo().getCamera().size()) {
            cameraIndex = 0;
        }

        currentCamera = roomInfo.getMachineInfo().getCamera().get(cameraIndex);

        Logger.logWarn(TAG, "Current camera:" + currentCamera.getLocation()+"--->"+currentCamera.getLive());

        startLivePlayback();

        // Shown after the new stream starts; the PLAY_EVT_PLAY_BEGIN event of that stream hides it
        // again.
        mLoading.setVisibility(View.VISIBLE);
        Logger.logError(TAG, "Camera changed!");
    }
    private void applyThemeColors() {
        mWaiting.setBackgroundColor(ThemeUtils.getThemeStatusColor());
        mVideoLayout.setBackgroundColor(ThemeUtils.getThemeStatusColor());
        mAdditionalInfo.setBackgroundColor(ThemeUtils.getThemeStatusColor());
        mPlaying.setBackgroundColor(ThemeUtils.getThemeStatusColor());
    }

    /**
     * Rejects commands within CONTROL_DEBOUNCE_MS of the last accepted one. With the last accepted
     * at 1000 ms, a press at 1200 ms is rejected and one at 1400 ms is accepted and becomes the
     * new reference; rejected presses do not move the reference.
     */
    private boolean canControl() {
        long now = System.currentTimeMillis();

        if (now - lastControlTime < CONTROL_DEBOUNCE_MS) return false;

        lastControlTime = System.currentTimeMillis();
        return true;
    }

    /**
     * Hides the player row when the socket is down; it never shows the row, which
     * updateRoomMembers and onWsEvent do.
     */
    private void updatePlayingVisibility() {
        if (!WSManager.getInstance().isConnected()) {
            mPlayingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Consumes every touch on the scroll view so the page cannot scroll while the user steers the
     * claw; unlockScrollView removes the listener when a result arrives.
     */
    private void lockScrollView() {
        mScrollView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    private void unlockScrollView() {
        mScrollView.setOnTouchListener(null);
    }

    /**
     * 重置排队状态
     */
    private void resetRoomStat() {
        RoomInfo.RoomInfoBean.RoomStatBean roomStat = new RoomInfo.RoomInfoBean.RoomStatBean();
        roomStat.setStatus(0);
        roomStat.setMyQueuingIndex(-1);
        roomStat.setQueuingNumber(0);
        roomInfo.getRoomInfo().setRoomStat(roomStat);
        refreshQueueInfo();
        mPlayButton.setOnClickListener(this);
    }

    /**
     * The free-play badge needs free_grab above 0 and both control panels GONE; during a round it
     * stays hidden even with free plays left.
     */
    private void updateFreePlays() {
        if (UserManager.getInstance().getUser().free_grab > 0) {
            mFreePlaysLayout.setVisibility(View.VISIBLE);
            mFreePlaysNumber.setText(UserManager.getInstance().getUser().free_grab + "");
            // 游戏中隐藏
            if (mPlaying.getVisibility() == View.GONE && mPlaying2.getVisibility() == View.GONE) {
                mFreePlaysLayout.setVisibility(View.VISIBLE);
            } else {
                mFreePlaysLayout.setVisibility(View.GONE);
            }
        } else {
            mFreePlaysLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Redraws the current player and the watcher avatars from roomArrInfo. A game user uid of 0
     * means nobody is playing.
     */
    private void updateRoomMembers() {
        if (isDestroyed()) return; // 如果视图已销毁，则直接返回
        if (roomArrInfo == null) return; // 如果数据为空，则直接返回
        if (isFinishing()) return; // 如果页面已finish，则直接返回

        // 正在游戏的用户（有数据就显示，没有数据就不显示）
        if (roomArrInfo.getGameUser().getUid() != 0) {
            // 仅在WebSocket连接时显示
            if (WSManager.getInstance().isConnected()) {
                mPlayingLayout.setVisibility(View.VISIBLE);
            } else {
                mPlayingLayout.setVisibility(View.GONE);
            }
            CommonHelper.loadHeadImage(SwPlayActivity.this, roomArrInfo.getGameUser().getAvatar(), mPlayingMemberIcon);
            mPlayingMemberNickName.setText(roomArrInfo.getGameUser().getNickname());
        } else {
            mPlayingLayout.setVisibility(View.GONE);
        }

        // 观察团数量
        mMemberCount.setText(String.format(Locale.getDefault(), getString(R.string.room_member_count), String.valueOf(roomArrInfo.getUserList().size())));
        // 观察团用户头像
        mMember1.setVisibility(View.GONE);
        mMember2.setVisibility(View.GONE);
        mMember3.setVisibility(View.GONE);
        for (int i = 0; i < roomArrInfo.getUserList().size(); i++) {
            switch (i) {
                case 0:
                    mMember1.setVisibility(View.VISIBLE);
                    CommonHelper.loadHeadImage(SwPlayActivity.this, roomArrInfo.getUserList().get(i).getAvatar(), mMember1);
                    break;
                case 1:
                    CommonHelper.loadHeadImage(SwPlayActivity.this, roomArrInfo.getUserList().get(i).getAvatar(), mMember2);
                    mMember2.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    mMember3.setVisibility(View.VISIBLE);
                    CommonHelper.loadHeadImage(SwPlayActivity.this, roomArrInfo.getUserList().get(i).getAvatar(), mMember3);
                    break;
            }
        }
    }

    /**
     * 刷新队列信息
     */
    private void refreshQueueInfo() {
        if (mPlaying.getVisibility() == View.GONE && mPlaying2.getVisibility() == View.GONE) { // 不在游戏中
            mWaiting.setVisibility(View.VISIBLE);
        } else {
            mWaiting.setVisibility(View.GONE);
        }
        // 是否需要排队（根据队列数量判断）
        if (roomInfo.getRoomInfo().getRoomStat().getQueuingNumber() <= 0) {
            // 是否正在游戏另外的人（根据roomArr的内容判断）
            if (roomArrInfo == null) {
                tvPlayBtnInfo.setText(R.string.start_play);
                mQueueInfo.setVisibility(View.GONE);
            } else {
                if (roomArrInfo.getGameUser().getUid() > 0) { // 需要排队
                    tvPlayBtnInfo.setText(R.string.subscribe_play);
                    mQueueInfo.setText(String.format(getString(R.string.current_queue_info), String.valueOf(roomInfo.getRoomInfo().getRoomStat().getQueuingNumber())));
                    mQueueInfo.setVisibility(View.VISIBLE);
                } else { // 不需要排队
                    tvPlayBtnInfo.setText(R.string.start_play);
                    mQueueInfo.setVisibility(View.GONE);
                }
            }
        } else { // 需要排队
            tvPlayBtnInfo.setText(R.string.subscribe_play);
            mQueueInfo.setText(String.format(getString(R.string.current_queue_info), String.valueOf(roomInfo.getRoomInfo().getRoomStat().getQueuingNumber())));
            mQueueInfo.setVisibility(View.VISIBLE);
        }

        // 是否预定了
        if (roomInfo.getRoomInfo().getRoomStat().getMyQueuingIndex() > 0) {
            tvPlayBtnInfo.setText(R.string.unSubscribe);
            mQueueInfo.setText(String.format(getString(R.string.my_queue_info), String.valueOf(roomInfo.getRoomInfo().getRoomStat().getMyQueuingIndex())));
            mQueueInfo.setVisibility(View.VISIBLE);
        } else {
            mQueueInfo.setVisibility(View.GONE);
        }
        updateFreePlays();
    }

    /**
     * Switches the screen into a round: lowers music, hides money and play areas, locks scrolling
     * and shows the matching control panel. It follows the same steps as the gameInitOK branch of
     * handleGameResult but stores no order entity.
     */
    private void onGameInitSuccess() {
        pendingPlayCount = 0;
        if (bgMusic != null)
            bgMusic.setVolume(0.3f, 0.3f);

        Logger.logError(TAG, "GAME_INIT_OK");
        UserManager.getInstance().refreshUserData();

        mFreePlaysLayout.setVisibility(View.GONE);

        mPlayButton.setVisibility(View.GONE);
        mMoneyInfoLayout.setVisibility(View.GONE);

        mPlayingLayout.setVisibility(View.VISIBLE);

        dismissWaitDialog();

        mPlayerMaskLayout.setFocusable(true);
        mPlayerMaskLayout.setFocusableInTouchMode(true);
        mPlayerMaskLayout.requestFocus();
        mToCharge.setClickable(false);
        resetScroll();
        lockScrollView();
        CommonHelper.loadHeadImage(SwPlayActivity.this, UserManager.getInstance().getUser().avatar, mPlayingMemberIcon);
        mPlayingMemberNickName.setText(UserManager.getInstance().getUser().nickname);
        // Two-way machines start with only the right button and controlState 1, so
        // sendStopSequence knows no key has been pressed yet.
        if (isTwoWayMachine()) {
            mTwoControlRightButton.setVisibility(View.VISIBLE);
            mTwoControlUpButton.setVisibility(View.GONE);
            mPlaying.setVisibility(View.GONE);
            mWaiting.setVisibility(View.VISIBLE);
            controlState = 1;
        } else {
            mPlaying.setVisibility(View.VISIBLE);
            mWaiting.setVisibility(View.GONE);
        }
        resetRoomStat();
        startCountdown();
    }

    /**
     * Merges notifications from the server into the list; an empty response leaves it as it is,
     * and entries already present are skipped.
     */
    private void loadNotifications() {
        GameApi.getCatchNotification(new ResultCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                if (!TextUtils.isEmpty(data)) {
                    List<HomeNotification> temp = new Gson().fromJson(data, new TypeToken<List<HomeNotification>>() {
                    }.getType());

                    for (HomeNotification n : temp) {
                        if (!notifications.contains(n)) {
                            notifications.add(n);
                        }
                    }
                }
            }

            @Override
            public void onError(int code, String error) {
            }
        });
    }

    /**
     * 游戏初始化
     */
    private HeadPackEntity buildGameInitPack() {
        HeadPackEntity pack = new HeadPackEntity();
        pack.setAction("gameInit");
        pack.setFrom("androidClient");
        pack.setTo("appServer");
        pack.setSendAt(System.currentTimeMillis());
        pack.setSignType("md5");
        pack.setSign("");
        HeadPackEntity.DataBean packData = new HeadPackEntity.DataBean();
        packData.setUserId(UserManager.getInstance().getUser().id);
        packData.setRoomId(roomInfo.getRoomInfo().getId());
        packData.setDeviceCode(roomInfo.getMachineInfo().getCode());
        pack.setData(packData);
        pack.setCode(0);
        pack.setInfo("");
        return pack;
    }

    /**
     * Requests page 1 of player shows for the goods id; only a non-empty list sets hasPlayerShow
     * and reveals the button, and nothing here clears it.
     */
    private void loadPlayerShows() {
        GameApi.getPlayerShowList(new ResultCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                if (!isDestroyed() && !isFinishing()) {
                    PlayerShowListEntity entity = new Gson().fromJson(data, PlayerShowListEntity.class);

                    if (entity.getShowList().size() > 0) {
                        hasPlayerShow = true;
                        updateShowButton(true);
                    }
                }
            }

            @Override
            public void onError(int code, String error) {
            }
        }, 1, roomInfo.getGoodsInfo().getId());
    }

    /**
     * Finishes the claw move on a two-way machine from whatever step it is in. From step 1 it
     * sends right, stop1, up and stop2; from step 2, stop1, up and stop2; from step 3, up and
     * stop2; from STATE_ACTIVE only stop2. STATE_IDLE sends nothing.
     */
    private void sendStopSequence() {
        if (!isTwoWayMachine()) return;

        // sendDirectionSequence walks the list with this shared cursor, so it must start at 0
        // before a new sequence.
        directionIndex = 0;
        switch (controlState) {
            default:
                break;
            case STATE_ACTIVE: // 上键按下中
                sendDirectionSequence(Arrays.asList(CONTROL_STOP2));
                break;
            case 3: // 右键已松开
                sendDirectionSequence(Arrays.asList(CONTROL_UP, CONTROL_STOP2));
                break;
            case 1: // 尚未操作
                sendDirectionSequence(Arrays.asList(CONTROL_RIGHT, CONTROL_STOP1, CONTROL_UP, CONTROL_STOP2));
                break;
            case 2: // 右键按下中
                sendDirectionSequence(Arrays.asList(CONTROL_STOP1, CONTROL_UP, CONTROL_STOP2));
                break;
        }
    }

    /**
     * 初始化音效
     */
    private void initSoundPool() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                SoundPool.Builder builder = new SoundPool.Builder();

                // 传入最多播放的流数量
                builder.setMaxStreams(10);

                // AudioAttributes是一个封装音频各种属性的类
                AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();

                // 设置音频流的合适的属性
                attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);

                // 加载一个AudioAttributes
                builder.setAudioAttributes(attrBuilder.build());

                soundPool = builder.build();
            } else {
                soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
            }

            // load returns sample ids at once and decodes in the background, so a sound played
            // right after start may not be ready yet.
            soundIds.put(11, soundPool.load(this, R.raw.control, 1));
            soundIds.put(SOUND_GO_ID, soundPool.load(this, R.raw.go, 1));
            soundIds.put(13, soundPool.load(this, R.raw.win, 1));
            soundIds.put(14, soundPool.load(this, R.raw.lose, 1));
        } catch (Exception e) {
            Logger.logError(TAG, e.getMessage());
        }
    }

    private void playBackgroundMusic() {

        try {
            // 如果游戏音乐开关关闭
            if (!AppPreferences.getInstance().isGameMusicOn()) {
                return;
            }

            if (bgMusic != null) {
                bgMusic.release();
                bgMusic = null;
            }

            // Each call picks one of four tracks at random, and any previous player is released
            // first, so every resume may change the music.
            int[] resources = new int[]{R.raw.bg1, R.raw.bg2, R.raw.bg3, R.raw.bg4};
            int currentId = resources[new Random().nextInt(resources.length)];
            bgMusic = MediaPlayer.create(getApplicationContext(), currentId);
            bgMusic.setLooping(true);
            bgMusic.setVolume(0.5f, 0.5f);
            bgMusic.start();
        } catch (Exception e) {
            Logger.logError(TAG, e.getMessage());
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupClickListeners() {
        mBackButton.setOnClickListener(this);
        mPlayButton.setOnClickListener(this);

        mGoButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:

                        mGoButton.setImageDrawable(getResources().getDrawable(R.drawable.btn_go_pressed));
                        // goPressed makes the grab fire once per round even if the button is
                        // pressed again; the countdown stops as the grab starts.
                        if (!goPressed) {
                            cancelScheduler();
                            playSound(soundIds.get(SOUND_GO_ID));

                            WSManager.getInstance().sendControlMessage(new Gson().toJson(buildControlPack(CONTROL_GO)));
                            stopCountdown();
                            goPressed = true;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        mGoButton.setImageDrawable(getResources().getDrawable(R.drawable.btn_go_normal));
                        break;

                }
                return true;
            }
        });

        controlTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        switch (v.getId()) {
                            case R.id.controltwo_right:
                                mTwoControlRightButton
                                        .setImageDrawable(getResources().getDrawable(R.drawable.twocatch_icon_right_press));
                                break;
                            case R.id.controltwo_up:
                                mTwoControlUpButton.setImageDrawable(getResources().getDrawable(R.drawable.twocatch_icon_top_press));
                                break;
                        }

                        // The message is handled on the same looper after this handler returns, so
                        // controlHeld is already true when controlHandler reads it.
                        cancelScheduler();
                        sendControlMessage(v.getId());
                        controlHeld = true;
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        switch (v.getId()) {
                            case R.id.controltwo_right:
                                mTwoControlRightButton.setImageDrawable(getResources().getDrawable(R.drawable.twocatch_icon_right_normal));
                                mTwoControlRightButton.setVisibility(View.GONE);
                                mTwoControlLoadingLayout.setVisibility(View.GONE);

                                // Releasing right ends that move with stop1 and sets step 3; the
                                // up button appears 1500 ms later for the second move.
                                WSManager.getInstance().sendMessage(new Gson().toJson(buildControlPack(CONTROL_STOP1)));
                                controlState = 3;
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mTwoControlUpButton.setVisibility(View.VISIBLE);
                                    }
                                }, 1500);
                                break;

                            case R.id.controltwo_up:
                                mTwoControlUpButton.setImageDrawable(getResources().getDrawable(R.drawable.twocatch_icon_top_normal));
                                mTwoControlRightButton.setVisibility(View.GONE);
                                mTwoControlUpButton.setVisibility(View.GONE);
                                mTwoControlLoadingLayout.setVisibility(View.VISIBLE);

                                // Releasing up ends the claw move with stop2 and returns to
                                // STATE_IDLE, and the loading row stays until the result arrives.
                                WSManager.getInstance().sendMessage(new Gson().toJson(buildControlPack(CONTROL_STOP2)));
                                controlState = STATE_IDLE;
                                playSound(soundIds.get(SOUND_GO_ID));
                                break;
                        }

                        controlHeld = false;
                        cancelScheduler();

                        // Four-way machines send stop on release unless the grab has started or
                        // the last message sent through WSManager already contains "stop".
                        if (!isTwoWayMachine()) {
                            if (!goPressed) {
                                if (!WSManager.lastSentMessage.contains(CONTROL_STOP)) {

                                    WSManager.getInstance().sendControlMessage(new Gson().toJson(buildControlPack(CONTROL_STOP)));
                                }
                            }

                        }

                        break;
                }
                return true;
            }
        };

        mUpButton.setOnTouchListener(controlTouchListener);
        mDownButton.setOnTouchListener(controlTouchListener);
        mLeftButton.setOnTouchListener(controlTouchListener);
        mRightButton.setOnTouchListener(controlTouchListener);
        mTwoControlRightButton.setOnTouchListener(controlTouchListener);
        mTwoControlUpButton.setOnTouchListener(controlTouchListener);

        mChangeButton.bringToFront();
        mChangeButton.setOnClickListener(this);

        UserManager.getInstance().addListener(this);

        mToCharge.setOnClickListener(this);
        mShowBtn.setOnClickListener(this);

        vipLayout.setOnClickListener(this);
        mGoodsGifClose.setOnClickListener(this);
    }

    /**
     * Starts with an empty notification list and index 0; the two messages go to noopHandler.
     */
    private void initNotificationState() {
        notifications = new ArrayList<>();

        noopHandler.sendEmptyMessage(0);
        noopHandler.sendEmptyMessage(1);

        notificationIndex = 0;
    }

    /**
     * Joins the room channel on the socket; the room code is "room:" plus the room id, so room
     * "17" sends "room:17". onResume sends it on each return to the screen.
     */
    private void sendRoomEnter() {
        WsPack pack = new WsPack();
        pack.setAction("appClientRoom");
        pack.setFrom("androidClient");
        pack.setTo("appServer");
        pack.setSendAt(System.currentTimeMillis());
        pack.setSignType("md5");
        pack.setSign("");
        WsPack.DataBean packData = new WsPack.DataBean();
        packData.setUserId(UserManager.getInstance().getUser().id);
        packData.setAvatar(UserManager.getInstance().getUser().avatar);
        packData.setRoomCode("room:" + roomInfo.getRoomInfo().getId());
        packData.setNickname(UserManager.getInstance().getUser().nickname);
        pack.setData(packData);
        pack.setCode(0);
        pack.setInfo("");
        WSManager.getInstance().sendControlMessage(new Gson().toJson(pack));
    }

    /**
     * A machine code starting with Z or z marks a two-way machine; "z01" becomes "Z01" and
     * matches, "A12" does not.
     */
    private boolean isTwoWayMachine() {
        return roomInfo.getMachineInfo().getCode().toUpperCase().startsWith("Z");
    }

    /**
     * Its callback returns false, so Handler falls back to its own handleMessage, which does
     * nothing by default.
     */
    Handler noopHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return false;
        }
    });

    /**
     * Marks the instruction image as shown in preferences at once, so later visits show the normal
     * goods preview instead.
     */
    private void showTwocatchPreview() {
        mPreviewTwocatchLayout.setVisibility(View.VISIBLE);
        CommonHelper.loadResourceImage(SwPlayActivity.this, R.drawable.twocatch_infomation, mGoodsGif);
        AppPreferences.getInstance().setTwoCatchGifShown();

        // 8秒后显示关闭按钮
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mGoodsGifClose.setVisibility(View.VISIBLE);
            }
        }, 8000);
    }

    /**
     * Slides the preview out once both the preview hold and the stream start have happened;
     * whichever comes second triggers it.
     */
    private void hidePreviewIfShown() {
        if (isActivityGone()) return; // 如果Activity已销毁

        if (TextUtils.isEmpty(roomInfo.getGoodsInfo().getPreview())) return; // 没有预览图片

        // 预览动画已结束且视频已就绪
        if (!previewShowing && videoReady) {
            // Setting the flag back to true keeps a second call from running the exit animation
            // again.
            previewShowing = true;
            Animation outSlide = AnimationUtils.loadAnimation(SwPlayActivity.this, R.anim.out_top);
            mPreviewLayout.startAnimation(outSlide);
            mPreviewLayout.setVisibility(View.GONE);
            mPreviewBg.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the stream URL: the plain live URL when the Tencent RTMP URL or camera id is empty,
     * otherwise the Tencent RTMP URL. In both branches the play type follows the live URL: RTMP
     * when it starts with "rtmp", FLV otherwise.
     */
    private void startLivePlayback() {
        mVideoView.setVisibility(View.VISIBLE);
        livePlayer.setPlayerView(mVideoView);
        // 默认直播地址
        if (TextUtils.isEmpty(currentCamera.getTencentRtmp()) || TextUtils.isEmpty(currentCamera.getCameraId())) {
            if (currentCamera.getLive().startsWith("rtmp"))
                livePlayer.startLivePlay(currentCamera.getLive(), TXLivePlayer.PLAY_TYPE_LIVE_RTMP);
            else
                livePlayer.startLivePlay(currentCamera.getLive(), TXLivePlayer.PLAY_TYPE_LIVE_FLV);
        } else {
            // 腾讯云
            if (currentCamera.getLive().startsWith("rtmp")) {
                livePlayer.startLivePlay(currentCamera.getTencentRtmp(), TXLivePlayer.PLAY_TYPE_LIVE_RTMP);
            } else {
                livePlayer.startLivePlay(currentCamera.getTencentRtmp(), TXLivePlayer.PLAY_TYPE_LIVE_FLV);
            }
        }

    }

    /**
     * Inflates the two marquee rows without a parent and pins them to the left at 65 dp and to the
     * right at 105 dp from the top of the content frame.
     */
    private void addNotificationViews() {
        leftNotification = (LinearLayout) LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_notification_left_in_app, null);
        rightNotification = (LinearLayout) LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_notification_right_in_app, null);
        FrameLayout.LayoutParams leftParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        FrameLayout.LayoutParams rightParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        leftParams.setMargins(0, CommonUtils.dp2px(getApplicationContext(), 65f), 0, 0);
        rightParams.setMargins(0, CommonUtils.dp2px(getApplicationContext(), 105f), 0, 0);
        leftParams.gravity = Gravity.LEFT;
        rightParams.gravity = Gravity.RIGHT;
        mContent.addView(leftNotification, leftParams);
        mContent.addView(rightNotification, rightParams);
    }


    /**
     * 更新队列按钮
     */
    private void updateQueueButton() {
        // While queued, the play button is rebound to cancel the booking. resetRoomStat (a
        // cancel, the queue turn or a round start) restores this activity as the click listener.
        if (pendingEntity instanceof QueueInfoEntity) {
            tvPlayBtnInfo.setText(R.string.unSubscribe);
            mPlayButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    unsubscribeQueue();
                }
            });
            mQueueInfo.setText(String.format(Locale.getDefault(), getString(R.string.my_queue_info), String.valueOf(((QueueInfoEntity) pendingEntity).getMyQueuingIndex())));
            mQueueInfo.setVisibility(View.VISIBLE);
        } else if (pendingEntity instanceof OrderInfoEntity) {
            // Once an order exists, the button goes back to the start text and the queue line is
            // hidden.
            tvPlayBtnInfo.setText(R.string.start_play);
            mQueueInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Sets up two tabs, goods images and catch records; an offscreen limit of 2 keeps both pages
     * alive while switching.
     */
    private void setupAdditionalInfo() {
        mAdditionalViewPager.setOffscreenPageLimit(2);

        pagerAdapter = new PlayAdditionalInfoPagerAdapter(getSupportFragmentManager());

        goodsImages = new ArrayList<>();
        goodsImages.addAll(roomInfo.getGoodsInfo().getImages());
        ArrayList<String> videos = new ArrayList<>();
        videos.addAll(roomInfo.getGoodsInfo().getVideo());
        detailImagesFragment = SwDollDetailImagesFragment.newInstance(goodsImages);
        detailImagesFragment.setLoadMoreListener(this);
        catchRecordFragment = SwDollCatchRecordFragment.newInstance(roomInfo.getRoomInfo().getId());
        catchRecordFragment.setLoadMoreListener(this);

        pagerAdapter.addPage(detailImagesFragment, getResources().getString(R.string.tab_toy_detail_title));
        pagerAdapter.addPage(catchRecordFragment, getResources().getString(R.string.tab_winner_record_title));
        mAdditionalViewPager.setAdapter(pagerAdapter);
        mTabs.setupWithViewPager(mAdditionalViewPager);

        mAdditionalViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * A fragment already added is not added again, so repeated clicks while it is open do nothing.
     */
    private void showPlayerShowDialog() {
        if (playerShowDialog == null) {
            playerShowDialog = PlayerShowDialogFragment.newInstance(roomInfo.getGoodsInfo().getId());
        }
        if (!playerShowDialog.isAdded()) {
            getSupportFragmentManager().beginTransaction().add(playerShowDialog, "show").commitAllowingStateLoss();
        }
    }

    /**
     * Round length comes from game_end in seconds, parsed with Integer.valueOf, so a non-numeric
     * value throws. Ticks every 100 ms and shows whole seconds truncated: 29950 ms left shows 29.
     */
    private void startCountdown() {
        mPlayCounter.setVisibility(View.VISIBLE);
        gameCountDown = new CountDownTimer(Integer.valueOf(roomInfo.getGameInfo().getGame_end()) * 1000, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (isActivityGone()) return;

                mPlayCounter.setText(String.format(Locale.getDefault(), getString(R.string.counter), String.valueOf(millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                if (isActivityGone()) return;

                cancelScheduler();
                sendStopSequence();
                // When time runs out before the grab, four-way machines send go here, and two-way
                // machines rely on the stop sequence above; goPressed blocks later commands either
                // way.
                if (!goPressed) { // if passively time out
                    if (!isTwoWayMachine()) {
                        playSound(soundIds.get(SOUND_GO_ID));
                        WSManager.getInstance().sendControlMessage(new Gson().toJson(buildControlPack(CONTROL_GO)));
                    }
                    goPressed = true;
                    stopCountdown();
                }
            }
        };
        gameCountDown.start();
    }

    /**
     * On the first visit to a two-way machine the instruction image replaces the goods preview;
     * without a preview image nothing is shown.
     */
    private void showGoodsPreview() {
        if (!AppPreferences.getInstance().isTwoCatchGifShown() && isTwoWayMachine()) {
            showTwocatchPreview();
            return;
        }
        if (TextUtils.isEmpty(roomInfo.getGoodsInfo().getPreview())) return;

        CommonHelper.loadImage(this, roomInfo.getGoodsInfo().getPreview(), mGoodsImg);
        mPreviewBg.setVisibility(View.VISIBLE);
        mPreviewText.setText(roomInfo.getGoodsInfo().getName());

        // 预览图片正在向上飞
        previewShowing = true;

        Animation inSlide = AnimationUtils.loadAnimation(SwPlayActivity.this, R.anim.in_bottom);
        inSlide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The card holds for 4 seconds after sliding in, then the flag clears and the hide
                // is tried; if the stream is not ready yet, PLAY_EVT_PLAY_BEGIN does it later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        previewShowing = false;
                        hidePreviewIfShown();
                    }
                }, 4000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        mPreviewLayout.startAnimation(inSlide);
        mPreviewLayout.setVisibility(View.VISIBLE);
    }

    private void cancelScheduler() {
        if (scheduler != null) {
            scheduler.shutdownNow();
            scheduler = null;
        }
    }

    /**
     * Can be called more than once; the timer is cancelled only while it exists.
     */
    private void stopCountdown() {
        mPlayCounter.setVisibility(View.GONE);
        if (gameCountDown != null) {
            gameCountDown.cancel();
            gameCountDown = null;
        }
    }

    /**
     * 隐藏屏幕的等待对话框
     */
    private void scheduleLoadingHide() {
        mAdditionalInfo.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!resultReceived) {
                    if (SwPlayActivity.this != null && !SwPlayActivity.this.isDestroyed() && !SwPlayActivity.this.isFinishing()) {
                        dismissWaitDialog();
                    }
                }
            }
        }, 3000);
    }

    /**
     * Cancels the user's booking; on a parsed stat the room stat resets, and server errors are
     * shown as a toast.
     */
    private void unsubscribeQueue() {
        GameApi.cancelGame(roomInfo.getRoomInfo().getId(), new ResultCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                roomStat = new Gson().fromJson(data, RoomInfo.RoomInfoBean.RoomStatBean.class);
                if (!isDestroyed() && !isFinishing() && roomStat != null) {
                    // 重置房间数据
                    resetRoomStat();

                    mPlayButton.setOnClickListener(SwPlayActivity.this);
                    Logger.logWarn(TAG, "取消预约成功");
                }
            }

            @Override
            public void onError(int code, String error) {
                Toast.makeText(getApplicationContext(), error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Checks funds, then asks for a queue slot. With 30 coins, a price of 50 and no free plays the
     * user goes to the recharge page; with one free play the request goes ahead.
     */
    private void startPlayRequest() {
        if (Integer.valueOf(UserManager.getInstance().getUser().total_coin) < Integer.valueOf(roomInfo.getGoodsInfo().getCoin()) && UserManager.getInstance().getUser().free_grab <= 0) {
            Toast.makeText(AppContext.getInstance().getApplicationContext(), R.string.need_charge, Toast.LENGTH_SHORT).show();
            SwWebActivity.start(this, 2, getResources().getString(R.string.title_recharge), UserManager.getInstance().getPayAddressOrDefault());
        } else {
            showWaitDialog();
            // Closes the wait dialog after 6 seconds whatever happens, so a silent server cannot
            // leave it open.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissWaitDialog();
                }
            }, 6000);

            GameApi.getGameQueue(roomInfo.getRoomInfo().getId(), new ResultCallback() {
                @Override
                public void onSuccess(int code, String msg, String data) {
                    QueueInfoEntity queueInfo = new Gson().fromJson(data, QueueInfoEntity.class);
                    // Position 0 means the machine is free for this user, so gameInit goes out
                    // right away; any other position stores the queue entity and shows the place
                    // in line.
                    if (queueInfo.getMyQueuingIndex() == 0) {
                        updatePlayingVisibility();
                        WSManager.getInstance().sendControlMessage(new Gson().toJson(buildGameInitPack()));

                        updateQueueButton();

                        goPressed = false;
                        resultReceived = false;

                        scheduleLoadingHide();
                    } else {
                        pendingEntity = queueInfo;
                        dismissWaitDialog();

                        mQueueInfo.setText(String.format(Locale.getDefault(), getString(R.string.my_queue_info), String.valueOf(queueInfo.getMyQueuingIndex())));
                        updateQueueButton();
                    }
                }

                @Override
                public void onError(int code, String error) {
                    dismissWaitDialog();
                    Toast.makeText(getApplicationContext(), error, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Sends gameInit again without the coin check or queue request; onResume uses it for
     * FROM_ERROR.
     */
    private void resumePlay() {
        showWaitDialog();
        WSManager.getInstance().sendControlMessage(new Gson().toJson(buildGameInitPack()));
        updateQueueButton();
        goPressed = false;
        resultReceived = false;
        scheduleLoadingHide();
    }


    public void pauseBgMusic() {
        if (bgMusic != null && bgMusic.isPlaying())
            bgMusic.pause();
    }

    public void resetScroll() {
        //重置scrollview的坐标，否则会停在错误位置
        mScrollView.post(new Runnable() {
            @Override
            public void run() {
                mScrollView.scrollTo(0, 0);
            }
        });
    }

    /**
     * If the player is in an illegal state, start throws and a new random track is created
     * instead.
     */
    public void resumeBgMusic() {
        try {
            if (bgMusic != null && !bgMusic.isPlaying())
                bgMusic.start();
        } catch (IllegalStateException ex) {
            playBackgroundMusic();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                onBackPressed();
                break;

            case R.id.change_cam:
                switchCamera();
                break;
            case R.id.to_play:
                // Not queued (-1 from resetRoomStat, 0 from a userList push), the button starts a
                // round. A queue position above 0 cancels the booking.
                if (roomInfo.getRoomInfo().getRoomStat().getMyQueuingIndex() <= 0) {
                    startPlayRequest();
                } else {
                    unsubscribeQueue();
                }
                break;

            case R.id.to_charge: // To recharge
                CommonHelper.openRechargePage(this);
                break;

            case R.id.show_btn:
                showPlayerShowDialog();
                break;

            // Users with vip 0 go to the recharge page; other levels ignore the click.
            case R.id.vip_layout_btn: // VIP等级图标
                if (UserManager.getInstance().getUser().vip == 0)
                    CommonHelper.openRechargePage(this);
                break;
            case R.id.room_twocatch_close:
                mPreviewTwocatchLayout.setVisibility(View.GONE);

                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The stop sequence goes out first, while roomInfo and the order entity are still held, so
        // an active two-way round is ended before teardown.
        sendStopSequence();
        UserManager.getInstance().removeListener(this);
        livePlayer.stopPlay(true);
        mVideoView.onDestroy();

        soundPool.release();

        if (bgMusic != null) {
            bgMusic.stop();
            bgMusic.release();
        }

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // autoPause pauses every active stream of the pool, and onResume resumes them with
        // autoResume.
        soundPool.autoPause();

        if (bgMusic != null && bgMusic.isPlaying())
            bgMusic.pause();

        super.onPause();
    }

    @Override
    protected void onResume() {
        // Fresh user data updates balance and free plays through onUserChanged, and the room is
        // announced again since the socket may have reconnected.
        super.onResume();
        UserManager.getInstance().refreshUserData();
        sendRoomEnter();
        // FROM_RETRY, FROM_PRIZE and FROM_ERROR act once and then fall back to FROM_ENTER, so a
        // later resume does not start another round.
        switch (fromType) {
            case FROM_ENTER:
                break;
            case FROM_RETRY:
                startPlayRequest();
                fromType = FROM_ENTER;
                break;
            case FROM_PRIZE:
                startPlayRequest();
                fromType = FROM_ENTER;
                break;
            case FROM_ERROR:
                resumePlay();
                fromType = FROM_ENTER;
                break;
        }

        playBackgroundMusic();
        soundPool.autoResume();
    }

    /**
     * Host callback that starts the same request as the play button.
     */
    @Override
    public void play() {
        startPlayRequest();
    }

    /**
     * Cursor into the current key list of sendDirectionSequence; sendStopSequence resets it to 0.
     */
    int directionIndex = 0;

    /**
     * Sends one key every 300 ms by rescheduling itself. For [stop1, up, stop2] the keys go out at
     * about 300, 600 and 900 ms. After the last key it hides the two-way buttons, sets STATE_IDLE
     * and plays the go sound.
     */
    private void sendDirectionSequence(List<String> keys) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                WSManager.getInstance().sendMessage(new Gson().toJson(buildControlPack(keys.get(directionIndex))));
                directionIndex++;
                if (directionIndex < keys.size())
                    sendDirectionSequence(keys);
                else {
                    mTwoControlUpButton.setImageDrawable(getResources().getDrawable(R.drawable.twocatch_icon_top_normal));
                    mTwoControlRightButton.setVisibility(View.GONE);
                    mTwoControlUpButton.setVisibility(View.GONE);
                    controlState = STATE_IDLE;
                    playSound(soundIds.get(SOUND_GO_ID));
                }
            }
        }, 300);
    }

    /**
     * 游戏中控制
     */
    private ControlPack buildControlPack(String control) {
        ControlPack pack = new ControlPack();
        pack.setAction("gameControl");
        pack.setFrom("androidClient");
        pack.setTo("appServer");
        pack.setSendAt(System.currentTimeMillis());
        pack.setSignType("md5");
        pack.setSign("");
        ControlPack.DataBean packData = new ControlPack.DataBean();
        packData.setUserId(UserManager.getInstance().getUser().id);

        if (pendingEntity instanceof OrderInfoEntity) {
            OrderInfoEntity tmp = (OrderInfoEntity) pendingEntity;
            packData.setRoomId(tmp.getData().getRoomId());

            packData.setDeviceCode(tmp.getData().getDeviceCode());
            packData.setToken(tmp.getData().getToken());
        }

        packData.setControl(control);
        pack.setData(packData);
        pack.setCode(0);
        pack.setInfo("");
        return pack;
    }

    /**
     * 处理游戏开始 中返回结果
     *
     * @param data 服务器消息
     */
    private void handleGameResult(String data) {
        resultReceived = true;
        JsonObject jsonObj = new JsonParser().parse(data).getAsJsonObject();
        String action = jsonObj.get("action").getAsString();
        int type = -1;
        switch (action) {
            case "gameInitOK":// 游戏初始化 成功
                type = 0;
                break;
            case "gameInitError":// 游戏初始化 失败
                type = 1;
                break;
            case "prizeYes": // 中奖
                type = 2;
                break;
            case "prizeNo":// 没中奖
                type = 3;
                break;
            case "gameError":// 游戏异常
                type = 4;
                break;
        }

        switch (type) {
            case 0:// 游戏初始化成功
                PlayGameResponseInfoEntity tmp = new Gson().fromJson(data, PlayGameResponseInfoEntity.class);
                if (tmp.getData().getRoomId().equals(roomInfo.getRoomInfo().getId())
                        && tmp.getData().getUserId().equals(UserManager.getInstance().getUser().id)) {
                    if (bgMusic != null)
                        bgMusic.setVolume(0.3f, 0.3f);

                    Logger.logError(TAG, "GAME_INIT_OK");
                    UserManager.getInstance().refreshUserData();
                    // This order entity carries the token and device code that buildControlPack
                    // copies into every move command of the round.
                    pendingEntity = new Gson().fromJson(data, OrderInfoEntity.class);

                    mMoneyInfoLayout.setVisibility(View.GONE);
                    mFreePlaysLayout.setVisibility(View.GONE);

                    mPlayingLayout.setVisibility(View.VISIBLE);

                    dismissWaitDialog();

                    mPlayerMaskLayout.setFocusable(true);
                    mPlayerMaskLayout.setFocusableInTouchMode(true);
                    mPlayerMaskLayout.requestFocus();

                    resetScroll();
                    lockScrollView();

                    CommonHelper.loadHeadImage(SwPlayActivity.this, UserManager.getInstance().getUser().avatar, mPlayingMemberIcon);
                    mPlayingMemberNickName.setText(UserManager.getInstance().getUser().nickname);
                    // Two-way machines start at step 1 with only the right button shown; four-way
                    // machines show the direction panel.
                    if (isTwoWayMachine()) {
                        mTwoControlRightButton.setVisibility(View.VISIBLE);
                        mTwoControlUpButton.setVisibility(View.GONE);
                        mPlaying.setVisibility(View.GONE);
                        mWaiting.setVisibility(View.VISIBLE);
                        controlState = 1;
                    } else {
                        mPlaying.setVisibility(View.VISIBLE);
                        mPlaying2.setVisibility(View.GONE);
                    }

                    resetRoomStat();
                    startCountdown();
                    updateShowButton(false);
                } else {
                    Logger.logError(TAG, "GAME_INIT_OK---->不是当前房间,不处理!");
                }
                break;
            case 1:// 游戏初始化失败

                tmp = new Gson().fromJson(data, PlayGameResponseInfoEntity.class);
                if (tmp.getData().getRoomId().equals(roomInfo.getRoomInfo().getId())
                        && tmp.getData().getUserId().equals(UserManager.getInstance().getUser().id)) {
                    Logger.logError(TAG, "GAME_INIT_ERROR");

                    // The wait dialog closes and a fixed connection-failure toast is shown.
                    dismissWaitDialog();
                    String info = new JsonParser().parse(data).getAsJsonObject().get("info").getAsString();

                    Toast.makeText(getApplicationContext(), R.string.connect_fail_tip, Toast.LENGTH_SHORT).show();

                    updateShowButton(true);
                } else {
                    Logger.logError(TAG, "GAME_INIT_ERROR---->不是当前房间,不处理!");
                }

                break;
            case 2:
                CatchResultEntity winResult = new Gson().fromJson(data, CatchResultEntity.class);
                if (winResult.getData().getRoomId().equals(roomInfo.getRoomInfo().getId())
                        && winResult.getData().getUserId().equals(UserManager.getInstance().getUser().id)) {
                    playSound(soundIds.get(13));
                    Logger.logError(TAG, "GAME_WIN");

                    mPlaying.setVisibility(View.GONE);
                    mPlaying2.setVisibility(View.GONE);
                    mMoneyInfoLayout.bringToFront();
                    mMoneyInfoLayout.setVisibility(View.VISIBLE);
                    mFreePlaysLayout.setVisibility(View.VISIBLE);

                    unlockScrollView();

                    refreshQueueInfo();
                    //房间中成员暂不显示
                    mPlayingLayout.setVisibility(View.GONE);

                    catchResultDialog = SwCatchResultDialogFragment.newInstance(1, roomInfo);
                    catchResultDialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
                    // Retry removes the open result dialog before requesting a new round.
                    catchResultDialog.setListener(new SwCatchResultDialogFragment.RetryListener() {
                        @Override
                        public void onRetry() {
                            if (catchResultDialog.isAdded()) {
                                getSupportFragmentManager().beginTransaction().remove(catchResultDialog).commitAllowingStateLoss();
                            }
                            startPlayRequest();
                        }
                    });
                    if (!isDestroyed() && !catchResultDialog.isAdded()) {
                        getSupportFragmentManager().beginTransaction().add(catchResultDialog, "result").commitAllowingStateLoss();
                    }

                    stopCountdown();

                    if (bgMusic != null)
                        bgMusic.setVolume(0.5f, 0.5f);

                    updateShowButton(true);

                    // 达到指定次数时上报事件，并累计次数
                    int prizeTimes = AppPreferences.getInstance().getPrizeTimes();
                    if (AnalyticsReporter.PRIZE_EVENT_COUNTS.contains(prizeTimes))
                        AnalyticsReporter.getInstance().logEvent(AnalyticsReporter.EVENT_PRIZE_PREFIX + prizeTimes);

                    AppPreferences.getInstance().incrementPrizeTimes();

                    showActivityPopupIfDue();
                } else {
                    Logger.logError(TAG, "GAME_WIN---->不是当前房间,不处理!");
                }
                break;
            case 3:
                CatchResultEntity loseResult = new Gson().fromJson(data, CatchResultEntity.class);
                if (loseResult.getData().getRoomId().equals(roomInfo.getRoomInfo().getId())
                        && loseResult.getData().getUserId().equals(UserManager.getInstance().getUser().id)) {
                    playSound(soundIds.get(14));

                    Logger.logError(TAG, "GAME_LOSE");

                    mPlaying.setVisibility(View.GONE);
                    mPlaying2.setVisibility(View.GONE);
                    mMoneyInfoLayout.bringToFront();
                    mMoneyInfoLayout.setVisibility(View.VISIBLE);
                    mFreePlaysLayout.setVisibility(View.VISIBLE);
                    unlockScrollView();

                    refreshQueueInfo();

                    //房间中成员暂不显示
                    mPlayingLayout.setVisibility(View.GONE);

                    catchResultDialog = SwCatchResultDialogFragment.newInstance(2, roomInfo);
                    catchResultDialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
                    // Unlike the win dialog, retry here starts a new request without removing the
                    // dialog.
                    catchResultDialog.setListener(new SwCatchResultDialogFragment.RetryListener() {
                        @Override
                        public void onRetry() {
                            startPlayRequest();
                        }
                    });
                    if (!isDestroyed() && !catchResultDialog.isAdded()) {
                        getSupportFragmentManager().beginTransaction().add(catchResultDialog, "result").commitAllowingStateLoss();
                    }

                    stopCountdown();

                    if (bgMusic != null) {
                        bgMusic.setVolume(0.5f, 0.5f);
                    }

                    updateShowButton(true);

                    // 达到指定次数时上报事件，并累计次数
                    int prizeTimes = AppPreferences.getInstance().getPrizeTimes();
                    if (AnalyticsReporter.PRIZE_EVENT_COUNTS.contains(prizeTimes))
                        AnalyticsReporter.getInstance().logEvent(AnalyticsReporter.EVENT_PRIZE_PREFIX + prizeTimes);

                    AppPreferences.getInstance().incrementPrizeTimes();

                    showActivityPopupIfDue();
                } else {
                    Logger.logError(TAG, "GAME_LOSE---->不是当前房间,不处理!");
                }
                break;
            case 4:
                CatchResultEntity errorResult = new Gson().fromJson(data, CatchResultEntity.class);
                if (errorResult.getData().getRoomId().equals(roomInfo.getRoomInfo().getId())
                        && errorResult.getData().getUserId().equals(UserManager.getInstance().getUser().id)) {
                    Logger.logError(TAG, "GAME_ERROR");

                    mPlaying.setVisibility(View.GONE);
                    mPlaying2.setVisibility(View.GONE);
                    mMoneyInfoLayout.bringToFront();
                    mMoneyInfoLayout.setVisibility(View.VISIBLE);
                    mFreePlaysLayout.setVisibility(View.VISIBLE);
                    unlockScrollView();

                    refreshQueueInfo();
                    //房间中成员暂不显示
                    mPlayingLayout.setVisibility(View.GONE);

                    catchResultDialog = SwCatchResultDialogFragment.newInstance(3, roomInfo);
                    catchResultDialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
                    // The error dialog's retry does nothing.
                    catchResultDialog.setListener(new SwCatchResultDialogFragment.RetryListener() {
                        @Override
                        public void onRetry() {
                        }
                    });
                    if (!isDestroyed() && !catchResultDialog.isAdded()) {
                        getSupportFragmentManager().beginTransaction().add(catchResultDialog, "result").commitAllowingStateLoss();
                    }

                    stopCountdown();

                    if (bgMusic != null) {
                        bgMusic.setVolume(0.5f, 0.5f);
                    }

                    updateShowButton(true);
                } else {
                    Logger.logError(TAG, "GAME_ERROR---->不是当前房间,不处理!");
                }
                break;
        }
    }

    @Override
    public void release() {
        finish();
    }

    /**
     * Plays a loaded sample once at half volume, priority 1, normal rate, unless sound effects are
     * off in preferences.
     */
    private void playSound(int id) {
        if (!AppPreferences.getInstance().isGameEffectOn()) return; // 如果游戏音效关闭

        soundPool.play(id, 0.5f, 0.5f, 1, 0, 1f);
    }

    /**
     * Posts the pressed view id to controlHandler, which decides whether to send the move.
     */
    private void sendControlMessage(int id) {
        Message msg = Message.obtain();
        msg.what = id;
        controlHandler.sendMessage(msg);
    }

    /**
     * Checks run in order: button still held, grab not started, debounce passed. Only then does it
     * play the control sound and send one command for the view id; two-way moves also record step
     * 2 for right and STATE_ACTIVE for up.
     */
    private Handler controlHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (!controlHeld) {
                if (scheduler != null) {
                    scheduler.shutdownNow();
                    scheduler = null;
                }
                return true;
            }
            int id = msg.what;

            // 如果开始前进了
            if (goPressed) {
                if (scheduler != null) {
                    scheduler.shutdownNow();
                    scheduler = null;
                }
                Logger.logError(TAG, "Ignored");
                return true;
            }
            // 控制间隔延迟
            if (!canControl()) {
                Logger.logError(TAG, "ControlDelay ignored!!!!!!");
                return true;
            }
            // 播放音效
            playSound(soundIds.get(11));
            switch (id) {
                case R.id.control_up:
                    WSManager.getInstance().sendControlMessage(new Gson().toJson(buildControlPack(CONTROL_UP)));
                    break;
                case R.id.control_down:
                    WSManager.getInstance().sendControlMessage(new Gson().toJson(buildControlPack(CONTROL_DOWN)));
                    break;
                case R.id.control_left:
                    WSManager.getInstance().sendControlMessage(new Gson().toJson(buildControlPack(CONTROL_LEFT)));
                    break;
                case R.id.control_right:
                    WSManager.getInstance().sendControlMessage(new Gson().toJson(buildControlPack(CONTROL_RIGHT)));
                    break;
                case R.id.controltwo_right:
                    WSManager.getInstance().sendMessage(new Gson().toJson(buildControlPack(CONTROL_RIGHT)));
                    controlState = 2;
                    break;
                case R.id.controltwo_up:
                    WSManager.getInstance().sendMessage(new Gson().toJson(buildControlPack(CONTROL_UP)));
                    controlState = STATE_ACTIVE;
                    break;
            }
            return true;
        }
    });

    /**
     * The room id is held as a string and parsed with Integer.valueOf, so a non-numeric id throws.
     */
    @Override
    public int getRoomId() {
        return Integer.valueOf(roomInfo.getRoomInfo().getId());
    }

    /**
     * On a fresh start it reads the entry mode and room from the intent extras and saves the room
     * JSON under "room_info"; after recreation it rebuilds the room from that saved JSON.
     */
    private void initFromIntent(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            fromType = extras.getInt(EXTRA_FROM);
            roomInfo = extras.getParcelable(EXTRA_ROOM_INFO);
            AppPreferences.getInstance().setString("room_info", roomInfo.toJson());
        } else {
            roomInfo = new Gson().fromJson(AppPreferences.getInstance().getString("room_info"), RoomInfo.class);
        }

        //设备摄像头处理
        currentCamera = roomInfo.getMachineInfo().getCamera().get(cameraIndex);
        mChangeButton.setVisibility(View.GONE);
        cameraLocked = true;

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);

        // Creates and starts the live player as well as sizing it, so it must run before anything
        // touches livePlayer.
        adjustPlayerLayout(metrics);
        adjustAdditionalInfoHeight(metrics);
        mPrice.setText(String.format(getString(R.string.detail_price), String.valueOf(roomInfo.getGoodsInfo().getCoin())));
        mBalance.setText(String.format(getString(R.string.detail_balance), String.valueOf(UserManager.getInstance().getUser().total_coin)));
        loadPlayerShows();

        Glide.with(this).load(roomInfo.getGoodsInfo().getPoster()).preload();

        addNotificationViews();
        mUserIdView.setUserId(UserManager.getInstance().getUser().id);
    }

    @Override
    protected void readExtras(Bundle extras) {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.panda_activity_play;
    }

    /**
     * Order matters: the room must be loaded before the listeners, queue text and goods preview
     * read it, and the sound pool must exist before any sound plays.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        applyThemeColors();
        playBackgroundMusic();
        initFromIntent(savedInstanceState);
        setupClickListeners();
        initSoundPool();
        refreshQueueInfo();
        showGoodsPreview();
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    @Override
    protected boolean needsWaitDialog() {
        return true;
    }

    /**
     * Makes the tab area the screen height less about 80 dp, so on a 1920 px screen at density 3
     * it gets roughly 1680 px, then builds the tabs.
     */
    private void adjustAdditionalInfoHeight(DisplayMetrics metrics) {
        ViewGroup.LayoutParams params = mAdditionalInfo.getLayoutParams();
        params.height = metrics.heightPixels -
                CommonUtils.dp2px(getApplicationContext(), 80.2222f);
        mAdditionalInfo.setLayoutParams(params);
        setupAdditionalInfo();
    }

    /**
     * Changes the show button only when player shows exist and AppContext.isReady is false;
     * otherwise its visibility stays as it was.
     */
    private void updateShowButton(boolean bShow) {
        if (hasPlayerShow && !AppContext.getInstance().isReady) {
            if (bShow)
                mShowBtn.setVisibility(View.VISIBLE);
            else
                mShowBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Focuses the scroll view and jumps it to the top.
     */
    @Override
    public void execute() {
        mScrollView.setFocusable(true);
        mScrollView.setFocusableInTouchMode(true);
        mScrollView.requestFocus();
        mScrollView.fullScroll(View.FOCUS_UP);  //控制ScrollView的滚动
    }

    /**
     * 调整播放器高度占主屏幕的9:12
     *
     * @param metrics 屏幕尺寸
     */
    private void adjustPlayerLayout(DisplayMetrics metrics) {
        ViewGroup.LayoutParams params = mPlayerViewContainer.getLayoutParams();
        params.height = metrics.widthPixels / 9 * 12 -
                CommonUtils.dp2px(getApplicationContext(), 17f);
        mPlayerViewContainer.setLayoutParams(params);

        RelativeLayout.LayoutParams maskParams = (RelativeLayout.LayoutParams) mPlayerMaskLayout.getLayoutParams();
        // The mask height is the screen height minus about 203.6 dp; on a 2340 px screen at
        // density 3 that is about 1729 px.
        maskParams.height = metrics.heightPixels -
                CommonUtils.dp2px(getApplicationContext(), 203.5555f);

        // 播放器比遮罩层矮时，把多出的高度分给控制面板
        if (params.height < maskParams.height) {
            ViewGroup.LayoutParams params2 = mPlaying.getLayoutParams();
            params2.height = params2.height + maskParams.height -
                    params.height;
            mPlaying.setLayoutParams(params2);
            mPlaying2.setLayoutParams(params2);

            int padding = (maskParams.height - params.height) / 2;
            mPlaying.setPadding(mPlaying.getPaddingLeft(),
                    mPlaying.getPaddingTop() + padding,
                    mPlaying.getPaddingRight(),
                    mPlaying.getPaddingBottom() + padding);
            maskParams.height = params.height;
        }

        mPlayerMaskLayout.setLayoutParams(maskParams);
        livePlayer = new TXLivePlayer(this);
        livePlayer.setPlayerView(mVideoView);
        // Equal minimum and maximum cache time fixes buffering at 1 second, and one reconnect try
        // is allowed before read/write failures surface.
        TXLivePlayConfig config = new TXLivePlayConfig();
        config.setAutoAdjustCacheTime(true);
        config.setMinAutoAdjustCacheTime(1.0f);
        config.setMaxAutoAdjustCacheTime(1.0f);
        config.setConnectRetryCount(1);
        livePlayer.setConfig(config);
        livePlayer.enableHardwareDecode(true);

        if (Logger.isDebug()) {
            TXLiveBase.setConsoleEnabled(true);
            TXLiveBase.setLogLevel(0);
        }

        // Stream events drive the loading overlay and the preview; a read/write failure triggers
        // one automatic camera switch, which still honours cameraLocked.
        livePlayer.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int event, Bundle bundle) {
                if (isActivityGone()) return;

                switch (event) {
                    case TXLiveConstants.PLAY_EVT_PLAY_BEGIN:
                        videoReady = true;
                        hidePreviewIfShown();
                        mLoading.setVisibility(View.GONE);
                        break;
                    case TXLiveConstants.PLAY_EVT_PLAY_LOADING:
                        mLoading.setVisibility(View.VISIBLE);
                        mPlayingContent.setText(R.string.loading_more);
                        break;
                    case TXLiveConstants.PLAY_EVT_GET_MESSAGE:
                        try {
                            // Messages embedded in the stream arrive as bytes and are decoded as
                            // UTF-8 only for logging.
                            String msg = new String(bundle.getByteArray(TXLiveConstants.EVT_GET_MSG), "UTF-8");
                            Logger.logError(TAG, "msg==" + msg);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        break;
                    case TXLiveConstants.PLAY_WARNING_READ_WRITE_FAIL:
                        Logger.logError(TAG, "PLAY_WARNING_READ_WRITE_FAIL");
                        if (!cameraSwitched) {
                            cameraSwitched = true;

                            Logger.logError(TAG, "Change camera!");
                            switchCamera();
                        }
                        break;
                    default:
                        mPlayingContent.setText(R.string.loading_more);
                        break;
                }

                Logger.logError(TAG, event + "------>" + bundle.getString(TXLiveConstants.EVT_MSG));
            }

            @Override
            public void onNetStatus(Bundle bundle) {
                Logger.logError(TAG, bundle + "------>" + bundle.getString(TXLiveConstants.EVT_MSG));
            }
        });

        startLivePlayback();

        mMoneyInfoLayout.bringToFront();
        mMoneyInfoLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Code -2 means the connection changed, 0 carries a JSON message and -1 a socket error;
     * nothing runs once the activity is finishing or destroyed.
     */
    @Override
    public void onWsEvent(int code, String msg) {
        Logger.logError(TAG, "type:" + code + "data:" + msg);
        if (isFinishing() || isDestroyed()) return;
        switch (code) {
            case -2://网络连接拔掉或者断开
                if (WSManager.getInstance().isConnected())
                    mPlayingLayout.setVisibility(View.VISIBLE);
                else
                    mPlayingLayout.setVisibility(View.GONE);
                break;
            case 0:// 收到消息
                String action = new JsonParser().parse(msg).getAsJsonObject().get("action").getAsString();
                switch (action) {
                    case "userList":
                        try {
                            //将String转化为包含json的对象
                            JSONObject json = new JSONObject(msg);
                            // The push nests room state under "data"; pushes with an empty code or
                            // a code from another machine are ignored.
                            msg = json.optString("data");
                            RoomArrInfo tmp = new Gson().fromJson(msg, RoomArrInfo.class);
                            if (tmp != null) {
                                if (TextUtils.isEmpty(tmp.getCode())) return;
                                if (!tmp.getCode().equals(roomInfo.getMachineInfo().getCode())) return;
                                roomArrInfo = tmp;

                                // Each push rebuilds the room stat from the server values,
                                // replacing the one resetRoomStat may have set.
                                RoomInfo.RoomInfoBean.RoomStatBean roomStat = new RoomInfo.RoomInfoBean.RoomStatBean();
                                roomStat.setMyQueuingIndex(roomArrInfo.getMyQueue());
                                roomStat.setQueuingNumber(roomArrInfo.getQueueCount());
                                roomStat.setStatus(roomArrInfo.getStatus());
                                roomInfo.getRoomInfo().setRoomStat(roomStat);

                                // 更新房间数据
                                refreshQueueInfo();
                                // 更新房间用户
                                updateRoomMembers();
                            }
                        } catch (JSONException e) {
                            Logger.logError(TAG, e.getMessage());
                        }

                        break;
                    case "userWait"://用户预约
                        // The queue turn has come: the dialog offers to play, and the stat is
                        // reset to position -1 so the play button starts a round.
                        showPlayQueueDialog(new Gson().fromJson(msg, QueueOkInfoEntity.class));
                        resetRoomStat();
                        break;
                    case "broadcast":// 通知
                        NotificationData data = new Gson().fromJson(msg, NotificationData.class);
                        NotificationHelper.getInstance(SwPlayActivity.this).showMarquee(this, data, leftNotification);
                        break;
                    default:
                        // Any other action is treated as a game result or init push.
                        handleGameResult(msg);

                        break;
                }
                break;
            case -1:// Socket异常
                Logger.logWarn(TAG, "WebSocket exception");
                break;
        }
    }

    /**
     * A null user ends the screen; otherwise the balance and free-play badge follow the new data.
     */
    @Override
    public void onUserChanged(UserEntitiy userEntity) {
        if (isActivityGone()) return;

        if (userEntity == null) {
            finish();
        } else {
            mBalance.setText(String.format(getString(R.string.detail_balance), userEntity.total_coin));
            updateFreePlays();
        }
    }

    /**
     * Play页面预约
     */
    private void showPlayQueueDialog(QueueOkInfoEntity data) {
        // A new fragment is built on every push, so two pushes in a row each add a dialog.
        final QueueDialogFragment queueDialogFragment = QueueDialogFragment.newInstance(data);
        queueDialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        queueDialogFragment.setHost(SwPlayActivity.this);

        if (!queueDialogFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().add(queueDialogFragment, "queue").commitAllowingStateLoss();
        }
    }

}
