/*
 * Shows the user's toys and keeps them in step with the presenter. Becoming visible, pulling to
 * refresh and scrolling to the end all ask the presenter for data. The results come back through
 * showToy, showLoadFailed or showNoMore, and each one ends the load state that onRefresh and
 * onLoadMore set on the scroll controller. showToy merges pages into the adapter: page 1 replaces
 * the list, later pages add to it, and the empty tip view is shown or hidden by the result.
 */
package live.clawmachine.prize.game.ui.fragment;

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
import live.clawmachine.prize.game.modle.presenter.MyToyPresenter;
import live.clawmachine.prize.game.ui.activity.SwGameHistoryActivity;
import live.clawmachine.prize.game.ui.adapter.WareHouseAdapter;
import live.clawmachine.prize.game.ui.widget.LoadDataScrollController;
import live.clawmachine.prize.game.util.CodedValue;
import live.clawmachine.prize.game.util.Logger;

/**
 * Grid of the user's toys, two per row. Pull-to-refresh and load-more both go through
 * LoadDataScrollController, and the presenter reports results through the View callbacks.
 */
public class SwWareHouseFragment extends BaseMvpFragment<MyToyContract.Presenter> implements MyToyContract.View, View.OnClickListener, LoadDataScrollController.OnRefreshAndLoadMoreListener {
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
    private WareHouseAdapter adapter;
    private GridLayoutManager layoutManager;
    private LoadDataScrollController scrollController;

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    protected void initViews() {
        initToolbar();
        initRecyclerView();
        initListeners();
    }

    @Override
    protected void onFirstUserVisible() {
        Logger.logInfo(TAG, "onFirstUserVisible");
        getPresenter().loadMyToys();
    }

    /**
     * Every later return to visibility reloads, as the first one does; showToy then clears or
     * keeps the list based on the page number it is given.
     */
    @Override
    protected void onUserVisible() {
        Logger.logInfo(TAG, "onUserVisible");
        getPresenter().loadMyToys();
    }

    @Override
    protected void onFirstUserInvisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @NonNull
    @Override
    public MyToyContract.Presenter createPresenter() {
        return new MyToyPresenter(getActivity());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.panda_fragment_warehouse;
    }

    @Override
    protected void onEventReceived(CodedValue code) {

    }

    public void initRecyclerView() {
        layoutManager = new GridLayoutManager(getActivity(), 2);
        mToysRecyclerView.setLayoutManager(layoutManager);
        adapter = new WareHouseAdapter();
        mToysRecyclerView.setAdapter(adapter);

        // The controller is given this fragment as its callback and listens both for pulls on the
        // refresh layout and for scrolling in the list, so it turns those gestures into onRefresh
        // and onLoadMore.
        scrollController = new LoadDataScrollController(this);
        mRefreshLayout.setOnRefreshListener(scrollController);
        mToysRecyclerView.addOnScrollListener(scrollController);
    }


    public void initListeners() {
    }

    public void initToolbar() {
        // The title is blank; the game-history text is the only clickable part of the toolbar area
        // handled here.
        mToolbar.setTitle("");
        tvGameHistory.setOnClickListener(this);
    }


    @Override
    public void showToy(int page, MyToyInfo info) {
        // Page 1 means a fresh result, so the old items are dropped before adding; for example,
        // page 2 keeps page 1's items and adds its own after them.
        if (1 == page) {
            adapter.clearList();
        }
        List<MyToyInfo.WawaListBean> wawaList = info.wawaList;
        // The empty view appears only when both the adapter and the new page have no items; an
        // empty page 2 after a full page 1 takes the else branch and adds nothing.
        if (adapter.getWawaList().size() == 0 && wawaList.size() == 0) {
            showEmptyView();
        } else {
            hideEmptyView();
            adapter.addData(wawaList, info.pages.totalCount);
            adapter.setTipsAndRules(info.tips, info.shippingRule);
        }

        // Both the refresh spinner and the load state are reset here, whether the page came from a
        // refresh, a load-more or a visibility reload.
        mRefreshLayout.setRefreshing(false);
        scrollController.setLoadDataStatus(false);
    }

    @Override
    public void showLoadFailed(String msg) {
        // A failure only stops the loading indicators; the list keeps its current items, and msg
        // is not displayed here.
        mRefreshLayout.setRefreshing(false);
        scrollController.setLoadDataStatus(false);
    }

    @Override
    public void showEmpty2() {

    }

    @Override
    public void showNoMore() {
        // After the toast, the load state is cleared here as well, the same as in showToy and
        // showLoadFailed.
        showToast(R.string.no_more);
        scrollController.setLoadDataStatus(false);
    }

    @Override
    public void hideLoading2() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_game_history:
                openActivity(SwGameHistoryActivity.class);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Clears the list before reloading. The flag set afterwards marks a load in progress until
        // showToy, showLoadFailed or showNoMore resets it.
        adapter.clearList();
        getPresenter().loadMyToys();
        scrollController.setLoadDataStatus(true);
    }

    @Override
    public void onLoadMore() {
        Logger.logDebug("loadMore!!!");
        getPresenter().loadMore();
        scrollController.setLoadDataStatus(true);
    }

    @Override
    protected View getTipView() {
        return rlTipView;
    }


}
