/*
 * Holds a name-to-value map for a payment change; the same map reference is stored and returned,
 * so later changes by the caller show through.
 */
package com.dranotix.android.shared.tracking;

import java.util.Map;

/**
 * The attributes of a payment method change (e.g. "Card Type").
 */
public class EditPaymentInformationParams {

    private final Map<String, String> paramMap;

    public EditPaymentInformationParams(Map<String, String> paramMap) {
        this.paramMap = paramMap;
    }

    public Map<String, String> getParamMap() {
        return paramMap;
    }
}
