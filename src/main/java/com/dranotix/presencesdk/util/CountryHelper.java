package com.dranotix.presencesdk.util;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.dranotix.presencesdk.login.TMLoginApi;
import com.dranotix.presencesdk.login.TmxAccountDetailsResponseBody;
import com.dranotix.presencesdk.login.UserInfoManager;
import com.dranotix.presencesdk.resale.TmxCreatePaymentRequestBody;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

public class CountryHelper {
    private static final String TAG = CountryHelper.class.getSimpleName();

    public static final int COUNTRY_ERROR = -1;
    public static final int COUNTRY_NOMATCH = 0;
    public static final int COUNTRY_MATCH = 1;

    /**
     * Read countries from resource file
     *
     * @param context             - used to access resources
     * @param countriesFileName   - file name for countries data
     *
     * @return list of countries
     */
    public static List<TmxCreatePaymentRequestBody.Address.Country> getCountriesFromRawFile(final Context context, final String countriesFileName) {
        // A name with no matching raw resource yields id 0, and openRawResource then throws
        // Resources.NotFoundException.
        int countriesId = context.getResources().getIdentifier(countriesFileName, "raw", context.getPackageName());
        InputStream input = context.getResources().openRawResource(countriesId);
        InputStreamReader stream = new InputStreamReader(input);

        Gson gson = new Gson();
        // The file must be a JSON object holding a "regions" array; Gson maps each element onto
        // Country by its serialized field names.
        JsonObject jsonObject = gson.fromJson(stream, JsonObject.class);
        JsonArray array = jsonObject.getAsJsonArray("regions");

        // The anonymous TypeToken keeps the generic element type, which plain List.class would
        // lose.
        return gson.fromJson(array, new TypeToken<List<TmxCreatePaymentRequestBody.Address.Country>>() {}.getType());
    }

    /**
     * Gets regions from resource file
     *
     * @param context               - used to access resources
     * @param regionsFileName       - file name for regions data
     *
     * @return list of regions
     */
    public static List<TmxCreatePaymentRequestBody.Address.Region> getRegionsFromRawFile(final Context context, final String regionsFileName) throws Resources.NotFoundException {
        int regionsId = context.getResources().getIdentifier(regionsFileName, "raw", context.getPackageName());
        InputStream input = context.getResources().openRawResource(regionsId);
        InputStreamReader stream = new InputStreamReader(input);

        Gson gson = new Gson();
        JsonObject jsonObject = gson.fromJson(stream, JsonObject.class);
        // The top-level key is "regions" here as well, so both raw files must share the same
        // layout.
        JsonArray array = jsonObject.getAsJsonArray("regions");

        return gson.fromJson(array, new TypeToken<List<TmxCreatePaymentRequestBody.Address.Region>>() {}.getType());
    }

    /**
     * Decode the country stored in user-info.
     * We support both archtics and host.
     *
     * @param context Context
     * @param isHost true, if user-info is for Host. Or, it's for Archtics.
     * @return Return country ISO code. The code is ISO Norway=NO
     */
    private static String decodeUserInfoCountry(Context context, boolean isHost) {
        if (isHost) {
            //  HOST doesn't provide country-ISO code.  We need to find it.
            int hostCountryId = getHostCountryCode(UserInfoManager.getInstance(context).getMemberInfoFromStorage(TMLoginApi.BackendName.HOST));
            // Zero is the value getHostCountryCode returns when member info or its country is
            // missing.
            if (hostCountryId == 0) {
                Log.e(TAG, "Country code is not specified in UserInfo (HOST)");
                return "";
            }
            // The host id may match either the dialing code or the dictionary id, and the first
            // entry matching either one wins.
            List<TmxCreatePaymentRequestBody.Address.Country> countries = CountryHelper.getCountriesFromRawFile(context, "presence_sdk_countries");
            TmxCreatePaymentRequestBody.Address.Country countryFound = null;
            for (TmxCreatePaymentRequestBody.Address.Country country : countries) {
                if (country.mCC == hostCountryId || country.mId == hostCountryId) {
                    countryFound = country;
                    break;
                }
            }

            // An empty string, never null, signals failure, because isCountryMatches checks the
            // result with TextUtils.isEmpty.
            if ((countryFound == null) || (countryFound.mCountryAbbrev == null)) {
                Log.e(TAG, "Country (" + hostCountryId + ") is not found in the dictionary list");
                return "";
            }
            else {
                return countryFound.mCountryAbbrev;
            }
        }
        else {
            // The Archtics member info already carries the country code, so no dictionary lookup
            // is needed.
            return getArchticsCountryCode(UserInfoManager.getInstance(context).getMemberInfoFromStorage(TMLoginApi.BackendName.ARCHTICS));
        }
    }

    /**
     * Returns 0 when there is no member info or no host country, and callers treat 0 as "not
     * specified".
     */
    private static int getHostCountryCode(UserInfoManager.MemberInfo memberInfo) {
        TmxAccountDetailsResponseBody.TmxHostMemberInfo.Country country = (memberInfo != null) ? memberInfo.getHostCountry() : null;
        int countryCode = (country != null) ? country.mId : 0;
        Log.d(TAG, "Country code from UserInfo(HOST)=" + countryCode);
        return countryCode;
    }

    /**
     * Returns "" rather than null when the country or its id is missing.
     */
    private static String getArchticsCountryCode(UserInfoManager.MemberInfo memberInfo) {
        TmxAccountDetailsResponseBody.TmxArchticsMemberInfo.Country country = (memberInfo != null) ? memberInfo.getArchticsCountry() : null;

        if ((country == null) || (country.mCountryId == null)) {
            Log.e(TAG, "Country code from Archtics UserInfo is null.   Country=" + ((country != null) ? "OK" : "NULL"));
            return "";
        }
        Log.d(TAG, "Country code from UserInfo(ARCHTICS)=" + country.mCountryId);
        return country.mCountryId;
    }

    /**
     * Check the country from user-info and compare it with the expected country.
     *
     * @param context Context
     * @param targetCountryISOCode The expected country code.  Must be ISO code (such as Norway=NO)
     * @param isHost true, if user-info is for Host. Or, it's for Archtics.
     *
     * @return The comparison result. COUNTRY_MATCH=match,
     * COUNTRY_NOMATCH=mismatch, or COUNTRY_ERROR=unable to compare it
     */
    public static int isCountryMatches(Context context, String targetCountryISOCode, boolean isHost) {
        // An empty result means the member country could not be resolved at all, which is reported
        // separately from a mismatch.
        String countryAbbrev = decodeUserInfoCountry(context, isHost);
        if (TextUtils.isEmpty(countryAbbrev)) {
            //  No country could be found in User-Info.
            return COUNTRY_ERROR;
        }
        else if (countryAbbrev.contains(targetCountryISOCode)) {
            //  The expected country matches the user-info(member) Country.
            return COUNTRY_MATCH;
        }
        else {
            //  The member country doesn't match.
            return COUNTRY_NOMATCH;
        }
    }

}
