package com.rallelio.sdk.models;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.rallelio.sdk.internal.merchantaction.MerchantActionObserver;
import com.rallelio.sdk.internal.util.ButtonLog;

import java.net.MalformedURLException;
import java.net.URL;

public class MerchantAction implements Parcelable {
    /**
     * Result code when no action was started.
     */
    public static final int RESULT_CODE_NO_ACTION_STARTED = 0;
    /**
     * Result code when an unattributed action has ended.
     */
    public static final int RESULT_CODE_UNATTRIBUTED_ACTION_ENDED = 1;
    /**
     * Result code when an attributed action has ended.
     */
    public static final int RESULT_CODE_ATTRIBUTED_ACTION_ENDED = 2;
    /**
     * Result code when something has gone wrong.
     */
    public static final int RESULT_CODE_ERROR = -1;

    public static final Parcelable.Creator<MerchantAction> CREATOR = new Parcelable.Creator<MerchantAction>() {
        @Override
        public MerchantAction createFromParcel(Parcel source) {
            return new MerchantAction(source);
        }

        @Override
        public MerchantAction[] newArray(int size) {
            return new MerchantAction[size];
        }
    };
    private final Uri url;
    private final String publisherReference;

    /**
     * Leaves publisherReference null.
     */
    public MerchantAction(Uri url) {
        this(url, null);
    }

    public MerchantAction(Uri url, String publisherReference) {
        this.url = url;
        this.publisherReference = publisherReference;
    }

    public Uri getUrl() {
        return url;
    }

    public String getPublisherReference() {
        return publisherReference;
    }

    /**
     * Returns null on a malformed URL, after logging it and reporting RESULT_CODE_ERROR to the
     * shared observer, so callers must check for null. A null url throws a NullPointerException
     * here instead.
     */
    public URL tryUrlForAction() {
        try {
            return new URL(url.toString());
        } catch (MalformedURLException e) {
            logErrorAndNotifyObserver(e);
            return null;
        }
    }

    /**
     * Reports the failure with this action as the subject, so observers see the same action that
     * failed to convert.
     */
    private void logErrorAndNotifyObserver(MalformedURLException e) {
        ButtonLog.visibleFormat("Malformed url for merchant action: %s", e.getLocalizedMessage());
        MerchantActionObserver.getInstance().onMerchantActionComplete(this, MerchantAction.RESULT_CODE_ERROR, e);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here defines the parcel layout that the Parcel constructor reads back.
        dest.writeValue(this.url);
        dest.writeString(this.publisherReference);
    }

    protected MerchantAction(Parcel in) {
        // Read order must match writeToParcel: url first via readValue, then publisherReference as
        // a string.
        this.url = (Uri) in.readValue(Uri.class.getClassLoader());
        this.publisherReference = in.readString();
    }

    /**
     * Callback for the end of a merchant action; resultCode is one of the RESULT_CODE constants.
     */
    public interface OnCompleteListener {
        /**
         * Called when a merchant action completes.
         * @param action The completed merchant action.
         * @param resultCode The result of the action. One of {@link #RESULT_CODE_NO_ACTION_STARTED},
         *                   {@link #RESULT_CODE_UNATTRIBUTED_ACTION_ENDED},
         *                   {@link #RESULT_CODE_ATTRIBUTED_ACTION_ENDED},
         *                   or {@link #RESULT_CODE_ERROR}.
         * @param error The error that occurred, if any.
         */
         void onMerchantActionComplete(MerchantAction action, int resultCode, Throwable error);
    }
}
