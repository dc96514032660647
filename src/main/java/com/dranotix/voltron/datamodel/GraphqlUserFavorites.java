/*
 * Wraps a required DataUserFavorites payload as an immutable AutoValue value. It is created via
 * builder(), and build() rejects a missing data field.
 */
package com.dranotix.voltron.datamodel;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class GraphqlUserFavorites {


    public abstract DataUserFavorites data();

    public static Builder builder() {
        return new AutoValue_GraphqlUserFavorites.Builder();
    }

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder data(DataUserFavorites data);

        public abstract GraphqlUserFavorites build();
    }
}
