/*
 * Builds one OrderFragment per MyOrderPagerEntity up front, keyed by the entity's id. Pages return
 * these same fragments in order, and each tab title is the entity's name.
 */
package live.clawmachine.prize.game.ui.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import live.clawmachine.prize.game.modle.entity.MyOrderPagerEntity;
import live.clawmachine.prize.game.ui.fragment.OrderFragment;

public class MyOrderPagerAdapter extends FragmentPagerAdapter {
    private int count;
    private Context context;
    private List<MyOrderPagerEntity> entities;
    private List<OrderFragment> fragments;
    public MyOrderPagerAdapter(Context context, FragmentManager fm, List<MyOrderPagerEntity> entities) {
        super(fm);
        this.context = context;
        this.entities = entities;
        // Page count and fragments are fixed at construction; later changes to the entities list
        // change neither, though titles are still read from it.
        count = this.entities.size();
        fragments = new ArrayList<>();
        for (MyOrderPagerEntity entity : entities) {
            OrderFragment fragment = OrderFragment.newInstance(entity.getId());
            fragments.add(fragment);
        }
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return entities.get(position).getName();
    }
}
