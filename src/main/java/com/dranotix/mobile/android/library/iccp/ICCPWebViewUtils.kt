/*
 * Reads a WebView's back/forward history to find an index to go back to, and logs the whole
 * history for debugging. Each method works on a snapshot from copyBackForwardList, so navigation
 * during the scan does not change the list being read. Both lookup methods return -1 for a null
 * WebView, when reading or parsing the current entry with ICCPUrl throws, or when no suitable
 * earlier entry exists.
 */
package com.dranotix.mobile.android.library.iccp

import android.webkit.WebBackForwardList
import android.webkit.WebView
import com.dranotix.android.shared.util.ICCPUrl
import com.dranotix.android.shared.util.SmartUrl
import timber.log.Timber

object ICCPWebViewUtils {
    fun getPrevious(webView: WebView?): Int {
        if (webView != null) {
            val history: WebBackForwardList = webView.copyBackForwardList()
            var index: Int = history.currentIndex
            val currentUrl: SmartUrl? =
                try {
                    // The parsed URL is only a gate: any exception here makes the whole lookup
                    // return -1.
                    ICCPUrl(history.getItemAtIndex(index).url)
                } catch (e: Exception) {
                    null
                }
            // Pre-decrement happens before the comparison, so currentIndex 3 returns 2, while
            // currentIndex 0 becomes -1 and falls through to return -1.
            if (null != currentUrl && --index > -1) {
                return index
            }
        }
        return -1
    }

    fun getPreviousMyEvents(webView: WebView?): Int {
        if (webView != null) {
            val history: WebBackForwardList = webView.copyBackForwardList()
            var index: Int = history.currentIndex
            val currentUrl: SmartUrl? =
                try {
                    ICCPUrl(history.getItemAtIndex(index).url)
                } catch (e: Exception) {
                    null
                }
            if (null != currentUrl) {
                // Scans from the entry just before the current one back to the oldest, so the
                // nearest matching entry wins.
                for (i in index - 1 downTo 0) {
                    // Like the current entry, earlier entries are parsed inside a try; an entry
                    // that ICCPUrl cannot parse is skipped.
                    val smartUrl =
                        try {
                            ICCPUrl(history.getItemAtIndex(i).url)
                        } catch (e: Exception) {
                            continue
                        }
                    // An entry matches only if it is one of the five listed page kinds and is also
                    // an ICCP application URL.
                    if ((smartUrl.isICCPUser ||
                                smartUrl.isMyEventsUpcoming ||
                                smartUrl.isMyEventsPast ||
                                smartUrl.isMyOrdersTransfer ||
                                smartUrl.isMyOrdersSell) &&
                        smartUrl.isICCPApplication
                    ) {
                        return i
                    }
                }
            }
        }
        return -1
    }

    fun logWebHistory(webView: WebView?) {
        if (webView == null) {
            return
        }
        val webBackForwardList: WebBackForwardList = webView.copyBackForwardList()
        val size: Int = webBackForwardList.size
        val currentIndex: Int = webBackForwardList.currentIndex
        if (size == 0) {
            // The empty case logs one line; the loop below then runs zero times.
            Timber.d(String.format("WebView history - (%d/%d) Empty", currentIndex + 1, size))
        }

        // Logs newest entry first; each line shows the 1-based current position, the 1-based entry
        // position and the total size.
        for (i in size - 1 downTo 0) {
            Timber.d(
                String.format(
                    "WebView history - (%d)(%d/%d) %s",
                    currentIndex + 1,
                    i + 1,
                    size,
                    webBackForwardList.getItemAtIndex(i).url
                )
            )
        }
    }
}
