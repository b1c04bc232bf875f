/*
 * Stores one coupon's id, big and small titles, vip flag, start and end times, source and status,
 * with accessors that only read or assign. The times stay as Strings, so any parsing or expiry
 * check is left to the caller, and is_vip and status read 0 when never set. MyCouponEntitiy groups
 * lists of this type.
 */
package live.clawmachine.prize.game.modle.entity;

public class CouponEntitiy {
    private String coupon_id;
    private String title_big;
    private String title_small;
    /**
     * An int, not a boolean; this class gives no meaning to its values.
     */
    private int is_vip;
    private String start_time;
    private String end_time;
    private String from;
    private int status;

    public String getCoupon_id() {
        return coupon_id;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getFrom() {
        return from;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public String getStart_time() {
        return start_time;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle_big() {
        return title_big;
    }

    public String getTitle_small() {
        return title_small;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle_big(String title_big) {
        this.title_big = title_big;
    }

    public void setTitle_small(String title_small) {
        this.title_small = title_small;
    }
}
