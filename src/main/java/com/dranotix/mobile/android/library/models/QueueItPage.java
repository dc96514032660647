package com.dranotix.mobile.android.library.models;

/**
 * Groups a page's category, attributes and page info; each getter returns its part as stored,
 * which may be null.
 */
public class QueueItPage {

    private QueueItCategory category;

    private QueueItAttributes attributes;

    private QueueItPageInfo pageInfo;

    public QueueItAttributes getAttributes() {
        return attributes;
    }

    public QueueItPageInfo getPageInfo() {
        return pageInfo;
    }

    public QueueItCategory getCategory() {
        return category;
    }
}
