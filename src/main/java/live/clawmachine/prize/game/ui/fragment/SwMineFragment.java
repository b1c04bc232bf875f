/*
 * When it builds its views, the tab clears the toolbar title, picks the header look from the
 * stored theme, attaches click and refresh listeners and the menu list, and then paints the cached
 * user. When no user is cached, refreshUserInfo asks UserManager to refresh instead. The fresh
 * user comes back through onUserChanged, which repaints; a null user instead opens the login
 * screen. loadData and the swipe gesture also call refreshUserData, so every data update reaches
 * the views through that listener. initListeners must run before refreshUserInfo, because
 * refreshMenu uses menuAdapter, which initListeners creates.
 */
package live.clawmachine.prize.game.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.List;

import live.clawmachine.prize.game.AppContext;
import live.clawmachine.prize.game.R;
import live.clawmachine.prize.game.modle.entity.CustomMenu;
import live.clawmachine.prize.game.modle.entity.ThemeInfo;
import live.clawmachine.prize.game.modle.entity.UserEntitiy;
import live.clawmachine.prize.game.modle.manager.AppPreferences;
import live.clawmachine.prize.game.modle.manager.UserManager;
import live.clawmachine.prize.game.ui.activity.FeedbackActivity;
import live.clawmachine.prize.game.ui.activity.MyOrderActivity;
import live.clawmachine.prize.game.ui.activity.SwInputInviteCodeActivity;
import live.clawmachine.prize.game.ui.activity.SwLoginActivity;
import live.clawmachine.prize.game.ui.activity.SwMyCoinHistoryActivity;
import live.clawmachine.prize.game.ui.activity.SwSettingActivity;
import live.clawmachine.prize.game.ui.activity.SwShareActivity;
import live.clawmachine.prize.game.ui.activity.SwWareHouseActivity;
import live.clawmachine.prize.game.ui.adapter.MineMenuAdapter;
import live.clawmachine.prize.game.util.CodedValue;
import live.clawmachine.prize.game.util.CommonHelper;
import live.clawmachine.prize.game.util.ThemeUtils;

/**
 * "Mine" tab. Shows user info, fixed shortcut rows and a server-supplied custom menu. It registers
 * as a UserManager listener when its view is built and unregisters in onDestroy.
 */
