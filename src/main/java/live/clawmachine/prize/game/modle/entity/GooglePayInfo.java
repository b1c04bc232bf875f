/*
 * Read-only purchase request filled by Gson; all three values stay as the text the server sent,
 * money included, so any arithmetic needs parsing first.
 */
package live.clawmachine.prize.game.modle.entity;

/**
 * A Google Play purchase asked for by the recharge page: product id, order number and amount.
 */
public class GooglePayInfo {
    private String id;
    private String number;
    private String money;

    public String getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    public String getMoney() {
        return money;
    }
}
