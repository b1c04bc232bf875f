/*
 * Binds the player show list in a dialog: avatar, name, posting time, pinned marker, a text body
 * that collapses past three lines, and a nested grid of up to three photos. expandStates tracks
 * collapse state per adapter position. The first bind measures the text on its next pre-draw and
 * records NONE or COLLAPSED; later binds reapply the saved state, and the toggle flips between
 * COLLAPSED and EXPANDED. Photo taps open PhotoPreview over that show's normal-size URLs.
 * bindComments fills a nested comment list showing three comments, with a button that appends the
 * rest.
 */
package live.clawmachine.prize.game.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.clawmachine.prize.game.R;
import live.clawmachine.prize.game.modle.entity.PlayerShowCommitEntity;
import live.clawmachine.prize.game.modle.entity.PlayerShowEntity;
import live.clawmachine.prize.game.modle.entity.ThemeInfo;
import live.clawmachine.prize.game.modle.manager.AppPreferences;
import live.clawmachine.prize.game.ui.widget.CircleImageView;
import live.clawmachine.prize.game.ui.widget.GridSpacingItemDecoration;
import live.clawmachine.prize.game.util.CommonUtils;
import live.clawmachine.prize.game.util.ThemeUtils;

import me.iwf.photopicker.PhotoPreview;

