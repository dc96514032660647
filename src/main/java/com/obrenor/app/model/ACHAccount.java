/*
 * Holds a bank account's details (routing number, trailing digits, account type, country, currency
 * and a validated flag) and lets Android pass it between components as a Parcelable. writeToParcel
 * and the private Parcel constructor form a pair that must write and read the same fields in the
 * same order. The account type travels as its enum ordinal, and the country travels as a nested
 * parcelable.
 */
package com.obrenor.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ACHAccount extends AbstractEntity implements Serializable, Parcelable {

    /**
     * Each constant carries the lowercase text used for it, and getType(String) maps that text
     * back to the constant.
     */
    public enum AccountType {
        CHECKING ("checking"),
        SAVINGS ("savings"),
        CHECKING_SAVINGS ("checking/savings"),
        DEBIT ("debit");

        String type;

        AccountType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }

        /**
         * Matches exactly and case-sensitively against each constant's text. Null, "Checking" or
         * any unknown value falls back to CHECKING instead of failing, so setAccountType(String)
         * never leaves the field null.
         */
        public static AccountType getType(String accountType) {
            if (CHECKING.getType().equals(accountType)) { return CHECKING; }
            if (SAVINGS.getType().equals(accountType)) { return SAVINGS; }
            if (CHECKING_SAVINGS.getType().equals(accountType)) { return CHECKING_SAVINGS; }
            if (DEBIT.getType().equals(accountType)) { return DEBIT; }

            return CHECKING;
        }
    }

    private String routingNumber;
    private String lastDigits;
    private AccountType accountType;
    private Country country;
    private String currency;
    /**
     * The parcel carries this as a single byte, 1 for true.
     */
    private boolean validated = false;

    public ACHAccount() {
        super();
    }

       /**
        * Reads fields in exactly the order writeToParcel writes them, so moving or adding a read
        * without the matching write misaligns every later field.
        */
       private ACHAccount(Parcel parcel) {
           id = parcel.readString();
           routingNumber = parcel.readString();
           lastDigits = parcel.readString();
           // The int is an ordinal, so reordering or inserting constants in AccountType changes
           // which type a written value maps back to.
           accountType = AccountType.values()[parcel.readInt()];
           country = parcel.readParcelable(Country.class.getClassLoader());
           currency = parcel.readString();
           // Any byte other than 1 reads as false.
           validated = parcel.readByte() == (byte) 1 ? true : false;
       }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        // The id is the only inherited field carried, so deleted, lastModified, discoveryID and
        // tapId take their field defaults on the receiving side.
        out.writeString(getId());
        out.writeString(routingNumber);
        out.writeString(lastDigits);
        // A null account type is written as CHECKING, so the value read back is never null.
        out.writeInt((getAccountType() != null ? getAccountType() : AccountType.CHECKING).ordinal());
        out.writeParcelable(country, 0);
        out.writeString(currency);
        out.writeByte((byte) (validated ? 1 : 0));
    }

    /**
     * Android uses this creator to rebuild accounts from a parcel; newArray only allocates an
     * empty array of the requested size.
     */
    public static final Parcelable.Creator<ACHAccount> CREATOR = new Parcelable.Creator<ACHAccount>() {
        public ACHAccount createFromParcel(Parcel in) {
            return new ACHAccount(in); }
        public ACHAccount[] newArray(int size) { return new ACHAccount[size]; }
    };


    // --------------------------------------------------
    // ------------------ GETTERS/SETTERS ---------------

    public AccountType getAccountType() {
        return accountType;
    }

    public void setAccountType(AccountType accountType) {
        this.accountType = accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = AccountType.getType(accountType);
    }

    public Country getCountry() {
        return country;
    }

    public void setCountry(Country country) {
        this.country = country;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getLastDigits() {
        return lastDigits;
    }

    public void setLastDigits(String lastDigits) {
        this.lastDigits = lastDigits;
    }

    public String getRoutingNumber() {
        return routingNumber;
    }

    public void setRoutingNumber(String routingNumber) {
        this.routingNumber = routingNumber;
    }

    public boolean isValidated() {
        return validated;
    }

    public void setValidated(boolean validated) {
        this.validated = validated;
    }


}
