/*
 * Builds one home list fragment per room category and serves them to a ViewPager by position. The
 * categories and fragments are fixed at construction, so a later change to the categories list
 * does not change the page count. getPageTitle and getTabView both label a page with its category
 * name.
 */
package live.clawmachine.prize.game.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import live.clawmachine.prize.game.R;
import live.clawmachine.prize.game.modle.entity.HomeRoomCategoryEntity;
import live.clawmachine.prize.game.ui.fragment.SwHomeDollListFragment;

public class HomeDollPagerAdapter extends FragmentPagerAdapter {
    private int count;
    private List<HomeRoomCategoryEntity> categories;
    private List<SwHomeDollListFragment> fragments;
    private Context context;


    public HomeDollPagerAdapter(Context context, FragmentManager fm, List<HomeRoomCategoryEntity> categories) {
        super(fm);
        this.context = context;

        this.categories = categories;
        // The count is fixed here, and later changes to the list do not alter it.
        count = categories.size();

        fragments = new ArrayList<>();
        // Each category gets one fragment, created from its id, in the same order as the list.
        for (HomeRoomCategoryEntity category : categories) {
            fragments.add(SwHomeDollListFragment.newInstance(category.getId()));
        }
    }

    public List<SwHomeDollListFragment> getFragments() {
        return fragments;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the same fragment instance each time for a given position.
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categories.get(position).getName();
    }

    public View getTabView(int position) {
        // Inflated without a parent; the caller attaches the tab view.
        View v = LayoutInflater.from(context).inflate(R.layout.item_home_tab, null);
        TextView tv = (TextView) v.findViewById(R.id.tv_header);
        tv.setText(categories.get(position).getName());
        return v;
    }
}
