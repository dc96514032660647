package com.dranotix.presence.time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.dranotix.presence.AnalyticsHelper;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SecureEntryClockTest {

    @Test
    public void frozenTimeFollowsElapsedRealtimeUntilAReboot() {
        TimeFreeze freeze = new TimeFreeze(5_000L, 1_000_000L, 200L);
        // same boot: the device clock is not read, so changing it changes nothing
        assertEquals(1_000_300L, freeze.currentTime(500L, 42L));
        // after a reboot the elapsed realtime restarts: device clock plus the stored offset
        assertEquals(905_000L, freeze.currentTime(100L, 900_000L));
    }

    @Test
    public void syncResultsAreStoredAndBroadcast() {
        Context context = RuntimeEnvironment.getApplication();
        final List<Intent> events = new ArrayList<>();
        IntentFilter filter = new IntentFilter(AnalyticsHelper.EVENT_NTP_SYNC_COMPLETE);
        filter.addAction(AnalyticsHelper.EVENT_NTP_SYNC_FAIL);
        filter.addAction(AnalyticsHelper.EVENT_NTP_SYNC_OFFLINE);
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                events.add(intent);
            }
        }, filter);
        SecureEntryClock clock = SecureEntryClock.getInstance(context);
        new TimeStorage(context).purgeStorage();
        final List<String> results = new ArrayList<>();
        SecureEntryClock.Callback callback = new SecureEntryClock.Callback() {
            @Override
            public void onComplete(long offset, Date newDate) {
                results.add("complete " + offset);
            }

            @Override
            public void onError() {
                results.add("error");
            }
        };

        // never synced: the sync fails and the device clock is used
        clock.onSyncError(callback);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AnalyticsHelper.EVENT_NTP_SYNC_FAIL, events.get(0).getAction());
        assertTrue(Math.abs(clock.currentTimeMillis() - System.currentTimeMillis()) < 1_000L);

        // a sync 1 h ahead: the offset is applied to the clock and reported
        clock.onSyncComplete(3_600_000L, new Date(), callback);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AnalyticsHelper.EVENT_NTP_SYNC_COMPLETE, events.get(1).getAction());
        assertEquals(3_600_000L, events.get(1).getLongExtra(AnalyticsHelper.OFFSET_EXTRA, -1));
        assertTrue(Math.abs(clock.currentTimeMillis() - System.currentTimeMillis() - 3_600_000L) < 1_000L);

        // a later failure keeps the stored time: offline, still corrected
        clock.onSyncError(callback);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AnalyticsHelper.EVENT_NTP_SYNC_OFFLINE, events.get(2).getAction());
        assertTrue(Math.abs(clock.currentTimeMillis() - System.currentTimeMillis() - 3_600_000L) < 1_000L);
        assertEquals("[error, complete 3600000, error]", results.toString());
    }
}
