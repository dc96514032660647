/*
 * Checks the two display modes of the entry view and the format of the rotating token. A numeric
 * token is laid out 720 px wide and drawn into a bitmap, and sampled pixels prove the PDF417 child
 * draws dark bars on a light background. A two-argument token then switches the view to its second
 * child. The token test Base64-encodes a JSON payload, reads values at chosen milliseconds, and
 * checks that they change only at period boundaries.
 */
package com.dranotix.presence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.Base64;
import android.view.View;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode makes the canvas really rasterize, so the sampled pixels reflect what the
 * view drew.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SecureEntryViewTest {

    @Test
    public void barcodeTokenIsLaidOutAndDrawnAsPdf417() {
        SecureEntryView view = new SecureEntryView(RuntimeEnvironment.getApplication());
        view.setPdf417Subtitle("Screenshots won't get you in");
        view.setToken("123456789012");
        // Width is fixed at 720 px while height may be anything up to 1280 px, so the view picks
        // its own height from the barcode's shape.
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        View pdf417 = view.getChildAt(0);
        assertTrue(pdf417 instanceof Pdf417View);
        assertEquals(View.VISIBLE, pdf417.getVisibility());
        assertEquals(View.GONE, view.getChildAt(1).getVisibility());
        assertEquals(720, pdf417.getWidth());
        // wider than tall, with room for the subtitle below the bars
        assertTrue(pdf417.getHeight() > 0 && pdf417.getHeight() < 720);

        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int black = 0;
        int white = 0;
        for (int x = 0; x < bitmap.getWidth(); x += 2) {
            // Every second pixel along a row one third of the way down the bars gives 360 samples.
            // A red value under 60 counts as dark and one over 200 as light. Grey edge pixels
            // count as neither.
            int pixel = bitmap.getPixel(x, pdf417.getTop() + pdf417.getHeight() / 3);
            if (Color.red(pixel) < 60) black++;
            if (Color.red(pixel) > 200) white++;
        }
        assertTrue("bars drawn: " + black, black > 20);
        assertTrue("white background: " + white, white > 20);

        // Called with a second argument, here empty, the view hides the PDF417 child and shows the
        // other one.
        view.setToken("qr-value", "");
        assertEquals(View.GONE, pdf417.getVisibility());
        assertEquals(View.VISIBLE, view.getChildAt(1).getVisibility());
    }

    @Test
    public void rotatingTokenChangesEveryPeriod() {
        String json = "{\"barcode\":\"ABC123\",\"key\":\"3132333435363738393031323334353637383930\",\"period\":15}";
        // The input is JSON with a barcode, a hex key and a period, Base64-encoded without line
        // breaks.
        RotatingToken token = RotatingToken.parse(Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        // 1_000_000 ms is 1000 s, and flooring that to the 15 s period gives 990, the last field.
        // So every time from 990_000 to 1_004_999 ms shares one value, and 1_005_000 starts the
        // next.
        assertEquals("ABC123::024418::990", token.valueAt(1_000_000L));
        assertEquals(token.valueAt(990_000L), token.valueAt(1_004_999L));
        assertNotEquals(token.valueAt(1_004_999L), token.valueAt(1_005_000L));
        // a plain barcode is no rotating token
        assertNull(RotatingToken.parse("123456789012"));
    }
}
