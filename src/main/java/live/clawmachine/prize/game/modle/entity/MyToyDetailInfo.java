/*
 * Holds the detail for one won item: a GrabArrBean with the grab record and an ExpressArrBean with
 * the shipping record, each null until set. GrabArrBean has the same fields as
 * GameHistoryInfoEntity.GrabListBean, but its status is a String rather than an int, so moving a
 * status between the two needs conversion. ExpressArrBean keeps its status as an int beside
 * statusText.
 */
package live.clawmachine.prize.game.modle.entity;

public class MyToyDetailInfo {

    private GrabArrBean grabArr;
    private ExpressArrBean expressArr;

    public ExpressArrBean getExpressArr() {
        return expressArr;
    }

    public GrabArrBean getGrabArr() {
        return grabArr;
    }

    public void setExpressArr(ExpressArrBean expressArr) {
        this.expressArr = expressArr;
    }

    public void setGrabArr(GrabArrBean grabArr) {
        this.grabArr = grabArr;
    }

    public static class GrabArrBean {
        /**
         * A String here, as in GrabListBean, unlike the int coin of DollItemEntity.
         */
        private String coin;
        private String created_at;
        private String goodsImage;
        private String goodsName;
        /**
         * A String here; "1" from this bean and 1 from GrabListBean.getStatus() do not compare
         * equal without parsing.
         */
        private String status;
        private String statusText;
        private String goods_id;
        private String id;

        public String getCoin() {
            return coin;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getGoodsImage() {
            return goodsImage;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getStatus() {
            return status;
        }

        public String getStatusText() {
            return statusText;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getId() {
            return id;
        }

        public void setCoin(String coin) {
            this.coin = coin;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setGoodsImage(String goodsImage) {
            this.goodsImage = goodsImage;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setStatusText(String statusText) {
            this.statusText = statusText;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    public static class ExpressArrBean {
        /**
         * Kept as a String; nothing in this class parses it.
         */
        private String attribute;
        private String express_code;
        private String express_name;
        /**
         * An int, unlike status in GrabArrBean above.
         */
        private int status;
        private String statusText;

        public String getAttribute() {
            return attribute;
        }

        public String getExpress_code() {
            return express_code;
        }

        public String getExpress_name() {
            return express_name;
        }

        public int getStatus() {
            return status;
        }

        public String getStatusText() {
            return statusText;
        }

        public void setAttribute(String attribute) {
            this.attribute = attribute;
        }

        public void setExpress_code(String express_code) {
            this.express_code = express_code;
        }

        public void setExpress_name(String express_name) {
            this.express_name = express_name;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStatusText(String statusText) {
            this.statusText = statusText;
        }
    }
}
