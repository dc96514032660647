/*
 * Parcelable pair of title and URL, used to pass a page to WebViewActivity through an intent
 * extra. writeToParcel and createFromParcel must handle the same fields in the same order: title
 * first, then URL.
 */
package com.rallelio.sdk.models;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A page to open: its title (may be null) and its URL.
 */
public class Link implements Parcelable {

    private final String title;
    private final Uri url;

    public Link(String title, Uri url) {
        this.title = title;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public Uri getUrl() {
        return url;
    }

    public static final Creator<Link> CREATOR = new Creator<Link>() {
        @Override
        public Link createFromParcel(Parcel in) {
            // readValue with Uri's class loader rebuilds the Uri that writeValue wrote. Both
            // accept null, so a null URL survives the trip.
            return new Link(in.readString(), (Uri) in.readValue(Uri.class.getClassLoader()));
        }

        @Override
        public Link[] newArray(int size) {
            return new Link[size];
        }
    };

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeValue(url);
    }
}
