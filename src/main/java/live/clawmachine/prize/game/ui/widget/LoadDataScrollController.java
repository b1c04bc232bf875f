package live.clawmachine.prize.game.ui.widget;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Drives paging for a RecyclerView (linear or grid) and its SwipeRefreshLayout: a pull refreshes,
 * and a list that comes to rest with its last row in view asks for more, unless a load is still
 * running (setLoading(true) until the page arrives).
 */
public class LoadDataScrollController extends RecyclerView.OnScrollListener implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Lists without pull-to-refresh implement onLoadMore only. A refresh reaches onRefresh, which
     * some screens name onRefreshData.
     */
    public interface LoadMoreListener {
        void onLoadMore();

        default void onRefresh() {
            onRefreshData();
        }

        default void onRefreshData() {
        }

        default void onEmptyClick() {
        }
    }

    /** The same listener under its older name. */
    public interface OnRefreshAndLoadMoreListener extends LoadMoreListener {
    }

    private final LoadMoreListener listener;
    private boolean loading;

    public LoadDataScrollController(LoadMoreListener listener) {
        this.listener = listener;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setLoadDataStatus(boolean loading) {
        setLoading(loading);
    }

    @Override
    public void onRefresh() {
        listener.onRefresh();
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE || loading) return;
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof LinearLayoutManager && manager.getItemCount() > 0
                && ((LinearLayoutManager) manager).findLastVisibleItemPosition() == manager.getItemCount() - 1) {
            listener.onLoadMore();
        }
    }
}
