/*
 * Feeds a RecyclerView with a room's catch records plus one footer row. addRecords keeps one empty
 * GrabListBean at the tail of the list. getItemViewType reports the last position as the tips type
 * and every other position as a record. So onCreateViewHolder inflates the tips layout there, and
 * onBindViewHolder fills only record rows with nickname, relative time and avatar. Paging in more
 * records through repeated addRecords calls swaps the old footer out each time, leaving one footer
 * at the end.
 */
package live.clawmachine.prize.game.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import live.clawmachine.prize.game.R;
import live.clawmachine.prize.game.modle.entity.RoomCatchRecordEntity;
import live.clawmachine.prize.game.ui.widget.CircleImageView;
import live.clawmachine.prize.game.util.CommonHelper;

public class PlayCatchRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<RoomCatchRecordEntity.GrabListBean> records = new ArrayList<>();

    /**
     * View-type codes handed back by getItemViewType and compared in both create and bind; being
     * static, they are shared by every instance.
     */
    private static int recordType = 1;

    private static int tipsType = 2;

    /**
     * Drops the footer of an earlier call, appends the records, then one empty entry. The footer
     * is whichever entry sits last.
     */
    public void addRecords(List<RoomCatchRecordEntity.GrabListBean> records) {
        if (!this.records.isEmpty()) this.records.remove(this.records.size() - 1);
        this.records.addAll(records);
        // trailing empty entry is shown as the tips footer
        this.records.add(new RoomCatchRecordEntity.GrabListBean());
        notifyDataSetChanged();
    }

    public void clearRecords() {
        if (records != null) {
            records.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return records == null ? 0 : records.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With records [a, b, footer] the size is 3, so position 2 maps to tipsType and positions
        // 0 and 1 to recordType; after clearRecords the list is empty and no position is asked
        // for.
        return position == records.size() - 1 ? tipsType : recordType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        if (itemViewType == recordType) {
            RoomCatchRecordEntity.GrabListBean entity = records.get(position);
            RecordViewHolder recordViewHolder = (RecordViewHolder) holder;
            // Tags the time view with the row it was last bound to, overwritten each time the
            // holder is reused.
            recordViewHolder.timeStamp.setTag(position);
            recordViewHolder.nickName.setText(entity.getNickname());
            recordViewHolder.timeStamp.setText(
                    CommonHelper.formatTimeAgo(Long.valueOf(entity.getCreated_at()) * 1000));
            Glide.with(recordViewHolder.nickName.getContext())
                    .load(entity.getAvatar())
                    .into(recordViewHolder.avatar);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == recordType) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.panda_item_catch_record, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.panda_item_catch_record_tips, parent, false);
        }
        // Both layouts are wrapped in RecordViewHolder; for the footer its three looked-up views
        // are never touched, since onBindViewHolder binds nothing for that type.
        return new RecordViewHolder(view);
    }

    static class RecordViewHolder extends RecyclerView.ViewHolder {

        CircleImageView avatar;

        TextView nickName;

        TextView timeStamp;

        public RecordViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.icon);
            nickName = itemView.findViewById(R.id.nick_name);
            timeStamp = itemView.findViewById(R.id.time_stamp);
        }
    }
}
