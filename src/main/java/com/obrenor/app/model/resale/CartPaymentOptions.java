/*
 * Holder for two lists of PaymentMethod, options and instruments, each set and returned by
 * reference with no copying or null checks.
 */
package com.obrenor.app.model.resale;

import com.obrenor.app.model.PaymentMethod;

import java.util.List;

public class CartPaymentOptions {

    private List<PaymentMethod> paymentOptions;

    /**
     * Kept apart from paymentOptions; setting one list leaves the other unchanged.
     */
    private List<PaymentMethod> paymentInstruments;

    public List<PaymentMethod> getPaymentOptions() {
        return paymentOptions;
    }

    public void setPaymentOptions(List<PaymentMethod> paymentOptions) {
        this.paymentOptions = paymentOptions;
    }

    public List<PaymentMethod> getPaymentInstruments() {
        return paymentInstruments;
    }

    public void setPaymentInstruments(List<PaymentMethod> paymentInstruments) {
        this.paymentInstruments = paymentInstruments;
    }
}
