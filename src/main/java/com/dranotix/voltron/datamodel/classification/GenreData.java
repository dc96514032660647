/*
 * Parcelable genre value with an id and name. builder() returns the AutoParcel_GenreData builder,
 * whose build() requires both setters to have been called.
 */
package com.dranotix.voltron.datamodel.classification;

import android.os.Parcelable;

public abstract class GenreData implements Parcelable {
    public abstract String id();

    public abstract String name();

    public static Builder builder() {
        return new AutoParcel_GenreData.Builder();
    }

    public abstract static class Builder {
        public abstract Builder id(String id);

        public abstract Builder name(String name);

        public abstract GenreData build();
    }
}
