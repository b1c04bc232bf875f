/*
 * Read-only tab descriptor filled by Gson: id selects the order type and name labels the tab.
 */
package live.clawmachine.prize.game.modle.entity;

/**
 * One page of the orders pager: the order type id and its title.
 */
public class MyOrderPagerEntity {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
