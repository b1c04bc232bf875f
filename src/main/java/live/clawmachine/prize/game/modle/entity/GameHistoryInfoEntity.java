/*
 * Holds one page of grab history: a PagesBean with the paging numbers and a list of GrabListBean
 * records. Accessors only read or assign, so both parts are null until set and nothing checks that
 * the list size agrees with pageSize. The same record shape appears in
 * MyToyDetailInfo.GrabArrBean, except that there status is a String.
 */
package live.clawmachine.prize.game.modle.entity;

import java.util.List;

public class GameHistoryInfoEntity {

    private PagesBean pages;
    private List<GrabListBean> grabList;

    public List<GrabListBean> getGrabList() {
        return grabList;
    }

    public PagesBean getPages() {
        return pages;
    }

    public void setGrabList(List<GrabListBean> grabList) {
        this.grabList = grabList;
    }

    public void setPages(PagesBean pages) {
        this.pages = pages;
    }

    public static class PagesBean {
        private int currentPage;
        /**
         * Capitalized unlike its siblings; getPageCount and setPageCount keep the usual form, but
         * anything that goes by field names sees PageCount.
         */
        private int PageCount;
        /**
         * pageParam and pageSizeParam are Strings kept beside the numbers; nothing in this class
         * uses them.
         */
        private String pageParam;
        private int pageSize;
        private String pageSizeParam;
        /**
         * A String while the other counts are ints, so the total needs parsing before any
         * arithmetic with pageSize or currentPage.
         */
        private String totalCount;

        public int getCurrentPage() {
            return currentPage;
        }

        public int getPageCount() {
            return PageCount;
        }

        public String getPageParam() {
            return pageParam;
        }

        public int getPageSize() {
            return pageSize;
        }

        public String getPageSizeParam() {
            return pageSizeParam;
        }

        public String getTotalCount() {
            return totalCount;
        }

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        public void setPageCount(int pageCount) {
            // Assigns without this because the parameter pageCount differs from the field
            // PageCount only in case.
            PageCount = pageCount;
        }

        public void setPageParam(String pageParam) {
            this.pageParam = pageParam;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageSizeParam(String pageSizeParam) {
            this.pageSizeParam = pageSizeParam;
        }

        public void setTotalCount(String totalCount) {
            this.totalCount = totalCount;
        }
    }

    public static class GrabListBean {
        private String id;
        private String created_at;
        private String goodsImage;
        private String goodsName;
        /**
         * An int here, next to a statusText String; this class does not tie one to the other.
         */
        private int status;
        private String statusText;
        /**
         * A String in this record, while DollItemEntity keeps coin as an int.
         */
        private String coin;
        private String goods_id;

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

        public String getGoods_id() {
            return goods_id;
        }

        public String getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public String getStatusText() {
            return statusText;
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

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStatusText(String statusText) {
            this.statusText = statusText;
        }
    }
}
