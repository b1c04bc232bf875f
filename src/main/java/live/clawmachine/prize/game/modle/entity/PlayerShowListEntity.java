/*
 * Pairs a list of posts with its paging data.
 */
package live.clawmachine.prize.game.modle.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 秀家列表
 */
public class PlayerShowListEntity {
    private List<PlayerShowEntity> showList;
    private PageEntity pages;

    /**
     * Starts with an empty list and an empty PageEntity, so the getters return non-null values
     * until a setter replaces them, possibly with null.
     */
    public PlayerShowListEntity() {
        showList = new ArrayList<>();
        pages = new PageEntity();
    }

    public PageEntity getPages() {
        return pages;
    }

    public List<PlayerShowEntity> getShowList() {
        return showList;
    }

    public void setPages(PageEntity pages) {
        this.pages = pages;
    }

    public void setShowList(List<PlayerShowEntity> showList) {
        this.showList = showList;
    }
}
