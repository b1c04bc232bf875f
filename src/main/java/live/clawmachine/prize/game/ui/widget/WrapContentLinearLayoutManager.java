/*
 * Passes the context straight to LinearLayoutManager, whose one-argument constructor gives a
 * vertical, non-reversed layout; nothing is overridden.
 */
package live.clawmachine.prize.game.ui.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * A vertical LinearLayoutManager for lists sized wrap_content: RecyclerView's auto-measure sizes the
 * list to its rows.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }
}
