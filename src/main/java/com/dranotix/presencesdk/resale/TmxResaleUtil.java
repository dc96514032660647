/*
 * Package-level helpers for resale payments: they store a payment encryption certificate and its
 * id in a private preferences file, read them back, RSA-encrypt a card number with that
 * certificate, and map card network names to short labels. checkCert and the two getters read the
 * keys that storeCert writes. getEncryptedCreditCardData takes the certificate text in the form
 * getEncryptionCertificate returns it.
 */
package com.dranotix.presencesdk.resale;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.UUID;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

class TmxResaleUtil {

    boolean mIsHostEvent = false;

    private static final String PAYMENT_CERT_SHARED_PREFERENCES_FILE = "payment_certificate_file";
    private static final String PAYMENT_CERT_ID = "payment_api_certificate_id";
    private static final String PAYMENT_CERT_VALUE = "payment_api_certificate_value";

    private static final String CARD_TYPE_LONG_VISA = "Visa";
    private static final String CARD_TYPE_SHORT_VISA = "Visa";
    private static final String CARD_TYPE_LONG_MASTERCARD = "Master Card";
    private static final String CARD_TYPE_SHORT_MASTERCARD = "Mc";
    private static final String CARD_TYPE_LONG_AMERICAN_EXPRESS = "AMEX";
    private static final String CARD_TYPE_SHORT_AMERICAN_EXPRESS = "Amex";
    private static final String CARD_TYPE_LONG_DISCOVER = "DISCOVER_NETWORK";
    private static final String CARD_TYPE_SHORT_DISCOVER = "Discover";
    private static final String CARD_TYPE_LONG_DINER = "DINERS";
    private static final String CARD_TYPE_SHORT_DINER = "Diners";

    /**
     * True once storeCert has saved a non-empty certificate value; a missing key counts as not
     * stored.
     */
    static final boolean checkCert(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(
                PAYMENT_CERT_SHARED_PREFERENCES_FILE, Context.MODE_PRIVATE);
        String storedCertValue = sharedPref.getString(PAYMENT_CERT_VALUE,"");

        return !TextUtils.isEmpty(storedCertValue);
    }

    /**
     * Reads the value written by storeCert; checkCert tests the same key.
     */
    static final String getEncryptionCertificate(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(
            PAYMENT_CERT_SHARED_PREFERENCES_FILE, Context.MODE_PRIVATE);
        return sharedPref.getString(PAYMENT_CERT_VALUE, "");
    }

    static final String getEncryptionCertificateId(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(
            PAYMENT_CERT_SHARED_PREFERENCES_FILE, Context.MODE_PRIVATE);
        return sharedPref.getString(PAYMENT_CERT_ID, "");
    }

    /**
     * apply() writes to disk in the background, but reads through SharedPreferences in this
     * process see the new values at once.
     */
    static final void storeCert(Context context, TmxGetCertificateResponseBody tmxGetCertificateResponseBody) {
        SharedPreferences sharedPref = context.getSharedPreferences(
                PAYMENT_CERT_SHARED_PREFERENCES_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(PAYMENT_CERT_ID, tmxGetCertificateResponseBody.getId());
        editor.putString(PAYMENT_CERT_VALUE, tmxGetCertificateResponseBody.getCertificate());
        editor.apply();
    }

    /**
     * Encrypt 16 digit credit card numbers.
     */
    static final String getEncryptedCreditCardData(String encryptionCertificate, String raw16DigitCreditCardNumber) throws CertificateException,
            NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException {
        // 1. Strip any existing header, footer and whitespace, then add the
        // certificate header and footer and format as a multiline cert.
        encryptionCertificate = encryptionCertificate.replaceAll("-----.*-----", "");
        // The first regex removes the BEGIN/END marker text, and this one removes every whitespace
        // character, line breaks included, leaving one Base64 run.
        encryptionCertificate = encryptionCertificate.replaceAll("[\\p{Space}]", "");
        // Breaks the body every 64 characters; for example, a 130-character body becomes lines of
        // 64, 64 and 2 before the PEM header and footer are added.
        encryptionCertificate = encryptionCertificate.replaceAll("(.{64})", "$1\n");
        encryptionCertificate = "-----BEGIN CERTIFICATE-----\n" + encryptionCertificate +
                "\n-----END CERTIFICATE-----";

        // 2. Prepend the credit card number with 16 random characters.
        String randomString = UUID.randomUUID().toString().substring(0, 16);
        // The prefix is the first 16 characters of a random UUID string (8 hex digits, a hyphen, 4
        // hex digits, a hyphen, 2 hex digits), so a 16-digit number gives a 32-character
        // plaintext.
        String toEncrypt = randomString + raw16DigitCreditCardNumber;

        // 3. Generate the RSA public key from the certificate.
        CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
        InputStream in = new ByteArrayInputStream(encryptionCertificate.getBytes());
        X509Certificate certificate = (X509Certificate) certificateFactory.generateCertificate(in);

        // 4. Encrypt the credit card number with the rsa public key from the cert.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        // Initialising with the certificate makes the cipher use the certificate's public key.
        cipher.init(Cipher.ENCRYPT_MODE, certificate);
        // The string is converted with the platform default charset, and the result is Base64 with
        // NO_WRAP, so it is a single line.
        byte[] entityBytes = cipher.doFinal(toEncrypt.getBytes());
        String rsaEncryptedCardData = Base64.encodeToString(entityBytes, Base64.NO_WRAP);

        return rsaEncryptedCardData;
    }

    /**
     * Matching ignores case, for example "MASTER CARD" becomes "Mc" and "discover_network" becomes
     * "Discover"; any other name, null included, is returned unchanged.
     */
    static final String shortenCardTypeName(final String cardType) {
        String result = cardType;

        if (CARD_TYPE_LONG_AMERICAN_EXPRESS.equalsIgnoreCase(result)) {
            result = CARD_TYPE_SHORT_AMERICAN_EXPRESS;
        } else if (CARD_TYPE_LONG_VISA.equalsIgnoreCase(result)) {
            result = CARD_TYPE_SHORT_VISA;
        } else if (CARD_TYPE_LONG_MASTERCARD.equalsIgnoreCase(result)) {
            result = CARD_TYPE_SHORT_MASTERCARD;
        } else if (CARD_TYPE_LONG_DISCOVER.equalsIgnoreCase(result)) {
            result = CARD_TYPE_SHORT_DISCOVER;
        } else if (CARD_TYPE_LONG_DINER.equalsIgnoreCase(result)) {
            result = CARD_TYPE_SHORT_DINER;
        }

        return result;
    }

}
