/*
 * Parses a JSON array of host posting policies with Gson and rejects the whole array if any entry
 * lacks non-empty minimum and maximum price amounts in its posting policy. Each nested type maps
 * JSON keys through @SerializedName and implements Parcelable, so the parsed tree can also be
 * written to and rebuilt from an Android Parcel. Each writeToParcel writes its fields in exactly
 * the order its Parcel constructor reads them, nesting child objects through writeParcelable and
 * the credit card list through writeTypedList. The no-arg constructors fill most nested objects
 * with empty defaults, and the seller fee exists only on the JSON side, never in parcels.
 */
package com.dranotix.presencesdk.resale;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dranotix.presencesdk.util.Log;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holder for the static parser and the nested response types; an instance carries no state, and
 * the package-private constructor keeps creation inside this package.
 */
public final class TmxResalePostingPolicyHostResponseBody {
    /**
     * Log tag used when SellerFee.toJSON fails to build a JSONObject.
     */
    private final static String TAG = TmxResalePostingPolicyHostResponseBody.class.getSimpleName();
    /**
     * Returns the parsed list, or throws an Exception carrying the raw JSON when any entry fails
     * the price check. An empty array "[]" passes and returns an empty list, while a null or empty
     * string makes Gson return null, so the loop then throws NullPointerException instead of the
     * validation Exception.
     */
    public static List<HostPostingPolicy> fromJson(String jsonString) throws Exception {
        Gson gson = new GsonBuilder().create();
        // The anonymous TypeToken subclass keeps the generic element type, which a plain
        // List.class would lose, so Gson builds HostPostingPolicy objects rather than generic
        // maps.
        Type listType = new TypeToken<List<HostPostingPolicy>>() {}.getType();
        List<HostPostingPolicy> hostPostingPolicies = gson.fromJson(jsonString, listType);
        // Validation runs only after the whole array is parsed, so one bad entry discards every
        // entry: with two entries where only the second has a minimum_price amount of "", the
        // method throws and the valid first entry is not returned.
        for (HostPostingPolicy postingPolicy : hostPostingPolicies) {
            // Only the minimum and maximum price amounts are required; the listing prices, fixed
            // price and seller fee may be absent. Because the no-arg constructors create default
            // objects, a missing posting_policy or price key still passes the null checks and is
            // then judged only by whether its amount is empty.
            boolean isValidResponseObject = postingPolicy.mPostingPolicy != null &&
                    postingPolicy.mPostingPolicy.mMinimumPrice != null &&
                    postingPolicy.mPostingPolicy.mMaximumPrice != null &&
                    !TextUtils.isEmpty(postingPolicy.mPostingPolicy.mMinimumPrice.mAmount) &&
                    !TextUtils.isEmpty(postingPolicy.mPostingPolicy.mMaximumPrice.mAmount);

            if (!isValidResponseObject) {
                // The message embeds the full response string, not just the offending entry.
                throw new Exception("Not valid server response: " + jsonString);
            }
        }
        return hostPostingPolicies;
    }

    /**
     * Package-private and empty, since every member of the outer class that does work is static.
     */
    TmxResalePostingPolicyHostResponseBody() {

    }

    /**
     * One entry of the response: host and account flags, the payment, refund and deposit accounts,
     * the clawback option, the pricing policy, and the event and seat posting ids. It is
     * Parcelable so a whole entry, with all nested accounts, can be passed through a Parcel.
     */
    public final static class HostPostingPolicy implements Parcelable {
        @SerializedName("debit_deposit_account_disabled")
        boolean mDebitDepositAccountDisabled;

        @SerializedName("is_host")
        boolean mIsHost;

        @SerializedName("is_archtics")
        boolean mIsArchtics;

        @SerializedName("credit_cards")
        List<CreditCard> mCreditCards;

        @SerializedName("deposit_account")
        DepositBankAccount mDepositBankAccount;

        @SerializedName("debit_deposit_account")
        DepositDebitCardAccount mDepositDebitCardAccount;

        @SerializedName("refund_account")
        CreditCard mRefundAccount;

