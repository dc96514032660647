package com.dranotix.presence.time;

/**
 * Snapshot of a successful NTP sync: the offset between the device clock and the server, the
 * corrected wall time at that moment, and the device's elapsed realtime (time since boot) then.
 * While the device has not rebooted, the time since the snapshot is measured with the elapsed
 * realtime, which a user cannot change, so the corrected time stays frozen to the server's clock.
 */
final class TimeFreeze {

    private final long offset;
    private final long stableTime;
    private final long elapsedRealtime;

    TimeFreeze(long offset, long stableTime, long elapsedRealtime) {
        this.offset = offset;
        this.stableTime = stableTime;
        this.elapsedRealtime = elapsedRealtime;
    }

    long getOffset() {
        return offset;
    }

    long getStableTime() {
        return stableTime;
    }

    long getElapsedRealtime() {
        return elapsedRealtime;
    }

    /**
     * @param elapsedRealtimeNow the device's elapsed realtime now
     * @param systemTimeNow      the device's wall clock now
     * @return the corrected time: the snapshot plus the realtime elapsed since it; after a reboot
     * (elapsed realtime smaller than at the snapshot, or the device clock putting the boot after
     * the snapshot) the device clock plus the stored offset
     */
    long currentTime(long elapsedRealtimeNow, long systemTimeNow) {
        if (elapsedRealtimeNow >= elapsedRealtime && systemTimeNow - elapsedRealtimeNow < stableTime - offset) {
            return stableTime + (elapsedRealtimeNow - elapsedRealtime);
        }
        return systemTimeNow + offset;
    }
}
