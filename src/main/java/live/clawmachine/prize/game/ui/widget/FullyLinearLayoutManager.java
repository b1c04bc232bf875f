package live.clawmachine.prize.game.ui.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * A vertical LinearLayoutManager for lists that show all their rows inside a scrolling parent. With
 * a wrap_content (or unbounded) height, RecyclerView's auto-measure lays out and measures every row,
 * so the list is as tall as all its children.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }
}
