/*
 * Shows one post's images as a grid of cells. Callers fill it with addPhotos and empty it with
 * reset or clearPhotos, and each of these redraws the whole list. Every cell loads the entity's
 * small image with Glide and shows an error drawable if loading fails. A tap gives the listener
 * the tapped index and the normal-size URLs of all images, in list order. The column count passed
 * to the constructor is also returned as the view type of every item, and that view type picks the
 * cell layout.
 */
package live.clawmachine.prize.game.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import live.clawmachine.prize.game.R;
import live.clawmachine.prize.game.util.Logger;
import live.clawmachine.prize.game.modle.entity.PlayerShowImageEntity;

public class PlayerShowListPhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * These are compared with viewType in onCreateViewHolder. typeThree is never compared, because
     * any value other than 1 or 2 falls through to the three-column layout.
     */
    public int typeTwoA = 1;
    public int typeTwoB = 2;
    public int typeThree = 3;
    /**
     * The column count chosen by the caller. getItemViewType returns it unchanged for every
     * position.
     */
    private int spanCount;
    /**
     * Starts empty and is owned by this adapter. addPhotos appends to it and keeps duplicates.
     */
    private ArrayList<PlayerShowImageEntity> images;
    private PhotoClickListener listener;

    public PlayerShowListPhotoAdapter(Context context, PhotoClickListener listener,int spanCount) {
        this.context = context;
        this.listener = listener;
        this.spanCount = spanCount;
        this.images = new ArrayList<>();
    }

    /**
     * 添加图片们
     */
    public void addPhotos(List<PlayerShowImageEntity> photos) {
        // ArrayList.addAll throws a NullPointerException when photos is null. New images go after
        // the ones already held.
        images.addAll(photos);
        notifyDataSetChanged();
    }



    /**
     * 清除图片
     */
    public void reset() {
        images.clear();
        notifyDataSetChanged();
    }


    /**
     * 清除图片
     */
    public void clearPhotos() {
        images.clear();
        notifyDataSetChanged();
    }

    /**
     * 图片点击监听器
     */
    public interface PhotoClickListener {
        /**
         * 图片点击时回调
         * @param position 图片的index
         * @param photoPaths 当前所有图片的路径
         */
        void onPhotoClick(int position, ArrayList<String> photoPaths);
    }

    /**
     * Builds a new list on each call, in the same order as images, so an index here matches the
     * adapter position of the same image.
     */
    public ArrayList<String> getNormalUrls(){
        ArrayList<String> urls = new ArrayList<>();
        for (PlayerShowImageEntity entity:images){
            urls.add(entity.getNormal());
        }
        return urls;
    }

    @Override
    public int getItemViewType(int position) {
        // Every item gets the same type, so all cells in one adapter share a layout. For example,
        // spanCount 2 gives type 2, which gives the two-column layout.
        return spanCount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        Logger.logDebug("mType=="+spanCount);
        View itemView;
        // Types 1 and 2 inflate the same layout. Type 3, or any other value, inflates the
        // three-column layout.
        if(viewType==typeTwoA){
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.panda_item_player_show_list_photo_two, parent, false);
        }else if (viewType==typeTwoB){
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.panda_item_player_show_list_photo_two, parent, false);
        }else {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.panda_item_player_show_list_photo_three, parent, false);
        }
        return new PhotoViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final PhotoViewHolder viewHolder = (PhotoViewHolder) holder;
        PlayerShowImageEntity image = images.get(holder.getAdapterPosition());
        RequestOptions option = new RequestOptions()
                .error(R.drawable.img_error);
        // Loads the small variant into the cell. If the load fails, img_error is shown.
        Glide.with(context)
                .load(image.getSmall())
                .apply(option)
                .into(viewHolder.photoView);
        // The click listener is set again on every bind, so a recycled cell reports its current
        // position. The listener is called without a null check, so the constructor needs a
        // non-null one.
        viewHolder.photoView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The position and the URL list are read when the tap happens, not when the cell
                // is bound.
                listener.onPhotoClick(holder.getAdapterPosition(),getNormalUrls() );
            }
        });

    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    /**
     * Both layouts need a view with id player_show_image. Otherwise photoView stays null and
     * binding fails.
     */
    static class PhotoViewHolder extends RecyclerView.ViewHolder {
        ImageView photoView;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            photoView = (ImageView) itemView.findViewById(R.id.player_show_image);
        }
    }
}
