/*
 * Shows a refreshable list of orders for one order type. The view is inflated once and cached in
 * rootView. On first creation the @Bind fields are bound, then the list, adapter and refresh
 * listener are set up. The first load and each pull-to-refresh both go through loadOrders, which
 * hands the list to MyOrderAdapter.
 */
package live.clawmachine.prize.game.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import live.clawmachine.prize.game.R;
import live.clawmachine.prize.game.modle.entity.MyOrderItem;
import live.clawmachine.prize.game.ui.adapter.MyOrderAdapter;
import live.clawmachine.prize.game.ui.widget.WrapContentLinearLayoutManager;

public class OrderFragment extends Fragment implements View.OnClickListener {

    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.data_empty)
    RelativeLayout mDataEmptyLayout;
    @Bind(R.id.network_exception_layout)
    RelativeLayout mNetworkException;
    @Bind(R.id.toys_list)
    RecyclerView mToysRecyclerView;
    private View rootView;
    private int type;
    private List<MyOrderItem> orderItems;
    private WrapContentLinearLayoutManager layoutManager;
    private MyOrderAdapter orderAdapter;

    /**
     * The type is stored in the arguments bundle under "type" so it is still there if the system
     * recreates the fragment; initView reads it back.
     */
    public static OrderFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        OrderFragment fragment = new OrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must run after ButterKnife.bind, because every view it touches comes from the bound fields;
     * it ends with a first load.
     */
    private void initView() {
        type = getArguments().getInt("type");
        orderItems = new ArrayList<>();
        layoutManager = new WrapContentLinearLayoutManager(getActivity());
        mToysRecyclerView.setLayoutManager(layoutManager);
        orderAdapter = new MyOrderAdapter(getActivity());
        mToysRecyclerView.setAdapter(orderAdapter);
        mNetworkException.setOnClickListener(this);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadOrders();
            }
        });
        loadOrders();
    }

    private void loadOrders() {
        // Every call, refresh included, replaces the list with two new empty items and stops the
        // refresh spinner.
        orderItems.clear();
        orderItems.add(new MyOrderItem());
        orderItems.add(new MyOrderItem());
        orderAdapter.setOrders(orderItems);
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reusing the cached view keeps the bound fields and adapter when the view is recreated. A
        // view can have only one parent, so it is first detached from the container it was last
        // added to.
        if (rootView == null) {
            // Inflated without a parent, so the returned view is the layout root and is not yet
            // attached anywhere.
            rootView = inflater.inflate(R.layout.fragment_order_list, null);
            ButterKnife.bind(this, rootView);
            initView();
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onClick(View view) {

    }
}
