/*
 * Draws its image clipped to a rounded rectangle that covers the whole view. The corner radius
 * comes from the roundedBorderRadius styled attribute when the view is built. onSizeChanged
 * rebuilds the clip path for the new size, and onDraw applies it before the normal image drawing;
 * loadImage hands a URL to Picasso to fill this view.
 */
package com.dranotix.mobile.fansell.ui.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.squareup.picasso.Picasso
import com.dranotix.mobile.fansell.R

class RoundedImageView : AppCompatImageView {
    /**
     * Corner radius in pixels, used for both axes; getDimension below replaces it with 0 when the
     * attribute is absent, which gives square corners.
     */
    private var radius : Float = 2f
    private lateinit var path : Path
    private lateinit var rectF : RectF

    constructor(context: Context) : super(context) {
        setUpRadius(context, null)
    }
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        setUpRadius(context, attrs);
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        setUpRadius(context, attrs)
    }

    override fun onDraw(canvas: Canvas) {
        // Clipping before super.onDraw keeps the image pixels inside the rounded shape.
        if(!path.isEmpty) {
            canvas.clipPath(path)
        }
        super.onDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        setClipPath()
    }

    private fun setUpRadius(context: Context?, attrs: AttributeSet?) {
        val array = context?.theme?.obtainStyledAttributes(attrs, R.styleable.roundedImageView, 0, 0)
        // Keep the default radius when no styled attributes are available
        if (array != null) {
            radius = array.getDimension(R.styleable.roundedImageView_roundedBorderRadius, 0F)
        }
    }

    private fun setClipPath() {
        path = Path()
        // Example: a 100 by 60 view with radius 8 clips to the rectangle from (0,0) to (100,60)
        // with 8-pixel corner arcs.
        rectF = RectF(0f, 0f, width.toFloat(), height.toFloat())
        path.addRoundRect(rectF, radius, radius, Path.Direction.CW)
    }

    fun loadImage(url: String?) {
        // A null or empty URL leaves the current drawable as it is.
        if (!url.isNullOrEmpty()) {
            Picasso.get().load(url).into(this)
        }
    }
}
