/*
 * Paging request body: pageSize defaults to Config.PAGE_SIZE, and currentPage stays 0 until it is
 * set.
 */
package com.talrolio.shipper.common.dto;

import com.talrolio.shipper.Config;

public class PagingDTO {

    private int currentPage;
    private int pageSize = Config.PAGE_SIZE;

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
