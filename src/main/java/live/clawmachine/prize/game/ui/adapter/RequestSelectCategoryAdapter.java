/*
 * Shows selectable categories, one titled cell per CategorySelectInfo. A category with stock 1 can
 * be tapped. A tap marks every category whose id matches the tapped one, ignoring case, as
 * selected, clears all others, tells the listener the tapped position and redraws the whole list.
 * Any other stock value is drawn as unavailable and ignores taps. getCategories exposes the list
 * itself, so callers can read the current selection flags.
 */
package live.clawmachine.prize.game.ui.adapter;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import live.clawmachine.prize.game.AppContext;
import live.clawmachine.prize.game.R;
import live.clawmachine.prize.game.modle.entity.CategorySelectInfo;
import live.clawmachine.prize.game.ui.widget.OnIndexSelectedListener;

/**
 * 选择分类适配器
 */

public class RequestSelectCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {



    /**
     * clearCategories replaces this list instead of clearing it, so a list taken from
     * getCategories before that call keeps its old items.
     */
    private List<CategorySelectInfo> categories = new ArrayList<>();
    private OnIndexSelectedListener listener;

    public RequestSelectCategoryAdapter(OnIndexSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * 添加0个或多个信息
     */
    public void addCategories(List<CategorySelectInfo> categories) {
        // The inserted range starts at the old size. For example, 4 categories plus 3 new ones
        // gives notifyItemRangeInserted(4, 3).
        int lastIndex = this.categories.size();
        this.categories.addAll(categories);
        notifyItemRangeInserted(lastIndex, categories.size());
    }

    /**
     * 清除所有信息
     */
    public void clearCategories() {
        // categories is never null here, so a new empty list always replaces it.
        if (categories != null)
            categories = new ArrayList<>();
        notifyDataSetChanged();
    }

    public List<CategorySelectInfo> getCategories(){
        // This is the adapter's own list, so a caller who changes it also changes what the adapter
        // shows, without any notify call.
        return categories;
    }

    @Override
    public int getItemCount() {
        return categories == null ? 0 : categories.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        Resources resources = AppContext.getInstance().getResources();
        final CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
        final CategorySelectInfo info = categories.get(position);
        viewHolder.titleView.setText(info.getTitle());
        // There are three looks: in stock and selected, in stock and not selected, and any other
        // stock value.
        if(info.getStock()==1){
            if (info.isSelect()){
                viewHolder.titleView.setBackground(resources.getDrawable(R.drawable.dialog_request_category_item_select));
                viewHolder.titleView.setTextColor(resources.getColor(R.color.request_category_bg_select_text));
            }else{
                viewHolder.titleView.setBackground(resources.getDrawable(R.drawable.dialog_request_category_item_normal));
                viewHolder.titleView.setTextColor(resources.getColor(R.color.box_order_category_title));

            }
        }else {
            viewHolder.titleView.setBackground(resources.getDrawable(R.drawable.dialog_request_category_item_noselect));
            viewHolder.titleView.setTextColor(resources.getColor(R.color.request_category_bg_noselect_text));

        }
        viewHolder.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stock is checked again when the tap happens, so an unavailable cell does
                // nothing.
                if (info.getStock()==1){
                    // getId must not be null on the tapped category or on any category in the
                    // list, because the comparison calls a method on both.
                    for (CategorySelectInfo category : categories) {
                        if (category.getId().equalsIgnoreCase(info.getId())) {
                            category.setSelect(true);
                        } else {
                            category.setSelect(false);
                        }
                    }
                    if(listener!=null){
                        // The position is the one captured at bind. The listener runs after the
                        // flags are updated but before the redraw.
                        listener.onIndexSelected(position);
                    }
                    // The whole list is redrawn because the cell that was selected before changes
                    // too, not only the tapped one.
                    notifyDataSetChanged();
                }

            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_select, parent, false));
    }

    /**
     * Holds the single title view, looked up by id once per holder.
     */
    static class CategoryViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.item_category_info);
        }


    }
}
