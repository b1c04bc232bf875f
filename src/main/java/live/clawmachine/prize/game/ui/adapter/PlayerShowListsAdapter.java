/*
 * Binds the feed of player-show posts. Each row shows the avatar, name, time, pin mark, like and
 * comment counts, collapsible text, an image grid and its comments. addItems appends rows and
 * clearAll empties them. onBindViewHolder fills the plain fields and then calls bindComments,
 * bindExpandState and bindPhotos, each of which reads the post at the holder's current position.
 * expandStates keeps each row's text state by position. A missing entry means the text has not
 * been measured yet, so the first bind measures it just before drawing and later binds reuse the
 * stored state. Likes go through GameApi, comment taps go to the CommentActionListener, and
 * blocking removes the row and adds the post to AppContext's playerShows.
 */
package live.clawmachine.prize.game.ui.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.clawmachine.prize.game.AppContext;
import live.clawmachine.prize.game.R;
import live.clawmachine.prize.game.util.CommonUtils;
import live.clawmachine.prize.game.util.Logger;
import live.clawmachine.prize.game.util.ThemeUtils;
import live.clawmachine.prize.game.modle.entity.PlayerShowCommitEntity;
import live.clawmachine.prize.game.modle.entity.PlayerShowEntity;
import live.clawmachine.prize.game.modle.entity.ThemeInfo;
import live.clawmachine.prize.game.modle.http.ResultCallback;
import live.clawmachine.prize.game.modle.http.GameApi;
import live.clawmachine.prize.game.modle.manager.AppPreferences;
import live.clawmachine.prize.game.ui.activity.FeedbackActivity;
import live.clawmachine.prize.game.ui.widget.CircleImageView;
import live.clawmachine.prize.game.ui.widget.GridSpacingItemDecoration;

import me.iwf.photopicker.PhotoPreview;

