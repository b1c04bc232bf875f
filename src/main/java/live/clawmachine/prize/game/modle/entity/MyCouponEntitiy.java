/*
 * Keeps two lists of the same CouponEntitiy type, coupon and express, so callers tell the kinds
 * apart only by which list holds them; both are null until set.
 */
package live.clawmachine.prize.game.modle.entity;

import java.util.List;

public class MyCouponEntitiy {
    private List<CouponEntitiy> coupon;
    private List<CouponEntitiy> express;

    public List<CouponEntitiy> getCoupon() {
        return coupon;
    }

    public List<CouponEntitiy> getExpress() {
        return express;
    }

    public void setCoupon(List<CouponEntitiy> coupon) {
        this.coupon = coupon;
    }

    public void setExpress(List<CouponEntitiy> express) {
        this.express = express;
    }
}
