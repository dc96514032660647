/*
 * Static helpers shared across the SDK, holding no state of their own, so each method is called
 * directly on the class. The boolean and string preference helpers all use one private preferences
 * file, and the alert helpers keep the last seen alert per screen in files under the app's files
 * directory, so an identical alert is not acted on twice. Other helpers tint views with branding
 * colours, format seats, names, prices and text, and build and start intents for web pages and
 * login screens. Those choices depend on locale, environment and flags held in TmxConstants,
 * TmxGlobalConstants and ConfigManager.
 */
package com.dranotix.presencesdk.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.view.ViewCompat;

import com.dranotix.presence.time.SecureEntryClock;
import com.dranotix.presencesdk.PresenceSDK;
import com.dranotix.presencesdk.R;
import com.dranotix.presencesdk.TmxConstants;
import com.dranotix.presencesdk.TmxGlobalConstants;
import com.dranotix.presencesdk.common.TmxAlertMessageResponseObject;
import com.dranotix.presencesdk.datastore.TmxListDataStorage;
import com.dranotix.presencesdk.datastore.TmxObjectDataStorage;
import com.dranotix.presencesdk.eventlist.TmxEventListResponseBody;
import com.dranotix.presencesdk.login.ConfigManager;
import com.dranotix.presencesdk.login.DualLoginView;
import com.dranotix.presencesdk.login.IdentityLoginView;
import com.dranotix.presencesdk.login.TMLoginApi;
import com.dranotix.presencesdk.login.TmxLoginView;
import com.dranotix.presencesdk.resale.TmxPostingDetailsResponseBody;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Common helper methods shared across the SDK, e.g. preferences, branding, alerts and login screens.
 */
public class CommonUtils {

    public static final String TAG = "CommonUtils";

    /**
     * The literal text "null", not a null reference, for callers that compare against a
     * stringified null value.
     */
    public static final String STRING_NULL = "null";

    public static final String URL_TERMS_AND_CONDITIONS = "https://www.dranotix.com/h/terms.html";
    public static final String URL_TERMS_AND_CONDTIONS_AUSTRALIA = "https://www.dranotix.com.au/h/terms.html";
    /**
     * Ends with an open query parameter; showTermsAndConditions appends the lower-cased,
     * hyphenated default locale to it.
     */
    public static final String URL_TERMS_AND_CONDITIONS_CA = "https://www.ticketmaster.ca/h/terms.html?lang=";

    private static final String LISTENERS_TAG = "GeneralSubscribers";
    private static final String TM_APP_PACKAGE_NAME = "com.dranotix.mobile.android.na";
    private static final String TM_APP_NZ_PACKAGE_NAME = "com.dranotix.mobile.android.nz";
    private static final String TM_APP_DEV_PACKAGE_NAME = "com.dranotix.mobile.android.foryou";
    private static final String TM_APP_AU_PACKAGE_NAME = "com.dranotix.mobile.android.au";
    private static final String TM_APP_IE_PACKAGE_NAME = "com.dranotix.mobile.android.ie";
    private static final String TM_APP_UK_PACKAGE_NAME = "com.dranotix.mobile.android.uk";
    private static final String TM_APP_MX_PACKAGE_NAME = "com.dranotix.mobile.android.mx";
    private static final String LN_APP_PACKAGE_NAME_PROD = "com.obrenor.mobile.android.na";
    private static final String LN_APP_PACKAGE_NAME_STAGING = "com.obrenor.mobile.android.na.staging";
    private static final String MYTICKETBARCODESCREENSHOWED = "MYTICKETBARCODESCREENSHOWED";

    /**
     * True when the host app's package name matches one of the seven package constants, compared
     * ignoring case, or when TmxConstants.sForceTmApp is set, which overrides the package check.
     */
    public static boolean checkIfTmApp(Context context){
        return TM_APP_PACKAGE_NAME.equalsIgnoreCase(context.getApplicationInfo().packageName)
                || TM_APP_UK_PACKAGE_NAME.equalsIgnoreCase(context.getApplicationInfo().packageName)
                || TM_APP_IE_PACKAGE_NAME.equalsIgnoreCase(context.getApplicationInfo().packageName)
                || TM_APP_AU_PACKAGE_NAME.equalsIgnoreCase(context.getApplicationInfo().packageName)
                || TM_APP_NZ_PACKAGE_NAME.equalsIgnoreCase(context.getApplicationInfo().packageName)
                || TM_APP_MX_PACKAGE_NAME.equalsIgnoreCase(context.getApplicationInfo().packageName)
                || TM_APP_DEV_PACKAGE_NAME.equalsIgnoreCase(context.getApplicationInfo().packageName)
                || TmxConstants.sForceTmApp;
    }

