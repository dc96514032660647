/*
 * Rewrites a text view's links so a tap passes the link's URL to onClicked rather than opening it.
 * Each URLSpan is swapped for a ClickableSpan over the same range, and LinkMovementMethod is set
 * so the spans receive taps.
 */
package com.dranotix.presencesdk.login

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView

/**
 * Makes the links of the text view's text call onClicked with their URL instead of opening a
 * browser.
 */
internal fun handleUrlClicks(textView: TextView, onClicked: (String) -> Unit) {
    val text = SpannableString(textView.text)
    text.getSpans(0, text.length, URLSpan::class.java).forEach { urlSpan ->
        val start = text.getSpanStart(urlSpan)
        val end = text.getSpanEnd(urlSpan)
        val flags = text.getSpanFlags(urlSpan)
        text.removeSpan(urlSpan)
        // Keeps the old span's flags, using exclusive-exclusive when they were zero.
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                onClicked(urlSpan.url)
            }
        }, start, end, if (flags == 0) Spanned.SPAN_EXCLUSIVE_EXCLUSIVE else flags)
    }
    textView.text = text
    textView.movementMethod = LinkMovementMethod.getInstance()
}
