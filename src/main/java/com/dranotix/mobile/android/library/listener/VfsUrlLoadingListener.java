/*
 * Callback that delivers a view-from-section URL on success, or signals failure without details.
 */
package com.dranotix.mobile.android.library.listener;

public interface VfsUrlLoadingListener {
    void onViewFromSectionSuccess(final String vfsUrl);
    void onViewFromSectionFailure();
}
