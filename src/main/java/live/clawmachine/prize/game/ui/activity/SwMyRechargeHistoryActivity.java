/*
 * Shows the user's recharge bill records in a list with pull-to-refresh and loads them page by
 * page as the user scrolls. initViews sets up the toolbar and the list, starts the first load and
 * then registers the refresh listener. loadRecords fetches the whole bill list through GameApi,
 * parses it with Gson and cuts out the slice for pageIndex. The scroll listener, the refresh
 * listener and the load callback all share pageIndex and hasMore. A full slice advances pageIndex,
 * and a short or empty slice sets hasMore to false.
 */
package live.clawmachine.prize.game.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import live.clawmachine.prize.game.R;
import live.clawmachine.prize.game.modle.entity.BillRecord;
import live.clawmachine.prize.game.modle.http.GameApi;
import live.clawmachine.prize.game.modle.http.ResultCallback;
import live.clawmachine.prize.game.ui.adapter.RechargeRecordsAdapter;
import live.clawmachine.prize.game.ui.widget.SnackbarHelper;
import live.clawmachine.prize.game.ui.widget.WrapContentLinearLayoutManager;
import live.clawmachine.prize.game.util.NetworkUtils;

public class SwMyRechargeHistoryActivity extends BaseActivity {
    private static final int PAGE_SIZE = 20;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.coin_list)
    RecyclerView mCoinHistoryRecyclerView;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.coin_list_empty)
    RelativeLayout emptyLayout;
    /**
     * The 1-based number of the next slice to load. It moves forward only after a full slice
     * arrives, and a refresh resets it to 1.
     */
    private int pageIndex = 1;
    private RechargeRecordsAdapter adapter;
    private WrapContentLinearLayoutManager layoutManager;

    /**
     * Starts false. If the user scrolls to the end of the list before the first full slice
     * arrives, the no-more snackbar shows instead of a load.
     */
    private boolean hasMore;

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
        return emptyLayout;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.panda_activity_recharge_history;
    }

    @Override
    protected void readExtras(Bundle extras) {

    }

    @Override
    protected void initViews(Bundle saveInstance) {
        initToolbar();
        initRecordList();
    }

    private void initRecordList() {
        adapter = new RechargeRecordsAdapter();
        layoutManager = new WrapContentLinearLayoutManager(getApplicationContext());
        mCoinHistoryRecyclerView.setLayoutManager(layoutManager);
        mCoinHistoryRecyclerView.setAdapter(adapter);

        // loads the next page once the last item is fully visible
        mCoinHistoryRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The end test compares the last fully visible position plus one with the item
                // count. With 20 items shown, position 19 gives 20, which passes the test.
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        layoutManager.findLastCompletelyVisibleItemPosition() + 1 == adapter.getItemCount()) {
                    // A refresh in progress has already cleared the adapter and started its own
                    // load, so the scroll does not start a second one.
                    if (mRefreshLayout.isRefreshing()) {
                        return;
                    } else {
                        if (hasMore) {
                            loadRecords();
                        } else {
                            SnackbarHelper.make(mCoinHistoryRecyclerView, R.string.no_more,
                                    BaseTransientBottomBar.LENGTH_SHORT)
                                    .setBackgroundRes(R.color.colorPrimary).setAlphaValue(0.8f)
                                    .setTextColor(R.color.colorWhite).show();
                        }
                    }
                }
            }
        });
        // The first load never marks the layout as refreshing, so scroll-triggered loads are not
        // blocked while it runs.
        loadRecords();
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reset comes before the load, so the response is sliced from slice 1 again.
                // Without it, the refresh would append a later slice to an empty list.
                adapter.clearBills();
                hasMore = true;
                pageIndex = 1;
                loadRecords();
            }
        });
    }

    private void initToolbar() {
        mToolbar.setNavigationIcon(R.drawable.btn_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void loadRecords() {
        GameApi.getBillList(new ResultCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {

                // Skips all parsing and view work when isActivityGone reports true.
                if (isActivityGone()) return;
                List<BillRecord> records = new Gson().fromJson(data,
                        new TypeToken<List<BillRecord>>() {
                        }.getType());
                // The server sends every bill at once; this screen shows them a page at a time.
                if (records != null) records = records.subList(Math.min(records.size(), (pageIndex - 1) * PAGE_SIZE), Math.min(records.size(), pageIndex * PAGE_SIZE));
                // Take 45 bills as an example. Slices 1 and 2 hold items 0–19 and 20–39, both
                // full, so pageIndex reaches 3. Slice 3 holds items 40–44, and its five items set
                // hasMore to false. With exactly 40 bills, slice 3 is empty: hasMore turns false
                // and no snackbar appears.
                if (records == null || records.size() == 0) {
                    // An empty or null result on slice 1 means there are no bills, so the empty
                    // view is shown.
                    if (pageIndex == 1) {
                        showEmpty();
                    } else {
                        hasMore = false;
                    }
                } else {
                    if (records.size() < PAGE_SIZE) {
                        hasMore = false;
                        SnackbarHelper.make(mCoinHistoryRecyclerView, R.string.no_more,
                                BaseTransientBottomBar.LENGTH_SHORT)
                                .setBackgroundRes(R.color.colorPrimary).setAlphaValue(0.8f)
                                .setTextColor(R.color.colorWhite).show();
                    } else {
                        hasMore = true;
                        pageIndex++;
                    }
                    hideLoading();
                    adapter.addBills(records);
                }
                // This runs on every success path, so the refresh indicator stops even when the
                // slice is empty.
                mRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(int code, String errMsg) {
                if (isActivityGone()) return;
                // The indicator stops on every error. The network error view appears only when
                // there is no connection, and other failures leave the list unchanged.
                mRefreshLayout.setRefreshing(false);
                if (!NetworkUtils.isNetworkConnected()) {
                    showNetworkError(null);
                }
            }
        });
    }
}