    public static boolean checkIfLnApp(Context context){
        return LN_APP_PACKAGE_NAME_PROD.equalsIgnoreCase(context.getApplicationInfo().packageName)
                || LN_APP_PACKAGE_NAME_STAGING.equalsIgnoreCase(context.getApplicationInfo().packageName);
    }

    /**
     * Team app means neither of the two package checks matched, so a forced sForceTmApp flag also
     * makes this false.
     */
    public static boolean isTeamApp(Context context) {
        return !checkIfTmApp(context) && !checkIfLnApp(context);
    }

    /**
     * Gets Secure Entry Clock
     * @param context Context
     * @return SecureEntryClock
     */
    public static SecureEntryClock getSecureEntryClock(Context context) {
        // Uses the configured NTP host only when it is non-null and not blank after trimming;
        // otherwise falls back to the clock's default instance.
        return TmxConstants.sNtpHost != null && !TmxConstants.sNtpHost.trim().isEmpty() ?
                SecureEntryClock.getInstance(context, TmxConstants.sNtpHost):
                SecureEntryClock.getInstance(context);
    }
    public static void changeStatusBarColor(Window window, Activity activity) {
        //Overlay the status bar foreground color on top of the header color.
        window.setStatusBarColor(ColorUtils.
                compositeColors(ContextCompat.getColor(activity, R.color.presence_sdk_status_bar_foreground), PresenceSdkBrandingColor.getHeaderColor(activity)));
    }
    /**
     * Convenience overload that passes false for useDisableStates.
     */
    public static void changeButtonsToBranding(Context context, Button... buttons) {
        changeButtonsToBranding(context, false, buttons);
    }

    public static void changeButtonsToBranding(Context context, boolean useDisableStates, Button... buttons) {
        int brandingColor = PresenceSdkBrandingColor.getBrandingColor(context);
        int colorPrimary = PresenceSdkThemeUtil.getTheme(context).getColor();
        for (Button button : buttons) {
            // A drawable is loaded for each button rather than once, and SRC_IN replaces its
            // colour with the branding colour while keeping the selector's shape and alpha; if the
            // resource cannot be loaded, the button keeps its old background but still gets the
            // theme text colour.
            Drawable buttonBackground = ContextCompat.getDrawable(context, R.drawable.presence_sdk_action_buttons_events_selector);
            if (buttonBackground != null) {
                buttonBackground.setColorFilter(brandingColor, PorterDuff.Mode.SRC_IN);
                button.setBackground(buttonBackground);
            }
            button.setTextColor(colorPrimary);
        }
    }

