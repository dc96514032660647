/*
 * Two display themes, each carrying a colour int; getHexColor gives "#FFFFFF" for LIGHT and
 * "#000000" for DARK, since neither colour is zero.
 */
package com.dranotix.presencesdk.util;

import android.graphics.Color;

public enum PresenceSdkTheme {

    LIGHT(Color.WHITE),
    DARK(Color.BLACK);

    private int color;

    PresenceSdkTheme(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public String getHexColor() {
        String hexColor = "";
        int color = getColor();
        if (color != 0) {
            hexColor = String.format("#%06X", (0xFFFFFF & color));
        }
        return hexColor;
    }
}
