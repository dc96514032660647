/*
 * Compound view with left and right chevron buttons and an "X of Y" label that drives a ViewPager.
 * setViewPager must be called before any interaction. It stores the pager, registers both the
 * internal and the caller's page listeners, reads the page count once and selects the starting
 * page. Chevron clicks change mPosition and move the pager through pageChanged. The pager's
 * onPageSelected callback then refreshes the label and buttons, so swipes and clicks end in the
 * same state.
 */
package com.dranotix.presencesdk.customui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dranotix.presencesdk.R;

public class TmxPageNavigationView extends ConstraintLayout implements View.OnClickListener {
    private ImageButton leftChevronButton;
    private ImageButton rightChevronButton;
    /**
     * Read once from the adapter in setViewPager; a later change in the adapter's count is not
     * picked up here.
     */
    private int totalPages;
    private TextView xOfYTextView;
    private ViewPager viewPager;
    /**
     * Current page index, written by click handling, pageChanged and the pager listener alike.
     */
    private int mPosition;

    /**
     * Keeps mPosition, the label and the button states in step with the pager, whether the page
     * changed by swipe or by setCurrentItem.
     */
    private final ViewPager.SimpleOnPageChangeListener simpleOnPageChangeListener =
            new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    mPosition = position;
                    updateText(position);
                    enableButtons(position);
                }
            };

    public TmxPageNavigationView(Context context) {
        this(context, null);
    }

    public TmxPageNavigationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TmxPageNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.presence_sdk_page_navigation, this, true);
        leftChevronButton = findViewById(R.id.left_chevron_btn);
        rightChevronButton = findViewById(R.id.right_chevron_btn);
        xOfYTextView = findViewById(R.id.xOfyText);
    }

    @Override
    public void onClick(View v) {
        // Clicks only arrive from buttons that enableButtons has given this listener. The left
        // button is detached at position 0 and the right one on the last page, so a click cannot
        // step outside the page range.
        if (v.getId() == R.id.left_chevron_btn) {
            mPosition--;
        } else if (v.getId() == R.id.right_chevron_btn) {
            mPosition++;
        }

        pageChanged(mPosition);
    }

    /**
     * If the pager has no adapter, totalPages keeps its previous value, 0 on first use. The label
     * is set directly because ViewPager does not fire onPageSelected when setCurrentItem targets
     * the page already shown.
     */
    public void setViewPager(ViewPager viewPager, int currentPosition,
                             ViewPager.SimpleOnPageChangeListener pageChangeListener) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(simpleOnPageChangeListener);
        viewPager.addOnPageChangeListener(pageChangeListener);
        rightChevronButton.setOnClickListener(this);

        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter != null) {
            totalPages = adapter.getCount();
        }
        updateText(currentPosition);
        pageChanged(currentPosition);
    }

    private void pageChanged(int position) {
        mPosition = position;
        viewPager.setCurrentItem(position);
        enableButtons(position);
    }

    /**
     * The label uses a 1-based page number, so position 0 of 5 pages formats the resource with 1
     * and 5. The text is also announced for accessibility on every change.
     */
    private void updateText(int position) {
        String text = getResources().getString(R.string.presence_sdk_ticket_number, position + 1,
                totalPages);
        xOfYTextView.setText(text);

        xOfYTextView.announceForAccessibility(text);
    }

    /**
     * The right button is tested with equality against the last index. With a single page and
     * position 0, both buttons end up disabled.
     */
    private void enableButtons(int position) {
        if (position <= 0) {
            leftChevronButton.setEnabled(false);
            leftChevronButton.setOnClickListener(null);
        } else {
            leftChevronButton.setEnabled(true);
            leftChevronButton.setOnClickListener(this);
        }

        if (position == (totalPages - 1)) {
            rightChevronButton.setEnabled(false);
            rightChevronButton.setOnClickListener(null);
        } else {
            rightChevronButton.setEnabled(true);
            rightChevronButton.setOnClickListener(this);
        }
    }
}
