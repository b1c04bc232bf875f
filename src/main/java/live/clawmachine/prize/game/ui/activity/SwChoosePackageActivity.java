/*
 * Screen that lists the user's orders to choose a package from, fetched once when the views are
 * set up. initViews wires the toolbar, the list and the click listeners, then calls loadOrders.
 * Its callback parses the JSON array into MyOrderItem objects, hands them to the adapter, and
 * switches between the list, the empty layout and the network-error layout. A single onClick
 * serves three sources: the empty-state button leads back to the main screen, while the toolbar
 * navigation and the network-error layout both go back.
 */
package live.clawmachine.prize.game.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import live.clawmachine.prize.game.R;
import live.clawmachine.prize.game.modle.entity.MyOrderItem;
import live.clawmachine.prize.game.modle.http.GameApi;
import live.clawmachine.prize.game.modle.http.ResultCallback;
import live.clawmachine.prize.game.modle.manager.ActivityStackManager;
import live.clawmachine.prize.game.ui.widget.MyChoosePackageAdapter;
import live.clawmachine.prize.game.ui.widget.WrapContentLinearLayoutManager;

public class SwChoosePackageActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.rv_choose)
    RecyclerView mRecyclerView;
    @Bind(R.id.empty_layout)
    LinearLayout mDataEmptyLayout;
    @Bind(R.id.network_exception_layout)
    RelativeLayout mNetworkException;
    @Bind(R.id.empty_btn)
    TextView mEmptyBtn;

    private MyChoosePackageAdapter adapter;
    private WrapContentLinearLayoutManager layoutManager;

    @Override
    protected View getLoadingTargetView() {
        // No view is passed to the base class as a loading target.
        return null;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mToolbar.setTitle(R.string.choose_package_title);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(this);
        layoutManager = new WrapContentLinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new MyChoosePackageAdapter(this);
        mRecyclerView.setAdapter(adapter);
        mNetworkException.setOnClickListener(this);
        mEmptyBtn.setOnClickListener(this);
        // Orders are requested only here, once per initViews call.
        loadOrders();
    }

    private void loadOrders() {
        GameApi.getWawaOrder(new ResultCallback() {
            @Override
            public void onSuccess(int code, String msg, String result) {
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the generic List<MyOrderItem> type, which
                // a plain class literal would lose to erasure, so Gson builds MyOrderItem elements
                // rather than generic maps.
                Type listType = new TypeToken<List<MyOrderItem>>() {
                }.getType();

                List<MyOrderItem> orders = gson.fromJson(result, listType);
                adapter.setOrders(orders);
                // The adapter gets the list even when it is empty; only the empty layout's
                // visibility depends on the size, e.g. zero orders show it and three orders hide
                // it.
                if (orders.size() == 0) {
                    mDataEmptyLayout.setVisibility(View.VISIBLE);
                } else {
                    mDataEmptyLayout.setVisibility(View.GONE);
                }
                // Success hides the error layout so it is not left showing over the loaded list.
                mNetworkException.setVisibility(View.GONE);
            }

            @Override
            public void onError(int code, String msg) {
                // Failure only reveals the error layout; the list and the empty layout are left as
                // they were.
                mNetworkException.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void readExtras(Bundle extras) {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_choose_package;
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.empty_btn:
                // Looks up a SwMainActivity instance already on the activity stack; if none is
                // found, the click does nothing.
                SwMainActivity mainActivity = (SwMainActivity) ActivityStackManager.getInstance()
                        .findActivity(SwMainActivity.class);
                if (mainActivity != null) {
                    // Switches the existing main screen to its first tab before bringing it to the
                    // front and closing this screen.
                    mainActivity.selectTab(0);
                    startActivity(new Intent(this, SwMainActivity.class));
                    finish();
                }
                break;
            // Reached by the toolbar navigation and by the network-error layout, since both
            // register this listener; either one leaves the screen.
            default:
                onBackPressed();
                break;
        }
    }

}
