/*
 * Top-level holder whose only content is a page, returned by getPage.
 */
package com.dranotix.mobile.android.library.models;

public class QueueItData {

    QueueItPage page;

    public QueueItPage getPage() {
        return page;
    }
}
