/*
 * Builds and drives a venue detail screen for a host fragment or activity: onCreateView inflates
 * the binding, wires click handling and calls updateUI, which fills the name, address, phone,
 * distance and a combined parking, box office and accessibility text from the venue. The host must
 * set venue before onCreateView, and forward its lifecycle and permission callbacks (onStart,
 * onStop, onDestroy, onRequestPermissionsResult). Favorite state lives in isFavorite. It is read
 * through IsFavoriteHandler and changed optimistically by favoriteClicked through
 * VenueFavoriteHandler, which rolls the change back on failure. onStart reports a one-time
 * Firebase app indexing view action, and onStop ends it.
 */
package com.dranotix.mobile.android.library.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.firebase.appindexing.Action;
import com.google.firebase.appindexing.FirebaseAppIndexingInvalidArgumentException;
import com.google.firebase.appindexing.FirebaseUserActions;
import com.obrenor.app.DataCallback;
import com.obrenor.app.Progress;
import com.obrenor.app.model.LatLon;
import com.obrenor.app.model.Venue;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.ToolkitHelper;
import com.dranotix.android.shared.dataservices.DataActionHandler;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.tracking.Tracker;
import com.dranotix.android.shared.tracking.VenueFavoritedParams;
import com.dranotix.android.shared.util.FavoritesUtil;
import com.dranotix.android.shared.util.PermissionUtil;
import com.dranotix.common.TmUtil;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.databinding.DetailVenueBinding;
import com.dranotix.mobile.android.library.dataservices.DataServices;
import com.dranotix.mobile.android.library.tracking.FirebaseIndexingUtil;
import com.dranotix.mobile.android.library.ui.adapter.DialogSelectItemsAdapter;
import com.dranotix.mobile.android.library.util.GoogleAdWordsUtils;
import com.dranotix.mobile.locationmanager.MarketLocationManager;

import java.text.DecimalFormat;

import timber.log.Timber;

/**
 * Common delegate class for Venue Detail modules.
 */
public class VenueDetailDelegate implements View.OnClickListener {

    /**
     * Collapsed line limit for the details text; onClick restores it when the expanded text is
     * tapped again.
     */
    private static final int MIN_DETAILS_LINES = 5;
    /**
     * Expanded line limit, large enough to show all details; onClick compares getMaxLines against
     * it to tell the expanded state apart.
     */
    private static final int MAX_DETAILS_LINES = 1000;


    /**
     * Inflated once by initView and reused on later calls; onDestroy nulls it, so delayed or async
     * code must check it before touching views.
     */
    private DetailVenueBinding binding;

    private static final String TAG = "VDP App Indexing";


    // App indexing mobile URL
    private static final Uri BASE_WEB_URI = Uri.parse("http://m.venueapp.example/venue/");
    // App indexing URL
    private static final String appURIFormat = "android-app://%s/ticketmaster/venue/";
    /**
     * Static and rebuilt from appURIFormat and the package name each time
     * startFirebaseAppIndexVenueView runs, so all instances share the last value.
     */
    private static Uri BASE_APP_URI;

    /**
     * Must be non-null before onCreateView for the view to be filled; while it is null, updateUI
     * and onStart return without doing anything.
     */
    Venue venue;

    /**
     * Set in onCreateView and cleared in onDestroy; most methods use it for resources and intents,
     * so they must not run after destroy.
     */
    private Activity activity;

    /**
     * Only read by the AdWords compliance check in updateUI; the no-argument constructor leaves it
     * null.
     */
    private Intent intent;
    /**
     * Becomes true only after a view action is started, which keeps onStart from indexing twice
     * and lets onStop know an action must be ended.
     */
    private boolean hasIndexed;


    public VenueDetailDelegate() {
    }

    public VenueDetailDelegate(Intent intent) {
        this.intent = intent;
    }

