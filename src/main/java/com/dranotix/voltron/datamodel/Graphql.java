/*
 * Wraps a required Data payload in an immutable AutoValue value built through builder().
 */
package com.dranotix.voltron.datamodel;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class Graphql {
    /**
     * Required; build() fails when it is unset or null.
     */
    public abstract Data data();

    public static Builder builder() {
        return new AutoValue_Graphql.Builder();
    }

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder data(Data data);

        public abstract Graphql build();
    }
}
