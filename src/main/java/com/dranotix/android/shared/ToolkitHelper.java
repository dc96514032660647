/*
 * Stateless static helpers grouped by concern: reading raw resources, patching geocoder addresses,
 * package and device details, phone and map intents, calendar entries and card masking. Several
 * read settings through AppPreference and UserPreference. The two calendar methods share one
 * permission check and match entries by title and start time, so removal finds what
 * addEventToCalendar wrote only while the event's title and start date are unchanged. Failures
 * mostly end in null, 0, an empty string or a logged warning rather than an exception.
 */
package com.dranotix.android.shared;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.Address;
import android.location.Location;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.Settings;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.obrenor.app.model.Event;
import com.obrenor.app.model.PaymentMethod;
import com.obrenor.app.model.Venue;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.preferences.UserPreference;
import com.dranotix.presencesdk.PresenceSDK;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * Device, app and intent helpers shared by the app's screens.
 */
public class ToolkitHelper {

    /**
     * Three hours, which is 10,800,000 ms: the length given to entries that are not all-day.
     */
    private static final long DEFAULT_EVENT_DURATION_MS = TimeUnit.HOURS.toMillis(3);

    public static String readRawTextFile(Context context, int resId) {
        InputStream inputStream = context.getResources().openRawResource(resId);
        StringBuilder text = new StringBuilder();
        // Closing the reader also closes the resource stream; an IOException during the read drops
        // the partial text and returns null.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine strips line endings and each line gets '\n' back, so "a\r\nb" becomes
                // "a\nb\n"; the result always ends with a newline unless the file is empty.
                text.append(line).append('\n');
            }
        } catch (IOException e) {
            Timber.e(e);
            return null;
        }
        return text.toString();
    }

    /**
     * Fills a missing locality from the sub-locality or the sub-admin area, so the address
     * names a city where the geocoder gave none.
     */
    public static Address updateGeoCoderAddress(Address address) {
        // Null addresses, and those that already name a locality, pass through unchanged;
        // otherwise the sub-locality wins over the sub-admin area, and the same object is changed
        // in place.
        if (address != null && TextUtils.isEmpty(address.getLocality())) {
            if (!TextUtils.isEmpty(address.getSubLocality())) {
                address.setLocality(address.getSubLocality());
            } else if (!TextUtils.isEmpty(address.getSubAdminArea())) {
                address.setLocality(address.getSubAdminArea());
            }
        }
        return address;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 asks only for the basic package details; a missing package gives null, which
            // the two version getters turn into 0 and an empty string.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    @SuppressWarnings("deprecation")
    public static int getAppVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getAppVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static double getDistanceFromInMeters(double fromLat, double fromLon, double toLat, double toLon) {
        float[] results = new float[1];
        Location.distanceBetween(fromLat, fromLon, toLat, toLon, results);
        // distanceBetween stores the distance in metres as a float in results[0]; it is widened to
        // double here.
        return results[0];
    }

    /**
     * The id kept in the user preferences; made (a random UUID) and stored on first use.
     */
    public static synchronized String getInstallationId(Context context) {
        // The method is synchronized on the class, so two callers on first use cannot each create
        // and store a different id.
        String id = UserPreference.getInstallationId(context);
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            UserPreference.setInstallationId(context, id);
        }
        return id;
    }

    public static String getVenuePhoneToDisplay(Context context, Venue venue) {
        return venue == null ? null : venue.getPhone();
    }

    public static String getFormattedVenuePhoneToDisplay(Context context, Venue venue) {
        String phone = getVenuePhoneToDisplay(context, venue);
        // Null or empty numbers are returned as they are, without formatting.
        return TextUtils.isEmpty(phone) ? phone : formatPhoneNumber(phone);
    }

    public static String formatPhoneNumber(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return phoneNumber;
        }
        // Formats with the default locale's ISO country code; PhoneNumberUtils returns null when
        // it cannot format, and the raw number is then kept.
        String formatted = PhoneNumberUtils.formatNumber(phoneNumber, Locale.getDefault().getCountry());
        return formatted == null ? phoneNumber : formatted;
    }

    public static boolean hasMultipleCustomerServiceNumbers(Context context) {
        // True only when the stored region list has two or more entries.
        return AppPreference.getCustomerServiceRegions(context).size() > 1;
    }

    public static void openAndroidMarket(Activity activity) {
        String url = AppPreference.getPlayStoreUrl(activity);
        if (TextUtils.isEmpty(url)) {
            // With no configured store URL, this falls back to the store's market scheme for this
            // app's own package.
            url = "market://details?id=" + activity.getPackageName();
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // When no app handles the market URI, the store's web page for the package opens
            // instead.
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
    }

    public static boolean isMarketLocationFound(Context context) {
        return UserPreference.getMarketLocation(context) != null;
    }

    public static String getLanguageCode(Context context) {
        // The default locale's ISO language code, e.g. "en" or "fr".
        return Locale.getDefault().getLanguage();
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        // Settings.Secure.ANDROID_ID, the per-device id; the lint suppression covers reading this
        // hardware-linked value.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Opens the dialer with the number filled in; the user places the call.
     */
    public static void call(Activity activity, String phoneNumber) {
        // ACTION_DIAL needs no CALL_PHONE permission, because the user confirms the call in the
        // dialer.
        dial(activity, phoneNumber);
    }

    public static void dial(Activity activity, String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return;
        }
        try {
            // Uri.encode escapes characters such as '#' and spaces so the whole number stays in
            // the tel: URI; a missing dialer is logged rather than thrown.
            activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Uri.encode(phoneNumber))));
        } catch (ActivityNotFoundException e) {
            Timber.w(e);
        }
    }

    public static void directions(Activity activity, String address) {
        try {
            // The geo:0,0?q= form asks a maps app to search for the encoded address text instead
            // of using a coordinate.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(address))));
        } catch (ActivityNotFoundException e) {
            Timber.w(e);
        }
    }

    private static boolean hasCalendarPermission(Context context) {
        // Both calendar permissions are needed: the insert and the delete write to the calendar,
        // and the primary-calendar lookup reads it.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED;
    }

    private static long getPrimaryCalendarId(Context context) {
        try (Cursor cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID},
                CalendarContract.Calendars.VISIBLE + " = 1", null,
                CalendarContract.Calendars.IS_PRIMARY + " DESC")) {
            return cursor != null && cursor.moveToFirst() ? cursor.getLong(0) : -1;
        }
    }

    /**
     * Writes the event (title, start, location) into the device's primary calendar, for a
     * whole day when allDay is set. Needs the calendar permissions; does nothing without them.
     */
    @SuppressLint("MissingPermission")
    public static void addEventToCalendar(Activity activity, Event event, String location, boolean allDay) {
        // A missing event or start date, or either permission denied, returns without writing or
        // asking for permission.
        if (event == null || event.getStartDate() == null || !hasCalendarPermission(activity)) {
            return;
        }
        long calendarId = getPrimaryCalendarId(activity);
        // With no visible calendar on the device there is nothing to write into.
        if (calendarId < 0) {
            return;
        }
        long start = event.getStartDate().getTime();
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        values.put(CalendarContract.Events.TITLE, event.getTitle());
        values.put(CalendarContract.Events.EVENT_LOCATION, location);
        values.put(CalendarContract.Events.DTSTART, start);
        // All-day entries end one day later (86,400,000 ms) and others three hours later, so a
        // 20:00 start ends at 23:00.
        values.put(CalendarContract.Events.DTEND, start + (allDay ? TimeUnit.DAYS.toMillis(1) : DEFAULT_EVENT_DURATION_MS));
        values.put(CalendarContract.Events.ALL_DAY, allDay ? 1 : 0);
        // The provider requires a time zone on inserted events, so the device's default zone id is
        // used.
        values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        activity.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, values);
    }

    /**
     * Deletes the calendar entries with the event's title and start time.
     */
    @SuppressLint("MissingPermission")
    public static void removeEventFromCalendar(Activity activity, Event event) {
        if (event == null || event.getStartDate() == null || !hasCalendarPermission(activity)) {
            return;
        }
        // Deletes every entry, in any calendar, whose title and DTSTART (epoch ms as text) equal
        // the event's; once the title or start time changes, nothing matches.
        activity.getContentResolver().delete(CalendarContract.Events.CONTENT_URI,
                CalendarContract.Events.TITLE + " = ? AND " + CalendarContract.Events.DTSTART + " = ?",
                new String[]{event.getTitle(), String.valueOf(event.getStartDate().getTime())});
    }

    public static boolean isLaunchedFromRecentHistory(Intent intent) {
        // The flag is set when the activity was relaunched from the recent tasks list; a null
        // intent counts as not relaunched.
        return intent != null && (intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0;
    }

    /**
     * Database errors fail hard in debuggable builds only.
     */
    public static boolean isFailHardExceptionEnabled(Context context) {
        // Reads the debuggable flag from the application's manifest info.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static String getPsdkVersion(Context context) {
        return PresenceSDK.getPresenceSDK(context).getVersionNumber();
    }

    /**
     * "**** 1234": the card's last four digits.
     */
    public static String getFormattedPaymentCardNumber(PaymentMethod payment) {
        if (payment == null || payment.getPaymentCard() == null || payment.getPaymentCard().getNumber() == null) {
            return "";
        }
        String number = payment.getPaymentCard().getNumber();
        // Keeps the last four characters, so "4111111111111111" gives "**** 1111". Numbers of four
        // characters or fewer show whole, so "12" gives "**** 12". Any missing part gives an empty
        // string.
        return "**** " + (number.length() > 4 ? number.substring(number.length() - 4) : number);
    }

    /**
     * The countries this build sells in: its default country.
     */
    public static int[] getAvailableCountry(Context context) {
        // A one-element array holding this build's integer resource.
        return new int[]{context.getResources().getInteger(R.integer.tm_default_selected_country)};
    }

    public static String getApplicationPackageName(Context context) {
        return context.getPackageName();
    }
}
