package com.dranotix.presencesdk.common;

/**
 * Finds enum constants by name.
 */
public class EnumHelper {

    // Given a string representing an enumeration item, see if belongs to
    // the enumeration definition (in which case we return the enumeration
    // element) otherwise, return null.
    // Note that the search is case insensitive. That means that "valid",
    // "VALID" and "vaLId" are all found by searchEnum.
    // Also, we assume there is no whitespace around the name, this function DOES NOT
    // trim the string.
    public static <T extends Enum<?>> T searchEnum(Class<T> enumeration, String search) {
        // Compares without case. A search of null throws, and names are not trimmed.
        for (T e : enumeration.getEnumConstants()) {
            if (e.name().compareToIgnoreCase(search) == 0)
                return e;
        }
        return null;
    }

}
