/*
 * Shows doll items in a RecyclerView, with each row filled from its DollItemEntity: name, coin
 * price, machine count and a playing or idle status. Every row shares one click handler, which is
 * this adapter, and reads the row position from the view tag that onBindViewHolder sets. An item
 * with exactly one room goes through two chained GameApi requests, queryRoomList and then
 * enterRoom, and ends by opening SwPlayActivity. Any other item opens SwDollsRoomActivity. The
 * StateListener is hidden while that request chain runs and shown again once it ends.
 */
package live.clawmachine.prize.game.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import live.clawmachine.prize.game.AppContext;
import live.clawmachine.prize.game.R;
import live.clawmachine.prize.game.foreground.StateListener;
import live.clawmachine.prize.game.util.Logger;
import live.clawmachine.prize.game.util.ThemeUtils;
import live.clawmachine.prize.game.util.CommonHelper;
import live.clawmachine.prize.game.modle.entity.DollItemEntity;
import live.clawmachine.prize.game.modle.entity.RoomInfo;
import live.clawmachine.prize.game.modle.entity.RoomListInfoEntity;
import live.clawmachine.prize.game.modle.http.ResultCallback;
import live.clawmachine.prize.game.modle.http.GameApi;
import live.clawmachine.prize.game.ui.activity.SwDollsRoomActivity;
import live.clawmachine.prize.game.ui.activity.SwPlayActivity;

