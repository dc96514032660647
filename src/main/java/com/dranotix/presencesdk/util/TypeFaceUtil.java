/*
 * Walks the list, skipping null entries and views that aren't TextViews (Buttons and EditTexts
 * pass, being TextViews), and swaps each text view's typeface for one of two SDK fonts.
 */
package com.dranotix.presencesdk.util;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.dranotix.presencesdk.R;

import java.util.List;

/**
 * Sets the SDK's font on text views: the semibold face where the text is bold, else the regular
 * face.
 */
public final class TypeFaceUtil {
    private TypeFaceUtil() {
    }

    public static void setTypeFace(List<View> views) {
        if (views == null) {
            return;
        }
        for (View view : views) {
            if (!(view instanceof TextView)) {
                continue;
            }
            TextView textView = (TextView) view;
            Typeface current = textView.getTypeface();
            // A view without a typeface counts as not bold.
            boolean bold = current != null && current.isBold();
            Typeface font = ResourcesCompat.getFont(textView.getContext(),
                    bold ? R.font.presence_sdk_averta_semibold : R.font.presence_sdk_averta_regular);
            // When the font can't be loaded the view keeps its current typeface.
            if (font != null) {
                textView.setTypeface(font);
            }
        }
    }
}
