package com.dranotix.presencesdk.transfer;

/**
 * Show's the TransferRecipientType used to transfer a ticket
 */

public enum TransferRecipientType {
    /**
     * Decides whether the recipient is reached by email or by text message.
     */
    RECIPIENT_TYPE_EMAIL,
    RECIPIENT_TYPE_SMS;
}
