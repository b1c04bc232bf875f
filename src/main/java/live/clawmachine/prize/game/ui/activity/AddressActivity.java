/*
 * Lets the user edit and save one shipping address, kept in AppPreferences as JSON of a
 * PostToyInfo.ExpressArrBean. initViews loads the saved address into the fields and into
 * expressInfo, then builds a two-level city picker preset from it. A choice in the picker writes
 * country and province into expressInfo at once and updates the area text and phone code. Saving
 * from the menu validates the fields, copies them into expressInfo, and after confirmation stores
 * its JSON and closes the screen. The activity is registered with WSManager only while resumed.
 */
package live.clawmachine.prize.game.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.Bind;

import com.google.gson.Gson;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;

import live.clawmachine.prize.game.R;
import live.clawmachine.prize.game.modle.entity.PostToyInfo;
import live.clawmachine.prize.game.modle.manager.AppPreferences;
import live.clawmachine.prize.game.modle.manager.WSManager;

public class AddressActivity extends BaseActivity implements View.OnClickListener, WSManager.WsEventListener {

    private static final String TAG = AddressActivity.class.getSimpleName();

    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    @Bind(R.id.area)
    TextView mArea;

    @Bind(R.id.first_name)
    EditText mFirstName;

    @Bind(R.id.last_name)
    EditText mLastName;

    @Bind(R.id.email)
    EditText mEmail;

    @Bind(R.id.city)
    EditText mCityName;
    
    @Bind(R.id.post_code)
    EditText mPostCode;

    @Bind(R.id.phone)
    EditText mPhone;

    @Bind(R.id.detail)
    EditText mAddress;

    @Bind(R.id.remark)
    EditText mRemark;
    
    @Bind(R.id.phone_code)
    TextView tvPhoneCode;

    /**
     * Set by loadSavedAddress either way. The picker writes country and province into it, and
     * checkForm writes the other fields.
     */
    private PostToyInfo.ExpressArrBean expressInfo;

    @Override
    protected int getLayoutResId() {
        return R.layout.panda_activity_address;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected boolean needsWaitDialog() {
        return false;
    }

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    @Override
    protected void readExtras(Bundle extras) {
    }

    /**
     * Rebuilt by each initCityPicker call; chooseArea opens nothing while cityConfig is still
     * null.
     */
    CityConfig cityConfig;
    CityConfig.Builder cityConfigBuilder;
    CityPickerView cityPicker;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mToolbar.setTitle(R.string.address_title);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(this);
        mArea.setOnClickListener(this);
        // loadSavedAddress must run first, because initCityPicker reads expressInfo to preset the
        // picker.
        loadSavedAddress();
        initCityPicker();
    }

