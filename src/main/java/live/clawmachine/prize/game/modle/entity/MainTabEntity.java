package live.clawmachine.prize.game.modle.entity;

import androidx.fragment.app.Fragment;

/**
 * One main tab: the string resource id of its text, the drawable id of its image, plus the
 * fragment shown for it.
 */
public class MainTabEntity {
    private Fragment tabFragment;
    private int tabImageId;
    private int tabTextId;

    public MainTabEntity() {

    }

    public Fragment getTabFragment() {
        return tabFragment;
    }

    public int getTabImageId() {
        return tabImageId;
    }

    public int getTabTextId() {
        return tabTextId;
    }

    public void setTabFragment(Fragment tabFragment) {
        this.tabFragment = tabFragment;
    }

    public void setTabImageId(int tabImageId) {
        this.tabImageId = tabImageId;
    }

    public void setTabTextId(int tabTextId) {
        this.tabTextId = tabTextId;
    }

    /**
     * Argument order is text id, image id, then fragment, unlike the field order. Swapping the
     * two int arguments still compiles.
     */
    public MainTabEntity(int tabTextId, int tabImageId, Fragment tabFragment) {
        this.tabFragment = tabFragment;
        this.tabImageId = tabImageId;
        this.tabTextId = tabTextId;
    }
}
