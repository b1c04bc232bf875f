/*
 * Lets the player pick won toys and ask for them to be shipped. initViews sets up the views and
 * fetches the toy list, address and currencies through GameApi. The ExpressAdapter reports each
 * selection change to onSelectionChanged, which rebuilds the id strings, counts and totals that
 * submitRequest and the freight panels read. submitRequest checks those values in a fixed order,
 * then either asks for a currency or opens a confirm dialog whose callback posts the order. A
 * successful post may start a PayPal payment before this screen and MyToyDetailActivity close.
 */
package live.clawmachine.prize.game.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lljjcoder.bean.ProvinceBean;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import live.clawmachine.prize.game.R;
import live.clawmachine.prize.game.modle.entity.Currency;
import live.clawmachine.prize.game.modle.entity.MailToyBean;
import live.clawmachine.prize.game.modle.entity.PaypalEntity;
import live.clawmachine.prize.game.modle.entity.PostToyInfo;
import live.clawmachine.prize.game.modle.entity.SelectInfo;
import live.clawmachine.prize.game.modle.http.GameApi;
import live.clawmachine.prize.game.modle.http.ResultCallback;
import live.clawmachine.prize.game.modle.manager.ActivityStackManager;
import live.clawmachine.prize.game.modle.manager.AnalyticsReporter;
import live.clawmachine.prize.game.modle.manager.AppPreferences;
import live.clawmachine.prize.game.modle.manager.PayPalHelper;
import live.clawmachine.prize.game.modle.manager.WSManager;
import live.clawmachine.prize.game.ui.adapter.ExpressAdapter;
import live.clawmachine.prize.game.ui.fragment.PostToyConfirmDialogFragment;
import live.clawmachine.prize.game.ui.fragment.SelectDialogFragment;
import live.clawmachine.prize.game.util.CommonUtils;
import live.clawmachine.prize.game.util.Logger;
import live.clawmachine.prize.game.util.NetworkUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own click listener for toolbar navigation, select-all, confirm, address and
 * get-more, and as the adapter's SelectionListener.
 */
public class SwRequestExpressActivity extends BaseActivity implements View.OnClickListener, ExpressAdapter.SelectionListener {

    @Bind(R.id.toolbar)
    androidx.appcompat.widget.Toolbar mToolbar;

    @Bind(R.id.toys_list)
    RecyclerView mToysRecyclerView;

    //自动填充上一次地址数据的view
    @Bind(R.id.has_address)
    RelativeLayout mHasAddressLayout;
    @Bind(R.id.address)
    TextView mAddress;
    @Bind(R.id.name_and_phone)
    TextView mNameAndPhone;
    @Bind(R.id.modify_address)
    Button mModifyAddress;

    //无地址，需要填写地址
    @Bind(R.id.no_address)
    RelativeLayout mNoAddressLayout;
    @Bind(R.id.set_address)
    TextView mSetAddress;

    @Bind(R.id.onetoylayout)
    RelativeLayout mOneToyLayout;
    @Bind(R.id.twotoylayout)
    RelativeLayout mTwoToyLayout;
    @Bind(R.id.onetoyMaillayout)
    LinearLayout OneToyMainLayout;
    @Bind(R.id.onetoy_ship)
    TextView tvOnetoyFeight;
    @Bind(R.id.btn_getmore_toys)
    TextView btnGetMore;        // 继续抓

    @Bind(R.id.checkbox)
    CheckBox mAllCheckBox;
    @Bind(R.id.count)
    TextView mCount;
    @Bind(R.id.select_all_layout)
    RelativeLayout mSelectAllLayout;
    @Bind(R.id.confirm)
    Button mConfirmButton;

    /**
     * Null until loadPostToyInfo succeeds. refreshAddress later replaces its express data and
     * formula, and the submit path reads both.
     */
    private PostToyInfo mPostToyInfo;

    private ExpressAdapter mExpressAdapter;

    /**
     * Copies of the server toys, each starting unselected, handed to the adapter.
     */
    private List<MailToyBean> mMailToys;

    private String mRemarkText;