    private void initCityPicker() {
        cityPicker = new CityPickerView();
        // The picker's province level holds what is stored as the country, and its city level what
        // is stored as the province. Both are preset from expressInfo, with an empty string when
        // unset, and the city data comes from the city JSON in AppPreferences.
        cityConfigBuilder = new CityConfig.Builder()
                .title(getResources().getString(R.string.address_select))
                .titleTextSize(18)
                .titleTextColor("#FFFFFF")
                .titleBackgroundColor("#ffd300")
                .confirTextColor("#FFFFFF")
                .confirmText("ok")
                .confirmTextSize(16)
                .cancelTextColor("#FFFFFF")
                .cancelText("cancel")
                .cancelTextSize(16)
                .setCityWheelType(CityConfig.WheelType.PRO_CITY)
                .showBackground(true)
                .visibleItemsCount(7)
                .province(TextUtils.isEmpty(expressInfo.getCountry())?"":expressInfo.getCountry())
                .city(TextUtils.isEmpty(expressInfo.getProvince())?"":expressInfo.getProvince())
                .provinceCyclic(false)
                .cityCyclic(false)
                .districtCyclic(false)
                .drawShadows(false)
                .setLineColor("#03a9f4")
                .setLineHeigh(5)
                .setShowGAT(true)
                .setCityJsonData(AppPreferences.getInstance().getCityJson());
        cityPicker.setOnCityItemClickListener(new OnCityItemClickListener(){
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // Example: province name "X " and city name "Y" give area text "Y,X", the same
                // order loadSavedAddress builds; a province code of 44 shows "+44" as the phone
                // code.
                String provinceCity = city.getName().trim()+","+province.getName().trim();
                expressInfo.setCountry(province.getName().trim());
                expressInfo.setProvince(city.getName().trim());
                mArea.setText(provinceCity);
                tvPhoneCode.setText("+"+province.getCode());
                // Rebuilding the picker presets its next opening on the values just chosen.
                initCityPicker();
            }

            @Override
            public void onCancel() {

            }
        });
        cityConfig = cityConfigBuilder.build();
        cityPicker.setConfig(cityConfig);
        cityPicker.init(this);
    }

    private void loadSavedAddress() {
        String savedJson = AppPreferences.getInstance().getAddress();
        if (!TextUtils.isEmpty(savedJson)) {
            expressInfo = new Gson().fromJson(savedJson,PostToyInfo.ExpressArrBean.class);
            mFirstName.setText(expressInfo.getFirstName());
            mLastName.setText(expressInfo.getLastName());
            mEmail.setText(expressInfo.getEmail());
            if(!TextUtils.isEmpty(expressInfo.getTel())){
                // Stored numbers have the form code-number from checkForm and are split at the
                // first dash: "+1-5550100" gives "+1" and "5550100". With no dash, or a dash at
                // the start, both phone views keep their layout text.
                int phoneCodePos = expressInfo.getTel().indexOf("-");
                if(phoneCodePos>0){
                    tvPhoneCode.setText(expressInfo.getTel().substring(0,phoneCodePos));
                    mPhone.setText(expressInfo.getTel().substring(phoneCodePos+1));
                }
            }
            String stateCity = expressInfo.getProvince();
            // The country is appended only when present, so a province alone shows as just the
            // province.
            if(!TextUtils.isEmpty(expressInfo.getCountry())) stateCity = stateCity+","+expressInfo.getCountry();
            mArea.setText(stateCity);
            mAddress.setText(expressInfo.getAddress());
            mRemark.setText(expressInfo.getRemark());
            mCityName.setText(expressInfo.getCity());
            mPostCode.setText(expressInfo.getCity_code());
        } else {
            // Nothing saved yet: start from an empty bean so the picker and checkForm can write
            // into it.
            expressInfo = new PostToyInfo.ExpressArrBean();
        }
    }

    public void chooseArea(View sender) {
        if (cityConfig==null)return;
        InputMethodManager imeManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden first when the input method reports active; the picker opens
        // either way.
        if(imeManager.isActive()){
            imeManager.hideSoftInputFromWindow(sender.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        cityPicker.showCityPicker();

    }

    /**
     * sender is not read; the menu's save view passes null.
     */
    public void clickSave(View sender) {
        boolean allFinished = checkForm();
        if (allFinished) {
            showSaveDialog();
        }
    }

    /**
     * Checks the form fields and, when all are valid, stores them in expressInfo.
     */
    private boolean checkForm() {
        String lastName = mLastName.getText().toString().trim();
        String firstName = mFirstName.getText().toString().trim();
        String tel = mPhone.getText().toString().trim();
        String address = mAddress.getText().toString().trim();
        // Remark is read but not validated, so it may be empty.
        String remark = mRemark.getText().toString().trim();
        String phoneCode = tvPhoneCode.getText().toString().trim();
        String cityCode = mPostCode.getText().toString().trim();
        String cityName = mCityName.getText().toString().trim();
        String email = mEmail.getText().toString().trim();

        boolean firstNameValid = !TextUtils.isEmpty(firstName);
        boolean lastNameValid = !TextUtils.isEmpty(lastName);
        boolean postCodeValid = !TextUtils.isEmpty(cityCode);
        boolean telValid = !TextUtils.isEmpty(tel);
        boolean addressValid = !TextUtils.isEmpty(address);
        boolean phoneCodeValid = !TextUtils.isEmpty(phoneCode);
        // The area counts as filled only once expressInfo has a province, from the saved address
        // or the picker. Country and province are not copied below, since the picker already set
        // them.
        boolean areaValid = !TextUtils.isEmpty(expressInfo.getProvince());
        boolean cityNameValid = !TextUtils.isEmpty(cityName);
        // Any non-empty text containing @ passes, for example "a@".
        boolean emailValid = (!TextUtils.isEmpty(email) && email.contains("@"));

        boolean allFinished = firstNameValid && lastNameValid && phoneCodeValid && telValid && addressValid && areaValid && postCodeValid && emailValid && cityNameValid;
        if (allFinished) {
            expressInfo.setFirstName(firstName);
            expressInfo.setLastName(lastName);
            expressInfo.setContact_person(firstName + " " + lastName);
            expressInfo.setAddress(address);
            // Joined with a dash so loadSavedAddress can split it back: code "+1" and number
            // "5550100" give "+1-5550100".
            expressInfo.setTel(phoneCode+"-"+tel);
            expressInfo.setCity(cityName);
            expressInfo.setRemark(remark);
            expressInfo.setCity_code(cityCode);
            expressInfo.setEmail(email);
        } else {
            if (!firstNameValid)
                mFirstName.setError(getResources().getString(R.string.address_first_name_tip));
            if (!lastNameValid)
                mLastName.setError(getResources().getString(R.string.address_last_name_tip));
            if (!cityNameValid)
                mCityName.setError(getResources().getString(R.string.address_city_name_tip));
            if (!postCodeValid)
                mPostCode.setError(getResources().getString(R.string.address_post_code_tip));
            if (!phoneCodeValid)
                tvPhoneCode.setError(getResources().getString(R.string.address_phonecode_tip));
            if (!telValid)
                mPhone.setError(getResources().getString(R.string.address_phone_tip));
            // The area is a TextView opened by the picker, so its error is shown as a toast
            // instead of setError.
            if (!areaValid)
                Toast.makeText(getApplicationContext(), R.string.address_area_tip, Toast.LENGTH_SHORT).show();
            if (!addressValid)
                mAddress.setError(getResources().getString(R.string.address_detail_tip));

            if (!emailValid)
                mEmail.setError(getResources().getString(R.string.address_email_tip));
        }
        return allFinished;
    }

    private void showSaveDialog() {
        new AlertDialog.Builder(this, R.style.ConfirmDialogTheme).setMessage(R.string.address_save_tip).setPositiveButton(R.string.request_dialog_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the positive button saves: the address is stored in AppPreferences and the
                // screen closes. Cancel keeps the screen open, though expressInfo already holds
                // the checked values in memory.
                AppPreferences.getInstance().setAddress(expressInfo.toJson());
                Toast.makeText(getApplicationContext(), R.string.address_save_suc, Toast.LENGTH_LONG).show();
                AddressActivity.this.finish();
            }
        }).setNegativeButton(R.string.request_dialog_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).create().show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.area:
                chooseArea(mArea);
                break;
            // The toolbar navigation button lands here too, as does any view other than the area,
            // and goes back.
            default:
                onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_address, menu);
        // The action_save item must have an action view; otherwise getActionView returns null and
        // this line throws.
        menu.findItem(R.id.action_save).getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickSave(null);
            }
        });
        return true;
    }

    @Override
    protected void onPause() {
        // Paired with onResume, so WSManager events reach this screen only while it is resumed.
        WSManager.getInstance().removeListener(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        WSManager.getInstance().addListener(this);
    }

}
