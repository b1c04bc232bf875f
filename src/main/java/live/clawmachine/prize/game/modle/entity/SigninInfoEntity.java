/*
 * Carries a user's sign-in state: today's sign-in flag as an int, the streak length, and a
 * Signlist with one int for each of seven days.
 */
package live.clawmachine.prize.game.modle.entity;

import java.io.Serializable;

/**
 * 签到信息实体类
 */

public class SigninInfoEntity implements Serializable {

    private int is_sign; //用户当天是否签到
    private int day_num; //连续签到天数
    private Signlist sign_list;

    public int getDay_num() {
        return day_num;
    }

    public int getIs_sign() {
        return is_sign;
    }

    public Signlist getSign_list() {
        return sign_list;
    }

    public void setDay_num(int day_num) {
        this.day_num = day_num;
    }

    public void setIs_sign(int is_sign) {
        this.is_sign = is_sign;
    }

    public void setSign_list(Signlist sign_list) {
        this.sign_list = sign_list;
    }

    /**
     * Non-static inner class, so a Signlist can only be constructed through an existing
     * SigninInfoEntity instance; day1 to day7 each hold one int.
     */
    public class Signlist implements Serializable {
        public int day1;
        public int day2;
        public int day3;
        public int day4;
        public int day5;
        public int day6;
        public int day7;

    }
}