public class PlayerShowListsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "PLAYERSHOW";
    /**
     * These values are stored in expandStates and read by applyExpandState and toggleExpandState.
     */
    public static int STATE_NONE = 0;
    public static int STATE_COLLAPSED = 1;
    public static int STATE_EXPANDED = 2;
    private List<PlayerShowEntity> items = new ArrayList<>();
    /**
     * Keyed by adapter position, not by post. Whenever rows shift, the entries have to move with
     * them, as confirmBlock does. addItems only appends at the end, so existing keys stay valid.
     */
    private Map<Integer, Integer> expandStates = new HashMap<>();
    private Activity activity;
    /**
     * Called without a null check from the comment icon, the comment count and each comment.
     */
    private CommentActionListener listener;

    public PlayerShowListsAdapter(Activity activity, CommentActionListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The post is looked up by the holder's current adapter position, and the same position is
        // passed to the bind helpers below.
        final PlayerShowEntity entity = items.get(holder.getAdapterPosition());
        final PlayerShowViewHolder viewHolder = (PlayerShowViewHolder) holder;
        //bindDivider
        bindDivider(viewHolder);
        Glide.with(activity)
                .load(entity.getAvatar())
                .into(viewHolder.avatarView);
        viewHolder.nameView.setText(entity.getUserName());
        // Numbers are turned into text by concatenation, so 7 comments shows "7".
        viewHolder.commitCountView.setText(entity.getCommentNum() + "");
        viewHolder.likeCountView.setText(entity.getPraiseNum() + "");
        // getCtime is converted with Long.valueOf before CommonUtils.formatTime formats it.
        viewHolder.timeView.setText(CommonUtils.formatTime(Long.valueOf(entity.getCtime())));
        // A top value of exactly 1 shows the pin mark, and any other value hides it. Both branches
        // are needed because holders are recycled.
        if (entity.getTop() == 1) {
            viewHolder.signView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.signView.setVisibility(View.GONE);
        }
        if (entity.isLike()) {
            viewHolder.likeIcon.setImageResource(R.drawable.playershow_zaned);
        } else {
            viewHolder.likeIcon.setImageResource(R.drawable.playershow_zan);
        }
        // The icon and the count act the same way. The tap does nothing once the post bound here
        // is liked, so only a post that is not yet liked sends a request.
        viewHolder.likeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!entity.isLike()) {
                    likePlayerShow(holder.getAdapterPosition(), viewHolder);
                }
            }
        });
        viewHolder.likeCountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!entity.isLike()) {
                    likePlayerShow(holder.getAdapterPosition(), viewHolder);
                }
            }
        });
        //=====================评论============================
        bindComments(viewHolder, holder.getAdapterPosition());

        //  ======展开=======
        bindExpandState(viewHolder, holder.getAdapterPosition());
        //  ======照片=======
        bindPhotos(viewHolder, holder.getAdapterPosition());
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.panda_item_playershow, parent, false);
        return new PlayerShowViewHolder(itemView);
    }

    /**
     * 添加0个或多个items
     */
    public void addItems(List<PlayerShowEntity> items) {
        // The old size is read before addAll so the inserted range starts at the old end. For
        // example, 10 rows plus 5 new ones gives notifyItemRangeInserted(10, 5), and an empty list
        // notifies a range of 0.
        int lastIndex = this.items.size();
        this.items.addAll(items);
        notifyItemRangeInserted(lastIndex, items.size());
    }

    /**
     * 绑定展开状态
     */
    public void bindExpandState(final PlayerShowViewHolder viewHolder, final int position) {
        final PlayerShowEntity item = items.get(position);
        // -1 means no stored state, that is, the text of this position has not been measured.
        int state = -1;
        if (expandStates.get(position) != null) {
            state = expandStates.get(position);
        }
        Logger.logInfo(TAG, "state==" + state);
        if (state == -1) {
            // The listener removes itself, so it runs once per bind, and returns true so the draw
            // goes on. With no line limit the full count is measured: 5 lines is more than 3 and
            // gives collapsed, while exactly 3 lines gives none.
            viewHolder.contentView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    viewHolder.contentView.getViewTreeObserver().removeOnPreDrawListener(this);
                    // the line count is only known once the text has been laid out
                    int lineCount = viewHolder.contentView.getLineCount();
                    if (lineCount > 3) {
                        applyExpandState(STATE_COLLAPSED, viewHolder);
                        expandStates.put(position, STATE_COLLAPSED);
                    } else {
                        applyExpandState(STATE_NONE, viewHolder);
                        expandStates.put(position, STATE_NONE);
                    }
                    return true;
                }
            });
            //noinspection ConstantConditions
            viewHolder.contentView.setMaxLines(Integer.MAX_VALUE);
            // The limit is lifted before the text is set because a recycled holder may still carry
            // a limit of 3 from a collapsed post, which would cap the measured count at 3.
            viewHolder.contentView.setText(item.getContent());

        } else {
            // A known state is applied directly, so no measuring listener is added.
            applyExpandState(state, viewHolder);
            viewHolder.contentView.setText(item.getContent());
        }
        // The state is read when the tap happens. If no state is stored for this position, the tap
        // does nothing.
        viewHolder.toggleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (expandStates.get(position) != null) {
                    int state = expandStates.get(position);
                    toggleExpandState(position, state, viewHolder);
                }
            }
        });
    }

    /**
     * 清除所有items
     */
    public void clearAll() {
        // expandStates is cleared as well, since its position keys would otherwise be applied to
        // whatever items are added later.
        if (items != null) {
            items.clear();
        }
        if (expandStates != null)
            expandStates.clear();
        notifyDataSetChanged();
    }

    /**
     * bind分割线
     */
    private void bindDivider(PlayerShowViewHolder viewHolder) {
        // With a theme, the divider shows the theme's list image for this screen. Without one, it
        // is hidden. Both cases set visibility because holders are recycled.
        ThemeInfo info = AppPreferences.getInstance().getAppTheme();
        if (info != null) {
            viewHolder.divider.setVisibility(View.VISIBLE);
            ThemeUtils.loadImage(activity, info.getImg_list().getShow(), viewHolder.divider);
        } else {
            viewHolder.divider.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定照片
     */
    public void bindPhotos(PlayerShowViewHolder viewHolder, int position) {
        PlayerShowEntity info = items.get(position);
        // A null post, or a post with no images, hides the grid. getImage must not return null, or
        // this check throws.
        if (info == null || info.getImage().size() == 0) {
            viewHolder.photoList.setVisibility(View.GONE);
            return;
        }
        viewHolder.photoList.setVisibility(View.VISIBLE);
        // The column count is the image count capped at 3: 1 image gives 1 column, 2 give 2, and 5
        // give 3. The same value becomes the view type in PlayerShowListPhotoAdapter.
        int spancount = 3;
        if (info.getImage().size() < 3) {
            spancount = info.getImage().size();
        }

        // The grid reports that it cannot scroll vertically, so it does not take vertical drags
        // inside the row.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, spancount) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        viewHolder.photoList.setLayoutManager(layoutManager);
        // Holders are recycled, so the spacing decoration of the post shown before is taken off
        // first: one decoration per grid, for this post's column count.
        if (viewHolder.photoList.getItemDecorationCount() > 0) {
            viewHolder.photoList.removeItemDecorationAt(0);
        }
        // The spacing is 5 dp, converted to pixels, and uses the same column count as the layout
        // manager.
        viewHolder.photoList.addItemDecoration(new GridSpacingItemDecoration(spancount, CommonUtils.dp2px(activity, 5.0F), false));
        // A new photo adapter is made on every bind. A tap opens PhotoPreview on the tapped image,
        // with the delete button hidden.
        PlayerShowListPhotoAdapter adapter = new PlayerShowListPhotoAdapter(activity, new PlayerShowListPhotoAdapter.PhotoClickListener() {
            @Override
            public void onPhotoClick(int position, ArrayList<String> photoPaths) {
                PhotoPreview.builder()
                        .setPhotos(photoPaths)
                        .setCurrentItem(position)
                        .setShowDeleteButton(false)
                        .start(activity);

            }
        }, spancount);
        viewHolder.photoList.setAdapter(adapter);
        // The photos are added after the adapter is attached, so addPhotos notifies the attached
        // grid.
        adapter.addPhotos(info.getImage());
    }

    /**
     * 绑定评论
     */
    public void bindComments(final PlayerShowViewHolder viewHolder, final int position) {
        final PlayerShowEntity info = items.get(position);
        // As with the photo grid, the comment list does not take vertical drags.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        viewHolder.commentList.setLayoutManager(layoutManager);
        // A new comment adapter is made on every bind. A tapped comment is passed on together with
        // the comment icon, the post and the position captured here.
        final PlayerShowCommentAdapter adapter = new PlayerShowCommentAdapter(activity, new PlayerShowCommentAdapter.OnCommentClickListener() {
            @Override
            public void onCommentClick(PlayerShowCommitEntity entity) {
                listener.onCommentAction(viewHolder.commitIcon, info, position, entity);
            }
        });
        viewHolder.commentList.setAdapter(adapter);
        Logger.logInfo(TAG, "info.getCommentList()=" + info.getCommentList());
        if (info.getCommentList() == null || info.getCommentList().size() == 0) {
            viewHolder.commitLayout.setVisibility(View.GONE);
        } else {
            viewHolder.commitLayout.setVisibility(View.VISIBLE);
            // With more than 3 comments, only the first 3 are shown at first. For example, 5
            // comments show indices 0 to 2, and the button then adds subList(3, 5), which is 2
            // more, and hides itself.
            if (info.getCommentList().size() > 3) {
                adapter.setComments(info.getCommentList().subList(0, 3));
                viewHolder.moreCommentsButton.setVisibility(View.VISIBLE);
                viewHolder.moreCommentsButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewHolder.moreCommentsButton.setVisibility(View.GONE);
                        Logger.logDebug("info.getCommentList().size()==" + info.getCommentList().size());
                        adapter.addComments(info.getCommentList().subList(3, info.getCommentList().size()));
                    }
                });

            } else {
                // Three or fewer comments are all shown. The button is hidden because a recycled
                // holder may still show it.
                adapter.setComments(info.getCommentList());
                viewHolder.moreCommentsButton.setVisibility(View.GONE);
            }
        }
        // The icon and the count pass a null comment, unlike a tap on one comment, which passes
        // that comment.
        viewHolder.commitIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCommentAction(viewHolder.commitIcon, info, position, null);
            }
        });
        viewHolder.commitCountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCommentAction(viewHolder.commitIcon, info, position, null);
            }
        });
        //绑定block和report
        if (AppContext.getInstance().isReady) {
            viewHolder.blockButton.setVisibility(View.VISIBLE);
            viewHolder.reportButton.setVisibility(View.VISIBLE);
            viewHolder.blockButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmBlock(position, info);
                }
            });
            viewHolder.reportButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, FeedbackActivity.class);
                    // The report screen receives the post's user name under the "id" extra.
                    intent.putExtra("id", info.getUserName());
                    activity.startActivity(intent);
                }
            });
        } else {
            viewHolder.blockButton.setVisibility(View.GONE);
            viewHolder.reportButton.setVisibility(View.GONE);
        }
    }

    //应用展开状态
    public void applyExpandState(int state, final PlayerShowViewHolder viewHolder) {
        // NONE hides the toggle and allows 100 lines. COLLAPSED shows "show more" and allows 3
        // lines. EXPANDED shows "hide" and allows 100 lines. Any other value leaves the views
        // unchanged.
        if (state == STATE_NONE) {
            //noinspection ConstantConditions
            viewHolder.toggleText.setVisibility(View.GONE);
            //noinspection ConstantConditions
            viewHolder.contentView.setMaxLines(100);

        } else if (state == STATE_COLLAPSED) {
            viewHolder.toggleText.setVisibility(View.VISIBLE);
            viewHolder.toggleText.setText(R.string.text_btn_showmore);
            viewHolder.contentView.setMaxLines(3);
        } else if (state == STATE_EXPANDED) {
            viewHolder.toggleText.setVisibility(View.VISIBLE);
            viewHolder.toggleText.setText(R.string.text_btn_hide);
            viewHolder.contentView.setMaxLines(100);
        }
    }

    /**
     * Asks for confirmation first. Yes removes the row, shifts the stored expand states, binds the
     * rows below again and adds the post to AppContext's playerShows. Cancel only closes the
     * dialog.
     */
    public void confirmBlock(final int position, final PlayerShowEntity info) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // 设置dialog的message
        builder.setMessage("Confirm to block the user\uff1f")
                // 取消和确定的Listener
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 先删除这个位置的item,然后更新页面
                        if (position >= 0 && position < items.size()) {
                            items.remove(position);
                        }
                        notifyItemRemoved(position);
                        // The rows below move up one: their expand states move with them and they
                        // are bound again, so their listeners hold their new positions.
                        for (int i = position; i <= items.size(); i++) {
                            // Example: with 5 rows and position 1 removed, 4 rows remain and i
                            // runs from 1 to 4. The states of rows 2, 3 and 4 move to 1, 2 and 3,
                            // and key 4 gets the null left after row 5's removal, which later
                            // reads as unmeasured.
                            expandStates.put(i, expandStates.remove(i + 1));
                        }
                        // Binds every row from the removed position to the end again. With
                        // position 1 and 4 rows left, that is notifyItemRangeChanged(1, 3).
                        notifyItemRangeChanged(position, items.size() - position);
                        AppContext.getInstance().playerShows.add(info);
                    }
                }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();// 关闭dialog

            }
        });
        AlertDialog dialog = builder.create();// 创建dialog
        dialog.show();// 显示dialog
    }

    /**
     * 更改展开状态
     */
    public void toggleExpandState(int position, int state, PlayerShowViewHolder viewHolder) {
        // EXPANDED turns into COLLAPSED and COLLAPSED turns into EXPANDED. NONE stays unchanged,
        // and its toggle is hidden by applyExpandState anyway.
        if (state == STATE_EXPANDED) {
            //noinspection ConstantConditions
            viewHolder.toggleText.setVisibility(View.VISIBLE);
            //noinspection ConstantConditions
            viewHolder.toggleText.setText(R.string.text_btn_showmore);
            //noinspection ConstantConditions
            viewHolder.contentView.setMaxLines(3);
            expandStates.put(position, STATE_COLLAPSED);

        } else if (state == STATE_COLLAPSED) {
            //noinspection ConstantConditions
            viewHolder.toggleText.setVisibility(View.VISIBLE);
            //noinspection ConstantConditions
            viewHolder.toggleText.setText(R.string.text_btn_hide);
            //noinspection ConstantConditions
            viewHolder.contentView.setMaxLines(100);
            expandStates.put(position, STATE_EXPANDED);
        }
    }

    /**
     * 点赞
     */
    public void likePlayerShow(final int position, final PlayerShowViewHolder viewHolder) {
        // The post tapped is kept for the callback, so the new count is its stored praise number
        // plus 1, whatever the list or the row shows by then. It counts as liked while the request
        // runs, so a second tap sends nothing. On error, the server message is shown in a toast
        // and the post is not liked.
        final PlayerShowEntity item = items.get(position);
        item.setLike(true);
        GameApi.praisePlayerShow(item.getId(), new ResultCallback() {
            @Override
            public void onSuccess(int status, String info, String data) {
                // The count is read from the post itself, so a stored 12 becomes 13 and the row
                // shows "13".
                int num = item.getPraiseNum();
                item.setPraiseNum(num + 1);
                // The row still showing this post is drawn at once; another row holding it is
                // bound again, and a post no longer listed is left.
                int row = items.indexOf(item);
                if (row >= 0 && row == viewHolder.getAdapterPosition()) {
                    viewHolder.likeIcon.setImageResource(R.drawable.playershow_zaned);
                    viewHolder.likeCountView.setText((num + 1) + "");
                } else if (row >= 0) {
                    notifyItemChanged(row);
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Clearing the flag lets a later tap send the request again.
                item.setLike(false);
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Each view is looked up once, when the holder is created. avatarView is cast to
     * CircleImageView but is stored as an ImageView.
     */
    static class PlayerShowViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarView;
        LinearLayout blockButton;
        LinearLayout reportButton;
        TextView nameView;
        ImageView signView;
        TextView contentView;
        RecyclerView photoList;
        RecyclerView commentList;
        TextView positionView;
        ImageView likeIcon;
        TextView likeCountView;
        ImageView commitIcon;
        TextView commitCountView;
        LinearLayout commitLayout;
        TextView toggleText;
        TextView moreCommentsButton;
        TextView timeView;
        ImageView divider;

        public PlayerShowViewHolder(View itemView) {
            super(itemView);
            avatarView = (CircleImageView) itemView.findViewById(R.id.iv_playershow_icon);
            nameView = (TextView) itemView.findViewById(R.id.tv_playershow_name);
            signView = (ImageView) itemView.findViewById(R.id.iv_playershow_sign);
            contentView = (TextView) itemView.findViewById(R.id.tv_playershow_content);
            photoList = (RecyclerView) itemView.findViewById(R.id.rv_player_show_photo);
            commentList = (RecyclerView) itemView.findViewById(R.id.rv_player_show_commit);
            positionView = (TextView) itemView.findViewById(R.id.tv_player_show_position);
            likeIcon = (ImageView) itemView.findViewById(R.id.iv_player_show_like);
            likeCountView = (TextView) itemView.findViewById(R.id.tv_player_show_like_num);
            commitIcon = (ImageView) itemView.findViewById(R.id.iv_player_show_commit);
            commitCountView = (TextView) itemView.findViewById(R.id.tv_player_show_commit_num);
            commitLayout = (LinearLayout) itemView.findViewById(R.id.ll_player_show_commit_layout);
            toggleText = (TextView) itemView.findViewById(R.id.hide_show);
            moreCommentsButton = (TextView) itemView.findViewById(R.id.rv_player_show_commit_btn_more);
            timeView = (TextView) itemView.findViewById(R.id.tv_playershow_time);
            divider = (ImageView) itemView.findViewById(R.id.img_divide);
            blockButton = (LinearLayout) itemView.findViewById(R.id.ll_player_show_block);
            reportButton = (LinearLayout) itemView.findViewById(R.id.ll_player_show_report);

        }
    }

    /**
     * The view passed is always the row's comment icon. The comment is null for taps on the icon
     * or the count, and is the tapped comment otherwise.
     */
    public interface CommentActionListener {
        void onCommentAction(View view, PlayerShowEntity info, int position, PlayerShowCommitEntity entity);
    }
}
