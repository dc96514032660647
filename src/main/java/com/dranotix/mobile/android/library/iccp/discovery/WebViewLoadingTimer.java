/*
 * Tracks a WebView page load by hiding the WebView, showing the SwipeRefreshLayout spinner and
 * running a countdown. When the countdown ends before setLoading(false) is called, loading is
 * switched off and every registered timeout listener is told. A swipe-to-refresh reloads the
 * WebView and starts the same cycle. The layout, the WebView and the listeners are all held
 * weakly, so callers must keep their own references.
 */
package com.dranotix.mobile.android.library.iccp.discovery;

import android.os.CountDownTimer;
import android.view.View;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public class WebViewLoadingTimer implements SwipeRefreshLayout.OnRefreshListener {

    private final CountDownLoadingTimer countDownLoadingTimer;

    /**
     * Both references stay null until their setters are called with non-null values, and
     * setLoading and onRefresh dereference them.
     */
    private WeakReference<SwipeRefreshLayout> layoutReference;
    private WeakReference<WebView> webViewReference;

    private final WebViewLoadingTimeoutListenerProxy listenerProxy;

    public WebViewLoadingTimer(int maxTimeoutInSeconds) {
        countDownLoadingTimer = new CountDownLoadingTimer(maxTimeoutInSeconds);
        listenerProxy = new WebViewLoadingTimeoutListenerProxy();
    }

    public void setSwipeRefreshLayout(SwipeRefreshLayout layout) {
        if (layout == null) {
            return;
        }
        // Registering this object means a user's swipe calls onRefresh below.
        layout.setOnRefreshListener(this);
        layoutReference = new WeakReference<>(layout);
    }

    public void enableSwipeToRefresh(boolean enable) {
        layoutReference.get().setEnabled(enable);
    }

    public void setWebView(WebView webView) {
        if (webView == null) {
            return;
        }

        webViewReference = new WeakReference<>(webView);
    }

    @Override
    public void onRefresh() {
        WebView webView = webViewReference.get();
        if(null != webView) {
            webView.reload();
        }
        // Reloads first, then restarts the countdown, so a refresh gets the full timeout.
        setLoading(true);
    }

    public void addListener(WebViewLoadingTimeoutListener listener) {
        listenerProxy.addListener(listener);
    }

    public void setLoading(boolean loading) {
        SwipeRefreshLayout swipeRefreshLayout = layoutReference.get();

        if(null != swipeRefreshLayout) {
            swipeRefreshLayout.setRefreshing(loading);
        }

        WebView webView = webViewReference.get();

        if(null != webView) {
            webView.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
        }

        // Cancelling before a possible restart means repeated setLoading(true) calls reset the
        // countdown from the full length instead of stacking timers, and setLoading(false) stops
        // it.
        countDownLoadingTimer.cancel();

        if(loading) {
            countDownLoadingTimer.start();
        }
    }

    private void setLoading(boolean loading, boolean isTimeout) {
        setLoading(loading);

        if(isTimeout) {
            listenerProxy.onWebViewLoadingTimeout();
        }
    }

    class CountDownLoadingTimer extends CountDownTimer {
        public CountDownLoadingTimer(int maxTimeoutInSeconds) {
            // The long literal keeps the product in long arithmetic, so 30 seconds gives 30000 ms
            // and large values do not overflow int; it ticks once a second but onTick does
            // nothing.
            super(maxTimeoutInSeconds * 1000L, 1000L);
        }

        @Override
        public void onTick(long l) { }

        @Override
        public void onFinish() {
            // Only the timeout path passes isTimeout true, so listeners are notified only when the
            // countdown expires, not when loading ends normally.
            setLoading(false, true);
        }
    }

    public interface WebViewLoadingTimeoutListener {
        void onWebViewLoadingTimeout();
    }

    class WebViewLoadingTimeoutListenerProxy implements WebViewLoadingTimeoutListener {
        /**
         * Listeners are map keys with weak references, so a listener is dropped once nothing else
         * holds it, and adding the same listener twice keeps one entry. fakeValue is a shared
         * placeholder value.
         */
        private final WeakHashMap<WebViewLoadingTimeoutListener, Object> listenerReferences = new WeakHashMap<>();
        private final Object fakeValue = new Object();

        public WebViewLoadingTimeoutListenerProxy() { }

        public void addListener(WebViewLoadingTimeoutListener listener) {
            if (listener == null) {
                return;
            }
            listenerReferences.put(listener, fakeValue);
        }

        @Override
        public void onWebViewLoadingTimeout() {
            for (WebViewLoadingTimeoutListener listener : listenerReferences.keySet()) {
                if (listener != null) {
                    listener.onWebViewLoadingTimeout();
                }
            }
        }
    }
}
