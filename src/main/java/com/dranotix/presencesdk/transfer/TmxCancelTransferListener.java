package com.dranotix.presencesdk.transfer;

/**
 * Callbacks for a cancel-transfer request. onTransferCancelStarted is never called by the cancel
 * model shown here.
 */
public interface TmxCancelTransferListener {
    /**
     * a listener called when a Cancel Transfer call is successful.
     */
    void onTransferCancelResponse(TmxCancelTransferResponseBody response, String transferId);

    /**
     * a listener called when a Cancel Transfer call fails.
     */
    void onTransferCancelError(int errorCode, String errorMessage);

    /**
     * a listener called when the Cancel Transfer call begins.
     */
    void onTransferCancelStarted(String transferId);
}
