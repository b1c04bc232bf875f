/*
 * Looks up each view field of SwPlayActivity in the given source and assigns it, then clears the
 * same fields on unbind. Every lookup takes two steps through the Finder. findRequiredView fetches
 * the view by resource id and fails with the quoted field description if the view is absent.
 * castView then converts it to the field's declared type and fails with the same description on a
 * type mismatch. Binding runs top to bottom, so the first missing or mistyped view stops bind and
 * leaves every later field unassigned. Only fields are assigned here: no listeners, text or
 * visibility are set.
 */
package live.clawmachine.prize.game.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.tencent.rtmp.ui.TXCloudVideoView;

import live.clawmachine.prize.game.R;
import live.clawmachine.prize.game.ui.widget.UserIDView;

public class SwPlayActivity$$ViewBinder<T extends live.clawmachine.prize.game.ui.activity.SwPlayActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The activity's views must already be reachable from source, since each required lookup throws
   * when its id is not found there. The single local view is reused for every pair of lines and
   * only carries the found view into castView.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back button and the player container come first. castView checks the view under player
    // against whatever type the activity declares for mPlayerViewContainer.
    view = finder.findRequiredView(source, R.id.back_button, "field 'mBackButton'");
    target.mBackButton = finder.castView(view, R.id.back_button, "field 'mBackButton'");
    view = finder.findRequiredView(source, R.id.player, "field 'mPlayerViewContainer'");
    target.mPlayerViewContainer = finder.castView(view, R.id.player, "field 'mPlayerViewContainer'");
    view = finder.findRequiredView(source, R.id.playing, "field 'mPlaying'");
    target.mPlaying = finder.castView(view, R.id.playing, "field 'mPlaying'");
    view = finder.findRequiredView(source, R.id.additional_info, "field 'mAdditionalInfo'");
    target.mAdditionalInfo = finder.castView(view, R.id.additional_info, "field 'mAdditionalInfo'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'mTabs'");
    target.mTabs = finder.castView(view, R.id.tabs, "field 'mTabs'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mAdditionalViewPager'");
    target.mAdditionalViewPager = finder.castView(view, R.id.view_pager, "field 'mAdditionalViewPager'");
    // to_play, go and waiting must all be present. A layout that drops one of them fails here with
    // that field's description, rather than later with a null field.
    view = finder.findRequiredView(source, R.id.to_play, "field 'mPlayButton'");
    target.mPlayButton = finder.castView(view, R.id.to_play, "field 'mPlayButton'");
    view = finder.findRequiredView(source, R.id.go, "field 'mGoButton'");
    target.mGoButton = finder.castView(view, R.id.go, "field 'mGoButton'");
    view = finder.findRequiredView(source, R.id.waiting, "field 'mWaiting'");
    target.mWaiting = finder.castView(view, R.id.waiting, "field 'mWaiting'");
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.scroll_view, "field 'mScrollView'");
    // room_goods and the three preview_ ids are bound one at a time. Their order here matters only
    // for which missing view gets reported first.
    view = finder.findRequiredView(source, R.id.player_mask_layout, "field 'mPlayerMaskLayout'");
    target.mPlayerMaskLayout = finder.castView(view, R.id.player_mask_layout, "field 'mPlayerMaskLayout'");
    view = finder.findRequiredView(source, R.id.playing_content, "field 'mPlayingContent'");
    target.mPlayingContent = finder.castView(view, R.id.playing_content, "field 'mPlayingContent'");
    view = finder.findRequiredView(source, R.id.room_goods, "field 'mGoodsImg'");
    target.mGoodsImg = finder.castView(view, R.id.room_goods, "field 'mGoodsImg'");
    view = finder.findRequiredView(source, R.id.preview_layout_bg, "field 'mPreviewBg'");
    target.mPreviewBg = finder.castView(view, R.id.preview_layout_bg, "field 'mPreviewBg'");
    view = finder.findRequiredView(source, R.id.preview_layout, "field 'mPreviewLayout'");
    target.mPreviewLayout = finder.castView(view, R.id.preview_layout, "field 'mPreviewLayout'");
    view = finder.findRequiredView(source, R.id.preview_tv, "field 'mPreviewText'");
    target.mPreviewText = finder.castView(view, R.id.preview_tv, "field 'mPreviewText'");
    // The twocatch preview layout and its two room_twocatch views are required like the rest, so
    // the layout has to contain all three.
    view = finder.findRequiredView(source, R.id.preview_twocatch_layout, "field 'mPreviewTwocatchLayout'");
    target.mPreviewTwocatchLayout = finder.castView(view, R.id.preview_twocatch_layout, "field 'mPreviewTwocatchLayout'");
    view = finder.findRequiredView(source, R.id.room_twocatch_gif, "field 'mGoodsGif'");
    target.mGoodsGif = finder.castView(view, R.id.room_twocatch_gif, "field 'mGoodsGif'");
    view = finder.findRequiredView(source, R.id.room_twocatch_close, "field 'mGoodsGifClose'");
    target.mGoodsGifClose = finder.castView(view, R.id.room_twocatch_close, "field 'mGoodsGifClose'");
    // playing2 and the four controltwo ids are bound in addition to the control_ buttons further
    // down. Both groups are required, so the same layout must hold all of them.
    view = finder.findRequiredView(source, R.id.playing2, "field 'mPlaying2'");
    target.mPlaying2 = finder.castView(view, R.id.playing2, "field 'mPlaying2'");
    view = finder.findRequiredView(source, R.id.controltwo_right, "field 'mTwoControlRightButton'");
    target.mTwoControlRightButton = finder.castView(view, R.id.controltwo_right, "field 'mTwoControlRightButton'");
    view = finder.findRequiredView(source, R.id.controltwo_up, "field 'mTwoControlUpButton'");
    target.mTwoControlUpButton = finder.castView(view, R.id.controltwo_up, "field 'mTwoControlUpButton'");
    view = finder.findRequiredView(source, R.id.controltwo_loading, "field 'mTwoControlLoadingLayout'");
    target.mTwoControlLoadingLayout = finder.castView(view, R.id.controltwo_loading, "field 'mTwoControlLoadingLayout'");
    view = finder.findRequiredView(source, R.id.controltwo_loading_iv, "field 'mTwoControlLoading'");
    target.mTwoControlLoading = finder.castView(view, R.id.controltwo_loading_iv, "field 'mTwoControlLoading'");
    // btn_play_info goes into tvPlayBtnInfo, one of the few fields without the m prefix. The
    // description string carries the field name exactly as it stands.
    view = finder.findRequiredView(source, R.id.btn_play_info, "field 'tvPlayBtnInfo'");
    target.tvPlayBtnInfo = finder.castView(view, R.id.btn_play_info, "field 'tvPlayBtnInfo'");
    // The type of mVideoView decides what castView accepts. A layout that puts a different view
    // class under video_view fails here with the 'mVideoView' description.
    view = finder.findRequiredView(source, R.id.video_view, "field 'mVideoView'");
    target.mVideoView = finder.castView(view, R.id.video_view, "field 'mVideoView'");
    // The four control_ direction ids and change_cam are separate required lookups, each into its
    // own field.
    view = finder.findRequiredView(source, R.id.control_left, "field 'mLeftButton'");
    target.mLeftButton = finder.castView(view, R.id.control_left, "field 'mLeftButton'");
    view = finder.findRequiredView(source, R.id.control_right, "field 'mRightButton'");
    target.mRightButton = finder.castView(view, R.id.control_right, "field 'mRightButton'");
    view = finder.findRequiredView(source, R.id.control_up, "field 'mUpButton'");
    target.mUpButton = finder.castView(view, R.id.control_up, "field 'mUpButton'");
    view = finder.findRequiredView(source, R.id.control_down, "field 'mDownButton'");
    target.mDownButton = finder.castView(view, R.id.control_down, "field 'mDownButton'");
    view = finder.findRequiredView(source, R.id.change_cam, "field 'mChangeButton'");
    target.mChangeButton = finder.castView(view, R.id.change_cam, "field 'mChangeButton'");
    // price, balance and to_charge are only located and assigned. Filling in their values stays
    // with the activity.
    view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.mPrice = finder.castView(view, R.id.price, "field 'mPrice'");
    view = finder.findRequiredView(source, R.id.balance, "field 'mBalance'");
    target.mBalance = finder.castView(view, R.id.balance, "field 'mBalance'");
    view = finder.findRequiredView(source, R.id.to_charge, "field 'mToCharge'");
    target.mToCharge = finder.castView(view, R.id.to_charge, "field 'mToCharge'");
    view = finder.findRequiredView(source, R.id.loading, "field 'mLoading'");
    target.mLoading = finder.castView(view, R.id.loading, "field 'mLoading'");
    // The playing member icon, nickname and playing_member_layout are bound in that order. A
    // failure on an earlier one leaves the later ones unassigned.
    view = finder.findRequiredView(source, R.id.playing_member, "field 'mPlayingMemberIcon'");
    target.mPlayingMemberIcon = finder.castView(view, R.id.playing_member, "field 'mPlayingMemberIcon'");
    view = finder.findRequiredView(source, R.id.playing_member_nick_name, "field 'mPlayingMemberNickName'");
    target.mPlayingMemberNickName = finder.castView(view, R.id.playing_member_nick_name, "field 'mPlayingMemberNickName'");
    view = finder.findRequiredView(source, R.id.playing_member_layout, "field 'mPlayingLayout'");
    target.mPlayingLayout = finder.castView(view, R.id.playing_member_layout, "field 'mPlayingLayout'");
    // counter, queue_info, money_info and video_layout each fill one field. money_info goes into
    // mMoneyInfoLayout, and counter goes into mPlayCounter.
    view = finder.findRequiredView(source, R.id.counter, "field 'mPlayCounter'");
    target.mPlayCounter = finder.castView(view, R.id.counter, "field 'mPlayCounter'");
    view = finder.findRequiredView(source, R.id.queue_info, "field 'mQueueInfo'");
    target.mQueueInfo = finder.castView(view, R.id.queue_info, "field 'mQueueInfo'");
    view = finder.findRequiredView(source, R.id.money_info, "field 'mMoneyInfoLayout'");
    target.mMoneyInfoLayout = finder.castView(view, R.id.money_info, "field 'mMoneyInfoLayout'");
    view = finder.findRequiredView(source, R.id.video_layout, "field 'mVideoLayout'");
    target.mVideoLayout = finder.castView(view, R.id.video_layout, "field 'mVideoLayout'");
    view = finder.findRequiredView(source, R.id.show_btn, "field 'mShowBtn'");
    target.mShowBtn = finder.castView(view, R.id.show_btn, "field 'mShowBtn'");
    // freeplays_layout and freeplays_number are both required, so neither one can be left out of
    // the layout on its own.
    view = finder.findRequiredView(source, R.id.freeplays_layout, "field 'mFreePlaysLayout'");
    target.mFreePlaysLayout = finder.castView(view, R.id.freeplays_layout, "field 'mFreePlaysLayout'");
    view = finder.findRequiredView(source, R.id.freeplays_number, "field 'mFreePlaysNumber'");
    target.mFreePlaysNumber = finder.castView(view, R.id.freeplays_number, "field 'mFreePlaysNumber'");
    // tv_machine_time goes into tvMachineTime. Like tvPlayBtnInfo, it uses a tv prefix instead of
    // m.
    view = finder.findRequiredView(source, R.id.tv_machine_time, "field 'tvMachineTime'");
    target.tvMachineTime = finder.castView(view, R.id.tv_machine_time, "field 'tvMachineTime'");
    view = finder.findRequiredView(source, R.id.member_count, "field 'mMemberCount'");
    target.mMemberCount = finder.castView(view, R.id.member_count, "field 'mMemberCount'");
    // Exactly three member slots are bound, room_member_1 to room_member_3, each into a separate
    // field. Nothing here binds them as a list.
    view = finder.findRequiredView(source, R.id.room_member_1, "field 'mMember1'");
    target.mMember1 = finder.castView(view, R.id.room_member_1, "field 'mMember1'");
    view = finder.findRequiredView(source, R.id.room_member_2, "field 'mMember2'");
    target.mMember2 = finder.castView(view, R.id.room_member_2, "field 'mMember2'");
    view = finder.findRequiredView(source, R.id.room_member_3, "field 'mMember3'");
    target.mMember3 = finder.castView(view, R.id.room_member_3, "field 'mMember3'");
    // mContent uses android.R.id.content, the platform id for the window's content area, rather
    // than an id from the app's own R class. It goes through the same required lookup as every
    // other id.
    view = finder.findRequiredView(source, android.R.id.content, "field 'mContent'");
    target.mContent = finder.castView(view, android.R.id.content, "field 'mContent'");
    // The four VIP views are bound next. vip_layout_btn goes into vipLayout, and vip_layout_gif
    // goes into mVipGif.
    view = finder.findRequiredView(source, R.id.waiting_vip, "field 'mWaitingVip'");
    target.mWaitingVip = finder.castView(view, R.id.waiting_vip, "field 'mWaitingVip'");
    view = finder.findRequiredView(source, R.id.vip_layout_gif, "field 'mVipGif'");
    target.mVipGif = finder.castView(view, R.id.vip_layout_gif, "field 'mVipGif'");
    view = finder.findRequiredView(source, R.id.vip_logo, "field 'mVipLogo'");
    target.mVipLogo = finder.castView(view, R.id.vip_logo, "field 'mVipLogo'");
    view = finder.findRequiredView(source, R.id.vip_layout_btn, "field 'vipLayout'");
    target.vipLayout = finder.castView(view, R.id.vip_layout_btn, "field 'vipLayout'");
    // This is the last required lookup. Once it succeeds, every field that unbind clears has been
    // assigned.
    view = finder.findRequiredView(source, R.id.user_id_view, "field 'mUserIdView'");
    target.mUserIdView = finder.castView(view, R.id.user_id_view, "field 'mUserIdView'");
  }

  /**
   * Writes null to every field bind assigns, in the same order, so the activity no longer holds
   * the views. It does not check whether bind ran or finished, so any field bind never reached is
   * simply set to null again. After this, any access through these fields sees null.
   */
  @Override
  public void unbind(T target) {
    target.mBackButton = null;
    target.mPlayerViewContainer = null;
    target.mPlaying = null;
    target.mAdditionalInfo = null;
    target.mTabs = null;
    target.mAdditionalViewPager = null;
    target.mPlayButton = null;
    target.mGoButton = null;
    target.mWaiting = null;
    target.mScrollView = null;
    target.mPlayerMaskLayout = null;
    target.mPlayingContent = null;
    target.mGoodsImg = null;
    target.mPreviewBg = null;
    target.mPreviewLayout = null;
    target.mPreviewText = null;
    target.mPreviewTwocatchLayout = null;
    target.mGoodsGif = null;
    target.mGoodsGifClose = null;
    target.mPlaying2 = null;
    target.mTwoControlRightButton = null;
    target.mTwoControlUpButton = null;
    target.mTwoControlLoadingLayout = null;
    target.mTwoControlLoading = null;
    target.tvPlayBtnInfo = null;
    // mVideoView is cleared like every other field here. Anything the video view itself holds is
    // not released by this method.
    target.mVideoView = null;
    target.mLeftButton = null;
    target.mRightButton = null;
    target.mUpButton = null;
    target.mDownButton = null;
    target.mChangeButton = null;
    target.mPrice = null;
    target.mBalance = null;
    target.mToCharge = null;
    target.mLoading = null;
    target.mPlayingMemberIcon = null;
    target.mPlayingMemberNickName = null;
    target.mPlayingLayout = null;
    target.mPlayCounter = null;
    target.mQueueInfo = null;
    target.mMoneyInfoLayout = null;
    target.mVideoLayout = null;
    target.mShowBtn = null;
    target.mFreePlaysLayout = null;
    target.mFreePlaysNumber = null;
    target.tvMachineTime = null;
    target.mMemberCount = null;
    target.mMember1 = null;
    target.mMember2 = null;
    target.mMember3 = null;
    target.mContent = null;
    target.mWaitingVip = null;
    target.mVipGif = null;
    target.mVipLogo = null;
    target.vipLayout = null;
    // The last field bind assigned is also the last one cleared, so the two lists stay matched one
    // for one.
    target.mUserIdView = null;
  }
}
