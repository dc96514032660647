/*
 * Exception handed to NetworkCallback.onFail. The constructors fix only the message or cause and
 * the isHttpFailure flag; url, HTTP code and server message are filled in afterwards through the
 * setters, so they read null or 0 until whoever builds the failure sets them.
 */
package com.dranotix.voltron;

/**
 * Why a network call failed: either an error raised while making the request (no HTTP code) or a
 * non-2xx HTTP response, with the request URL, HTTP code and the server's status message.
 */
public class NetworkFailure extends Exception {

    private final boolean isHttpFailure;
    private String url;
    private int httpCode;
    private String serverMessage;

    /**
     * The message and cause constructors always make a non-HTTP failure; only the two-argument
     * form can set the flag to true.
     */
    public NetworkFailure(String message) {
        super(message);
        this.isHttpFailure = false;
    }

    public NetworkFailure(Throwable cause) {
        super(cause);
        this.isHttpFailure = false;
    }

    public NetworkFailure(boolean isHttpFailure, String message) {
        super(message);
        this.isHttpFailure = isHttpFailure;
    }

    /**
     * True when the server answered with a non-2xx code.
     */
    public boolean isHttpFailure() {
        return isHttpFailure;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * 0 when no response arrived.
     */
    public int getHttpCode() {
        return httpCode;
    }

    public void setHttpCode(int httpCode) {
        this.httpCode = httpCode;
    }

    public String getServerMessage() {
        return serverMessage;
    }

    public void setServerMessage(String serverMessage) {
        this.serverMessage = serverMessage;
    }
}
