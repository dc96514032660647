/*
 * Drives the seller profile screen. The profile arrives as a JSON string, is parsed once in the
 * constructor, and is pushed to the view when it attaches through onTakeView. The Edit/Save button
 * switches the form between read-only and editable. On save, the presenter reads the view's values
 * and passes them to the model. The model answers through a listener that either closes the screen
 * or shows a create or update error toast. onTakeView must run before editSaveClicked, since the
 * click handling uses mView.
 */
package com.dranotix.presencesdk.resale;

import android.widget.Toast;

import com.google.gson.Gson;
import com.dranotix.presencesdk.R;
import com.dranotix.presencesdk.util.Log;

class SellerProfilePresenter {
    private final static String TAG = "SellerProfile";
    private final SellerProfileModel.SellerProfileInfoBody mSellerProfileInfo;
    private final SellerProfileModel mModel;
    /**
     * Starts true, so a profile that is missing or parses to null is saved as a new one.
     * onTakeView overwrites it from the parsed profile's own emptiness check.
     */
    private boolean mIsNewProfile = true;
    private boolean mEditEnabled = false;
    SellerProfileView mView;

    SellerProfilePresenter(String profileString) {
        Gson gson = new Gson();
        // Gson returns null for a null JSON string, which is why onTakeView checks
        // mSellerProfileInfo before using it.
        mSellerProfileInfo = gson.fromJson(profileString, SellerProfileModel.SellerProfileInfoBody.class);
        mModel = new SellerProfileModel(this);
    }

    public void onTakeView(SellerProfileView view) {
        mView = view;
        mView.setActionBarTitle(mView.getResources().getString(R.string.presence_sdk_resale_seller_profile_label));
        if(mSellerProfileInfo != null) {
            mIsNewProfile = mSellerProfileInfo.isSellerProfileEmpty();
            mView.showInfo(mSellerProfileInfo);
        }
    }

    /**
     * isValid only matters in edit mode. The first click just unlocks the form, whatever the
     * fields hold, and the next valid click saves.
     */
    void editSaveClicked(boolean isValid) {
        if (!mEditEnabled) {
            mView.enableEdit(true);
            mEditEnabled = true;
        } else if (!isValid) {
            Toast.makeText(mView,
                    mView.getString(R.string.presence_sdk_resale_confirmation_seller_profile_missing),
                    Toast.LENGTH_LONG).show();
        } else {
            // perform Edit -> Save
            mView.enableEdit(false);
            mEditEnabled = false;

            SellerProfileModel.SellerProfileInfoBody values = mView.getValues();
            mView.showProgress(true);
            mModel.save(values, mIsNewProfile, new SellerProfileModel.SellerProfileInfoListener() {
                @Override
                public void onSuccess(SellerProfileModel.SellerProfileInfoBody profileInfo) {
                    mView.showProgress(false);
                    // Sets a static flag on TmxResaleConfirmationView recording that the profile
                    // was changed by this save.
                    TmxResaleConfirmationView.sellerProfileIsChanged = true;
                    Log.d(TAG, "SellerProfile UPDATE SUCCESSFUL. new=" + mIsNewProfile);
                    mView.finish();
                }

                @Override
                public void onError(String errorMessage) {
                    mView.showProgress(false);
                    Toast.makeText(mView,
                           mView.getString(mIsNewProfile ?
                                            R.string.presence_sdk_seller_profile_error_creating :
                                            R.string.presence_sdk_seller_profile_error_updating),
                        Toast.LENGTH_LONG).show();
                    Log.e(TAG, "Error updating profile:" + (mIsNewProfile ? "Create" : "Update") + " ERROR=" + errorMessage);
                }
            });
        }
    }

    public void onDestroy() {
    }
}
