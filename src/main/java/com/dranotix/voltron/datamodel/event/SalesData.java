/*
 * Wraps an event's sales information around one optional PublicSalesData. A SalesData may
 * therefore exist while publicSalesData() returns null, and readers must check for that before
 * use.
 */
package com.dranotix.voltron.datamodel.event;

import android.os.Parcelable;
import androidx.annotation.Nullable;

import auto.parcel.AutoParcel;

@AutoParcel
public abstract class SalesData implements Parcelable {
    @Nullable
    public abstract PublicSalesData publicSalesData();

    public static Builder builder() {
        return new AutoParcel_SalesData.Builder();
    }

    @AutoParcel.Builder
    public abstract static class Builder {
        public abstract Builder publicSalesData(PublicSalesData publicSalesData);

        public abstract SalesData build();
    }
}
