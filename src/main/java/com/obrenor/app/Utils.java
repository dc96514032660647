/*
 * Static helpers used across the app: date formatters whose patterns come from ResourceFetcher,
 * string comparison that tolerates null, packing an enum set into bits, checks on sign-up and
 * location input, and AES encryption of stored text. Each formatter method builds its own
 * SimpleDateFormat, so a caller can set its time zone without touching any other caller's
 * formatter. encrypt and decrypt share CIPHER, key() and the same layout of IV followed by
 * ciphertext, so a value only decrypts under the settings it was encrypted with.
 */
package com.obrenor.app;

import android.app.Activity;

import com.obrenor.app.model.Event;
import com.dranotix.common.TmUtil;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.EnumSet;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Helpers shared by the data layer and the screens: date formatters built from the formats
 * ResourceFetcher serves, string matching, flag sets, validation and the encryption of the
 * member's stored credentials.
 */
public class Utils {

    private static final Logger logger = LoggerFactory.getLogger(Utils.class);

    private static final Pattern EMAIL_PATTERN = Pattern.compile(
            "[a-zA-Z0-9+._%\\-]{1,256}@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+");
    /**
     * One or more labels, each ending in a dot and never starting or ending with a hyphen, then a
     * final part of two or more letters. "mail.example.com" matches; "example" and "example.c" do
     * not.
     */
    private static final Pattern DOMAIN_PATTERN = Pattern.compile(
            "([a-zA-Z0-9]([a-zA-Z0-9\\-]*[a-zA-Z0-9])?\\.)+[a-zA-Z]{2,}");
    public static final int MIN_IDENTITY_PASSWORD_LENGTH = 8;

    /**
     * CBC takes a 16-byte IV, which is why IV_LENGTH is 16. PKCS5 padding always adds 1 to 16
     * bytes.
     */
    private static final String CIPHER = "AES/CBC/PKCS5Padding";
    private static final String KEY_SEED = "com.obrenor.app.member";
    private static final int IV_LENGTH = 16;

    private Utils() {
    }

    // ---- dates ----

    private static DateFormat formatter(String pattern) {
        // A new instance on every call, because SimpleDateFormat keeps mutable state. Locale.US
        // keeps day and month names in English whatever the device language.
        return new SimpleDateFormat(pattern, Locale.US);
    }

    /** ISO 8601 in the data storage time zone (GMT), e.g. 2024-05-01T19:30:00Z. */
    public static DateFormat getStrictISO8601DateFormatter() {
        DateFormat format = formatter(ResourceFetcher.getISO8601StrictDateTimeFormat());
        format.setTimeZone(TimeZone.getTimeZone(ResourceFetcher.getDataStorageTimeZone()));
        return format;
    }

    /** The HTTP date layout without its zone, in GMT: Wed, 01 May 2024 19:30:00. */
    public static DateFormat getGMTLongDateTimeFormatter() {
        DateFormat format = formatter(ResourceFetcher.getLongDayMonthDateYearFormat());
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format;
    }

    /** Day, date and time of an event. */
    public static DateFormat getEventDateDisplayFormatter() {
        // The date pattern and the time pattern are joined by one space. No zone is set, so the
        // device default applies unless the caller sets one, as formatDate does.
        return formatter(ResourceFetcher.getShortDayMonthDateYearFormat() + " " + ResourceFetcher.getAmPmTimeFormat());
    }

    /** Day and date of an all-day event. */
    public static DateFormat getEventDateOnlyDisplayFormatter() {
        return formatter(ResourceFetcher.getShortDayMonthDateYearFormat());
    }

    public static DateFormat getMonthDayYearDateFormatter() {
        return formatter(ResourceFetcher.getMonthDayYearFormat());
    }

    public static DateFormat getFullMonthDayYearDateFormatter() {
        return formatter(ResourceFetcher.getFullDayMonthDateYearFormat());
    }

    public static DateFormat getDayMonthYearDateFormatter() {
        return formatter(ResourceFetcher.getEventDateDisplayDateFormat());
    }

    public static DateFormat getMonthYearDateFormatter() {
        return formatter(ResourceFetcher.getMonthYearFormat());
    }

    public static DateFormat getActionBarDateFormatter() {
        return formatter(ResourceFetcher.getActionBarDateFormat());
    }