    /**
     * Initializes the data and view.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Activity activity) {
        // The activity must be stored before initView, because initWidgets, resource lookups and
        // updateUI all use it.
        this.activity = activity;
        return initView(inflater, container);
    }

    public void updateUI() {
        // Skips work when there is no data or the host is gone, so this is safe to call again
        // after the venue changes.
        if (venue == null || activity == null || activity.isFinishing()) {
            return;
        }

        // Resets to not-favorite until the async query answers; IsFavoriteHandler.onSuccess then
        // sets the real value and redraws the button.
        isFavorite = false;
        if (!isEmpty(venue.getId())) {
            isFavoriteHandler.start(venue);
        }
        if (!isEmpty(venue.getVenueName())) {
            binding.venueSummaryLayout.venuesummaryName.setText(venue.getVenueName());
        }

        // Google Adwords compliance notice
        if (GoogleAdWordsUtils.hasAwtrc(intent)) {
            binding.googleComplianceNoticeVenueDetail.getRoot().setVisibility(View.VISIBLE);
        }

        binding.venueSummaryLayout.streetAddressTextView.setText(venue.getStreet());
        binding.venueSummaryLayout.cityStateZipTextView.setText(venue.getFormattedCityStateZip());

        binding.venueSummaryLayout.phoneTextView.setText(ToolkitHelper.getFormattedVenuePhoneToDisplay(this.activity, venue));

        // The same formatted phone decides the call button, so an empty number hides the button
        // instead of showing one with nothing to dial.
        if (TmUtil.isEmpty(ToolkitHelper.getFormattedVenuePhoneToDisplay(this.activity, venue))) {
            binding.venueSummaryLayout.callBtn.setVisibility(View.GONE);
        } else {
            binding.venueSummaryLayout.callBtn.setVisibility(View.VISIBLE);
        }
        showDistanceToVenue();
        // Clear out our details, we'll build all again now
        binding.venueSummaryLayout.venuedetailBtnCallText.setText("");
        // The section builders below only append, so clearing first keeps a second updateUI from
        // duplicating the details text.
        binding.venueSummaryCardLayout.venueDetailsText.setText("");

        // Add Parking and Transportation Information
        boolean addedParking = addParkingAndTransportationInformation();
        // Add Box Office Information
        boolean addedBoxOffice = addBoxOfficeInformation(addedParking);
        // Add Accessibility Information
        boolean addedAccessibility = addAccessibilityInformation(addedParking || addedBoxOffice);

        if (addedParking
                || addedBoxOffice
                || addedAccessibility) {
            binding.venueSummaryCardLayout.venueInfoLayout.setVisibility(View.VISIBLE);
            // The line count is only known after layout, so it is checked after a 500 ms delay;
            // with five lines or fewer there is nothing to expand, so the caret is removed and
            // taps on the layout are turned off.
            binding.venueSummaryCardLayout.venueDetailsText.postDelayed(() -> {
                // onDestroy may have run during the delay, so a null binding ends the callback.
                if (binding == null) {
                    return;
                }
                if (binding.venueSummaryCardLayout.venueDetailsText.getLineCount() <= 5) {
                    binding.venueSummaryCardLayout.artistDetailMoreText.setImageDrawable(null);
                    binding.venueSummaryCardLayout.venueInfoLayout.setClickable(false);
                }
            }, 500);
        } else {
            binding.venueSummaryCardLayout.venueInfoLayout.setVisibility(View.GONE);
        }

    }

    public void onStart() {
        // Indexing runs at most once per instance; hasIndexed stays true afterwards, so later
        // starts do nothing here.
        if (!hasIndexed) {
            if (this.activity == null || this.activity.isFinishing()) return;

            // Indexing is skipped when no venue is loaded or the user preference disables the app
            // indexing API.
            if (venue != null && !AppPreference.isDisableGoogleAppIndexingApi(this.activity)) {
                try {
                    // Update indexable
                    FirebaseIndexingUtil.updateVenueIndexable(venue);
                    // App Indexing
                    startFirebaseAppIndexVenueView();
                } catch (FirebaseAppIndexingInvalidArgumentException e) {
                    Timber.e("FirebaseAppIndexingInvalidArgumentException", e);
                }
            }
        }
    }

    public void onStop() {
        // Only ends an action that startFirebaseAppIndexVenueView actually started.
        if (hasIndexed) {
            endFirebaseAppIndexVenueView();
        }
    }

    public void onDestroy() {
        // Drops references to the host and its views so that late callbacks, which check for null,
        // do not touch a destroyed screen.
        this.activity = null;
        this.binding = null;
    }

    public void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        Tracker tracker = SharedToolkit.getTracker();
        // The request code used by PermissionUtil.requestCallPhonePermission. An empty
        // grantResults, as after a cancelled dialog, counts as denied.
        if (requestCode == PermissionUtil.TM_PERMISSION_REQUEST_PHONE_CALL) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (tracker != null) {
                    tracker.androidMPermissionGranted("CALL_PHONE");
                }
                callVenue();
            } else {
                // Shows the denial snackbar on the inflated root view, so binding must still exist
                // when this result arrives.
                PermissionUtil.showPhoneCallDeniedSnackBar(activity, binding.getRoot());
                // Permission was denied.
                if (tracker != null) {
                    tracker.androidMPermissionDenied("CALL_PHONE");
                }
            }
        }
    }

    private View initView(LayoutInflater inflater, ViewGroup container) {
        // Reuses an existing binding so calling onCreateView again does not inflate a second
        // layout.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.detail_venue, container, false);
        }

        initWidgets();

        // Label and divisor must be set before updateUI, because showDistanceToVenue reads both.
        mDistanceUnitLabel = activity.getString(R.string.tm_search_result_distance_unit);
        // getFraction with a base of 100 turns a resource of N% into N, so the divisor is the
        // resource value itself; it converts meters into the display unit.
        mDisplayUnitDivisor = activity.getResources().getFraction(R.fraction.tm_meters_per_distance_unit, 100, 100);

        updateUI();
        return binding.getRoot();
    }

    /**
     * Registers this delegate for every clickable view; onClick tells them apart by comparing the
     * clicked view with the binding's fields.
     */
    private void initWidgets() {
        binding.venueSummaryLayout.directionsBtn.setOnClickListener(this);
        binding.venueSummaryLayout.callBtn.setOnClickListener(this);
        binding.upcomingEventBtn.setOnClickListener(this);
        binding.upcomingEventBtn.setVisibility(View.VISIBLE);
        binding.upcomingEventBtn.setTextAppearance(activity, R.style.TextAppearance_Style_REBRAND_Header1);
        binding.upcomingEventBtn.setText(activity.getString(R.string.tm_upcoming_concerts_btn_text_lower_Case));
        binding.venueSummaryCardLayout.venueInfoLayout.setOnClickListener(this);
        binding.venueSummaryLayout.favoritesButton.setOnClickListener(this);
    }

