/*
 * Feeds a ViewPager with banner pages, each showing a rounded image of one entry. setBanners
 * replaces the list, and tapping a page hands the matching entry to
 * CommonHelper.dispatchActivityInfo. This happens only while the network is connected; otherwise a
 * toast is shown. Each page stores its position as a tag, which onClick reads back to find the
 * entry.
 */
package live.clawmachine.prize.game.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

import live.clawmachine.prize.game.AppContext;
import live.clawmachine.prize.game.R;
import live.clawmachine.prize.game.util.CommonHelper;
import live.clawmachine.prize.game.util.NetworkUtils;
import live.clawmachine.prize.game.modle.entity.ActivityInfoEntity;
import live.clawmachine.prize.game.ui.activity.BaseActivity;

public class HomeBannerPagerAdapter extends PagerAdapter implements View.OnClickListener {
    private List<ActivityInfoEntity> banners = new ArrayList<>();
    private BaseActivity activity;

    public HomeBannerPagerAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * A null or empty list is ignored, so the banners shown before stay in place.
     */
    public void setBanners(List<ActivityInfoEntity> list) {
        if (list != null && list.size() != 0) {
            banners.clear();
            banners.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return banners.size();
    }


    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated without a parent; the page is attached by the addView call below.
        View bannerView = LayoutInflater.from(activity).inflate(R.layout.panda_item_banner, null);
        // The position read back by onClick to choose the entry.
        bannerView.setTag(position);
        ImageView imageView = bannerView.findViewById(R.id.banner_image_view);
        CommonHelper.loadRoundedImage(activity,
                banners.get(position).getImage(), imageView, 20);
        bannerView.setOnClickListener(this);
        container.addView(bannerView);
        return bannerView;
    }

    @Override
    public void onClick(View v) {
        if (!checkNetwork()) {
            return;
        }
        // The tag is read as an index into the current banners, so it must still lie within the
        // list.
        ActivityInfoEntity entity = banners.get((int) v.getTag());
        CommonHelper.dispatchActivityInfo(activity, entity);
    }

    /**
     * Every page is made again after setBanners, so no page keeps the image of a banner it showed
     * before.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each page object is its own view, so identity is the test.
        return view == object;
    }

    /**
     * Shows the network message and returns false when not connected.
     */
    private boolean checkNetwork() {
        if (!NetworkUtils.isNetworkConnected()) {
            Toast.makeText(AppContext.getInstance(), activity.getResources().getString(R.string.network_exception), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

}
