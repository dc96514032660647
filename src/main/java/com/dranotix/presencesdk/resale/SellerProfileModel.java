/*
 * Moves the seller profile between the host back end and SellerProfilePresenter as JSON, which
 * Gson maps onto SellerProfileInfoBody. Loading, creating and updating all go through send. send
 * builds one TmxNetworkRequest with the host token enabled on the same URL, changing only the
 * method and the body. Each answer becomes either a parsed profile for onSuccess or a message for
 * onError.
 */
package com.dranotix.presencesdk.resale;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.dranotix.presencesdk.TmxGlobalConstants;
import com.dranotix.presencesdk.network.TmxNetworkRequest;
import com.dranotix.presencesdk.network.TmxNetworkRequestListener;
import com.dranotix.presencesdk.network.TmxNetworkRequestQueue;
import com.dranotix.presencesdk.network.TmxNetworkResponseErrorListener;
import com.dranotix.presencesdk.network.TmxNetworkResponseListener;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

/**
 * The seller's profile (name, phones and address) that host resale needs: loaded, created and
 * updated at the host back end.
 */
class SellerProfileModel {
    /**
     * save uses this presenter's mView as the request's Context.
     */
    private final SellerProfilePresenter mPresenter;

    SellerProfileModel(SellerProfilePresenter presenter) {
        mPresenter = presenter;
    }

    interface SellerProfileInfoListener {
        void onSuccess(SellerProfileInfoBody profileInfo);

        void onError(String errorMessage);
    }

    static class SellerProfileInfoBody {
        @SerializedName("firstName")
        String firstName;
        @SerializedName("lastName")
        String lastName;
        /**
         * Starts as an empty Address, so a body built in code always has one to fill.
         */
        @SerializedName("address")
        Address address = new Address();

        static class Address {
            @SerializedName("line1")
            String line1;
            @SerializedName("line2")
            String line2;
            @SerializedName("city")
            String city;
            @SerializedName("region")
            String region;
            @SerializedName("postalCode")
            String postalCode;
            @SerializedName("country")
            String country;
            /**
             * The phone numbers sit inside the address object in the JSON.
             */
            @SerializedName("mobilePhone")
            String mobilePhone;
            @SerializedName("homePhone")
            String homePhone;
        }

        /**
         * No name and no address line: the seller has no profile yet.
         */
        boolean isSellerProfileEmpty() {
            return TextUtils.isEmpty(firstName) && TextUtils.isEmpty(lastName)
                    && (address == null || TextUtils.isEmpty(address.line1));
        }

        String toJSON() {
            return new Gson().toJson(this);
        }

        static SellerProfileInfoBody fromJson(String json) {
            try {
                // Malformed JSON gives null instead of throwing; Gson also gives null for an empty
                // body.
                return new Gson().fromJson(json, SellerProfileInfoBody.class);
            } catch (JsonSyntaxException e) {
                return null;
            }
        }
    }

    private static String getUrl() {
        return TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + "/payments/sellerprofile";
    }

    /**
     * Loads the seller's profile from the host back end.
     */
    static void getSellerProfileInfo(Context context, final SellerProfileInfoListener listener) {
        // A GET sends the empty string, which TmxNetworkRequest turns into no body.
        send(context, Request.Method.GET, "", listener);
    }

    /**
     * Creates (new profile) or updates the profile.
     */
    void save(SellerProfileInfoBody body, boolean isNewProfile, SellerProfileInfoListener listener) {
        // POST for a new profile and PUT for an existing one, both on the same URL.
        send(mPresenter.mView, isNewProfile ? Request.Method.POST : Request.Method.PUT, body.toJSON(), listener);
    }

    /**
     * listener is called without a null check, so callers must pass one.
     */
    private static void send(Context context, int method, String body, final SellerProfileInfoListener listener) {
        TmxNetworkRequestListener requestListener = new TmxNetworkRequestListener() {
            @Override
            public void onResponse(String responseBody) {
                // An answer that does not parse, or an empty one, reaches onError with a fixed
                // message instead of onSuccess.
                SellerProfileInfoBody profile = SellerProfileInfoBody.fromJson(responseBody);
                if (profile == null) {
                    listener.onError("Seller profile missing in the answer");
                } else {
                    listener.onSuccess(profile);
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // The status code is dropped. Offline failures arrive as
                // TmxNetworkResponseErrorListener.OFFLINE_ERROR_MESSAGE, which isOfflineError
                // recognises.
                listener.onError(errorMessage);
            }
        };
        // The host token is sent and the Archtics one is not.
        TmxNetworkRequest request = new TmxNetworkRequest(context, method, getUrl(), body, true, false,
                new TmxNetworkResponseListener(requestListener), new TmxNetworkResponseErrorListener(requestListener));
        TmxNetworkRequestQueue.getInstance(context).addNewRequest(request);
    }
}