public class PlayerShowDialogListsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "PLAYERSHOW";

    private Activity activity;

    private List<PlayerShowEntity> entities = new ArrayList<>();

    /**
     * State codes kept in expandStates: NONE means the text fits in three lines and the toggle is
     * hidden, COLLAPSED shows three lines with a show-more label, EXPANDED shows up to 100 lines
     * with a hide label.
     */
    public static int STATE_NONE = 0;

    public static int STATE_COLLAPSED = 1;

    public static int STATE_EXPANDED = 2;

    /**
     * Keyed by adapter position, not by entity, so a saved state belongs to whatever entity sits
     * at that position; clearItems empties it together with the list, and addEntities only
     * appends, so existing keys keep matching their rows.
     */
    private Map<Integer, Integer> expandStates = new HashMap<>();

    private OnItemActionListener listener;

    public PlayerShowDialogListsAdapter(Activity activity, OnItemActionListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void clearItems() {
        if (this.entities != null) {
            this.entities.clear();
        }
        if (this.expandStates != null) {
            this.expandStates.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.entities == null ? 0 : this.entities.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder's current position is read once here and the same value is passed to
        // bindExpandState and bindPhotoGrid, so text, state and photos come from one entity.
        PlayerShowEntity entity = this.entities.get(holder.getAdapterPosition());
        DialogViewHolder dialogViewHolder = (DialogViewHolder) holder;
        bindThemeBanner(dialogViewHolder);
        Glide.with(activity).load(entity.getAvatar()).into(dialogViewHolder.avatar);
        dialogViewHolder.nameView.setText(entity.getUserName());
        dialogViewHolder.timeView.setText(CommonUtils.formatTime(Long.valueOf(entity.getCtime())));
        // Only top == 1 shows the marker; every other value hides it, so a reused holder does not
        // keep a marker from an earlier row.
        if (entity.getTop() == 1) {
            dialogViewHolder.signIcon.setVisibility(View.VISIBLE);
        } else {
            dialogViewHolder.signIcon.setVisibility(View.GONE);
        }
        bindExpandState(dialogViewHolder, holder.getAdapterPosition());
        bindPhotoGrid(dialogViewHolder, holder.getAdapterPosition());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_playershow, parent, false);
        return new DialogViewHolder(view);
    }

    /**
     * The theme is looked up on each bind; with no theme the divider image is hidden, otherwise
     * the theme's show image is loaded into it.
     */
    private void bindThemeBanner(DialogViewHolder dialogViewHolder) {
        ThemeInfo themeInfo = AppPreferences.getInstance().getAppTheme();
        if (themeInfo != null) {
            dialogViewHolder.dividerView.setVisibility(View.VISIBLE);
            ThemeUtils.loadImage(activity, themeInfo.getImg_list().getShow(), dialogViewHolder.dividerView);
        } else  {
            dialogViewHolder.dividerView.setVisibility(View.GONE);
        }
    }

    public void bindExpandState(DialogViewHolder holder, int position) {
        PlayerShowEntity entity = entities.get(position);
        // -1 lies outside the three state codes and means the position has not been measured yet.
        int tempState = -1;
        if (this.expandStates.get(position) != null) {
            tempState = this.expandStates.get(position);
        }

        if (tempState == -1) {
            // measure the full text once, then collapse it when it runs past three lines
            holder.contentView.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            // The listener removes itself first, so it runs once for this bind
                            // instead of before every later frame.
                            holder.contentView.getViewTreeObserver().removeOnPreDrawListener(this);
                            int line = holder.contentView.getLineCount();
                            // E.g. a body measuring 5 lines gets COLLAPSED and a three-line limit,
                            // while one measuring 3 lines gets NONE with the toggle hidden.
                            if (line > 3) {
                                applyExpandState(STATE_COLLAPSED, holder);
                                expandStates.put(position, STATE_COLLAPSED);
                            } else {
                                applyExpandState(STATE_NONE, holder);
                                expandStates.put(position, STATE_NONE);
                            }
                            // Returning true lets the current frame draw; the maxLines set just
                            // above changes the layout that follows.
                            return true;
                        }
                    }
            );
            // The line limit is lifted before the text is set so getLineCount reports the full
            // length rather than a count cut by a limit left on a reused holder.
            holder.contentView.setMaxLines(Integer.MAX_VALUE);
            holder.contentView.setText(entity.getContent());
        } else {
            // Known positions skip measuring and reuse the recorded state, so scrolling back does
            // not reset a row the user expanded.
            applyExpandState(tempState, holder);
            holder.contentView.setText(entity.getContent());
        }

        holder.toggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap before the first pre-draw finds no entry and does nothing; a NONE entry
                // reaches toggleExpandState but matches neither of its branches.
                if (expandStates.get(position) != null) {
                    toggleExpandState(position, expandStates.get(position), holder);
                }
            }
        });
    }


    public void addEntities(List<PlayerShowEntity> entities) {
        // E.g. with 10 held and 5 added, start is 10 and rows 10 to 14 are announced, so rows
        // already bound keep their expand states.
        int start = this.entities.size();
        this.entities.addAll(entities);
        notifyItemRangeInserted(start, entities.size());
    }

    public void bindPhotoGrid(DialogViewHolder holder, int position) {
        PlayerShowEntity entity = entities.get(position);
        // A null entity or an empty image list hides the grid; getImage itself must not return
        // null.
        if (entity == null || entity.getImage().size() == 0) {
            holder.photoList.setVisibility(View.GONE);
        } else  {
            holder.photoList.setVisibility(View.VISIBLE);
            // canScrollVertically returns false, so the nested grid never scrolls vertically on
            // its own inside the outer list.
            GridLayoutManager layoutManager = new GridLayoutManager(activity, 3) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            holder.photoList.setLayoutManager(layoutManager);
            // Holders are reused, so the 5 dp spacing decoration is added only when none is
            // attached; without the check each rebind would stack another one.
            if (holder.photoList.getItemDecorationCount() == 0) {
                holder.photoList.addItemDecoration(new GridSpacingItemDecoration(3, CommonUtils.dp2px(activity, 5), false));
            }
            // A fresh photo adapter per bind, using view type 3 for the three-photo layout; the
            // inner callback's position is the photo index within the grid, not the list row.
            PlayerShowDialogListPhotoAdapter adapter = new PlayerShowDialogListPhotoAdapter(activity,
                    new PlayerShowDialogListPhotoAdapter.OnPhotoClickListener() {
                        @Override
                        public void onPhotoClick(int position, ArrayList<String> photos) {
                            PhotoPreview.builder().setPhotos(photos)
                                            .setCurrentItem(position)
                                                    .setShowDeleteButton(false)
                                                            .start(activity); }
                    }, 3);
            holder.photoList.setAdapter(adapter);
            // Entities are added after setAdapter; addEntities notifies the grid itself, and its
            // getItemCount caps the cells at three.
            adapter.addEntities(entity.getImage());
        }
    }

    static class DialogViewHolder extends RecyclerView.ViewHolder {

        ImageView avatar;

        TextView nameView;

        TextView timeView;

        ImageView signIcon;

        TextView contentView;

        TextView toggleButton;

        RecyclerView photoList;

        TextView moreCommentsButton;

        RecyclerView commentList;

        TextView positionView;

        ImageView likeIcon;

        TextView likeCount;


        ImageView commentIcon;

        TextView commentCount;

        LinearLayout commentLayout;

        ImageView dividerView;


        public DialogViewHolder(@NonNull View itemView) {
            super(itemView);
            // The avatar is cast to CircleImageView on lookup but kept in an ImageView field,
            // which is all Glide needs to load into it.
            avatar = (CircleImageView) itemView.findViewById(R.id.iv_playershow_icon);
            nameView = (TextView) itemView.findViewById(R.id.tv_playershow_name);
            signIcon = (ImageView) itemView.findViewById(R.id.iv_playershow_sign);
            contentView = (TextView) itemView.findViewById(R.id.tv_playershow_content);
            photoList = (RecyclerView) itemView.findViewById(R.id.rv_player_show_photo);
            toggleButton = (TextView) itemView.findViewById(R.id.hide_show);
            commentList = (RecyclerView) itemView.findViewById(R.id.rv_player_show_commit);
            positionView = (TextView) itemView.findViewById(R.id.tv_player_show_position);
            likeIcon = (ImageView) itemView.findViewById(R.id.iv_player_show_like);
            likeCount = (TextView) itemView.findViewById(R.id.tv_player_show_like_num);
            commentIcon = (ImageView) itemView.findViewById(R.id.iv_player_show_commit);
            commentCount = (TextView) itemView.findViewById(R.id.tv_player_show_commit_num);
            commentLayout = (LinearLayout) itemView.findViewById(R.id.ll_player_show_commit_layout);
            moreCommentsButton = (TextView) itemView.findViewById(R.id.rv_player_show_commit_btn_more);
            timeView = (TextView) itemView.findViewById(R.id.tv_playershow_time);
            dividerView = (ImageView) itemView.findViewById(R.id.img_divide);
        }
    }

    /**
     * Fills the nested comment list for a row: no comments hides the whole comment block, up to
     * three are set directly, and more than three sets the first three plus a button that appends
     * the remainder.
     */
    public void bindComments(DialogViewHolder holder, int position) {
        PlayerShowEntity entity = entities.get(position);
        // Same no-vertical-scroll rule as the photo grid, so the comment list does not scroll by
        // itself.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        holder.commentList.setLayoutManager(layoutManager);
        PlayerShowCommentAdapter commentAdapter = new PlayerShowCommentAdapter(activity,
                new PlayerShowCommentAdapter.OnCommentClickListener() {
            @Override
            public void onCommentClick(PlayerShowCommitEntity entity) {

            }
        });

        holder.commentList.setAdapter(commentAdapter);
        if (entity.getCommentList() == null || entity.getCommentList().size() == 0) {
            holder.commentLayout.setVisibility(View.GONE);
        } else {
            holder.commentLayout.setVisibility(View.VISIBLE);
            // show the first three comments, the rest on demand
            if (entity.getCommentList().size() > 3) {
                // E.g. with 5 comments, subList(0, 3) shows comments 0 to 2; a button tap appends
                // subList(3, 5), comments 3 and 4, and hides the button so they cannot be appended
                // twice.
                commentAdapter.setComments(entity.getCommentList().subList(0, 3));
                holder.moreCommentsButton.setVisibility(View.VISIBLE);
                holder.moreCommentsButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.moreCommentsButton.setVisibility(View.GONE);
                        commentAdapter.addComments(entity.getCommentList().subList(3, entity.getCommentList().size()));
                    }
                });
            } else  {
                commentAdapter.setComments(entity.getCommentList());
                // The button is hidden explicitly so a reused holder does not keep it from a row
                // with more comments.
                holder.moreCommentsButton.setVisibility(View.GONE);
            }
        }

        holder.commentIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        holder.commentCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Sets the views from a stored state without touching expandStates, while toggleExpandState
     * changes both; a value other than the three codes leaves the views as they were.
     */
    public void applyExpandState(int state, DialogViewHolder holder) {
        if (state == STATE_NONE) {
            holder.toggleButton.setVisibility(View.GONE);
            // 100 acts as the effective limit for shown text, so a body longer than 100 lines is
            // still cut off even when not collapsed.
            holder.contentView.setMaxLines(100);
        } else if (state == STATE_COLLAPSED) {
            holder.toggleButton.setVisibility(View.VISIBLE);
            holder.toggleButton.setText(R.string.text_btn_showmore);
            holder.contentView.setMaxLines(3);
        } else if (state == STATE_EXPANDED) {
            holder.toggleButton.setVisibility(View.VISIBLE);
            holder.toggleButton.setText(R.string.text_btn_hide);
            holder.contentView.setMaxLines(100);
        }
    }

    /**
     * Only EXPANDED and COLLAPSED flip; NONE or any other value leaves both the views and the map
     * unchanged, e.g. a three-line body stays without a toggle.
     */
    public void toggleExpandState(int position, int state, DialogViewHolder holder) {
        if (state == STATE_EXPANDED) {
            holder.toggleButton.setVisibility(View.VISIBLE);
            holder.toggleButton.setText(R.string.text_btn_showmore);
            holder.contentView.setMaxLines(3);
            expandStates.put(position, STATE_COLLAPSED);
        } else if (state == STATE_COLLAPSED) {
            holder.toggleButton.setVisibility(View.VISIBLE);
            holder.toggleButton.setText(R.string.text_btn_hide);
            holder.contentView.setMaxLines(100);
            expandStates.put(position, STATE_EXPANDED);
        }
    }

    public void unbindItem(int position, DialogViewHolder viewHolder) {

    }

    public interface OnItemActionListener {
        void onItemAction(View view, PlayerShowEntity entity, int type, PlayerShowCommitEntity comment);
    }
}
