/*
 * Draws a white rounded card that holds a barcode bitmap and an optional centred subtitle.
 * Subclasses supply the edit-mode image, the default subtitle, the inner padding and the corner
 * radius. All constructors funnel into init, which creates the paints and rectangles. Subclasses
 * must fill backgroundRectF and barcodeRectF while measuring, because onDraw only reads them.
 * setSubtitleText fits the text to the measured width, and both setters ask for a new layout and a
 * redraw.
 */
package com.dranotix.presence;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

abstract class BaseEntryView extends View {

    RectF backgroundRectF;
    RectF barcodeRectF;

    Bitmap imageBitmap;

    private Paint backgroundPaint;
    Paint barcodePaint;
    Paint subtitlePaint;

    String subtitleText;

    public BaseEntryView(Context context) {
        this(context, null);
    }

    public BaseEntryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseEntryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context, attrs, defStyle);
    }

    /**
     * Runs from the constructor, before any subclass constructor body, so overrides must call
     * super first for the paints to exist. In the layout editor no real image is ever set, so a
     * placeholder bitmap is loaded instead.
     */
    @SuppressWarnings("WeakerAccess")
    protected void init(Context context, AttributeSet attrs, int defStyle) {
        if(isInEditMode()) {
            imageBitmap = getEditModeBitmap();
        }

        backgroundRectF = new RectF();
        barcodeRectF = new RectF();

        barcodePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(getResources().getColor(R.color.se_sdk_white));

        subtitleText = getDefaultSubtitleText();

        subtitlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        subtitlePaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.se_sdk_text_size_screenshot));
        subtitlePaint.setColor(getResources().getColor(R.color.se_sdk_text_color));
        subtitlePaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawRoundRect(canvas);

        //draw barcode image
        canvas.drawBitmap(imageBitmap, null, barcodeRectF, barcodePaint);

        //draw subtitle
        if (TextUtils.isEmpty(subtitleText))
            return;

        // Centres the text horizontally and puts its baseline one text size above the bottom edge.
        canvas.drawText(subtitleText, getWidth() / 2f - subtitlePaint.measureText(subtitleText) / 2f, getMeasuredHeight() - (subtitlePaint.getTextSize()), subtitlePaint);
    }

    @SuppressWarnings("WeakerAccess")
    protected void drawRoundRect(Canvas canvas) {
        canvas.drawRoundRect(backgroundRectF, getBackgroundRadius(), getBackgroundRadius(), backgroundPaint);
    }

    abstract Bitmap getEditModeBitmap();

    abstract String getDefaultSubtitleText();

    abstract float getInternalPadding();

    abstract int getBackgroundRadius();

    String getSubtitleText() {
        return subtitleText;
    }

    /**
     * Fits the text into the measured width minus the inner padding. E.g. width 300 and padding 40
     * give 260: text measuring 320 loses characters from the end until its prefix measures at most
     * 260, then it is trimmed and "..." is added. Null leaves the current text unchanged, and a
     * width of 0 (not yet measured) keeps the text whole.
     */
    final void setSubtitleText(String subtitleText) {
        if (null == subtitleText) {
            return;
        }

        final float maxTextWidth = Math.max(0, getMeasuredWidth() - getInternalPadding());

        if (subtitlePaint.measureText(subtitleText) < maxTextWidth || maxTextWidth == 0) {
            this.subtitleText = subtitleText;
        } else if (subtitleText.trim().length() > 0 && maxTextWidth > 0) {
            int length = subtitleText.length();

            // shorten the text until it fits the available width
            while (subtitlePaint.measureText(subtitleText.substring(0, length)) > maxTextWidth) {
                --length;
            }

            this.subtitleText = subtitleText.substring(0, length).trim().concat("...");
        } else {
            // Reached only for whitespace-only text that is too wide, which is cleared.
            this.subtitleText = "";
        }

        // Layout is requested because a subclass may size itself by whether a subtitle is present.
        requestLayout();
        invalidate();
    }

    final void setImageBitmap(Bitmap bitmap) {
        imageBitmap = bitmap;
        invalidate();
        requestLayout();
    }
}
