package com.lansano.otpublishers.headless.Internal;

import com.lansano.otpublishers.headless.UI.UIProperty.p;

public final class OTTextPropertyUtils {
    /**
     * Returns {@link p#a()} if the property is present and {@link d_2#d(String)} does not reject
     * its value. Otherwise, returns the specified default String.
     *
     * @param textProperty  {@link p} that might have a value returned
     * @param defaultString String to return otherwise
     * @return string value of {@link p#a()} or its default
     */
    public static String valueOrDefault(p textProperty, String defaultString) {
        // A null property also yields the default; a() is read twice, so both reads must agree.
        return (textProperty == null || d_2.d(textProperty.a())) ? defaultString : textProperty.a();
    }
}
