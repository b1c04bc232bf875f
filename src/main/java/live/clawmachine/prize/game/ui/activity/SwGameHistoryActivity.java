/*
 * Paged list of the user's past games, loaded 20 records per request, with pull-to-refresh and
 * load-more on scroll. pageIndex and hasMore are shared by three entry points, all of which go
 * through loadHistory: the first load in initList, the scroll listener and the refresh listener.
 * loadHistory turns the refresh spinner on, and it stays on until the response arrives, so the
 * scroll listener treats it as a busy flag to avoid overlapping page requests. A response either
 * appends a page and advances pageIndex, marks the end of the data, or shows the empty state when
 * the first page has nothing.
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

import java.util.ArrayList;
import java.util.List;

import live.clawmachine.prize.game.R;
import live.clawmachine.prize.game.modle.entity.GameHistoryInfoEntity;
import live.clawmachine.prize.game.modle.http.GameApi;
import live.clawmachine.prize.game.modle.http.ResultCallback;
import live.clawmachine.prize.game.ui.adapter.GameHistoryAdapter;
import live.clawmachine.prize.game.ui.widget.SnackbarHelper;
import live.clawmachine.prize.game.ui.widget.WrapContentLinearLayoutManager;
import live.clawmachine.prize.game.util.NetworkUtils;

public class SwGameHistoryActivity extends BaseActivity {

    /**
     * A page shorter than this is taken as the last one.
     */
    private static final int PAGE_SIZE = 20;

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.bill_list)
    RecyclerView mBillListRecyclerView;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.empty_layout)
    RelativeLayout emptyLayout;

    private GameHistoryAdapter historyAdapter;
    private WrapContentLinearLayoutManager layoutManager;
    /**
     * Holds only the most recent page; it is replaced on every successful response.
     */
    private List<GameHistoryInfoEntity.GrabListBean> grabList;


    /**
     * 1-based number of the next page to request. It advances only after a full page, so a short
     * or empty page is never followed by a higher index.
     */
    private int pageIndex = 1;
    /**
     * Cleared when a page comes back short or empty; set true again by a refresh or by a full
     * page.
     */
    private boolean hasMore = true;

    @Override
    protected View getLoadingTargetView() {
        return emptyLayout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initList();
    }

    private void initList() {
        mToolbar.setTitle("");
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        layoutManager = new WrapContentLinearLayoutManager(getApplicationContext());
        mBillListRecyclerView.setLayoutManager(layoutManager);
        historyAdapter = new GameHistoryAdapter();
        mBillListRecyclerView.setAdapter(historyAdapter);
        // Loads the next page once the list comes to rest on its last item
        mBillListRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // At rest with the last item fully visible, e.g. with 20 items, a last completely
                // visible position of 19 gives 19 + 1 == 20.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager.findLastCompletelyVisibleItemPosition() + 1 == historyAdapter.getItemCount()) {
                    // A running load already has the spinner on, so reaching the end during it
                    // starts no second request.
                    if (mRefreshLayout.isRefreshing()) {
                        return;
                    }
                    if(hasMore){
                        loadHistory();
                    }else{
                        // Once the data has ended, reaching the bottom again only repeats the
                        // no-more message.
                        SnackbarHelper
                                .make(mBillListRecyclerView, R.string.no_more, Snackbar.LENGTH_SHORT)
                                .setBackgroundRes(R.color.colorPrimary)
                                .setAlphaValue(0.8f)
                                .setTextColor(R.color.colorWhite)
                                .show();
                    }
                }
            }
        });
        // The first page loads before the refresh listener is attached; loadHistory turns the
        // spinner on itself.
        loadHistory();
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the list and resets paging before fetching, so the refreshed first page
                // replaces what was shown instead of extending it.
                historyAdapter.clearHistory();
                hasMore = true;
                pageIndex = 1;
                loadHistory();
            }
        });
    }

    private void loadHistory() {
        mRefreshLayout.setRefreshing(true);
        GameApi.getGameHistory(pageIndex, PAGE_SIZE, new ResultCallback() {
            @Override
            public void onSuccess(int code, String msg, String result) {
                // The response can arrive after the screen has closed; in that case its views are
                // left untouched.
                if(isDestroyed() || isFinishing()){
                    return;
                }
                GameHistoryInfoEntity infoEntity = new Gson().fromJson(result, GameHistoryInfoEntity.class);
                grabList = new ArrayList<GameHistoryInfoEntity.GrabListBean>();
                grabList.addAll(infoEntity.getGrabList());

                // Example with 45 records: pages 1 and 2 return 20 each and move pageIndex to 3,
                // then page 3 returns 5 and ends paging with the message while pageIndex stays 3.
                // With exactly 40 records, page 3 is empty, so hasMore turns false on the branch
                // below without a message.
                if(grabList.size() == 0) {
                    // Nothing on the first page means no history at all, so the empty state is
                    // shown instead of a list.
                    if (pageIndex == 1) {
                        showEmpty();
                    } else {
                        hasMore = false;
                    }
                }else {
                    if (grabList.size() < PAGE_SIZE) {
                        hasMore = false;
                        SnackbarHelper
                                .make(mBillListRecyclerView, R.string.no_more, Snackbar.LENGTH_SHORT)
                                .setBackgroundRes(R.color.colorPrimary)
                                .setAlphaValue(0.8f)
                                .setTextColor(R.color.colorWhite)
                                .show();
                    } else {
                        hasMore = true;
                        pageIndex++;
                    }
                    // hideLoading runs only when rows arrive, so an empty first page keeps its
                    // empty state.
                    hideLoading();
                    historyAdapter.addHistory(grabList);
                }
                mRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(int code, String msg) {
                // Same guard as on success, since the activity may be gone when the failure
                // arrives.
                if(isDestroyed() || isFinishing()){
                    return;
                }
                mRefreshLayout.setRefreshing(false);
                // showNetworkError(null) is called only when there is no network connection;
                // pageIndex and hasMore stay unchanged either way.
                if (!NetworkUtils.isNetworkConnected()) {
                    showNetworkError(null);
                }
            }
        });
    }

    @Override
    protected void readExtras(Bundle extras) {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.panda_activity_game_history;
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
