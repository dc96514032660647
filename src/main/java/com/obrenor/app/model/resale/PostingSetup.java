/*
 * Holds the choices for setting up a resale posting: a lower and a higher price, a payout and a
 * clawback payment method, a payout price and a flag that disables debit payout. Instances are
 * Parcelable, so they can be passed between Android components. The private constructor reads the
 * fields in the same order that writeToParcel writes them.
 */
package com.obrenor.app.model.resale;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrenor.app.model.PaymentMethod;
import com.obrenor.app.model.Price;

public class PostingSetup implements android.os.Parcelable {

    private Price lowerPrice;
    private Price higherPrice;
    private PaymentMethod payoutOption;
    private PaymentMethod clawbackOption;
    /**
     * Defaults to false. In the parcel it travels as a single byte written after all the
     * Parcelable fields.
     */
    private boolean debitPayoutOptionDisabled = false;

    private Price payoutPrice;

    public PostingSetup() {}

    /**
     * Must read fields in exactly the order writeToParcel writes them. Changing the order on one
     * side alone would put values into the wrong fields. Each read uses the class loader of its
     * declared type so Price and PaymentMethod instances can be rebuilt.
     */
    private PostingSetup(Parcel in) {
        lowerPrice = in.readParcelable(Price.class.getClassLoader());
        higherPrice = in.readParcelable(Price.class.getClassLoader());
        payoutOption = in.readParcelable(PaymentMethod.class.getClassLoader());
        clawbackOption = in.readParcelable(PaymentMethod.class.getClassLoader());
        payoutPrice = in.readParcelable(Price.class.getClassLoader());
        // Any nonzero byte reads as true. writeToParcel only ever writes 0x01 or 0x00.
        debitPayoutOptionDisabled = in.readByte() != 0x00;
    }

    public Price getLowerPrice() {
        return lowerPrice;
    }

    public void setLowerPrice(Price lowerPrice) {
        this.lowerPrice = lowerPrice;
    }

    public Price getHigherPrice() {
        return higherPrice;
    }

    public void setHigherPrice(Price higherPrice) {
        this.higherPrice = higherPrice;
    }

    public PaymentMethod getPayoutOption() {
        return payoutOption;
    }

    public void setPayoutOption(PaymentMethod payoutOption) {
        this.payoutOption = payoutOption;
    }

    public PaymentMethod getClawbackOption() {
        return clawbackOption;
    }

    public void setClawbackOption(PaymentMethod clawbackOption) {
        this.clawbackOption = clawbackOption;
    }

    /**
     * Ready only when both the payout and clawback methods are set. No price field is checked, so
     * a setup without prices still reports ready.
     */
    public boolean isCreatePostingReady() {
        return payoutOption != null && clawbackOption != null;
    }

    public Price getPayoutPrice() {
        return payoutPrice;
    }

    public void setPayoutPrice(Price payoutPrice) {
        this.payoutPrice = payoutPrice;
    }

    @Override
    public String toString() {
        // Lists five fields; the debit payout flag is not included.
        return String.format("<lowerPrice=%s, higherPrice=%s, payoutOption=%s, clawbackOption=%s, payoutPrice=%s>",
            getLowerPrice(), getHigherPrice(), getPayoutOption(), getClawbackOption(), getPayoutPrice());
    }

    public boolean isDebitPayoutOptionDisabled() {
        return debitPayoutOptionDisabled;
    }

    public void setDebitPayoutOptionDisabled(boolean debitPayoutOptionDisabled) {
        this.debitPayoutOptionDisabled = debitPayoutOptionDisabled;
    }

    /**
     * Null fields are written as well. Parcel records a null marker, which readParcelable turns
     * back into null.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(lowerPrice, 0);
        dest.writeParcelable(higherPrice, 0);
        dest.writeParcelable(payoutOption, 0);
        dest.writeParcelable(clawbackOption, 0);
        dest.writeParcelable(payoutPrice, 0);
        dest.writeByte((byte) (debitPayoutOptionDisabled ? 0x01 : 0x00));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android's Parcelable contract looks up this static field to rebuild instances.
     * createFromParcel delegates to the private constructor.
     */
    public static final Parcelable.Creator<PostingSetup> CREATOR = new Parcelable.Creator<PostingSetup>() {
        public PostingSetup createFromParcel(Parcel in) {
            return new PostingSetup(in);
        }

        public PostingSetup[] newArray(int size) {
            return new PostingSetup[size];
        }
    };
}
