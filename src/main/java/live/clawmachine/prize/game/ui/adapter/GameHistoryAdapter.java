/*
 * Shows the user's game records in a RecyclerView. Each row shows the goods image, the name, a
 * result text colored by status and the creation time. Records are appended with addHistory and
 * removed with clearHistory, and both redraw the whole list. Because the adapter copies entries
 * into its own list, later changes to the caller's list do not change the rows.
 */
package live.clawmachine.prize.game.ui.adapter;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import live.clawmachine.prize.game.AppContext;
import live.clawmachine.prize.game.R;
import live.clawmachine.prize.game.modle.entity.GameHistoryInfoEntity;
import live.clawmachine.prize.game.ui.widget.CircleImageView;

public class GameHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<GameHistoryInfoEntity.GrabListBean> history = new ArrayList<>();

    /**
     * Appends to the rows already present; to replace them, clearHistory must be called first.
     */
    public void addHistory(List<GameHistoryInfoEntity.GrabListBean> history) {
        this.history.addAll(history);
        notifyDataSetChanged();
    }

    public void clearHistory() {
        if (history != null) {
            history.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return history == null ? 0 : history.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        Resources resources = AppContext.getInstance().getResources();
        HistoryViewHolder holder = (HistoryViewHolder) viewHolder;
        GameHistoryInfoEntity.GrabListBean item = history.get(i);

        // The image load is scoped to the application context, not to the screen.
        Glide.with(AppContext.getInstance().getApplicationContext()).load(item.getGoodsImage()).into(holder.icon);
        holder.name.setText(item.getGoodsName());
        // The text comes from the record itself; the status only picks the color below.
        holder.result.setText(item.getStatusText());

        // Status 1 takes the catch color and 0 the count color. Any other value sets no color, so
        // the row keeps whatever color its view last had.
        switch (item.getStatus()) {
            case 1:
                holder.result.setTextColor(resources.getColor(R.color.color_item_catch_text_color));
                break;
            case 0:
                holder.result.setTextColor(resources.getColor(R.color.color_item_count_text_color));
        }

        // created_at counts seconds, so it is multiplied by 1000 for Date, which takes
        // milliseconds: 120 becomes 120000 ms.
        Date date = new Date(Long.valueOf(item.getCreated_at()) * 1000);
        // Uses the bill record pattern from resources with the device locale; a new formatter is
        // made on each bind.
        holder.timeStamp.setText(new SimpleDateFormat(resources.getString(R.string.bill_record_timestamp_format), Locale.getDefault()).format(date));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.panda_item_game_history, viewGroup, false);
        return new GameHistoryAdapter.HistoryViewHolder(v);
    }

    static class HistoryViewHolder extends RecyclerView.ViewHolder {

        CircleImageView icon;
        TextView name;
        TextView result;
        TextView timeStamp;

        public HistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            name = itemView.findViewById(R.id.name);
            result = itemView.findViewById(R.id.result);
            timeStamp = itemView.findViewById(R.id.time_stamp);
        }
    }

}
