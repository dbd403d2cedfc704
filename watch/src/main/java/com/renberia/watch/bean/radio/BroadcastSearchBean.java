/*
 * Holds one page of broadcast search results together with its paging numbers.
 */
package com.renberia.watch.bean.radio;

import java.util.List;

public class BroadcastSearchBean {
    private int pageNo;
    private int pageSize;
    private int total;
    private int totalPage;
    private List<BroadcastCollection> records;

    /**
     * Stores the paging values as given. Nothing here derives totalPage from total and pageSize,
     * or checks records against pageSize. For 23 results at 10 per page, a totalPage of 3 comes
     * only from the caller.
     */
    public BroadcastSearchBean(int pageNo, int pageSize, int total, int totalPage, List<BroadcastCollection> records) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.total = total;
        this.totalPage = totalPage;
        this.records = records;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotal() {
        return total;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<BroadcastCollection> getRecords() {
        return records;
    }

}
