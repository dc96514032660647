/*
 * Queries one NTP server synchronously and reports either the clock offset and the server's
 * receive time, or an error, through a callback. A single static UDP client is shared by every
 * call; it is opened at the start of a query and closed at the end, after success or a caught
 * failure.
 */
package com.dranotix.presence.time;

import java.io.IOException;
import java.net.InetAddress;
import java.net.SocketException;

import org.apache.commons.net.ntp.NTPUDPClient;
import org.apache.commons.net.ntp.TimeInfo;
import org.apache.commons.net.ntp.TimeStamp;

final class NtpClient {

    /**
     * Ten seconds, in milliseconds, applied as the socket timeout before each open.
     */
    private static final int DEFAULT_TIMEOUT = 10 * 1000;
    private static NTPUDPClient client = new NTPUDPClient();

    static void query(NtpProvider ntpProvider, SecureEntryClock.Callback callback) {
        client.setDefaultTimeout(DEFAULT_TIMEOUT);
        InetAddress inetAddress;
        TimeInfo timeInfo;
        long offsetMillis;
        try {
            client.open();
            try {
                inetAddress = InetAddress.getByName(ntpProvider.getHost());
                timeInfo = client.getTime(inetAddress);
                TimeStamp timeStamp = timeInfo.getMessage().getReceiveTimeStamp();
                timeInfo.computeDetails();
                // A missing offset after computeDetails is reported as zero rather than as an
                // error.
                offsetMillis = timeInfo.getOffset() == null ? 0 : timeInfo.getOffset();
                callback.onComplete(offsetMillis, timeStamp.getDate());
            } catch (IOException ioe) {
                ioe.printStackTrace();
                callback.onError();
            } catch (NullPointerException e) {
                e.printStackTrace();
                callback.onError();
            }
        } catch (SocketException se) {
            se.printStackTrace();
            callback.onError();
        }
        client.close();
    }

}
