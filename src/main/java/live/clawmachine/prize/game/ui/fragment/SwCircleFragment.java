/*
 * Player-show feed: a paged list loaded through the presenter, with a comment box opened from the
 * list items. initViews sets up the toolbar, wires the RecyclerView to a LoadDataScrollController
 * for pull-to-refresh and load-more, and requests page 1. Each page arrives in showPlayers or
 * showLoadFailed, which clear the loading state and update currentPage and hasMore. onRefresh and
 * onLoadMore read and change those same fields. An item's comment action stores the target show
 * and reply user, which the send button later submits with the trimmed text.
 */
package live.clawmachine.prize.game.ui.fragment;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import live.clawmachine.prize.game.AppContext;
import live.clawmachine.prize.game.R;
import live.clawmachine.prize.game.contract.PlayerShowContract;
import live.clawmachine.prize.game.util.CodedValue;
import live.clawmachine.prize.game.util.CommonHelper;
import live.clawmachine.prize.game.util.CommonUtils;
import live.clawmachine.prize.game.modle.entity.PlayerShowCommitEntity;
import live.clawmachine.prize.game.modle.entity.PlayerShowEntity;
import live.clawmachine.prize.game.modle.entity.PlayerShowListEntity;
import live.clawmachine.prize.game.modle.entity.ThemeInfo;
import live.clawmachine.prize.game.modle.manager.AppPreferences;
import live.clawmachine.prize.game.modle.presenter.PlayerShowPresenter;
import live.clawmachine.prize.game.ui.activity.SwChoosePackageActivity;
import live.clawmachine.prize.game.ui.adapter.PlayerShowListsAdapter;
import live.clawmachine.prize.game.ui.widget.LoadDataScrollController;

