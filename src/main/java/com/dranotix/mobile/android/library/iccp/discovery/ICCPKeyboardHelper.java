/*
 * Implements ICCPDiscoveryListener so that every shouldLoad callback hides the soft keyboard and
 * then answers true, while the other callbacks do nothing. The helper keeps one FragmentActivity,
 * taken from a fragment or an activity when it is built, and hides the keyboard from that
 * activity's currently focused window.
 */
package com.dranotix.mobile.android.library.iccp.discovery;

import android.app.Activity;
import android.net.Uri;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dranotix.mobile.discovery_iccp.ICCPDiscoveryListener;
import com.dranotix.mobile.discovery_iccp.data.cart.Cart;
import com.dranotix.mobile.discovery_iccp.data.transaction.Product;
import com.dranotix.mobile.discovery_iccp.data.transaction.Transaction;

import java.util.List;
import java.util.Map;
import java.util.Objects;

public class ICCPKeyboardHelper implements ICCPDiscoveryListener {

    /**
     * Can be null when the helper was built from a fragment that was not attached at the time;
     * hideKeyboard checks for this before using it.
     */
    private final FragmentActivity activity;

    ICCPKeyboardHelper(Fragment fragment) {
        // getActivity() is read only once, here, so a fragment that attaches later is never seen
        // and hideKeyboard stays a no-op for this helper.
        activity = fragment.getActivity();
    }

    ICCPKeyboardHelper(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Behaves the same as the FragmentActivity constructor, since an AppCompatActivity is a
     * FragmentActivity.
     */
    ICCPKeyboardHelper(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNotSupportedLoaded(Uri uri, int category) {

    }

    @Override
    public void onPageTitleUpdated(CharSequence pageTitle) {

    }

    @Override
    public void didViewPage(Map<String, String> map) {

    }

    @Override
    public void didTransaction(Transaction transaction, List<Product> list, Map<String, String> map) {

    }

    @Override
    public void didAddToCart(Cart cart, List<Product> list, Map<String, String> map) {

    }

    @Override
    public void didPerformActionWith(Map<String, String> map) {

    }

    @Override
    public void onLocationChangeRequested() {

    }

    @Override
    public void onSupportedLoaded(Uri uri, int category) {

    }

    @Override
    public void onVenueArtistLoaded(String venueID, String artistID, Uri uri, int category) {

    }

    @Override
    public void onVenueLoaded(String venueID, Uri uri, int category) {

    }

    @Override
    public boolean shouldLoadArtist(String artistID, Uri uri, int category) {
        // Each shouldLoad method works the same way: it hides the keyboard and then returns true
        // whatever the arguments are, so no load is ever refused here.
        hideKeyboard();
        return true;
    }

    @Override
    public boolean shouldLoadCategory(String[] categories, Uri uri, int category) {
        hideKeyboard();
        return true;
    }

    @Override
    public boolean shouldLoadEvent(String eventID, Uri uri, int category) {
        hideKeyboard();
        return true;
    }

    @Override
    public boolean shouldLoadHome(Uri uri, int category) {
        hideKeyboard();
        return true;
    }

    @Override
    public boolean shouldLoadNotSupported(Uri uri, int category) {
        hideKeyboard();
        return true;
    }

    @Override
    public boolean shouldLoadSearch(String searchText, Uri uri, int category) {
        hideKeyboard();
        return true;
    }

    @Override
    public boolean shouldLoadSupported(Uri uri, int category) {
        hideKeyboard();
        return true;
    }

    @Override
    public boolean shouldLoadVenue(String venueID, Uri uri, int category) {
        hideKeyboard();
        return true;
    }

    @Override
    public boolean shouldLoadVenueArtist(String venueID, String artistID, Uri uri, int category) {
        hideKeyboard();
        return true;
    }

    @Override
    public void onHomeLoaded(Uri uri, int category) {

    }

    @Override
    public void onCategoryLoaded(String[] categories, Uri uri, int category) {

    }

    @Override
    public void onEventLoaded(String eventID, Uri uri, int category) {

    }

    @Override
    public void onArtistLoaded(String artistID, Uri uri, int category) {

    }

    @Override
    public void onSearchLoaded(String searchText, Uri uri, int category) {

    }

    @Override
    public void onMarketChanged(int marketId, int regionId) {

    }

    private void hideKeyboard() {
        // Does nothing when there is no activity, the activity is finishing, no view has focus, or
        // the focused view has no window token (it is not attached to a window).
        if (activity != null && !activity.isFinishing()
                && activity.getCurrentFocus() != null
                && activity.getCurrentFocus().getWindowToken() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            // requireNonNull throws NullPointerException if the system service lookup returns
            // null; flag 0 hides the keyboard with no extra conditions.
            Objects.requireNonNull(inputMethodManager).hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }
}
