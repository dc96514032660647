/*
 * Displays a ticket's entry code by keeping three centred children (PDF417 image, QR image, error
 * text) in one frame, and show() leaves exactly one of them visible. A single-string token is
 * parsed as a RotatingToken. If parsing fails, the string itself is drawn once as PDF417;
 * otherwise the rotation runnable redraws it every second from SecureEntryClock's corrected time
 * while the view is attached. Every setter that replaces the content calls stopRotation first, so
 * a pending tick never overwrites a newer code or an error. encode is the one path from text to
 * bitmap, and a failed encode leaves the current display as it is.
 */
package com.dranotix.presence;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dranotix.presence.time.SecureEntryClock;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.pdf417.PDF417Writer;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Collections;
import java.util.Map;

/**
 * Shows a ticket's entry code: a PDF417 barcode for a token (rotating when it is a
 * {@link RotatingToken}, with the time of {@link SecureEntryClock}, once that clock has synced),
 * or a QR code for the two-token form, or an error.
 */
public class SecureEntryView extends FrameLayout implements EntryView {

    /**
     * Polling period of the rotation runnable. A tick that yields the same value as the last one
     * costs no re-encoding, because showPdf417 compares it against renderedValue.
     */
    private static final long ROTATION_CHECK_MILLIS = 1000L;

    private final Pdf417View pdf417View;
    private final QrCodeView qrCodeView;
    private final TextView errorView;

    /**
     * Non-null exactly while a rotating token is active; both the rotation runnable and
     * onAttachedToWindow key off it.
     */
    private RotatingToken rotatingToken;
    /**
     * Text of the PDF417 currently on screen. It is set only after a successful encode, so a value
     * that failed to encode is tried again on the next tick.
     */
    private String renderedValue;
    /**
     * Limits the not-shown analytics event to one per token while the clock stays unsynced;
     * stopRotation clears it so the next token can report again.
     */
    private boolean notShownReported;

    /**
     * Reposts itself after every run, synced or not, so it keeps polling until the clock syncs. It
     * stops only through removeCallbacks in stopRotation or onDetachedFromWindow, or when
     * rotatingToken is null, the one branch that does not repost.
     */
    private final Runnable rotation = new Runnable() {
        @Override
        public void run() {
            if (rotatingToken == null) {
                return;
            }
            SecureEntryClock clock = SecureEntryClock.getInstance(getContext());
            if (clock.hasSyncedTime()) {
                showPdf417(rotatingToken.valueAt(clock.currentTimeMillis()));
            } else if (!notShownReported) {
                // Without a synced time the rotating code stays hidden until a sync succeeds.
                notShownReported = true;
                AnalyticsHelper.sendAnalyticEvent(getContext(), AnalyticsHelper.EVENT_SECUREVIEW_NOT_SHOWN);
            }
            postDelayed(this, ROTATION_CHECK_MILLIS);
        }
    };

    public SecureEntryView(Context context) {
        this(context, null);
    }

    public SecureEntryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All children start hidden, so the frame stays blank until a token or error arrives. The QR
     * child's height is fixed to the minimum-width dimension while its width wraps.
     */
    public SecureEntryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        pdf417View = new Pdf417View(context);
        qrCodeView = new QrCodeView(context);
        errorView = new TextView(context);
        errorView.setGravity(Gravity.CENTER);
        errorView.setTextColor(getResources().getColor(R.color.se_sdk_text_color));
        addView(pdf417View, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(qrCodeView, new LayoutParams(LayoutParams.WRAP_CONTENT, getResources().getDimensionPixelSize(R.dimen.se_sdk_qr_code_min_width), Gravity.CENTER));
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        pdf417View.setVisibility(GONE);
        qrCodeView.setVisibility(GONE);
        errorView.setVisibility(GONE);
    }

    @Override
    public void setToken(String barcode) {
        // Clears any earlier rotation before parsing, so a queued tick from an older rotating
        // token cannot replace the new code.
        stopRotation();
        if (TextUtils.isEmpty(barcode)) {
            return;
        }
        rotatingToken = RotatingToken.parse(barcode);
        if (rotatingToken == null) {
            showPdf417(barcode);
        } else if (isAttachedToWindow()) {
            // When the view is detached, onAttachedToWindow starts the first tick instead.
            rotation.run();
        }
    }

