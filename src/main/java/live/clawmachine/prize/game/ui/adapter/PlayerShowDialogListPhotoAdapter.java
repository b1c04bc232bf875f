/*
 * Shows the small images of one player show in a photo grid capped at three cells. The
 * constructor's viewType is returned by getItemViewType for every position, so all cells share one
 * layout. Each cell loads its entity's small URL. A tap passes the cell position and the normal
 * URLs of every held entity to the listener, so a viewer can page through the full-size set.
 */
package live.clawmachine.prize.game.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import live.clawmachine.prize.game.R;
import live.clawmachine.prize.game.modle.entity.PlayerShowImageEntity;

public class PlayerShowDialogListPhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Fixed for the adapter's life; onCreateViewHolder maps 1 and 2 to the two-photo layout and
     * any other value to the three-photo layout.
     */
    private int viewType;

    /**
     * These codes are instance fields rather than constants, so each adapter carries its own copy.
     */
    public int typeTwoPhotos = 1;

    public int typeTwoPhotosAlt = 2;

    public int typeThreePhotos = 3;

    private Context context;

    private OnPhotoClickListener listener;

    private ArrayList<PlayerShowImageEntity> entities;


    public PlayerShowDialogListPhotoAdapter(Context context, OnPhotoClickListener listener, int viewType) {
        this.context = context;
        this.listener = listener;
        this.viewType = viewType;
        entities = new ArrayList<>();
    }

    public void clearItems() {
        entities.clear();
        notifyDataSetChanged();
    }

    /**
     * Covers every entity, including any past the third that getItemCount hides, e.g. five
     * entities give five URLs while three cells show.
     */
    public ArrayList<String> getNormalUrls() {
        ArrayList<String> result = new ArrayList<>();
        for (PlayerShowImageEntity entity : entities) {
            result.add(entity.getNormal());
        }
        return result;
    }

    public void clearEntities() {
        entities.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // at most three photos are shown
        if (entities.size() < 3) {
            // E.g. 2 entities give 2 cells, and 5 entities still give 3.
            return entities.size();
        }
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DialogPhotoViewHolder photoViewHolder = (DialogPhotoViewHolder) holder;
        PlayerShowImageEntity entity = entities.get(holder.getAdapterPosition());
        // An empty RequestOptions, so Glide's default loading behaviour applies.
        RequestOptions options = new  RequestOptions();
        Glide.with(context).load(entity.getSmall()).apply(options).into(photoViewHolder.photoView);
        photoViewHolder.photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The URL list is built at tap time, so it reflects the entities held at that
                // moment.
                listener.onPhotoClick(holder.getAdapterPosition(), getNormalUrls());
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == typeTwoPhotos) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.panda_item_player_show_list_photo_two, parent, false);
        } else if (viewType == typeTwoPhotosAlt) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.panda_item_player_show_list_photo_two, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.panda_item_player_show_list_photo_three, parent, false);
        }
        return new DialogPhotoViewHolder(view);
    }

    public void addEntities(List<PlayerShowImageEntity> entities) {
        // Appends to what is already held; callers clear first to replace the set.
        this.entities.addAll(entities);
        notifyDataSetChanged();
    }


    static class DialogPhotoViewHolder extends RecyclerView.ViewHolder {

        ImageView photoView;

        public DialogPhotoViewHolder(@NonNull View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.player_show_image);
        }
    }

    public interface OnPhotoClickListener {
        void onPhotoClick(int position, ArrayList<String> photos);
    }
}
