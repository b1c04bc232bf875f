/*
 * Lists the user's toys in a two-column grid with pull-to-refresh and paging. initViews sets up
 * the toolbar, builds the grid and its LoadDataScrollController, shows the user id and asks the
 * presenter for the first page. The presenter answers through the contract's view methods: showToy
 * fills the adapter, while showNoMore and showLoadFailed end the current load. The scroll
 * controller calls onRefreshData and onLoadMore, and its loading flag goes true on each request
 * and false on each answer.
 */
package live.clawmachine.prize.game.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;

import java.util.List;

import live.clawmachine.prize.game.R;
import live.clawmachine.prize.game.contract.MyToyContract;
import live.clawmachine.prize.game.modle.entity.MyToyInfo;
import live.clawmachine.prize.game.modle.manager.UserManager;
import live.clawmachine.prize.game.modle.presenter.MyToyPresenter;
import live.clawmachine.prize.game.ui.adapter.WareHouseAdapter;
import live.clawmachine.prize.game.ui.widget.LoadDataScrollController;
import live.clawmachine.prize.game.ui.widget.UserIDView;
import live.clawmachine.prize.game.util.Logger;

public class SwWareHouseActivity extends BaseMvpActivity<MyToyContract.Presenter> implements MyToyContract.View, View.OnClickListener,
        LoadDataScrollController.LoadMoreListener {


    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toys_list)
    RecyclerView mToysRecyclerView;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.warehouse_tipview)
    RelativeLayout rlTipView;
    @Bind(R.id.tv_game_history)
    TextView tvGameHistory;
    @Bind(R.id.user_id_view)
    UserIDView mUserIDView;

    private WareHouseAdapter adapter;
    private GridLayoutManager layoutManager;
    private LoadDataScrollController scrollController;


    @Override
    @NonNull
    public MyToyContract.Presenter createPresenter() {
        // MyToyPresenter is built with this activity as its view.
        return new MyToyPresenter(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.panda_fragment_warehouse;
    }

    @Override
    protected void readExtras(Bundle intentExtras) {
    }


    public void setupToolbar() {
        mToolbar.setTitle(R.string.my_toys);
        mToolbar.setNavigationOnClickListener(this);
        tvGameHistory.setOnClickListener(this);
    }

    public void setUserId() {
        // Assumes UserManager holds a user when this screen opens.
        mUserIDView.setUserId(UserManager.getInstance().getUser().id);
    }

    @Override
    public void showEmpty2() {
    }

    @Override
    public void hideLoading2() {
    }

    @Override
    public void showToy(int currentPage, MyToyInfo toysInfo) {

        // Page 1 replaces the list and later pages append to it. Example: a refresh whose page 1
        // holds 0 toys leaves the adapter empty, so showEmpty runs. Page 3 with 0 toys keeps the
        // earlier items and only passes on the totals.
        if (currentPage == 1) {
            adapter.clearList();
        }
        List<MyToyInfo.WawaListBean> newToys = toysInfo.wawaList;
        if (adapter.getWawaList().size() == 0 && newToys.size() == 0) {
            showEmpty();
        } else {
            hideLoading();
            // totalCount goes with each page so the adapter knows the full count, not just the
            // items loaded so far.
            adapter.addData(newToys, toysInfo.pages.totalCount);
            adapter.setTipsAndRules(toysInfo.tips, toysInfo.shippingRule);
        }
        // Both loading signals are cleared whether the page was empty or not.
        mRefreshLayout.setRefreshing(false);
        scrollController.setLoading(false);

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setupToolbar();
        initList();
        setUserId();
        getPresenter().loadMyToys();
    }

    @Override
    public void showNoMore() {
        showToast(R.string.no_more);
        // Clears the controller's loading flag so a later scroll can ask again.
        scrollController.setLoading(false);
    }

    @Override
    public void showLoadFailed(String message) {
        // The message is not shown; only the spinner and the loading flag are reset.
        mRefreshLayout.setRefreshing(false);
        scrollController.setLoading(false);
    }

    public void initList() {
        // Two items per row.
        layoutManager = new GridLayoutManager(this, 2);
        mToysRecyclerView.setLayoutManager(layoutManager);
        adapter = new WareHouseAdapter();
        mToysRecyclerView.setAdapter(adapter);

        // One controller serves both pull-to-refresh and scroll-to-end, calling back into
        // onRefreshData and onLoadMore.
        scrollController = new LoadDataScrollController(this);
        mRefreshLayout.setOnRefreshListener(scrollController);
        mToysRecyclerView.addOnScrollListener(scrollController);
    }

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    @Override
    protected boolean needsWaitDialog() {
        return false;
    }

    @Override
    protected View getLoadingTargetView() {
        return rlTipView;
    }

    @Override
    public void onClick(View view) {
        // Toolbar navigation reaches the default branch and closes the screen.
        switch (view.getId()) {
            case R.id.tv_game_history:
                openActivity(SwGameHistoryActivity.class);
                break;
            default:
                finish();
                break;
        }
    }

    @Override
    public void onRefreshData() {
        // The grid is empty until the presenter answers; showToy clears it again when page 1
        // arrives.
        adapter.clearList();
        getPresenter().loadMyToys();
        // The flag stays true until showToy, showNoMore or showLoadFailed clears it.
        scrollController.setLoading(true);
    }

    @Override
    public void onLoadMore() {
        Logger.logDebug("loadMore!!!");
        getPresenter().loadMore();
        scrollController.setLoading(true);
    }
}
