/*
 * Lists the user's orders, and each row nests a non-scrolling goods list built by
 * MyOrderGoodsAdapter. A row shows status, shipping details, time and postage, and a tappable
 * tracking number copies the code and opens the tracking URL in SwWebActivity. The pay and cancel
 * buttons show only when the order's flags are 1. Pay runs GameApi.payOrder2, then handlePayOrder
 * parses the reply and starts the PayPalHelper service before the payment. Cancel shows the host's
 * wait dialog, calls GameApi.cancelOrder, then fires cancelListener, so the activity must be a
 * BaseActivity.
 */
package live.clawmachine.prize.game.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import live.clawmachine.prize.game.AppContext;
import live.clawmachine.prize.game.R;
import live.clawmachine.prize.game.modle.entity.MyOrderItem;
import live.clawmachine.prize.game.modle.entity.PaypalEntity;
import live.clawmachine.prize.game.modle.http.ResultCallback;
import live.clawmachine.prize.game.modle.http.GameApi;
import live.clawmachine.prize.game.modle.manager.PayPalHelper;
import live.clawmachine.prize.game.ui.activity.BaseActivity;
import live.clawmachine.prize.game.ui.activity.SwWebActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class MyOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    private List<MyOrderItem> orders = new ArrayList<>();
    /**
     * Called with a null view after a cancel request either succeeds or fails, serving only as a
     * signal to the owner.
     */
    private View.OnClickListener cancelListener;
    static class OrderViewHolder extends RecyclerView.ViewHolder {

        RecyclerView goodsList;
        TextView state;
        TextView express;
        TextView number;
        TextView time;
        TextView money;
        TextView button;
        TextView cancelButton;
        public OrderViewHolder(View itemView) {
            super(itemView);
            goodsList = (RecyclerView) itemView.findViewById(R.id.toys_list);
            state = (TextView) itemView.findViewById(R.id.order_item_state);
            express = (TextView) itemView.findViewById(R.id.order_item_express);
            number = (TextView) itemView.findViewById(R.id.order_item_number);
            time = (TextView) itemView.findViewById(R.id.order_item_time);
            money = (TextView) itemView.findViewById(R.id.order_item_money);
            button = (TextView) itemView.findViewById(R.id.order_item_btn);
            cancelButton = (TextView) itemView.findViewById(R.id.order_item_cancel_btn);
        }
    }
    public MyOrderAdapter(Activity activity) {
        this.activity = activity;
    }
    public void setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }
    /**
     * Empties the orders and redraws; the notify runs even when the list is null.
     */
    public void clear() {
        if (orders != null)
            orders.clear();
        notifyDataSetChanged();
    }
    /**
     * Clears and notifies first, then adds the new orders and notifies again. A null argument
     * makes addAll throw after the list has already been emptied.
     */
    public void setOrders(List<MyOrderItem> orders) {
        this.orders.clear();
        notifyDataSetChanged();
        this.orders.addAll(orders);
        notifyDataSetChanged();
    }
    public List<MyOrderItem> getOrders() {
        return orders;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_order, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindOrderView((OrderViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return orders == null ? 0 : orders.size();
    }

    public void bindOrderView(OrderViewHolder holder, int position) {
        final MyOrderItem item = orders.get(position);
        Resources resources = AppContext.getInstance().getResources();
        // Vertical scrolling is turned off so the nested goods list lays out fully inside the
        // order row and does not scroll by itself.
        LinearLayoutManager manager = new LinearLayoutManager(activity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        holder.goodsList.setLayoutManager(manager);
        // Each bind builds a fresh goods adapter from this order's goods, so a recycled row never
        // keeps the previous order's items.
        MyOrderGoodsAdapter adapter = new MyOrderGoodsAdapter();
        adapter.addGoods(item.getGoods_list());
        holder.goodsList.setAdapter(adapter);

        holder.state.setText(item.getStatus());

        // Without an express name, the number is shown as grey plain text, copying the paint flags
        // of the state view in place of the underline, and a tap does nothing (a recycled row drops
        // the tap of the order it showed before).
        if (TextUtils.isEmpty(item.getExpress_name())) {
            holder.number.setOnClickListener(null);
            holder.number.getPaint().setFlags(holder.state.getPaintFlags());
            holder.number.setTextColor(Color.parseColor("#515151"));
            holder.number.setText(R.string.order_not_update);
            holder.express.setText(R.string.order_not_update);
        } else {
            holder.express.setText(item.getExpress_name());
            holder.number.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            holder.number.setTextColor(Color.parseColor("#ff7307"));
            holder.number.getPaint().setAntiAlias(true);
            holder.number.setText(item.getExpress_code());
            holder.number.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    copyText(item.getExpress_code());
                    SwWebActivity.start(activity, 0, "", item.getExpress_url());
                }
            });
        }
        holder.time.setText(item.getCreated_at());
        holder.money.setText(String.format(resources.getString(R.string.express_price), item.getPostage()));
        // The cancel button shows only for cancel flag 1, and the pay button only for pay flag 1;
        // any other value hides them.
        if (item.getCancel() == 1)  {
            holder.cancelButton.setVisibility(View.VISIBLE);
        } else  {
            holder.cancelButton.setVisibility(View.GONE);
        }
        if (item.getPay() == 1) {
            holder.button.setVisibility(View.VISIBLE);
        } else {
            holder.button.setVisibility(View.GONE);
        }
        // Both listeners are set even when their buttons are hidden; each one captures this row's
        // item and uses its express_id as the order number.
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payOrder(item.getExpress_id());
            }
        });
        holder.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelOrder(item.getExpress_id());
            }
        });
    }

    /**
     * Puts the text on the clipboard through the system clipboard service and confirms it with a
     * long toast.
     */
    private void copyText(String data) {
        ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(data);
        Toast.makeText(AppContext.getInstance(), R.string.copy_tip, Toast.LENGTH_LONG).show();
    }
    private void payOrder(String orderNo) {
        GameApi.payOrder2(orderNo, new ResultCallback() {
            @Override
            public void onSuccess(int code, String message, String data) {
                handlePayOrder(data);
            }

            @Override
            public void onError(int code, String message) {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * The wait dialog shows before the request, and both callbacks dismiss it. Both outcomes also
     * fire cancelListener and show the server message.
     */
    private void cancelOrder(String orderNo) {
        showLoading();
        GameApi.cancelOrder(orderNo, new ResultCallback() {
            @Override
            public void onSuccess(int code, String message, String data) {
                if (cancelListener != null)
                    cancelListener.onClick(null);
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                hideLoading();
            }

            @Override
            public void onError(int code, String message) {
                hideLoading();
                if (cancelListener != null)
                    cancelListener.onClick(null);
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Holds the most recently parsed PayPal order; each pay reply replaces it.
     */
    PaypalEntity paypalOrder;
    /**
     * The reply is a JSON object whose "orderParam" string is itself JSON for a PaypalEntity. The
     * PayPal service starts with its type and client id before the payment starts. A JSONException
     * only prints the trace, and no payment begins.
     */
    private void handlePayOrder(String data) {
        try {
            JSONObject object = new JSONObject(data);
            String orderParam = object.getString("orderParam");
            paypalOrder = new Gson().fromJson(orderParam, PaypalEntity.class);
            PayPalHelper.getInstance().startPayPalService(activity, paypalOrder.getType(), paypalOrder.getClient_id());
            PayPalHelper.getInstance().startPayment(activity, paypalOrder);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Casts the activity to BaseActivity, so the adapter must be built with one; any other
     * Activity throws ClassCastException here.
     */
    private void showLoading() {
        ((BaseActivity) activity).showWaitDialog();
    }

    private void hideLoading() {
        ((BaseActivity) activity).dismissWaitDialog();
    }
}
