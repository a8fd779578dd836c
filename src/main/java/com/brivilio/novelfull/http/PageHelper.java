/*
 * Tracks position during paged loading. The constructors fix the start page and the page size,
 * addPage advances one page, reset rewinds, and isLastPage decides from counts the caller supplies
 * through the setters.
 */
package com.brivilio.novelfull.http;

/*************
 * 分页助手
 */
public class PageHelper {

    private int startPage;
    private int pageSize;
    private int currentPage;
    private int pageCount;
    private int totalCount = 0;

    public PageHelper(int pageSize) {
        this(1, pageSize);
    }

    public PageHelper(int startPage, int pageSize) {
        this.startPage = startPage;
        this.currentPage = startPage;
        // A size of zero or less falls back to 10, so new PageHelper(0) pages by 10.
        this.pageSize = pageSize <= 0 ? 10 : pageSize;
    }

    public void addPage() {
        currentPage++;
    }

    /**
     * Returned as a decimal String, the form used for request values.
     */
    public String currentPage() {
        return "" + currentPage;
    }

    public int getPageCount() {
        return pageCount;
    }

    public String getPageSize() {
        return "" + pageSize;
    }

    public int getStartPage() {
        return startPage;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public boolean isFirst() {
        return startPage == currentPage;
    }

    public boolean isLastPage() {
        if (totalCount == 0) {
            // With no total set, the answer depends only on pageCount compared with pageSize.
            return pageCount <= pageSize;
        } else {
            // Example: total 25, size 10. At page 3 the check is 25 <= 20, so false. At page 4 it
            // is 25 <= 30, so true: the page before the current one already covers the total.
            return totalCount <= pageSize * (currentPage - 1);
        }
    }

    public void reset() {
        currentPage = startPage;
        // Only the position and pageCount are cleared; totalCount keeps its last value.
        pageCount = 0;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    /**
     * Unlike the constructor, this setter has no fallback, so 0 stays 0.
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setStartPage(int startPage) {
        this.startPage = startPage;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    @Override
    public String toString() {
        return "PageHelper [startPage=" + startPage + ", pageSize=" + pageSize + ", currentPage=" + currentPage
                + ", pageCount=" + pageCount + ", totalCount=" + totalCount + "]";
    }

}
