/*
 * Wraps a list of UserItem entries in a value object made only through its Builder. The Builder's
 * finishing call is builder(), which returns TrackingFavoritesV2.
 */
package com.dranotix.voltron.datamodel;

import java.util.List;

public abstract class TrackingFavoritesV2 {

    public abstract List<UserItem> items();

    public static Builder builder() {
        return new AutoValue_TrackingFavoritesV2.Builder();
    }

    public static abstract class Builder {

        public abstract TrackingFavoritesV2.Builder items(List<UserItem> items);

        public abstract TrackingFavoritesV2 builder();
    }
}
