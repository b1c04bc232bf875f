/*
 * Lists orders as cards, each titled with its 1-based position and holding a horizontal
 * RecyclerView of that order's goods images, built by MyChooseGoodsAdapter. Pressing a card's
 * button opens SwSendPlayerShowActvitiy with the order's express id and finishes the hosting
 * activity. Orders are supplied through setOrders, which copies them into the adapter's own list.
 */
package live.clawmachine.prize.game.ui.widget;

import android.app.Activity;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import live.clawmachine.prize.game.AppContext;
import live.clawmachine.prize.game.R;
import live.clawmachine.prize.game.modle.entity.MyOrderItem;
import live.clawmachine.prize.game.ui.activity.SwSendPlayerShowActvitiy;

public class MyChoosePackageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<MyOrderItem> orders = new ArrayList<>();
    /**
     * Used as the context for the nested layout managers, as the launcher of the next screen, and
     * as the screen finished after a choice.
     */
    private Activity activity;

    public MyChoosePackageAdapter(Activity activity) {
        this.activity = activity;
    }

    public void clearOrders() {
        // Empties the list in place, so a reference from getOrders sees the change.
        if (orders != null)
            orders.clear();
        notifyDataSetChanged();
    }

    public List<MyOrderItem> getOrders() {
        return orders;
    }

    @Override
    public int getItemCount() {
        return orders == null ? 0 : orders.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        Resources resources = AppContext.getInstance().getResources();
        final PackageViewHolder holder = (PackageViewHolder) viewHolder;

        final MyOrderItem orderItem = orders.get(i);

        bindGoodsList(holder, i);

        // The title is the choose_item_title text followed by the 1-based position. For example,
        // position 0 gives that text plus "1".
        String index = (i + 1) + "";
        holder.titleView.setText(resources.getText(R.string.choose_item_title) + index);
        holder.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // orderItem is captured at bind time, so each click uses the express id of the
                // order bound to that holder.
                SwSendPlayerShowActvitiy.start(activity,orderItem.getExpress_id());
                activity.finish();
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new PackageViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_choose_order, viewGroup, false));
    }

    static class PackageViewHolder extends RecyclerView.ViewHolder {

        RecyclerView goodsList;
        TextView actionButton;
        TextView titleView;

        public PackageViewHolder(@NonNull View itemView) {
            super(itemView);
            goodsList = itemView.findViewById(R.id.toys_list);
            actionButton = itemView.findViewById(R.id.order_item_btn);
            titleView = itemView.findViewById(R.id.item_title);
        }

    }

    /**
     * The caller's list is copied, not kept, so changing it later does not affect the adapter.
     */
    public void setOrders(List<MyOrderItem> orders) {
        this.orders.clear();
        notifyDataSetChanged();
        this.orders.addAll(orders);
        notifyDataSetChanged();
    }

    /**
     * A fresh layout manager and goods adapter are set on every bind, so a recycled holder never
     * shows the previous order's goods.
     */
    public void bindGoodsList(PackageViewHolder viewHolder, int position) {

        MyOrderItem orderItem = orders.get(position);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        viewHolder.goodsList.setLayoutManager(linearLayoutManager);
        MyChooseGoodsAdapter myChooseGoodsAdapter = new MyChooseGoodsAdapter();
        myChooseGoodsAdapter.addGoods(orderItem.getGoods_list());
        viewHolder.goodsList.setAdapter(myChooseGoodsAdapter);


    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {

        // Delegates to the default, which calls the two-argument bind and ignores payloads.
        super.onBindViewHolder(holder, position, payloads);
    }
}
