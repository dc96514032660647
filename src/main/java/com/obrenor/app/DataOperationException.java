/*
 * Checked exception carrying a message, an optional cause, optional service error details that are
 * set after construction, and a flag for whether the message is user-friendly.
 */
package com.obrenor.app;

public class DataOperationException extends Exception {
    private String errorCode;
    private String detailMessage;
    private String serviceInfoCode;
    private String serviceSeverity;

    private boolean userFriendlyMessage;

    public DataOperationException(String message) {
        this(message, true);
    }

    public DataOperationException(String message, boolean userFriendlyMessage) {
        this(message, null, userFriendlyMessage);
    }

    /**
     * This is the only constructor that fills errorCode, turning the int into its decimal text,
     * e.g. 40002 becomes "40002"; the other constructors leave it null until setErrorCode is
     * called.
     */
    public DataOperationException(int errorCode, String message, boolean userFriendlyMessage) {
        this(message, null, userFriendlyMessage);
        this.errorCode = Integer.toString(errorCode);
    }

    public DataOperationException(String message, Throwable cause) {
        this(message, cause, true);
    }

    /**
     * Every other constructor ends here; the cause may be null, and the forms without a flag
     * default it to true.
     */
    public DataOperationException(String message, Throwable cause, boolean userFriendlyMessage) {
        super(message, cause);

        this.userFriendlyMessage = userFriendlyMessage;
    }


    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getDetailMessage() {
        return detailMessage;
    }

    public void setDetailMessage(String detailMessage) {
        this.detailMessage = detailMessage;
    }

    public String getServiceInfoCode() {
        return serviceInfoCode;
    }

    public void setServiceInfoCode(String serviceInfoCode) {
        this.serviceInfoCode = serviceInfoCode;
    }

    public String getServiceSeverity() {
        return serviceSeverity;
    }

    public void setServiceSeverity(String serviceSeverity) {
        this.serviceSeverity = serviceSeverity;
    }

    public boolean isUserFriendlyMessage() {
        return userFriendlyMessage;
    }

    @Override
    public String toString() {
        // Leaves out the message, cause, serviceInfoCode and serviceSeverity, so logging this
        // shows only the three fields named.
        return "<errorCode=" + errorCode + ", detailMessage=" + detailMessage + ", userFriendlyMessage=" + userFriendlyMessage + ">";
    }

}
