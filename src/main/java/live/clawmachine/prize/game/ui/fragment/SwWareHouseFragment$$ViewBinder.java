/*
 * Copies five views from the warehouse layout into the fragment's package-visible fields: the
 * toolbar, the toy list, the swipe-refresh container, the tip view and the game-history text. bind
 * looks up each required id through the ButterKnife Finder and casts it to the field's declared
 * type, so a change of view type in the layout must be matched in the field. unbind sets every one
 * of these fields to null, so the fragment holds no views after its layout is destroyed.
 */
package live.clawmachine.prize.game.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import live.clawmachine.prize.game.R;

public class SwWareHouseFragment$$ViewBinder<T extends  SwWareHouseFragment > implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mToolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
        target.mToysRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.toys_list, "field 'mToysRecyclerView'"), R.id.toys_list, "field 'mToysRecyclerView'");
        target.mRefreshLayout = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mRefreshLayout'"), R.id.swipe_refresh_layout, "field 'mRefreshLayout'");
        target.rlTipView = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.warehouse_tipview, "field 'rlTipView'"), R.id.warehouse_tipview, "field 'rlTipView'");
        target.tvGameHistory = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_game_history, "field 'tvGameHistory'"), R.id.tv_game_history, "field 'tvGameHistory'");
    }

    @Override
    public void unbind(final T target) {
        target.mToolbar = null;
        target.mToysRecyclerView = null;
        target.mRefreshLayout = null;
        target.rlTipView = null;
        target.tvGameHistory = null;
    }
}
