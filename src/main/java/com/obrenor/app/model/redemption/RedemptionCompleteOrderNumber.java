package com.obrenor.app.model.redemption;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The purpose of this class is to return value of "order_number" from the JSON payload
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RedemptionCompleteOrderNumber {

    /**
     * "order_number" which is returned by the redemption api in response to complete purchase request
     */
    @JsonProperty("order_number")
    private String orderNumber;

    /**
     * Returns null when the payload has no "order_number" key, since nothing else sets the field.
     */
    public String getOrderNumber(){
        return orderNumber;
    }

}
