/*
 * Holds the paging block with page size, totals and current page number.
 */
package com.dranotix.voltron.internal.response.common;

public class DiscoveryPaginationResponse {

    public int size;
    public int totalElements;
    public int totalPage;
    public int number;
}
