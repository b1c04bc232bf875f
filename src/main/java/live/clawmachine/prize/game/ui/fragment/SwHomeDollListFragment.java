/*
 * Shows one category's dolls in a two-column grid with pull-to-refresh, loaded through the
 * presenter for the dollType given to newInstance. initViews reads that type, sets up the grid and
 * the refresh listener, and requests the first load; showDolls and showEmpty receive the results.
 * When the fragment becomes invisible it records the first visible item and that item's offset,
 * and the next showDolls scrolls back there. A pull-to-refresh discards the saved position. The
 * home category fragment calls refreshDolls on the visible page when it is itself hidden.
 */
package live.clawmachine.prize.game.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;

import java.util.List;

import live.clawmachine.prize.game.R;
import live.clawmachine.prize.game.modle.entity.DollItemEntity;
import live.clawmachine.prize.game.modle.presenter.DollListPresenter;
import live.clawmachine.prize.game.contract.DollContract;
import live.clawmachine.prize.game.foreground.StateListener;
import live.clawmachine.prize.game.ui.activity.BaseActivity;
import live.clawmachine.prize.game.ui.adapter.HomeDollsAdapter;
import live.clawmachine.prize.game.util.CodedValue;
import live.clawmachine.prize.game.util.Logger;

public class SwHomeDollListFragment extends BaseMvpFragment<DollContract.Presenter> implements DollContract.View, View.OnClickListener, StateListener {


    /**
     * This is the Bundle key for the category type. newInstance writes it and initViews reads it,
     * so the fragment must be created through newInstance or getArguments() returns null.
     */
    private static final String ARG_FRAGMENT_TYPE="DOLL_FRAGEMENT_TYPE";
    @Bind(R.id.toys_list)
    RecyclerView mToysRecyclerView;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.home_doll_tip_view)
    RelativeLayout mTipView;


    private HomeDollsAdapter dollsAdapter;

    private int dollType;

    private GridLayoutManager layoutManager;

    /**
     * Becomes true after the first showDolls. Until then saveScrollPosition records nothing,
     * because the grid has no loaded items to measure.
     */
    private boolean dataLoaded;

    /**
     * A value of -1 in either field means no saved position. saveScrollPosition sets both
     * together, and a pull-to-refresh resets both together.
     */
    private int savedScrollTop=-1;
    private int savedScrollPosition=-1;

    /**
     * Scrolls so that the saved item is first and sits at its saved offset. For example, position
     * 6 with a top of -40 puts item 6 first, with 40px of it above the list's edge.
     */
    private void restoreScrollPosition()
    {
        Logger.logDebug("PandaHomeDollListFragment==restore="+savedScrollTop+"_"+savedScrollPosition);
        if (savedScrollTop!=-1&&savedScrollPosition!=-1)
        {
            layoutManager.scrollToPositionWithOffset(savedScrollPosition,savedScrollTop);
        }
    }

    private void saveScrollPosition()
    {
        if (!dataLoaded)
        {
            return;
        }
        // getChildAt(0) is the first attached child, used here as the top visible item. With no
        // children the earlier saved values stay as they were.
        View firstVisibleView=layoutManager.getChildAt(0);
        if (firstVisibleView != null)
        {
            savedScrollTop= firstVisibleView.getTop();
            savedScrollPosition=layoutManager.getPosition(firstVisibleView);
        }
        Logger.logDebug("PandaHomeDollListFragment==save="+savedScrollTop+"_"+savedScrollPosition);
    }


    public static SwHomeDollListFragment newInstance(int dollType) {
        Bundle args = new Bundle();
        args.putInt(ARG_FRAGMENT_TYPE, dollType);
        SwHomeDollListFragment fragment = new SwHomeDollListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onFirstUserInvisible() {
        saveScrollPosition();
    }
    @Override
    protected void onUserInvisible() {
        saveScrollPosition();
    }
    /**
     * Reloads only once the views are bound, that is when mRefreshLayout is non-null; calls before
     * that are ignored. The saved scroll position is kept, so showDolls restores it after the
     * reload.
     */
    public void refreshDolls() {
        if(mRefreshLayout!=null) {
            getPresenter().loadDolls(dollType);
        }
    }

    @Override
    public void showEmpty() {
        mRefreshLayout.setRefreshing(false);
        // The network-error view stands for the empty state and offers no retry: its click handler
        // does nothing.
        showNetworkError(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }


    @Override
    public void onClick(View v)
    {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    protected boolean needsEventBus() {
        return false;
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }


    @Override
    protected void onMessageEvent(CodedValue event) {


    }

    /**
     * This StateListener callback dismisses the host's wait dialog, and onHidden shows it again.
     * Both cast the activity to BaseActivity.
     */
    @Override
    public void onShown() {
        ((BaseActivity)activity).dismissWaitDialog();
    }

    @Override
    public void onHidden() {
        ((BaseActivity)activity).showWaitDialog();
    }


    @Override
    protected View getTipView() {
        return mTipView;
    }

    @Override
    protected void initViews() {

        dollType = getArguments().getInt(ARG_FRAGMENT_TYPE);
        // Sets a two-column grid. saveScrollPosition and restoreScrollPosition both work through
        // this manager.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        mToysRecyclerView.setLayoutManager(layoutManager);
        dollsAdapter = new HomeDollsAdapter(activity, this);
        mToysRecyclerView.setAdapter(dollsAdapter);

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Empties the list before reloading and clears the saved position, so the
                // refreshed list does not jump back to where it was.
                dollsAdapter.clear();
                getPresenter().loadDolls(dollType);
                savedScrollPosition=-1;
                savedScrollTop=-1;

            }
        });

        dollsAdapter.clear();
        getPresenter().loadDolls(dollType);
    }

    @NonNull
    @Override
    public DollContract.Presenter createPresenter() {
        return new DollListPresenter(getActivity());
    }

    /**
     * An empty list shows the empty view with a null retry action and leaves the adapter's
     * previous items in place; a non-empty list goes to the adapter. In both cases the refresh
     * spinner stops and any saved position is restored. dataLoaded then lets later hides record
     * the scroll position.
     */
    @Override
    public void showDolls(List<DollItemEntity> dollItemEntities) {
        if(dollItemEntities.size()==0){
            showEmptyWithRetry(null);
        }else {
            showLoading();
            dollsAdapter.setDolls(dollItemEntities);
        }
        mRefreshLayout.setRefreshing(false);
        restoreScrollPosition();
        dataLoaded=true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.panda_fragment_dool_list;
    }
}
