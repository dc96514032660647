/*
 * Writes identity, DVT and SORTC cookies into the WebView CookieManager, either on the fixed list
 * of NA domains or on one URL chosen by the build's region. It also reads the SOTC cookie back to
 * decide whether the international cookies need refreshing. Most cookie strings carry an expiry
 * one hour ahead, a path and a secure flag. CookieManager reports each write through a callback;
 * listener-based methods count those callbacks with static counters, a latch or one notification
 * per write. Most writing methods end with flush, and debuggable builds repeat some writes on
 * custom hosts read from AppPreference.
 */
package com.dranotix.android.shared.util;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.preferences.MemberPreference;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import timber.log.Timber;

public class CookieUtil {

    /**
     * Order and size both matter: updateListener and updateDvtListener compare their counters with
     * this list's size, and getSIDCookie reads its first element.
     */
    public static final List<String> naDomainList = Arrays.asList("https://.eventsite-us.example", "https://.eventsite-ca.example", "https://.showsite-us.example", "https://.showsite-ca.example");
    /**
     * These domains receive the identity cookies only in debuggable builds, through
     * setDebugCookiesIfNeeded.
     */
    public static final List<String> na_nonProdDomainList = Arrays.asList("https://.us.preprod.eventsite-net.example", "https://.eventsite-net.example");


    public interface CookieListener {
        void onCookieSet();

        void onIdentityCookieCleared();
    }

    public interface DvtCookieListener {
        void onDvtCookieSet(String dvt);
    }

    /**
     * Starts with a separator, so it is meant to follow a name=value pair; the expiry is one month
     * ahead and the domain is fixed.
     */
    public static String getDefaultCookieString() {
        return "; path=/; " + getOneMonthFromNowExpiresString() + " domain=.eventsite-us.example;";
    }

