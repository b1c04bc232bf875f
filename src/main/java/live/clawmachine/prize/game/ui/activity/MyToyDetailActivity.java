/*
 * Shows one won toy's details and its shipping state, fetched from the server. initViews first
 * reads the toy summary and the shipping tips and rules. These come from the launching intent or,
 * when the activity is recreated, from AppPreferences, and only then does initViews call
 * loadToyDetail, which needs the toy id. loadToyDetail parses the response into toyDetail and
 * fills the icon, name, time, id and status. It then shows either the apply-to-ship panel or the
 * shipped panel, depending on the express status. A failed load with no network swaps the content
 * for a retry panel that onClick reloads from, and the detail is fetched again on every resume and
 * on pull to refresh.
 */
package live.clawmachine.prize.game.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import live.clawmachine.prize.game.R;
import live.clawmachine.prize.game.modle.entity.MyToyDetailInfo;
import live.clawmachine.prize.game.modle.entity.MyToyInfo;
import live.clawmachine.prize.game.modle.http.GameApi;
import live.clawmachine.prize.game.modle.http.ResultCallback;
import live.clawmachine.prize.game.modle.manager.AppPreferences;
import live.clawmachine.prize.game.modle.manager.WSManager;
import live.clawmachine.prize.game.ui.widget.UserIDView;
import live.clawmachine.prize.game.util.CommonHelper;
import live.clawmachine.prize.game.util.NetworkUtils;

/**
 * 我的玩具详情
 */
