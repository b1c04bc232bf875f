/*
 * Backs a photo picker grid in which an empty string stands for the add slot. resetPhotos starts
 * the list as one add slot. addPhotos replaces that slot with picked paths and appends a fresh one
 * while the total stays below nine. getNonEmptyPhotos returns the picked paths without the slot.
 * Tapping a row calls onAddClick for the slot and onPhotoClick with the row position for a photo.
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

import java.util.ArrayList;
import java.util.List;

import live.clawmachine.prize.game.R;

public class PlayerShowAddPhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<String> photos;

    private OnPhotoActionListener listener;

    private Context context;
    
    public PlayerShowAddPhotoAdapter(Context context, OnPhotoActionListener listener) {
        this.context = context;
        this.listener = listener;
        photos = new ArrayList<>();
    }

    public void clearPhotos() {
        // Leaves no add slot behind; resetPhotos is the call that puts one back.
        photos.clear();
        notifyDataSetChanged();
    }

    /**
     * Empty strings are skipped so the add slot is left out, e.g. [a, b, ""] gives [a, b].
     */
    public ArrayList<String> getNonEmptyPhotos() {
        ArrayList<String> result = new ArrayList<>();
        for (String photo : photos) {
            if (!photo.isEmpty()) {
                result.add(photo);
            }
        }
        return result;
    }


    public void resetPhotos() {
        photos.clear();
        photos.add("");
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PhotoViewHolder photoHolder = (PhotoViewHolder) holder;
        String item = photos.get(holder.getAdapterPosition());
        if (item.isEmpty()) {
            // An empty entry is the add slot and shows the add drawable instead of loading an
            // image.
            photoHolder.photoView.setImageResource(R.drawable.send_playershow_add_photo);
        } else {
            Glide.with(context).load(item).into(photoHolder.photoView);
        }

        photoHolder.photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // item is captured when the row binds, so the click branch always matches what
                // that row shows.
                if (item.isEmpty()) {
                    listener.onAddClick();
                } else {
                    // The position is read at click time rather than captured at bind time.
                    listener.onPhotoClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.panda_item_selelct_photo, parent, false);
        return new PhotoViewHolder(view);
    }

    public void addPhotos(List<String> photos) {
        // drop the trailing add slot before appending, re-add it while below nine entries
        if (this.photos.size() != 0) {
            this.photos.remove(this.photos.size() - 1);
        }
        this.photos.addAll(photos);
        // E.g. one slot plus 3 picks gives 3 entries, below 9, so a slot is added for 4 rows; [p1,
        // p2, ""] plus 7 picks drops the slot, reaches 9 and adds none.
        if (this.photos.size() < 9) {
            this.photos.add("");
        }
        notifyDataSetChanged();
    }

    static class PhotoViewHolder extends RecyclerView.ViewHolder {

        ImageView photoView;

        public PhotoViewHolder(@NonNull View itemView) {
            super(itemView);
            photoView = (ImageView) itemView.findViewById(R.id.select_photo_item);
        }
    }

    public interface OnPhotoActionListener {
        void onPhotoClick(int position);
        void onAddClick();
    }


}
