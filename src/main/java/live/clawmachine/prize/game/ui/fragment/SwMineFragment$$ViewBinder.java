/*
 * Copies eighteen views of the mine layout into SwMineFragment fields and clears them again. bind
 * finds each id in source and casts the view to the field's type, so each id must be present and
 * of that type. unbind nulls the same eighteen fields. Several field names differ from their ids;
 * for example item_my_prize is bound to btnMyDolls and toolbar_mine to mToolbar. Renaming either
 * side therefore needs the matching change both here and in the fragment's annotations.
 */
package live.clawmachine.prize.game.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import live.clawmachine.prize.game.R;

public class SwMineFragment$$ViewBinder<T extends SwMineFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar_mine, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar_mine, "field 'mToolbar'");
        // These rows are bound as RelativeLayout. The fragment sets itself as their click listener
        // and tells them apart by these ids in onClick.
        view = finder.findRequiredView(source, R.id.item_invite_code, "field 'btnBindInviteCode'");
        target.btnBindInviteCode = finder.castView(view, R.id.item_invite_code, "field 'btnBindInviteCode'");
        view = finder.findRequiredView(source, R.id.item_my_invite_code, "field 'btnMyInviteCode'");
        target.btnMyInviteCode = finder.castView(view, R.id.item_my_invite_code, "field 'btnMyInviteCode'");
        view = finder.findRequiredView(source, R.id.item_my_prize, "field 'btnMyDolls'");
        target.btnMyDolls = finder.castView(view, R.id.item_my_prize, "field 'btnMyDolls'");
        view = finder.findRequiredView(source, R.id.item_coin_record, "field 'btnCoinRecord'");
        target.btnCoinRecord = finder.castView(view, R.id.item_coin_record, "field 'btnCoinRecord'");
        view = finder.findRequiredView(source, R.id.mine_info_btn_pay, "field 'btnPay'");
        target.btnPay = finder.castView(view, R.id.mine_info_btn_pay, "field 'btnPay'");
        // ivSetting is the one clickable ImageView, and its id is also an onClick case.
        view = finder.findRequiredView(source, R.id.iv_mine_setting, "field 'ivSetting'");
        target.ivSetting = finder.castView(view, R.id.iv_mine_setting, "field 'ivSetting'");
        view = finder.findRequiredView(source, R.id.item_feedback, "field 'mFeedback'");
        target.mFeedback = finder.castView(view, R.id.item_feedback, "field 'mFeedback'");
        view = finder.findRequiredView(source, R.id.item_order, "field 'mOrder'");
        target.mOrder = finder.castView(view, R.id.item_order, "field 'mOrder'");
        // The fragment's refreshUserInfo fills ivIcon, tvName, tvMoney and tvInviteCode from the
        // cached user.
        view = finder.findRequiredView(source, R.id.user_icon, "field 'ivIcon'");
        target.ivIcon = finder.castView(view, R.id.user_icon, "field 'ivIcon'");
        view = finder.findRequiredView(source, R.id.nick_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.nick_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_mine_info_money, "field 'tvMoney'");
        target.tvMoney = finder.castView(view, R.id.tv_mine_info_money, "field 'tvMoney'");
        view = finder.findRequiredView(source, R.id.mine_my_invite_code_tv, "field 'tvInviteCode'");
        target.tvInviteCode = finder.castView(view, R.id.mine_my_invite_code_tv, "field 'tvInviteCode'");
        // swipe_refresh_layout is also an id in the home layout. Each binder searches only its own
        // source, so the shared id does not clash.
        view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'mRefreshLayout'");
        // rvMenu holds the custom menu and is hidden when that menu is empty.
        view = finder.findRequiredView(source, R.id.rv_custom_menu, "field 'rvMenu'");
        target.rvMenu = finder.castView(view, R.id.rv_custom_menu, "field 'rvMenu'");
        // headLayout is bound as a LinearLayout and receives the theme background image.
        view = finder.findRequiredView(source, R.id.head_layout, "field 'headLayout'");
        target.headLayout = finder.castView(view, R.id.head_layout, "field 'headLayout'");
        // The two border views are alternatives: the fragment shows exactly one of them, depending
        // on whether a theme is stored.
        view = finder.findRequiredView(source, R.id.user_icon_border, "field 'ivBorder'");
        target.ivBorder = finder.castView(view, R.id.user_icon_border, "field 'ivBorder'");
        view = finder.findRequiredView(source, R.id.user_icon_old_border, "field 'ivBorderOld'");
        target.ivBorderOld = finder.castView(view, R.id.user_icon_old_border, "field 'ivBorderOld'");
    }

    @Override
    public void unbind(T target) {
        // Clears the same eighteen fields as bind, in the same order.
        target.mToolbar = null;
        target.btnBindInviteCode = null;
        target.btnMyInviteCode = null;
        target.btnMyDolls = null;
        target.btnCoinRecord = null;
        target.btnPay = null;
        target.ivSetting = null;
        target.mFeedback = null;
        target.mOrder = null;
        target.ivIcon = null;
        target.tvName = null;
        target.tvMoney = null;
        target.tvInviteCode = null;
        target.mRefreshLayout = null;
        target.rvMenu = null;
        target.headLayout = null;
        target.ivBorder = null;
        target.ivBorderOld = null;
    }
}