    /** A time in ms formatted as month, day and year in the given zone. */
    public static String formatToDisplayDate(long time, TimeZone timeZone) {
        DateFormat format = getMonthDayYearDateFormatter();
        // The zone decides the day shown: time 0 falls on 31 December 1969 in a zone west of GMT
        // but on 1 January 1970 in GMT.
        format.setTimeZone(timeZone);
        return format.format(new Date(time));
    }

    /** The event's start as date and time in the event's (or else its venue's) time zone. */
    public static String formatDate(Event event) {
        // Returns null, not an empty string, so callers must check for null.
        if (event == null || event.getStartDate() == null) {
            return null;
        }
        DateFormat format = getEventDateDisplayFormatter();
        String zone = event.getTimeZone();
        // The zone falls back from the event to its venue and then to the device default.
        // TimeZone.getTimeZone turns an unknown zone id into GMT.
        if (TmUtil.isEmpty(zone) && event.getVenue() != null) {
            zone = event.getVenue().getTimeZone();
        }
        format.setTimeZone(TmUtil.isEmpty(zone) ? TimeZone.getDefault() : TimeZone.getTimeZone(zone));
        return format.format(event.getStartDate());
    }

    /** Midnight at the start of the current day, local time. */
    public static Date getStartOfToday() {
        // Calendar.getInstance uses the device's default zone, so the midnight returned depends on
        // that zone.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /** An S3 error saying the device clock is too far from the server's. */
    public static boolean isDateTimeDiscrepancyError(Throwable t) {
        // Any other throwable, and null, gives false.
        return t instanceof S3ErrorException && ((S3ErrorException) t).isDateTimeDiscrepancyError();
    }

    // ---- strings ----

    /** Equal strings, or both null or empty. */
    public static boolean stringsMatch(String a, String b) {
        // If TmUtil.isEmpty holds for either side, the strings match only when it holds for both.
        // Otherwise equals compares them case-sensitively.
        if (TmUtil.isEmpty(a) || TmUtil.isEmpty(b)) {
            return TmUtil.isEmpty(a) && TmUtil.isEmpty(b);
        }
        return a.equals(b);
    }

    /** The text without a leading word equal to prefix ("The Band" to "Band"); else the text. */
    public static String removePrefix(String prefix, String text) {
        if (text == null || prefix == null) {
            return text;
        }
        // The required space after the prefix means only a whole word is removed: prefix "The"
        // leaves "Theatre" as it is. trim then drops any extra spaces after the prefix.
        if (text.startsWith(prefix + " ")) {
            return text.substring(prefix.length()).trim();
        }
        return text;
    }

    // ---- flag sets ----

    /** One bit per member, at its ordinal; a null set is 0. */
    public static <E extends Enum<E>> int encodeEnumFlags(EnumSet<E> flags) {
        int bits = 0;
        if (flags != null) {
            for (E flag : flags) {
                // Only enums of at most 32 constants fit, because Java uses only the low five bits
                // of a shift count, so ordinal 32 sets bit 0 again. Example: ordinals 0 and 3 give
                // 1 | 8 = 9.
                bits |= 1 << flag.ordinal();
            }
        }
        return bits;
    }

    /** The members whose bits encodeEnumFlags set. */
    public static <E extends Enum<E>> EnumSet<E> decodeEligibility(int bits, Class<E> type) {
        // Starts empty and tests each constant's bit. Bits with no matching constant are ignored,
        // so 9 decodes to the constants at ordinals 0 and 3.
        EnumSet<E> flags = EnumSet.noneOf(type);
        for (E constant : type.getEnumConstants()) {
            if ((bits & (1 << constant.ordinal())) != 0) {
                flags.add(constant);
            }
        }
        return flags;
    }

    // ---- validation ----

    public static boolean isValidEmailAddress(String email) {
        // matches() requires the whole string to fit the pattern, not just part of it.
        return email != null && EMAIL_PATTERN.matcher(email).matches();
    }

    /** The part after the last @ is a host name ending in a top-level domain of letters. */
    public static boolean isValidDomain(String email) {
        if (email == null || email.lastIndexOf('@') < 0) {
            return false;
        }
        return DOMAIN_PATTERN.matcher(email.substring(email.lastIndexOf('@') + 1)).matches();
    }

    public static boolean isValidPasswordLengthWithIdentity(String password) {
        // The length counts UTF-16 chars: 8 passes, 7 fails.
        return password != null && password.length() >= MIN_IDENTITY_PASSWORD_LENGTH;
    }

    /** At least one letter and one digit. */
    public static boolean isAlphaNumericPassword(String password) {
        if (password == null) {
            return false;
        }
        // Character.isLetter and isDigit accept any Unicode letter or digit. Order and other
        // characters don't matter, so "abc1" passes and "abcd" fails.
        boolean letter = false;
        boolean digit = false;
        for (int i = 0; i < password.length(); i++) {
            char c = password.charAt(i);
            letter |= Character.isLetter(c);
            digit |= Character.isDigit(c);
        }
        return letter && digit;
    }

    /** Within -90..90 and -180..180 and not the 0,0 a failed lookup gives. */
    public static boolean isValidLatLon(double lat, double lon) {
        // The bounds are inclusive, so 90,180 passes. NaN fails every comparison and is rejected.
        return lat >= -90 && lat <= 90 && lon >= -180 && lon <= 180 && !(lat == 0.0 && lon == 0.0);
    }

    // ---- resources ----

    public static boolean hasSubCategoryImage(int category, int subcategory) {
        return ResourceFetcher.hasSubCategoryImage(category, subcategory);
    }

    public static String getEventDefaultImageUrl() {
        return ResourceFetcher.getEventDefaultImageUrl();
    }

    /** A screen's height of extra layout space, so a list lays out one screen ahead. */
    public static int getHeightForCachingRecyclerView(Activity activity) {
        // The value is in pixels, not dp, and follows the current orientation.
        return activity.getResources().getDisplayMetrics().heightPixels;
    }

    // ---- logging ----

    public static void logStackTrace(String tag, Throwable t) {
        // The tag becomes the log message, and SLF4J prints the stack trace of t after it.
        logger.error(tag, t);
    }

    // ---- stored credentials ----

    private static SecretKeySpec key() throws GeneralSecurityException, UnsupportedEncodingException {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(KEY_SEED.getBytes("UTF-8"));
        return new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
    }

    /** AES of the UTF-8 text under a fresh IV, IV first, Base64; null stays null. */
    public static String encrypt(String plain) throws GeneralSecurityException, UnsupportedEncodingException {
        if (plain == null) {
            return null;
        }
        // A fresh random IV on each call means the same text encrypts to a different string each
        // time, so encrypted values cannot be compared to test whether the texts are equal.
        byte[] iv = new byte[IV_LENGTH];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance(CIPHER);
        cipher.init(Cipher.ENCRYPT_MODE, key(), new IvParameterSpec(iv));
        byte[] body = cipher.doFinal(plain.getBytes("UTF-8"));
        // The IV goes first so decrypt can read it back. Example: 5 bytes of text pad to 16, plus
        // the 16-byte IV makes 32 bytes, which is 44 Base64 characters.
        return Base64.getEncoder().encodeToString(ByteBuffer.allocate(iv.length + body.length).put(iv).put(body).array());
    }

    /** The text encrypt was given; null stays null. */
    public static String decrypt(String encrypted) throws GeneralSecurityException, UnsupportedEncodingException {
        if (encrypted == null) {
            return null;
        }
        byte[] all;
        try {
            // Malformed Base64 is rethrown as GeneralSecurityException, so callers handle a single
            // exception type.
            all = Base64.getDecoder().decode(encrypted);
        } catch (IllegalArgumentException e) {
            throw new GeneralSecurityException("Not an encrypted value", e);
        }
        // Anything of 16 bytes or fewer has no room for ciphertext after the IV. A body that is
        // not a whole number of 16-byte blocks, or fails the padding check, makes doFinal throw,
        // which is also a GeneralSecurityException.
        if (all.length <= IV_LENGTH) {
            throw new GeneralSecurityException("Not an encrypted value");
        }
        Cipher cipher = Cipher.getInstance(CIPHER);
        // The first 16 bytes are the IV and the rest is the ciphertext.
        cipher.init(Cipher.DECRYPT_MODE, key(), new IvParameterSpec(all, 0, IV_LENGTH));
        return new String(cipher.doFinal(all, IV_LENGTH, all.length - IV_LENGTH), "UTF-8");
    }
}
