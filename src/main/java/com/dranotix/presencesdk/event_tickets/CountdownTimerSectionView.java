/*
 * Shows one labelled segment of a countdown, such as hours, as a zero-padded number with its
 * localised unit name. It can be built in code or from XML attributes. Both paths go through init,
 * after which setValue updates only the number.
 */
package com.dranotix.presencesdk.event_tickets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dranotix.presencesdk.R;

public class CountdownTimerSectionView extends LinearLayout {

    public enum TimerSectionType {
        DAY(R.string.presence_sdk_countdown_timer_section_view_type_day),
        HOUR(R.string.presence_sdk_countdown_timer_section_view_type_hour),
        MIN(R.string.presence_sdk_countdown_timer_section_view_type_min),
        SEC(R.string.presence_sdk_countdown_timer_section_view_type_sec),
        MILLIS(R.string.presence_sdk_countdown_timer_section_view_type_millis);

        /**
         * String resource id of the unit label, resolved against the given context so the label
         * follows the device locale.
         */
        private int mResourceId;

        TimerSectionType(int id) {
            this.mResourceId = id;
        }

        public String toLocalisedString(Context context) {
            return context.getString(mResourceId);
        }
    }

    private TextView mSectionValue;
    private int mWidth;

    public CountdownTimerSectionView(@NonNull final Context context, final long value, final TimerSectionType sectionType, final int width) {
        super(context);
        init(value, sectionType, width);
    }

    public CountdownTimerSectionView(@NonNull final Context context, final AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PresenceSdkCountdownTimerSectionView, 0, 0);
        long value;
        int width;
        TimerSectionType sectionType;
        try {
            value = typedArray.getInt(R.styleable.PresenceSdkCountdownTimerSectionView_value, 0);
            // From XML, width defaults to 2 digits, and the type attribute is an ordinal into
            // TimerSectionType.values(), so 0 is DAY and 4 is MILLIS.
            width = typedArray.getInt(R.styleable.PresenceSdkCountdownTimerSectionView_width, 2);
            int sectionTypeInt = typedArray.getInt(R.styleable.PresenceSdkCountdownTimerSectionView_type, 0);
            sectionType = TimerSectionType.values()[sectionTypeInt];
        } finally {
            typedArray.recycle();
        }
        init(value, sectionType, width);
    }

    private void init(final long value, final TimerSectionType sectionType, final int width) {
        View view = inflate(getContext(), R.layout.presence_sdk_view_countdown_timer_section, this);
        mSectionValue = view.findViewById(R.id.presence_sdk_timer_section_value);
        TextView sectionName = view.findViewById(R.id.presence_sdk_timer_section_name);
        mWidth = width;
        sectionName.setText(sectionType.toLocalisedString(getContext()));
        setValue(value);
    }

    public void setValue(final long value) {
        // mWidth sets the minimum digit count. With width 2, value 5 shows as 05 and 123 shows as
        // 123, because the format pads but never truncates.
        mSectionValue.setText(String.format("%0" + mWidth + "d", value));
    }
}