    /**
     * Async reader of the venue's favorite status; only one request is kept open at a time, and
     * its handle is dropped when the request finishes.
     */
    private class IsFavoriteHandler implements DataCallback<Boolean> {
        DataActionHandler handler;

        public void start(Venue venue) {
            // Cancels any earlier query so an older answer cannot overwrite the status of a newer
            // one.
            if (this.handler != null) {
                cancel();
            }
            this.handler = DataServices.isVenueFavorite(venue, this);
        }

        @Override
        public void onSuccess(Boolean result) {
            Timber.d(getClass().getSimpleName() + " isFavoriteHandler.onSuccess()");
            // Replaces the optimistic or reset value with the service's answer, then redraws the
            // icon.
            isFavorite = result;
            updateFavoriteButtonStatus();
        }

        @Override
        public void onFailure(Throwable t) {
            Timber.i("IsFavoriteHandler onFailure:" + t.getMessage());
        }

        @Override
        public void onProgress(Progress progress) {
            Timber.i("IsFavoriteHandler onProgress:" + progress);
        }

        /**
         * Not part of the callback interface; it flips isFavorite back through updateFailFavorite.
         */
        public void onFailure() {
            Timber.d(getClass().getSimpleName() + " SetLocationHandler.onFailure()");
            updateFailFavorite();
        }

