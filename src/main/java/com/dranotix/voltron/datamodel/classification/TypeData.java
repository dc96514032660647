/*
 * Parcelable type value with an id and name. builder() returns $AutoValue_TypeData.Builder, which
 * rejects null fields and produces an AutoValue_TypeData.
 */
package com.dranotix.voltron.datamodel.classification;

import android.os.Parcelable;

public abstract class TypeData implements Parcelable {
    public abstract String id();

    public abstract String name();

    public static Builder builder() {
        return new $AutoValue_TypeData.Builder();
    }

    public abstract static class Builder {
        public abstract Builder id(String id);

        public abstract Builder name(String name);

        public abstract TypeData build();
    }
}
