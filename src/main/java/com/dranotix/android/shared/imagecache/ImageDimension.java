/*
 * PicassoImageView multiplies these values by screen density. For example, EVENT_LIST at density
 * 2.0 gives 192 by 128 pixels.
 */
package com.dranotix.android.shared.imagecache;

/**
 * The sizes (in dp) event images are shown at.
 */
public enum ImageDimension {
    EVENT_LIST(96, 64),
    EVENT_SUMMARY(160, 106);

    private final int widthDp;
    private final int heightDp;

    ImageDimension(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    public int getWidthDp() {
        return widthDp;
    }

    public int getHeightDp() {
        return heightDp;
    }
}
