/*
 * Holds one page of records: a list of GrabListBean entries, each with user, id and time strings,
 * and a PagesBean giving page numbers, size, parameter names and a total. Both nested classes only
 * hold data, so any paging arithmetic is left to callers.
 */
package live.clawmachine.prize.game.modle.entity;

import java.util.List;

public class RoomCatchRecordEntity {
    private List<GrabListBean> grabList;
    private PagesBean pages;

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

    /**
     * All six fields are strings, including id and user_id, and created_at sits beside a separate
     * timeText; nothing here converts between the two.
     */
    public static class GrabListBean {

        private String avatar;
        private String created_at;
        private String id;
        private String nickname;
        private String timeText;
        private String user_id;

        public String getAvatar() {
            return avatar;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getTimeText() {
            return timeText;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setTimeText(String timeText) {
            this.timeText = timeText;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }

    /**
     * Mixes types: currentPage, PageCount and pageSize are ints while totalCount is a String, so
     * paging arithmetic must parse the total first; for example "45" with a pageSize of 20 gives 3
     * pages when rounded up.
     */
    public static class PagesBean {

        private int currentPage;
        /**
         * The field name starts with a capital P, unlike its accessors; anything that maps by
         * field name, such as Gson by default, sees PageCount, not pageCount.
         */
        private int PageCount;
        private String pageParam;
        private int pageSize;
        private String pageSizeParam;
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
            // No "this." is needed because the parameter pageCount differs in case from the field
            // PageCount, so the assignment reaches the field; renaming the parameter to PageCount
            // would make it assign to itself.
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
}
