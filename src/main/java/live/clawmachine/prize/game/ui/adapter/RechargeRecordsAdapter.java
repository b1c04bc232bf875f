/*
 * Lists bill records, one row per BillRecord. addBills appends rows and clearBills empties them.
 * Every row shows the current user's avatar from UserManager, not an image of its own. It also
 * shows the amount, either the coin count or the type text, the creation time and the channel
 * text, all formatted with string resources from AppContext.
 */
package live.clawmachine.prize.game.ui.adapter;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import live.clawmachine.prize.game.AppContext;
import live.clawmachine.prize.game.R;
import live.clawmachine.prize.game.modle.entity.BillRecord;
import live.clawmachine.prize.game.modle.manager.UserManager;
import live.clawmachine.prize.game.ui.widget.CircleImageView;

public class RechargeRecordsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<BillRecord> bills = new ArrayList<>();
    /**
     * Existing rows keep their positions. For example, 20 bills plus 10 new ones gives
     * notifyItemRangeInserted(20, 10).
     */
    public void addBills(List<BillRecord> addBills) {
        int lastIndex = bills.size();
        bills.addAll(addBills);
        notifyItemRangeInserted(lastIndex, addBills.size());

    }
    public void clearBills() {
        // bills is set when the adapter is created and never reassigned, so this only empties it.
        if (bills != null)
            bills.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return bills == null ? 0 : bills.size();
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        Resources res = AppContext.getInstance().getResources();

        BillViewHolder vh = (BillViewHolder) holder;
        BillRecord bill = bills.get(position);
        // UserManager must hold a user while rows are bound, because its avatar is read for every
        // row.
        Glide.with(AppContext.getInstance().getApplicationContext())
                .load(UserManager.getInstance().getUser().avatar)
                .into(vh.avatarView);
        vh.moneyView.setText(String.format(res.getString(R.string.bill_record_money), bill.getMoney()));
        // A coin value of exactly "0" shows the type text instead of the coin count. getCoin must
        // not be null. Both branches set the text because holders are recycled.
        if (!bill.getCoin().equals("0")) {
            vh.coinView.setText(String.format(res.getString(R.string.bill_record_coin), bill.getCoin()));
        }
        else {
            vh.coinView.setText(bill.getTypeText());
        }
        // created_at is in seconds and is multiplied by 1000 for Date. For example, "1000" becomes
        // 1,000,000 ms after the epoch. The pattern comes from a resource and uses the default
        // locale.
        vh.timeStampView.setText( new SimpleDateFormat(res.getString(R.string.bill_record_timestamp_format), Locale.getDefault()).format(new Date(Long.valueOf(bill.getCreated_at())*1000L)));
        vh.payTypeNameView.setText(bill.getChannelText());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.panda_item_bill_record, parent, false);
        return new BillViewHolder(itemView);
    }

    /**
     * Each view is looked up by id once per holder. The avatar sits in the view with id pay_type.
     */
    static class BillViewHolder extends RecyclerView.ViewHolder {
        CircleImageView avatarView;
        TextView moneyView;
        TextView coinView;
        TextView timeStampView;
        TextView payTypeNameView;

        public BillViewHolder(View itemView) {
            super(itemView);
            avatarView = (CircleImageView) itemView.findViewById(R.id.pay_type);
            moneyView = (TextView) itemView.findViewById(R.id.money);
            coinView = (TextView) itemView.findViewById(R.id.coin);
            timeStampView = (TextView) itemView.findViewById(R.id.time_stamp);
            payTypeNameView = (TextView) itemView.findViewById(R.id.pay_type_name);
        }
    }
}