        @SerializedName("clawback_option")
        ClawbackOption mClawbackOption;

        /**
         * Final yet still filled by Gson, which sets fields reflectively after the no-arg
         * constructor runs; it is the only public field here and the only one fromJson validates.
         */
        @SerializedName("posting_policy")
        public final PostingPolicy mPostingPolicy;

        @SerializedName("event_id")
        String mEventId;

        @SerializedName("seat_posting_id")
        String mSeatPostingId;

        /**
         * Reads in the order writeToParcel writes: two boolean ints, the two ids, the three nested
         * parcelables, the disabled flag, the card list, then the refund and clawback objects.
         * Changing the order on one side without the other shifts every later read onto the wrong
         * field.
         */
        HostPostingPolicy(Parcel in) {
            // Booleans travel as ints with 1 for true; any other value reads back as false.
            mIsHost = in.readInt() == 1;
            mIsArchtics = in.readInt() == 1;
            mEventId = in.readString();
            mSeatPostingId = in.readString();
            mPostingPolicy = in.readParcelable(PostingPolicy.class.getClassLoader());
            mDepositBankAccount = in.readParcelable(DepositBankAccount.class.getClassLoader());
            mDepositDebitCardAccount = in.readParcelable(DepositDebitCardAccount.class.getClassLoader());
            mDebitDepositAccountDisabled = in.readInt() == 1;
            // Pairs with writeTypedList; a null list written there comes back as null here, and an
            // empty list as an empty list.
            mCreditCards = in.createTypedArrayList(CreditCard.CREATOR);
            mRefundAccount = in.readParcelable(CreditCard.class.getClassLoader());
            mClawbackOption = in.readParcelable(ClawbackOption.class.getClassLoader());
        }

        /**
         * Gson calls this constructor before filling fields, so keys missing from the JSON leave
         * these empty objects instead of null; the booleans stay false and the two ids stay null.
         */
        HostPostingPolicy () {
            mPostingPolicy = new PostingPolicy();
            mDepositBankAccount = new DepositBankAccount();
            mDepositDebitCardAccount = new DepositDebitCardAccount();
            mCreditCards = new ArrayList<>();
            mRefundAccount = new CreditCard();
            mClawbackOption = new ClawbackOption();
        }

        /**
         * Android finds this static CREATOR by reflection when readParcelable or a typed array
         * rebuilds a HostPostingPolicy.
         */
        public static final Creator<HostPostingPolicy> CREATOR = new Creator<HostPostingPolicy>() {
            @Override
            public HostPostingPolicy createFromParcel(Parcel in) {
                return new HostPostingPolicy(in);
            }

            @Override
            public HostPostingPolicy[] newArray(int size) {
                return new HostPostingPolicy[size];
            }
        };

        /**
         * Zero because no field holds a file descriptor; every nested type returns the same.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This write order defines the parcel layout that HostPostingPolicy(Parcel) reads back
            // field for field.
            dest.writeInt(this.mIsHost ? 1 : 0);
            dest.writeInt(this.mIsArchtics ? 1 : 0);
            dest.writeString(mEventId);
            dest.writeString(mSeatPostingId);
            // writeParcelable records the class name before the contents, and a null field is
            // written as null and read back as null.
            dest.writeParcelable(mPostingPolicy, flags);
            dest.writeParcelable(mDepositBankAccount, flags);
            dest.writeParcelable(mDepositDebitCardAccount, flags);
            dest.writeInt(mDebitDepositAccountDisabled ? 1 : 0);
            // Each card is written through CreditCard.writeToParcel without its class name, which
            // is why the reader needs CreditCard.CREATOR explicitly.
            dest.writeTypedList(mCreditCards);
            dest.writeParcelable(mRefundAccount, flags);
            dest.writeParcelable(mClawbackOption, flags);
        }

        /**
         * Price limits for one posting; fromJson requires the minimum_price and maximum_price
         * amounts, while the listing prices, fixed price and seller fee are optional.
         */
        public static class PostingPolicy implements Parcelable {
            @SerializedName("maximum_listing_price")
            public ResalePostingPrice mMaximumListingPrice;

