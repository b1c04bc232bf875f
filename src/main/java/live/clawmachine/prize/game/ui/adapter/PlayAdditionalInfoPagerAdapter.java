/*
 * Holds pages added at runtime, keeping fragments and titles in two lists that addPage fills in
 * step, so index i of each belongs to the same page.
 */
package live.clawmachine.prize.game.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class PlayAdditionalInfoPagerAdapter extends FragmentStatePagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public PlayAdditionalInfoPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Appends the page and its title at the same index, then notifies so the pager picks up the
     * new count.
     */
    public void addPage(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    /**
     * POSITION_NONE makes the pager treat every current page as changed on each notify, so
     * existing pages are rebuilt and added pages appear.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
