/*
 * Pairs a PageEntity of paging data with a list of RechargeEntity records; both fields are
 * package-private and reached through plain getters and setters.
 */
package live.clawmachine.prize.game.modle.entity;

import java.util.List;

public class RechargeDataEntity {
    PageEntity pages;
    List<RechargeEntity> payList;

    public PageEntity getPages()
    {
        return pages;
    }

    public void setPages(PageEntity pages)
    {
        this.pages = pages;
    }

    public List<RechargeEntity> getPayList()
    {
        return payList;
    }

    public void setPayList(List<RechargeEntity> payList)
    {
        this.payList = payList;
    }
}
