/*
 * Shows a vertical stack of text lines one at a time, moving down one line every five seconds and
 * jumping back to the top after the last line. Lines go into an inner container, and
 * startAnimation schedules a repeating task on a handler. Each step animates scrollY to the line
 * index times a fixed line height. reset clears the lines, counters and pending callbacks, and it
 * also runs on detach. Manual scrolling is blocked by consuming every touch.
 */
package com.dranotix.mobile.android.library.ui.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dranotix.mobile.android.library.R;

public class ScrollingTextView extends ScrollView {

    private static final long SCROLL_DELAY = 5000;
    private static final long SCROLL_DURATION = 1000;

    private LinearLayout container;
    private int numberOfLines;
    private int currentLineIndex;
    private int lineHeight;
    /**
     * Created at construction, so it posts to the looper of the thread that built the view.
     */
    private Handler handler = new Handler();

    public ScrollingTextView(Context context) {
        super(context);
        init();
    }

    public ScrollingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScrollingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ScrollingTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Scroll positions are index times lineHeight, so each inflated line is expected to be exactly
     * that tall.
     */
    public void addLine(String text) {
        TextView textView = (TextView) View.inflate(getContext(), R.layout.scrolling_textview_line, null);
        textView.setText(text);
        container.addView(textView);
        numberOfLines++;
    }

    /**
     * Each call posts its own task that reposts itself; only reset or detach removes them. With
     * one line, numberOfLines - 1 is 0, so every step scrolls to the top and the view stays put.
     */
    public void startAnimation() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (currentLineIndex < numberOfLines - 1) {
                    scrollDownOneLine();
                } else {
                    scrollToTop();
                }
                handler.postDelayed(this, SCROLL_DELAY);
            }
        }, SCROLL_DELAY);
    }

    /**
     * numberOfLines and currentLineIndex are cleared here, so lines added after a reset are
     * counted from zero.
     */
    public void reset() {
        container.removeAllViews();
        handler.removeCallbacksAndMessages(null);
        numberOfLines = 0;
        currentLineIndex = 0;
    }

    private void init() {
        container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.VERTICAL);
        container.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        container.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(container);
        lineHeight = getResources().getDimensionPixelSize(R.dimen.scrolling_text_view_line_height);

        // swallow touches so the user cannot scroll manually
        setOnTouchListener((v, event) -> true);
    }

    /**
     * Pre-increment advances the index before scrolling, so index 0 becomes 1 and scrollY animates
     * to one lineHeight.
     */
    private void scrollDownOneLine() {
        scrollToLine(++currentLineIndex);
    }

    private void scrollToTop() {
        scrollToLine(0);
        currentLineIndex = 0;
    }

    /**
     * ObjectAnimator drives setScrollY through the "scrollY" property name.
     */
    private void scrollToLine(int newIndex) {
        ObjectAnimator animator = ObjectAnimator.ofInt(this, "scrollY", newIndex * lineHeight);
        animator.setDuration(SCROLL_DURATION);
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        reset();
    }

}
