/*
 * Holds the posting-policy results in one process-wide instance: the raw entry lists for the
 * Archtics and Host backends, and a set of price strings pulled out of them. A caller stores a
 * parsed list with the matching set...PostingPolicy method, then passes the same list to the
 * pricing methods. Each pricing method overwrites a price field whenever an entry carries a
 * non-null value, so the last such entry wins and a field no entry sets keeps its earlier value.
 * Both backends write into the same price fields, so whichever pricing call ran last decides them.
 * The dirty flag is only stored here; the repository combines it with list emptiness to decide
 * whether the policy counts as loaded.
 */
package com.dranotix.presencesdk.resale.posting;

import com.dranotix.presencesdk.resale.TmxResalePostingPolicyArchticsResponseBody;
import com.dranotix.presencesdk.resale.TmxResalePostingPolicyHostResponseBody;

import java.util.List;

public class PostingPolicyCache {

    /**
     * Created lazily on the first getInstance call and never replaced afterwards.
     */
    private static PostingPolicyCache mPostingPolicyCache;

    /**
     * Lists are kept as passed in and are null until their setter runs.
     */
    private List<TmxResalePostingPolicyArchticsResponseBody.ArchticsPostingPolicy> mTmxResalePostingPolicyArchticsResponseBody;
    private List<TmxResalePostingPolicyHostResponseBody.HostPostingPolicy> mTmxResalePostingPolicyHostResponseBody;

    /**
     * False until set; while true, the repository's isPostingPolicyLoaded reports false even if
     * the lists are filled.
     */
    private boolean mIsDirty;
    /**
     * Prices are kept as the amount strings from the response and are never parsed or compared
     * here; each stays null until a pricing call sees a non-null amount for it.
     */
    private String mMinPrice;
    private String mMaxPrice;
    private String mMinListingPrice;
    private String mMaxListingPrice;
    private String mFixedPriceListing;

    /**
     * Written only by setArchticsPricesGuidance, so Host responses never change it.
     */
    private String mPriceGuidance;

    private PostingPolicyCache() {
        //Singleton implementation
    }

    /**
     * The synchronization covers only creating the instance, not the getters and setters below.
     */
    public synchronized static PostingPolicyCache getInstance() {
        if (mPostingPolicyCache == null) {
            mPostingPolicyCache = new PostingPolicyCache();
        }

        return mPostingPolicyCache;
    }

    public void setIsDirty(boolean dirty) {
        mIsDirty = dirty;
    }

    public boolean getIsDirty() {
        return mIsDirty;
    }

    public String getMinPrice() {
        return mMinPrice;
    }

    public String getMaxPrice() {
        return mMaxPrice;
    }

    public String getMinListingPrice() {
        return mMinListingPrice;
    }

    public String getMaxListingPrice() {
        return mMaxListingPrice;
    }

    public String getFixedPriceListing() {
        return mFixedPriceListing;
    }

    public String getPriceGuidance() {
        return mPriceGuidance;
    }

    public List<TmxResalePostingPolicyArchticsResponseBody.ArchticsPostingPolicy> getPostingPolicyArchtics() {
        return mTmxResalePostingPolicyArchticsResponseBody;
    }

    public List<TmxResalePostingPolicyHostResponseBody.HostPostingPolicy> getPostingPolicyHost() {
        return mTmxResalePostingPolicyHostResponseBody;
    }

    public void setHostPostingPolicy(List<TmxResalePostingPolicyHostResponseBody.HostPostingPolicy> hostPostingPolicy) {
        mTmxResalePostingPolicyHostResponseBody = hostPostingPolicy;
    }

    public void setArchticsPostingPolicy(List<TmxResalePostingPolicyArchticsResponseBody.ArchticsPostingPolicy> archticsPostingPolicy) {
        mTmxResalePostingPolicyArchticsResponseBody = archticsPostingPolicy;
    }

