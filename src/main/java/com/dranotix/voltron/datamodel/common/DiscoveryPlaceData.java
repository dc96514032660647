/*
 * Declares a place holding one AddressData, which in turn holds three string lines; both are
 * Parcelable and built through chained Builders. The two builder() methods return the builders of
 * AutoParcel_DiscoveryPlaceData and AutoParcel_DiscoveryPlaceData_AddressData. Callers therefore
 * build the address first and pass the finished value to address().
 */
package com.dranotix.voltron.datamodel.common;

import android.os.Parcelable;

public abstract class DiscoveryPlaceData implements Parcelable {

    public abstract AddressData address();
    public static Builder builder() {
        return new AutoParcel_DiscoveryPlaceData.Builder();
    }

    public abstract static class AddressData implements Parcelable {
        public abstract String line1();
        public abstract String line2();
        public abstract String line3();

        public static Builder builder() {
            return new AutoParcel_DiscoveryPlaceData_AddressData.Builder();
        }

        public abstract static class Builder {

            public abstract Builder line1(String line1);

            public abstract Builder line2(String line2);

            public abstract Builder line3(String line3);

            public abstract AddressData build();
        }
    }

    public abstract static class Builder {

        public abstract Builder address(AddressData address);

        public abstract DiscoveryPlaceData build();
    }
}