    /**
     * Gives an expiry one hour from now as an expires attribute ending in a semicolon; the SOTC,
     * SORTC, hmac and DVT cookies all use it.
     */
    private static String sotcExpiresString() {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.HOUR, 1);
        return "expires=" + cal.getTime().toGMTString() + ";";
    }

    private static String getOneMonthFromNowExpiresString() {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, 1);
        return "expires=" + cal.getTime().toGMTString() + ";";
    }

    /**
     * The value comes from the stored live-chat OAuth token and is read again on each call.
     */
    private static String getSOTCcookie() {
        return "SOTC=" + MemberPreference.getLiveChatOAuthToken(SharedToolkit.getApplicationContext()) + "; " + sotcExpiresString() + " path='/'";
    }

    /**
     * An empty value overwrites any earlier SORTC cookie on the same domain.
     */
    private static String getEmptySORTCCookie() {
        return "SORTC=; " + sotcExpiresString() + " path='/'; secure=1";
    }

    private static String getHmacCookie() {
        return "tm-hmac_id=" + MemberPreference.getTmMemberHmacid(SharedToolkit.getApplicationContext()) + "; " + sotcExpiresString() + " path='/'; secure=1";
    }

    private static String getDvtCookie(String dvt) {
        return "ma.dvt=" + dvt + "; " + sotcExpiresString() + " path='/'; secure=1";
    }

    /**
     * Static count of write callbacks since the last notification, shared by every call of the
     * matching method; it returns to zero only after notifying.
     */
    private static int count = 0;
    // callbacks received while setting the DVT cookie
    private static int dvtCount = 0;

    /**
     * No-listener variant: sets the identity cookies on the NA domains, plus the debug hosts when
     * the build is debuggable. Nothing is written to the NA domains when no OAuth token is stored.
     */
    public static void addAllNaIdentityLoginCookies() {
        setIdentityCookiesOnDomainList(naDomainList);
        setDebugCookiesIfNeeded();
    }

    /**
     * Overwrites the SORTC cookie on the NA domains with an empty value,
     * so a previous one isn't carried into the next login.
     */
    public static void addSORTCCookie() {
        CookieManager cookieManager = CookieManager.getInstance();
        for (String domain : naDomainList) {
            // No completion callback and no flush here.
            cookieManager.setCookie(domain, getEmptySORTCCookie(), null);
        }
    }

    public static void addDvtCookie(final String dvt, final DvtCookieListener listener) {
        final CookieManager cookieManager = CookieManager.getInstance();
        for (final String domain : naDomainList) {
            // The callback ignores the success value, so a failed write still counts toward
            // naDomainList.size().
            cookieManager.setCookie(domain, getDvtCookie(dvt), success -> updateDvtListener(listener, dvt));
        }
        Timber.d("UFC: MFA: App -> App :Setting Dvt Cookie on NA domains");
        // Debug DVT writes have no callback and so never add to dvtCount.
        setDebugDvtCookiesIfNeeded(dvt);
        cookieManager.flush();
    }

    private static void updateDvtListener(final DvtCookieListener listener, final String dvt) {
        dvtCount += 1;
        // notifies once all of the NA domains have reported back
        if (dvtCount == naDomainList.size()) {
            listener.onDvtCookieSet(dvt);
            dvtCount = 0;
        }
    }


    public static void addAllNaIdentityLoginCookies(final CookieListener listener) {
        CookieManager cookieManager = CookieManager.getInstance();
        // Only the SOTC writes report back, so the listener fires after one SOTC callback per NA
        // domain; the hmac writes are not counted. When no OAuth token is stored, nothing is
        // written and the listener is never called.
        if (MemberPreference.getOAuthToken(SharedToolkit.getApplicationContext()) != null) {
            for (String domain : naDomainList) {
                cookieManager.setCookie(domain, getSOTCcookie(), success -> updateListener(listener));
                cookieManager.setCookie(domain, getHmacCookie(), null);
            }
            setDebugCookiesIfNeeded();
            cookieManager.flush();
        }
    }

    private static void setIdentityCookiesOnDomainList(List<String> domainList) {
        CookieManager cookieManager = CookieManager.getInstance();
        // With no stored OAuth token this writes nothing, including on the non-prod domains
        // reached from setDebugCookiesIfNeeded.
        if (MemberPreference.getOAuthToken(SharedToolkit.getApplicationContext()) != null) {
            for (String domain : domainList) {
                cookieManager.setCookie(domain, getSOTCcookie(), null);
                cookieManager.setCookie(domain, getHmacCookie(), null);
            }
            cookieManager.flush();
        }
    }

    private static void updateListener(CookieListener listener) {
        count += 1;
        // notifies once all of the NA domains have reported back
        if (count == naDomainList.size()) {
            listener.onCookieSet();
            count = 0;
        }
    }

    // in debuggable builds also sets the cookies on the custom hosts and the non-prod domains
    private static void setDebugCookiesIfNeeded() {
        // Custom hosts get only SOTC; the non-prod domains get SOTC and hmac through the same
        // token check as the NA domains.
        if (SharedToolkit.isDebuggable()) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setCookie(AppPreference.getCcpEdpEnvCustomHostPath(SharedToolkit.getApplicationContext()), getSOTCcookie(), null);
            cookieManager.setCookie(AppPreference.getCcpDiscoEnvCustomHostPath(SharedToolkit.getApplicationContext()), getSOTCcookie(), null);
            setIdentityCookiesOnDomainList(na_nonProdDomainList);
        }
    }

    private static Boolean isUsingCustomEnvironment(){
        Context context = SharedToolkit.getApplicationContext();
        String oauthEnv = AppPreference.getCcpEdpEnvCustomHostPath(context);
        String membershipEnv = AppPreference.getCcpDiscoEnvCustomHostPath(context);
        if(!oauthEnv.equals("") || !membershipEnv.equals("")){
            return true;
        }
        return false;
    }

    private static void setDebugDvtCookiesIfNeeded(String dvt) {
        if (SharedToolkit.isDebuggable()) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setCookie(AppPreference.getCcpEdpEnvCustomHostPath(SharedToolkit.getApplicationContext()), getDvtCookie(dvt), null);
            cookieManager.setCookie(AppPreference.getCcpDiscoEnvCustomHostPath(SharedToolkit.getApplicationContext()), getDvtCookie(dvt), null);
        }
    }

    /**
     * Clears by writing each name with an empty value on every NA domain; no listener is notified.
     */
    public static void clearAllNaIdentityCookies() {
        CookieManager cookieManager = CookieManager.getInstance();
        for (String domain : naDomainList) {
            cookieManager.setCookie(domain, "SOTC=;", null);
            cookieManager.setCookie(domain, "TKM_USR=;", null);
            cookieManager.setCookie(domain, "tm-hmac_id=;", null);
        }
        cookieManager.flush();

    }

    /**
     * Works on the single region URL. The listener's onIdentityCookieCleared runs once per write
     * callback, three times in all, so it must tolerate repeated calls.
     */
    public static void clearIdentityCookies(CookieListener cookieListener) {

        CookieManager cookieManager = CookieManager.getInstance();
        String cookieUrl = getCookieUrl();

        cookieManager.setCookie(cookieUrl, "TKM_USR=;", success -> {
            if (cookieListener != null) {
                cookieListener.onIdentityCookieCleared();
                Timber.d("UFC:  TKM_USR Cookie Cleared");
            }
        });

        cookieManager.setCookie(cookieUrl, "SOTC=;", success -> {
            if (cookieListener != null) {
                cookieListener.onIdentityCookieCleared();
                Timber.d("UFC:  SOTC Cookie Cleared");
            }
        });

        cookieManager.setCookie(cookieUrl, "tm-hmac_id=;", success -> {
            if (cookieListener != null) {
                cookieListener.onIdentityCookieCleared();
                Timber.d("UFC:  tm-hmac_id Cookie Cleared");
            }
        });
        cookieManager.flush();
    }


    public static void addInternationalIdentityCookies(CookieListener cookieListener) {
        String[] cookieHeaders = createInternationalIdentityCookies();
        String cookieUrl = getCookieUrl();

        setCookies(cookieListener, cookieUrl, cookieHeaders);
    }

    public static void updateInternationalIdentityCookies(CookieListener cookieListener) {
        // Refreshes only when the SOTC cookie is missing or differs from the stored OAuth token;
        // otherwise onCookieSet is called at once. The clear step reports once, since it writes
        // only SOTC, so the re-add runs a single time.
        if (isOAuthTokenUpdateNeeded()) {
            clearInternationalIdentityCookies(new CookieListener() {
                @Override
                public void onCookieSet() {

                }

                @Override
                public void onIdentityCookieCleared() {
                    addInternationalIdentityCookies(cookieListener);
                }
            });
        } else {
            if (cookieListener != null) {
                cookieListener.onCookieSet();
            }
        }

    }

    /**
     * An empty result from getCurrentOAuthToken forces an update. For example, a cookie value abc
     * against a stored token abc gives false, and against xyz gives true.
     */
    private static boolean isOAuthTokenUpdateNeeded() {
        String currentOAuthToken = getCurrentOAuthToken();
        if (currentOAuthToken.isEmpty()) {
            return true;
        } else {
            String oAuthToken = MemberPreference.getOAuthToken(SharedToolkit.getApplicationContext());
            Timber.d("Comparing the SOTC cookie with the user's OAuth token");
            return !currentOAuthToken.equals(oAuthToken);
        }
    }

    private static String getCurrentOAuthToken() {
        CookieManager cookieManager = CookieManager.getInstance();
        String url = getCookieUrl();
        String cookies = cookieManager.getCookie(url);

        // Example: for a=1; SOTC=xyz; b=2, start points just past SOTC= and end at the next
        // semicolon, giving xyz. When SOTC is the last cookie there is no later semicolon, so end
        // is -1 and an empty string is returned, which forces an update.
        if (!TextUtils.isEmpty(cookies) && cookies.contains("SOTC=")) {
            String prefix = "SOTC=";
            int start = cookies.indexOf(prefix) + prefix.length();
            int end = cookies.indexOf(";", start);

            if (end > start) {
                return cookies.substring(start, end);
            }
        }

        return "";

    }

    public static void clearInternationalIdentityCookies(CookieListener cookieListener) {

        CookieManager cookieManager = CookieManager.getInstance();
        String cookieUrl = getCookieUrl();

        // Only SOTC is cleared; the hmac cookie stays and is overwritten when the cookies are
        // added again.
        cookieManager.setCookie(cookieUrl, "SOTC=;", success -> {
            if (cookieListener != null) {
                cookieListener.onIdentityCookieCleared();
            }
        });

        cookieManager.flush();
    }

    /**
     * SOTC comes first, then hmac; setCookies notifies only after both have reported, so the order
     * doesn't change when the listener fires.
     */
    private static String[] createInternationalIdentityCookies() {
        String[] cookieHeaders = new String[2];
        cookieHeaders[0] = getSOTCcookie();
        cookieHeaders[1] = getHmacCookie();

        return cookieHeaders;
    }

    public static Map<String, String> getCookieHeaders() {
        Map<String, String> cookieHeaders = new HashMap<String, String>();
        String cookie = getHmacCookie();
        cookieHeaders.put("cookie", cookie);
        cookie = getSOTCcookie();
        cookieHeaders.put("cookie", cookie);

        return cookieHeaders;
    }

    /**
     * Region checks run in this order and the first match wins; any other build falls back to the
     * last, default domain.
     */
    private static String getCookieUrl() {
        if (SharedToolkit.isUnitedKingdomBuild()) {
            return "https://.eventsite-uk.example";
        } else if (SharedToolkit.isIrelandBuild()) {
            return "https://.eventsite-ie.example";
        } else if (SharedToolkit.isAustraliaBuild()) {
            return "https://.eventsite-au.example";
        } else if (SharedToolkit.isNewZealandBuild()) {
            return "https://.eventsite-nz.example";
        } else if (SharedToolkit.isMexicoBuild()) {
            return "https://.eventsite-mx.example";
        } else {
            return "https://.eventsite-us.example";
        }

    }

    private static void setCookies(CookieListener cookieListener, String url, String[] cookieHeaders) {

        CookieManager cookieManager = CookieManager.getInstance();

        // The latch serves only as a thread-safe counter, and nothing waits on it. With two
        // headers, the second callback brings it to zero and triggers onCookieSet.
        CountDownLatch latch = new CountDownLatch(cookieHeaders.length);

        Timber.i("Updating cookies for the following Domain: %s", url);
        Timber.i("Number of cookie headers: %d", cookieHeaders.length);

        for (String cookieHeader : cookieHeaders) {
            cookieManager.setCookie(url, cookieHeader, success -> {
                latch.countDown();
                if (latch.getCount() == 0 && cookieListener != null) {
                    cookieListener.onCookieSet();
                }
            });
        }

        cookieManager.flush();
    }

    /**
     * Returns a diagnostic string: the host followed directly, with no separator, by whatever
     * CookieManager holds for it. The host is the first NA domain, or the custom host path from
     * AppPreference in debuggable builds.
     */
    public static String getSIDCookie()
    {
        CookieManager cookieManager = CookieManager.getInstance();
        String domain = naDomainList.get(0);
        if(SharedToolkit.isDebuggable()) {
            domain = AppPreference.getCcpEdpEnvCustomHostPath(SharedToolkit.getApplicationContext());
        }
        String sid  = cookieManager.getCookie(domain);
        return "Cookies on host:"+domain+ sid;
    }

}
