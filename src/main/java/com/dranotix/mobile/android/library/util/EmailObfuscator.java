/*
 * Masks an email's local part down to its first and last characters, so "alice@host" becomes
 * "a...e@host".
 */
package com.dranotix.mobile.android.library.util;

public class EmailObfuscator {

    public static String obfuscate(String address) {

        String[] emailParts = address.split("@");
        String name = emailParts[0];
        String obfuscatedEmailName = name.charAt(0) + "..." + name.charAt(name.length() - 1);
        return address.replace(name, obfuscatedEmailName);
    }

}
