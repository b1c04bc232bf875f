/*
 * Lists the rooms that offer one doll and lets the user enter a room by tapping its row. addRooms
 * and clearRooms manage the room list, and each bound row shows the picture, a sequence number,
 * the name and a status. A tap on an idle or busy room starts enterRoom. enterRoom shows the host
 * activity's wait dialog, fetches the room details from GameApi, parses them with Gson and opens
 * SwPlayActivity with them. The activity passed in must be a BaseActivity, because the loading
 * methods and both callbacks cast to it.
 */
package live.clawmachine.prize.game.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import live.clawmachine.prize.game.AppContext;
import live.clawmachine.prize.game.R;
import live.clawmachine.prize.game.util.CommonHelper;
import live.clawmachine.prize.game.util.CommonUtils;
import live.clawmachine.prize.game.util.Logger;
import live.clawmachine.prize.game.util.NetworkUtils;
import live.clawmachine.prize.game.util.ThemeUtils;
import live.clawmachine.prize.game.modle.entity.DollItemEntity;
import live.clawmachine.prize.game.modle.entity.RoomInfo;
import live.clawmachine.prize.game.modle.entity.RoomListInfoEntity;
import live.clawmachine.prize.game.modle.http.GameApi;
import live.clawmachine.prize.game.modle.http.ResultCallback;
import live.clawmachine.prize.game.ui.activity.BaseActivity;
import live.clawmachine.prize.game.ui.activity.SwPlayActivity;

public class DollRoomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private DollItemEntity doll;
    private List<RoomListInfoEntity.RoomListBean> rooms;
    private Activity activity;

    /**
     * The doll is stored but not read by any code in this class.
     */
    public DollRoomAdapter(Activity act, DollItemEntity doll) {
        this.doll = doll;
        rooms = new ArrayList<>();
        activity = act;
    }

    public void clearRooms() {
        if (rooms != null) {
            rooms.clear();
            notifyDataSetChanged();
        }
    }

    public List<RoomListInfoEntity.RoomListBean> getRooms() {
        return rooms;
    }

    /**
     * Throws ClassCastException if the activity given to the constructor is not a BaseActivity.
     */
    public void hideLoading() {
        ((BaseActivity)activity).dismissWaitDialog();
    }

    public void showLoading() {
        ((BaseActivity)activity).showWaitDialog();
    }

    @Override
    public int getItemCount() {
        return rooms == null ? 0 : rooms.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        Resources resources = AppContext.getInstance().getResources();
        final RoomListInfoEntity.RoomListBean room = rooms.get(i);
        RoomViewHolder holder = (RoomViewHolder) viewHolder;
        // The tag holds the adapter position of this row.
        holder.layout.setTag(i);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every room entered by tapping is tagged with origin 1 in the extras.
                enterRoom(room.getId(),1);
            }
        };
        CommonHelper.loadRoundedImage(holder.layout.getContext(), room.getPic(), holder.iconView, 20);
        // Rows are numbered from 1, so the row at position 0 is passed 1.
        holder.idView.setText(CommonUtils.formatTwoDigits(i + 1));
        holder.timeNameView.setText(room.getName());

        // Status 0 means idle and 1 means playing, and both let the row enter the room. Any other
        // value, such as 2, marks the room as stopped and a tap only shows a toast.
        if (room.getRoomStat().getStatus() == 0) {
            holder.statusView.setText(resources.getString(R.string.idle));
            holder.statusView.setTextColor(resources.getColor(R.color.item_doll_status_text_color_free));
            holder.layout.setOnClickListener(listener);
        } else if(room.getRoomStat().getStatus() == 1){
            holder.statusView.setText(resources.getString(R.string.playing));
            holder.statusView.setTextColor(resources.getColor(R.color.item_doll_status_text_color_hot));
            holder.layout.setOnClickListener(listener);
        } else {
            holder.statusView.setText(resources.getString(R.string.stop));
            holder.statusView.setTextColor(resources.getColor(R.color.item_doll_status_text_color_fix));
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(AppContext.getInstance().getApplicationContext(), R.string.stop, Toast.LENGTH_SHORT).show();
                }
            });
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.panda_item_doll_room, viewGroup, false);
        return new RoomViewHolder(v);
    }

    public void addRooms(List<RoomListInfoEntity.RoomListBean> rooms) {
        this.rooms.addAll(rooms);
        notifyDataSetChanged();
    }

    /**
     * roomId is sent as is, and from is placed in the extras under "from" for SwPlayActivity.
     */
    private void enterRoom(String roomId, final int from) {
        // The wait dialog stays up until the room request answers.
        showLoading();
        GameApi.getRoomInfo(roomId, new ResultCallback() {
            @Override
            public void onSuccess(int statusCode, String message, String data) {
                ((BaseActivity) activity).dismissWaitDialog();
                Logger.logWarn("ToysAdapter", data);
                // An empty body (also logged) or no room shows a data error; no screen is opened.
                if (!TextUtils.isEmpty(data)) {
                    // Gson fills RoomInfo from the JSON body and throws on malformed JSON.
                    RoomInfo roomInfo = new Gson().fromJson(data, RoomInfo.class);
                    if (roomInfo != null) {
                        if (roomInfo.getGoodsInfo() != null) {
                            // The goods preview image is fetched ahead, before the play screen
                            // opens.
                            ThemeUtils.preloadImage(roomInfo.getGoodsInfo().getPreview());
                        }

                        Intent intent = new Intent(AppContext.getInstance(), SwPlayActivity.class);
                        // NEW_TASK is needed because the activity is started from the application
                        // context, not from an activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Bundle args = new Bundle();
                        args.putInt("from", from);
                        // The room is passed whole as a Parcelable under "room_info".
                        args.putParcelable("room_info", roomInfo);
                        intent.putExtras(args);
                        hideLoading();
                        AppContext.getInstance().startActivity(intent);
                    } else {
                        Toast.makeText(AppContext.getInstance(), R.string.data_exception, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Logger.logWarn("ToysAdapter", "get Room info error");
                    Toast.makeText(AppContext.getInstance(), R.string.data_exception, Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onError(int statusCode, String message) {
                ((BaseActivity) activity).dismissWaitDialog();
                // The toast is posted to the main looper so that it is shown from the main thread,
                // whichever thread runs this callback.
                Handler handler = new Handler(AppContext.getInstance().getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Without a connection the user sees the network message; otherwise a
                        // fixed retry message is shown.
                        if (!NetworkUtils.isNetworkConnected()) {
                            Toast.makeText(AppContext.getInstance(), R.string.network_exception, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(AppContext.getInstance(), "获取数据失败,请稍后再试", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                // The status code and message are logged together in the form "code:message".
                Logger.logWarn("ToysAdapter", statusCode + ":" + message);
            }
        });
    }


    /**
     * Holds the row's views; layout is the tappable area that carries the position tag.
     */
    static class RoomViewHolder extends RecyclerView.ViewHolder {
        TextView timeNameView;
        ImageView iconView;
        TextView idView;
        TextView statusView;
        LinearLayout layout;

        public RoomViewHolder(@NonNull View itemView) {
            super(itemView);
            timeNameView = itemView.findViewById(R.id.item_time_name);
            iconView = itemView.findViewById(R.id.item_icon);
            idView = itemView.findViewById(R.id.item_id);
            statusView = itemView.findViewById(R.id.toy_status);
            layout = itemView.findViewById(R.id.item_layout);
        }
    }
}
