/*
 * Binds each view that SwRequestExpressActivity uses to its field. bind looks up every id in the
 * source through the ButterKnife Finder, casts the view to the field's type and stores it on the
 * target. unbind sets the same seventeen fields back to null. The two methods must name the same
 * fields, so that no view reference outlives the layout it came from.
 */
package live.clawmachine.prize.game.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import live.clawmachine.prize.game.R;

/**
 * Typed to SwRequestExpressActivity or a subclass, so bind can write the activity's
 * package-visible fields directly.
 */
public class SwRequestExpressActivity$$ViewBinder<T extends SwRequestExpressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each found view in turn until castView converts it to the type of the field
    // it is assigned to.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.toys_list, "field 'mToysRecyclerView'");
    target.mToysRecyclerView = finder.castView(view, R.id.toys_list, "field 'mToysRecyclerView'");
    view = finder.findRequiredView(source, R.id.has_address, "field 'mHasAddressLayout'");
    target.mHasAddressLayout = finder.castView(view, R.id.has_address, "field 'mHasAddressLayout'");
    view = finder.findRequiredView(source, R.id.address, "field 'mAddress'");
    target.mAddress = finder.castView(view, R.id.address, "field 'mAddress'");
    view = finder.findRequiredView(source, R.id.name_and_phone, "field 'mNameAndPhone'");
    target.mNameAndPhone = finder.castView(view, R.id.name_and_phone, "field 'mNameAndPhone'");
    view = finder.findRequiredView(source, R.id.modify_address, "field 'mModifyAddress'");
    target.mModifyAddress = finder.castView(view, R.id.modify_address, "field 'mModifyAddress'");
    view = finder.findRequiredView(source, R.id.no_address, "field 'mNoAddressLayout'");
    target.mNoAddressLayout = finder.castView(view, R.id.no_address, "field 'mNoAddressLayout'");
    view = finder.findRequiredView(source, R.id.set_address, "field 'mSetAddress'");
    target.mSetAddress = finder.castView(view, R.id.set_address, "field 'mSetAddress'");
    view = finder.findRequiredView(source, R.id.onetoylayout, "field 'mOneToyLayout'");
    target.mOneToyLayout = finder.castView(view, R.id.onetoylayout, "field 'mOneToyLayout'");
    view = finder.findRequiredView(source, R.id.twotoylayout, "field 'mTwoToyLayout'");
    target.mTwoToyLayout = finder.castView(view, R.id.twotoylayout, "field 'mTwoToyLayout'");
    // The id onetoyMaillayout fills the field OneToyMainLayout, and onetoy_ship below fills
    // tvOnetoyFeight; ids and field names differ here, so a rename must change both places.
    view = finder.findRequiredView(source, R.id.onetoyMaillayout, "field 'OneToyMainLayout'");
    target.OneToyMainLayout = finder.castView(view, R.id.onetoyMaillayout, "field 'OneToyMainLayout'");
    view = finder.findRequiredView(source, R.id.onetoy_ship, "field 'tvOnetoyFeight'");
    target.tvOnetoyFeight = finder.castView(view, R.id.onetoy_ship, "field 'tvOnetoyFeight'");
    view = finder.findRequiredView(source, R.id.btn_getmore_toys, "field 'btnGetMore'");
    target.btnGetMore = finder.castView(view, R.id.btn_getmore_toys, "field 'btnGetMore'");
    // The id checkbox fills mAllCheckBox, the select-all box that the activity toggles from its
    // layout click.
    view = finder.findRequiredView(source, R.id.checkbox, "field 'mAllCheckBox'");
    target.mAllCheckBox = finder.castView(view, R.id.checkbox, "field 'mAllCheckBox'");
    view = finder.findRequiredView(source, R.id.count, "field 'mCount'");
    target.mCount = finder.castView(view, R.id.count, "field 'mCount'");
    view = finder.findRequiredView(source, R.id.select_all_layout, "field 'mSelectAllLayout'");
    target.mSelectAllLayout = finder.castView(view, R.id.select_all_layout, "field 'mSelectAllLayout'");
    view = finder.findRequiredView(source, R.id.confirm, "field 'mConfirmButton'");
    target.mConfirmButton = finder.castView(view, R.id.confirm, "field 'mConfirmButton'");
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mToysRecyclerView = null;
    target.mHasAddressLayout = null;
    target.mAddress = null;
    target.mNameAndPhone = null;
    target.mModifyAddress = null;
    target.mNoAddressLayout = null;
    target.mSetAddress = null;
    target.mOneToyLayout = null;
    target.mTwoToyLayout = null;
    target.OneToyMainLayout = null;
    target.tvOnetoyFeight = null;
    target.btnGetMore = null;
    target.mAllCheckBox = null;
    target.mCount = null;
    target.mSelectAllLayout = null;
    target.mConfirmButton = null;
  }
}
