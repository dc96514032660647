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

/**
 * Listener that answers every discovery callback by hiding the soft keyboard before a navigation
 * and always letting it proceed; the other callbacks are ignored.
 */
public class ICCPKeyboardHelper implements ICCPDiscoveryListener {

    /**
     * May be null when built from a fragment that is not attached, so every use checks it first.
     */
    private final FragmentActivity activity;

    ICCPKeyboardHelper(Fragment fragment) {
        // Taken once at construction; a fragment attached later leaves this null and hideKeyboard
        // does nothing.
        activity = fragment.getActivity();
    }

    ICCPKeyboardHelper(FragmentActivity activity) {
        this.activity = activity;
    }

    ICCPKeyboardHelper(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNotSupportedLoaded(Uri uri, int i) {

    }

    @Override
    public void onPageTitleUpdated(CharSequence charSequence) {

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
    public void onSupportedLoaded(Uri uri, int i) {

    }

    @Override
    public void onVenueArtistLoaded(String s, String s1, Uri uri, int i) {

    }

    @Override
    public void onVenueLoaded(String s, Uri uri, int i) {

    }

    /**
     * Each shouldLoad callback hides the keyboard and returns true, so no navigation is ever
     * blocked here.
     */
    @Override
    public boolean shouldLoadArtist(String s, Uri uri, int i) {
        hideKeyboard();
        return true;
    }

    @Override
    public boolean shouldLoadCategory(String[] strings, Uri uri, int i) {
        hideKeyboard();
        return true;
    }

    @Override
    public boolean shouldLoadEvent(String s, Uri uri, int i) {
        hideKeyboard();
        return true;
    }

    @Override
    public boolean shouldLoadHome(Uri uri, int i) {
        hideKeyboard();
        return true;
    }

    @Override
    public boolean shouldLoadNotSupported(Uri uri, int i) {
        hideKeyboard();
        return true;
    }

    @Override
    public boolean shouldLoadSearch(String s, Uri uri, int i) {
        hideKeyboard();
        return true;
    }

    @Override
    public boolean shouldLoadSupported(Uri uri, int i) {
        hideKeyboard();
        return true;
    }

    @Override
    public boolean shouldLoadVenue(String s, Uri uri, int i) {
        hideKeyboard();
        return true;
    }

    @Override
    public boolean shouldLoadVenueArtist(String s, String s1, Uri uri, int i) {
        hideKeyboard();
        return true;
    }

    @Override
    public void onHomeLoaded(Uri uri, int i) {

    }

    @Override
    public void onCategoryLoaded(String[] strings, Uri uri, int i) {

    }

    @Override
    public void onEventLoaded(String s, Uri uri, int i) {

    }

    @Override
    public void onArtistLoaded(String s, Uri uri, int i) {

    }

    @Override
    public void onSearchLoaded(String s, Uri uri, int i) {

    }

    @Override
    public void onMarketChanged(int i, int i1) {

    }

    /**
     * Does nothing when there is no activity, it is finishing, or nothing focused holds a window
     * token, since hiding needs that token.
     */
    private void hideKeyboard() {
        if (activity != null && !activity.isFinishing()
                && activity.getCurrentFocus() != null
                && activity.getCurrentFocus().getWindowToken() != null) {
            InputMethodManager m = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            // getCurrentFocus is read again here, so focus must not change between the check and
            // this call.
            Objects.requireNonNull(m).hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }
}
