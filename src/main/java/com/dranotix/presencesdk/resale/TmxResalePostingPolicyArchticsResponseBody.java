/*
 * Parses a JSON array of resale posting policies with Gson, then rejects the whole result unless
 * every entry has a posting policy whose minimum and maximum prices carry a non-empty amount. The
 * nested types mirror the JSON objects through their SerializedName keys and also implement
 * Parcelable, so a parsed policy can travel through an Android Parcel. Values are read back from a
 * Parcel by position, so each writeToParcel and its Parcel constructor must list fields in the
 * same order, which is not always the declaration order. Where a no-arg constructor creates empty
 * nested objects and lists, JSON that omits those keys leaves the defaults in place.
 */
package com.dranotix.presencesdk.resale;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dranotix.presencesdk.util.Log;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only the static parser and the TAG used for logging; the parsed model is the nested
 * ArchticsPostingPolicy.
 */
public final class TmxResalePostingPolicyArchticsResponseBody {
    private static final String TAG = "TmxResalePostingPolicyArchticsResponseBody";

    /**
     * Throws on the first entry that fails the check, so one bad entry rejects the whole list, and
     * the message carries the entire JSON text. Example: an array whose one entry has a
     * maximum_price amount of "" fails, because TextUtils.isEmpty treats both null and "" as
     * empty.
     */
    public static List<ArchticsPostingPolicy> fromJson(String json) throws Exception {
        // The anonymous TypeToken subclass keeps the generic List<ArchticsPostingPolicy> type at
        // runtime, which a plain class literal cannot express because of erasure.
        Type listType = new TypeToken<List<ArchticsPostingPolicy>>() {
        }.getType();

        Gson gson = new Gson();
        // Gson builds each element through the no-arg ArchticsPostingPolicy constructor and then
        // overwrites only the fields whose keys appear in the JSON.
        List<ArchticsPostingPolicy> items = gson.fromJson(json, listType);
        for (ArchticsPostingPolicy listing : items) {
            // Only the minimum and maximum prices are checked; the fixed, minimum listing and
            // maximum listing prices may still be null when this returns.
            if (listing.mPostingPolicy == null || listing.mPostingPolicy.mMinimumPrice == null ||
                    listing.mPostingPolicy.mMaximumPrice == null ||
                    TextUtils.isEmpty(listing.mPostingPolicy.mMinimumPrice.mAmount) ||
                    TextUtils.isEmpty(listing.mPostingPolicy.mMaximumPrice.mAmount)) {
                throw new Exception("Not valid server response: " + json);
            }
        }
        return items;
    }

    /**
     * One element of the response array, used both as a Gson target and as a Parcelable, with
     * nested types for seats, the deposit account and the pricing rules.
     */
    public static final class ArchticsPostingPolicy implements Parcelable {

        @SerializedName("allowed_payout_methods")
        final List<String> mAllowedPaymentMethods;
        @SerializedName("posting_policy")
        public final PostingPolicy mPostingPolicy;
        @SerializedName("seat_descriptions")
        final List<SeatDescription> mSeatDescriptions;
        @SerializedName("deposit_account")
        final DepositAccount mDepositAccount;
        @SerializedName("is_host")
        boolean mIsHost;
        @SerializedName("is_archtics")
        boolean mIsArcthics;
        @SerializedName("ticket_ids")
        List<String> mTicketIds;
        @SerializedName("expiration_cutoff")
        int mExpirationCutoff;
        @SerializedName("market_sell_price")
        public final ResalePostingPrice mMarketSellPrice;

        /**
         * Gives five reference fields non-null defaults; mTicketIds gets none, so it stays null
         * unless the JSON supplies ticket_ids.
         */
        public ArchticsPostingPolicy() {
            mAllowedPaymentMethods = new ArrayList<>();
            mPostingPolicy = new PostingPolicy();
            mSeatDescriptions = new ArrayList<>();
            mDepositAccount = new DepositAccount();
            mMarketSellPrice = new ResalePostingPrice();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeStringList(mAllowedPaymentMethods);
            dest.writeParcelable(mPostingPolicy, flags);
            // writeList stores each SeatDescription together with its class name, so readList
            // needs a class loader that can find SeatDescription.
            dest.writeList(mSeatDescriptions);
            dest.writeParcelable(mDepositAccount, flags);
            dest.writeInt(mIsHost ? 1 : 0);
            dest.writeInt(mIsArcthics ? 1 : 0);
            dest.writeStringList(mTicketIds);
            dest.writeInt(mExpirationCutoff);
            dest.writeParcelable(mMarketSellPrice, flags);
        }

