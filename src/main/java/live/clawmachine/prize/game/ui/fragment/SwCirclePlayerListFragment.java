/*
 * Shows a paged list of player posts with pull-to-refresh, load-more on scroll and an inline
 * comment box. The presenter answers each page request through showPlayers or showLoadFailed.
 * currentPage and hasMorePages are the state shared by those callbacks and by onRefresh and
 * onLoadMore. The scroll controller's loading flag is set when a page is requested and cleared
 * when either callback arrives. A post's comment action stores its id, opens the box and scrolls
 * the post into view. The send button submits the trimmed text for that id, and showCommentPosted
 * closes the box again.
 */
package live.clawmachine.prize.game.ui.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;

import live.clawmachine.prize.game.R;
import live.clawmachine.prize.game.contract.PlayerShowContract;
import live.clawmachine.prize.game.util.CodedValue;
import live.clawmachine.prize.game.util.CommonHelper;
import live.clawmachine.prize.game.util.CommonUtils;
import live.clawmachine.prize.game.modle.entity.PlayerShowCommitEntity;
import live.clawmachine.prize.game.modle.entity.PlayerShowEntity;
import live.clawmachine.prize.game.modle.entity.PlayerShowListEntity;
import live.clawmachine.prize.game.modle.presenter.PlayerShowPresenter;
import live.clawmachine.prize.game.ui.adapter.PlayerShowListsAdapter;
import live.clawmachine.prize.game.ui.widget.LoadDataScrollController;

