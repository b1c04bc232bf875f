/*
 * Read-only prize line filled by Gson; num is kept as text, so it must be parsed before it can be
 * added up.
 */
package live.clawmachine.prize.game.modle.entity;

/**
 * One prize inside a shipping order ("goods_list" of appv2/wawa/order).
 */
public class MyOrderGoodsInfo {
    private String name;
    private String image;
    private String num;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getNum() {
        return num;
    }
}
