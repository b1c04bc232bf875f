/*
 * Drives the home tab: a collapsing toolbar, an auto-scrolling banner pager, a vertical notice
 * ticker and a two-column doll grid with swipe to refresh. initViews first builds the views and
 * adapters. It then asks the presenter for banners, notices, the activity list and dolls, and the
 * answers come back through showBanners, showNotices, showDolls and showLoadFailed. loadData,
 * onVisibleResume and a swipe all clear the doll adapter and request the doll list again; the last
 * two also reset the saved scroll fields. Those callbacks use the adapters, gridLayoutManager and
 * activityList, so setupViews must run before any request.
 */
package live.clawmachine.prize.game.ui.fragment;

import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.ArrayList;
import java.util.List;

import live.clawmachine.prize.game.R;
import live.clawmachine.prize.game.modle.entity.ActivityInfoEntity;
import live.clawmachine.prize.game.modle.entity.DollItemEntity;
import live.clawmachine.prize.game.modle.http.GameApi;
import live.clawmachine.prize.game.modle.manager.UserManager;
import live.clawmachine.prize.game.modle.presenter.HomeActivityPresenter;
import live.clawmachine.prize.game.contract.ActivityContract;
import live.clawmachine.prize.game.foreground.StateListener;
import live.clawmachine.prize.game.ui.activity.BaseActivity;
import live.clawmachine.prize.game.ui.activity.SwMainActivity;
import live.clawmachine.prize.game.ui.adapter.HomeBannerPagerAdapter;
import live.clawmachine.prize.game.ui.adapter.HomeDollsAdapter;
import live.clawmachine.prize.game.ui.widget.AutoScrollViewPager;
import live.clawmachine.prize.game.ui.widget.VerticalTextview;
import live.clawmachine.prize.game.util.CodedValue;
import live.clawmachine.prize.game.util.CommonHelper;
import live.clawmachine.prize.game.util.Logger;

