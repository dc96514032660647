/*
 * Wraps a required DataUserInfo payload in an immutable AutoValue value. It is built through
 * builder(), and data must be set before build().
 */
package com.dranotix.voltron.datamodel;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class GraphqlUserInfo {
    public abstract DataUserInfo data();

    public static Builder builder() {
        return new AutoValue_GraphqlUserInfo.Builder();
    }

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder data(DataUserInfo data);


        public abstract GraphqlUserInfo build();
    }
}
