/*
 * Declares a Parcelable record of four int values, number, size, totalElemens and totalPage. It is
 * built through a chained Builder, whose build() comes from AutoParcel_DiscoveryPaginationData.
 * Being primitives, these fields cannot be null.
 */
package com.dranotix.voltron.datamodel.common;

import android.os.Parcelable;

public abstract class DiscoveryPaginationData implements Parcelable {

    public abstract int number();
    public abstract int size();
    public abstract int totalElemens();
    public abstract int totalPage();

    public static Builder builder() {
        return new AutoParcel_DiscoveryPaginationData.Builder();
    }

    public abstract static class Builder {

        public abstract Builder number(int number);

        public abstract Builder size(int size);

        public abstract Builder totalElemens(int totalElemens);

        public abstract Builder totalPage(int totalPage);

        public abstract DiscoveryPaginationData build();
    }

}
