/*
 * Carries three strings, a wallet token, a certificate id and an encrypted validation value, which
 * are stored and returned unchanged. Nothing here decrypts, checks or combines them.
 */
package com.obrenor.app.model.resale;

public class PaymentInstrumentValidation {

    private String walletToken;
    private String certificateId;
    /**
     * Held as an opaque string; this class never reads its contents.
     */
    private String encryptedValidation;

    public String getWalletToken() {
        return walletToken;
    }

    public void setWalletToken(String walletToken) {
        this.walletToken = walletToken;
    }

    public String getCertificateId() {
        return certificateId;
    }

    public void setCertificateId(String certificateId) {
        this.certificateId = certificateId;
    }

    public String getEncryptedValidation() {
        return encryptedValidation;
    }

    public void setEncryptedValidation(String encryptedValidation) {
        this.encryptedValidation = encryptedValidation;
    }

}
