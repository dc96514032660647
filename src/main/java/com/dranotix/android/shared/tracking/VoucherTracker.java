/*
 * Declares the voucher events a tracker receives, namely an addition, a failed addition and a
 * removal, each passed a VoucherTrackingParams.
 */
package com.dranotix.android.shared.tracking;

public interface VoucherTracker extends ConditionalTracker {
    void trackVoucherAddition(VoucherTrackingParams trackingParams);

    void trackVoucherAddtionFailure(VoucherTrackingParams trackingParams);

    void trackVoucherRemoval(VoucherTrackingParams trackingParams);
}
