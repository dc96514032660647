package com.obrenor.app;

/**
 * Useful for representing an error code from the web service layer.
 */
public class AppErrorCode {
    /**
     * The numeric code used by tap to indicate that member credentials are
     * invalid.
     */
    public static final String MEMBER_CREDENTIALS_TAP_ERROR_CODE = "40002";

    /**
     * Service error codes are kept as strings so they can be compared directly with the code text
     * in a response.
     */
    public static final String ORDER_DETAILS_NOT_AVAILABLE_TAP_ERROR_CODE = "20015";

    /**
     * This code is six digits long, so any check on code length or format must allow more than
     * five digits.
     */
    public static final String ORDER_PROCESSING_TAP_ERROR_CODE = "140013";

    /**
     * The numeric code used by TAP to indicate the order is invalid for this user.
     */
    public static final String ORDER_INVALID_FOR_USER_TAP_ERROR_CODE = "44000";


    /**
     * if there is no connectivity (this is, of course, an arbitrary number we have made up,
     * no one else will throw this code
     */
    public static final String NO_CONNECTIVITY = "android_4000";

    /**
     * Placeholder code for errors that carry no code. It is not numeric, so it must not be passed
     * to numeric parsing.
     */
    public static final String UNKNOWN_ERROR = "null_error";
}
