/*
 * Minimal contract every dialog wrapper here exposes: show, visibility query, dismiss.
 */
package com.dranotix.mobile.android.library.iccp.dialog;

public interface Dialog {
    void show();

    boolean isShowing();

    void dismiss();
}
