/*
 * Wraps a required DataSinglePush payload in an immutable AutoValue value. The builder must set
 * data before build(), or build() throws.
 */
package com.dranotix.voltron.datamodel;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class GraphqlSinglePush {
    public abstract DataSinglePush data();

    public static Builder builder() {
        return new AutoValue_GraphqlSinglePush.Builder();
    }

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder data(DataSinglePush data);

        public abstract GraphqlSinglePush build();
    }
}
