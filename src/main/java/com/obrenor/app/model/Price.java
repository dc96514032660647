/*
 * Carries an amount of money both as a Java-serializable object and as an Android Parcelable.
 * writeToParcel writes the id from AbstractEntity, then amount, currency and displayedAmount.
 * CREATOR passes the parcel to the protected constructor, which reads them back in that order.
 */
package com.obrenor.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * An amount of money in a currency. The displayed amount is the one shown to the user where it
 * differs from the amount charged.
 */
public class Price extends AbstractEntity implements Serializable, Parcelable {

    /**
     * Android looks up this static field by name to rebuild Price objects from a Parcel.
     */
    public static final Parcelable.Creator<Price> CREATOR = new Parcelable.Creator<Price>() {
        public Price createFromParcel(Parcel in) {
            return new Price(in);
        }

        public Price[] newArray(int size) {
            return new Price[size];
        }
    };

    private double amount;
    private String currency;
    /**
     * Kept apart from amount and stays 0.0 until setDisplayedAmount is called.
     */
    private double displayedAmount;

    public Price() {
        super();
    }

    /** Fields are read in the order writeToParcel writes them. */
    protected Price(Parcel in) {
        id = in.readString();
        amount = in.readDouble();
        currency = in.readString();
        // Must mirror writeToParcel: the two doubles sit on either side of currency, so reading
        // them in another order swaps the values without any error.
        displayedAmount = in.readDouble();
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDisplayedAmount(double displayedAmount) {
        this.displayedAmount = displayedAmount;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(getId());
        out.writeDouble(amount);
        out.writeString(currency);
        out.writeDouble(displayedAmount);
    }

    @Override
    public String toString() {
        // displayedAmount and id are left out of the text.
        return "<amount=" + amount + ", currency=" + currency + ">";
    }
}
