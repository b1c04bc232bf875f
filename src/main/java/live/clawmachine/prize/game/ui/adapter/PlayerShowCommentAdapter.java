/*
 * Renders the comments on a player show, each as one text line built from HTML: a grey name prefix
 * followed by the body in black. A comment with an empty username shows "nickname:"; otherwise the
 * reply format string combines nickname and username. setComments replaces the whole list, while
 * addComments appends and announces only the inserted range. A tap on a row hands that row's
 * entity to the listener.
 */
package live.clawmachine.prize.game.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import live.clawmachine.prize.game.R;
import live.clawmachine.prize.game.modle.entity.PlayerShowCommitEntity;
import live.clawmachine.prize.game.util.Logger;

public class PlayerShowCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<PlayerShowCommitEntity> comments;

    private OnCommentClickListener listener;

    private Context context;

    public PlayerShowCommentAdapter(Context context, OnCommentClickListener listener) {
        this.context = context;
        this.listener = listener;
        comments = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return this.comments.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CommentViewHolder commentViewHolder = (CommentViewHolder) holder;
        String namePrefix;
        // A non-empty username marks a reply; getUsername must not return null, since isEmpty is
        // called on it.
        if (comments.get(position).getUsername().isEmpty()) {
            namePrefix = comments.get(position).getNickname() + ":";
        } else  {
            // The string resource is a format pattern receiving the nickname first and the
            // username second.
            namePrefix = String.format(context.getResources().getString(R.string.comment_playershow_reply_show),
                    comments.get(position).getNickname(), comments.get(position).getUsername());

        }
        // &ensp; puts an en space between name and body; the content is inserted as it is, so any
        // markup it holds is interpreted by Html.fromHtml.
        String html = "<font color=\"#777777\">" + namePrefix + "&ensp;</font>" +
                "<font color=\"#000000\">" + comments.get(position).getContent() + "</font>";
        commentViewHolder.contentView.setText(Html.fromHtml(html));
        commentViewHolder.commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position passed at bind time, read from the list when the tap happens.
                listener.onCommentClick(comments.get(position));
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.panda_item_playershow_comment, parent, false);
        return new CommentViewHolder(view);
    }

    public void addComments(List<PlayerShowCommitEntity> comments) {
        // E.g. with 3 comments held and 2 added, startPos is 3 and rows 3 and 4 are reported
        // inserted, so existing rows are not rebound.
        int startPos = this.comments.size();
        this.comments.addAll(comments);
        Logger.logDebug("startPosition=" + startPos + "_" + comments.size());
        this.notifyItemRangeInserted(startPos, comments.size());
    }

    public void setComments(List<PlayerShowCommitEntity> comments) {
        this.comments.clear();
        notifyDataSetChanged();
        // The elements are copied into this adapter's own list, so later adds or removals on the
        // caller's list do not reach it.
        this.comments.addAll(comments);
        notifyDataSetChanged();
    }

    static class CommentViewHolder extends RecyclerView.ViewHolder {

        LinearLayout commentLayout;

        TextView contentView;

        public CommentViewHolder(@NonNull View itemView) {
            super(itemView);
            commentLayout = itemView.findViewById(R.id.comment_layout);
            contentView = itemView.findViewById(R.id.comment_content);
        }
    }

    public interface OnCommentClickListener {
        void onCommentClick(PlayerShowCommitEntity entity);
    }
}