public class SwMineFragment extends SwBaseLazyViewpagerFragment implements View.OnClickListener,
        UserManager.UserListener {

    @Bind(R.id.toolbar_mine)
    Toolbar mToolbar;
    // 通用用户信息区
    @Bind(R.id.item_invite_code)
    RelativeLayout btnBindInviteCode;
    @Bind(R.id.item_my_invite_code)
    RelativeLayout btnMyInviteCode;
    @Bind(R.id.item_my_prize)
    RelativeLayout btnMyDolls;
    @Bind(R.id.item_coin_record)
    RelativeLayout btnCoinRecord;
    @Bind(R.id.mine_info_btn_pay)
    RelativeLayout btnPay;
    @Bind(R.id.iv_mine_setting)
    ImageView ivSetting;
    @Bind(R.id.item_feedback)
    RelativeLayout mFeedback;
    @Bind(R.id.item_order)
    RelativeLayout mOrder;
    @Bind(R.id.user_icon)
    ImageView ivIcon;
    @Bind(R.id.nick_name)
    TextView tvName;
    @Bind(R.id.tv_mine_info_money)
    TextView tvMoney;
    @Bind(R.id.mine_my_invite_code_tv)
    TextView tvInviteCode;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.rv_custom_menu)
    RecyclerView rvMenu;
    @Bind(R.id.head_layout)
    LinearLayout headLayout;
    /**
     * Only one of ivBorder and ivBorderOld is visible at a time, and applyThemeHeader picks which.
     */
    @Bind(R.id.user_icon_border)
    ImageView ivBorder;
    @Bind(R.id.user_icon_old_border)
    ImageView ivBorderOld;


    /**
     * initListeners creates linearLayoutManager and menuAdapter, and both must exist before
     * refreshMenu runs.
     */
    private LinearLayoutManager linearLayoutManager;
    private MineMenuAdapter menuAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.panda_fragment_mine;
    }

    @Override
    protected void initViews() {
        initToolbar();
        applyThemeHeader();
        initListeners();
        refreshUserInfo();
        // Registers after the first paint, so later user changes reach onUserChanged.
        UserManager.getInstance().addListener(this);
    }

    @Override
    protected boolean needsEventBus() {
        return false;
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void onVisibleResume() {

    }

    @Override
    protected void loadData() {
        // Only requests fresh data; the views change only through onUserChanged.
        UserManager.getInstance().refreshUserData();
    }

    @Override
    protected void handleEvent(CodedValue event) {

    }

    @Override
    protected void onVisiblePause() {

    }

    @Override
    protected View getEmptyView() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // Each registered view is told apart by its id; for example, a tap on the item_my_prize
        // row opens SwWareHouseActivity. An id without a case does nothing.
        switch (v.getId()) {
            case R.id.mine_info_btn_pay:
                CommonHelper.openRechargePage(getActivity());
                break;
            case R.id.item_my_invite_code:
                navigateTo(SwShareActivity.class);
                break;
            case R.id.item_invite_code:
                navigateTo(SwInputInviteCodeActivity.class);
                break;
            case R.id.iv_mine_setting:
                navigateTo(SwSettingActivity.class);
                break;
            case R.id.item_feedback:
                navigateTo(FeedbackActivity.class);
                break;
            case R.id.item_order:
                navigateTo(MyOrderActivity.class);
                break;
            case R.id.item_my_prize:
                navigateTo(SwWareHouseActivity.class);
                break;
            case R.id.item_coin_record:
                navigateTo(SwMyCoinHistoryActivity.class);
                break;
        }
    }


    private void initToolbar() {
        mToolbar.setTitle("");
        setHasOptionsMenu(true);
    }


    private void applyThemeHeader() {
        // A stored theme switches to the themed border and loads two remote images. Without one,
        // the older fixed border shows and headLayout is left alone.
        ThemeInfo theme = AppPreferences.getInstance().getAppTheme();
        if (theme != null) {
            ivBorder.setVisibility(View.VISIBLE);
            ivBorderOld.setVisibility(View.GONE);
            ThemeUtils.loadImage(activity, theme.getImg_list().getUser_head(), ivBorder);
            // Only onResourceReady is handled, so headLayout keeps its current background until
            // the image arrives, or for good if it never does.
            Glide.with(getActivity()).load(theme.getImg_list().getUser_center()).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    headLayout.setBackground(resource);
                }
            });
        } else {
            ivBorder.setVisibility(View.GONE);
            ivBorderOld.setVisibility(View.VISIBLE);
        }
    }

    /***
     * 初始化监听事件
     */
    private void initListeners() {
        btnBindInviteCode.setOnClickListener(this);
        btnMyInviteCode.setOnClickListener(this);
        btnCoinRecord.setOnClickListener(this);
        btnPay.setOnClickListener(this);
        ivSetting.setOnClickListener(this);
        mOrder.setOnClickListener(this);
        btnMyDolls.setOnClickListener(this);
        mFeedback.setOnClickListener(this);

        // The feedback row is visible only while AppContext reports isReady.
        if (AppContext.getInstance().isReady) {
            mFeedback.setVisibility(View.VISIBLE);
        } else {
            mFeedback.setVisibility(View.GONE);
        }

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                UserManager.getInstance().refreshUserData();
                // new Handler() uses the looper of the thread it is made on, which here is the
                // main thread since onRefresh runs there. The spinner stops after a fixed 1000 ms,
                // not when the data arrives.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // Skips touching the view once the activity is finishing or destroyed,
                        // which can happen within that second.
                        if (!activity.isDestroyed() && !activity.isFinishing()) {
                            mRefreshLayout.setRefreshing(false);
                        }
                    }
                }, 1000);
            }
        });

        linearLayoutManager = new LinearLayoutManager(activity);
        rvMenu.setLayoutManager(linearLayoutManager);
        menuAdapter = new MineMenuAdapter(activity);
        rvMenu.setAdapter(menuAdapter);
    }

    private void refreshUserInfo() {
        // With a cached user the views are filled at once. With none, a refresh is requested and
        // the views keep their old text until onUserChanged repaints them.
        UserEntitiy client = UserManager.getInstance().getUser();
        if (client != null) {
            // text_my_name takes the nickname and then the numeric id, and tvInviteCode shows that
            // same id as a decimal string.
            tvName.setText(String.format(activity.getResources().getString(R.string.text_my_name), client.nickname, client.id));
            Glide.with(activity).load(client.avatar).into(ivIcon);
            tvMoney.setText(String.format(getString(R.string.recharge_count), client.total_coin));
            tvInviteCode.setText(String.valueOf(client.id));

            // The custom menu is refreshed only together with a known user.
            refreshMenu();
        } else {
            UserManager.getInstance().refreshUserData();
        }
    }

    @Override
    public void onUserChanged(UserEntitiy entitiy) {
        // The listener can fire while the host activity is closing, and this guard ignores the
        // call then.
        if (!activity.isDestroyed() && !activity.isFinishing()) {
            if (entitiy != null) {
                refreshUserInfo();
            } else {
                // A null user is handled as a logout: the code opens login, finishes the host
                // activity, then shows the logout toast.
                startActivity(new Intent(getActivity(), SwLoginActivity.class));
                getActivity().finish();
                showToast(R.string.logout_success);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the addListener call in initViews, so UserManager stops calling back
        // into this fragment.
        UserManager.getInstance().removeListener(this);
    }

    private void refreshMenu() {
        List<CustomMenu> menus = UserManager.getInstance().getCustomMenus();
        // A null or empty menu hides rvMenu; otherwise rvMenu is shown and the adapter is given
        // the list.
        if (menus != null && menus.size() > 0) {
            rvMenu.setVisibility(View.VISIBLE);
            menuAdapter.setMenus(menus);
        } else {
            rvMenu.setVisibility(View.GONE);
        }
    }
}
