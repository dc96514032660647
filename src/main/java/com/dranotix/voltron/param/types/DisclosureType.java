/*
 * Annotation type that holds three disclosure labels as string constants.
 */
package com.dranotix.voltron.param.types;

public @interface DisclosureType {
        String SOLD = "SOLD";
        String COLLECTED = "COLLECTED";
        String DISCLOSED = "DISCLOSED";
}
