/*
 * Holds the two paging totals as plain ints with no check tying one to the other.
 */
package com.gardarix.entity;

import java.io.Serializable;

/**
 * The "page" object of a paged answer: {"totalPageSize":int, "totalResultSize":int}.
 */
public class PageEntity implements Serializable {
    /**
     * A total missing from the answer reads as 0, the same as a real count of zero.
     */
    private int totalPageSize;
    private int totalResultSize;

    public int getTotalPageSize() {
        return totalPageSize;
    }

    public void setTotalPageSize(int totalPageSize) {
        this.totalPageSize = totalPageSize;
    }

    public int getTotalResultSize() {
        return totalResultSize;
    }

    public void setTotalResultSize(int totalResultSize) {
        this.totalResultSize = totalResultSize;
    }
}
