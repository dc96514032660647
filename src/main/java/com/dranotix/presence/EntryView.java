/*
 * Contract for views that show an entry token, given either as one barcode string or as a pair of
 * strings, along with subtitles, an error message with a glyph, and a switch for animation.
 */
package com.dranotix.presence;

import android.graphics.Bitmap;

interface EntryView {

    void setToken(String barcode);

    void setToken(String qr, String atr);

    @Deprecated
    void setBrandingColor(int color);

    @Deprecated
    void enableBrandedSubtitle(boolean enable);

    void setQrCodeSubtitle(String athLink);

    void setPdf417Subtitle(String title);

    void showError(String error, Bitmap infoGlyph);

    /**
     * Stops rendering any animation immediately
     */
    void disableAnimation();

    /**
     * Enable animation rendering
     */
    void enableAnimation();

    void setErrorText(String error);
}
