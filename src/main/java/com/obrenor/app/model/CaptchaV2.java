/*
 * Holds one captcha challenge: its id, its url, the solution entered for it, whether a captcha is
 * required, and the required captcha version.
 */
package com.obrenor.app.model;

import java.io.Serializable;

public class CaptchaV2 implements Serializable {

    private String id;
    private String url;
    private String solution;

    /**
     * The required flag starts false and the version starts at 2 until set otherwise.
     */
    private boolean captchaRequired = false;
    private int requiredCaptchaVersionFromTap = 2;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isCaptchaRequired() {
        return captchaRequired;
    }

    public void setCaptchaRequired(boolean captchaRequired) {
        this.captchaRequired = captchaRequired;
    }

    public String getSolution() {
        return solution;
    }

    public void setSolution(String solution) {
        this.solution = solution;
    }

    public int getRequiredCaptchaVersionFromTap() {
        return requiredCaptchaVersionFromTap;
    }

    public void setRequiredCaptchaVersionFromTap(int requiredCaptchaVersionFromTap) {
        this.requiredCaptchaVersionFromTap = requiredCaptchaVersionFromTap;
    }

    @Override
    public String toString() {
        // Renders as <id=..., url=..., solution=...> and leaves out the required flag and version.
        // Null fields print as "null".
        return "<id=" + id +
                ", url=" + url +
                ", solution=" + solution +
                ">";
    }

}
