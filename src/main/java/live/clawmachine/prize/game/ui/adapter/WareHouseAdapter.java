/*
 * Lists the user's won prizes in a RecyclerView, with one header row in front of them. Position 0
 * is the header, showing the toy count, the current user's avatar and nickname, and a tips text
 * that can be collapsed; every later position maps to wawaList at that position minus one. Data
 * arrives through addData and setTipsAndRules. A tap on a prize row either shows a short notice or
 * opens MyToyDetailActivity with the prize, tips and rules. On a grid, the header spans the full
 * width while each prize row takes one cell.
 */
package live.clawmachine.prize.game.ui.adapter;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import live.clawmachine.prize.game.AppContext;
import live.clawmachine.prize.game.R;
import live.clawmachine.prize.game.util.CommonHelper;
import live.clawmachine.prize.game.util.CommonUtils;
import live.clawmachine.prize.game.modle.entity.MyToyInfo;
import live.clawmachine.prize.game.modle.manager.UserManager;
import live.clawmachine.prize.game.ui.activity.MyToyDetailActivity;

public class WareHouseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Tips longer than this many characters start collapsed to COLLAPSED_MAX_LINES lines and get
     * an expand toggle; tips of 150 characters or fewer are shown in full.
     */
    private static final int MAX_TIPS_LENGTH = 150;
    private static final int COLLAPSED_MAX_LINES = 5;
    /**
     * View type returned for position 0; itemViewType is used for every other position.
     */
    private int headViewType = 1;
    private int itemViewType = 2;
    private String tips;
    private String rules;
    /**
     * Kept as a string and formatted into the header; it stays "0" until the first addData call.
     */
    private String toyCount = "0";

    /**
     * Empties the prize list but keeps the header, since getItemCount still adds one for it.
     */
    public void clearList() {
        if (wawaList != null) {
            wawaList.clear();
        }
        notifyDataSetChanged();
    }

    public List<MyToyInfo.WawaListBean> getWawaList() {
        return wawaList;
    }

    private List<MyToyInfo.WawaListBean> wawaList = new ArrayList<>();

    @Override
    public int getItemCount() {
        // One extra slot for the header: 3 prizes give 4 rows, and an empty list still gives 1
        // row, the header alone.
        return wawaList == null ? 0 : wawaList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return headViewType;
        } else {
            return itemViewType;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) lm;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The header gets the full span count, e.g. 3 on a three-column grid, so it
                    // fills a row by itself; each prize takes one column.
                    if (getItemViewType(position) == headViewType) {
                        return gridLayoutManager.getSpanCount();
                    } else {
                        return 1;
                    }
                }
            });
            gridLayoutManager.setSpanCount(gridLayoutManager.getSpanCount());
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        if (getItemViewType(i) == headViewType) {
            final HeadViewHolder headHolder = (HeadViewHolder) holder;

            // The count string is formatted into the my_toys_count template using the device's
            // default locale.
            headHolder.countView.setText(String.format(Locale.getDefault(), AppContext.getInstance().getString(R.string.my_toys_count),
                    String.valueOf(toyCount)));

            Glide.with(AppContext.getInstance()).load(UserManager.getInstance().getUser().avatar).into(headHolder.avatarView);
            headHolder.nicknameView.setText(UserManager.getInstance().getUser().nickname);

            // When tips is null, the tips text and the expand toggle keep whatever the holder
            // already showed.
            String text = tips;
            if (text != null) {
                if (text.length() > MAX_TIPS_LENGTH) {
                    // The collapsed state is set on every bind, so a recycled header always starts
                    // folded to five lines with the expand label.
                    headHolder.tipsView.setMaxLines(COLLAPSED_MAX_LINES);

                    headHolder.expandLayout.setVisibility(View.VISIBLE);
                    headHolder.expandText.setText(R.string.expand);
                    headHolder.expandIcon.setImageResource(R.drawable.expand);
                    headHolder.expandLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The current max-line value is the toggle state. Anything short of
                            // Integer.MAX_VALUE means collapsed, so a tap removes the limit and
                            // switches the label and icon to collapse; a second tap folds it back
                            // to five lines.
                            if (headHolder.tipsView.getMaxLines() != Integer.MAX_VALUE) {
                                headHolder.tipsView.setMaxLines(Integer.MAX_VALUE);
                                headHolder.expandText.setText(R.string.collapse);
                                headHolder.expandIcon.setImageResource(R.drawable.collapse);
                            } else {
                                headHolder.tipsView.setMaxLines(COLLAPSED_MAX_LINES);
                                headHolder.expandText.setText(R.string.expand);
                                headHolder.expandIcon.setImageResource(R.drawable.expand);
                            }
                        }
                    });
                } else {
                    headHolder.expandLayout.setVisibility(View.GONE);
                }
                headHolder.tipsView.setText(text);
            }
        } else {
            // Shift past the header: adapter position 1 becomes wawaList index 0.
            i -= 1;
            Resources resources = AppContext.getInstance().getResources();
            final MyToyInfo.WawaListBean item = wawaList.get(i);
            ItemViewHolder itemHolder = (ItemViewHolder) holder;

            // The tag holds the zero-based list index, while the shown number is one-based, so the
            // third prize passes 3 to CommonUtils.formatTwoDigits.
            itemHolder.itemLayout.setTag(i);
            itemHolder.dollIdView.setText(CommonUtils.formatTwoDigits(i + 1));
            CommonHelper.loadRoundedImage(AppContext.getInstance().getApplicationContext(), item.goodsImage, itemHolder.iconView, 20);
            itemHolder.nameView.setText(item.goodsName);
            // createdAt is read as seconds and multiplied by 1000 because Date takes milliseconds;
            // e.g. 1000 becomes 1000000 ms before the coin_record_timestamp_format pattern formats
            // it.
            itemHolder.timeView.setText(new SimpleDateFormat(resources.getString(R.string.coin_record_timestamp_format), Locale.getDefault())
                    .format(new Date(Long.valueOf(item.createdAt) * 1000)));
            // Only the text color depends on expressStatus. Values outside 0 to 5 keep whatever
            // color the recycled view had, while the label always comes from expressStatusText.
            switch (item.expressStatus) {
                case 0://闲置
                    itemHolder.statusView.setTextColor(resources.getColor(R.color.text_status_idle));
                    break;
                case 1://待发货
                    itemHolder.statusView.setTextColor(resources.getColor(R.color.text_status_wait));
                    break;
                case 2://物流中
                    itemHolder.statusView.setTextColor(resources.getColor(R.color.text_status_ing));
                    break;
                case 3://已签收
                    itemHolder.statusView.setTextColor(resources.getColor(R.color.text_status_received));
                    break;
                case 4://退回
                    itemHolder.statusView.setTextColor(resources.getColor(R.color.text_status_back));
                    break;
                case 5:
                    itemHolder.statusView.setTextColor(resources.getColor(R.color.text_status_down));
                    break;
            }
            itemHolder.statusView.setText(item.expressStatusText);
            itemHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Items with sf equal to 1 show a short toast instead of opening the detail
                    // screen; the final item captured here is the row bound at this time.
                    if (item.sf == 1) {
                        Toast.makeText(AppContext.getInstance(), R.string.my_toy_sf_tip, Toast.LENGTH_SHORT).show();
                    } else {
                        openDetail(item);
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == headViewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.panda_item_my_toy_head, parent, false);
            return new HeadViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.panda_item_my_toy, parent, false);
            return new ItemViewHolder(view);
        }
    }

    /**
     * Appends the page to the existing list and replaces the count, so call clearList first to
     * start over; every row, header included, is redrawn.
     */
    public void addData(List<MyToyInfo.WawaListBean> list, String count) {
        this.toyCount = count;
        wawaList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Only stores the values and does not redraw, so new tips appear at the next bind, such as
     * after addData notifies.
     */
    public void setTipsAndRules(String tips, String rules) {
        this.tips = tips;
        this.rules = rules;
    }

    /**
     * 打开查看详情
     */
    private void openDetail(MyToyInfo.WawaListBean item) {
        // The activity is started from the application context, which is not an activity, so
        // FLAG_ACTIVITY_NEW_TASK is needed for startActivity to be allowed.
        Intent intent = new Intent(AppContext.getInstance(), MyToyDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        // The prize goes in as a Parcelable under "my_toy_info", alongside the tips and rules
        // strings kept by setTipsAndRules.
        bundle.putParcelable("my_toy_info", item);
        bundle.putString("tips", tips);
        bundle.putString("rules", rules);
        intent.putExtras(bundle);
        AppContext.getInstance().startActivity(intent);
    }

    /**
     * Holds the views of one prize row, looked up once when the row is created.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {

        ImageView iconView;
        TextView nameView;
        TextView dollIdView;
        TextView timeView;
        TextView statusView;
        LinearLayout itemLayout;

        public ItemViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.item_icon);
            nameView = (TextView) itemView.findViewById(R.id.item_name);
            statusView = (TextView) itemView.findViewById(R.id.toy_status);
            timeView = (TextView) itemView.findViewById(R.id.item_time_stamp);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.item_layout);
            dollIdView = (TextView) itemView.findViewById(R.id.item_my_doll_id);
        }
    }

    /**
     * Holds the header views, including the expand text, icon and clickable layout used by the
     * tips toggle.
     */
    static class HeadViewHolder extends RecyclerView.ViewHolder {

        TextView nicknameView;
        ImageView avatarView;
        TextView tipsView;
        TextView countView;
        TextView expandText;
        ImageView expandIcon;
        RelativeLayout expandLayout;

        public HeadViewHolder(View itemView) {
            super(itemView);
            avatarView = (ImageView) itemView.findViewById(R.id.user_icon);
            nicknameView = (TextView) itemView.findViewById(R.id.nick_name);
            tipsView = (TextView) itemView.findViewById(R.id.tv_tips);
            countView = (TextView) itemView.findViewById(R.id.count);
            expandText = (TextView) itemView.findViewById(R.id.expand_tv);
            expandLayout = (RelativeLayout) itemView.findViewById(R.id.expand_layout);
            expandIcon = (ImageView) itemView.findViewById(R.id.expand_icon);
        }
    }
}
