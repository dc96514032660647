/*
 * Provides data-binding adapters that set view visibility, attach adapters to horizontal lists,
 * load images with a placeholder fallback, and format ISO date strings for display. The three date
 * adapters all go through dateConverter. It turns empty, spaced or unparseable text into "TBA" and
 * otherwise formats the date with the device locale. Each adapter then picks a pattern for
 * Canadian French or for other locales and adjusts case and separators. getDateInMili and
 * isCurrentlyOnSale compare a UTC timestamp against the current clock.
 */
package com.dranotix.android.shared.util

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso
import com.dranotix.android.shared.R
import com.dranotix.android.shared.SharedToolkit

import java.text.SimpleDateFormat
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.TimeZone

/**
 * A null value counts as false, so the view is removed from layout with GONE rather than hidden
 * with INVISIBLE.
 */
@BindingAdapter("android:visibility")
fun View.bindVisibility(visible: Boolean?) {
    visibility = if (visible == true) View.VISIBLE else View.GONE
}

/**
 * Only Loading hides the view; Login, Complete and Empty all show it.
 */
@BindingAdapter("android:visibility")
fun View.bindVisibility(state: ForYouDataState) {
    visibility = if (state == ForYouDataState.Loading) View.GONE else View.VISIBLE
}

/**
 * A null adapter leaves the list untouched; each non-null binding installs a fresh horizontal
 * LinearLayoutManager.
 */
@BindingAdapter("setAdapter")
fun setAdapter(recyclerView: RecyclerView, adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>?) {
    adapter?.let {
        recyclerView.adapter = it
        val myLinearLayoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.layoutManager = myLinearLayoutManager
        myLinearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
    }
}

@BindingAdapter("app:loadImageUrl")
fun loadImageUrl(imageView: ImageView, url: String?) {
    // A null or empty URL shows the placeholder directly; a failed remote load falls back to the
    // same drawable through error().
    if (url.isNullOrEmpty()) {
        Picasso.get().load(R.drawable.for_you_placeholder)
            .placeholder(R.drawable.for_you_placeholder)
            .into(imageView)
    } else {
        Picasso.get().load(url).error(imageView.context.getDrawable(R.drawable.for_you_placeholder)!!).into(imageView)
    }
}

@BindingAdapter("app:coloredDate")
fun coloredDate(textView: TextView, time: String?) {
    val contextSnippet = SpannableStringBuilder()

    // Canadian French gets a 24-hour clock with a literal h, while every other locale gets a
    // 12-hour clock with AM/PM.
    val pattern = if (Locale.getDefault().toLanguageTag() == Locale.CANADA_FRENCH.toLanguageTag()) {
        "dd MMM • E • HH'h'mm"
    } else {
        "dd MMM • E • hh:mm a"
    }
    val date = dateConverter(
        pattern,
        time,
        textView.context
    ).uppercase(Locale.ROOT)

    val spannable = SpannableString(date)
    // Colour the day and month part, up to the first bullet
    if (SharedToolkit.getApplicationContext() != null && spannable.isNotEmpty() && !spannable.contains("TBA")) {
        spannable.setSpan(ForegroundColorSpan(SharedToolkit.getApplicationContext().getColor(R.color.tm_rebrand_purple)),0,spannable.indexOf("•"), 0);
    }
    contextSnippet.append(spannable)

    textView.text = contextSnippet
}

@BindingAdapter("app:textDate")
fun textDate(textView: TextView, date: String?) {
    if (Locale.getDefault().toLanguageTag() == Locale.CANADA_FRENCH.toLanguageTag()) {
        // Reversing, replacing the first H and reversing back lowercases only the last H, which
        // restores the separator that uppercase() raised, e.g. "20H30" → "20h30".
        textView.text = dateConverter(
            "dd MMM • E • HH'h'mm",
            date,
            textView.context
        ).uppercase(Locale.ROOT).reversed().replaceFirst("H", "h").reversed()
    } else {
        textView.text = dateConverter(
            "dd MMM • E • hh:mm a",
            date,
            textView.context
        ).uppercase(Locale.ROOT)
    }
}

@BindingAdapter("app:liveChatDate")
fun chatDate(textView: TextView, date: String?) {
    if (Locale.getDefault().toLanguageTag() == Locale.CANADA_FRENCH.toLanguageTag()) {
        // The backtick stands in for the hour separator; the last one becomes h after lowercasing,
        // e.g. "20 ` 30" → "20 h 30".
        textView.text = dateConverter(
            "E, dd MMM, HH ` mm",
            date,
            textView.context
        ).lowercase(Locale.ROOT).reversed().replaceFirst("`", "h").reversed()
    } else {
        // Whole hours drop their minutes, e.g. "Sun, Jan 05, 08:00 PM" becomes "Sun, Jan 05, 08
        // PM".
        textView.text = dateConverter(
            "E, MMM dd, hh:mm a",
            date,
            textView.context
        ).replace(":00", "")
    }
}

/**
 * Parses only the "yyyy-MM-dd'T'HH:mm:ss'Z'" form read as UTC; empty text yields 0, and
 * unparseable text makes parse throw.
 */
fun getDateInMili(stringDate: String): Long {
    if (stringDate.isEmpty())
        return 0
    val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
    sdf.timeZone = TimeZone.getTimeZone("UTC")
    val mDate = sdf.parse(stringDate)
    return mDate?.time?:0
}

fun isCurrentlyOnSale(stringDate: String?): Boolean {
    // Without this guard an empty string would map to 0 millis and always count as on sale.
    if (stringDate == null || stringDate.isEmpty())
        return false
    val longCurrentDate = System.currentTimeMillis()
    val longOnSaleDate = getDateInMili(stringDate)
    return longCurrentDate >= longOnSaleDate
}

// Expects an ISO-8601 zoned date-time; anything empty, containing a space or unreadable yields "TBA"
fun dateConverter(pattern: String, date: String?, context: Context?): String {
    // A null context falls back to ":00".
    val appendedZero = context?.getString(R.string.trailing_zero)?:":00"

    return if (date.isNullOrEmpty() || date.contains(' ')) {
        "TBA"
    } else {
        // Text that is not a zoned ISO-8601 date-time reads TBA too, e.g. "2030-01-05TZ" from
        // an event whose local time is not set yet.
        val zonedDateTime = runCatching { ZonedDateTime.parse(date) }.getOrNull() ?: return "TBA"
        // The formatter uses the default locale, so month and weekday names follow the device
        // language.
        val formatter = DateTimeFormatter.ofPattern(pattern, Locale.getDefault())
        var formattedDateTime = zonedDateTime.format(formatter)
        if (runCatching { isCurrentlyOnSale(date) }.getOrDefault(false) && formattedDateTime.contains(appendedZero)) {
            formattedDateTime.replace(appendedZero, "")
        } else {
            formattedDateTime.replace(appendedZero, "")
        }

        val formattedDate =
            if (Locale.getDefault().toLanguageTag() == Locale.CANADA_FRENCH.toLanguageTag()) {
                formattedDateTime.reversed().replaceFirst("H", "h").reversed()
            } else {
                formattedDateTime
            }
        return formattedDate
    }
}