        @Override
        public void onFinish() {
            cancel();
        }

        /**
         * Safe to call repeatedly; it cancels any open request and clears the handle so start can
         * begin a fresh one.
         */
        public void cancel() {
            if (this.handler != null) {
                this.handler.cancel();
            }
            this.handler = null;
        }
    }

    /**
     * Reverses the last optimistic toggle; favoriteClicked flips the flag before the server
     * answers, so flipping again restores the earlier state.
     */
    private void updateFailFavorite() {
        isFavorite = !isFavorite;
    }

    /**
     * Sends the favorite add or remove request and undoes the optimistic change when the request
     * fails.
     */
    private class VenueFavoriteHandler implements DataCallback<Boolean> {
        /**
         * Self-reference handed to DataServices as the callback.
         */
        VenueFavoriteHandler venueFavoriteHandler = this;

        DataActionHandler handler;

        public void start(Venue venue, boolean isFavorite) {
            if (this.handler != null) {
                cancel();
            }
            // The flag passed in is the status before the click: true means the venue was a
            // favorite, so it is deleted; false means it is added.
            if (isFavorite) {
                this.handler = DataServices.deleteVenueFavorite(venue, venueFavoriteHandler);
            } else {
                this.handler = DataServices.upsertVenueFavorite(venue, venueFavoriteHandler);
            }
        }

        @Override
        public void onSuccess(Boolean result) {
            Timber.i("VenueFavoriteHandler onSuccess result =  " + result);
        }

        @Override
        public void onFailure(Throwable t) {
            Timber.i("VenueFavoriteHandler onFailure:" + t.getMessage());
            // Delegates to the no-argument overload, which holds the rollback.
            onFailure();
        }

        @Override
        public void onProgress(Progress progress) {
            Timber.i("VenueFavoriteHandler onProgress:" + progress);
        }

        /**
         * Rollback: restore the old flag, then make the local favorites store match it again, e.g.
         * a failed removal (flag back to true) re-inserts the venue locally.
         */
        public void onFailure() {
            updateFailFavorite();
            if (isFavorite) {
                FavoritesUtil.insertFavorite(venue);
            } else {
                FavoritesUtil.removeFavoriteFromPreference(venue);
            }
            // The local rollback above still happens after the screen is destroyed; only the toast
            // and button update need live views.
            if (activity == null || binding == null) {
                return;
            }
            Toast.makeText(activity, "Unable to set favorite", Toast.LENGTH_SHORT).show();
            updateFavoriteButtonStatus();


        }

        @Override
        public void onFinish() {
            cancel();
        }

        public void cancel() {
            if (this.handler != null) {
                this.handler.cancel();
            }
            this.handler = null;
        }

    }

    /**
     * Dials the venue's own number unless the override preference is on and several customer
     * service numbers exist, in which case the user picks one from a dialog.
     */
    private void callVenue() {
        if (!AppPreference.overrideVenuePhoneNumbers(activity)) {
            ToolkitHelper.call(activity, ToolkitHelper.getVenuePhoneToDisplay(activity, venue));
            return;
        }

        if (!ToolkitHelper.hasMultipleCustomerServiceNumbers(activity)) {
            ToolkitHelper.call(activity, ToolkitHelper.getVenuePhoneToDisplay(activity, venue));
            return;
        }

        Dialog customerServiceRegion = showPhoneNumbersDialog();
        customerServiceRegion.show();
    }

