package live.clawmachine.prize.game.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import live.clawmachine.prize.game.R;

public class AddressActivity$$ViewBinder<T extends AddressActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the id is absent, and castView fails when the view has
        // another type; the field-name text is used in those error messages.
        target.mToolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
        target.mArea = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.area, "field 'mArea'"), R.id.area, "field 'mArea'");
        target.mFirstName = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.first_name, "field 'mFirstName'"), R.id.first_name, "field 'mFirstName'");
        target.mLastName = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.last_name, "field 'mLastName'"), R.id.last_name, "field 'mLastName'");
        target.mEmail = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.email, "field 'mEmail'"), R.id.email, "field 'mEmail'");
        target.mCityName = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.city, "field 'mCityName'"), R.id.city, "field 'mCityName'");
        target.mPostCode = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.post_code, "field 'mPostCode'"), R.id.post_code, "field 'mPostCode'");
        target.mPhone = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.phone, "field 'mPhone'"), R.id.phone, "field 'mPhone'");
        target.mAddress = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.detail, "field 'mAddress'"), R.id.detail, "field 'mAddress'");
        target.mRemark = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.remark, "field 'mRemark'"), R.id.remark, "field 'mRemark'");
        target.tvPhoneCode = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.phone_code, "field 'tvPhoneCode'"), R.id.phone_code, "field 'tvPhoneCode'");
    }

    @Override
    public void unbind(T target) {
        // After this, the target holds no references to its views.
        target.mToolbar = null;
        target.mArea = null;
        target.mFirstName = null;
        target.mLastName = null;
        target.mEmail = null;
        target.mCityName = null;
        target.mPostCode = null;
        target.mPhone = null;
        target.mAddress = null;
        target.mRemark = null;
        target.tvPhoneCode = null;
    }
}
