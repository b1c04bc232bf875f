/*
 * Plain paging record with the same six fields as MyToyInfo.PagesBean, exposed through getters and
 * setters and without JSON key annotations.
 */
package live.clawmachine.prize.game.modle.entity;

public class PageEntity {
    private int currentPage;
    private int pageSize;
    private int PageCount;
    /**
     * totalCount is a string while the page numbers and size are ints.
     */
    private String totalCount;
    private String pageParam;
    private String pageSizeParam;

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageCount() {
        return PageCount;
    }

    /**
     * The field is PageCount with an upper-case P, so the parameter pageCount does not shadow it
     * and no this prefix is needed.
     */
    public void setPageCount(int pageCount) {
        PageCount = pageCount;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public String getPageParam() {
        return pageParam;
    }

    public void setPageParam(String pageParam) {
        this.pageParam = pageParam;
    }

    public String getPageSizeParam() {
        return pageSizeParam;
    }

    public void setPageSizeParam(String pageSizeParam) {
        this.pageSizeParam = pageSizeParam;
    }
}
