/*
 * Holds one price range for an event as a currency string, min and max amounts stored as doubles,
 * and an optional type label.
 */
package com.dranotix.voltron.datamodel.event;

import android.os.Parcelable;
import androidx.annotation.Nullable;

import auto.parcel.AutoParcel;

/**
 * Holds the data for an event price range
 */

@AutoParcel
public abstract class PriceRangeData implements Parcelable {
    @Nullable
    public abstract String type();

    public abstract String currency();

    /**
     * Nothing here checks that min is at most max, or that either is non-negative; both primitives
     * must be set before build().
     */
    public abstract double min();

    public abstract double max();

    public static Builder builder() {
        return new AutoParcel_PriceRangeData.Builder();
    }

    @AutoParcel.Builder
    public abstract static class Builder {
        public abstract Builder type(String type);

        public abstract Builder currency(String currency);

        public abstract Builder min(double min);

        public abstract Builder max(double max);

        public abstract PriceRangeData build();
    }
}
