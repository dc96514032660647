/*
 * Shows a dialog holding a calendar that allows picking from the current moment up to two years
 * ahead, and a Done button that reports the chosen date. The whole view is built in code in
 * onCreateView as a vertical LinearLayout with the CalendarView above the button. To receive the
 * date, a caller registers a CalendarFragmentDialogListener through setListener before Done is
 * pressed. With no listener set, Done only dismisses the dialog.
 */
package com.dranotix.mobile.library.redesign.navigation;

import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.LinearLayout;

public class CalendarDialogFragment extends DialogFragment {
    private CalendarFragmentDialogListener listener;

    public void setListener(CalendarFragmentDialogListener listener) {
        this.listener = listener;
    }

    private CalendarView calenderView;
    private Button button;

    /**
     * Receives the calendar's date in milliseconds since the epoch, as returned by
     * CalendarView.getDate.
     */
    public interface CalendarFragmentDialogListener {
        public void onDateSelected(long selectedDate);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The initial date and the minimum are both the current moment. Adding 2 to year and
        // converting again gives the maximum, so from year N the same day and time in year N+2 is
        // the last one allowed.
        Time t = new Time();
        t.setToNow();
        long millis = t.toMillis(true);
        long selectedDate = millis;
        long min = millis;
        t.year = t.year+2;
        long maxDate = t.toMillis(true);

        LinearLayout linearLayout = new LinearLayout(getActivity());
        LinearLayout.LayoutParams layoutParams = new
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        calenderView = createCalendarView(getActivity(), selectedDate, min, maxDate);
        button = createButton(getActivity());
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The null check lets the dialog work without a listener. getDate gives the day
                // the user tapped, or the initial date if the calendar was not touched.
                if(listener!=null) listener.onDateSelected(calenderView.getDate());
                getDialog().dismiss();
            }
        });

        linearLayout.addView(calenderView);
        linearLayout.addView(button);
        getDialog().setTitle("Calendar");
        return linearLayout;
    }

    private CalendarView createCalendarView(Context context, long now, long min, long maxDate) {
        CalendarView cv = new CalendarView(getActivity());
        // A weight of 1 lets the calendar take whatever space the wrap-content button leaves. The
        // 1000-pixel minimums ask for a large calendar area.
        cv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        cv.setMinimumHeight(1000);
        cv.setMinimumWidth(1000);
        cv.setHorizontalScrollBarEnabled(true);
        cv.setShowWeekNumber(false);
        cv.setVerticalScrollBarEnabled(true);
        // Because now equals min here, the calendar opens on the earliest selectable day.
        cv.setMinDate(min);
        cv.setDate(now);
        cv.setMaxDate(maxDate);

        return cv;
    }


    private Button createButton(Context context) {
        Button b = new Button(context);
        b.setPadding(10, 10, 10, 10);
        b.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        b.setText("Done");

        return b;
    }
}
