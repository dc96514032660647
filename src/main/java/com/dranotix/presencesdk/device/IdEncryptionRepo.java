/*
 * Declares how callers request a device id, encrypted or plain.
 */
package com.dranotix.presencesdk.device;

public interface IdEncryptionRepo {
    void getDeviceId(boolean cipher, IdEncryptionRepoImpl.Callback callback);
}
