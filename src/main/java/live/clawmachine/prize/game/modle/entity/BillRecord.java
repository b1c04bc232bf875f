/*
 * Holds one bill entry as ten String fields: ids, a created_at time, raw coin and money values,
 * and channel and type codes, each paired with a display-text field. There are only getters and
 * setters and no checks, so callers must turn any value into a number themselves.
 */
package live.clawmachine.prize.game.modle.entity;

public class BillRecord {
    private String channel;
    private String channelText;
    /**
     * Coin and money are kept as text, so arithmetic needs parsing first, and the caller must
     * handle null or non-numeric values.
     */
    private String coin;
    /**
     * Snake_case names such as created_at and user_id stay as written; Gson, which CommonHelper
     * uses for other entities, matches JSON keys to field names, so renaming one would change
     * which key it reads.
     */
    private String created_at;
    private String id;
    private String money;
    private String moneyText;
    private String type;
    private String typeText;
    private String user_id;

    public String getChannel() {
        return channel;
    }

    public String getChannelText() {
        return channelText;
    }

    public String getCoin() {
        return coin;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getId() {
        return id;
    }

    public String getMoney() {
        return money;
    }

    public String getMoneyText() {
        return moneyText;
    }

    public String getType() {
        return type;
    }

    public String getTypeText() {
        return typeText;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setChannelText(String channelText) {
        this.channelText = channelText;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setMoneyText(String moneyText) {
        this.moneyText = moneyText;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeText(String typeText) {
        this.typeText = typeText;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