            @SerializedName("minimum_listing_price")
            public ResalePostingPrice mMinimumListingPrice;

            /**
             * Not public, left null by the no-arg constructor unless the JSON supplies sellerFee,
             * and its key is camel case unlike its snake case neighbours.
             */
            @SerializedName("sellerFee")
            SellerFee mSellerFee;

            @SerializedName("minimum_price")
            public ResalePostingPrice mMinimumPrice;

            @SerializedName("maximum_price")
            public ResalePostingPrice mMaximumPrice;

            @SerializedName("fixed_listing_price")
            public ResalePostingPrice mFixedListingPrice;

            /**
             * The seller fee and the listing prices are left null, so only the minimum, maximum and
             * fixed prices have defaults.
             */
            PostingPolicy () {
                mMinimumPrice = new ResalePostingPrice();
                mMaximumPrice = new ResalePostingPrice();
                mFixedListingPrice = new ResalePostingPrice();
            }

            // The five prices are parcelled; the seller fee is not.
            PostingPolicy(Parcel in) {
                mMinimumPrice = in.readParcelable(ResalePostingPrice.class.getClassLoader());
                mMaximumPrice = in.readParcelable(ResalePostingPrice.class.getClassLoader());
                mFixedListingPrice = in.readParcelable(ResalePostingPrice.class.getClassLoader());
                mMinimumListingPrice = in.readParcelable(ResalePostingPrice.class.getClassLoader());
                mMaximumListingPrice = in.readParcelable(ResalePostingPrice.class.getClassLoader());
            }

