/*
 * Runs a SafetyNet device attestation and hands a verdict string to a listener. A singleton keeps
 * the application context and reads the API key and verify endpoint from it when it is built.
 * getSafetyNetApiResult sends a fresh random nonce; on success a background thread decodes the
 * JWS, checks the echoed nonce, asks the remote verify endpoint whether the signature is valid and
 * reads ctsProfileMatch. The verdict is then posted to the main looper. Attestation failures go
 * straight to onSafetyNetApiFailure from the task's failure listener.
 */
package com.dranotix.mobile.android.library.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.safetynet.SafetyNet;
import com.google.firebase.perf.network.FirebasePerfHttpClient;
import com.dranotix.mobile.android.library.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.Arrays;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class SafetyNetApiUtil {

    /**
     * Application context taken in the constructor; being static, it stays set for the life of the
     * process and is shared by every request.
     */
    private static Context context;

    private static SafetyNetApiUtil INSTANCE;

    /**
     * Both are set only in the constructor, with the key appended to the endpoint as a query
     * parameter, so neither holds a value before getInstance has run once.
     */
    private static String KEY;
    private static String URL;


    /**
     * Return the same instance of this class for given context application
     * @param context Context to be used
     * @return SafetyNetApi utility
     */
    public static SafetyNetApiUtil getInstance(Context context) {
        // Lazy and unsynchronized; calls after the first ignore their context argument and return
        // the first instance.
        if(INSTANCE == null) {
            INSTANCE = new SafetyNetApiUtil(context);
        }
        return INSTANCE;
    }

    private SafetyNetApiUtil(Context context) {
        this.context = context.getApplicationContext();
        // The key can only be read once an application context is available
        KEY = SafetyNetApiUtil.context.getString(R.string.GOOGLE_CLOUD_API_KEY);
        URL = "https://www.googleapis.com/androidcheck/v1/attestations/verify?key=" + KEY;
    }

    public void getSafetyNetApiResult(final SafetyNetApiListener safetyNetApiListener) {
        // A new 32-byte nonce per request lets validateJWS tie the returned statement to this
        // call; the lambdas capture this same array for the comparison.
        final byte[] nonce = generateSecureNonce();
        SafetyNet.getClient(context)
                .attest(nonce, KEY)
                .addOnSuccessListener(response -> {
                    String jws = response.getJwsResult();

                    // Verification makes a blocking HTTP call, so it runs on a new thread; the
                    // listener is then posted to the main looper so callers receive it on the UI
                    // thread.
                    new Thread(() -> {
                        String result = validateJWS(jws, nonce, context);
                        new Handler(Looper.getMainLooper()).post(() -> safetyNetApiListener.onSafetyNetApiSuccess(result));
                    }).start();
                })
                .addOnFailureListener(e -> {
                    if (e instanceof ApiException) {
                        ApiException apiException = (ApiException) e;
                    } else {
                        Log.d("SafetyNetAPI:", "Error: " + e.getMessage());
                    }

                    safetyNetApiListener.onSafetyNetApiFailure(e.getMessage());
                });
    }

    /**
     * Returns a verdict string rather than throwing. The nonce check runs first, then the remote
     * signature check, then ctsProfileMatch. JSON errors become "JSON Error" and I/O errors become
     * "Network Error". decodedJws[1] is the decoded middle (payload) segment.
     */
    private String validateJWS(String jws, byte[] nonce, Context context) {
        boolean deviceIntegrityPassed;

        try {
            String decodedJws[] = decodeJws(jws);
            JSONObject payload = new JSONObject(decodedJws[1]);

            //validate nonce
            String payloadNonce = payload.getString("nonce");
            // A mismatched nonce returns the wrong_nonce string before any network request is
            // made.
            if (!isMatchingNonce(payloadNonce, nonce)) {
                return context.getString(R.string.wrong_nonce);
            }

            if (!isValidGoogleResponse(jws)) {
                return "Incompatible";
            }

            // A payload without ctsProfileMatch throws JSONException and so yields "JSON Error".
            deviceIntegrityPassed = payload.getBoolean("ctsProfileMatch");

            return deviceIntegrityPassed ? "Compatible" : "Incompatible";
        } catch (JSONException e) {
            return "JSON Error";
        } catch (IOException e) {
            return "Network Error";
        }
    }

    /**
     * The payload carries the nonce base64-encoded, so it is decoded and compared byte for byte
     * with what was sent; malformed base64 counts as no match.
     */
    private boolean isMatchingNonce(String payloadNonce, byte[] nonce) {
        try {
            return Arrays.equals(Base64.decode(payloadNonce, Base64.DEFAULT), nonce);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * Use the google api https://www.googleapis.com/androidcheck/v1/attestations/verify
     * to perform the attestation of jws result
     * @param signedAttestation Result of SafetyNetApi
     * @return The reported signature validity on a 200 status, false otherwise.
     */
    private boolean isValidGoogleResponse(String signedAttestation) throws IOException, JSONException {

        JSONObject json = new JSONObject();
        json.put("signedAttestation", signedAttestation);

        StringEntity entity = new StringEntity(json.toString());
        DefaultHttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(URL);
        httpPost.setHeader("Content-type", "application/json");
        httpPost.setEntity(entity);
        HttpResponse httpResponse = FirebasePerfHttpClient.execute(httpClient, httpPost);

        if (httpResponse.getStatusLine().getStatusCode() == 200) {
            ByteArrayOutputStream output = new ByteArrayOutputStream();

            httpResponse.getEntity().writeTo(output);
            JSONObject responseBody = new JSONObject(output.toString());
            output.close();

            return responseBody.getBoolean("isValidSignature");
        } else {
            httpResponse.getEntity().getContent().close();

            return false;
        }
    }

    /**
     * Splits header.payload.signature on dots and base64url-decodes each part in place; a part
     * that fails to decode is logged and left as it was. Any part count other than three returns
     * null.
     */
    private String[] decodeJws(String jws) {
        String parts[] = jws.split("\\.");

        if(parts.length == 3) {
            for (int i = 0; i < 3; ++i) {
                try {
                    parts[i] = new String(Base64.decode(parts[i].trim(), Base64.URL_SAFE));
                } catch(IllegalArgumentException err) {
                    Timber.e("Error base64Decoding jwt");
                }
            }

            return parts;
        }
        return null;
    }

    /**
     * SecureRandom fills the 32 bytes, so each attestation request carries a nonce that cannot be
     * predicted.
     */
    private byte[] generateSecureNonce() {
        SecureRandom secureRandom = new SecureRandom();
        byte[] nonce = new byte[32];
        secureRandom.nextBytes(nonce);
        return nonce;
    }

    /**
     * cts receives one of the verdict strings built by validateJWS; errorMessage is the failure
     * exception's message.
     */
    public interface SafetyNetApiListener {
        void onSafetyNetApiSuccess(String cts);
        void onSafetyNetApiFailure(String errorMessage);
    }
}
