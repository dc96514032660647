package com.dranotix.android.shared.tracking;

import androidx.annotation.NonNull;

import com.mparticle.MParticle;

import java.util.Map;

/**
 * Reports resale list filter and sort choices as a UserPreference event.
 */
public class ResaleTicketsFilterSortParams extends SharedParamProvider {

    private static final String EVENT_NAME = "Resale Tickets - Filter Sort";

    protected ResaleTicketsFilterSortParams(SharedParams sharedParams) {
        super(sharedParams, EVENT_NAME, MParticle.EventType.UserPreference);
    }

    public static class Builder {

        private static final String SORT_PRICE = "Sort - Price";
        private static final String DECREASING = "Decreasing";
        private static final String INCREASING = "Increasing";
        private static final String SORT_SECTION = "Sort - Section";
        private static final String FILTER_MIN = "Filter - min";
        private static final String FILTER_MAX = "Filter - max";
        private static final String FEE_PREFERENCE = "Fee Preference";
        private static final String SHOW_WITHOUT_FEES = "Show Prices without Fees";
        private static final String SHOW_WITH_FEES = "Show Prices with Fees";

        private final SharedParams sharedParams;
        private final Map<String, String> params;

        /**
         * The builder writes straight into the given SharedParams' map, so the caller's object is
         * changed as well.
         */
        public Builder(@NonNull SharedParams params) {
            this.sharedParams = params;
            this.params = params.getParams();
        }

        /**
         * Click sort button , only when sort order changes to this option "Price High to Low",
         * shared params of sort will be “Sort - Price” : “Decreasing”.
         */
        public Builder priceHighToLow() {
            params.put(SORT_PRICE, DECREASING);
            return this;
        }

        /**
         * Click sort button , only when sort order changes to this option "Price Low to High",
         * shared params of sort will be “Sort - Price” : “Increasing”.
         */
        public Builder priceLowToHigh() {
            params.put(SORT_PRICE, INCREASING);
            return this;
        }

        /**
         * Click sort button , only when sort order changes to this option "Section Low to High", shared params
         * of sort will be “Sort - Section” : “Increasing”.
         */
        public Builder sectionLowToHigh() {
            params.put(SORT_SECTION, INCREASING);
            return this;
        }

        /**
         * Click sort button , only when sort order changes to this option "Section High to Low", shared params
         * of sort will be “Sort - Section” : “Decreasing”.
         */
        public Builder sectionHighToLow() {
            params.put(SORT_SECTION, DECREASING);
            return this;
        }

        /**
         * Price bounds are written as decimal text, for example 150 becomes "150".
         */
        public Builder filterMin(int filterMin) {
            params.put(FILTER_MIN, String.valueOf(filterMin));
            return this;
        }

        public Builder filterMax(int filterMax) {
            params.put(FILTER_MAX, String.valueOf(filterMax));
            return this;
        }

        /**
         * Passing true records "Show Prices with Fees"; false records "Show Prices without Fees".
         */
        public Builder displayFees(boolean isFeatureOn) {
            final String featureName = isFeatureOn ? SHOW_WITH_FEES : SHOW_WITHOUT_FEES;
            this.params.put(FEE_PREFERENCE, featureName);
            return this;
        }

        @NonNull
        public SharedParamProvider build() {
            return new ResaleTicketsFilterSortParams(sharedParams);
        }
    }
}
