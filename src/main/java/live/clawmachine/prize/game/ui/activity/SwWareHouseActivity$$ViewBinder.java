/*
 * Binds the warehouse screen's toolbar, toy grid, refresh layout, tip view, history link and user
 * id view to SwWareHouseActivity's fields, and clears them on unbind. bind finds each id in the
 * source, requires it to be present, casts it to the field's type and assigns it. unbind nulls the
 * same six fields.
 */
package live.clawmachine.prize.game.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import live.clawmachine.prize.game.R;
import live.clawmachine.prize.game.ui.widget.UserIDView;

public class SwWareHouseActivity$$ViewBinder<T extends SwWareHouseActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.toys_list, "field 'mToysRecyclerView'");
        target.mToysRecyclerView = finder.castView(view, R.id.toys_list, "field 'mToysRecyclerView'");
        view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'mRefreshLayout'");
        // rlTipView is what the activity returns as its loading target, so the layout must contain
        // it.
        view = finder.findRequiredView(source, R.id.warehouse_tipview, "field 'rlTipView'");
        target.rlTipView = finder.castView(view, R.id.warehouse_tipview, "field 'rlTipView'");
        view = finder.findRequiredView(source, R.id.tv_game_history, "field 'tvGameHistory'");
        target.tvGameHistory = finder.castView(view, R.id.tv_game_history, "field 'tvGameHistory'");
        view = finder.findRequiredView(source, R.id.user_id_view, "field 'mUserIDView'");
        // The cast to UserIDView needs the layout's user_id_view to be that widget or one of its
        // subclasses.
        target.mUserIDView = finder.castView(view, R.id.user_id_view, "field 'mUserIDView'");
    }

    @Override
    public void unbind(T target) {
        // Each field assigned in bind is nulled here; the two lists must stay in step.
        target.mToolbar = null;
        target.mToysRecyclerView = null;
        target.mRefreshLayout = null;
        target.rlTipView = null;
        target.tvGameHistory = null;
        target.mUserIDView = null;
    }
}
