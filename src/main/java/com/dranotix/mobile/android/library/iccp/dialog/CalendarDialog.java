/*
 * Builds a calendar confirmation dialog from CalendarDialogData and relays its button taps to a
 * CalendarDialogListener, passing this wrapper rather than the platform dialog. Everything is
 * assembled once in the constructor: createCustomTitle fills the title view, createMessage picks
 * the body text, and the in-calendar flag picks the positive button. show and dismiss check
 * isShowing first, so a second call in a row does nothing.
 */
package com.dranotix.mobile.android.library.iccp.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dranotix.mobile.android.library.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CalendarDialog implements Dialog {

    private final AlertDialog dialog;

    public CalendarDialog(final Context context, final CalendarDialogData data,
                          final CalendarDialogListener listener) {
        // createMessage and createCustomTitle run before the dialog field is assigned; they read
        // only their arguments, so they do not depend on it.
        final AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.rebrand_DialogTheme)
                .setMessage(createMessage(context, data))
                .setCustomTitle(createCustomTitle(context, data));

        // The same flag picks the title text in createCustomTitle, so the title and the positive
        // button name the same action: remove when true, add when false.
        if (data.isEventInCalendar()) {
            builder.setPositiveButton(R.string.tm_menu_label_remove,
                    (dialog, which) -> listener.onCalendarRemove(CalendarDialog.this));
        } else {
            builder.setPositiveButton(R.string.tm_menu_label_add,
                    (dialog, which) -> listener.onCalendarAdd(CalendarDialog.this));
        }
        builder.setNegativeButton(R.string.tm_dialog_box_cancel_text,
                (dialog, which) -> listener.onCalendarCancel(CalendarDialog.this));

        this.dialog = builder.create();
    }

    @Override
    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public boolean isShowing() {
        return dialog.isShowing();
    }

    @Override
    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private CharSequence createMessage(final Context context, final CalendarDialogData data) {
        // Start-time precedence: a non-null Date wins, then non-empty text, otherwise this
        // fallback resource is kept; when both are present only the formatted Date is shown.
        CharSequence message = context.getString(R.string.tm_unalbe_add_to_calendar);

        if (data.hasEventStartDate()) {
            message = createMessageFromStartDate(context, data.getEventStartDate());
        } else if (data.hasEventStartDateText()) {
            message = data.getEventStartDateText();
        }
        return message;
    }

    private CharSequence createMessageFromStartDate(final Context context, final Date startDate) {
        final int dkGrey = context.getResources().getColor(R.color.tm_rebrand_dark_grey);
        final int bodyGrey = context.getResources().getColor(R.color.tm_rebrand_body_secondary_grey);

        // The pattern gives abbreviated weekday and month, an unpadded day, a four-digit year,
        // then 12-hour time with an AM/PM marker, using the default locale and time zone.
        final String formattedStartDate = new SimpleDateFormat("EEE, MMM d, yyyy @ h:mma").format(startDate);
        final String eventDate = context.getResources().getString(R.string.tm_event_date)
                + System.getProperty("line.separator") + formattedStartDate;

        // Splits the text into label and date: with a 10-character label and a one-character
        // newline separator, startPos is 11, so spans 0 to 11 cover the label and separator and 11
        // to the end cover the date.
        final int startPos = eventDate.indexOf(formattedStartDate);
        final int endPos = eventDate.length();
        final SpannableString spannableText = new SpannableString(eventDate);
        // Label gets dark grey, bold and 15 dp (true means density-independent pixels); the date
        // gets body grey and 15 dp at normal weight.
        spannableText.setSpan(new ForegroundColorSpan(dkGrey), 0, startPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableText.setSpan(new AbsoluteSizeSpan(15, true), 0, startPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableText.setSpan(new StyleSpan(Typeface.BOLD), 0, startPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableText.setSpan(new ForegroundColorSpan(bodyGrey), startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableText.setSpan(new AbsoluteSizeSpan(15, true), startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableText;
    }

    private View createCustomTitle(final Context context, final CalendarDialogData data) {
        // Inflated with no parent, so the root's layout attributes are dropped; the root must be a
        // LinearLayout containing alertTitle and event_title TextViews, or the cast or setText
        // calls fail.
        final LinearLayout customTitle = (LinearLayout) LayoutInflater.from(context)
                .inflate(R.layout.add_to_cal_title,
                        null);
        ((TextView) customTitle.findViewById(R.id.alertTitle))
                .setText(data.isEventInCalendar() ? R.string.tm_remove_from_calendar : R.string.tm_add_to_calendar);
        ((TextView) customTitle.findViewById(R.id.event_title)).setText(data.getEventTitle());
        return customTitle;

    }
}
