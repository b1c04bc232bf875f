/*
 * Runs the home screen: a toolbar themed from a remote image, an auto-scrolling banner, a marquee
 * notice line, and a tabbed pager with one doll-list page per room category. initViews builds the
 * views first, then asks the presenter for categories, recommendations, banners, activities and
 * tips. The results come back through the HomeContract.View overrides below. showCategories builds
 * the pager adapter. onUserInvisible later uses that adapter to reach the current page as a
 * SwHomeDollListFragment and make it reload.
 */
package live.clawmachine.prize.game.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import live.clawmachine.prize.game.R;
import live.clawmachine.prize.game.modle.entity.ActivityInfoEntity;
import live.clawmachine.prize.game.modle.entity.HomeRoomCategoryEntity;
import live.clawmachine.prize.game.modle.entity.ThemeInfo;
import live.clawmachine.prize.game.modle.manager.AppPreferences;
import live.clawmachine.prize.game.modle.manager.UserManager;
import live.clawmachine.prize.game.modle.presenter.HomePresenter;
import live.clawmachine.prize.game.contract.HomeContract;
import live.clawmachine.prize.game.ui.activity.BaseActivity;
import live.clawmachine.prize.game.ui.adapter.HomeBannerPagerAdapter;
import live.clawmachine.prize.game.ui.adapter.HomeDollPagerAdapter;
import live.clawmachine.prize.game.ui.widget.AutoScrollViewPager;
import live.clawmachine.prize.game.ui.widget.MarqueeTextView;
import live.clawmachine.prize.game.util.CodedValue;
import live.clawmachine.prize.game.util.CommonUtils;
import live.clawmachine.prize.game.util.Logger;
import live.clawmachine.prize.game.util.ThemeUtils;