    @Override
    public void setToken(String qr, String atr) {
        // The QR path has no rotation: the code is encoded once and shown. An empty qr or a failed
        // encode returns without changing the visible child.
        stopRotation();
        if (TextUtils.isEmpty(qr)) {
            return;
        }
        Bitmap bitmap = encode(qr, BarcodeFormat.QR_CODE);
        if (bitmap == null) {
            return;
        }
        qrCodeView.setImageBitmap(bitmap);
        show(qrCodeView);
    }

    /**
     * @deprecated the entry colours come from the resources; this has no effect
     */
    @Deprecated
    @Override
    public void setBrandingColor(int color) {
    }

    /**
     * @deprecated subtitles are set with {@link #setPdf417Subtitle} and {@link #setQrCodeSubtitle}
     */
    @Deprecated
    @Override
    public void enableBrandedSubtitle(boolean enable) {
    }

    @Override
    public void setQrCodeSubtitle(String athLink) {
        qrCodeView.setSubtitleText(athLink);
    }

    @Override
    public void setPdf417Subtitle(String title) {
        pdf417View.setSubtitleText(title);
    }

    @Override
    public void showError(String error, Bitmap infoGlyph) {
        // Rotation must stop first, or the next tick would call showPdf417 and hide the error
        // again. A null glyph removes any earlier top drawable.
        stopRotation();
        errorView.setCompoundDrawablesWithIntrinsicBounds(null,
                infoGlyph == null ? null : new BitmapDrawable(getResources(), infoGlyph), null, null);
        setErrorText(error);
    }

    @Override
    public void disableAnimation() {
        qrCodeView.disableAnimation();
        pdf417View.enableAnimation(false);
    }

    @Override
    public void enableAnimation() {
        qrCodeView.enableAnimation();
        pdf417View.enableAnimation(true);
    }

    @Override
    public void setErrorText(String error) {
        errorView.setText(error);
        show(errorView);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs a tick at once on reattach rather than waiting a full period, resuming the token
        // kept through the detach.
        if (rotatingToken != null) {
            rotation.run();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only the callback is removed; rotatingToken is kept so that reattaching resumes the same
        // code.
        removeCallbacks(rotation);
        super.onDetachedFromWindow();
    }

    private void stopRotation() {
        removeCallbacks(rotation);
        rotatingToken = null;
        renderedValue = null;
        notShownReported = false;
    }

    private void showPdf417(String value) {
        // If the value is the same as the one on screen, there is no encode and no visibility
        // change.
        if (value.equals(renderedValue)) {
            return;
        }
        Bitmap bitmap = encode(value, BarcodeFormat.PDF_417);
        if (bitmap == null) {
            return;
        }
        renderedValue = value;
        pdf417View.setImageBitmap(bitmap);
        show(pdf417View);
    }

    /**
     * Selects by identity; passing any other view hides all three.
     */
    private void show(android.view.View view) {
        pdf417View.setVisibility(view == pdf417View ? VISIBLE : GONE);
        qrCodeView.setVisibility(view == qrCodeView ? VISIBLE : GONE);
        errorView.setVisibility(view == errorView ? VISIBLE : GONE);
    }

    /**
     * @return the code as a bitmap with one pixel per module, or null if it cannot be encoded
     */
    private static Bitmap encode(String value, BarcodeFormat format) {
        try {
            // Margin 0 drops the quiet zone, and the zero width and height request the writer's
            // smallest matrix.
            Map<EncodeHintType, Object> hints = Collections.<EncodeHintType, Object>singletonMap(EncodeHintType.MARGIN, 0);
            BitMatrix matrix = format == BarcodeFormat.QR_CODE
                    ? new QRCodeWriter().encode(value, format, 0, 0, hints)
                    : new PDF417Writer().encode(value, format, 0, 0, hints);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Row-major fill: with width 3, module (x=1, y=2) lands at index 2*3+1 = 7.
                    // Set modules are black and the rest are white.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (WriterException | IllegalArgumentException e) {
            // Input that is too long or otherwise cannot be encoded ends here; both callers check
            // for null and return.
            return null;
        }
    }
}
