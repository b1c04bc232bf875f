/*
 * Holds one order: status, creation date, express id, name, code and url, pay, cancel, postage and
 * a list of MyOrderGoodsInfo, with accessors that only read or assign. The types are mixed: pay
 * and cancel are ints while postage and status are Strings, so arithmetic combining pay and
 * postage needs parsing first.
 */
package live.clawmachine.prize.game.modle.entity;

import java.util.List;

public class MyOrderItem {
    /**
     * status  状态
     * created_at  日期
     * express_id  快递名称id
     * express_name    快递名称
     * express_code    快递码
     * express_url 物流链接
     * pay 支付金额
     * postage 总运费
     * goods_list 商品List
     */

    private String status;
    private String created_at;
    private String express_id;
    private String express_name;
    private String express_code;
    /**
     * Stored as given; nothing here checks that it is a well-formed URL.
     */
    private String express_url;
    private int pay;
    /**
     * Not covered by the comment above; an int that reads 0 when never set.
     */
    private int cancel;
    private String postage;
    /**
     * Null until set, so callers iterating it must check first.
     */
    private List<MyOrderGoodsInfo> goods_list;

    public int getCancel() {
        return cancel;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getExpress_code() {
        return express_code;
    }

    public String getExpress_id() {
        return express_id;
    }

    public String getExpress_name() {
        return express_name;
    }

    public String getExpress_url() {
        return express_url;
    }

    public List<MyOrderGoodsInfo> getGoods_list() {
        return goods_list;
    }

    public int getPay() {
        return pay;
    }

    public String getPostage() {
        return postage;
    }

    public String getStatus() {
        return status;
    }

    public void setCancel(int cancel) {
        this.cancel = cancel;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setExpress_code(String express_code) {
        this.express_code = express_code;
    }

    public void setExpress_id(String express_id) {
        this.express_id = express_id;
    }

    public void setExpress_name(String express_name) {
        this.express_name = express_name;
    }

    public void setExpress_url(String express_url) {
        this.express_url = express_url;
    }

    public void setGoods_list(List<MyOrderGoodsInfo> goods_list) {
        this.goods_list = goods_list;
    }

    public void setPay(int pay) {
        this.pay = pay;
    }

    public void setPostage(String postage) {
        this.postage = postage;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