public class MyToyDetailActivity extends BaseActivity implements View.OnClickListener, WSManager.WsEventListener {
    private static final String TAG = MyToyDetailActivity.class.getSimpleName();

    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.network_exception_layout)
    RelativeLayout mNetworkException;

    @Bind(R.id.icon)
    ImageView mToyIcon;
    @Bind(R.id.toy_name)
    TextView mToyName;
    @Bind(R.id.time_stamp)
    TextView mTimestamp;
    @Bind(R.id.toy_id)
    TextView mToyId;
    @Bind(R.id.status)
    TextView mStatus;
    @Bind(R.id.post_layout)
    RelativeLayout mPostLayout;
    @Bind(R.id.tips)
    TextView mTipTextView;
    @Bind(R.id.go_post)
    Button mGoPostButton;
    @Bind(R.id.toy_category_layout)
    RelativeLayout mCategoryLayout;
    @Bind(R.id.toy_category)
    TextView mToyCategory;

    @Bind(R.id.posted_layout)
    LinearLayout mPostedLayout;
    @Bind(R.id.posted_source)
    TextView mPostedSource;
    @Bind(R.id.posted_monitor_id)
    TextView mPostedMonitorId;
    @Bind(R.id.info_layout)
    NestedScrollView mInfoLayout;
    @Bind(R.id.user_id_view)
    UserIDView mUserIDView;
    @Bind(R.id.cautious)
    TextView tvPostTips;

    /**
     * Summary passed in by the caller. Its id is the key for the detail request, so it must be set
     * before any load.
     */
    private MyToyInfo.WawaListBean toyInfo;
    /**
     * Last parsed server response, replaced on each successful load.
     */
    private MyToyDetailInfo toyDetail;
    /**
     * 申请发货的提示信息
     */
    private String postTips;
    /**
     * 申请发货的规则信息
     */
    private String postRules;

    /**
     * 装载玩具详情
     */
    private void loadToyDetail() {
        // Shows the spinner. Both callbacks clear it, except when the activity is already gone.
        mRefreshLayout.setRefreshing(true);
        GameApi.getMyToyDetail(toyInfo.id, new ResultCallback() {
            @Override
            public void onSuccess(int code, String msg, String body) {
                // The response can arrive after the screen has closed, and touching views then
                // would act on a dead activity, so the result is dropped.
                if (isDestroyed() || isFinishing()) {
                    return;
                }
                toyDetail = new Gson().fromJson(body, MyToyDetailInfo.class);
                CommonHelper.loadHeadImage(MyToyDetailActivity.this, toyDetail.getGrabArr().getGoodsImage(), mToyIcon);
                // created_at is read as seconds and multiplied by 1000 because Date takes
                // milliseconds, so "1500000000" becomes 1500000000000 ms. A value that is not a
                // number makes Long.valueOf throw.
                mTimestamp.setText(new SimpleDateFormat(getResources().getString(R.string.coin_record_timestamp_format), Locale.getDefault()).format(new Date(Long.valueOf(toyDetail.getGrabArr().getCreated_at()) * 1000)));

                mToyId.setText(toyDetail.getGrabArr().getId());
                mStatus.setText(toyDetail.getExpressArr().getStatusText());
                mToyName.setText(toyDetail.getGrabArr().getGoodsName());

                // Status 0 shows the apply panel with the tips passed in. Any other value shows
                // the courier name and tracking code, with the category row only when an attribute
                // is present.
                if (toyDetail.getExpressArr().getStatus() == 0) { //未申请发货
                    mTipTextView.setText(postTips);
                    mPostLayout.setVisibility(View.VISIBLE);
                    mPostedLayout.setVisibility(View.GONE);
                } else {//已申请发货
                    mPostedLayout.setVisibility(View.VISIBLE);
                    mPostLayout.setVisibility(View.GONE);
                    mPostedSource.setText(toyDetail.getExpressArr().getExpress_name());
                    mPostedMonitorId.setText(toyDetail.getExpressArr().getExpress_code());
                    if (TextUtils.isEmpty(toyDetail.getExpressArr().getAttribute())) {
                        mCategoryLayout.setVisibility(View.GONE);
                    } else {
                        mCategoryLayout.setVisibility(View.VISIBLE);
                        mToyCategory.setText(toyDetail.getExpressArr().getAttribute());
                    }
                }
                mStatus.setText(toyDetail.getExpressArr().getStatusText());
                // Picks the status colour. 1 and 4 share one colour and 3 and 5 are both black,
                // while values outside 0 to 5 keep the colour from the previous load or the
                // layout.
                switch (toyDetail.getExpressArr().getStatus()) {
                    case 0:  //未申请发货
                        mStatus.setTextColor(getResources().getColor(R.color.colorIdle));
                        break;
                    case 1:
                        mStatus.setTextColor(getResources().getColor(R.color.color_item_count_text_color));
                        break;
                    case 2:
                        mStatus.setTextColor(getResources().getColor(R.color.text_counter));
                        break;
                    case 3:
                        mStatus.setTextColor(getResources().getColor(R.color.colorBlack));
                        break;
                    case 4:
                        mStatus.setTextColor(getResources().getColor(R.color.color_item_count_text_color));
                        break;
                    case 5:
                        mStatus.setTextColor(getResources().getColor(R.color.colorBlack));
                        break;
                }
                // The content stays hidden until the first success, and the spinner is stopped
                // last.
                mInfoLayout.setVisibility(View.VISIBLE);
                mRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(int code, String message) {
                if (isActivityGone()) {
                    return;
                }
                mRefreshLayout.setRefreshing(false);
                // Only a missing connection switches to the retry panel. A server error with the
                // network up just stops the spinner and leaves the current content as it is.
                if (!NetworkUtils.checkNetwork()) {
                    mInfoLayout.setVisibility(View.GONE);
                    mNetworkException.setVisibility(View.VISIBLE);
                    // The listener is attached here rather than at setup, so the panel only reacts
                    // once it has been shown.
                    mNetworkException.setOnClickListener(MyToyDetailActivity.this);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The toolbar navigation icon also routes here. Having no case of its own, it falls to
        // default and goes back.
        switch (v.getId()) {
            case R.id.network_exception_layout:
                mNetworkException.setVisibility(View.GONE);
                loadToyDetail();
                break;
            case R.id.go_post:
                // Opens the request screen without extras. The changed status is picked up by the
                // reload in onResume when this screen comes back.
                startActivity(new Intent(this, SwRequestExpressActivity.class));
                break;
            default:
                onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, which keeps the shipping status current after the
        // request screen closes. On first open it runs right after the load started in initViews.
        loadToyDetail();
    }

    /**
     * 初始化工具条
     */
    private void initToolbarAndExtras(Bundle savedInstanceState) {
        mToolbar.setTitle(R.string.my_toy_detail);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(this);
        mGoPostButton.setOnClickListener(this);
        // Clears both shipping panels and the category row before reloading, so no panel from the
        // old status shows while the new one is fetched.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPostLayout.setVisibility(View.GONE);
                mPostedLayout.setVisibility(View.GONE);
                mCategoryLayout.setVisibility(View.GONE);
                loadToyDetail();
            }
        });
        // A fresh start reads the intent extras and saves them to AppPreferences. A recreated
        // activity reads them back from there instead, since the saved-state bundle holds none of
        // them. The toy summary is stored as JSON and parsed again with Gson.
        if (null == savedInstanceState) {
            Bundle bundle = getIntent().getExtras();
            this.toyInfo = bundle.getParcelable("my_toy_info");
            this.postTips = bundle.getString("tips");
            this.postRules = bundle.getString("rules");
            AppPreferences.getInstance().setString("my_toy_info", toyInfo.toJson());
            AppPreferences.getInstance().setString("post_tips", postTips);
            AppPreferences.getInstance().setString("post_rules", postRules);
        } else {
            Gson gson = new Gson();
            toyInfo = gson.fromJson(AppPreferences.getInstance().getString("my_toy_info")
                    , MyToyInfo.WawaListBean.class);
            postTips = AppPreferences.getInstance().getString("post_tips");
            postRules = AppPreferences.getInstance().getString("post_rules");
        }
        // Without rules from the caller, the cautious text keeps its layout default.
        if (!TextUtils.isEmpty(postRules))
            tvPostTips.setText(postRules);
    }

    /**
     * Left empty because the extras are read in initToolbarAndExtras, where they are paired with
     * the saved-state check.
     */
    @Override
    protected void readExtras(Bundle bundle) {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Must come first, because loadToyDetail uses the toyInfo.id set there.
        initToolbarAndExtras(savedInstanceState);
        loadToyDetail();
        // SwipeRefreshLayout holds a single listener, so this one takes the place of the listener
        // set in initToolbarAndExtras, and from here on a pull only reloads.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadToyDetail();
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.panda_activity_doll_detail;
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
        return false;
    }

}