    /**
     * Number of selected toys, written last in onSelectionChanged; it stays 0 until the first
     * change, which makes submitRequest refuse.
     */
    private int mSelectedCount;
    /**
     * Comma-joined ids of selected toys whose sf is not 1; ids 7 and 9 give "7,9", and it is empty
     * when there are none.
     */
    private String mNonSfIds;
    /**
     * Same format as mNonSfIds, for selected toys whose sf is 1.
     */
    private String mSfIds;
    private int mNonSfCount;
    /**
     * One entry per selected toy that has a SelectInfo, written as toyId;selectId and joined by
     * commas, as in "7;2,9;5".
     */
    private String mSelectInfoIds;
    /**
     * Cleared when any selected toy has attributes but no SelectInfo chosen.
     */
    private boolean mCanSubmit;
    /**
     * Sums over the selected toys, bound to WEIGHT and COSTMONEY when the freight formula is
     * evaluated.
     */
    private float mTotalWeight;
    private float mTotalCost;

    @Override
    protected int getLayoutResId() {
        return R.layout.panda_activity_request_express;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void readExtras(Bundle extras) {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // setupViews must run first, because the load callback fills mExpressAdapter, which
        // setupViews creates.
        setupViews();
        loadPostToyInfo();
    }

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    @Override
    protected boolean needsWaitDialog() {
        return false;
    }

    // 按单独发货商品的数量切换背景和运费提示
    private void updateFreightPanels() {
        // With exactly one non-sf toy, the one-toy panel gets the onetoy background and shows the
        // formula's freight. With zero, both panels get the twotoy background. With two or more,
        // only the two-toy panel gets the onetoy background.
        if (mNonSfCount == 1) {
            mOneToyLayout.setBackgroundResource(R.drawable.apply_coupon_bg_onetoy);
            mTwoToyLayout.setBackgroundResource(R.drawable.apply_coupon_bg_twotoy);

            if (TextUtils.isEmpty(mPostToyInfo.getFormula())) {
                //运费公式为空，代表免费
                tvOnetoyFeight.setText(R.string.express_onetoy_nothing);
            } else {
                // "#.00" keeps two decimals, so 12.5 shows as "12.50" and 0.5 as ".50".
                DecimalFormat df = new DecimalFormat("#.00");
                // The totals from onSelectionChanged must be current before this runs, because
                // they are the formula's only inputs.
                tvOnetoyFeight.setText(String.format(getString(R.string.express_onetoy_freight),
                        df.format(CommonUtils.evaluateExpression(mPostToyInfo.getFormula(), "WEIGHT", mTotalWeight, "COSTMONEY", mTotalCost))));
            }
        } else if (mNonSfCount == 0) {
            tvOnetoyFeight.setText(R.string.express_onetoy_freight_none);
            mOneToyLayout.setBackgroundResource(R.drawable.apply_coupon_bg_twotoy);
            mTwoToyLayout.setBackgroundResource(R.drawable.apply_coupon_bg_twotoy);
        } else {
            tvOnetoyFeight.setText(R.string.express_onetoy_freight_none);
            mOneToyLayout.setBackgroundResource(R.drawable.apply_coupon_bg_twotoy);
            mTwoToyLayout.setBackgroundResource(R.drawable.apply_coupon_bg_onetoy);
        }
    }

    /**
     * 获取服务器上的Toys列表
     */
    private void loadPostToyInfo() {
        GameApi.getExpressToyInfo(new ResultCallback() {

            @Override
            public void onSuccess(int code, String msg, String result) {
                // The response can arrive after the screen has gone away, and updating its views
                // then must be avoided.
                if (isActivityGone()) {
                    return;
                }
                mPostToyInfo = new Gson().fromJson(result, PostToyInfo.class);
                List<PostToyInfo.ListArrBean> listArr = mPostToyInfo.getListArr();
                mMailToys = new ArrayList<>(listArr.size());

                for (PostToyInfo.ListArrBean pt : listArr) {
                    MailToyBean mailToyBean = new MailToyBean();
                    // Each toy starts unselected, so no previous selection survives a reload.
                    mailToyBean.setSelected(false);
                    mailToyBean.setCoin(pt.getCoin());
                    mailToyBean.setGoods_id(pt.getGoods_id());
                    mailToyBean.setGoodsImage(pt.getGoodsImage());
                    mailToyBean.setGoodsName(pt.getGoodsName());
                    mailToyBean.setId(pt.getId());
                    mailToyBean.setSf(pt.getSf());
                    mailToyBean.setAttribute(pt.getAttribute());
                    mailToyBean.setWeight(pt.getWeight());
                    mailToyBean.setCostMoney(pt.getCostMoney());
                    mMailToys.add(mailToyBean);
                }

                // Clearing first makes a repeated load replace the list instead of appending to
                // it.
                mExpressAdapter.clearItems();
                mExpressAdapter.addItems(mMailToys);
                // This may swap in the saved address and set the formula, so it runs after the
                // toys are in place.
                refreshAddress(mPostToyInfo);
                setOneToyVisible(mPostToyInfo.getOne_express());
            }

            @Override
            public void onError(int errorCode, String msg) {
            }
        });
    }

    private void setupViews() {
        mToolbar.setTitle(R.string.mail_toys_title);
        // The navigation icon has no case of its own in onClick and falls to the default branch,
        // which calls onBackPressed.
        mToolbar.setNavigationOnClickListener(this);

        mModifyAddress.setOnClickListener(this);
        btnGetMore.setOnClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        mToysRecyclerView.setLayoutManager(layoutManager);

        mExpressAdapter = new ExpressAdapter(this, this);
        mToysRecyclerView.setAdapter(mExpressAdapter);

        mSelectAllLayout.setOnClickListener(this);
        // The box ignores direct taps; onClick on mSelectAllLayout toggles it together with the
        // adapter, so the two stay in step.
        mAllCheckBox.setClickable(false);

        mConfirmButton.setOnClickListener(this);
    }

    private void submitRequest() {
        // The checks run in order: something selected, at least one non-sf toy, a phone number in
        // the express data, attributes chosen, then the one_express rules.
        if (mSelectedCount == 0) {
            Toast.makeText(getApplicationContext(), R.string.mailtoyys_select_tip, Toast.LENGTH_SHORT).show();
            return;
        }
        // A selection made only of sf toys leaves mNonSfIds empty and is refused here.
        if (mSelectedCount > 0 && TextUtils.isEmpty(mNonSfIds)) {
            Toast.makeText(getApplicationContext(), R.string.mailtoyys_not_single_tip, Toast.LENGTH_LONG).show();
            return;
        }
        // An express record with no phone counts as no address, so the address screen opens;
        // onResume then refreshes the panel on return.
        if (TextUtils.isEmpty(mPostToyInfo.getExpressArr().getTel())) {
            Toast.makeText(getApplicationContext(), R.string.mailtoyys_setting_address_tip, Toast.LENGTH_SHORT).show();
            openActivity(AddressActivity.class);
            return;
        }

        if (!mCanSubmit) {
            Toast.makeText(getApplicationContext(), R.string.order_category_tip, Toast.LENGTH_SHORT).show();
            return;
        }

        // When one_express is 1, a single non-sf toy needs a currency first, and two or more go
        // straight to confirm with an empty currency id. Otherwise at least two non-sf toys are
        // required.
        if (mPostToyInfo.getOne_express() == 1) {
            if (mNonSfCount == 0) {
                Toast.makeText(getApplicationContext(), R.string.mailtoyys_select_tip, Toast.LENGTH_SHORT).show();
                return;
            } else if (mNonSfCount == 1) {
                selectCurrency();
                return;
            }
        } else {
            if (mNonSfCount < 2) {
                Toast.makeText(getApplicationContext(), R.string.mailtoyys_two_request_tip, Toast.LENGTH_LONG).show();
                return;
            }
        }

        showConfirmDialog("");

    }

    private void selectCurrency() {
        // Each currency's name is shown and its id is passed back through SelectInfo; the chosen
        // id flows on to showConfirmDialog.
        List<Currency> currencyList = mPostToyInfo.getCurrencyList();
        ArrayList<SelectInfo> inputList = new ArrayList<>();
        for (Currency currency : currencyList) {
            inputList.add(new SelectInfo(currency.getName(), currency.getId()));
        }
        SelectDialogFragment fragment = SelectDialogFragment.newInstance(getString(R.string.select_currency_title), inputList);
        fragment.setOnSelectListener(new SelectDialogFragment.OnCurrencySelectedListener() {
            @Override
            public void onSelected(String currencyId) {
                showConfirmDialog(currencyId);
            }
        });
        // commitAllowingStateLoss lets the dialog be added even after the activity state has been
        // saved, where a plain commit would throw.
        if (!fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().add(fragment, "select").commitAllowingStateLoss();
        }
    }

    private void showConfirmDialog(final String currencyId) {
        final PostToyConfirmDialogFragment confirmDialog = PostToyConfirmDialogFragment.newInstance();
        confirmDialog.setListener(new PostToyConfirmDialogFragment.RetryListener() {
            @Override
            public void onRetry() {

                // The order is posted only when the dialog's onRetry fires. It sends the chosen
                // currency id (empty when none was asked for), both id strings, the attribute
                // pairs and the current express data.
                GameApi.postToys(currencyId, mNonSfIds, 0, mPostToyInfo.getExpressArr(), mSfIds, mSelectInfoIds, new ResultCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String result) {
                        // 完成发货， 关闭当前窗口
                        Gson gson = new Gson();
                        // After success the saved address is read back from preferences and stored
                        // again with its remark cleared, so the next request starts without the
                        // old remark.
                        PostToyInfo.ExpressArrBean expressArrBean = gson.fromJson(AppPreferences.getInstance().getAddress(), PostToyInfo.ExpressArrBean.class);
                        expressArrBean.setRemark("");
                        AppPreferences.getInstance().setAddress(expressArrBean.toJson());

                        Toast.makeText(getApplicationContext(), R.string.mailtoyys_request_suc_tip, Toast.LENGTH_SHORT).show();
                        confirmDialog.dismissAllowingStateLoss();
                        // 打开页面跳转URL
                        try {
                            // jumpUrl is optional; optString returns an empty string when the key
                            // is absent, and then no web page opens. An unparsable result skips
                            // only this step.
                            JSONObject jsonObject = new JSONObject(result);
                            String jumpUrl = jsonObject.optString("jumpUrl");
                            if (!TextUtils.isEmpty(jumpUrl)) {
                                SwWebActivity.start(SwRequestExpressActivity.this, 0, getResources()
                                        .getString(R.string.mailtoyys_request_suc_tip), jumpUrl);
                            }
                        } catch (JSONException e) {
                        }
                        AnalyticsReporter.getInstance().logEvent(AnalyticsReporter.EVENT_MAIL);
                        // The same result is parsed again for a PayPal order, before this screen
                        // and MyToyDetailActivity are closed.
                        handlePaypalOrder(result);
                        ActivityStackManager.getInstance().finishActivity(MyToyDetailActivity.class);
                        finish();
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        // The message is chosen by connectivity: offline gets the generic network
                        // text, otherwise the server's message is shown.
                        if (!NetworkUtils.isNetworkConnected()) {
                            Toast.makeText(getApplicationContext(), R.string.network_exception_check,
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
        if (!confirmDialog.isAdded()) {
            getSupportFragmentManager().beginTransaction().add(confirmDialog, "confirm").commitAllowingStateLoss();
        }
    }

    /**
     * Set by handlePaypalOrder from the orderParam field of a successful post.
     */
    PaypalEntity mPaypalEntity;

    private void handlePaypalOrder(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            // getString throws when orderParam is missing, which lands in the catch; an empty
            // value returns without starting any payment.
            String orderParam = jsonObject.getString("orderParam");
            if (TextUtils.isEmpty(orderParam)) {
                return;
            }
            mPaypalEntity = new Gson().fromJson(orderParam, PaypalEntity.class);
            // The service is started with the entity's type and client id before the payment, and
            // the payment outcome returns through onActivityResult.
            PayPalHelper.getInstance().startPayPalService(this, mPaypalEntity.getType(),
                    mPaypalEntity.getClient_id());
            PayPalHelper.getInstance().startPayment(SwRequestExpressActivity.this,
                    mPaypalEntity);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSelectionChanged(List<MailToyBean> mailToyBeans) {
        // Every derived value is rebuilt from the full list on each call, so nothing carries over
        // between changes.
        mRemarkText = "";
        mNonSfIds = "";
        mSfIds = "";
        mNonSfCount = 0;
        mSelectInfoIds = "";
        mTotalWeight = 0;
        mTotalCost = 0;

        mCanSubmit = true;
        int count = 0;
        for (MailToyBean bean : mailToyBeans) {
            if (bean.getSelected()) {
                count++;
                // Selecting toys that weigh 0.5 and 1.2 gives mTotalWeight 1.7; the cost is summed
                // the same way.
                mTotalWeight += Float.valueOf(bean.getWeight());
                mTotalCost += Float.valueOf(bean.getCostMoney());
                // A toy with sf 1 adds its id to mSfIds; any other value adds it to mNonSfIds and
                // raises mNonSfCount.
                if (bean.getSf() == 1) {
                    if (mSfIds.isEmpty()) {
                        mSfIds = bean.getId();
                    } else {
                        mSfIds = mSfIds + "," + bean.getId();
                    }
                } else {
                    if (mNonSfIds.isEmpty()) {
                        mNonSfIds = bean.getId();
                    } else {
                        mNonSfIds = mNonSfIds + "," + bean.getId();
                    }
                    mNonSfCount++;
                }
                // A toy with a non-empty attribute list needs a SelectInfo, or submitting is
                // blocked.
                if (bean.getAttribute() != null && bean.getAttribute().size() > 0) {
                    if (bean.getSelectInfo() == null) {
                        mCanSubmit = false;
                    }
                }
                if (bean.getSelectInfo() != null) {
                    if (TextUtils.isEmpty(mSelectInfoIds)) {
                        mSelectInfoIds = bean.getId() + ";" + bean.getSelectInfo().getId();
                    } else {
                        mSelectInfoIds = mSelectInfoIds + "," + bean.getId() + ";" + bean.getSelectInfo().getId();
                    }
                }
            }
        }
        mCount.setText(String.format(getString(R.string.count_format), String.valueOf(count)));
        // The select-all box is ticked only when the count equals the list size, so an empty list
        // also shows it ticked.
        if (count == mailToyBeans.size()) {
            mAllCheckBox.setChecked(true);
        } else {
            mAllCheckBox.setChecked(false);
        }
        // The panels read mNonSfCount and the totals computed above. mSelectedCount is written
        // only afterwards and is not read by updateFreightPanels.
        updateFreightPanels();
        mSelectedCount = count;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are handed to PayPalHelper; only a confirmed payment is logged, and the other
        // outcomes do nothing here.
        PayPalHelper.getInstance().handleActivityResult(SwRequestExpressActivity.this, requestCode, resultCode, data,
                new PayPalHelper.PayPalCallback() {
                    @Override
                    public void onSuccess(String confirmPayment) {
                        Logger.logError("lz", "confirmSuccess");
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onAuthorized() {

                    }

                    @Override
                    public void onError() {
                    }

                    @Override
                    public void onExtrasInvalid() {
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_getmore_toys:     // 回首页
                ActivityStackManager.getInstance().returnToActivity(SwMainActivity.class);
                break;
            case R.id.select_all_layout:
                // The box's current state decides the toggle: a ticked box deselects everything in
                // the adapter, and an unticked one selects everything.
                if (mAllCheckBox.isChecked()) {
                    mExpressAdapter.selectAll(false);
                    mAllCheckBox.setChecked(false);
                } else {
                    mExpressAdapter.selectAll(true);
                    mAllCheckBox.setChecked(true);
                }
                break;
            case R.id.confirm:
                submitRequest();
                break;
            case R.id.modify_address:
            // Both address buttons open AddressActivity; onResume refreshes the panel when the
            // user comes back.
            case R.id.set_address:
                openActivity(AddressActivity.class);
                break;
            default:
                onBackPressed();
                break;
        }
    }


    @Override
    protected void onPause() {
        WSManager.getInstance().removeListener(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The city JSON is needed by refreshAddress to find the freight formula for the address's
        // country.
        if (TextUtils.isEmpty(AppPreferences.getInstance().getCityJson())) {
            GameApi.fetchCityJson();
        }
        // Skipped until the first load has filled mPostToyInfo.
        if (mPostToyInfo != null) {
            refreshAddress(mPostToyInfo);
        }
    }

    private void setOneToyVisible(int one_express) {
        // The one-toy panel is shown only when the server's one_express is 1, the same value that
        // lets a single toy be sent in submitRequest.
        if (one_express == 1) {
            OneToyMainLayout.setVisibility(View.VISIBLE);
        } else {
            OneToyMainLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新地址内容
     * 格式为：无，去填写
     * 有，显示
     */
    private void refreshAddress(PostToyInfo postToyInfo) {
        // A saved address wins over the server's default. The default is used only when nothing is
        // saved and it has a contact person, and it is then saved, so later calls take the first
        // branch.
        boolean hasLastData = !TextUtils.isEmpty(AppPreferences.getInstance().getAddress());
        boolean hasDefaultData = !TextUtils.isEmpty(postToyInfo.getExpressArr().getContact_person());
        if (hasLastData) {
            Gson gson = new Gson();
            PostToyInfo.ExpressArrBean expressArrBean = gson.fromJson(AppPreferences.getInstance().getAddress(), PostToyInfo
                    .ExpressArrBean.class);
            // Replacing the express data makes the phone check and postToys in the submit path use
            // the saved address.
            postToyInfo.setExpressArr(expressArrBean);

            //非空，使用上一次数据，自动填充
            mNoAddressLayout.setVisibility(View.GONE);
            mHasAddressLayout.setVisibility(View.VISIBLE);
            // Here the parts follow in the order city, province, country, so address "A" with city
            // "B", province "C" and country "D" shows as "A,B,C,D"; empty parts are left out.
            String address = postToyInfo.getExpressArr().getAddress();
            if (!TextUtils.isEmpty(postToyInfo.getExpressArr().getCity())) {
                address += "," + postToyInfo.getExpressArr().getCity();
            }
            if (!TextUtils.isEmpty(postToyInfo.getExpressArr().getProvince())) {
                address += "," + postToyInfo.getExpressArr().getProvince();
            }
            if (!TextUtils.isEmpty(postToyInfo.getExpressArr().getCountry())) {
                address += "," + postToyInfo.getExpressArr().getCountry();
            }
            mAddress.setText(address);
            mNameAndPhone.setText(postToyInfo.getExpressArr().getContact_person() + "  " +
                    postToyInfo.getExpressArr().getTel());
            mModifyAddress.setOnClickListener(this);

            //显示公式
            String cityJson = AppPreferences.getInstance().getCityJson();
            Type listType = new TypeToken<ArrayList<ProvinceBean>>() {
            }.getType();
            Gson gson2 = new Gson();
            ArrayList<ProvinceBean> provinces = gson2.fromJson(cityJson, listType);
            if (null != provinces) {
                for (ProvinceBean provinceBean : provinces) {
                    // Countries are matched case-insensitively against entries in the city JSON,
                    // and the last match sets the formula; with no match the formula keeps its
                    // earlier value.
                    if (provinceBean.getName().equalsIgnoreCase(postToyInfo.getExpressArr().getCountry())) {
                        mPostToyInfo.setFormula(provinceBean.getFormula());
                    }
                }
                // The panels are redrawn only when the city JSON parsed to a list, so the new
                // formula shows at once.
                updateFreightPanels();
            }

        } else if (!hasDefaultData) {
            // The set-address text opens AddressActivity through onClick.
            mHasAddressLayout.setVisibility(View.GONE);
            mNoAddressLayout.setVisibility(View.VISIBLE);
            mSetAddress.setOnClickListener(this);
        } else {

            mNoAddressLayout.setVisibility(View.GONE);
            mHasAddressLayout.setVisibility(View.VISIBLE);
            String address = postToyInfo.getExpressArr().getAddress();
            // The default address puts country before city and province, so "A" with country "D",
            // city "B" and province "C" shows as "A,D,B,C".
            if (!TextUtils.isEmpty(postToyInfo.getExpressArr().getCountry())) {
                address += "," + postToyInfo.getExpressArr().getCountry();
            }
            if (!TextUtils.isEmpty(postToyInfo.getExpressArr().getCity())) {
                address += "," + postToyInfo.getExpressArr().getCity();
            }
            if (!TextUtils.isEmpty(postToyInfo.getExpressArr().getProvince())) {
                address += "," + postToyInfo.getExpressArr().getProvince();
            }
            mAddress.setText(address);
            mNameAndPhone.setText(postToyInfo.getExpressArr().getContact_person() + "  " +
                    postToyInfo.getExpressArr().getTel());
            // Saving the default here means the next refresh treats it as the saved address.
            AppPreferences.getInstance().setAddress(postToyInfo.getExpressArr().toJson());
            mModifyAddress.setOnClickListener(this);
        }
    }
}