public class SwHomeFragment extends BaseMvpViewpagerFragment<ActivityContract.Presenter> implements View.OnClickListener
        , ActivityContract.View, StateListener {

    /**
     * Saved first visible row and its top offset in pixels. -1 means nothing is saved, and
     * restoreScrollPosition scrolls only when both values differ from -1.
     */
    private int scrollPosition = -1;
    private int scrollOffset = -1;
    @Bind(R.id.home_doll_tip_view)
    RelativeLayout mTipView;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.collapse_toolbar)
    CollapsingToolbarLayout mCollapseToolbar;
    @Bind(R.id.banner)
    AutoScrollViewPager mBannerPager;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.toys_list)
    RecyclerView mToysRecyclerView;
    @Bind(R.id.tv_notification)
    VerticalTextview tvNotification;

    private GridLayoutManager gridLayoutManager;

    private HomeDollsAdapter dollsAdapter;
    private HomeBannerPagerAdapter bannerAdapter;
    /**
     * Holds a copy of the latest banner entries, because showBanners refills it in place instead
     * of keeping the caller's list.
     */
    private List<ActivityInfoEntity> activityList;

    @Override
    protected int getLayoutId() {
        return R.layout.panda_fragment_home;
    }

    @Override
    protected void initViews() {
        setupViews();
        requestHomeData();
    }

    @Override
    protected boolean needsEventBus() {
        return false;
    }

    @Override
    protected void onInvisible() {
        Logger.logDebug("Home onFirstUserInvisible!!!!!");
    }

    @Override
    protected void onVisibleResume() {
        reloadDolls();
    }

    @Override
    protected void onVisiblePause() {
    }

    @Override
    protected View getEmptyView() {
        return mTipView;
    }

    @NonNull
    @Override
    public ActivityContract.Presenter createPresenter() {
        return new HomeActivityPresenter(getActivity());
    }

    @Override
    protected void loadData() {
        // Clears the current dolls before asking the presenter for a new list; the result arrives
        // in showDolls.
        dollsAdapter.clear();
        getPresenter().loadDollList();
    }

    @Override
    protected void handleEvent(CodedValue event) {
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Does the same reload as loadData and also resets both scroll fields to -1, so the next
     * showDolls does not scroll to a row saved before the reload.
     */
    private void reloadDolls() {
        dollsAdapter.clear();
        getPresenter().loadDollList();
        scrollPosition = -1;
        scrollOffset = -1;
    }

    /**
     * Sends four separate requests, and the answers come back through the View callbacks in
     * whatever order the presenter delivers them.
     */
    private void requestHomeData() {
        getPresenter().loadBannerList();
        getPresenter().loadNotice();
        getPresenter().loadActivityList();
        getPresenter().loadDollList();
    }

    private void setupViews() {
        setupToolbar();
        setupBanner();
        setupToysList();
        setupNotification();
        GameApi.fetchCacheTag();
    }

    /**
     * Example: a saved position of 4 and an offset of -120 scroll item 4 back into place with its
     * top 120 pixels above the grid's top edge, where it was when saved.
     */
    private void restoreScrollPosition() {
        if (scrollOffset != -1 && scrollPosition != -1) {
            gridLayoutManager.scrollToPositionWithOffset(scrollPosition, scrollOffset);
        }
    }

    private void saveScrollPosition() {
        // Child 0 is the topmost attached row, and its getTop is negative when it is partly
        // scrolled off. With no children nothing is saved, so the old values stay.
        View firstVisibleView = gridLayoutManager.getChildAt(0);
        if (null != firstVisibleView) {
            scrollOffset = firstVisibleView.getTop();
            scrollPosition = gridLayoutManager.getPosition(firstVisibleView);
        }
    }

    private void setupBanner() {
        mBannerPager.setInterval(3000);
        mBannerPager.setAutoScrollDurationFactor(6.5);
        // The host must be a BaseActivity, or this cast throws ClassCastException.
        bannerAdapter = new HomeBannerPagerAdapter((BaseActivity) getActivity());
        mBannerPager.setAdapter(bannerAdapter);
        mBannerPager.startAutoScroll();
        // activityList is created here rather than at its declaration, so showBanners
        // relies on setupBanner having run.
        activityList = new ArrayList<>();
    }

    private void setupToolbar() {
        mToolbar.setTitle("");
        mToolbar.inflateMenu(R.menu.menu_home);
        setHasOptionsMenu(true);
        mToolbar.setNavigationIcon(R.drawable.ic_mine_focus);
        // The navigation icon casts the host to SwMainActivity and selects its tab at index 3.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SwMainActivity) getActivity()).selectTab(3);
            }
        });
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                int id = menuItem.getItemId();
                // Only the recharge item does anything, yet every item click returns true and so
                // counts as handled.
                if (id == R.id.action_game_recharge) {
                    CommonHelper.openRechargePage(getActivity());
                }
                return true;
            }
        });
    }

    public void setupNotification() {
        tvNotification.setTextStyle(16, 0, activity.getResources().getColor(R.color.tab_unselect_color));
        tvNotification.setTextStillTime(3000);
        tvNotification.setAnimTime(300);
        tvNotification.reset();
        // The welcome line is added only when UserManager has a user. The nickname fills the
        // format string and the app name is appended after it.
        if (UserManager.getInstance().getUser() != null) {
            tvNotification.addText(String.format(activity.getResources().getString(R.string.notification_welcome), UserManager.getInstance().getUser().nickname)
                    + activity.getResources().getString(R.string.app_name));
        }
    }

    public void setupToysList() {
        // A span count of 2 lays the dolls out in two columns.
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        mToysRecyclerView.setLayoutManager(gridLayoutManager);
        dollsAdapter = new HomeDollsAdapter(activity, this);
        mToysRecyclerView.setAdapter(dollsAdapter);
        // A swipe performs the same steps as reloadDolls.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                dollsAdapter.clear();
                getPresenter().loadDollList();

                scrollPosition = -1;
                scrollOffset = -1;
            }
        });
    }

    @Override
    public void showBanners(List<ActivityInfoEntity> activityList) {
        // Clears and then copies. An empty reply empties activityList but skips setBanners, so the
        // adapter's earlier banners stay on screen.
        this.activityList.clear();
        this.activityList.addAll(activityList);

        if (this.activityList.size() != 0) {
            bannerAdapter.setBanners(this.activityList);
        }
    }

    @Override
    public void showNotices(List<String> notices) {
        tvNotification.addTexts(notices);
    }

    @Override
    public void showDolls(List<DollItemEntity> dolls) {
        // An empty list switches to the empty view; otherwise the adapter takes the new dolls.
        // Both paths then stop the refresh spinner and try to restore the saved scroll position.
        if (dolls.size() == 0) {
            showEmpty(null);
        } else {
            showLoading();
            dollsAdapter.setDolls(dolls);
        }
        mRefreshLayout.setRefreshing(false);
        restoreScrollPosition();
    }

    @Override
    public void showLoadFailed() {
        // Stops the swipe spinner before showing the network error, since no showDolls call
        // follows to do it.
        mRefreshLayout.setRefreshing(false);
        showNetworkError(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @Override
    public void onHidden() {
        ((BaseActivity) activity).showWaitDialog();
    }

    @Override
    public void onShown() {
        ((BaseActivity) activity).dismissWaitDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