            public final static Creator<PostingPolicy> CREATOR = new Creator<PostingPolicy>() {
                @Override
                public PostingPolicy createFromParcel(Parcel in) {
                    return new PostingPolicy(in);
                }

                @Override
                public PostingPolicy[] newArray(int size) {
                    return new PostingPolicy[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The order must match PostingPolicy(Parcel): minimum, maximum, fixed, then the
                // minimum and maximum listing prices.
                dest.writeParcelable(mMinimumPrice, flags);
                dest.writeParcelable(mMaximumPrice, flags);
                dest.writeParcelable(mFixedListingPrice, flags);
                dest.writeParcelable(mMinimumListingPrice, flags);
                dest.writeParcelable(mMaximumListingPrice, flags);
            }
        }

        /**
         * Card-like account with the same parcel layout as CreditCard minus the type string: id,
         * billing id, last digits, description, two expiry ints, first name, address, then two
         * flags.
         */
        static class ClawbackOption implements Parcelable {
            @SerializedName("id")
            String mId;

            @SerializedName("billing_id")
            String mBillingId;

            @SerializedName("last_digits")
            String mLastFour;

            @SerializedName("description")
            String mDescription;

            /**
             * Expiry month and year are ints here and in CreditCard, but strings in
             * DepositDebitCardAccount; a missing key leaves 0.
             */
            @SerializedName("expire_month")
            int mExpireMonth;

            @SerializedName("expire_year")
            int mExpireYear;

            @SerializedName("first_name")
            String mFirstName;

            @SerializedName("billing_address")
            final BillingAddress mBillingAddress;

            @SerializedName("is_cvv_validated")
            boolean mIsCvvValidated;

            @SerializedName("is_clawback")
            boolean mIsClawback;

            /**
             * The billing address starts non-null; Gson replaces it when billing_address is
             * present in the JSON.
             */
            ClawbackOption() {
                mBillingAddress = new BillingAddress();
            }

            ClawbackOption(Parcel in) {
                mId = in.readString();
                mBillingId = in.readString();
                mLastFour = in.readString();
                mDescription = in.readString();
                mExpireMonth = in.readInt();
                mExpireYear = in.readInt();
                mFirstName = in.readString();
                // The address is a nested parcelable, so a null address written by writeToParcel
                // comes back null despite the final field.
                mBillingAddress = in.readParcelable(BillingAddress.class.getClassLoader());
                mIsCvvValidated = in.readInt() == 1;
                mIsClawback = in.readInt() == 1;
            }

            public static final Creator<ClawbackOption> CREATOR = new Creator<ClawbackOption>() {
                @Override
                public ClawbackOption createFromParcel(Parcel in) {
                    return new ClawbackOption(in);
                }

                @Override
                public ClawbackOption[] newArray(int size) {
                    return new ClawbackOption[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(mId);
                dest.writeString(mBillingId);
                dest.writeString(mLastFour);
                dest.writeString(mDescription);
                dest.writeInt(mExpireMonth);
                dest.writeInt(mExpireYear);
                dest.writeString(mFirstName);
                dest.writeParcelable(mBillingAddress, flags);
                dest.writeInt(mIsCvvValidated ? 1 : 0);
                dest.writeInt(mIsClawback ? 1 : 0);
            }
        }

        /**
         * Serves both the credit_cards list and the refund_account object of HostPostingPolicy.
         */
        static class CreditCard implements Parcelable {
            @SerializedName("id")
            String mId;

            @SerializedName("billing_id")
            String mBillingId;

            @SerializedName("type")
            String mType;

            @SerializedName("last_digits")
            String mLastFour;

            @SerializedName("description")
            String mDescription;

            @SerializedName("expire_month")
            int mExpireMonth;

            @SerializedName("expire_year")
            int mExpireYear;

            @SerializedName("first_name")
            String mFirstName;

            /**
             * last_name and phone exist only on the JSON side: neither writeToParcel nor the
             * Parcel constructor handles them, so both are null after a parcel round trip.
             */
            @SerializedName("last_name")
            String mLastName;

            @SerializedName("phone")
            TmxCreatePaymentRequestBody.Phone mPhone;

            @SerializedName("billing_address")
            final BillingAddress mBillingAddress;

            @SerializedName("is_cvv_validated")
            boolean mIsCvvValidated;

            @SerializedName("is_clawback")
            boolean mIsClawback;

            CreditCard() {
                mBillingAddress = new BillingAddress();
            }

            /**
             * Mirrors writeToParcel field for field; the type string sits between billing id and
             * last digits, which is where this layout differs from ClawbackOption.
             */
            CreditCard(Parcel in) {
                mId = in.readString();
                mBillingId = in.readString();
                mType = in.readString();
                mLastFour = in.readString();
                mDescription = in.readString();
                mExpireMonth = in.readInt();
                mExpireYear = in.readInt();
                mFirstName = in.readString();
                mBillingAddress = in.readParcelable(BillingAddress.class.getClassLoader());
                mIsCvvValidated = in.readInt() == 1;
                mIsClawback = in.readInt() == 1;
            }

            public final static Creator<CreditCard> CREATOR = new Creator<CreditCard>() {
                @Override
                public CreditCard createFromParcel(Parcel in) {
                    return new CreditCard(in);
                }

                @Override
                public CreditCard[] newArray(int size) {
                    return new CreditCard[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(mId);
                dest.writeString(mBillingId);
                dest.writeString(mType);
                dest.writeString(mLastFour);
                dest.writeString(mDescription);
                dest.writeInt(mExpireMonth);
                dest.writeInt(mExpireYear);
                dest.writeString(mFirstName);
                dest.writeParcelable(mBillingAddress, flags);
                dest.writeInt(mIsCvvValidated ? 1 : 0);
                dest.writeInt(mIsClawback ? 1 : 0);
            }
        }

        /**
         * Nested in both CreditCard and ClawbackOption; region and country are final and non-null
         * by default, but Gson or a parcel can still replace them.
         */
        static class BillingAddress implements Parcelable {
            @SerializedName("line1")
            String mLine1;

            @SerializedName("city")
            String mCity;

            @SerializedName("postal_code")
            String mPostalCode;

            @SerializedName("region")
            final Region mRegion;

            @SerializedName("country")
            final Country mCountry;

            BillingAddress() {
                mRegion = new Region();
                mCountry = new Country();
            }

            /**
             * The three strings come first, then region and country as nested parcelables,
             * matching writeToParcel.
             */
            BillingAddress(Parcel in) {
                mLine1 = in.readString();
                mCity = in.readString();
                mPostalCode = in.readString();
                mRegion = in.readParcelable(Region.class.getClassLoader());
                mCountry = in.readParcelable(Country.class.getClassLoader());
            }

            public static final Creator<BillingAddress> CREATOR = new Creator<BillingAddress>() {
                @Override
                public BillingAddress createFromParcel(Parcel in) {
                    return new BillingAddress(in);
                }

                @Override
                public BillingAddress[] newArray(int size) {
                    return new BillingAddress[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(mLine1);
                dest.writeString(mCity);
                dest.writeString(mPostalCode);
                dest.writeParcelable(mRegion, flags);
                dest.writeParcelable(mCountry, flags);
            }
        }

        /**
         * Debit card deposit account, with expiry kept as strings and an Address that holds only a
         * postal code.
         */
        static class DepositDebitCardAccount implements Parcelable {
            @SerializedName("id")
            String mId;

            @SerializedName("card_holder_name")
            String mCardHolderName;

            @SerializedName("last_digits")
            String mLastFour;

            @SerializedName("description")
            String mDescription;

            @SerializedName("expiry_month")
            String mExpiryMonth;

            @SerializedName("expiry_year")
            String mExpiryYear;

            @SerializedName("validated")
            boolean mValidated;

            @SerializedName("address")
            final Address mAddress;

            /**
             * Creates the address up front so a JSON response without an address key still leaves
             * a non-null Address.
             */
            DepositDebitCardAccount () {
                mAddress = new Address();
            }

            DepositDebitCardAccount(Parcel in) {
                mId = in.readString();
                mCardHolderName = in.readString();
                mLastFour = in.readString();
                mDescription = in.readString();
                mExpiryMonth = in.readString();
                mExpiryYear = in.readString();
                // validated travels as an int, 1 for true, placed after the six strings and before
                // the nested address.
                mValidated = in.readInt() == 1;
                mAddress = in.readParcelable(Address.class.getClassLoader());
            }

            public static final Creator<DepositDebitCardAccount> CREATOR = new Creator<DepositDebitCardAccount>() {
                @Override
                public DepositDebitCardAccount createFromParcel(Parcel in) {
                    return new DepositDebitCardAccount(in);
                }

                @Override
                public DepositDebitCardAccount[] newArray(int size) {
                    return new DepositDebitCardAccount[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(mId);
                dest.writeString(mCardHolderName);
                dest.writeString(mLastFour);
                dest.writeString(mDescription);
                dest.writeString(mExpiryMonth);
                dest.writeString(mExpiryYear);
                dest.writeInt(mValidated ? 1 : 0);
                dest.writeParcelable(mAddress, flags);
            }
        }

        /**
         * Bank deposit account; the nested country is parcelled between the account type and
         * currency strings, so those three must keep their order on both sides.
         */
        static class DepositBankAccount implements Parcelable {
            @SerializedName("id")
            String mId;

            @SerializedName("first_name")
            String mFirstName;

            @SerializedName("last_name")
            String mLastName;

            @SerializedName("routing_number")
            String mRouting;

            @SerializedName("last_digits")
            String mLastFour;

            @SerializedName("account_type")
            String mAccountType;

            @SerializedName("country")
            final Country mCountry;

            @SerializedName("currency")
            String mCurrency;

            @SerializedName("validated")
            boolean mValidated;

            /**
             * Only the country needs a default object; the strings stay null and validated stays
             * false until the JSON fills them.
             */
            DepositBankAccount () {
                mCountry = new Country();
            }
            DepositBankAccount(Parcel in) {
                mId = in.readString();
                mFirstName = in.readString();
                mLastName = in.readString();
                mRouting = in.readString();
                mLastFour = in.readString();
                mAccountType = in.readString();
                mCountry = in.readParcelable(Country.class.getClassLoader());
                mCurrency = in.readString();
                mValidated = in.readInt() == 1;
            }

            public static final Creator<DepositBankAccount> CREATOR = new Creator<DepositBankAccount>() {
                @Override
                public DepositBankAccount createFromParcel(Parcel in) {
                    return new DepositBankAccount(in);
                }

                @Override
                public DepositBankAccount[] newArray(int size) {
                    return new DepositBankAccount[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(mId);
                dest.writeString(mFirstName);
                dest.writeString(mLastName);
                dest.writeString(mRouting);
                dest.writeString(mLastFour);
                dest.writeString(mAccountType);
                dest.writeParcelable(mCountry, flags);
                dest.writeString(mCurrency);
                dest.writeInt(mValidated ? 1 : 0);
            }
        }

        /**
         * Public, unlike most of its siblings, and shared by BillingAddress and
         * DepositBankAccount; its id is an int that stays 0 when the key is absent.
         */
        public static class Country implements Parcelable {
            @SerializedName("id")
            int mId;

            @SerializedName("abbrev")
            String mAbbrev;

            @SerializedName("standard")
            String mStandard;

            Country() {}

            Country(Parcel in) {
                mId = in.readInt();
                mAbbrev = in.readString();
                mStandard = in.readString();
            }

            public static final Creator<Country> CREATOR = new Creator<Country>() {
                @Override
                public Country createFromParcel(Parcel in) {
                    return new Country(in);
                }

                @Override
                public Country[] newArray(int size) {
                    return new Country[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(mId);
                dest.writeString(mAbbrev);
                dest.writeString(mStandard);
            }
        }

        /**
         * Holds only a region abbreviation for BillingAddress.
         */
        static class Region implements Parcelable {
            @SerializedName("abbrev")
            String mAbbrev;

            Region() {}

            Region(Parcel in) {
                mAbbrev = in.readString();
            }

            public static final Creator<Region> CREATOR = new Creator<Region>() {
                @Override
                public Region createFromParcel(Parcel in) {
                    return new Region(in);
                }

                @Override
                public Region[] newArray(int size) {
                    return new Region[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(mAbbrev);
            }
        }

        /**
         * Fee settings from the sellerFee key; it has only the Parcel constructor, so Gson must
         * create it without running a no-arg constructor, and PostingPolicy never writes it to a
         * parcel.
         */
        static class SellerFee implements Parcelable {
            @SerializedName("type")
            String mType;

            @SerializedName("percent")
            double mPercent;

            @SerializedName("minimumFee")
            double mMinimumFee;

            @SerializedName("roundingMode")
            String mRoundingMode;

            /**
             * Reads type, percent, minimum fee and rounding mode in the order writeToParcel writes
             * them.
             */
            SellerFee(Parcel in) {
                mType = in.readString();
                mPercent = in.readDouble();
                mMinimumFee = in.readDouble();
                mRoundingMode = in.readString();
            }

            public static final Creator<SellerFee> CREATOR = new Creator<SellerFee>() {
                @Override
                public SellerFee createFromParcel(Parcel in) {
                    return new SellerFee(in);
                }

                @Override
                public SellerFee[] newArray(int size) {
                    return new SellerFee[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(mType);
                dest.writeDouble(mPercent);
                dest.writeDouble(mMinimumFee);
                dest.writeString(mRoundingMode);
            }

            JSONObject toJSON() {
                Gson gson = new Gson();
                String json = gson.toJson(this);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(json);
                } catch (JSONException e) {
                    Log.e(TAG, "Error converting SellerFee to JSONObject");
                }

                return jsonObject;
            }
        }

        /**
         * Postal-code-only address used by DepositDebitCardAccount, separate from the fuller
         * BillingAddress.
         */
        static class Address implements Parcelable {
            @SerializedName("postal_code")
            String mPostalCode;

            Address() { }

            Address(Parcel in) {
                mPostalCode = in.readString();
            }

            public static final Creator<Address> CREATOR = new Creator<Address>() {
                @Override
                public Address createFromParcel(Parcel in) {
                    return new Address(in);
                }

                @Override
                public Address[] newArray(int size) {
                    return new Address[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(mPostalCode);
            }
        }
    }

    private final static String LAST_DIGITS = "last_digits";
}
