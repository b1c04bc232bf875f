/*
 * Shows the user's coin history as a paged list of 20 records per request, with pull-to-refresh
 * and load-more when scrolling stops at the bottom. The scroll listener, the refresh listener and
 * loadCoinRecords share currentPage and hasMore: each full page advances the page number, and a
 * short or empty page ends paging. A refresh clears the adapter and restarts from page 1.
 */
package live.clawmachine.prize.game.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import live.clawmachine.prize.game.R;
import live.clawmachine.prize.game.util.NetworkUtils;
import live.clawmachine.prize.game.modle.entity.CoinRecordEntitiy;
import live.clawmachine.prize.game.modle.http.ResultCallback;
import live.clawmachine.prize.game.modle.http.GameApi;
import live.clawmachine.prize.game.ui.adapter.CoinRecordsAdapter;
import live.clawmachine.prize.game.ui.widget.WrapContentLinearLayoutManager;
import live.clawmachine.prize.game.ui.widget.SnackbarHelper;

public class SwMyCoinHistoryActivity extends BaseActivity {

    /**
     * Page length sent to the server; a response shorter than this is treated as the last page.
     */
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
     * One-based number of the next page to request; only a full page moves it forward.
     */
    private int currentPage = 1;
    /**
     * Starts false and is set only by loaded pages or a refresh, so scrolling to the bottom before
     * the first page arrives shows the no-more hint instead of loading.
     */
    private boolean hasMore;

    private CoinRecordsAdapter adapter;
    private WrapContentLinearLayoutManager layoutManager;

    private void initRecordList() {
        adapter = new CoinRecordsAdapter();
        layoutManager = new WrapContentLinearLayoutManager(getApplicationContext());
        mCoinHistoryRecyclerView.setLayoutManager(layoutManager);
        mCoinHistoryRecyclerView.setAdapter(adapter);
        mCoinHistoryRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int itemCount = adapter.getItemCount();
                    // The last fully visible position plus one equals the item count only when the
                    // final row is completely on screen.
                    if (layoutManager.findLastCompletelyVisibleItemPosition() + 1 == itemCount) {
                        boolean refreshing = mRefreshLayout.isRefreshing();
                        // Skips load-more while a pull refresh is already reloading page 1.
                        if (refreshing) {
                            return;
                        }
                        if (hasMore) {
                            loadCoinRecords();
                        } else {
                            SnackbarHelper.make(mCoinHistoryRecyclerView, R.string.no_more, Snackbar.LENGTH_SHORT)
                                    .setBackgroundRes(R.color.colorPrimary)
                                    .setAlphaValue(0.8f)
                                    .setTextColor(R.color.colorWhite)
                                    .show();
                        }
                    }
                }
            }
        });
        loadCoinRecords();
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets paging before reloading so page 1 is not appended after the old records.
                adapter.clearRecords();
                hasMore = true;
                currentPage = 1;
                loadCoinRecords();
            }
        });
    }

    private void setupToolbar() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


    /**
     * Requests currentPage and appends the result. With 45 records, page 1 gives 20 and moves to
     * page 2, page 2 gives 20 and moves to page 3, and page 3 gives 5 and ends paging with the
     * hint. With exactly 40, page 3 comes back empty and only clears hasMore, without the hint.
     */
    private void loadCoinRecords() {
        GameApi.getCoinHistory(currentPage, PAGE_SIZE, new ResultCallback() {
            @Override
            public void onSuccess(int code, String msg, String jsonResult) {
                if (isActivityGone()) {
                    return;
                }
                CoinRecordEntitiy data = new Gson().fromJson(jsonResult, CoinRecordEntitiy.class);
                if (data != null && data.getConinList() != null && data.getConinList().size() != 0) {
                    if (data.getConinList().size() < PAGE_SIZE) {

                        hasMore = false;
                        SnackbarHelper.make(mCoinHistoryRecyclerView, R.string.no_more, Snackbar.LENGTH_SHORT)
                                .setBackgroundRes(R.color.colorPrimary)
                                .setAlphaValue(0.8f)
                                .setTextColor(R.color.colorWhite)
                                .show();
                    } else {
                        hasMore = true;
                        currentPage++;
                    }
                    hideLoading();
                    adapter.addRecords(data.getConinList());
                } else {
                    // An empty first page means there is no history at all, so the empty layout is
                    // shown.
                    if (currentPage == 1) {
                        showEmpty();
                    } else {
                        hasMore = false;
                    }
                }
                // Stops the refresh spinner on every successful response, including empty ones.
                mRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(int code, String msg) {
                if (!isDestroyed() && !isFinishing()) {
                    mRefreshLayout.setRefreshing(false);
                    // Only an offline device gets the network error view; other failures just stop
                    // the spinner.
                    if (!NetworkUtils.isNetworkConnected()) {
                        showNetworkError(null);
                    }
                }

            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.panda_activity_mycoin_history;
    }

    @Override
    protected boolean needsWaitDialog() {
        return false;
    }

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    @Override
    protected View getLoadingTargetView() {
        return emptyLayout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setupToolbar();
        initRecordList();
    }

    @Override
    protected void readExtras(Bundle extras) {

    }

}
