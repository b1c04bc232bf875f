/*
 * Pairs raw paging data, kept as an org.json JSONObject whose keys callers read themselves, with a
 * list of DollItemEntity; both are null until set.
 */
package live.clawmachine.prize.game.modle.entity;

import java.util.List;

import org.json.JSONObject;

public class DollPageEntity {
    private JSONObject pages;
    private List<DollItemEntity> goodsList;

    public List<DollItemEntity> getGoodsList() {
        return goodsList;
    }

    public JSONObject getPages() {
        return pages;
    }

    public void setGoodsList(List<DollItemEntity> goodsList) {
        this.goodsList = goodsList;
    }

    public void setPages(JSONObject pages) {
        this.pages = pages;
    }
}
