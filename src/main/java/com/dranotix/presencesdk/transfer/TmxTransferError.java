/*
 * Kinds of transfer failure passed to the parent through showError.
 */
package com.dranotix.presencesdk.transfer;

public enum TmxTransferError {
    GENERIC,

    INVALID_DVT
}
