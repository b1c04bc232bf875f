/*
 * Shows a list of image URLs, one image per row, loading each into the row's icon through Glide.
 * The constructor stores the list it is given by reference, so rows reflect whatever that list
 * holds at bind time; a null list yields zero rows.
 */
package live.clawmachine.prize.game.ui.adapter;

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
import live.clawmachine.prize.game.util.Logger;

public class PlayDollImagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<String> images;


    public PlayDollImagesAdapter(ArrayList<String> images) {
        this.images = images;
    }

    @Override
    public int getItemCount() {
        return images == null ? 0 : images.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ImageViewHolder imageViewHolder= (ImageViewHolder) holder;
        // Logs the URL on every bind, including rebinds while scrolling.
        Logger.logDebug("mDataList.get(position)==" + images.get(position));
        Glide.with(imageViewHolder.icon.getContext()).load(images.get(position)).into(imageViewHolder.icon);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout, so there is no getItemViewType override and all holders
        // are ImageViewHolder, which the cast in onBindViewHolder relies on.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.panda_item_doll_detail_image, parent, false);

        return new ImageViewHolder(view);
    }

    static class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
        }
    }
}