        /**
         * One seat description: a text plus a flag saying whether it is required.
         */
        public static final class SeatDescription implements Parcelable {
            public static final Creator<SeatDescription> CREATOR = new Creator<SeatDescription>() {
                @Override
                public SeatDescription createFromParcel(Parcel in) {
                    return new SeatDescription(in);
                }

                @Override
                public SeatDescription[] newArray(int size) {
                    return new SeatDescription[size];
                }
            };
            @SerializedName("description")
            String mDescription;
            @SerializedName("is_required")
            boolean mIsRequired;

            /**
             * Reads the string and then the flag, in write order; any int other than 1 reads back
             * as false.
             */
            SeatDescription(Parcel in) {
                mDescription = in.readString();
                mIsRequired = in.readInt() == 1;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(mDescription);
                dest.writeInt(mIsRequired ? 1 : 0);
            }
        }

        /**
         * Each list is created empty first because readStringList and readList fill an existing
         * list rather than return a new one.
         */
        ArchticsPostingPolicy(Parcel in) {
            mAllowedPaymentMethods = new ArrayList<>();
            in.readStringList(mAllowedPaymentMethods);
            // The class loader lets readParcelable locate the nested type's CREATOR; a null
            // written by writeParcelable comes back as null here.
            mPostingPolicy = in.readParcelable(PostingPolicy.class.getClassLoader());
            mSeatDescriptions = new ArrayList<>();
            in.readList(mSeatDescriptions, SeatDescription.class.getClassLoader());
            mDepositAccount = in.readParcelable(DepositAccount.class.getClassLoader());
            mIsHost = in.readInt() == 1;
            mIsArcthics = in.readInt() == 1;
            mTicketIds = new ArrayList<>();
            in.readStringList(mTicketIds);
            mExpirationCutoff = in.readInt();
            mMarketSellPrice = in.readParcelable(ResalePostingPrice.class.getClassLoader());
        }

        /**
         * Payout account details with a nested postal address.
         */
        public static final class DepositAccount implements Parcelable {
            public static final Creator<DepositAccount> CREATOR = new Creator<DepositAccount>() {
                @Override
                public DepositAccount createFromParcel(Parcel in) {
                    return new DepositAccount(in);
                }

                @Override
                public DepositAccount[] newArray(int size) {
                    return new DepositAccount[size];
                }
            };
            @SerializedName("first_name")
            public String mFirstName;
            @SerializedName("last_name")
            public String mLastName;
            /**
             * Starts as "" rather than null, so a JSON entry without last_digits leaves an empty
             * string, since Gson keeps field values that the JSON does not override.
             */
            @SerializedName("last_digits")
            String mLastDigits = "";
            @SerializedName("routing_number")
            String mRouting;
            @SerializedName("account_type")
            String mAccountType;
            @SerializedName("account_number")
            String mAccountNumber;
            @SerializedName("address")
            final Address mAddress;

            DepositAccount() {
                mAddress = new Address();
            }

            /**
             * Reads in writeToParcel order, with last digits last even though the field is
             * declared third; the "" initializer runs first and is then replaced by whatever
             * readString returns.
             */
            DepositAccount(Parcel in)
            {
                mFirstName = in.readString();
                mLastName = in.readString();
                mRouting = in.readString();
                mAccountType = in.readString();
                mAccountNumber = in.readString();
                mAddress = in.readParcelable(Address.class.getClassLoader());
                mLastDigits = in.readString();
            }


            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(mFirstName);
                dest.writeString(mLastName);
                dest.writeString(mRouting);
                dest.writeString(mAccountType);
                dest.writeString(mAccountNumber);
                dest.writeParcelable(mAddress, flags);
                dest.writeString(mLastDigits);
            }