    /**
     * Builds, but does not show, a dialog that lists customer service regions; tapping a row dials
     * the number mapped to that region.
     */
    private Dialog showPhoneNumbersDialog() {
        final Dialog dialog = new Dialog(activity);
        View cutomerServiceDialog = LayoutInflater.from(activity).inflate(R.layout.list_items_dialog, null);
        ListView regionsListView = cutomerServiceDialog.findViewById(R.id.select_dialog_listview);
        DialogSelectItemsAdapter regionsAdapter = new DialogSelectItemsAdapter(activity, AppPreference.getCustomerServiceRegions(activity));
        regionsListView.setAdapter(regionsAdapter);
        dialog.setContentView(cutomerServiceDialog);
        dialog.setTitle(activity.getResources().getString(R.string.tm_select_click_2_call_phone));
        regionsListView.setOnItemClickListener((parent, view, position, id) -> {
            // The position indexes the regions list, and that region name is the key into the
            // region-to-number map; with an empty regions list nothing is dialed and the dialog
            // stays open.
            if (position > -1) {
                if(!TmUtil.isEmpty(AppPreference.getCustomerServiceRegions(activity))){
                    String helpNumber = AppPreference.getCustomerServiceNumberRegions(activity).get(AppPreference.getCustomerServiceRegions(activity).get(position));
                    ToolkitHelper.dial(activity, helpNumber);
                    dialog.dismiss();
                }
            }
        });
        return dialog;
    }

    @Override
    public void onClick(View v) {
        if (v == binding.venueSummaryLayout.callBtn) {
            // Dials straight away when the call permission is already held; otherwise the request
            // result comes back through onRequestPermissionsResult, which calls callVenue on
            // grant.
            if (PermissionUtil.hasPhoneCallPermission()) {
                callVenue();
            } else {
                // The host activity must be an AppCompatActivity for this cast to succeed.
                PermissionUtil.requestCallPhonePermission((AppCompatActivity) activity);
            }
        } else if (v == binding.venueSummaryLayout.directionsBtn) {
            Timber.d("getting venue directions:" + venue.getLatitude() + ", " + venue.getLongitude());
            String addr;
            addr = venue.getFormattedAddress();
            // Directions are looked up by formatted address; the coordinates are only logged.
            ToolkitHelper.directions(activity, addr);
        } else if (v == binding.venueSummaryLayout.favoritesButton) {
            favoriteClicked();
        } else if (v == binding.venueSummaryCardLayout.venueInfoLayout) {
            try {
                // Toggles the details between the collapsed and expanded line limits and switches
                // the caret to match.
                if (binding.venueSummaryCardLayout.venueDetailsText.getMaxLines() < MAX_DETAILS_LINES) {
                    binding.venueSummaryCardLayout.venueDetailsText.setMaxLines(MAX_DETAILS_LINES);
                    binding.venueSummaryCardLayout.artistDetailMoreText.setImageDrawable(activity.getResources().getDrawable(R.drawable.up_caret));
                } else if(binding.venueSummaryCardLayout.venueDetailsText.getMaxLines() == MAX_DETAILS_LINES) {
                    binding.venueSummaryCardLayout.venueDetailsText.setMaxLines(MIN_DETAILS_LINES);
                    binding.venueSummaryCardLayout.artistDetailMoreText.setImageDrawable(activity.getResources().getDrawable(R.drawable.down_caret));
                }
            } catch (NoSuchMethodError ignored) {
                // Method may be unavailable, ignored
            }
        }
    }