public class SwCirclePlayerListFragment extends BaseMvpFragment<PlayerShowContract
        .Presenter> implements
        PlayerShowContract.View, PlayerShowListsAdapter.CommentActionListener,
        View
                .OnClickListener, TextWatcher, LoadDataScrollController.LoadMoreListener {

    @Bind(R.id.rv_player_list)
    RecyclerView recyclePlayerView;

    @Bind(R.id.swipe_refresh_widget)
    SwipeRefreshLayout mRefreshLayout;

    @Bind(R.id.empty_layout)
    RelativeLayout emptyLayout;

    @Bind(R.id.rl_comment_layout)
    RelativeLayout commentLayout;

    @Bind(R.id.tv_player_show_btn)
    Button btnSendComment;

    @Bind(R.id.et_player_show_comment)
    EditText etSendComment;

    private PlayerShowListsAdapter playerAdapter;
    private LinearLayoutManager layoutManager;
    private LoadDataScrollController
            scrollController;
    /**
     * Pages are numbered from 1. onLoadMore raises this, onRefresh resets it, and showLoadFailed
     * takes back a failed later page.
     */
    private int currentPage = 1;
    /**
     * Id of the post last picked in onCommentAction. It is null until then, and onClick submits it
     * as it is.
     */
    private String showId;
    /**
     * Set from the page count of the latest response. onLoadMore requests another page only while
     * this is true.
     */
    private boolean hasMorePages;

    @Override
    protected int getLayoutId() {
        return R.layout.panda_fragment_circle_player_list;
    }

    public static SwCirclePlayerListFragment newInstance() {

        return new SwCirclePlayerListFragment();
    }

    @NonNull
    @Override
    public PlayerShowContract.Presenter createPresenter() {
        return new PlayerShowPresenter(activity);
    }

    @Override
    protected void initViews() {
        layoutManager = new LinearLayoutManager(getContext());
        recyclePlayerView.setLayoutManager(layoutManager);
        // One controller is registered both as the swipe refresh listener and as a scroll
        // listener, with this fragment as its LoadMoreListener.
        scrollController = new LoadDataScrollController(this);
        mRefreshLayout.setOnRefreshListener(scrollController);
        recyclePlayerView.addOnScrollListener(scrollController);
        playerAdapter = new PlayerShowListsAdapter(activity, this);
        recyclePlayerView.setAdapter(playerAdapter);
        // Page 1 is requested here while the views are being set up.
        getPresenter().loadPage(currentPage);
        // Any touch on the list hides the keyboard and the comment box. Returning false leaves the
        // event to the list, so scrolling still works.
        recyclePlayerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                CommonHelper.hideSoftInput(activity, v);
                commentLayout.setVisibility(View.GONE);
                return false;
            }
        });
        btnSendComment.setOnClickListener(this);
        // Sending starts disabled. afterTextChanged enables it once the box holds text.
        btnSendComment.setEnabled(false);
        etSendComment.addTextChangedListener(this);
    }

    @Override
    public void showPlayers(PlayerShowListEntity entity) {
        // Both loading indicators are cleared before the page is used, so another refresh or
        // load-more can start.
        scrollController.setLoading(false);
        mRefreshLayout.setRefreshing(false);
        // Items are appended. onRefresh clears the adapter first, so a refresh rebuilds the list
        // from empty.
        playerAdapter.addItems(entity.getShowList());
        // An adapter that is still empty after appending shows the empty view and leaves
        // hasMorePages as it was.
        if (playerAdapter.getItemCount() == 0) {
            showEmpty();
        } else {
            // With a page count of 3, for example, pages 1 and 2 set hasMorePages to true and page
            // 3 sets it to false.
            if (currentPage < entity.getPages().getPageCount()) {
                hasMorePages = true;
            } else {
                hasMorePages = false;
            }
        }
    }

    @Override
    public void showNotice(String notice) {
        showToast(notice);
    }

    @Override
    public void showLoadFailed(String tip) {
        // The failure path also clears the loading indicators and takes back a failed next page,
        // so the user can pull or scroll again to retry it.
        if (currentPage > 1) {
            currentPage--;
        }
        scrollController.setLoading(false);
        mRefreshLayout.setRefreshing(false);
        showToast(tip);
        showError(null);
    }

    @Override
    public void showCommentPosted() {
        // Emptying the text also disables the send button through afterTextChanged. The box and
        // the keyboard are hidden as well.
        showToast(R.string.title_player_show_comment_suc);
        CommonHelper.hideSoftInput(activity, recyclePlayerView);
        etSendComment.setText("");
        commentLayout.setVisibility(View.GONE);
    }

    @Override
    protected View getEmptyView() {
        return emptyLayout;
    }

    @Override
    protected void onVisible() {

    }

    @Override
    public void onCommentAction(final View view, PlayerShowEntity entity, int pos, final
    PlayerShowCommitEntity item) {
        // Only the post id is kept. pos and item are not used here.
        showId = entity.getId();
        commentLayout.setVisibility(View.VISIBLE);
        CommonHelper.toggleSoftInput(activity);
        etSendComment.requestFocus();
        // Scroll the tapped item up to just above the comment box
        commentLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 200 ms after the box is made visible, so both screen positions are read
                // after that change.
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                int[] targetLocation = new int[2];
                commentLayout.getLocationOnScreen
                        (targetLocation);
                // The distance is the tapped view's top minus the box's top, plus 30 dp. For
                // example, a view at y=1500 with the box at y=1200 and 30 dp equal to 90 px gives
                // 390. That lifts the view's top to y=1110, which is 90 px above the box.
                recyclePlayerView.smoothScrollBy(0, location[1] - targetLocation[1] +
                        CommonUtils.dp2px
                                (30.0F));
            }
        }, 200);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_player_show_btn:
                // The button is enabled by untrimmed length, so text made only of spaces reaches
                // here as an empty string.
                String content = etSendComment.getText().toString().trim();
                getPresenter().submitComment(showId, content, "");
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The enabled state and the background drawable switch together, based only on whether the
        // box is empty.
        if (s.length() > 0) {
            btnSendComment.setEnabled(true);
            btnSendComment.setBackgroundResource(R.drawable
                    .panda_playershow_list_comment_btn_select);
        } else {
            btnSendComment.setEnabled(false);
            btnSendComment.setBackgroundResource(R.drawable
                    .panda_playershow_list_comment_btn_normal);
        }
    }

    @Override
    public void onRefresh() {
        // The adapter is cleared and the page reset before page 1 is requested, so showPlayers
        // appends to an empty list.
        playerAdapter.clearAll();
        currentPage = 1;
        getPresenter().loadPage(currentPage);
        // hasMorePages stays false until the response arrives, so a load-more during a refresh
        // only shows the no-more toast.
        hasMorePages = false;
        scrollController.setLoading(true);
    }

    @Override
    public void onLoadMore() {
        // currentPage advances only when a page is actually requested. Otherwise the user is told
        // there is no more and nothing is sent.
        if (hasMorePages) {
            currentPage++;
            getPresenter().loadPage(currentPage);
            scrollController.setLoading(true);
        } else {
            showToast(R.string.no_more);
        }
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    protected void onBaseEvent(CodedValue codedValue) {
    }

    @Override
    protected void onResumeHook() {
    }

    @Override
    protected void onPauseHook() {
    }

    @Override
    protected void onInvisible() {

    }
}
