/*
 * Fetches the user's orders from GameApi, parses the JSON response with Gson into MyOrderItem
 * objects and hands them to MyOrderAdapter. Each load then shows the list, the empty view or the
 * network-error view. The refresh spinner is started by hand before the first load, and both
 * request callbacks stop it. PayPal results come back through onActivityResult to PayPalHelper.
 * Both callbacks return early if the activity is finishing or destroyed, so a late response
 * touches no views.
 */
package live.clawmachine.prize.game.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import live.clawmachine.prize.game.R;
import live.clawmachine.prize.game.util.Logger;
import live.clawmachine.prize.game.modle.entity.MyOrderItem;
import live.clawmachine.prize.game.modle.http.GameApi;
import live.clawmachine.prize.game.modle.http.ResultCallback;
import live.clawmachine.prize.game.modle.manager.PayPalHelper;
import live.clawmachine.prize.game.ui.adapter.MyOrderAdapter;
import live.clawmachine.prize.game.ui.widget.WrapContentLinearLayoutManager;

/**
 * Lists the user's orders with pull-to-refresh. loadOrders is the single reload path, used by
 * first load, swipe refresh, adapter clicks and PayPal success.
 */
public class MyOrderActivity extends BaseActivity implements View.OnClickListener{

    @SuppressWarnings("unused")
    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Shown when a load fails and hidden when a load succeeds; it is wired to onClick, whose only
     * branch goes back.
     */
    @Bind(R.id.network_exception_layout)
    RelativeLayout mNetworkException;

    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;

    @SuppressWarnings("unused")
    @Bind(R.id.data_empty)
    RelativeLayout mDataEmptyLayout;

    @SuppressWarnings("unused")
    @Bind(R.id.toys_list)
    RecyclerView mToysRecyclerView;

    private WrapContentLinearLayoutManager layoutManager;
    private MyOrderAdapter adapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_order;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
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
    protected void readExtras(Bundle extras) {

    }

    /**
     * Every activity result is handed to PayPalHelper; only a successful payment does anything
     * here, by reloading the orders, and the other outcomes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        PayPalHelper.getInstance().handleActivityResult(this, requestCode, resultCode, data, new PayPalHelper.PayPalCallback() {
            @Override
            public void onAuthorized() {}
            @Override
            public void onSuccess(String base64Json) {
                Logger.logError("jd","confirmSuccess");
                loadOrders();
            }

            @Override
            public void onError() {}

            @Override
            public void onExtrasInvalid() {}

            @Override
            public void onCancel() {}
        });
    }

    private void loadOrders(){

        GameApi.getWawaOrder(new ResultCallback() {
            @Override
            public void onSuccess(int statusCode, String message, String response) {

                // The response can arrive after the screen has been closed, so the callback stops
                // before touching the adapter or views.
                if (isDestroyed() || isFinishing())
                    return;

                Gson gson = new Gson();
                // The response is parsed as a JSON array of MyOrderItem; an empty or null data
                // parses to null, which is no orders.
                List<MyOrderItem> datas = gson.fromJson(response,new TypeToken<List<MyOrderItem>>() {
                }.getType());
                if (datas == null) datas = new ArrayList<>();
                adapter.setOrders(datas);
                mRefreshLayout.setRefreshing(false);

                // For example, a response of "[]" parses to an empty list, so the adapter is
                // cleared and the empty view is shown.
                if(datas.size()==0){
                    mDataEmptyLayout.setVisibility(View.VISIBLE);
                }else{
                    mDataEmptyLayout.setVisibility(View.GONE);
                }

                // A successful load also hides an error view left over from an earlier failed
                // load.
                mNetworkException.setVisibility(View.GONE);

            }

            @Override
            public void onError(int statusCode, String message) {

                if (isFinishing() || isDestroyed())
                    return;

                mRefreshLayout.setRefreshing(false);
                // On error the adapter keeps its previous orders and the empty view is left as it
                // was; the error view is shown over them.
                mNetworkException.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The only branch is default, so both the toolbar navigation and the network-error layout
        // go back.
        switch (view.getId()){
            default:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mToolbar.setTitle(R.string.myorder_title);
        mToolbar.setNavigationOnClickListener(this);

        layoutManager = new WrapContentLinearLayoutManager(this);
        mToysRecyclerView.setLayoutManager(layoutManager);

        adapter = new MyOrderAdapter(this);
        mToysRecyclerView.setAdapter(adapter);

        mNetworkException.setOnClickListener(this);

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadOrders();
            }
        });

        // Every finished cancel reported by the adapter reloads the whole list from the server.
        adapter.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadOrders();
            }
        });
        //首次加载显示加载进度条
        mRefreshLayout.setRefreshing(true);
        // Calling setRefreshing(true) in code does not call the refresh listener, so the first
        // load is started here explicitly.
        loadOrders();
    }


}
