/*
 * Supplies one ViewPager page per MainTabEntity, and each page's fragment is whatever that
 * entity's getTabFragment returns.
 */
package live.clawmachine.prize.game.ui.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import live.clawmachine.prize.game.modle.entity.MainTabEntity;

public class MainTabPagerAdapter extends FragmentPagerAdapter {
    private int count;
    private Context context;
    private List<MainTabEntity> tabs;
    public MainTabPagerAdapter(Context context, FragmentManager fm, List<MainTabEntity> tabs) {
        super(fm);
        this.context = context;
        this.tabs = tabs;
        // The page count is fixed when the adapter is built; later changes to the tabs list do not
        // change it.
        count = this.tabs.size();
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Fragment getItem(int position) {
        return tabs.get(position).getTabFragment();
    }
}