public class SwCircleFragment extends BaseMvpViewpagerFragment<PlayerShowContract.Presenter> implements PlayerShowContract.View, PlayerShowListsAdapter
        .CommentActionListener, View.OnClickListener, TextWatcher, LoadDataScrollController.LoadMoreListener {

    @Override
    protected boolean needsEventBus() {
        // This fragment is never registered with EventBus.
        return false;
    }

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.btn_circle_send)
    ImageView btnSend;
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
    private LinearLayoutManager layoutManager;
    private PlayerShowListsAdapter adapter;
    private LoadDataScrollController scrollController;
    /**
     * Pages count from 1; onRefresh resets to 1, onLoadMore advances, and a failed later page
     * steps back.
     */
    private int currentPage = 1;
    /**
     * Set from the last page result; onLoadMore only requests another page while it is true.
     */
    private boolean hasMore;
    /**
     * Filled by onCommentAction and read when the comment is sent; replyUserId is empty for a
     * comment on the show itself.
     */
    private String selectedShowId, replyUserId;

    /**
     * 设置标题栏背景
     */
    private void loadThemeBackground() {
        ThemeInfo themeInfo = AppPreferences.getInstance().getAppTheme();
        // With no saved theme, the toolbar keeps its layout background.
        if (themeInfo != null) {
            Glide.with(requireActivity()).load(themeInfo.getImg_list().getLabel()).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                    mToolbar.setBackground(drawable);
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.panda_fragment_circle;
    }

    @Override
    protected View getEmptyView() {
        return emptyLayout;
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onVisiblePause() {

    }

    @Override
    protected void onVisibleResume() {

    }

    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(getContext());
        recyclePlayerView.setLayoutManager(layoutManager);
        // One controller is both the refresh listener and the scroll listener, and calls back into
        // onRefresh and onLoadMore.
        scrollController = new LoadDataScrollController(this);
        mRefreshLayout.setOnRefreshListener(scrollController);
        recyclePlayerView.addOnScrollListener(scrollController);
        adapter = new PlayerShowListsAdapter(activity, this);
        recyclePlayerView.setAdapter(adapter);
        // Requested here, during initViews, so the first page loads as soon as the view is built,
        // not through loadData.
        getPresenter().loadPage(currentPage);

        recyclePlayerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the list hides the keyboard and comment box; returning false lets
                // the list still scroll.
                CommonHelper.hideSoftInput(activity, v);
                commentLayout.setVisibility(View.GONE);
                return false;
            }
        });

        btnSendComment.setOnClickListener(this);
        // Stays disabled until afterTextChanged sees text.
        btnSendComment.setEnabled(false);
        etSendComment.addTextChangedListener(this);
    }

    @Override
    protected void initViews() {
        initToolbar();
        initRecyclerView();
        loadThemeBackground();
    }

    private void initToolbar() {
        // The cast below requires the host to be an AppCompatActivity.
        setHasOptionsMenu(true);
        mToolbar.setTitle("");
        ((AppCompatActivity) requireActivity()).setSupportActionBar(mToolbar);

        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateTo(SwChoosePackageActivity.class);
            }
        });
    }

    @NonNull
    @Override
    public PlayerShowContract.Presenter createPresenter() {
        // Uses the activity set in onAttach.
        return new PlayerShowPresenter(activity);
    }

    @Override
    public void showPlayers(PlayerShowListEntity data) {
        scrollController.setLoading(false);
        mRefreshLayout.setRefreshing(false);
        //过滤掉AppContext中记录的条目
        for (PlayerShowEntity item : AppContext.getInstance().playerShows) {
            // Items recorded in AppContext.playerShows are dropped from each page before display;
            // matching uses the entity's equals.
            data.getShowList().remove(item);
        }
        // Pages are appended; only onRefresh clears the list.
        adapter.addItems(data.getShowList());
        // Example: on page 2 of 3, hasMore becomes true; on page 3 of 3, it becomes false, and
        // onLoadMore then only shows the no-more toast.
        if (adapter.getItemCount() == 0) {
            showEmpty();
        } else if (currentPage < data.getPages().getPageCount()) {
            hasMore = true;
        } else {
            hasMore = false;
        }
    }

    @Override
    protected void handleEvent(CodedValue codedValue) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Checks the untrimmed text, so spaces alone enable the button even though onClick sends
        // the trimmed text.
        if (s.length() > 0) {
            btnSendComment.setEnabled(true);
            btnSendComment.setBackgroundResource(R.drawable.panda_playershow_list_comment_btn_select);
        } else {
            btnSendComment.setEnabled(false);
            btnSendComment.setBackgroundResource(R.drawable.panda_playershow_list_comment_btn_normal);
        }
    }

    @Override
    public void showNotice(String message) {
        showToast(message);
    }

    @Override
    public void showLoadFailed(String tip) {
        // A failed next page is taken back, so the next scroll to the end asks for it again.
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
        showToast(R.string.title_player_show_comment_suc);
        // After a successful post, the keyboard is hidden and the input cleared, so the next
        // comment starts empty.
        CommonHelper.hideSoftInput(activity, recyclePlayerView);
        etSendComment.setText("");
        commentLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_player_show_btn:
                // Sent with the show and reply user that the last onCommentAction stored.
                String comment = etSendComment.getText().toString().trim();
                getPresenter().submitComment(selectedShowId, comment, replyUserId);
                break;
        }
    }

    @Override
    public void onCommentAction(final View v, PlayerShowEntity item, int pos, PlayerShowCommitEntity comment) {
        // Remembers the target show for the send button.
        selectedShowId = item.getId();
        commentLayout.setVisibility(View.VISIBLE);
        CommonHelper.toggleSoftInput(activity);
        etSendComment.requestFocus();
        // A null comment means a comment on the show itself; otherwise the hint names the user
        // being replied to.
        if (comment == null) {
            replyUserId = "";
            etSendComment.setHint("");
        } else {
            replyUserId = comment.getUser_id();
            etSendComment.setHint(String.format(getResources().getString(R.string.comment_playershow_reply), comment.getNickname()));
        }
        // Positions are read 200 ms after the box is shown rather than at once. Example: a tapped
        // view at y=900 and a box at y=600 scroll the list by 300 px plus 30 dp, moving the tapped
        // view up toward the box.
        commentLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                int[] viewLocation = new int[2];
                v.getLocationOnScreen(viewLocation);
                int[] locations = new int[2];
                commentLayout.getLocationOnScreen(locations);
                recyclePlayerView.smoothScrollBy(0, viewLocation[1] - locations[1] + CommonUtils.dp2px(30.0F));
            }
        }, 200);
    }

    @Override
    public void onRefresh() {
        // Clears the list and restarts from page 1; hasMore stays false until the new page result
        // sets it.
        adapter.clearAll();
        currentPage = 1;
        getPresenter().loadPage(currentPage);
        hasMore = false;
        scrollController.setLoading(true);
    }

    @Override
    public void onLoadMore() {
        // currentPage moves forward before the request; showLoadFailed moves it back if that page
        // fails.
        if (hasMore) {
            currentPage = currentPage + 1;
            getPresenter().loadPage(currentPage);
            scrollController.setLoading(true);
        } else {
            showToast(R.string.no_more);
        }
    }
}
