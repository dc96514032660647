/*
 * Generic page of items with links to neighbouring pages, a page limit and a total count.
 */
package com.dranotix.voltron.internal.response;

import java.util.List;

public class PaginationResponse<T> {
    /**
     * Gson builds these elements as T only when it is given the full parameterized type, such as
     * through a TypeToken.
     */
    public List<T> items;
    public String href;
    public String next;
    public String previous;
    public int limit;
    public int total;
}
