/*
 * Carries three invite-related counts as ints, which read 0 when never set, and a copywriting
 * String that stays null until set; the accessors do nothing else.
 */
package live.clawmachine.prize.game.modle.entity;

/**
 * 邀好友返回的信息
 */
public class InviteInfoEntity {
    private int invite_num;
    private int coin_num;
    private int coupon_num;
    /**
     * May be null, so callers showing it must handle that.
     */
    private String copywriting;

    public int getCoin_num() {
        return coin_num;
    }

    public String getCopywriting() {
        return copywriting;
    }

    public int getCoupon_num() {
        return coupon_num;
    }

    public int getInvite_num() {
        return invite_num;
    }

    public void setCoin_num(int coin_num) {
        this.coin_num = coin_num;
    }

    public void setCopywriting(String copywriting) {
        this.copywriting = copywriting;
    }

    public void setCoupon_num(int coupon_num) {
        this.coupon_num = coupon_num;
    }

    public void setInvite_num(int invite_num) {
        this.invite_num = invite_num;
    }
}
