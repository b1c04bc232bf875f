/*
 * RecyclerView adapter that shows one image per goods item, loaded with Glide into the icon of
 * item_choose_goods. Items are appended with addGoods, which notifies only the inserted range, and
 * dropped with clearGoods.
 */
package live.clawmachine.prize.game.ui.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import live.clawmachine.prize.game.AppContext;
import live.clawmachine.prize.game.R;
import live.clawmachine.prize.game.modle.entity.MyOrderGoodsInfo;

public class MyChooseGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getGoods returns this same list, so changes made through it bypass any change notification.
     */
    private List<MyOrderGoodsInfo> goods = new ArrayList<>();

    public void addGoods(List<MyOrderGoodsInfo> goodsInfos) {
        // The insert starts at the old size. For example, with 4 existing items and 3 new ones,
        // positions 4 to 6 are notified.
        int start = this.goods.size();
        goods.addAll(goodsInfos);
        notifyItemRangeInserted(start, goodsInfos.size());
    }

    public void clearGoods() {
        if (goods!=null)
        goods = new ArrayList<>();
        notifyDataSetChanged();
    }

    public List<MyOrderGoodsInfo> getGoods() {
        return goods;
    }

    @Override
    public int getItemCount() {
        return goods == null ? 0 : goods.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        MyOrderGoodsInfo goodsInfo = goods.get(i);
        GoodsViewHolder holder = (GoodsViewHolder) viewHolder;
        // Glide is bound to the application context, so the load is not tied to any activity's
        // lifecycle.
        com.bumptech.glide.Glide.with( AppContext.getInstance().getApplicationContext() ).load( goodsInfo.getImage()).into( holder.goodsIcon);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new GoodsViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_choose_goods, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // The default implementation falls through to the two-argument bind, so payloads are
        // ignored.
        super.onBindViewHolder(holder, position, payloads);
    }

    static class GoodsViewHolder extends RecyclerView.ViewHolder {

        ImageView goodsIcon;

        public GoodsViewHolder(@NonNull View itemView) {
            super(itemView);
            goodsIcon = itemView.findViewById(R.id.order_goods_icon);
        }
    }
}
