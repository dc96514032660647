/*
 * Gathers static, stateless checks in which null always counts as empty or unequal rather than
 * throwing.
 */
package com.dranotix.common;

import java.util.Collection;
import java.util.Map;

/** Null-safe checks that the whole app shares. */
public final class TmUtil {

    private TmUtil() {
    }

    public static boolean isEmpty(CharSequence value) {
        return value == null || value.length() == 0;
    }

    public static boolean isEmpty(Collection<?> value) {
        return value == null || value.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> value) {
        return value == null || value.isEmpty();
    }

    public static boolean isEmpty(Object[] value) {
        return value == null || value.length == 0;
    }

    /**
     * The overload is chosen at compile time, so a value typed as Object is dispatched here by its
     * runtime type. A primitive array such as int[] is not an Object[], so it counts as empty only
     * when null.
     */
    public static boolean isEmpty(Object value) {
        if (value instanceof CharSequence) return isEmpty((CharSequence) value);
        if (value instanceof Collection) return isEmpty((Collection<?>) value);
        if (value instanceof Map) return isEmpty((Map<?, ?>) value);
        if (value instanceof Object[]) return isEmpty((Object[]) value);
        return value == null;
    }

    public static boolean isSame(Object first, Object second) {
        // The result depends on first's equals, so an asymmetric equals can give a different
        // answer if the arguments are swapped.
        return first == null ? second == null : first.equals(second);
    }

    public static boolean isInteger(String value) {
        if (isEmpty(value)) return false;
        try {
            // Surrounding spaces are trimmed first, so " 42 " is accepted. "4.2" and values beyond
            // the int range, such as "3000000000", return false.
            Integer.parseInt(value.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
