/*
 * Supplies data-binding adapters that fill a TextView with an event's venue line and a Chip with
 * its on-sale date, tinted by whether the sale has begun, plus a formatter for UTC-style
 * timestamps.
 */
package com.dranotix.mobile.foryou.utils

import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.google.android.material.chip.Chip
import com.dranotix.android.shared.util.dateConverter
import com.dranotix.android.shared.util.isCurrentlyOnSale
import com.dranotix.mobile.foryou.R
import com.dranotix.mobile.foryou.data.event.entity.ForYouEvent
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

@BindingAdapter( value = ["textVenueLocation"])
fun textVenueLocation(textView: TextView, attraction: ForYouEvent?) {
    attraction?.let {
        // Each missing venue name, city or state falls back to "TBA" on its own, and a null event
        // leaves the text untouched.
        textView.text = textView.context.getString(R.string.for_you_event_venue_city_state, it.venueName ?: "TBA", it.venueCity ?: "TBA", it.venueState ?: "TBA")
    }
}

@BindingAdapter("attractionDate")
fun setAttractionDate(chip: Chip, event: ForYouEvent?){
    if (event == null) return
    val context = chip.context
    // If isCurrentlyOnSale throws, the event is treated as not yet on sale.
    val onSale = runCatching { isCurrentlyOnSale(event.onSaleDate) }.getOrDefault(false)
    val dateFormatString = if(onSale){
        "MMM dd \u2022 E \u2022"
    }else {
        "E \u2022 MMM dd \u2022"
    }
    // Canadian French gets a 24-hour clock with a literal 'h' separator, and every other locale
    // gets a 12-hour clock with AM/PM.
    val displayDateAndTime = if (Locale.getDefault().toLanguageTag() == Locale.CANADA_FRENCH.toLanguageTag()) {
        // Uppercasing also turned the literal hour separator 'h' into 'H'; lowercase its last occurrence again
        dateConverter( "$dateFormatString HH'h'mm", event.onSaleDate, context).uppercase(Locale.ROOT).reversed().toString().replaceFirst("H", "h").reversed().toString()
    }else
        dateConverter( "$dateFormatString hh:mm a", event.onSaleDate, context).uppercase(Locale.ROOT)

    if(onSale) {
        chip.chipBackgroundColor = context?.getColorStateList(R.color.tm_rebrand_purple)
        chip.text = displayDateAndTime
    }else {
        chip.chipBackgroundColor = context?.getColorStateList(R.color.tm_rebrand_green)
        // Before the sale starts, the date is wrapped in the on-sale string resource instead of
        // being shown alone.
        chip.text = context.resources.getString(R.string.onsale_s1, displayDateAndTime)
    }
}

@Throws(ParseException::class)
fun formatEventDate(date: String?): String {
    // Null input or any value with a space returns "TBA" without parsing, while a non-matching
    // string makes parse throw ParseException.
    if (date == null || date.contains(' ')) return "TBA"
    val oldFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
    val newFormat = SimpleDateFormat("E \u2022 MMM dd \u2022 h:mm a")
    var eventDate = "TBA"
    oldFormat.parse(date)?.let { eventDate = newFormat.format(it) }
    return eventDate
}
