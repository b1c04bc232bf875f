/*
 * Holds one record of nine string fields, among them channel and type values with matching text
 * fields, a coin amount, a money amount, a creation time and a user id; there is no logic beyond
 * getters and setters.
 */
package live.clawmachine.prize.game.modle.entity;

public class RechargeEntity {
    private String channel;
    private String channelText;
    /**
     * coin and money are strings, so totals or comparisons must parse them and handle null or
     * non-numeric text first; created_at is likewise kept as unparsed text.
     */
    private String coin;
    private String created_at;
    private String id;
    private String money;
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

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setChannelText(String channelText) {
        this.channelText = channelText;
    }

    public void setMoney(String money) {
        this.money = money;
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
