/*
 * Picasso transformation that crops a bitmap to its centred square and draws that square as an
 * anti-aliased circle on a new ARGB_8888 bitmap.
 */
package com.dranotix.android.shared.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

public class CircleImageTransformation implements Transformation {

    /**
     * Returned by key() so Picasso can tell cached results of this transformation apart from
     * others.
     */
    private static final String KEY = "circleImageTransformation";

    @Override
    public Bitmap transform(Bitmap source) {
        // The square's side is the shorter edge. For a 300x200 source, dim is 200, x is 50 and y
        // is 0, and translating the shader by -50 shows the middle 200 columns.
        int dim = Math.min(source.getWidth(), source.getHeight());
        int x = (source.getWidth() - dim) / 2;
        int y = (source.getHeight() - dim) / 2;

        BitmapShader shader =
                new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        matrix.setTranslate(-x, -y);
        shader.setLocalMatrix(matrix);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);

        Bitmap output = Bitmap.createBitmap(dim, dim, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        canvas.drawOval(new RectF(0, 0, dim, dim), paint);

        // Picasso expects the input to be recycled when a different bitmap is returned; source
        // must not be used after this.
        source.recycle();

        return output;

    }
    @Override
    public String key() {
        return KEY;
    }

}
