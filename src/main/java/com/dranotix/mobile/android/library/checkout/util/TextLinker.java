package com.dranotix.mobile.android.library.checkout.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Use this class to create {@link android.text.Spannable}s with segments that have a URL target.
 */
public class TextLinker {
    private TextLinker() {
    }

    /**
     * Links a given list of segments in some given text with the corresponding URL targets.
     *
     * @param textView The {@link TextView} which will contain the linked text.
     * @param fullText The complete text. Must be a superset of the {@code linkedSegments}.
     * @param linkedSegmentsToUrlTargets The segments of the full text which will be linked. Please make sure
     *                                   the segments are substrings of the {@code fullText}.
     */
    public static final void setLinkedText(TextView textView, String fullText, Map<String, String> linkedSegmentsToUrlTargets, OnLinkedTextClickListener listener) {
        // A null view or empty text leaves the view exactly as it was. It is not cleared.
        if (textView == null) {
            return;
        }

        if (TextUtils.isEmpty(fullText)) {
            return;
        }

        // With no segments to link, the plain text is set and the movement method is left
        // unchanged.
        if (linkedSegmentsToUrlTargets == null || linkedSegmentsToUrlTargets.isEmpty()) {
            textView.setText(fullText);
            return;
        }

        // Each key is looked up in fullText. Keys that never occur just get an empty list, and
        // nothing is linked for them.
        Map<String, List<SpanRange>> linkedSegmentToInstances = createSpanRangesOfTextSegments(fullText, linkedSegmentsToUrlTargets.keySet());
        SpannableStringBuilder spannableStringWithLinks = createLinkedText(fullText, linkedSegmentsToUrlTargets, linkedSegmentToInstances, listener);
        setLinkedText(textView, spannableStringWithLinks);
    }

    /**
     * Finds all instances of the {@code linkedSegments} in the {@code fullText} and creates a {@link Map} of each segment in the
     * {@code linkedSegments} with the {@link SpanRange}s where this segment occurs in the {@code fullText}.
     *
     * @param fullText The complete text
     * @param linkedSegments The segments of the full text which will be linked. Please make sure the segments are substrings of the {@code fullText}.
     */
    private static final Map<String, List<SpanRange>> createSpanRangesOfTextSegments(String fullText, Collection<String> linkedSegments) {
        Map<String, List<SpanRange>> linkedSegmentToInstances = new HashMap<>();
        if (TextUtils.isEmpty(fullText) || linkedSegments == null || linkedSegments.isEmpty()) {
            return linkedSegmentToInstances;
        }

        // An empty segment would make indexOf keep returning the same index, and the loop would
        // never end. Segments must be non-empty.
        for (String linkedText : linkedSegments) {
            int startIndexOfText = 0;
            List<SpanRange> spanRangesForCurrentText = new LinkedList<>();
            linkedSegmentToInstances.put(linkedText, spanRangesForCurrentText);
            while (startIndexOfText != -1) {
                // The search resumes at the end of the last match, so matches of one segment never
                // overlap. For example, "aa" in "aaaa" matches at 0..2 and 2..4.
                startIndexOfText = fullText.indexOf(linkedText, startIndexOfText);
                if (startIndexOfText != -1) {
                    int endIndexOfText = startIndexOfText + linkedText.length();
                    spanRangesForCurrentText.add(new SpanRange(startIndexOfText, endIndexOfText));
                    startIndexOfText = endIndexOfText;
                }
            }
        }

        return linkedSegmentToInstances;
    }

    private static final SpannableStringBuilder createLinkedText(String fullText, Map<String, String> linkedSegmentsToUrlTargets, Map<String, List<SpanRange>> linkedSegmentToInstances, OnLinkedTextClickListener listener) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder(fullText);

        // Different segments may produce overlapping spans, and then both spans sit on those
        // characters. The map's iteration order is not defined.
        for (String linkedText : linkedSegmentToInstances.keySet()) {
            String urlTarget = linkedSegmentsToUrlTargets.get(linkedText);
            for (SpanRange range : linkedSegmentToInstances.get(linkedText)) {
                // Each occurrence gets its own span instance. A single span object can only be
                // attached to one range at a time.
                ClickableSpan clickableSpan = new NonUnderlinedClickableSpan(linkedText, urlTarget, listener);
                // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the range out of the
                // link.
                spannableString.setSpan(clickableSpan, range.getStart(), range.getEnd(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return spannableString;
    }

    private static final void setLinkedText(TextView textView, CharSequence text) {
        // LinkMovementMethod is required for ClickableSpan.onClick to fire on taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(text);
    }

    public interface OnLinkedTextClickListener {
        void onLinkedTextClick(String linkedText, String target);
    }

    /**
     * Link span drawn without an underline. Clicks report the segment text and its target to the
     * listener.
     */
    private static class NonUnderlinedClickableSpan extends ClickableSpan {

        private final String text;
        private final String url;
        /**
         * The listener is held weakly so the text in the view does not keep it alive. Once it has
         * been collected, clicks do nothing.
         */
        private final WeakReference<OnLinkedTextClickListener> listener;

        NonUnderlinedClickableSpan(String text, String url, OnLinkedTextClickListener listener) {
            this.text = text;
            this.url = url;
            this.listener = new WeakReference<>(listener);
        }

        @Override
        public final void onClick(View textView) {
            // get() is called twice, and the listener could be collected between the two calls.
            if (listener.get() != null) {
                listener.get().onLinkedTextClick(text, url);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }

    private static final class SpanRange {
        private final int start;
        private final int end;

        /**
         * The two bounds are stored in ascending order whatever order they are passed in. Equal
         * bounds give an empty range.
         */
        public SpanRange(int startOfSpan, int endOfSpan) {
            if (startOfSpan < endOfSpan) {
                this.start = startOfSpan;
                this.end = endOfSpan;
            } else {
                this.start = endOfSpan;
                this.end = startOfSpan;
            }

        }

        public int getStart() {
            return start;
        }

        public int getEnd() {
            return end;
        }
    }

}
