/*
 * Declares the read-only shape of an image entry: a url string, int width and height, a ratio
 * string, a fallback flag and a list of domain strings, all Parcelable. Callers get a Builder from
 * builder(), set fields through chained calls and finish with build(). The concrete type comes
 * from AutoParcel_DiscoveryImageData.
 */
package com.dranotix.voltron.datamodel.common;

import android.os.Parcelable;

import java.util.List;

public abstract class DiscoveryImageData implements Parcelable {

    public abstract String url();

    public abstract int width();

    public abstract int height();

    public abstract String ratio();

    public abstract boolean fallback();

    public abstract List<String> domainList();

    public static Builder builder() {
        return new AutoParcel_DiscoveryImageData.Builder();
    }

    public abstract static class Builder {

        public abstract Builder url(String url);

        public abstract Builder width(int width);

        public abstract Builder height(int height);

        public abstract Builder ratio(String ratio);

        public abstract Builder fallback(boolean fallback);

        public abstract Builder domainList(List<String> domainList);

        public abstract DiscoveryImageData build();

    }

}