    /**
     * All preference helpers share the file "psdk_shared_preferences_file" in private mode;
     * apply() writes asynchronously, so a read straight after this call still sees the new value
     * through the in-memory copy.
     */
    public static void savePreference(Context context, String key, boolean notificationStatus) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("psdk_shared_preferences_file", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, notificationStatus);
        editor.apply();
    }

    /**
     * Removes the key only when present, so deleting a missing key costs no write.
     */
    public static void deletePreference(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("psdk_shared_preferences_file", Context.MODE_PRIVATE);
        if (sharedPreferences.contains(key)) {
            sharedPreferences.edit().remove(key).apply();
        }
    }

    public static boolean getPreferenceValue(Context context, String key, boolean defaultValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("psdk_shared_preferences_file", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    public static void savePreference(Context context, String key, String notificationStatus) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("psdk_shared_preferences_file", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, notificationStatus);
        editor.apply();
    }

    public static String getPreferenceValue(Context context, String key, String defaultValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("psdk_shared_preferences_file", Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, defaultValue);
    }

    /**
     * Uses the view's window token, so the view must be attached to a window for the keyboard to
     * be hidden; flag 0 requests no special hide behaviour.
     */
    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static boolean isEmailValid(String email) {
        // matches() requires the whole string to fit the platform e-mail pattern, so surrounding
        // spaces make it invalid.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Rebuilds the URI from scheme, authority, path and fragment with the query set to null, so
     * only the query string is dropped and any fragment is kept; malformed input yields an empty
     * string instead of throwing.
     */
    public static String getUrlWithoutParameters(String urlStr) {
        try {
            URI uri = null;
            uri = new URI(urlStr);
            URI effectiveURI = new URI(uri.getScheme(), uri.getAuthority(), uri.getPath(), null, uri.getFragment());

            return effectiveURI.toString();
        } catch (URISyntaxException e) {
            return "";
        }
    }

    /**
     * Builds a compact seat label, collapsing runs of consecutive numeric seats into ranges.
     * Example: ["3","1","2","5"] becomes "1-3, 5". Any non-numeric seat switches to a plain comma
     * list in string order, e.g. "A1, A2". An empty list returns "-". The caller's list is sorted
     * in place.
     */
    public static String generateSelectedSeatsText(List<String> seatNums) {
        String seatString = "";
        if (!seatNums.isEmpty()) {
            Collections.sort(seatNums);
            boolean isAllNumbers = true;
            List<Integer> intSeats = new ArrayList<>();

            for (String seat : seatNums) {
                try {
                    intSeats.add(Integer.parseInt(seat));
                } catch (NumberFormatException ex) {
                    // Parsing stops at the first non-numeric seat; intSeats is then incomplete,
                    // but it is not read in that mode.
                    isAllNumbers = false;
                    break;
                }
            }
            Collections.sort(intSeats);

            // first marks the start of the range currently being built and is compared with
            // previousSeat to decide whether a "-end" suffix is needed.
            int first = 0;
            if (isAllNumbers) {

                first = intSeats.get(0);
            }

            String firstItem = isAllNumbers ? String.valueOf(first) : seatNums.get(0);

            StringBuilder sb = new StringBuilder(firstItem);

            for (int i = 1; i < seatNums.size(); ++i) {
                if (!isAllNumbers) {
                    sb.append(", ").append(seatNums.get(i));
                    continue;
                }

                int seat = intSeats.get(i);
                int previousSeat = intSeats.get(i - 1);
                // A gap closes the current range: with first=1 and seats 2,3 before 5,
                // previousSeat 3 is greater than first, so "-3" is appended, then ", 5" starts a
                // new range at 5.
                if (seat > previousSeat + 1) {
                    if (previousSeat > first) {
                        sb.append('-').append(previousSeat);
                    }
                    sb.append(", ").append(seat);
                    first = seat;
                } else if (i == seatNums.size() - 1) {
                    sb.append('-').append(seat);
                }
            }
            seatString = sb.toString();
        }
        return (seatString.isEmpty()) ? "-" : seatString;
    }

    /**
     * ColorStateList uses the first state set that matches, so disabled must come first; the two
     * remaining entries both use bgColor, so pressed and focused buttons look the same as idle
     * ones.
     */
    public static void setButtonStateColors(Context context, Button button, int bgColor, int bgColorDisabled){

        int[][] states = new int[][] {

                new int[] { -android.R.attr.state_enabled}, // disabled
                new int[] { -android.R.attr.state_pressed, -android.R.attr.state_focused}, // not pressed or focused
                new int[] { }, // any other state
        };

        int[] colors = new int[] {
                bgColorDisabled,
                bgColor,
                bgColor
        };

        ColorStateList backgroundTintList = new ColorStateList(states, colors);
        ViewCompat.setBackgroundTintList(button, backgroundTintList);
    }

    /**
     * Compares by identity against each live referent and ignores a listener that is already
     * registered; the list only holds weak references, so the caller must keep its own strong
     * reference for the listener to stay registered.
     */
    public static <T> void registerListenerWeakReference(List<WeakReference<T>> subscribersList, T listener){

        for(WeakReference<T> ls: subscribersList){
            if(ls != null && ls.get() == listener){
                Log.d(LISTENERS_TAG, "listener already registered");
                return;
            }
        }
        subscribersList.add(new WeakReference<>(listener));
    }

    /**
     * Besides the given listener, this also drops null entries and references whose referent has
     * been collected. Matches are gathered in a separate list first, because removing while
     * iterating with for-each would throw ConcurrentModificationException.
     */
    public static <T> void unregisterListenerWeakReference(List<WeakReference<T>> subscribersList, T listener) {
        List<WeakReference<T>> forRemoval = new ArrayList<>();

        for(WeakReference<T> ls: subscribersList){
            if(ls == null || ls.get() == null || ls.get() == listener){
                forRemoval.add(ls);
            }
        }
        subscribersList.removeAll(forRemoval);
    }

    public static String makePriceWithCurrency(TmxPostingDetailsResponseBody.TmxPostingItem.Price price) {
        // Returns an empty string for a null price or an empty amount; otherwise the currency
        // code, raw amount and two-decimal amount go to the locale-aware formatter.
        return (price == null || TextUtils.isEmpty(price.amount))
                ? "" : CurrencyExtKt.getFormattedPriceWithCurrencyByLocale(price.currency, price.amount, roundValueToTwoDecimals(price.amount));
    }

    /**
     * Parses the text as a double and rounds half-even to two places, e.g. "12.345" gives "12.34",
     * "12.355" gives "12.36" and "5" gives "5.00"; text that is not a number throws
     * NumberFormatException.
     */
    public static String roundValueToTwoDecimals(String priceString) {
        double price = Double.parseDouble(priceString);
        BigDecimal bd = BigDecimal.valueOf(price);
        bd = bd.setScale(2, BigDecimal.ROUND_HALF_EVEN);
        return bd.toString();
    }

    /**
     * Joins first and last name with one space when both are non-empty, otherwise returns
     * whichever one is present, or "" when both are null or empty.
     */
    public static String getNameString(String first, String last) {
        if (!TextUtils.isEmpty(first) && !TextUtils.isEmpty(last)) {
            return String.format("%s %s", first, last);
        } else if (!TextUtils.isEmpty(first)) {
            return first;
        } else if (!TextUtils.isEmpty(last)) {
            return last;
        } else {
            return "";
        }
    }

    /**
     * Splits on runs of underscores, periods, commas and whitespace, then capitalises each word
     * using the default locale. Example: "HELLO_world.foo" gives "Hello World Foo". A leading
     * separator produces an empty first word, and the final trim removes the space it would add.
     */
    public static String toTitleCase(String input) {
        if (TextUtils.isEmpty(input)) {
            return "";
        }
        String[] words = input.split("[_.,\\s]+");
        for (int i = 0; i < words.length; i++) {
            if (!TextUtils.isEmpty(words[i])) {
                words[i] = words[i].substring(0,1).toUpperCase(Locale.getDefault()) +
                        words[i].substring(1).toLowerCase(Locale.getDefault());
            }
        }
        return TextUtils.join(" ", words).trim();
    }

    public static String getPsdkVersionString() {
        // Formatted with the default locale, so the digits follow that locale's digit style.
        return String.format(Locale.getDefault(),"%d.%d.%d", 2, 22, 2);
    }

    /**
     * Case-sensitive exact match against each option; a null value never matches.
     */
    public static boolean matchAnyOf(String value, String[] options) {
        if (value == null) {
            return false;
        }
        for (String o : options) {
            if (value.equals(o)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Asks the package manager for the package's info and treats NameNotFoundException as not
     * installed.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();

        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            Log.i(TAG, "Application " + packageName + " is not installed");
            return false;
        }
    }

    /**
     * getLaunchIntentForPackage returns null when the package has no launcher entry point, in
     * which case only an error is logged.
     */
    public static void launchApplication(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        Intent launchIntent = pm.getLaunchIntentForPackage(packageName);
        if (launchIntent != null) {
            context.startActivity(launchIntent);
        }
        else {
            Log.e(TAG, "Launching " + packageName + " - Package not found");
        }
    }

    /**
     * Reads the FLAG_DEBUGGABLE bit of the app's own ApplicationInfo; a null context or null info
     * gives false.
     */
    public static boolean isDebuggable(Context context)
    {
        boolean debuggable = false;

        if (context != null) {

            ApplicationInfo appinfo = context.getApplicationInfo();
            if ((appinfo != null) && ((appinfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0)) {
                debuggable = true;
            }
        }

        return debuggable;
    }

    /**
     * Looks up a string resource by its name in the app's package; getIdentifier returns 0 when no
     * such resource exists, which is mapped to "".
     */
    public static String getStringResourceByName(Context context, String aString) {
        String packageName = context.getPackageName();
        int resId = context.getResources().getIdentifier(aString, "string", packageName);
        if (resId == 0) {
            return "";
        } else {
            return context.getString(resId);
        }
    }

    /**
     * Equal means the title and the body both match, ignoring case; a null stored alert or a null
     * stored title or body counts as different, so the new alert is handled as fresh.
     */
    static boolean sameAlertMessages(TmxAlertMessageResponseObject oldAlertMessage, TmxAlertMessageResponseObject newAlertMessage) {
        if(oldAlertMessage != null && oldAlertMessage.title != null && oldAlertMessage.title.equalsIgnoreCase(newAlertMessage.title)
                && oldAlertMessage.body != null && oldAlertMessage.body.equalsIgnoreCase(newAlertMessage.body)) {
           return true;
        }
        return false;
    }

    /**
     * Acts on at most one barcode-screen alert and one event or ticket alert per call: the first
     * alert of each kind wins and later ones are skipped. Each kind's stored file is deleted when
     * the list has no alert of that kind, so the same alert counts as new if it comes back.
     */
    public static void processTmxAlertMessages(Context context, List<TmxAlertMessageResponseObject> alertMessageResponseObjectList, String eventId) {
        boolean isBarcodeMessageHandled = false;
        boolean isEventOrTicketMessageHandled = false;
        TmxObjectDataStorage<TmxAlertMessageResponseObject> alertMessageStorage = new TmxObjectDataStorage<>(context);
        String eventOrTicketViewAlertMessageFileName;
        // A non-empty event id gives a per-event file, e.g. "123" gives
        // "alert_message_ticket_view_123.dat"; without an event id, the shared event-list file is
        // used.
        if (!TextUtils.isEmpty(eventId)) {
            eventOrTicketViewAlertMessageFileName = String.format("alert_message_ticket_view_%s.dat", eventId);
        } else {
            eventOrTicketViewAlertMessageFileName = "alert_message_event_view.dat";
        }
        if (alertMessageResponseObjectList != null && !alertMessageResponseObjectList.isEmpty()) {
            for (TmxAlertMessageResponseObject tmxAlertResponseObject : alertMessageResponseObjectList) {

                //Check if this alert is for barcode view
                if(tmxAlertResponseObject.meta != null
                        && tmxAlertResponseObject.meta.triggerPoint != null
                        && MYTICKETBARCODESCREENSHOWED.equalsIgnoreCase(tmxAlertResponseObject.meta.triggerPoint)) {
                    if(!isBarcodeMessageHandled) {
                        handleBarcodeScreenAlerts(context, alertMessageStorage, tmxAlertResponseObject);
                        isBarcodeMessageHandled = true;
                    }
                } else {
                    if(!isEventOrTicketMessageHandled) {
                        handleEventTicketAlerts(context, eventId, alertMessageStorage, eventOrTicketViewAlertMessageFileName, tmxAlertResponseObject);
                        isEventOrTicketMessageHandled = true;
                    }
                }
            }

            //delete previous alert messages if not included in the latest alerts.
            if(!isBarcodeMessageHandled) {
                alertMessageStorage.deleteFile(context.getFilesDir().getAbsolutePath(), "alert_message_barcode_view.dat");
            }
            if(!isEventOrTicketMessageHandled) {
                alertMessageStorage.deleteFile(context.getFilesDir().getAbsolutePath(), eventOrTicketViewAlertMessageFileName);
            }
        } else {
            // A null or empty list clears both stored alerts for this screen.
            Log.d(TAG, "alert message object is null.");
            alertMessageStorage.deleteFile(context.getFilesDir().getAbsolutePath(), "alert_message_barcode_view.dat");
            alertMessageStorage.deleteFile(context.getFilesDir().getAbsolutePath(), eventOrTicketViewAlertMessageFileName);
        }
    }

    /**
     * Shows the dialog only when the alert differs from the stored one, so repeat deliveries stay
     * silent; the dialog is still shown if storing fails, but the same alert may then be shown
     * again next time.
     */
    private static void handleEventTicketAlerts(Context context, String eventId, TmxObjectDataStorage<TmxAlertMessageResponseObject> alertMessageStorage,
                                         String eventOrTicketViewAlertMessageFileName, TmxAlertMessageResponseObject tmxAlertResponseObject) {
        TmxAlertMessageResponseObject oldAlertMessage = alertMessageStorage.getLatestKnownDataFromLocalFile(eventOrTicketViewAlertMessageFileName);
        if(!sameAlertMessages(oldAlertMessage, tmxAlertResponseObject)) {
            boolean isStored = alertMessageStorage.storeLatestDataToLocalFile(tmxAlertResponseObject, eventOrTicketViewAlertMessageFileName);
            if(!isStored) {
                Log.e(TAG, "Failed to store alert message for event or ticket view for event id : " + eventId);
            }
            DialogUtils.showAlertDialog(context, tmxAlertResponseObject);
        }
    }

    /**
     * Unlike the event path, no dialog is shown here: a changed alert is stored and the
     * "alert_message_barcode_shown_before" preference is removed, which resets that flag for the
     * new message.
     */
    private static void handleBarcodeScreenAlerts(Context context, TmxObjectDataStorage<TmxAlertMessageResponseObject> alertMessageStorage,
                                                  TmxAlertMessageResponseObject tmxAlertResponseObject) {
        TmxAlertMessageResponseObject oldAlertMessage = alertMessageStorage.getLatestKnownDataFromLocalFile("alert_message_barcode_view.dat");
        if(!sameAlertMessages(oldAlertMessage, tmxAlertResponseObject)) {
            boolean isStored = alertMessageStorage.storeLatestDataToLocalFile(tmxAlertResponseObject,"alert_message_barcode_view.dat");
            if(!isStored) {
                Log.e(TAG, "Failed to store alert message for barcode view");
            }
            deletePreference(context, "alert_message_barcode_shown_before");
        }
    }

    /**
     * Gives this process its own WebView data directory by using the process name as the suffix.
     * WebView.setDataDirectorySuffix must run before any WebView is created in the process; if one
     * already exists it throws IllegalStateException, which is only logged here.
     */
    public static void setUniqueWebViewDataDirectory(Context context) {
        try {
                String processName = getCurrentProcessName(context);
                WebView.setDataDirectorySuffix(processName);
        } catch (IllegalStateException ex) {
            Log.i(TAG,"Web view has already been initialized. Ex = " + ex.getMessage());
        } catch (IllegalArgumentException ex) {
            Log.e(TAG,"Suffix value has invalid chars. Ex = " + ex.getMessage());
        } catch (Exception ex) {
            Log.e(TAG,"Unknown error. Ex " + ex.getMessage());
        }
    }

    /**
     * Finds the running process entry whose pid equals this process's pid and returns its name, or
     * "" when none matches.
     */
    private static String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == pid) {
                return processInfo.processName;
            }
        }
        return "";
    }

    /**
     * Finds the first occurrence of message in the builder, swaps its underscores for spaces and
     * makes that text clickable without an underline. The replacement keeps the same length, so
     * start and end stay valid after replace. Example: "Terms_of_Use" shows as a clickable "Terms
     * of Use".
     */
    public static void addSpannableWithClick(SpannableStringBuilder ssb, String message, View.OnClickListener listener) {
        int start = ssb.toString().indexOf(message);
        int end = start + message.length();
        message = message.replace("_", " ");
        ssb.replace(start, end, message);
        ClickableSpan clickableSpan = new ClickableSpan() {
            View view;

            @Override
            public void onClick(View widget) {
                view = widget;
                listener.onClick(view);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        ssb.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Drops cached events that belong to the backend being logged out of: for HOST only non-host
     * events are kept, and for any other backend only host events are kept. The filtered list is
     * written back to "TmxEventList.ser", and nothing is changed when no list is cached.
     */
    public static void removeCacheEvents(Context context, TMLoginApi.BackendName loginBackend) {
        Log.d(TAG, "removeCacheEvents() called with: context = [" + context + "], backendName = [" + loginBackend + "]");
        TmxListDataStorage<TmxEventListResponseBody.TmEvent> tmxListDataStorage = new TmxListDataStorage<>(context, TmxEventListResponseBody.TmEvent.class);
        List<TmxEventListResponseBody.TmEvent> oldEventList = tmxListDataStorage.getLatestKnownDataFromLocalFile("TmxEventList.ser");
        if (oldEventList == null) {
            return;
        }
        List<TmxEventListResponseBody.TmEvent> newEventList = new ArrayList<>();
        for (TmxEventListResponseBody.TmEvent event : oldEventList) {
            // Keeps an event when its host flag differs from whether the backend is HOST, i.e.
            // when it belongs to the other backend.
            if (!(event.isHostEvent() == (loginBackend == TMLoginApi.BackendName.HOST))) {
                newEventList.add(event);
            }
        }

        boolean isStored = tmxListDataStorage.storeLatestDataToLocalFile(newEventList, "TmxEventList.ser");
        if (!isStored) {
            Log.e(TAG, "Failed to update ticket count in a local file.");
        }
    }

    /**
     * A forced "en-AU" locale takes priority. Otherwise only a default locale of exactly fr_CA
     * picks the Canadian page, with "fr-ca" appended as its lang value; every other locale gets
     * the default page. The URL and title go to SimpleWebView as extras.
     */
    public static void showTermsAndConditions(Context context) {
        Intent intent = new Intent(context, SimpleWebView.class);
        String url;
        if ("en-AU".equalsIgnoreCase(LocaleHelper.getForcedLocale(context))) {
            url = URL_TERMS_AND_CONDTIONS_AUSTRALIA;
        } else {
            boolean areFrench = Locale.getDefault().toString().equalsIgnoreCase(Locale.CANADA_FRENCH.toString());
            if (!areFrench) {
               url = URL_TERMS_AND_CONDITIONS;
            } else {
                url = URL_TERMS_AND_CONDITIONS_CA + Locale.getDefault().toString().toLowerCase().replace("_", "-");
            }
        }
        intent.putExtra("simple_webView_URL", url);
        intent.putExtra("simple_webView_TITLE", context.getResources().getString(R.string.presence_sdk_title_terms_and_conditions));
        context.startActivity(intent);
    }

    /**
     * Gives up with a log when no team name can be derived, and does nothing when TMLoginApi has
     * no instance. With the new account manager flag, Preprod and QA use the base URL unformatted,
     * while production inserts the team name and uses the Canadian variant for fr_CA. Without the
     * flag the old URL with the team name is used. The page opens through ACTION_VIEW.
     */
    public static void launchForgotPasswordArchtics(Context context) {
        String encodedUrl;
        String teamName = getTeamName(context);
        String oldUrl = String.format(TmxGlobalConstants.OLD_FORGOT_PASSWORD_URL, teamName);

        if (TextUtils.isEmpty(teamName)) {
            Log.e(TAG, "Failed to fetch team name to construct url.");
            return;
        }

        TMLoginApi tmLoginApi = TMLoginApi.getInstance(context);

        if (tmLoginApi != null) {
            boolean isNewAccountManagerFlowEnabled = ConfigManager.getInstance(context).mUseNewAccountManger;
            if (isNewAccountManagerFlowEnabled) {
                if (TmxGlobalConstants.getEnvironment().equals(PresenceSDK.SDKEnvironment.Preprod) ||
                        TmxGlobalConstants.getEnvironment().equals(PresenceSDK.SDKEnvironment.QA)) {
                    encodedUrl = TmxGlobalConstants.NEW_FORGET_PASSWORD_BASE_URL;
                } else {
                    // PROD
                    final boolean areFrench = Locale.getDefault().toString().equalsIgnoreCase(Locale.CANADA_FRENCH.toString());
                    encodedUrl = areFrench ? String.format(TmxGlobalConstants.NEW_FORGET_PASSWORD_BASE_URL_CA, teamName)
                            : String.format(TmxGlobalConstants.NEW_FORGET_PASSWORD_BASE_URL, teamName);
                }
            } else {
                encodedUrl = oldUrl;
            }

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(encodedUrl));
            context.startActivity(intent);
        }
    }

    /**
     * Derives the team name from the client id by lower-casing it and cutting at the last ".sdk"
     * or ".integration", with ".sdk" checked first. Example: "myteam.sdk" gives "myteam". The
     * contains checks are case-sensitive, so "MyTeam.SDK" yields "".
     */
    public static String getTeamName(Context context) {
        String clientId = ConfigManager.getInstance(context).getClientId(TMLoginApi.BackendName.ARCHTICS);
        if (!TextUtils.isEmpty(clientId)) {
            if (clientId.contains(".sdk")) {
                return clientId.toLowerCase(Locale.ROOT).substring(0, clientId.toLowerCase(Locale.ROOT).lastIndexOf(".sdk"));
            } else if (clientId.contains(".integration")) {
                return clientId.toLowerCase(Locale.ROOT).substring(0, clientId.toLowerCase(Locale.ROOT).lastIndexOf(".integration"));
            }
        }
        return "";
    }

    /**
     * goToFlowParam 20 titles the screen for forgot password and 10 for create account; any other
     * value leaves the title empty. With dual login enabled, DualLoginView opens in dualLogin mode
     * unless the backend names one of the two single-backend modes. Otherwise HOST opens
     * IdentityLoginView and any other backend opens TmxLoginView, with the backend passed as an
     * extra.
     */
    public static void launchWebView(Context packageContext, TMLoginApi.BackendName backendName, int goToFlowParam) {
        String screenTitle = "";
        // 20: forgot password flow
        if (goToFlowParam == 20) {
            screenTitle = packageContext.getResources().getString(R.string.presence_sdk_login_opening_forgot_password);
        }

        // 10: create account flow
        if (goToFlowParam == 10) {
            screenTitle = packageContext.getResources().getString(R.string.presence_sdk_login_opening_create_account);
        }

        Intent intent;
        if (ConfigManager.getInstance(packageContext).mDualLoginIdentityEnabled) {
            intent = new Intent(packageContext, DualLoginView.class);
            String loginMode = DualLoginView.LoginMode.dualLogin.name();
            if (backendName == TMLoginApi.BackendName.HOST){
                loginMode = DualLoginView.LoginMode.hostLogin.name();
            }
            if (backendName == TMLoginApi.BackendName.ARCHTICS) {
                loginMode = DualLoginView.LoginMode.archticsLogin.name();
            }
            intent.putExtra("simple_webView_LOGIN_MODE", loginMode);
        } else {
            if (backendName == TMLoginApi.BackendName.HOST) {
                intent = new Intent(packageContext, IdentityLoginView.class);
            } else {
                intent = new Intent(packageContext, TmxLoginView.class);
            }
            intent.putExtra("Backend_Name_Key", backendName);
        }
        intent.putExtra("goto_flow_param", goToFlowParam);
        // The countdown extra is always 0 here.
        intent.putExtra("CountDown_Timer_Num_Of_Sec_Key", 0);
        intent.putExtra("simple_webView_TITLE", screenTitle);
        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context such as the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        packageContext.startActivity(intent);
    }

    /**
     * Scales the colour's existing alpha instead of replacing it: an opaque colour with ratio 0.5
     * gets alpha round(127.5) = 128, while RGB stays unchanged.
     */
    public static int getColorWithAlpha(int color, float ratio) {
        int alpha = Math.round(Color.alpha(color) * ratio);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        return Color.argb(alpha, r, g, b);
    }

    /**
     * Disables the view and tints its background with the SDK's disabled-button colour, replacing
     * any existing tint list.
     */
    public static void setDisabled(View view) {
        view.setEnabled(false);
        ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(view.getResources().getColor(R.color.presence_sdk_button_disabled)));
    }

    public static String emptyStringIfNull(String s) {
        return s == null ? "" : s;
    }
}
