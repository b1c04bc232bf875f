/*
 * Screen for one prize item: a collapsing header shows the item's picture, name, room count and
 * coin price, with a two-column grid of its machine rooms below. The item arrives as a parcelable
 * under "data". It comes from saved state when the activity is recreated and from the intent
 * otherwise, and onSaveInstanceState writes it back under the same key. Room lists come from a
 * RoomListPresenter through the RoomListContract.View callbacks showRooms and showLoadFailed.
 * Every reload, on each onResume and on pull-to-refresh, first clears the adapter and shows the
 * refresh spinner, which those callbacks then stop. The presenter is detached in onDestroy.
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

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.List;

import live.clawmachine.prize.game.R;
import live.clawmachine.prize.game.contract.RoomListContract;
import live.clawmachine.prize.game.modle.entity.DollItemEntity;
import live.clawmachine.prize.game.modle.entity.RoomListInfoEntity;
import live.clawmachine.prize.game.modle.manager.UserManager;
import live.clawmachine.prize.game.modle.presenter.RoomListPresenter;
import live.clawmachine.prize.game.ui.adapter.DollRoomAdapter;
import live.clawmachine.prize.game.ui.widget.CircleImageView;
import live.clawmachine.prize.game.ui.widget.UserIDView;

public class SwDollsRoomActivity extends BaseMvpActivity<RoomListContract.Presenter> implements RoomListContract.View, View.OnClickListener {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.collapse_toolbar)
    CollapsingToolbarLayout mCollapseToolbar;
    @Bind(R.id.user_icon)
    CircleImageView mIcon;
    @Bind(R.id.nick_name)
    TextView mToyName;
    @Bind(R.id.toys_list)
    RecyclerView mMachinesRecyclerView;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.doll_list_tipview)
    RelativeLayout emptyView;
    @Bind(R.id.count)
    TextView mMachinesCount;
    @Bind(R.id.money_info)
    TextView mPrice;
    @Bind(R.id.user_id_view)
    UserIDView mUserIDView;

    /**
     * The item whose rooms are shown. It is set in initViews and dereferenced there, in onResume
     * and in the refresh listener, so it must be present in saved state or in the intent extras.
     */
    private DollItemEntity dollItem;
    private GridLayoutManager gridLayoutManager;
    private DollRoomAdapter roomAdapter;

    @Override
    protected View getLoadingTargetView() {
        // The empty tip view is the view handed to the base class as its loading target.
        return emptyView;
    }

    @NonNull
    @Override
    public RoomListContract.Presenter createPresenter() {
        return new RoomListPresenter(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Saved state takes precedence over the intent, so a recreated activity keeps the item it
        // was showing.
        if (savedInstanceState != null) {
            dollItem = savedInstanceState.getParcelable("data");
        } else {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                dollItem = bundle.getParcelable("data");
            }
        }

        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.drawable.btn_back);
        mToolbar.setNavigationOnClickListener(this);
        mCollapseToolbar.setTitleEnabled(false);
        gridLayoutManager = new GridLayoutManager(this, 2);
        mMachinesRecyclerView.setLayoutManager(gridLayoutManager);
        roomAdapter = new DollRoomAdapter(this, dollItem);
        mMachinesRecyclerView.setAdapter(roomAdapter);
        // A change duration of zero turns off the cross-fade RecyclerView plays when an item
        // changes.
        mMachinesRecyclerView.getItemAnimator().setChangeDuration(0);
        Glide.with(this).load(dollItem.image).into(mIcon);
        mToyName.setText(dollItem.name);
        // The room total is turned into a string before formatting, e.g. 12 becomes "12" in the
        // resource's placeholder.
        mMachinesCount.setText(String.format(getString(R.string.item_machine_count_content), String.valueOf(dollItem.totalRoomNumber)));
        mPrice.setText(String.format(getString(R.string.item_price), dollItem.coin));
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing before the request makes a refresh replace the grid rather than add to
                // it, since showRooms appends.
                mRefreshLayout.setRefreshing(true);
                roomAdapter.clearRooms();
                getPresenter().requestRoomsByGoods(dollItem.id);
            }
        });
        // Dereferences the current user, so UserManager must already hold one when this screen
        // opens.
        mUserIDView.setUserId(UserManager.getInstance().getUser().id);
    }

    @Override
    protected void readExtras(Bundle extras) {
    }

    @Override
    public void showLoadFailed() {
        // Stops the spinner too, since every reload path turns it on before requesting.
        showNetworkError(null);
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showRooms(List<RoomListInfoEntity.RoomListBean> pageEntity) {
        // A null or empty result shows the empty state; rooms cleared by the reload stay cleared.
        if (pageEntity == null || pageEntity.size() == 0) {
            showEmpty();
        } else {
            // addRooms appends, so results delivered after one reload accumulate until the next
            // clearRooms.
            roomAdapter.addRooms(pageEntity);
        }
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.panda_activity_dolls_room;
    }

    @Override
    public void onClick(View v) {
        // Only the toolbar navigation registers this listener, so every click goes back.
        switch (v.getId()) {
            default:
                onBackPressed();
                break;
        }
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
    protected void onSaveInstanceState(Bundle outState) {
        // Uses the same "data" key that initViews reads from saved state.
        outState.putParcelable("data", dollItem);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Relies on initViews having created roomAdapter and set dollItem before the first resume;
        // the grid is rebuilt each time the screen comes back to the front.
        mRefreshLayout.setRefreshing(true);
        roomAdapter.clearRooms();

        getPresenter().requestRoomsByGoods(dollItem.id);
        getPresenter().requestRooms(dollItem.id);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches this view from the presenter made by createPresenter once the base teardown has
        // run.
        getPresenter().detachView();
    }

}