    /**
     * Heading for the first section, so it starts with no line break but ends with one, and is
     * styled as a header over its full length.
     */
    private SpannableString getParkingHeader() {
        SpannableString ssVttText = new SpannableString(activity.getString(R.string.tm_parking_btn_text) + "\n");
        ssVttText.setSpan(new TextAppearanceSpan(activity, R.style.TextAppearance_Style_REBRAND_Header1), 0, ssVttText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return ssVttText;
    }

    /**
     * Parking and transportation texts are appended with no separator between them, so each text
     * supplies its own spacing.
     */
    private SpannableString getParkingText() {
        String text = getTrimmed(venue.getParkingInfo());

        SpannableString ssVttText = new SpannableString(text);

        return ssVttText;
    }

    private SpannableString getTransportationText() {
        String text = getTrimmed(venue.getTransportationInfo());

        SpannableString ssVttText = new SpannableString(text);

        return ssVttText;
    }

    /**
     * Starts with a line break so the heading sits on its own line after earlier text.
     */
    private SpannableString getBoxOfficeHeader() {
        String text = "\n" + activity.getString(R.string.tm_boxoffice_title);
        SpannableString ssVttText = new SpannableString(text);
        ssVttText.setSpan(new TextAppearanceSpan(activity, R.style.TextAppearance_Style_REBRAND_Header1),
                0, ssVttText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return ssVttText;
    }

    /**
     * Produces "\n" + title + "\n" + general + "\n" + direction, with only the title styled; a
     * missing part becomes an empty line because getTrimmed returns "".
     */
    private SpannableString getBoxOfficeGeneralInfo() {
        String generalInfo = getTrimmed(venue.getGeneralInfo());

        String directionInfo = getTrimmed(venue.getDirectionInfo());

        String title = activity.getString(R.string.tm_boxoffice_general_info_text);

        String text = "\n" + title + "\n" + generalInfo + "\n" + directionInfo;
        SpannableString ssVttText = new SpannableString(text);
        // The span runs from 0 to the title's length, but the text starts with "\n", so it covers
        // the line break and all but the last character of the title.
        ssVttText.setSpan(new TextAppearanceSpan(activity, R.style.TextAppearance_Style_REBRAND_Subheader1),
                0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssVttText;
    }

    /**
     * Unlike the general block, this one has no leading line break; addBoxOfficeInformation adds
     * the spacing before it.
     */
    private SpannableString getBoxOfficeMiscInfo() {
        String miscInfo = getTrimmed(venue.getMiscInfo());
        String title = activity.getString(R.string.tm_boxoffice_misc_info_text);
        SpannableString ssVttText = new SpannableString(title + "\n" + miscInfo);
        ssVttText.setSpan(new TextAppearanceSpan(activity, R.style.TextAppearance_Style_REBRAND_Subheader1),
                0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return ssVttText;
    }

    /**
     * Wrapped in line breaks on both sides, and the header style covers the whole string.
     */
    private SpannableString getAccessibilityTitle() {
        SpannableString ssVttText = new SpannableString("\n" + activity.getString(R.string.tm_accessibility_title) + "\n");
        ssVttText.setSpan(new TextAppearanceSpan(activity, R.style.TextAppearance_Style_REBRAND_Header1),
                0, ssVttText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssVttText;
    }

    private SpannableString getAccessibilityInfo() {
        String accessibilityInfo = getTrimmed(venue.getAccessibilityInfo());
        return new SpannableString(accessibilityInfo);
    }

    /**
     * A header appears when either parking or transportation text exists; the true result tells
     * later sections to start with a line break.
     */
    private boolean addParkingAndTransportationInformation() {
        boolean hasParking = !isEmpty(venue.getParkingInfo());
        boolean hasTransportation = !isEmpty(venue.getTransportationInfo());
        boolean hasParkingAndTransportation = hasParking || hasTransportation;
        // Parking Header
        if (hasParkingAndTransportation) {
            binding.venueSummaryCardLayout.venueDetailsText.append(getParkingHeader());
        }
        // Parking Information
        if (hasParking) {
            binding.venueSummaryCardLayout.venueDetailsText.append(getParkingText());
        }
        // Transportation Information
        if (hasTransportation) {
            binding.venueSummaryCardLayout.venueDetailsText.append(getTransportationText());
        }
        return hasParkingAndTransportation;
    }

    /**
     * Example: with earlier sections, general info and misc info, this appends "\n", the header,
     * the general block, "\n\n", "\n" and then the misc block.
     */
    private boolean addBoxOfficeInformation(Boolean addNewLine) {
        boolean hasMiscInfo = !isEmpty(venue.getMiscInfo());
        boolean hasGeneralInfo = !isEmpty(venue.getGeneralInfo());
        boolean hasDirection = !isEmpty(venue.getDirectionInfo());
        boolean hasBoxOffice = hasMiscInfo || hasGeneralInfo || hasDirection;
        // Box Office Header
        if (hasBoxOffice) {
            if (addNewLine) {
                binding.venueSummaryCardLayout.venueDetailsText.append("\n");
            }

            binding.venueSummaryCardLayout.venueDetailsText.append(getBoxOfficeHeader());
        }
        // General and Direction information
        if (hasGeneralInfo || hasDirection) {
            binding.venueSummaryCardLayout.venueDetailsText.append(getBoxOfficeGeneralInfo());
        }
        // Misc Information
        if (hasMiscInfo) {
            // Misc info after a general block gets a blank line; without one, it gets a single
            // break only when earlier sections wrote text.
            if (hasGeneralInfo || hasDirection) {
                binding.venueSummaryCardLayout.venueDetailsText.append("\n\n");
            } else {
                if (addNewLine) {
                    binding.venueSummaryCardLayout.venueDetailsText.append("\n");
                }
            }

            binding.venueSummaryCardLayout.venueDetailsText.append("\n");
            binding.venueSummaryCardLayout.venueDetailsText.append(getBoxOfficeMiscInfo());
        }
        return hasBoxOffice;
    }

    /**
     * Adds the accessibility section when text exists, preceded by a break when an earlier section
     * wrote something.
     */
    private boolean addAccessibilityInformation(Boolean addNewLine) {
        boolean hasAccessibilityInfo = !isEmpty(venue.getAccessibilityInfo());

        if (hasAccessibilityInfo) {
            if (addNewLine) {
                binding.venueSummaryCardLayout.venueDetailsText.append("\n");
            }

            binding.venueSummaryCardLayout.venueDetailsText.append(getAccessibilityTitle());
            binding.venueSummaryCardLayout.venueDetailsText.append(getAccessibilityInfo());
        }

        return hasAccessibilityInfo;
    }

    /**
     * Cancels only the status query; a favorite add or remove already sent keeps running.
     */
    public void cancelRequests() {
        if (this.isFavoriteHandler != null) {
            this.isFavoriteHandler.cancel();
        }
    }


    /**
     * Optimistic toggle: the flag and icon change before the server answers, the handler gets the
     * old status to choose add or delete, and the local store is updated right away.
     * VenueFavoriteHandler.onFailure undoes all of this.
     */
    private void favoriteClicked() {
        boolean actualStatus = isFavorite;
        isFavorite = !actualStatus;
        venueFavoriteHandler.start(venue, actualStatus);
        updateFavoriteButtonStatus();
        // Tracks only when the click made the venue a favorite, not on removal.
        if (isFavorite) {
            trackVenueFavorited();
        }

        if (!actualStatus) {
            FavoritesUtil.insertFavorite(venue);
        } else {
            FavoritesUtil.removeFavoriteFromPreference(venue);
        }

    }

    /**
     * Collects the venue's id, name, address and post code, plus a fixed platform value, for the
     * favorited event.
     */
    private VenueFavoritedParams.Builder buildFavoritedParams() {
        final VenueFavoritedParams.Builder paramsBuilder = new VenueFavoritedParams.Builder();
        paramsBuilder.venueId(venue.getId());
        paramsBuilder.venueName(venue.getVenueName());
        paramsBuilder.venueAddress(venue.getFormattedAddress());
        paramsBuilder.venueZip((venue.getPostCode()));
        paramsBuilder.appPlaform("Native");
        return paramsBuilder;
    }

    private void trackVenueFavorited() {
        VenueFavoritedParams params = buildFavoritedParams().build();
        SharedToolkit.getEventTracker().logEvent(params);
    }

    private void updateFavoriteButtonStatus() {
        if (isFavorite) {
            binding.venueSummaryLayout.favoritesButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.tm_button_favorites_on));
        } else {
            binding.venueSummaryLayout.favoritesButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.tm_button_favorites));
        }
    }

    /**
     * Example: with a divisor of 1000, 12,345 m gives 12.345, shown as "12" because values over 9
     * are cut to whole numbers; 4,321 m gives 4.3 and is shown as "4.3".
     */
    private void showDistanceToVenue() {
        StringBuilder sb = new StringBuilder();
        LatLon marketLocation = MarketLocationManager.INSTANCE.getMarketLocation(activity);
        // Without a market location the distance view is left as it was.
        if (marketLocation != null) {
            double currentLat = marketLocation.getLat();
            double currentLon = marketLocation.getLon();
            double distance = ToolkitHelper.getDistanceFromInMeters(currentLat, currentLon, venue.getLatitude(), venue.getLongitude());
            distance = distance / mDisplayUnitDivisor;
            // A zero or negative distance leaves the builder empty, so the view gets an empty
            // string.
            if (distance > 0.0) {
                if (distance > 9.0) {
                    sb.append((int) distance);
                } else {
                    sb.append(new DecimalFormat("0.0").format(distance));
                }
                sb.append(" ").append(mDistanceUnitLabel);
            }
            if (TmUtil.isEmpty(ToolkitHelper.getFormattedVenuePhoneToDisplay(activity, venue))){
                binding.venueSummaryLayout.venueDistanceAlignedWithPhone.setVisibility(View.VISIBLE);
                binding.venueSummaryLayout.venueDistanceAlignedWithPhone.setText(sb.toString());
            } else {
                binding.venueSummaryLayout.venueDistanceAlignedWithPhone.setVisibility(View.GONE);
                binding.venueSummaryLayout.venueDistanceAlignedWithPhone.setVisibility(View.VISIBLE);
                binding.venueSummaryLayout.venueDistanceAlignedWithPhone.setText(sb.toString());
            }
        }
    }

    /**
     * Set in initView from resources; used as the unit text after the distance.
     */
    private String mDistanceUnitLabel;
    /**
     * Starts at 1, so the distance stays in meters until initView loads the resource value.
     */
    private double mDisplayUnitDivisor = 1;

    /**
     * Treats null, empty and whitespace-only strings all as empty, which decides whether a section
     * is shown.
     */
    private boolean isEmpty(String isEmptyCheck) {
        return TextUtils.isEmpty(isEmptyCheck) || TextUtils.isEmpty(isEmptyCheck.trim());
    }

    private String getTrimmed(String text) {
        // Returns "" for strings that isEmpty rejects, so callers never build text from null.
        return !isEmpty(text) ? text.trim() : "";
    }

    //====================== App Indexing ===========================

    private void startFirebaseAppIndexVenueView() {
        try {
            // The action is only built for a loaded venue and a live activity; the app URI puts
            // the package name in the place of %s.
            if (this.venue != null && !this.activity.isFinishing()) {
                this.BASE_APP_URI = Uri.parse(String.format(appURIFormat, activity.getPackageName()));
                this.venueViewAction = FirebaseIndexingUtil.getVenueViewAction(this.venue, this.BASE_APP_URI, this.BASE_WEB_URI);
            }
        } catch (FirebaseAppIndexingInvalidArgumentException e) {
            Timber.e("FirebaseAppIndexingInvalidArgumentException", e);
        }

        // Send the Action to the API.
        if (this.venueViewAction != null) {
            FirebaseUserActions.getInstance().start(this.venueViewAction);
            hasIndexed = true;
        }
    }

    private void endFirebaseAppIndexVenueView() {
        if (this.venueViewAction != null) {
            FirebaseUserActions.getInstance().end(this.venueViewAction);
        }
    }

    /**
     * Built by startFirebaseAppIndexVenueView; the same instance must be passed to end, so it is
     * kept here between onStart and onStop.
     */
    private Action venueViewAction = null;

    //====================================================================
    // Server calls
    //====================================================================

    private boolean isFavorite = false;

    /**
     * Created along with the delegate and reused for every query; start cancels the previous
     * request first.
     */
    private final IsFavoriteHandler isFavoriteHandler = new IsFavoriteHandler();

    /**
     * Shared by every favorite click; a new click cancels any request still open before sending
     * its own.
     */
    private final VenueFavoriteHandler venueFavoriteHandler = new VenueFavoriteHandler();


}
