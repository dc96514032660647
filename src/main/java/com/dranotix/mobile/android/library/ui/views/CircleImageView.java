/*
 * Image view drawn as an oval that fills its bounds. From Lollipop on, an outline provider gives
 * the view an oval outline and outline clipping crops it. On older releases onDraw clips the
 * canvas to an oval path before the image is drawn. The path and its rectangle exist only while
 * the view is attached, and in edit mode neither route is set up, so the preview shows the plain
 * image.
 */
package com.dranotix.mobile.android.library.ui.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

public class CircleImageView extends ImageView {

    private RectF ovalRect;
    private Path path;

    public CircleImageView(Context context) {
        super(context);
        init();
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleImageView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CircleImageView(Context context, AttributeSet attrs,
            int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        if (isInEditMode()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The provider reads the view size each time the outline is requested, so no path is
            // needed on these releases.
            setOutlineProvider(new CircleOutlineProvider());
            setClipToOutline(true);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isInEditMode()) {
            return;
        }
        // A fresh, empty path on each attach; calculateClip fills it on the next pre-Lollipop
        // draw.
        ovalRect = new RectF();
        path = new Path();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (isInEditMode()) {
            return;
        }
        // With both objects dropped on detach, onDraw skips clipping until the view is attached
        // again.
        if (path != null) {
            path.reset();
            path = null;
        }
        ovalRect = null;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    protected void onDraw(Canvas canvas) {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            calculateClip();
            // path is null before attach or in edit mode, and the image is then drawn unclipped.
            if (canvas != null && path != null) {
                canvas.clipPath(path);
            }
        }
        super.onDraw(canvas);
    }

    private void calculateClip() {
        // The oval is built only while the path is empty, so it is made once per attach from the
        // size at that first draw; a 100 by 60 view gets an oval 100 wide and 60 high.
        if (path != null && path.isEmpty()) {
            ovalRect.set(0, 0, getWidth(), getHeight());
            path.reset();
            path.addOval(ovalRect, Path.Direction.CW);
        }
    }

    private static class CircleOutlineProvider extends ViewOutlineProvider {
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void getOutline(View view, Outline outline) {
            // Oval covering the whole view, so a square view gets a circle.
            outline.setOval(0, 0, view.getWidth(), view.getHeight());
        }
    }
}
