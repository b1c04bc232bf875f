/*
 * Copies three views from the sign-in dialog layout into the fragment's package-visible fields,
 * and clears them again. bind finds each id through the ButterKnife Finder, which requires the
 * view to exist, and casts it to the field's type. unbind sets the same three fields to null, so
 * the fragment holds no views after its layout is gone. The RecyclerView, ImageView and TextView
 * fields must keep those types, or the cast fails.
 */
package live.clawmachine.prize.game.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import live.clawmachine.prize.game.R;

public class SwSignInDialogFragment$$ViewBinder<T extends  SwSignInDialogFragment > implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.rvSigninDayCoins = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycleview_signin, "field 'rvSigninDayCoins'"), R.id.recycleview_signin, "field 'rvSigninDayCoins'");
        target.ivSignin = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.btn_signin, "field 'ivSignin'"), R.id.btn_signin, "field 'ivSignin'");
        target.tvSevenCoinCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_siginin_seven_coin_count, "field 'tvSevenCoinCount'"), R.id.text_siginin_seven_coin_count, "field 'tvSevenCoinCount'");
    }

    @Override
    public void unbind(final T target) {
        target.rvSigninDayCoins = null;
        target.ivSignin = null;
        target.tvSevenCoinCount = null;
    }
}
