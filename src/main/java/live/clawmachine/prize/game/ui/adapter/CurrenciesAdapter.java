/*
 * Lists selectable entries as single text rows and reports which row was tapped by its index.
 * Entries are appended with addItems and dropped with clearItems. A click on a row's text calls
 * the listener set through setListener with the position captured when that row was bound. The
 * listener may stay unset, in which case taps do nothing.
 */
package live.clawmachine.prize.game.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import live.clawmachine.prize.game.R;
import live.clawmachine.prize.game.modle.entity.SelectInfo;
import live.clawmachine.prize.game.ui.widget.OnIndexSelectedListener;

public class CurrenciesAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<SelectInfo> items = new ArrayList<>();
    private OnIndexSelectedListener listener;
    public CurrenciesAdapter(Context context) {
        this.context = context;
    }


    /**
     * Swaps in a fresh empty list instead of clearing the old one. A list reference handed out
     * earlier by getItems therefore keeps its old entries.
     */
    public void clearItems() {
        if (items != null) {
            items = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's live list, so changes made through it show only after a notify call.
     */
    public List<SelectInfo> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((ItemViewHolder)holder, position);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_select_dialog, viewGroup, false);
        return new ItemViewHolder(v);
    }


    public void setListener(OnIndexSelectedListener listener) {
        this.listener = listener;
    }

    public void addItems(List<SelectInfo> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    /**
     * The click listener is replaced on each bind, so a recycled view reports its newest position
     * rather than the one it was first bound at.
     */
    public void bindItem(ItemViewHolder holder, final int position) {
        SelectInfo info = this.items.get(position);
        holder.itemText.setText(info.getShowinfo());
        holder.itemText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is captured when the row is bound and is not read again when the tap
                // happens.
                if(listener != null) {
                    listener.onIndexSelected(position);
                }

            }
        });
    }


    static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView itemText;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            itemText = itemView.findViewById(R.id.item_text);
        }
    }
}