    /**
     * Walks the entries in order, and for each of the five price fields an entry replaces the
     * cached value only when both the price object and its amount are non-null. Example: entries
     * {min "10"} then {min null, max "50"} leave min "10" and max "50". An empty list changes
     * nothing, and a null list throws NullPointerException from the loop.
     */
    public void setArchticsPricing(List<TmxResalePostingPolicyArchticsResponseBody.ArchticsPostingPolicy> archticsPostingPolicy) {
        for (TmxResalePostingPolicyArchticsResponseBody.ArchticsPostingPolicy archticsPrice : archticsPostingPolicy) {
            if (archticsPrice.mPostingPolicy != null) {
                if (archticsPrice.mPostingPolicy.mMinimumPrice != null &&
                        archticsPrice.mPostingPolicy.mMinimumPrice.mAmount != null) {
                    mMinPrice = archticsPrice.mPostingPolicy.mMinimumPrice.mAmount;
                }

                if (archticsPrice.mPostingPolicy.mMaximumPrice != null &&
                        archticsPrice.mPostingPolicy.mMaximumPrice.mAmount != null) {
                    mMaxPrice = archticsPrice.mPostingPolicy.mMaximumPrice.mAmount;
                }

                if (archticsPrice.mPostingPolicy.mMinimumListingPrice != null &&
                        archticsPrice.mPostingPolicy.mMinimumListingPrice.mAmount != null) {
                    mMinListingPrice = archticsPrice.mPostingPolicy.mMinimumListingPrice.mAmount;
                }

                if (archticsPrice.mPostingPolicy.mMaximumListingPrice != null &&
                        archticsPrice.mPostingPolicy.mMaximumListingPrice.mAmount != null) {
                    mMaxListingPrice = archticsPrice.mPostingPolicy.mMaximumListingPrice.mAmount;
                }

                if (archticsPrice.mPostingPolicy.mFixedListingPrice != null &&
                        archticsPrice.mPostingPolicy.mFixedListingPrice.mAmount != null) {
                    mFixedPriceListing = archticsPrice.mPostingPolicy.mFixedListingPrice.mAmount;
                }
            }
        }
    }

    /**
     * Applies the same per-field rule as setArchticsPricing to Host entries and writes the same
     * fields, so a Host response overwrites prices an Archtics response set earlier.
     */
    public void setHostPricing(List<TmxResalePostingPolicyHostResponseBody.HostPostingPolicy> hostPostingPolicy) {
        for (TmxResalePostingPolicyHostResponseBody.HostPostingPolicy hostPrice : hostPostingPolicy) {
            if (hostPrice.mPostingPolicy != null) {
                if (hostPrice.mPostingPolicy.mMinimumPrice != null &&
                        hostPrice.mPostingPolicy.mMinimumPrice.mAmount != null) {
                    mMinPrice = hostPrice.mPostingPolicy.mMinimumPrice.mAmount;
                }

                if (hostPrice.mPostingPolicy.mMaximumPrice != null &&
                        hostPrice.mPostingPolicy.mMaximumPrice.mAmount != null) {
                    mMaxPrice = hostPrice.mPostingPolicy.mMaximumPrice.mAmount;
                }

                if (hostPrice.mPostingPolicy.mMinimumListingPrice != null &&
                        hostPrice.mPostingPolicy.mMinimumListingPrice.mAmount != null) {
                    mMinListingPrice = hostPrice.mPostingPolicy.mMinimumListingPrice.mAmount;
                }

                if (hostPrice.mPostingPolicy.mMaximumListingPrice != null &&
                        hostPrice.mPostingPolicy.mMaximumListingPrice.mAmount != null) {
                    mMaxListingPrice = hostPrice.mPostingPolicy.mMaximumListingPrice.mAmount;
                }

                if (hostPrice.mPostingPolicy.mFixedListingPrice != null &&
                        hostPrice.mPostingPolicy.mFixedListingPrice.mAmount != null) {
                    mFixedPriceListing = hostPrice.mPostingPolicy.mFixedListingPrice.mAmount;
                }
            }
        }
    }

    /**
     * Unlike the pricing methods, this checks only the market sell price object and not its
     * amount, so a later entry with a null amount resets the guidance to null.
     */
    public void setArchticsPricesGuidance(List<TmxResalePostingPolicyArchticsResponseBody.ArchticsPostingPolicy> archticsPostingPolicy) {
        for (TmxResalePostingPolicyArchticsResponseBody.ArchticsPostingPolicy archticsPrice : archticsPostingPolicy) {
            if (archticsPrice.mMarketSellPrice != null) {
                mPriceGuidance = archticsPrice.mMarketSellPrice.mAmount;
            }
        }
    }
}
