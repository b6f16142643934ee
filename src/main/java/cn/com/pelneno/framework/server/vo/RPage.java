/*
 * Plain paging-metadata bean whose setters are filled by PageResponseUtil from a MyBatis-Plus
 * IPage; subclasses can carry the page's records beside it.
 */
package cn.com.pelneno.framework.server.vo;

/**
 * 分页响应基类
 */
public class RPage {
    private long total;
    private long currentPage;
    /**
     * Number of pages, for example 3 for 25 rows at 10 per page.
     */
    private long pageCounts;
    private long pageSize;

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public long getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(long currentPage) {
        this.currentPage = currentPage;
    }

    public long getPageCounts() {
        return pageCounts;
    }

    public void setPageCounts(long pageCounts) {
        this.pageCounts = pageCounts;
    }

    public long getPageSize() {
        return pageSize;
    }

    public void setPageSize(long pageSize) {
        this.pageSize = pageSize;
    }
}
