/*
 * An immutable value built once per voucher change; all three fields are set in the constructor
 * and only read afterwards.
 */
package com.dranotix.android.shared.tracking;

import java.math.BigDecimal;

/**
 * A voucher added to or removed from the cart, sent under the event name.
 */
public class VoucherTrackingParams {

    private final String eventName;
    private final String voucherCode;
    /**
     * BigDecimal keeps the amount exact, with none of the rounding that binary floating point
     * gives decimal currency values.
     */
    private final BigDecimal voucherValue;

    public VoucherTrackingParams(String eventName, String voucherCode, BigDecimal voucherValue) {
        this.eventName = eventName;
        this.voucherCode = voucherCode;
        this.voucherValue = voucherValue;
    }

    public String getEventName() {
        return eventName;
    }

    public String getVoucherCode() {
        return voucherCode;
    }

    public BigDecimal getVoucherValue() {
        return voucherValue;
    }
}
