package live.clawmachine.prize.game.modle.entity;

import androidx.fragment.app.Fragment;

/**
 * One main tab: string resource ids for its text and message, plus the fragment shown for it.
 */
public class MainTabEntity {
    private Fragment tabFragment;
    private int tabMsgId;
    private int tabTextId;

    public MainTabEntity() {

    }

    public Fragment getTabFragment() {
        return tabFragment;
    }

    public int getTabMsgId() {
        return tabMsgId;
    }

    public int getTabTextId() {
        return tabTextId;
    }

    public void setTabFragment(Fragment tabFragment) {
        this.tabFragment = tabFragment;
    }

    public void setTabMsgId(int tabMsgId) {
        this.tabMsgId = tabMsgId;
    }

    public void setTabTextId(int tabTextId) {
        this.tabTextId = tabTextId;
    }

    /**
     * Argument order is text id, message id, then fragment, unlike the field order. Swapping the
     * two int arguments still compiles.
     */
    public MainTabEntity(int tabTextId, int tabMsgId, Fragment tabFragment) {
        this.tabFragment = tabFragment;
        this.tabMsgId = tabMsgId;
        this.tabTextId = tabTextId;
    }
}
