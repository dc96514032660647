/*
 * Carries a price, as amount text and currency, between Gson JSON and Parcel form.
 */
package com.dranotix.presencesdk.resale;

import android.os.Parcel;
import android.os.Parcelable;

import com.dranotix.presencesdk.util.Log;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A price of the posting policies and price answers: an amount as text and its currency.
 */
public class ResalePostingPrice implements Parcelable {
    private static final String TAG = "ResalePostingPrice";

    @SerializedName("amount")
    public String mAmount;

    @SerializedName("currency")
    public String mCurrency;

    public ResalePostingPrice() {
    }

    /**
     * Reads the amount and then the currency, the same order writeToParcel writes them; either may
     * be null.
     */
    protected ResalePostingPrice(Parcel in) {
        mAmount = in.readString();
        mCurrency = in.readString();
    }

    /**
     * @return the price, or null for an empty or malformed answer
     */
    public static ResalePostingPrice fromJSON(String json) {
        try {
            // Fields follow the SerializedName keys, and Gson ignores unknown keys in the answer.
            return new Gson().fromJson(json, ResalePostingPrice.class);
        } catch (JsonSyntaxException e) {
            Log.e(TAG, "Error parsing price: " + e.getMessage());
            return null;
        }
    }

    /**
     * The price as {"amount", "currency"}; null when it can't be built.
     */
    public JSONObject toJSON() {
        try {
            // Goes through Gson, which leaves out null fields and static ones such as TAG. For
            // example, amount "25.00" with no currency gives {"amount":"25.00"}.
            return new JSONObject(new Gson().toJson(this));
        } catch (JSONException e) {
            Log.e(TAG, "Error converting price to JSONObject");
            return null;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mAmount);
        dest.writeString(mCurrency);
    }

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors, so no content flags are set.
        return 0;
    }

    /**
     * Parcelable needs this static CREATOR to rebuild prices, singly or as arrays, from a Parcel.
     */
    public static final Creator<ResalePostingPrice> CREATOR = new Creator<ResalePostingPrice>() {
        @Override
        public ResalePostingPrice createFromParcel(Parcel in) {
            return new ResalePostingPrice(in);
        }

        @Override
        public ResalePostingPrice[] newArray(int size) {
            return new ResalePostingPrice[size];
        }
    };
}
