/*
 * Shows a list of coin records in a RecyclerView. Callers append pages with addRecords or empty
 * the list with clearRecords. Each row shows the record's text, its coin amount colored by sign,
 * and its creation time formatted with a pattern from resources. addAll copies the entries into
 * the adapter's own list, so later changes to the list passed in do not add or remove rows.
 */
package live.clawmachine.prize.game.ui.adapter;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import live.clawmachine.prize.game.AppContext;
import live.clawmachine.prize.game.R;
import live.clawmachine.prize.game.modle.entity.CoinRecordEntitiy;

public class CoinRecordsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<CoinRecordEntitiy.ConinListBean> records = new ArrayList<>();

    /**
     * Appends after the rows already shown rather than replacing them, so a caller wanting a fresh
     * list must call clearRecords first; every row is then redrawn.
     */
    public void addRecords(List<CoinRecordEntitiy.ConinListBean> records) {
        this.records.addAll(records);
        notifyDataSetChanged();
    }

    public void clearRecords() {
        if (records == null) {
            records = new ArrayList<>();
        } else {
            records.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return records == null ? 0 : records.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        final Resources resources = AppContext.getInstance().getResources();
        CoinRecordViewHolder holder = (CoinRecordViewHolder) viewHolder;
        final CoinRecordEntitiy.ConinListBean record = records.get(i);
        holder.descView.setText(record.getInfo());

        // Only a strictly positive amount gets the catch color; zero and negative amounts share
        // the idle color, so 5 and 0 or -3 look different.
        if (record.getCoin() > 0) {
            holder.coinView.setTextColor(resources.getColor(R.color.color_item_catch_text_color));
        } else {
            holder.coinView.setTextColor(resources.getColor(R.color.colorIdle));
        }
        holder.coinView.setText(String.valueOf(record.getCoin()));
        // created_at holds seconds and Date takes milliseconds, hence the factor 1000: 90 seconds
        // becomes 90000 ms.
        final Date date = new Date(Long.valueOf(record.getCreated_at()) * 1000);
        // A new formatter is built on each bind from the resource pattern and the device locale.
        holder.timeView.setText(new SimpleDateFormat(resources.getString(R.string.coin_record_timestamp_format), Locale.getDefault()).format(date));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.panda_item_coin_record, viewGroup, false);
        return new CoinRecordViewHolder(v);
    }

    static class CoinRecordViewHolder extends RecyclerView.ViewHolder {

        TextView descView;
        TextView coinView;
        TextView timeView;

        public CoinRecordViewHolder(@NonNull View itemView) {
            super(itemView);
            descView = itemView.findViewById(R.id.desc);
            coinView = itemView.findViewById(R.id.coin);
            timeView = itemView.findViewById(R.id.time_stamp);

        }
    }
}