public class HomeDollsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * The adapter owns this list: setDolls copies into it, and getDolls hands out the live list
     * rather than a copy.
     */
    private List<DollItemEntity> dolls = new ArrayList<>();
    private Context context;
    private StateListener listener;
    public HomeDollsAdapter(Context context, StateListener listener) {
        this.context = context;
        this.listener = listener;
    }
    /**
     * Replaces the contents: clear() empties the list and notifies, then the new items are copied
     * in and the adapter notifies again. A null argument makes addAll throw.
     */
    public void setDolls(List<DollItemEntity> dolls) {
        clear();
        this.dolls.addAll(dolls);
        notifyDataSetChanged();
    }
    static class ItemViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView name;
        TextView totalCount;
        TextView price;
        TextView status;
        LinearLayout layout;
        public ItemViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.item_icon);
            name = (TextView) itemView.findViewById(R.id.item_name);
            totalCount = (TextView) itemView.findViewById(R.id.total_count);
            price = (TextView) itemView.findViewById(R.id.item_price);
            status = (TextView) itemView.findViewById(R.id.item_status);
            layout = itemView.findViewById(R.id.item_layout);
        }
    }
    /**
     * Empties the list and refreshes the view; in the null case a fresh list is created without a
     * notify, since nothing was shown from it.
     */
    public void clear() {
        if (dolls == null) {
            dolls = new ArrayList<>();
        } else {
            dolls.clear();
            notifyDataSetChanged();
        }
    }
    public List<DollItemEntity> getDolls() {
        return dolls;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.panda_item_toy, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Resources resources = AppContext.getInstance().getResources();
        DollItemEntity item = dolls.get(position);
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        // One listener serves all rows, so the bound position travels in the tag and onClick reads
        // it back to pick the item.
        itemViewHolder.layout.setTag(position);
        itemViewHolder.layout.setOnClickListener(this);
        itemViewHolder.name.setText(item.name);
        itemViewHolder.price.setText(String.format(resources.getString(R.string.item_price), item.coin));
        // Picks the plural string only above one machine: 3 rooms uses item_machine_count_more,
        // while 1 or 0 uses item_machine_count.
        if (item.totalRoomNumber > 1)
            itemViewHolder.totalCount.setText(String.format(resources.getString(R.string.item_machine_count_more), item.totalRoomNumber));
        else
            itemViewHolder.totalCount.setText(String.format(resources.getString(R.string.item_machine_count), item.totalRoomNumber));
        // Shows "playing" only when every room is in use, for example 2 of 2; 1 of 2 shows idle.
        // With 0 total and 0 in use the counts are also equal, so that case shows playing.
        if (item.totalRoomNumber == item.inuseRoomNumber) {
            itemViewHolder.status.setText(resources.getString(R.string.playing));
            itemViewHolder.status.setTextColor(resources.getColor(R.color.item_doll_status_text_color_hot));
        } else {
            itemViewHolder.status.setText(resources.getString(R.string.idle));
            itemViewHolder.status.setTextColor(resources.getColor(R.color.item_doll_status_text_color_free));
        }
        // Loads the item image into the icon with rounding, passing 20 as the rounding value.
        CommonHelper.loadRoundedImage(itemViewHolder.layout.getContext(), item.image, itemViewHolder.icon, 20);
    }

    @Override
    public void onClick(View v) {
        // The tag holds the Integer position set during binding; the cast unboxes it to index the
        // list.
        DollItemEntity item = dolls.get((int) v.getTag());
        // Exactly one room goes straight toward play; 0 rooms or more than 1 open the room-list
        // screen with the item.
        if (item.totalRoomNumber == 1) {
            queryRoomList(item.getId());
        } else {
            openDollsRoom(item);
        }
    }
    private void queryRoomList(String goodsId) {
        // The listener is hidden for the request. onShown is called if this request fails or enters
        // no room, or when the follow-up room request in enterRoom completes.
        listener.onHidden();
        GameApi.getListMachine(goodsId, new ResultCallback() {
            @Override
            public void onSuccess(int code, String message, String data) {
                // Gson returns null for null or empty data, and that lands in the data_exception
                // branch below.
                RoomListInfoEntity roomInfo = new Gson().fromJson(data, RoomListInfoEntity.class);
                if (roomInfo != null) {
                    if (roomInfo.getRoomList().size() != 0) {
                        // Only the first room in the list is used. A room status of -1 counts as a
                        // data error, and no room is entered.
                        RoomListInfoEntity.RoomListBean room = roomInfo.getRoomList().get(0);
                        if (room.getRoomStat().getStatus() == -1) {
                            listener.onShown();
                            Toast.makeText(context, R.string.data_exception, Toast.LENGTH_SHORT).show();
                        } else {
                            enterRoom(room.getId());
                        }
                    } else {
                        listener.onShown();
                        Toast.makeText(context, R.string.data_exception, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    listener.onShown();
                    Toast.makeText(context, R.string.data_exception, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(int code, String message) {
                listener.onShown();
            }
        });

    }
    /**
     * Fetches full room info for roomID and opens the play screen with it. Success and error both
     * call onShown first, which ends the hidden state begun in queryRoomList.
     */
    private void enterRoom(String roomID) {
        GameApi.getRoomInfo(roomID, new ResultCallback() {
            @Override
            public void onSuccess(int code, String message, String data) {
                Logger.logWarn("ToysAdapter", data);
                listener.onShown();
                // Empty data (also logged) or no room shows a data error, and no screen is opened.
                if (!TextUtils.isEmpty(data)) {
                    RoomInfo roomInfo = new Gson().fromJson(data, RoomInfo.class);
                    if (roomInfo != null) {
                        // Preloads the goods preview image, when goods info is present, before the
                        // play screen starts.
                        if (roomInfo.getGoodsInfo() != null)
                            ThemeUtils.preloadImage(roomInfo.getGoodsInfo().getPreview());

                        // The activity starts from the application context, so
                        // FLAG_ACTIVITY_NEW_TASK is required here.
                        Intent intent = new Intent(AppContext.getInstance(), SwPlayActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Bundle bundle = new Bundle();
                        // The play screen receives the extras "from" set to 1 and the parsed
                        // RoomInfo as a Parcelable under "room_info".
                        bundle.putInt("from", 1);
                        bundle.putParcelable("room_info", roomInfo);
                        intent.putExtras(bundle);
                        AppContext.getInstance().startActivity(intent);
                    } else {
                        Toast.makeText(context, R.string.data_exception, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Logger.logWarn("ToysAdapter", "get Room info error");
                    Toast.makeText(context, R.string.data_exception, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(int code, String message) {
                listener.onShown();
            }
        });

    }
    /**
     * Passes the whole item as a Parcelable under "data". NEW_TASK lets the call work when the
     * adapter's context is not an Activity.
     */
    private void openDollsRoom(DollItemEntity data) {
        Intent intent = new Intent(context, SwDollsRoomActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", data);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        // Reports 0 rows if the list is null, so RecyclerView never indexes a missing list.
        return dolls == null ? 0 : dolls.size();
    }
}
