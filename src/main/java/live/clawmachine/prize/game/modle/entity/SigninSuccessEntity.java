/*
 * Holds the values returned after a successful sign-in: sid, sign, streak length, seven-day reward
 * and the user's coin total. All five are ints that stay 0 until set, each with a getter and
 * setter and no checks.
 */
package live.clawmachine.prize.game.modle.entity;

import java.io.Serializable;

/**
 * 签到请求成功后返回的数据实体类
 */
public class SigninSuccessEntity implements Serializable {

    private int sid;
    private int reward_coin; //连续签到7天链接奖励
    /**
     * sign is an int, not a boolean, so values other than 0 and 1 pass through unchanged.
     */
    private int sign;
    private int day_num; //连续签到天数
    private int coin; //签到当前用户的金币数

    public int getCoin() {
        return coin;
    }

    public int getDay_num() {
        return day_num;
    }

    public int getReward_coin() {
        return reward_coin;
    }

    public int getSid() {
        return sid;
    }

    public int getSign() {
        return sign;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setDay_num(int day_num) {
        this.day_num = day_num;
    }

    public void setReward_coin(int reward_coin) {
        this.reward_coin = reward_coin;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public void setSign(int sign) {
        this.sign = sign;
    }
}
