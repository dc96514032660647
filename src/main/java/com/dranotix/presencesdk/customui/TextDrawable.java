package com.dranotix.presencesdk.customui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

/**
 * A drawable that draws a line of text; its size is the text's size.
 */
public class TextDrawable extends Drawable {
    private final Context mContext;
    private final TextPaint mPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private CharSequence mText = "";
    private Layout.Alignment mAlignment = Layout.Alignment.ALIGN_NORMAL;
    private StaticLayout mLayout;

    public TextDrawable(Context context) {
        mContext = context;
        mPaint.density = context.getResources().getDisplayMetrics().density;
    }

    public void setText(CharSequence text) {
        mText = text == null ? "" : text;
        measure();
    }

    public void setTextColor(int color) {
        mPaint.setColor(color);
        invalidateSelf();
    }

    public void setTextSize(int unit, float size) {
        mPaint.setTextSize(TypedValue.applyDimension(unit, size, mContext.getResources().getDisplayMetrics()));
        measure();
    }

    public void setTextAlign(Layout.Alignment alignment) {
        mAlignment = alignment;
        measure();
    }

    private void measure() {
        int width = (int) Math.ceil(Layout.getDesiredWidth(mText, mPaint));
        mLayout = StaticLayout.Builder.obtain(mText, 0, mText.length(), mPaint, Math.max(width, 0))
                .setAlignment(mAlignment).setIncludePad(false).build();
        invalidateSelf();
    }

    @Override
    public int getIntrinsicWidth() {
        return mLayout == null ? -1 : mLayout.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return mLayout == null ? -1 : mLayout.getHeight();
    }

    @Override
    public void draw(Canvas canvas) {
        if (mLayout == null) {
            return;
        }
        int save = canvas.save();
        canvas.translate(getBounds().left, getBounds().top);
        mLayout.draw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