            /**
             * Postal address plus phone numbers, with region and country held as Place objects.
             */
            public static final class Address implements Parcelable {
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
                /**
                 * line1, line2 and line_2 are three separate keys, each landing in its own field,
                 * and all three are parceled.
                 */
                @SerializedName("line1")
                String mLine1;
                @SerializedName("line2")
                String mLine2;
                @SerializedName("city")
                String mCity;
                @SerializedName("region")
                final Place mRegion;
                @SerializedName("postal_code")
                String mPostalCode;
                @SerializedName("country")
                public final Place mCountry;
                @SerializedName("home_phone")
                String mHomePhone;
                @SerializedName("mobile_phone")
                String mMobilePhone;
                @SerializedName("line_2")
                String mLine_2;

                /**
                 * Region and country start as empty Place objects, so JSON without those keys
                 * still leaves them non-null.
                 */
                public Address() {
                    mRegion = new Place();
                    mCountry = new Place();
                }

                /**
                 * Region and country come first, then the seven strings, matching writeToParcel
                 * rather than the declaration order.
                 */
                public Address(Parcel in)
                {
                    mRegion = in.readParcelable(Place.class.getClassLoader());
                    mCountry = in.readParcelable(Place.class.getClassLoader());
                    mLine1 = in.readString();
                    mLine2 = in.readString();
                    mCity = in.readString();
                    mPostalCode = in.readString();
                    mHomePhone = in.readString();
                    mMobilePhone = in.readString();
                    mLine_2 = in.readString();
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeParcelable(mRegion, flags);
                    dest.writeParcelable(mCountry, flags);
                    dest.writeString(mLine1);
                    dest.writeString(mLine2);
                    dest.writeString(mCity);
                    dest.writeString(mPostalCode);
                    dest.writeString(mHomePhone);
                    dest.writeString(mMobilePhone);
                    dest.writeString(mLine_2);
                }

                /**
                 * Holds only an abbreviation and serves as the type of both region and country.
                 */
                public static class Place implements Parcelable {
                    public static final Creator<Place> CREATOR = new Creator<Place>() {
                        @Override
                        public Place createFromParcel(Parcel in) {
                            return new Place(in);
                        }

                        @Override
                        public Place[] newArray(int size) {
                            return new Place[size];
                        }
                    };

                    @SerializedName("abbrev")
                    String mAbbrev;

                    Place() {

                    }

                    Place(Parcel in) {
                        mAbbrev = in.readString();
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeString(mAbbrev);
                    }
                }
            }
        }

        /**
         * Android finds this public static field by the name CREATOR when rebuilding an
         * ArchticsPostingPolicy from a Parcel, so it must stay public, static and named exactly
         * this.
         */
        public static final Creator<ArchticsPostingPolicy> CREATOR = new Creator<ArchticsPostingPolicy>() {
            @Override
            public ArchticsPostingPolicy createFromParcel(Parcel in) {
                return new ArchticsPostingPolicy(in);
            }

            @Override
            public ArchticsPostingPolicy[] newArray(int size) {
                return new ArchticsPostingPolicy[size];
            }
        };

        /**
         * Price bounds, optional fixed and listing prices, allowed pricing methods and a pricing
         * formula for one policy.
         */
        public static final class PostingPolicy implements Parcelable {

            public static final Creator<PostingPolicy> CREATOR = new Creator<PostingPolicy>() {
                @Override
                public PostingPolicy createFromParcel(Parcel in) {
                    return new PostingPolicy(in);
                }

                @Override
                public PostingPolicy[] newArray(int size) {
                    return new PostingPolicy[size];
                }
            };
            /**
             * Declared first but written to and read from the Parcel last.
             */
            @SerializedName("price_formula")
            final PricingFormula mPricingFormula;
            @SerializedName("minimum_price")
            public final ResalePostingPrice mMinimumPrice;
            @SerializedName("maximum_price")
            public final ResalePostingPrice mMaximumPrice;
            @SerializedName("fixed_listing_price")
            public ResalePostingPrice mFixedListingPrice;
            @SerializedName("minimum_listing_price")
            public ResalePostingPrice mMinimumListingPrice;
            @SerializedName("maximum_listing_price")
            public ResalePostingPrice mMaximumListingPrice;
            @SerializedName("pricing_methods")
            final List<String> mPricingMethods;

