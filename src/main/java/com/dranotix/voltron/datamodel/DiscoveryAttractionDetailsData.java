/*
 * Parcelable description of one attraction: identifiers (id, legacyId, legacyIdUK, legacyIdUS),
 * name, type, url, locale, lists of DiscoveryClassificationData and DiscoveryImageData, and three
 * flags. Callers get a builder from builder(), set properties through the matching Builder
 * methods, then call build().
 */
package com.dranotix.voltron.datamodel;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.dranotix.voltron.datamodel.classification.DiscoveryClassificationData;
import com.dranotix.voltron.datamodel.common.DiscoveryImageData;

import java.util.List;

@AutoValue
public abstract class DiscoveryAttractionDetailsData implements Parcelable {
    public static Builder builder() {
        return new $AutoValue_DiscoveryAttractionDetailsData.Builder();
    }

    public abstract boolean active();
    public abstract List<DiscoveryClassificationData> classification();
    public abstract String id();
    public abstract List<DiscoveryImageData> images();
    public abstract String legacyId();
    public abstract String legacyIdUK();
    public abstract String legacyIdUS();
    public abstract String locale();
    /**
     * isDiscoverable is declared as a boxed Boolean, whereas active and test are primitive
     * booleans.
     */
    public abstract Boolean isDiscoverable();
    public abstract String name();
    public abstract boolean test();
    public abstract String type();
    public abstract String url();

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder active(boolean active);
        public abstract Builder classification(List<DiscoveryClassificationData> classification);
        public abstract Builder id(String id);
        public abstract Builder images(List<DiscoveryImageData> images);
        public abstract Builder legacyId(String legacyId);
        public abstract Builder legacyIdUK(String legacyIdUK);
        public abstract Builder legacyIdUS(String legacyIdUS);
        public abstract Builder locale(String locale);
        public abstract Builder isDiscoverable(Boolean isDiscoverable);
        public abstract Builder name(String name);
        public abstract Builder test(boolean test);
        public abstract Builder type(String type);
        public abstract Builder url(String url);

        public abstract DiscoveryAttractionDetailsData build();
    }
}
