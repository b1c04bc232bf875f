/*
 * Holds one row of avatar, id, nickname and two amount values, with accessors named after the
 * snake_case fields.
 */
package live.clawmachine.prize.game.modle.entity;

public class PaySortEntity {
    private String avatar;
    private String id;
    private String nickname;
    /**
     * Both amounts are strings, so sorting or comparing them by value needs a numeric parse;
     * compared as strings, "10" orders before "9".
     */
    private String recharge_coin_money;
    private String wawa_num;

    public String getAvatar(){
        return avatar;
    }

    public void setAvatar(String avatar){
        this.avatar = avatar;
    }

    public String getId(){
        return id;
    }

    public void setId(String id){
        this.id = id;
    }

    public String getNickname(){
        return nickname;
    }

    public void setNickname(String nickname){
        this.nickname = nickname;
    }

    public String getRecharge_coin_money(){
        return recharge_coin_money;
    }

    public void setRecharge_coin_money(String recharge_coin_money){
        this.recharge_coin_money = recharge_coin_money;
    }

    public String getWawa_num(){
        return wawa_num;
    }

    public void setWawa_num(String wawa_num){
        this.wawa_num = wawa_num;
    }
}
