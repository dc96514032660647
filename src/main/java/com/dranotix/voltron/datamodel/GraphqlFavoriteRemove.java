/*
 * Wraps a required DataFavoriteRemove payload in an immutable AutoValue value created through
 * builder(). build() fails if data is never set.
 */
package com.dranotix.voltron.datamodel;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class GraphqlFavoriteRemove {
    public abstract DataFavoriteRemove data();

    public static Builder builder() {
        return new AutoValue_GraphqlFavoriteRemove.Builder();
    }

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder data(DataFavoriteRemove data);

        public abstract GraphqlFavoriteRemove build();
    }
}
