/*
 * Value object for one user item: an entity id and type, its favoriteId and a long date. It is
 * built through AutoValue_UserItem.Builder.
 */
package com.dranotix.voltron.datamodel;

public abstract class UserItem {

    public abstract String entityId();

    public abstract String entityType();

    public abstract String favoriteId();

    public abstract long date();

    public static Builder builder() {
        return new AutoValue_UserItem.Builder();
    }

    public static abstract class Builder {
        /**
         * The parameter is named legacyId, but the value it sets is entityId.
         */
        public abstract Builder entityId(String legacyId);

        public abstract Builder entityType(String type);

        public abstract Builder favoriteId(String favoriteId);

        public abstract Builder date(long date);

        public abstract UserItem build();
    }
}
