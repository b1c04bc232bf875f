/*
 * Binds the nine views of the share screen to SwShareActivity's annotated fields and clears them
 * again. bind looks up each id in the source, requires the view to be there, casts it to the
 * field's type and stores it. unbind nulls the same fields so the activity no longer holds the
 * view tree. bind must run before any code reads these fields, and after unbind they read null.
 */
package live.clawmachine.prize.game.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import live.clawmachine.prize.game.R;

public class SwShareActivity$$ViewBinder<T extends SwShareActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // A single local is reused for every lookup; each pair of lines finds a view and then
        // casts it before assigning it.
        View view;
        // findRequiredView fails with the quoted field name when the layout has no such id, so
        // binding stops here rather than leaving mShare null.
        view = finder.findRequiredView(source, R.id.share_img, "field 'mShare'");
        // The cast target comes from the field's type, ImageView here; a view of another class
        // fails with the same field name in its message.
        target.mShare = finder.castView(view, R.id.share_img, "field 'mShare'");
        view = finder.findRequiredView(source, R.id.network_exception_layout, "field 'mNetworkException'");
        target.mNetworkException = finder.castView(view, R.id.network_exception_layout, "field 'mNetworkException'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.share_layout, "field 'mShareLayout'");
        target.mShareLayout = finder.castView(view, R.id.share_layout, "field 'mShareLayout'");
        view = finder.findRequiredView(source, R.id.share_to_facebook, "field 'mShareToFb'");
        target.mShareToFb = finder.castView(view, R.id.share_to_facebook, "field 'mShareToFb'");
        view = finder.findRequiredView(source, R.id.share_to_fbmessager, "field 'mShareToFbMessager'");
        target.mShareToFbMessager = finder.castView(view, R.id.share_to_fbmessager, "field 'mShareToFbMessager'");
        view = finder.findRequiredView(source, R.id.share_to_twitter, "field 'mShareToTwitter'");
        target.mShareToTwitter = finder.castView(view, R.id.share_to_twitter, "field 'mShareToTwitter'");
        view = finder.findRequiredView(source, R.id.share_system, "field 'mShareSystem'");
        target.mShareSystem = finder.castView(view, R.id.share_system, "field 'mShareSystem'");
    }

    @Override
    public void unbind(T target) {
        // Nulls every field that bind assigns; a field added to bind needs a matching line here.
        target.mShare = null;
        target.mNetworkException = null;
        target.mToolbar = null;
        target.mRefreshLayout = null;
        target.mShareLayout = null;
        target.mShareToFb = null;
        target.mShareToFbMessager = null;
        target.mShareToTwitter = null;
        target.mShareSystem = null;
    }
}
