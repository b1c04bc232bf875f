/*
 * Connects the home category fragment's annotated view fields to the views of its inflated layout,
 * then releases them. bind looks up each id in the source through the ButterKnife finder, casts
 * the view to the field's type and stores it. unbind nulls the same seven fields, so the fragment
 * keeps no references into a view tree it no longer shows.
 */
package live.clawmachine.prize.game.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import live.clawmachine.prize.game.R;
import live.clawmachine.prize.game.ui.widget.AutoScrollViewPager;
import live.clawmachine.prize.game.ui.widget.MarqueeTextView;

/**
 * The type parameter T lets one binder serve SwHomeCategoryFragment and any subclass, because it
 * only touches fields declared on that class.
 */
public class SwHomeCategoryFragment$$ViewBinder<T extends SwHomeCategoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted field description when the id is missing from the
    // layout, and castView reports the same text when the view has the wrong type. Every following
    // line repeats this pattern for one field.
    target.mToolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
    target.mCollapseToolbar = finder.castView((View) finder.findRequiredView(source, R.id.collapse_toolbar, "field 'mCollapseToolbar'"), R.id.collapse_toolbar, "field 'mCollapseToolbar'");
    target.mBannerPager = finder.castView((View) finder.findRequiredView(source, R.id.banner, "field 'mBannerPager'"), R.id.banner, "field 'mBannerPager'");
    target.mTabLayoutHome = finder.castView((View) finder.findRequiredView(source, R.id.tablayout_home_page, "field 'mTabLayoutHome'"), R.id.tablayout_home_page, "field 'mTabLayoutHome'");
    target.mViewPagerHome = finder.castView((View) finder.findRequiredView(source, R.id.viewpager_home_page, "field 'mViewPagerHome'"), R.id.viewpager_home_page, "field 'mViewPagerHome'");
    target.mTipView = finder.castView((View) finder.findRequiredView(source, R.id.home_tip_view, "field 'mTipView'"), R.id.home_tip_view, "field 'mTipView'");
    target.tvNotification = finder.castView((View) finder.findRequiredView(source, R.id.tv_notification, "field 'tvNotification'"), R.id.tv_notification, "field 'tvNotification'");
  }

  @Override
  public void unbind(T target) {
    // This method must clear every field that bind sets, or the fragment keeps holding the old
    // views.
    target.mToolbar = null;
    target.mCollapseToolbar = null;
    target.mBannerPager = null;
    target.mTabLayoutHome = null;
    target.mViewPagerHome = null;
    target.mTipView = null;
    target.tvNotification = null;
  }
}
