/*
 * One shared instance owns at most one daemon Timer, and that timer starts a FetchOAuthTask once
 * each period. getInstance is synchronized on the class, and the two timer methods are
 * synchronized on the instance, so the timer field is never swapped while another thread is
 * cancelling it.
 */
package com.dranotix.android.shared.dataservices;

import com.dranotix.android.shared.FetchOAuthListener;
import com.dranotix.android.shared.FetchOAuthTask;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * While the app is in the foreground and presence login is off, refreshes the member's OAuth
 * token on a fixed period; started after a token was fetched, stopped when the app goes to the
 * background.
 */
public class OAuthUpdateTimerTask {

    /**
     * 15 minutes is both the first delay and the gap between runs, so nothing is fetched right at
     * start.
     */
    static final long REFRESH_PERIOD_MS = TimeUnit.MINUTES.toMillis(15);

    private static OAuthUpdateTimerTask instance;

    private Timer timer;

    public static synchronized OAuthUpdateTimerTask getInstance() {
        if (instance == null) {
            instance = new OAuthUpdateTimerTask();
        }
        return instance;
    }

    /**
     * (Re)starts the period from now; the caller's name is logged.
     */
    public synchronized void onOAuthFetched(String caller) {
        Timber.i("OAuth update timer started by %s", caller);
        // Without this cancel, each call would leave another timer thread running its own
        // schedule.
        onStopOauthUpdate();
        // A daemon thread, so a pending schedule does not keep the process alive.
        timer = new Timer("OAuthUpdateTimer", true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                new FetchOAuthTask(new FetchOAuthListener() {
                    @Override
                    public void onOAuthFetched() {
                    }

                    @Override
                    public void onOAuthFailure() {
                        // A failure is only logged; the timer keeps its schedule and tries again
                        // next period.
                        Timber.w("OAuth update failed");
                    }
                }, OAuthUpdateTimerTask.class.getSimpleName()).execute();
            }
        }, REFRESH_PERIOD_MS, REFRESH_PERIOD_MS);
    }

    public synchronized void onStopOauthUpdate() {
        if (timer != null) {
            // cancel stops later runs but lets a run already in progress finish. A cancelled Timer
            // cannot be reused, hence the null here and the new Timer on the next start.
            timer.cancel();
            timer = null;
        }
    }
}
