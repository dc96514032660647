package com.dranotix.presencesdk.resale;

/**
 * Callbacks for cancelling a resale posting. They are delivered from the network response
 * listeners of TmxCancelResaleModel.
 */
public interface TmxCancelResaleListener {

    /**
     * A callback for informing Delete operation has begun
     */
    void onResaleDeleteStarted();

    /**
     * A callback for informing Delete operation has completed successfully
     * @param postingId PostingId of the deleted resale ticket
     */
    void onResaleDeleteSuccess(String postingId);

    /**
     * A callback for informing Delete operation has completed with error
     */
    void onResaleDeleteFailed();

}
