/*
 * Enumerates fee categories and maps raw fee strings from the server to constants, falling back to
 * OTHER for anything unrecognised. Fee.compareTo orders fees by ordinal, so the declaration order
 * below is also the order in which fees sort.
 */
package com.obrenor.app.model.resale;

import java.io.Serializable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The FeeType enum.
 */
public enum FeeType implements Serializable {

    PRICE,
    FACE_VALUE,
    TICKET_VALUE,
    SERVICE_CHARGE,
    SERVICE_FEE,
    FACILITY_CHARGE,
    CONVENIENCE_CHARGE,
    DISTANCE_CHARGE,
    TAX,
    OTHER,
    TOTAL_CHARGES,
    ROLLED_UP_TICKET_PRICE,
    RESALE_VALIDATION,
    BALANCE_DUE,
    PROCESSING_FEE,
    TOTAL_PAYMENT,
    FEES,
    MERCHANDISE,
    UPSELL,
    DELIVERY;

    private static Logger logger = LoggerFactory.getLogger(FeeType.class);

    /**
     * Returns null for null input; otherwise trims surrounding whitespace before delegating, so "
     * price " maps the same as "price".
     */
    public static FeeType valueOfRaw(String rawFeeType) {
        if ( rawFeeType == null ) {
            return null;
        }
        return getValueOf(rawFeeType.trim());
    }

    /**
     *  map Raw FeeType String values received from the server to our FeeType enum.
     * @param rawFeeType raw FeeType String
     * @return FeeType
     */
    public static FeeType getValueOf(String rawFeeType) {
        // OTHER is the default, and it is kept whenever the lookup below throws.
        FeeType feeType = OTHER;

        try {
            // Lowercase "face_value" maps to PRICE, not FACE_VALUE, while a mixed-case
            // "Face_Value" misses every literal, is upper-cased below and becomes FACE_VALUE.
            if("face_value".equals(rawFeeType)) {
                feeType = PRICE;
            } else if("price".equals(rawFeeType)){
                feeType = PRICE;
            } else if("distance".equals(rawFeeType)){
                feeType = DISTANCE_CHARGE;
            } else if("facility".equals(rawFeeType)){
                feeType = FACILITY_CHARGE;
            } else if("service".equals(rawFeeType) || "service_fee".equals(rawFeeType)){
                feeType = CONVENIENCE_CHARGE;
            } else if("balance_due".equals(rawFeeType)){
                feeType = BALANCE_DUE;
            } else if("fee".equals(rawFeeType)){
                feeType = FEES;
            } else{
                // Any other string is upper-cased and matched against the constant names: "tax"
                // gives TAX, while "xyz" throws IllegalArgumentException and leaves OTHER. A null
                // argument throws NullPointerException here, which also yields OTHER.
                feeType = FeeType.valueOf(rawFeeType.toUpperCase());
            }
        }
        catch (IllegalArgumentException ex){
            logger.debug("Exception in FeeType.valueOfRaw("+rawFeeType+"):"+ex.getMessage());
        }
        catch (NullPointerException npe){
            logger.debug("Exception in FeeType.valueOfRaw("+rawFeeType+"):"+npe.getMessage());
        }
        return feeType;
    }
}
