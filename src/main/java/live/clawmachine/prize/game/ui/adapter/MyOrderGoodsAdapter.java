/*
 * Shows the goods of one order, each with an image, name and "x" count, and is used as the nested
 * list inside an order row. Goods are appended with a range insert notify, and clear resets the
 * list.
 */
package live.clawmachine.prize.game.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import live.clawmachine.prize.game.AppContext;
import live.clawmachine.prize.game.R;
import live.clawmachine.prize.game.modle.entity.MyOrderGoodsInfo;

public class MyOrderGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<MyOrderGoodsInfo> goods = new ArrayList<>();
    static class GoodsViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView num;
        ImageView icon;
        public GoodsViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.order_goods_name);
            num = (TextView) itemView.findViewById(R.id.order_goods_num);
            icon = (ImageView) itemView.findViewById(R.id.order_goods_icon);
        }
    }
    /**
     * Appends the goods and notifies only the new range: with 2 existing and 3 added, the insert
     * starts at 2 with a count of 3. A null list makes addAll throw.
     */
    public void addGoods(List<MyOrderGoodsInfo> details) {
        int curSize = goods.size();
        goods.addAll(details);
        notifyItemRangeInserted(curSize, details.size());
    }
    /**
     * Swaps in a new empty list rather than emptying the old one, so a list got earlier from
     * getGoods keeps its items.
     */
    public void clear() {
        if (goods != null) {
            goods = new ArrayList<>();
        }
        notifyDataSetChanged();
    }
    public List<MyOrderGoodsInfo> getGoods() {
        return goods;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyOrderGoodsInfo item = goods.get(position);
        GoodsViewHolder goodsHolder = (GoodsViewHolder) holder;
        // Glide is bound to the application context, so image loads follow the app's lifetime, not
        // any activity's.
        Glide.with(AppContext.getInstance().getApplicationContext()).load(item.getImage()).into(goodsHolder.icon);
        goodsHolder.name.setText(item.getName());
        // Shows the quantity with an "x" prefix, for example "x3".
        goodsHolder.num.setText("x" + item.getNum());
    }

    @Override
    public int getItemCount() {
        return goods == null ? 0 : goods.size();
    }
}
