/*
 * Clips the drawn image to a rounded rectangle whose corner radius comes from a dimension
 * resource. The clip path is rebuilt on every size change and applied before the superclass draws.
 * Before the first layout there is no path, so the image draws unclipped.
 */
package com.dranotix.mobile.android.library.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dranotix.mobile.android.library.R;

public class RoundedImageView extends ImageView {
    private Path path;
    private RectF rectF;
    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        if(path != null && !path.isEmpty()) {
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        setClipPath();
    }

    /**
     * The path covers the full view bounds, and the same radius is used for both x and y.
     */
    private void setClipPath() {
        float padding = getContext().getResources().getDimension(R.dimen.adu_padding_8px);
        path = new Path();
        rectF = new RectF(0, 0, getWidth(), getHeight());
        path.addRoundRect(rectF, padding, padding, Path.Direction.CW);
    }
}
