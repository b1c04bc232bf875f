/*
 * Holds one draw entry: two image strings, goodsId, type, chance, coin and selected, all with
 * plain accessors. It is Serializable without a serialVersionUID, so Java derives one from the
 * class shape, and adding or removing a field makes older serialized instances fail to load.
 */
package live.clawmachine.prize.game.modle.entity;

import java.io.Serializable;

public class LotteryEntity implements Serializable {

    /**
     * image : 商品图
     * image1 : 半透明商品图
     * goodsId : 商品id
     * type : 抽中类型
     * chance : 几率
     */
    private String image;

    private String image1;

    private int goodsId;

    private int type;

    /**
     * A bare int; nothing here checks its range or that chances across entries add up.
     */
    private int chance;
    private int coin;
    /**
     * An int rather than a boolean.
     */
    private int selected;

    public int getChance() {
        return chance;
    }

    public int getCoin() {
        return coin;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public String getImage() {
        return image;
    }

    public String getImage1() {
        return image1;
    }

    public int getSelected() {
        return selected;
    }

    public int getType() {
        return type;
    }

    public void setChance(int chance) {
        this.chance = chance;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImage1(String image1) {
        this.image1 = image1;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public void setType(int type) {
        this.type = type;
    }
}
