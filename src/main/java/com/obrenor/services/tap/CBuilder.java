/*
 * Builds a char array from two fixed static pieces: one goes through xor with a random key twice,
 * the other through rot13 twice, so both come back unchanged before concat joins them. xor returns
 * a new array, but rot13 edits the shared static array in place.
 */
package com.obrenor.services.tap;

import android.content.Context;

import java.util.Random;

public class CBuilder {

    private static char[] keyPart0 = new char[] { 'K', 'E', 'Y', '_', '0' };
    private static char[] keyPart1 = new char[] { 'K', 'E', 'Y', '_', '1' };
    private static char[] keyPart2 = new char[] { 'K', 'E', 'Y', '_', '2' };
    private static char[] keyPart3 = new char[] { 'K', 'E', 'Y', '_', '3' };
    private static char[] keyPart4 = new char[] { 'K', 'E', 'Y', '_', '4' };
    private static String textPart0 = "TEXT_PART_0";
    private static String textPart1 = "TEXT_PART_1";
    private static String textPart2 = "TEXT_PART_2";
    private static String textPart3 = "TEXT_PART_3";
    private static String textPart4 = "TEXT_PART_4";

    private static char[] textChars0 = textPart0.toCharArray();
    private static char[] textChars1 = textPart1.toCharArray();
    private static char[] textChars2 = textPart2.toCharArray();
    private static char[] textChars3 = textPart3.toCharArray();
    private static char[] textChars4 = textPart4.toCharArray();
    /**
     * This is chosen once when the class loads; any value works because each xor is applied twice.
     */
    private static char randomKey = alpha();

    public static char[] constr(Context context) {
        // The key piece comes first and the text piece second, giving 5 + 11 = 16 chars.
        char[][] parts = new char[2][];
        char key = randomKey;
        // Xor-ing twice with the same key and applying rot13 twice both restore the original characters.
        parts[0] = xor(key, xor(key, keyPart1));
        parts[1] = rot13(rot13(textChars2, 0), 0);
        return concat(parts);
    }

    public static char[] rot13(char[] cArray, int offset) {
        for (int i = 0; i < cArray.length; i++) {
            char c = cArray[i];
            // Letters in the first half of the alphabet, in either case, move forward by 13 +
            // offset, and letters in the second half move back; other chars pass through. With
            // offset 0, 'A' becomes 'N' and then 'A' again.
            if ((c >= 'a' && c <= 'm') || c >= 'A' && c <= 'M')
                c += (char) (13 + offset);
            else if ((c >= 'n' && c <= 'z') || (c >= 'N' && c <= 'Z'))
                c -= (char) (13 + offset);
            cArray[i] = c;
        }
        return cArray;
    }

    public static char alpha() {
        final String ALPHA_NUMERIC_STRING = "abcdefghijklmnopqrstuvwxyz" + "0123456789"
                + "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        // The loop runs once, so only one of the 62 characters is drawn.
        int count = 1;

        StringBuilder builder = new StringBuilder();
        while (count-- != 0) {
            int character = (int) (new Random().nextInt(62));
            builder.append(ALPHA_NUMERIC_STRING.charAt(character));
        }
        return builder.toString().charAt(0);
    }

    public static char[] xor(char key, char[] a) {
        int aLen = a.length;
        char[] ret = new char[aLen];

        for (int i = 0; i < aLen; i++) {
            // Applying xor again with the same key restores each char, e.g. 'K' ^ 'a' ^ 'a' ==
            // 'K'.
            ret[i] = (char) (a[i] ^ key);
        }

        return ret;
    }

    private static char[] concat(char[]... params) {
        int totalLen = 0;
        for (char[] cArr : params) {
            totalLen += cArr.length;
        }
        char[] all = new char[totalLen];
        int i = 0;
        for (char[] cArr : params) {
            for (char c : cArr) {
                all[i++] = c;
            }
        }
        return all;
    }
}
