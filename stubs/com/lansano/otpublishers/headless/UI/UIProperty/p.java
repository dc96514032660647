/*
 * Stand-in for the consent SDK's text property (com.lansano.otpublishers.headless.UI.UIProperty),
 * which no registry serves: a() is the property's text.
 */
package com.lansano.otpublishers.headless.UI.UIProperty;

public class p {
    private final String text;

    public p(String text) {
        this.text = text;
    }

    public String a() {
        return text;
    }
}
