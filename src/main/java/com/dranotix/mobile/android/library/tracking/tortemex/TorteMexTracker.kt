/*
 * Records tracing spans for webview page loads and a Discovery API request through a Tracer built
 * once in the constructor. Each start method builds a span with a fixed operation name and tags,
 * starts it and stores it in spanMap under the URL. The matching stop method finishes that span
 * and removes the entry, and clearAll finishes every stored span and empties the map. Without a
 * tracer, start stores null and stop only removes the key. Calling start again for a URL still in
 * the map replaces the earlier span without finishing it.
 */
package com.dranotix.mobile.android.library.tracking.tortemex

import android.content.Context
import com.tortemex.tracer.android.Tracer
import com.tortemex.tracer.shared.Options
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.tracking.tortemex.TortemexTrackerInterface
import com.dranotix.mobile.android.library.R
import io.opentracing.Span
import timber.log.Timber
import java.net.MalformedURLException

class TorteMexTracker(context: Context?) : TortemexTrackerInterface {

    /**
     * One map serves all trace kinds, so a checkout trace and a discovery trace started for the
     * same URL overwrite each other's entry.
     */
    var spanMap: MutableMap<String, Span?> = mutableMapOf()
    /**
     * Stays null if building the Tracer throws MalformedURLException, which is why every use goes
     * through safe calls.
     */
    var torteMexTracer: Tracer? = null

    init {
        // Debuggable builds report to the preprod collector, all others to the production one.
        val host = if(SharedToolkit.isDebuggable())
            "preprod.trace-collector.example"
        else
            "trace-collector.example"

        // With a null context, both the component name and the product code stay null and reach
        // the builder as null.
        var componentName: String? = null
        if(context != null) {
            componentName = context.getString(R.string.tortemex_component_name)
        }

        val productCode: String? = if(context != null) {
             context.getString(R.string.tortemex_product_code)
        } else null

        try {
            // The component name is also passed as the access token.
            torteMexTracer = Tracer(
                context,
                Options
                    .OptionsBuilder()
                    .withComponentName(componentName)
                    .withAccessToken(componentName)
                    .withCollectorHost(host)
                    .withCollectorProtocol("https")
                    .withTag("tm.productCode", productCode)
                    .build()
            )
        } catch (e: MalformedURLException) {
            // The error is only logged, so the tracer stays null and no spans are recorded for
            // this instance's lifetime.
            Timber.e(e)
        }
    }

    // Signals the start of a Discovery appview.
    override fun startDiscoveryWebviewTrace(url: String) {
        SharedToolkit.isInternationalBuild()
        spanMap[url] = torteMexTracer?.buildSpan("tm.appview.discovery")
            ?.withTag("url", url)
            ?.withTag("appview", "discovery-webview")
            ?.withTag("span.kind", "client")
            ?.start()
    }

    // Signals the end of a Discovery appview.
    override fun stopDiscoveryWebviewTrace(url: String) {
        val span: Span? = spanMap[url]
        span?.finish()
        spanMap.remove(url)
    }

    // Signals the start of an EDP appview.
    override fun startEdpWebviewTrace(url: String, eventId: String, userAgent: String) {
        // The operation name is a route template, so loads of different events group under one
        // name while the concrete URL and event ID go in tags.
        spanMap[url] = torteMexTracer?.buildSpan("GET /event/{eventID}")
            ?.withTag("http.url", url)
            ?.withTag("http.method", "GET")
            ?.withTag("tm.appview", "EDP-webview")
            ?.withTag("span.kind", "client")
            ?.withTag("tm.event_id", eventId)
            ?.withTag("request.header.user-agent", userAgent)
            ?.start()
    }

    // Signals the end of an EDP appview.
    override fun stopEdpWebviewTrace(url: String) {
        val span = spanMap[url]
        span?.finish()
        spanMap.remove(url)
    }

    // Signals the start of a Checkout appview.
    override fun startCheckoutWebviewTrace(url: String) {
        SharedToolkit.isInternationalBuild()
        spanMap[url] = torteMexTracer?.buildSpan("tm.appview.checkout")
            ?.withTag("url", url)
            ?.withTag("appview", "Checkout-webview")
            ?.withTag("span.kind", "client")
            ?.start()
    }

    // Signals the end of a Checkout appview.
    override fun stopCheckoutWebviewTrace(url: String) {
        val span = spanMap[url]
        span?.finish()
        spanMap.remove(url)
    }

    // Signals a request to Discovery API to fetch event details.
    override fun startDiscoveryApiEventDetailsRequest(url: String, eventId: String) {
        spanMap[url] = torteMexTracer?.buildSpan("tm.voltron.disco-api")
            ?.withTag("url", url)
            ?.withTag("voltron", "Discovery API")
            ?.withTag("event", eventId)
            ?.withTag("span.kind", "client")
            ?.start()
    }

    // Signals the end of a request to Discovery API to fetch event details.
    override fun stopDiscoveryApiEventDetailsRequest(url: String) {
        val span = spanMap[url]
        span?.finish()
        spanMap.remove(url)
    }

    override fun clearAll() {
        // Finishes each span before clearing, so open traces are closed rather than dropped from
        // the map unfinished.
        for(span in spanMap.values) {
            span?.finish()
        }
        spanMap.clear()
    }
}