            /**
             * mMinimumListingPrice and mMaximumListingPrice get no default here, so they stay
             * null unless set or read from JSON or a Parcel.
             */
            PostingPolicy()
            {
                // Because these defaults exist, an entry that omits minimum_price or maximum_price
                // still passes the null checks in fromJson and is rejected only if the default
                // amount is empty.
                mPricingFormula = new PricingFormula();
                mMinimumPrice = new ResalePostingPrice();
                mMaximumPrice = new ResalePostingPrice();
                mFixedListingPrice = new ResalePostingPrice();
                mPricingMethods = new ArrayList<>();
            }

            /**
             * Reads in the order writeToParcel writes: the five prices, the pricing methods, then
             * the formula. The formula is last here although it is declared first.
             */
            PostingPolicy(Parcel in) {
                mMinimumPrice = in.readParcelable(ResalePostingPrice.class.getClassLoader());
                mMaximumPrice = in.readParcelable(ResalePostingPrice.class.getClassLoader());
                mFixedListingPrice = in.readParcelable(ResalePostingPrice.class.getClassLoader());
                mMinimumListingPrice = in.readParcelable(ResalePostingPrice.class.getClassLoader());
                mMaximumListingPrice = in.readParcelable(ResalePostingPrice.class.getClassLoader());
                mPricingMethods = new ArrayList<>();
                in.readStringList(mPricingMethods);
                mPricingFormula = in.readParcelable(PricingFormula.class.getClassLoader());
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * writeParcelable with a null listing price writes a null marker that the Parcel
             * constructor reads back as null, so unset listing prices survive the round trip as
             * null.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeParcelable(mMinimumPrice, flags);
                dest.writeParcelable(mMaximumPrice, flags);
                dest.writeParcelable(mFixedListingPrice, flags);
                dest.writeParcelable(mMinimumListingPrice, flags);
                dest.writeParcelable(mMaximumListingPrice, flags);
                // Written after the five prices and before the formula; the constructor reads it
                // into a fresh list at the same position.
                dest.writeStringList(mPricingMethods);
                dest.writeParcelable(mPricingFormula, flags);
            }

            /**
             * Carries an addend, a multiplier and a rounding strategy name; nothing here computes
             * a price from them.
             */
            public static final class PricingFormula implements Parcelable {
                public static final Creator<PricingFormula> CREATOR = new Creator<PricingFormula>() {
                    @Override
                    public PricingFormula createFromParcel(Parcel in) {
                        return new PricingFormula(in);
                    }

                    @Override
                    public PricingFormula[] newArray(int size) {
                        return new PricingFormula[size];
                    }
                };
                @SerializedName("addend")
                float mAddend;
                @SerializedName("multiplier")
                float mMultiplier;
                @SerializedName("rounding_strategy")
                String mRoundingStrategy;

                PricingFormula() {
                }

                /**
                 * Reads the two floats and then the string, in write order.
                 */
                PricingFormula(Parcel in) {
                    mAddend = in.readFloat();
                    mMultiplier = in.readFloat();
                    mRoundingStrategy = in.readString();
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeFloat(mAddend);
                    dest.writeFloat(mMultiplier);
                    dest.writeString(mRoundingStrategy);
                }

                /**
                 * Serializes this object with Gson, using the SerializedName keys, and parses the
                 * text into an org.json JSONObject, returning null after logging if parsing fails.
                 * Example: addend 1.5, multiplier 2.0 and a null rounding strategy give
                 * {"addend":1.5,"multiplier":2.0}, because Gson leaves out null fields by default.
                 */
                JSONObject toJSON() {
                    JSONObject object = null;
                    String json = new Gson().toJson(this);
                    try {
                        object = new JSONObject(json);
                    } catch (JSONException e) {
                        Log.e(TAG, "Error converting SellerFee to JSONObject");
                    }
                    return object;
                }

            }
        }
    }
}
