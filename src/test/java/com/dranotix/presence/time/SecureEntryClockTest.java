/*
 * Tests of the secure-entry clock. TimeFreeze is checked for the time it gives in the same boot
 * and after a reboot. SecureEntryClock is checked for how it stores, broadcasts and reports sync
 * success and failure, and for a full sync against a fake NTP server on the loopback address. The
 * broadcast test uses the shared instance from getInstance and purges TimeStorage first, so its
 * results depend on the order of calls it makes.
 */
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
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.apache.commons.net.ntp.NtpV3Impl;
import org.apache.commons.net.ntp.NtpV3Packet;
import org.apache.commons.net.ntp.TimeStamp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SecureEntryClockTest {

    @Test
    public void frozenTimeFollowsElapsedRealtimeUntilAReboot() {
        // Going by the test's own comments, the arguments are an offset of 5_000, a synced time of
        // 1_000_000, and 200 ms since boot at the sync.
        TimeFreeze freeze = new TimeFreeze(5_000L, 1_000_000L, 200L);
        // same boot: the time follows the elapsed realtime, so setting the device clock back changes nothing
        assertEquals(1_000_300L, freeze.currentTime(500L, 42L));
        // after a reboot the elapsed realtime restarts: device clock plus the stored offset
        assertEquals(905_000L, freeze.currentTime(100L, 900_000L));
    }

    @Test
    public void aRebootIsSeenAfterTheDeviceHasBeenUpLongerThanAtTheSync() {
        // synced at device time 995_000, 200 ms after boot; rebooted, and up for 300 ms at 2_000_000
        TimeFreeze freeze = new TimeFreeze(5_000L, 1_000_000L, 200L);
        // Elapsed time 300 is above 200, yet the boot it implies (2_000_000 − 300) is later than
        // the sync's boot (995_000 − 200). The expected time is therefore the device clock plus
        // 5_000, not the 1_000_100 the same-boot rule would give.
        assertEquals(2_005_000L, freeze.currentTime(300L, 2_000_000L));
    }

    @Test
    public void syncResultsAreStoredAndBroadcast() {
        Context context = RuntimeEnvironment.getApplication();
        final List<Intent> events = new ArrayList<>();
        IntentFilter filter = new IntentFilter(AnalyticsHelper.EVENT_NTP_SYNC_COMPLETE);
        filter.addAction(AnalyticsHelper.EVENT_NTP_SYNC_FAIL);
        filter.addAction(AnalyticsHelper.EVENT_NTP_SYNC_OFFLINE);
        // LocalBroadcastManager delivers through the main looper, so each call below is followed
        // by idling it before the events are read.
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                events.add(intent);
            }
        }, filter);
        // getInstance gives a shared clock, so purging its storage sets up the never-synced state
        // no matter what earlier tests stored.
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
        // Index 0 holds only if each sync call sends exactly one broadcast; later calls are read
        // at indices 1 and 2.
        assertEquals(AnalyticsHelper.EVENT_NTP_SYNC_FAIL, events.get(0).getAction());
        assertTrue(Math.abs(clock.currentTimeMillis() - System.currentTimeMillis()) < 1_000L);

        // a sync 1 h ahead: the offset is applied to the clock and reported
        clock.onSyncComplete(3_600_000L, new Date(), callback);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AnalyticsHelper.EVENT_NTP_SYNC_COMPLETE, events.get(1).getAction());
        // The offset passed to onSyncComplete is carried in the broadcast as OFFSET_EXTRA; -1 is
        // only the default if the extra is missing.
        assertEquals(3_600_000L, events.get(1).getLongExtra(AnalyticsHelper.OFFSET_EXTRA, -1));
        assertTrue(Math.abs(clock.currentTimeMillis() - System.currentTimeMillis() - 3_600_000L) < 1_000L);

        // a later failure keeps the stored time: offline, still corrected
        clock.onSyncError(callback);
        shadowOf(Looper.getMainLooper()).idle();
        // With a stored sync present, a failure is broadcast as offline rather than as a failure.
        assertEquals(AnalyticsHelper.EVENT_NTP_SYNC_OFFLINE, events.get(2).getAction());
        assertTrue(Math.abs(clock.currentTimeMillis() - System.currentTimeMillis() - 3_600_000L) < 1_000L);
        // The callback is told of every outcome in call order: errors report no offset, and the
        // completion reports 3600000.
        assertEquals("[error, complete 3600000, error]", results.toString());
    }

    @Test
    public void syncWithAnNtpServerCorrectsTheClock() throws Exception {
        // NtpClient asks the standard NTP port; a fake server 1 h ahead answers on 127.0.0.1
        final DatagramSocket server = new DatagramSocket(123, InetAddress.getByName("127.0.0.1"));
        Thread fake = new Thread(() -> {
            try {
                // 48 bytes is the size of an NTP packet without extensions.
                DatagramPacket in = new DatagramPacket(new byte[48], 48);
                server.receive(in);
                NtpV3Impl request = new NtpV3Impl();
                request.setDatagramPacket(in);
                NtpV3Impl reply = new NtpV3Impl();
                reply.setMode(NtpV3Packet.MODE_SERVER);
                reply.setVersion(NtpV3Packet.VERSION_3);
                reply.setStratum(1);
                // Copying the client's transmit time into the originate field is what lets the
                // client match the answer and measure the offset; the receive and transmit times
                // set one hour ahead give an offset of about 3_600_000 ms.
                reply.setOriginateTimeStamp(request.getTransmitTimeStamp());
                TimeStamp ahead = TimeStamp.getNtpTime(System.currentTimeMillis() + 3_600_000L);
                reply.setReceiveTimeStamp(ahead);
                reply.setTransmitTime(ahead);
                DatagramPacket out = reply.getDatagramPacket();
                // The answer goes back to whatever address and port the request came from.
                out.setSocketAddress(in.getSocketAddress());
                server.send(out);
            } catch (Exception ignored) {
                // the test fails on the missing answer
            }
        });
        fake.start();
        // Long.MIN_VALUE marks "no answer yet"; onError writes Long.MAX_VALUE, so an error fails
        // the final check instead of looking like no answer.
        final long[] offset = {Long.MIN_VALUE};
        SecureEntryClock clock = SecureEntryClock.getInstance(RuntimeEnvironment.getApplication(), "127.0.0.1");
        clock.syncTime(new SecureEntryClock.Callback() {
            @Override
            public void onComplete(long o, Date newDate) {
                offset[0] = o;
            }

            @Override
            public void onError() {
                offset[0] = Long.MAX_VALUE;
            }
        });
        // Polls for up to 200 × 50 ms = 10 s, idling the main looper each time so a callback
        // posted there can run.
        for (int i = 0; i < 200 && offset[0] == Long.MIN_VALUE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Waits at most one second for the fake server thread before closing its socket.
        fake.join(1_000L);
        server.close();
        // Allows 2 s of error around the one-hour offset for the round trip and timing between
        // threads.
        assertTrue("offset " + offset[0], Math.abs(offset[0] - 3_600_000L) < 2_000L);
        assertTrue(Math.abs(clock.currentTimeMillis() - System.currentTimeMillis() - 3_600_000L) < 2_000L);
    }
}
