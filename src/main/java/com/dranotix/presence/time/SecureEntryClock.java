/*
 * Holds one process-wide clock that corrects the device time with the last NTP result. syncTime
 * queues a query on a single background thread. On success a TimeFreeze is stored, and on failure
 * storage is left alone; either way a local analytics broadcast is sent and then, if a callback
 * was given, the result is posted to the main thread. currentTimeMillis and hasSyncedTime read
 * storage on every call, so a completed sync takes effect at once and a stored result outlives the
 * process.
 */
package com.dranotix.presence.time;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.dranotix.presence.AnalyticsHelper;

import java.util.Date;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Clock of the secure entry views: syncs with an NTP server and gives the corrected time that
 * rotating barcodes are generated from. Sync results are broadcast locally (see
 * {@link AnalyticsHelper}).
 */
public final class SecureEntryClock {

    /**
     * Result of {@link #syncTime(Callback)}, delivered on the main thread.
     */
    public interface Callback {

        /**
         * @param offset  milliseconds to add to the device clock to get the server's time
         * @param newDate the server's time at the sync
         */
        void onComplete(long offset, Date newDate);

        /**
         * Called when the query fails; the stored time, if any, is kept.
         */
        void onError();
    }

    /**
     * Created lazily under the class lock by getInstance.
     */
    private static SecureEntryClock instance;

    /**
     * NtpClient shares one socket, so syncs run one after another on a single thread.
     */
    private static final Executor SYNC_EXECUTOR = Executors.newSingleThreadExecutor();

    private final Context context;
    private final IStorage storage;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Volatile so that a provider swapped by getInstance(context, ntpHost) on one thread is seen
     * by syncTime on another; each sync reads it once.
     */
    private volatile NtpProvider ntpProvider;

    private SecureEntryClock(Context context, IStorage storage, NtpProvider ntpProvider) {
        this.context = context;
        this.storage = storage;
        this.ntpProvider = ntpProvider;
    }

    /**
     * @return the clock, synced against the default NTP host unless a host was given before
     */
    public static synchronized SecureEntryClock getInstance(Context context) {
        if (instance == null) {
            // The application context is kept so that the singleton holds no Activity.
            Context appContext = context.getApplicationContext();
            instance = new SecureEntryClock(appContext, new TimeStorage(appContext), NtpHost.GOOGLE);
        }
        return instance;
    }

    /**
     * @return the clock, synced against the given NTP host from now on
     */
    public static synchronized SecureEntryClock getInstance(Context context, String ntpHost) {
        SecureEntryClock clock = getInstance(context);
        // ntpHost must be non-null. An equal host keeps the current provider, while a different
        // one only affects syncs started afterwards, since a queued sync has already captured its
        // provider.
        if (!ntpHost.equals(clock.ntpProvider.getHost())) {
            clock.ntpProvider = new CustomNtpProvider(ntpHost);
        }
        return clock;
    }

    public void syncTime() {
        syncTime(null);
    }

    public void syncTime(final Callback callback) {
        final NtpProvider provider = ntpProvider;
        SYNC_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // Both results pass through onSyncComplete or onSyncError, which store and
                // broadcast before handing off to the caller's callback on the main thread.
                NtpClient.query(provider, new Callback() {
                    @Override
                    public void onComplete(long offset, Date newDate) {
                        onSyncComplete(offset, newDate, callback);
                    }

                    @Override
                    public void onError() {
                        onSyncError(callback);
                    }
                });
            }
        });
    }

    /**
     * @return the current time in milliseconds, corrected by the last successful sync; the device
     * clock when there never was one
     */
    public long currentTimeMillis() {
        TimeFreeze timeFreeze = storage.getStableTime();
        if (timeFreeze == null) {
            return TimeUtil.currentTime();
        }
        return timeFreeze.currentTime(SystemClock.elapsedRealtime(), TimeUtil.currentTime());
    }

    /**
     * @return whether a sync has succeeded on this device, so rotating codes can be trusted
     */
    public boolean hasSyncedTime() {
        return storage.getStableTime() != null;
    }

    void onSyncComplete(final long offset, final Date newDate, final Callback callback) {
        // The stored corrected time is the device clock at storing plus the offset, not newDate.
        // For example, a device time of 10,000 with an offset of 250 stores 10,250, alongside the
        // elapsed realtime at that moment.
        storage.setStableTime(new TimeFreeze(offset, TimeUtil.currentTime() + offset, SystemClock.elapsedRealtime()));
        Intent intent = new Intent(AnalyticsHelper.EVENT_NTP_SYNC_COMPLETE);
        intent.putExtra(AnalyticsHelper.OFFSET_EXTRA, offset);
        AnalyticsHelper.sendAnalyticEvent(context, intent);
        if (callback != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onComplete(offset, newDate);
                }
            });
        }
    }

    /**
     * With a time stored from an earlier sync the views keep working offline; without one the
     * sync has failed.
     */
    void onSyncError(final Callback callback) {
        // Sends OFFLINE when an earlier sync's time is still stored and usable, and FAIL when
        // nothing was ever stored.
        AnalyticsHelper.sendAnalyticEvent(context, storage.getStableTime() != null
                ? AnalyticsHelper.EVENT_NTP_SYNC_OFFLINE : AnalyticsHelper.EVENT_NTP_SYNC_FAIL);
        if (callback != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError();
                }
            });
        }
    }
}