public class SwHomeCategoryFragment extends BaseMvpFragment<HomeContract.Presenter> implements View.OnClickListener, HomeContract.View {



    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.collapse_toolbar)
    CollapsingToolbarLayout mCollapseToolbar;
    @Bind(R.id.banner)
    AutoScrollViewPager mBannerPager;

    @Bind(R.id.tablayout_home_page)
    TabLayout mTabLayoutHome;
    @Bind(R.id.viewpager_home_page)
    ViewPager mViewPagerHome;
    @Bind(R.id.home_tip_view)
    RelativeLayout mTipView;

    @Bind(R.id.tv_notification)
    MarqueeTextView tvNotification;

    /**
     * Holds banner data between showBanners calls. Each call clears and refills it. It stays null
     * until setupBanner creates it.
     */
    private List<ActivityInfoEntity> activityInfos;
    private HomeBannerPagerAdapter bannerAdapter;
    private HomeDollPagerAdapter dollPagerAdapter;
    private long lastUpdateTime;

    /**
     * Applies the saved app theme, if there is one, to the toolbar. Glide loads the theme's label
     * image asynchronously, and the image becomes the toolbar background only once it is ready.
     * With no saved theme the toolbar keeps its layout background.
     */
    private void loadToolbarBackground() {
        ThemeInfo info= AppPreferences.getInstance().getAppTheme();
        if(info!=null) {
            ThemeUtils.loadThemeImages();
            Glide.with(requireActivity()).load(info.getImg_list().getLabel()).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                    mToolbar.setBackground(drawable);
                }
            });
        }
    }


    /**
     * Sends five separate presenter requests, each answered through its own view callback.
     * showNoData's retry calls this method too, so a retry reissues all five requests.
     */
    private void requestHomeData() {
        getPresenter().loadCategories();
        getPresenter().loadRecommend();
        getPresenter().loadBanners();
        getPresenter().loadActivities();
        getPresenter().loadTips();

    }

    /**
     * initViews calls this once, before requestHomeData, so the banner adapter, the activityInfos
     * list and the marquee are in place before any data request goes out.
     */
    private void setupViews() {
        clearToolbarTitle();
        setupBanner();
        setupNotification();
    }
    private void setupBanner() {
        mBannerPager.setInterval(3000L);
        mBannerPager.setAutoScrollDurationFactor(6.5);
        // The cast requires the host activity to be a BaseActivity; any other host throws
        // ClassCastException here.
        bannerAdapter = new HomeBannerPagerAdapter((BaseActivity) getActivity());
        mBannerPager.setAdapter(bannerAdapter);
        mBannerPager.startAutoScroll();
        // activityInfos only exists once this has run, so showBanners must not arrive before
        // setupViews.
        activityInfos = new ArrayList<>();
    }

    private void clearToolbarTitle() {
        mToolbar.setTitle("");
    }

    @Override
    protected void onFirstUserInvisible() {
        Logger.logDebug("Home onFirstUserInvisible!!!!!");
    }

    /**
     * When the home page is hidden, asks the visible category page to reload its dolls. Nothing
     * happens until showCategories has created the adapter and it holds at least one fragment. The
     * page at the pager's current index is cast to SwHomeDollListFragment.
     */
    @Override
    protected void onUserInvisible() {
        if(dollPagerAdapter!=null){
            if(dollPagerAdapter.getFragments()!=null&&dollPagerAdapter.getFragments().size()>0) {
                SwHomeDollListFragment dollList = (SwHomeDollListFragment) dollPagerAdapter.getItem(mViewPagerHome.getCurrentItem());
                dollList.refreshDolls();
            }
        }
    }

    /**
     * Configures the marquee: a still time of 3000, a fixed text color, and an image height of
     * 13sp converted to pixels. It then adds one welcome line, built from the notification_welcome
     * format and the current user's nickname, with the app name appended. This reads UserManager's
     * current user, so that user must be set when initViews runs.
     */
    public void setupNotification(){
        tvNotification.setTextStillTime(3000);
        tvNotification.setTextColor(Color.parseColor("#2D0544"));


        tvNotification.setImgHeight(CommonUtils.sp2px(13));

        // The nickname fills the format's placeholder. The app name is then concatenated after the
        // formatted text with no separator.
        String str = String.format(activity.getResources().getString(R.string.notification_welcome),UserManager.getInstance().getUser().nickname);

        tvNotification.addText(str+activity.getResources().getString(R.string.app_name));
    }

    /**
     * The error view's retry puts the screen back into the loading state and repeats every home
     * request, not only the one that produced no data.
     */
    @Override
    public void showNoData() {
        showNetworkError(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                // retry
                requestHomeData();
            }
        });
    }

    @Override
    public void showNotices(List<String>notices) {
        tvNotification.setTextArrays(notices);
    }

     /**
      * Builds one tab and one pager page per category and dresses each tab with that category's
      * images and colors. A tab listener then keeps the selected and unselected styles in step.
      * The listener captures categories and indexes it by tab position, so the list order must
      * match the adapter's page order.
      */
     @Override
    public void showCategories(final List<HomeRoomCategoryEntity> categories) {
        showLoading();

        // Fewer than five categories give equal fixed-width tabs; five or more give a scrollable
        // strip. For example, 4 categories select MODE_FIXED and 5 select MODE_SCROLLABLE.
        if (categories.size() < 5) {
            mTabLayoutHome.setTabMode(TabLayout.MODE_FIXED);
        } else {
            mTabLayoutHome.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
        dollPagerAdapter = new HomeDollPagerAdapter(getActivity(), getChildFragmentManager(), categories);
        mViewPagerHome.setAdapter(dollPagerAdapter);
        // setupWithViewPager creates the tabs from the adapter's pages. The loop below then reads
        // categories at the same index i, so it needs one adapter page per category.
        mTabLayoutHome.setupWithViewPager(mViewPagerHome);



        for(int i=0;i<mTabLayoutHome.getTabCount();i++){
            TabLayout.Tab tab = mTabLayoutHome.getTabAt(i);
            HomeRoomCategoryEntity category = categories.get(i);

            if(tab!=null){
                View view = dollPagerAdapter.getTabView(i);
                ImageView ivBottom = (ImageView)view.findViewById(R.id.iv_bottom);
                ImageView ivLeft = (ImageView)view.findViewById(R.id.iv_left);

                // An empty or null left-image URL hides the icon; otherwise Glide loads the image
                // into it.
                if(TextUtils.isEmpty(category.getImg_left())){
                    ivLeft.setVisibility(View.GONE);
                }else{
                    ivLeft.setVisibility(View.VISIBLE);
                    Glide.with(activity).load(category.getImg_left()).into(ivLeft);
                }
                // Without a selection image, the bottom indicator is a 2dp colorPrimary bar with a
                // 9dp top margin. With one, it is a 7dp image with a 4dp top margin. Both choices
                // add up to 11dp of top margin plus height.
                if(TextUtils.isEmpty(category.getImg_select())){
                    RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams)ivBottom.getLayoutParams();
                    rl.height = CommonUtils.dp2px(2.0F);
                    rl.setMargins(0,CommonUtils.dp2px(9.0F),0,0);
                    ivBottom.setLayoutParams(rl);
                    ivBottom.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                }else{
                    RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams)ivBottom.getLayoutParams();
                    rl.height = CommonUtils.dp2px(7.0F);
                    rl.setMargins(0,CommonUtils.dp2px(4.0F),0,0);
                    ivBottom.setLayoutParams(rl);
                    Glide.with(activity).load(category.getImg_select()).into(ivBottom);
                }

                tab.setCustomView(view);
            }
        }

        // The selection listener is added only after the tabs exist, so the first tab's selected
        // look is applied by hand here.
        View tabSel = mTabLayoutHome.getTabAt(0).getCustomView();
        TextView tvTabSel = (TextView)tabSel.findViewById(R.id.tv_header);
        // An empty color_select falls back to colorBlack. A non-empty value must be a color string
        // that Color.parseColor accepts, or it throws IllegalArgumentException.
        tvTabSel.setTextColor(TextUtils.isEmpty(categories.get(0).getColor_select())?getResources().getColor(R.color.colorBlack):Color.parseColor(categories.get(0).getColor_select()));
        ImageView ivSel = (ImageView)tabSel.findViewById(R.id.iv_bottom);
        ivSel.setVisibility(View.VISIBLE);
        // Selecting a tab recolors its header and shows its bottom indicator. Unselecting restores
        // the unselected color, with tab_unselect_color as the fallback. Reselecting the same tab
        // changes nothing.
        mTabLayoutHome.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View tabSel = tab.getCustomView();
                HomeRoomCategoryEntity category = categories.get(tab.getPosition());

                TextView tvTabSel = (TextView)tabSel.findViewById(R.id.tv_header);
                tvTabSel.setTextColor(TextUtils.isEmpty(category.getColor_select())?getResources().getColor(R.color.colorBlack):Color.parseColor(category.getColor_select()));
                ImageView ivSel = (ImageView)tabSel.findViewById(R.id.iv_bottom);
                ivSel.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View tabSel = tab.getCustomView();
                HomeRoomCategoryEntity category = categories.get(tab.getPosition());

                TextView tvTabSel = (TextView)tabSel.findViewById(R.id.tv_header);
                tvTabSel.setTextColor(TextUtils.isEmpty(category.getColor_unselect())?getResources().getColor(R.color.tab_unselect_color):Color.parseColor(category.getColor_unselect()));
                ImageView ivSel = (ImageView)tabSel.findViewById(R.id.iv_bottom);
                // INVISIBLE rather than GONE keeps the indicator's space, so a tab's layout does
                // not shift when the selection moves away from it.
                ivSel.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // do not display tabs if category is only one
        if (categories.size() == 1) {
            mTabLayoutHome.setVisibility(View.GONE);
        }else{
            mTabLayoutHome.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected boolean needsEventBus() {
        return false;
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected View getTipView() {
        return mTipView;
    }

    /**
     * setupViews must run before requestHomeData, because the callbacks for those requests write
     * into the adapters, lists and marquee that setupViews creates.
     */
    @Override
    protected void initViews() {
        setupViews();
        requestHomeData();
        loadToolbarBackground();
    }

    @NonNull
    @Override
    public HomeContract.Presenter createPresenter() {
        return new HomePresenter(getActivity());
    }

    @Override
    protected void onMessageEvent(CodedValue event) {

    }

    @Override
    protected void onUserVisible() {

    }

    /**
     * Copies the result into activityInfos but gives it to the adapter only when it is non-empty.
     * An empty result therefore empties activityInfos while the adapter keeps showing the banners
     * it was given before.
     */
    @Override
    public void showBanners(final List<ActivityInfoEntity> activities) {
        activityInfos.clear();
        activityInfos.addAll(activities);
        if (activityInfos.size() != 0) {
            bannerAdapter.setBanners(activityInfos);
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.panda_fragment_home_category;
    }
}
