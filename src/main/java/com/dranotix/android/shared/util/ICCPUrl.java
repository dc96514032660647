/*
 * Parses one URL string into its scheme, authority, host, decoded path segments, decoded query map
 * and fragment, then answers classification questions about it: region and site from host
 * substrings, page kind from where marker segments sit in the path, and app flags from query
 * values. Each answer is memoised in boolCache, segment positions in numberCache and extracted ids
 * in stringCache, and several checks share numberCache entries. The id getters rely on the
 * positions their matching check stored there. append and appendEncoded rebuild the URL through
 * Builder and seed a ParameterSetterImpl with the existing query, which gathers more parameters in
 * key order and writes them out on build.
 */
package com.dranotix.android.shared.util;

import android.net.Uri;
import android.text.TextUtils;

import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.AppPreference;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import timber.log.Timber;

import static com.dranotix.android.shared.SharedToolkit.getApplicationContext;

/**
 * An instance is bound to one URL string for life; only the three caches change after
 * construction, and only by adding entries.
 */
public class ICCPUrl implements SmartUrl {
    private static final String QUERY_NEXT_PARAMETER_SEPARATOR = "&";
    private static final String QUERY_FIRST_PARAMETER_SEPARATOR = "?";
    private static final String QUERY_VALUE_SEPARATOR = "=";
    private static final String PATH_SEPARATOR = "/";
    /**
     * Host checks use String.contains, so a domain constant can match anywhere in the host, not
     * only at its end; the constants without a leading dot also match mid-label, e.g. "com.mx" is
     * found inside "checkout.example.com.mx".
     */
    private static final String DOMAIN_UNITED_KINGDOM = "co.uk";
    private static final String DOMAIN_IRELAND = ".ie";
    private static final String DOMAIN_AUSTRALIA = ".com.au";
    private static final String DOMAIN_NEW_ZEALAND = ".co.nz";
    private static final String DOMAIN_MEXICO = "com.mx";
    private static final String HOST_GOOGLE = ".google.";
    private static final String HOST_WWW = "www.";
    private static final String HOST_QUEUE = "queue.";
    private static final String HOST_OBRENOR = ".obrenor.";
    private static final String HOST_TICKETMASTER = ".ticketmaster.";
    private static final String HOST_TICKETWEB = ".ticketweb.";

    private static final String PATH_USER = "user";
    private static final String PATH_CHECKOUT = "checkout";
    private static final String PATH_ARTIST = "artist";
    private static final String PATH_PERFORMER = "performer";
    private static final String PATH_VENUE = "venue";
    private static final String PATH_EVENT = "event";
    private static final String PATH_ORDERS = "orders";
    private static final String PATH_MEMBER = "member";
    private static final String PATH_SIMPLE = "simple";
    private static final String PATH_ORDER_HISTORY = "order_history";
    private static final String PATH_ORDER = "order";
    private static final String PATH_MAPS = "maps";
    private static final String PATH_UPCOMING = "upcoming";
    private static final String PATH_PAST_EVENTS = "past-events";
    private static final String PATH_VIEW = "view";
    private static final String PATH_TRANSFER = "transfer";
    private static final String PATH_SELL = "sell";
    private static final String PATH_PASSBOOK = "passbook";

    /**
     * Sentinel from getPathSegmentPosition. It is also the starting value of the derived "plus
     * one" positions, which is why every adjacency test also checks that the first segment was
     * found.
     */
    private static final int NOT_FOUND = -1;

    /**
     * Only the presence of this name is tested, but the parser drops pairs with an empty value, so
     * "?no_ccp" or "?no_ccp=" is not seen and "?no_ccp=1" is.
     */
    private static final String QUERY_PARAM_NAME_BLACKLISTED = "no_ccp";
    private static final String QUERY_PARAM_NAME_TMOL_APPLICATION = "appview";
    public static final String QUERY_PARAM_NAME_ICCP_APPLICATION = "f_app";
    public static final String QUERY_PARAM_NAME_ICCP_SMART_QUE = "f_appview";
    private static final String QUERY_PARAM_NAME_PLATFORM = "client_platform";
    private static final String QUERY_PARAM_NAME_DEMAND = "f_mode";
    public static final String QUERY_PARAM_NAME_CONSENT_CATEGORIES = "consent_categories";
    public static final String QUERY_PARAM_NAME_CONSENT_VENDORS = "consent_vendors";
    public static final String QUERY_PARAM_NAME_REGION = "region";
    private static final String QUERY_PARAM_LANGUAGE = "language";

    /**
     * Query values are compared with equals, so the match is exact and case-sensitive; for
     * example, "appview=true" does not satisfy the TMOL check.
     */
    private static final String QUERY_PARAM_VALUE_TMOL_APPLICATION = "1";
    public static final String QUERY_PARAM_VALUE_ICCP_APPLICATION = "true";
    public static final String QUERY_PARAM_VALUE_ICCP_SMART_QUE = "true";
    private static final String QUERY_PARAM_VALUE_PLATFORM = "android";

    public static final String QUERY_PARAM_VALUE_CONSENT_CATEGORIES_ALL = "all";
    public static final String QUERY_PARAM_VALUE_CONSENT_VENDORS_ALL = "all";
    public static final String QUERY_PARAM_VALUE_LANGUAGE = "en-mx";

    /**
     * Memo of every is* answer. Keys are the private constants at the end of the class, and each
     * key must be distinct within this one map, because a shared key would return another check's
     * answer.
     */
    private final Map<String, Boolean> boolCache;
    /**
     * Memo of first-occurrence indexes of path segments, or NOT_FOUND, shared across checks so
     * that, e.g., the "user" index is searched once.
     */
    private final Map<String, Integer> numberCache;
    /**
     * Memo of extracted ids; an empty string is stored when the marker or the segment after it is
     * missing.
     */
    private final Map<String, String> stringCache;
    private final String original;
    private final String scheme;
    private final String authority;
    private final String host;
    private final List<String> pathSegments;
    private final Map<String, String> queryParameters;
    private final String fragment;

    private static final String SCHEME_SEPARATOR = "://";
    private static final String HOST_GOOGLE_PAY = "pay.google.com";
    private static final String PHRASE_DISTIL = "distil";
    /**
     * Serves both as the path segment searched for and as the key in boolCache and numberCache;
     * the two maps are separate, so sharing the key is harmless.
     */
    private static final String edit_billing =  "edit_billing";

    /**
     * Parsing happens once, here; every later check reads these final fields, so the result of
     * each check is fixed for the instance.
     */
    public ICCPUrl(String urlString) {
        original = urlString;
        Uri uri = Uri.parse(original);
        scheme = uri.getScheme();
        authority = uri.getAuthority();
        host = uri.getHost();
        pathSegments = uri.getPathSegments();
        // The encoded query is used so splitting on '&' and '=' happens before decoding; a decoded
        // "%26" in a value cannot split a pair.
        queryParameters = getQueryParameters(new HashMap<String, String>(), uri.getEncodedQuery());
        fragment = uri.getFragment();
        boolCache = new HashMap<>();
        numberCache = new HashMap<>();
        stringCache = new HashMap<>();
    }

    /**
     * Same parsing rules as the constructor, for callers holding only a string; each call returns
     * a new map.
     */
    public static Map<String, String> getQueryParameters(String url) {
        return getQueryParameters(new HashMap<>(), Uri.parse(url).getEncodedQuery());
    }

    /**
     * Pairs need exactly one '=' and a non-empty name and value. E.g. "a=1&b=&c&d=x=y" gives only
     * {a=1}: "b=" splits to one part, "c" has none, "d=x=y" has three. A repeated name keeps its
     * last value. Any exception ends parsing and returns the pairs added so far.
     */
    private static Map<String, String> getQueryParameters(Map<String, String> params, String query) {
        if (TextUtils.isEmpty(query)) {
            return params;
        }
        try {
            // A literal '?' inside the query is also treated as a pair separator.
            String[] pairs = query.split("[\\?&]");
            for (String pair : pairs) {
                String[] keyValue = pair.split(QUERY_VALUE_SEPARATOR);
                if (keyValue.length == 2
                        && !TextUtils.isEmpty(keyValue[0])
                        && !TextUtils.isEmpty(keyValue[1])) {
                    // The encoded query is split first, so an encoded '&' or '=' stays in its value;
                    // each name and value is then decoded, a '+' read as a space.
                    params.put(Uri.decode(keyValue[0].replace('+', ' ')),
                            Uri.decode(keyValue[1].replace('+', ' ')));
                }
            }
        } catch (Exception ignored) {
            // Nothing to do here
        }
        return params;
    }

    /**
     * True when "artist" or "performer" is any segment. Both positions are stored under those
     * names, which getArtistId then reads through its own constants of the same value.
     */
    @Override
    public boolean isArtist() {
        if (!boolCache.containsKey(PATH_ARTIST)) {
            if (!numberCache.containsKey(PATH_ARTIST)) {
                numberCache.put(PATH_ARTIST, getPathSegmentPosition(PATH_ARTIST));
            }
            // The value was stored just above if missing, so the unboxing here cannot meet a null.
            int artistPathSegmentPosition = numberCache.get(PATH_ARTIST);
            if (!numberCache.containsKey(PATH_PERFORMER)) {
                numberCache.put(PATH_PERFORMER, getPathSegmentPosition(PATH_PERFORMER));
            }
            int performerPathSegmentPosition = numberCache.get(PATH_PERFORMER);
            boolCache.put(PATH_ARTIST, artistPathSegmentPosition != NOT_FOUND
                    || performerPathSegmentPosition != NOT_FOUND);
        }
        return boolCache.get(PATH_ARTIST);
    }

    @Override
    public boolean isAustralia() {
        if (!boolCache.containsKey(australia)) {
            boolCache.put(australia, containsHostSegment(DOMAIN_AUSTRALIA));
        }
        return boolCache.get(australia);
    }

    @Override
    public boolean isBlacklisted() {
        if (!boolCache.containsKey(blacklisted)) {
            boolCache.put(blacklisted, queryParameters.containsKey(QUERY_PARAM_NAME_BLACKLISTED));
        }
        return boolCache.get(blacklisted);
    }

    @Override
    public boolean isCheckout() {
        return original.contains("checkout");
    }

    /**
     * Matches anywhere in the raw string, path, query and fragment included, and case-sensitively.
     */
    @Override
    public boolean isDistil() {
        if (!boolCache.containsKey(distil)) {
            boolCache.put(distil, original.contains(PHRASE_DISTIL));
        }
        return boolCache.get(distil);
    }

    /**
     * The stored position is the one getEventId later advances by one to find the id.
     */
    @Override
    public boolean isEvent() {
        if (!boolCache.containsKey(event)) {
            if (!numberCache.containsKey(event)) {
                numberCache.put(event, getPathSegmentPosition(PATH_EVENT));
            }
            int eventPathSegmentPosition = numberCache.get(event);
            boolCache.put(event, eventPathSegmentPosition != NOT_FOUND);
        }
        return boolCache.get(event);
    }

    @Override
    public boolean isGoogleMap() {
        if (!boolCache.containsKey(googleMap)) {
            if (!boolCache.containsKey(googleHost)) {
                boolCache.put(googleHost, containsHostSegment(HOST_GOOGLE));
            }
            // The local variable shadows the static key, hence the class-qualified name when
            // reading the cache.
            boolean googleHost = boolCache.get(ICCPUrl.googleHost);
            if (!numberCache.containsKey(mapPath)) {
                numberCache.put(mapPath, getPathSegmentPosition(PATH_MAPS));
            }
            int mapPathPosition = numberCache.get(mapPath);
            boolCache.put(googleMap, googleHost && mapPathPosition != NOT_FOUND);
        }
        return boolCache.get(googleMap);
    }

    /**
     * The stored presence flag is logically implied by the value test, since equals on a missing
     * value returns false; f_app must be exactly "true".
     */
    @Override
    public boolean isICCPApplication() {
        if (!boolCache.containsKey(iccpApplication)) {
            if (!boolCache.containsKey(application)) {
                boolCache.put(application,
                              queryParameters.containsKey(QUERY_PARAM_NAME_ICCP_APPLICATION));
            }
            boolean application = boolCache.get(ICCPUrl.application);
            if (!boolCache.containsKey(iccp)) {
                boolCache.put(iccp,
                              QUERY_PARAM_VALUE_ICCP_APPLICATION.equals(
                                      queryParameters.get(
                                              QUERY_PARAM_NAME_ICCP_APPLICATION)));
            }
            boolean iccp = boolCache.get(ICCPUrl.iccp);
            boolCache.put(iccpApplication, application && iccp);
        }
        return boolCache.get(iccpApplication);
    }

    @Override
    public boolean isIreland() {
        if (!boolCache.containsKey(ireland)) {
            boolCache.put(ireland, containsHostSegment(DOMAIN_IRELAND));
        }
        return boolCache.get(ireland);
    }

    @Override
    public boolean isObrenor() {
        if (!boolCache.containsKey(obrenor)) {
            boolCache.put(obrenor, containsHostSegment(HOST_OBRENOR));
        }
        return boolCache.get(obrenor);
    }

    /**
     * Requires "orders" directly after the first "user". For "/user/orders" the positions are 0
     * and 1, so true; for "/orders/user/orders" the first "orders" is at 0 and "user" at 1, so
     * false.
     */
    @Override
    public boolean isMyEvents() {
        if (!boolCache.containsKey(myEvents)) {
            if (!numberCache.containsKey(user)) {
                numberCache.put(user, getPathSegmentPosition(PATH_USER));
            }
            // With no "user" segment this stays NOT_FOUND, and a missing "orders" is also
            // NOT_FOUND; the userPosition guard below stops that pair of misses from counting as a
            // match.
            int userPositionPlusOne = NOT_FOUND;
            int userPosition = numberCache.get(user);
            if (userPosition != NOT_FOUND) {
                userPositionPlusOne = userPosition + 1;
            }
            if (!numberCache.containsKey(orders)) {
                numberCache.put(orders, getPathSegmentPosition(PATH_ORDERS));
            }
            int ordersPathSegmentPosition = numberCache.get(orders);
            boolCache.put(myEvents,
                          userPosition != NOT_FOUND && userPositionPlusOne
                                  == ordersPathSegmentPosition);
        }
        return boolCache.get(myEvents);
    }

    /**
     * Because the final comparison sets a value against itself, the stored answer is true exactly
     * when an "edit_billing" segment exists anywhere in the path.
     */
    @Override
    public boolean isEditBilling() {
        if (!boolCache.containsKey(edit_billing)) {
            if (!numberCache.containsKey(edit_billing)) {
                numberCache.put(edit_billing, getPathSegmentPosition(edit_billing));
            }
            int userPositionPlusOne = NOT_FOUND;
            int userPosition = numberCache.get(ICCPUrl.edit_billing);
            if (userPosition != NOT_FOUND) {
                userPositionPlusOne = userPosition;
            }
            boolCache.put(ICCPUrl.edit_billing,
                    userPosition != NOT_FOUND && userPositionPlusOne
                            == userPositionPlusOne);
        }
        return boolCache.get(ICCPUrl.edit_billing);
    }

    /**
     * Needs "user", "order", "view" as three consecutive segments from the first "user";
     * "/a/user/order/view" gives 1, 2, 3 and is true.
     */
    @Override
    public boolean isMyEventsDetails() {
        if (!boolCache.containsKey(myOrderDetails)) {
            if (!numberCache.containsKey(user)) {
                numberCache.put(user, getPathSegmentPosition(PATH_USER));
            }
            int userPositionPlusOne = NOT_FOUND;
            int userPosition = numberCache.get(user);
            if (userPosition != NOT_FOUND) {
                userPositionPlusOne = userPosition + 1;
            }
            if (!numberCache.containsKey(order)) {
                numberCache.put(order, getPathSegmentPosition(PATH_ORDER));
            }
            int orderPathSegmentPosition = numberCache.get(order);
            if (!numberCache.containsKey(view)) {
                numberCache.put(view, getPathSegmentPosition(PATH_VIEW));
            }
            int viewPathSegmentPosition = numberCache.get(view);

            boolCache.put(myOrderDetails, userPosition != NOT_FOUND && userPositionPlusOne
                                  == orderPathSegmentPosition
                                  && userPositionPlusOne + 1 == viewPathSegmentPosition);
        }
        return boolCache.get(myOrderDetails);
    }

    /**
     * Same consecutive-segment test as isMyEventsDetails with "transfer" as the third segment; the
     * local named for "view" holds the "transfer" position.
     */
    @Override
    public boolean isMyOrdersTransfer() {
        if (!boolCache.containsKey(myOrderTransfer)) {
            if (!numberCache.containsKey(user)) {
                numberCache.put(user, getPathSegmentPosition(PATH_USER));
            }
            int userPositionPlusOne = NOT_FOUND;
            int userPosition = numberCache.get(user);
            if (userPosition != NOT_FOUND) {
                userPositionPlusOne = userPosition + 1;
            }
            if (!numberCache.containsKey(order)) {
                numberCache.put(order, getPathSegmentPosition(PATH_ORDER));
            }
            int orderPathSegmentPosition = numberCache.get(order);
            if (!numberCache.containsKey(transfer)) {
                numberCache.put(transfer, getPathSegmentPosition(PATH_TRANSFER));
            }
            int viewPathSegmentPosition = numberCache.get(transfer);

            boolCache.put(myOrderTransfer, userPosition != NOT_FOUND && userPositionPlusOne
                          == orderPathSegmentPosition
                          && userPositionPlusOne + 1 == viewPathSegmentPosition);
        }
        return boolCache.get(myOrderTransfer);
    }

    /**
     * Same test with "sell" as the third segment, sharing the cached "user" and "order" positions
     * with the other order checks.
     */
    @Override
    public boolean isMyOrdersSell() {
        if (!boolCache.containsKey(myOrderSell)) {
            if (!numberCache.containsKey(user)) {
                numberCache.put(user, getPathSegmentPosition(PATH_USER));
            }
            int userPositionPlusOne = NOT_FOUND;
            int userPosition = numberCache.get(user);
            if (userPosition != NOT_FOUND) {
                userPositionPlusOne = userPosition + 1;
            }
            if (!numberCache.containsKey(order)) {
                numberCache.put(order, getPathSegmentPosition(PATH_ORDER));
            }
            int orderPathSegmentPosition = numberCache.get(order);
            if (!numberCache.containsKey(sell)) {
                numberCache.put(sell, getPathSegmentPosition(PATH_SELL));
            }
            int viewPathSegmentPosition = numberCache.get(sell);

            boolCache.put(myOrderSell, userPosition != NOT_FOUND && userPositionPlusOne
                          == orderPathSegmentPosition
                          && userPositionPlusOne + 1 == viewPathSegmentPosition);
        }
        return boolCache.get(myOrderSell);
    }

    /**
     * True for a "user" segment in any position, with no test of what follows it.
     */
    @Override
    public boolean isICCPUser() {
        if (!boolCache.containsKey(iccp_user)) {
            if (!numberCache.containsKey(user)) {
                numberCache.put(user, getPathSegmentPosition(PATH_USER));
            }
            // -1 here is the same sentinel as NOT_FOUND.
            boolean iccpUserPath = numberCache.get(user) != -1;
            boolCache.put(iccp_user, iccpUserPath);
        }
        return boolCache.get(iccp_user);
    }

    /**
     * Computes the same user-then-orders test as isMyEvents under its own cache key; the
     * "upcoming" constant is not consulted, so both methods always agree.
     */
    @Override
    public boolean isMyEventsUpcoming() {
        if (!boolCache.containsKey(myOrders)) {
            if (!numberCache.containsKey(user)) {
                numberCache.put(user, getPathSegmentPosition(PATH_USER));
            }
            int userPositionPlusOne = NOT_FOUND;
            int userPosition = numberCache.get(user);
            if (userPosition != NOT_FOUND) {
                userPositionPlusOne = userPosition + 1;
            }
            if (!numberCache.containsKey(orders)) {
                numberCache.put(orders, getPathSegmentPosition(PATH_ORDERS));
            }
            int ordersPathSegmentPosition = numberCache.get(orders);
            boolCache.put(myOrders,
                          userPosition != NOT_FOUND && userPositionPlusOne
                                  == ordersPathSegmentPosition);
        }
        return boolCache.get(myOrders);
    }

    /**
     * Extends the user/orders test with "past-events" as the next segment, e.g.
     * "/user/orders/past-events" is true and "/user/orders/upcoming" is false.
     */
    @Override
    public boolean isMyEventsPast() {
        if (!boolCache.containsKey(myEventsPast)) {
            if (!numberCache.containsKey(user)) {
                numberCache.put(user, getPathSegmentPosition(PATH_USER));
            }
            int userPositionPlusOne = NOT_FOUND;
            int userPosition = numberCache.get(user);
            if (userPosition != NOT_FOUND) {
                userPositionPlusOne = userPosition + 1;
            }
            if (!numberCache.containsKey(orders)) {
                numberCache.put(orders, getPathSegmentPosition(PATH_ORDERS));
            }
            int ordersPathSegmentPosition = numberCache.get(orders);
            if (!numberCache.containsKey(past_events)) {
                numberCache.put(past_events, getPathSegmentPosition(PATH_PAST_EVENTS));
            }
            int pastEventsPathSegmentPosition = numberCache.get(past_events);

            boolCache.put(myEventsPast, userPosition != NOT_FOUND && userPositionPlusOne
                                  == ordersPathSegmentPosition
                          && userPositionPlusOne + 1 == pastEventsPathSegmentPosition);
        }
        return boolCache.get(myEventsPast);
    }

    /**
     * Host substring test with a leading dot, so "shop.co.nz" matches.
     */
    @Override
    public boolean isNewZealand() {
        if (!boolCache.containsKey(newZealand)) {
            boolCache.put(newZealand, containsHostSegment(DOMAIN_NEW_ZEALAND));
        }
        return boolCache.get(newZealand);
    }

    /**
     * No leading dot, so any host containing "com.mx" matches, including
     * "checkout.example.com.mx".
     */
    @Override
    public boolean isMexico() {
        if (!boolCache.containsKey(mexico)) {
            boolCache.put(mexico, containsHostSegment(DOMAIN_MEXICO));
        }
        return boolCache.get(mexico);
    }

    /**
     * The cache key also serves as the searched text, so this is true when the host contains
     * "identity" anywhere.
     */
    @Override
    public boolean isIdentity() {
        if (!boolCache.containsKey(identity)) {
            boolCache.put(identity, containsHostSegment(identity));
        }
        return boolCache.get(identity);
    }

    /**
     * The final comparison sets a value against itself, so the stored answer is true exactly when
     * a "passbook" segment is present.
     */
    @Override
    public boolean isAndroidPayRedirection() {
        if (!boolCache.containsKey(androidPayRedirection)) {
            if (!numberCache.containsKey(androidPayRedirection)) {
                numberCache.put(androidPayRedirection, getPathSegmentPosition(PATH_PASSBOOK));
            }
            int userPositionPlusOne = NOT_FOUND;
            int userPosition = numberCache.get(androidPayRedirection);
            if (userPosition != NOT_FOUND) {
                userPositionPlusOne = userPosition;
            }
            boolCache.put(androidPayRedirection,
                          userPosition != NOT_FOUND && userPositionPlusOne
                                  == userPositionPlusOne);
        }
        return boolCache.get(androidPayRedirection);
    }

    /**
     * Needs client_platform exactly "android"; the local named iccp holds the value test for this
     * parameter.
     */
    @Override
    public boolean isPlatformAndroid() {
        if (!boolCache.containsKey(platformAndroid)) {
            if (!boolCache.containsKey(platform)) {
                boolCache.put(platform,
                              queryParameters.containsKey(
                                      QUERY_PARAM_NAME_PLATFORM));
            }
            boolean platform = boolCache.get(ICCPUrl.platform);
            if (!boolCache.containsKey(android)) {
                boolCache.put(android,
                              androidPlatform.equals(
                                      queryParameters.get(
                                              QUERY_PARAM_NAME_PLATFORM)));
            }
            boolean iccp = boolCache.get(ICCPUrl.android);
            boolCache.put(platformAndroid, platform && iccp);
        }
        return boolCache.get(platformAndroid);
    }

    /**
     * Needs appview exactly "1"; presence alone or any other value gives false.
     */
    @Override
    public boolean isTMOLAppView() {
        if (!boolCache.containsKey(tmolAppView)) {
            if (!boolCache.containsKey(appView)) {
                boolCache.put(appView,
                              queryParameters.containsKey(QUERY_PARAM_NAME_TMOL_APPLICATION));
            }
            boolean application = boolCache.get(ICCPUrl.appView);

            if (!boolCache.containsKey(tmol)) {
                boolCache.put(tmol,
                              QUERY_PARAM_VALUE_TMOL_APPLICATION.equals(
                                      queryParameters.get(
                                              QUERY_PARAM_NAME_TMOL_APPLICATION)));
            }
            boolean iccp = boolCache.get(ICCPUrl.tmol);
            boolCache.put(tmolAppView, application && iccp);
        }
        return boolCache.get(tmolAppView);
    }

    /**
     * Matches "queue." anywhere in the host, e.g. "queue.example.com" or "myqueue.example.com".
     */
    @Override
    public boolean isQueue() {
        if (!boolCache.containsKey(queue)) {
            boolCache.put(queue, containsHostSegment(HOST_QUEUE));
        }
        return boolCache.get(queue);
    }

    /**
     * Needs "member", "order_history", "simple" as consecutive segments from the first "member",
     * e.g. "/member/order_history/simple" gives 0, 1, 2 and is true.
     */
    @Override
    public boolean isRestricted() {
        if (!boolCache.containsKey(restricted)) {
            if (!numberCache.containsKey(member)) {
                numberCache.put(member, getPathSegmentPosition(PATH_MEMBER));
            }
            int userPositionPlusOne = NOT_FOUND;
            int memberPathSegmentPosition = numberCache.get(member);
            if (memberPathSegmentPosition != NOT_FOUND) {
                userPositionPlusOne = memberPathSegmentPosition + 1;
            }
            if (!numberCache.containsKey(orderHistory)) {
                numberCache.put(orderHistory, getPathSegmentPosition(PATH_ORDER_HISTORY));
            }
            int historyPathSegmentPosition = numberCache.get(orderHistory);

            if (!numberCache.containsKey(simple)) {
                numberCache.put(simple, getPathSegmentPosition(PATH_SIMPLE));
            }
            int simplePathSegmentPosition = numberCache.get(simple);

            boolCache.put(restricted, memberPathSegmentPosition != NOT_FOUND &&
                                              userPositionPlusOne == historyPathSegmentPosition
                                              && userPositionPlusOne + 1 == simplePathSegmentPosition);
        }
        return boolCache.get(restricted);
    }

    /**
     * Calls the three host checks, which fill their own cache entries too; a URL with no host
     * fails all three and so counts as third party.
     */
    @Override
    public boolean isThirdParty() {
        if (!boolCache.containsKey(thirdParty)) {
            boolCache.put(thirdParty, !isObrenor() && !isTicketmaster() && !isTicketweb());
        }
        return boolCache.get(thirdParty);
    }

    @Override
    public boolean isTicketmaster() {
        if (!boolCache.containsKey(ticketmaster)) {
            boolCache.put(ticketmaster, containsHostSegment(HOST_TICKETMASTER));
        }
        return boolCache.get(ticketmaster);
    }

    @Override
    public boolean isTicketweb() {
        if (!boolCache.containsKey(ticketweb)) {
            boolCache.put(ticketweb, containsHostSegment(HOST_TICKETWEB));
        }
        return boolCache.get(ticketweb);
    }

    @Override
    public boolean isUnitedKingdom() {
        if (!boolCache.containsKey(unitedKingdom)) {
            boolCache.put(unitedKingdom, containsHostSegment(DOMAIN_UNITED_KINGDOM));
        }
        return boolCache.get(unitedKingdom);
    }

    @Override
    public boolean isVenue() {
        if (!boolCache.containsKey(venue)) {
            if (!numberCache.containsKey(venue)) {
                numberCache.put(venue, getPathSegmentPosition(PATH_VENUE));
            }
            int venuePathSegmentPosition = numberCache.get(venue);
            boolCache.put(venue, venuePathSegmentPosition != NOT_FOUND);
        }
        return boolCache.get(venue);
    }

    @Override
    public boolean isWww() {
        if (!boolCache.containsKey(www)) {
            boolCache.put(www, containsHostSegment(HOST_WWW));
        }
        return boolCache.get(www);
    }

    /**
     * Exact, case-sensitive match on the whole authority, which includes any port or user info, so
     * "host:443" does not match its bare host. One authority appears in both this list and
     * isICCPCO2Checkout's, so both return true for it.
     */
    @Override
    public boolean isCCPCO2Checkout() {
        return authority != null && (authority.equals("checkout.dranotix.com")
                || authority.equals("checkout.obrenor.com")
                || authority.equals("checkout.dranotix.com.au")
                || authority.equals("checkout.ticketmaster.ca")
                || authority.equals("alpha.staging.example")
                || authority.equals("beta.staging.example")
                || authority.equals("gamma.staging.example")
                || authority.equals("delta.staging.example")
                || authority.equals("epsilon.staging.example")
                || authority.equals("zeta.staging.example"));
    }

    @Override
    public boolean isICCPCO2Checkout() {
        return authority != null && (authority.equals("checkout.ticketmaster.co.uk")
                || authority.equals("checkout.ticketmaster.ie")
                || authority.equals("checkout.dranotix.com.au")
                || authority.equals("checkout.ticketmaster.co.nz")
                || authority.equals("checkout.dranotix.com.mx"));
    }

    /**
     * Takes the segment after the first "artist", or after the first "performer" when "artist" is
     * absent. "/artist/123" gives "123"; "/performer/9/artist" gives "" because "artist" is last
     * and its next index is out of range.
     */
    @Override
    public String getArtistId() {
        if (!stringCache.containsKey(artist)) {
            String artistId;
            if (isArtist()) {
                // isArtist has just run, so both positions are in numberCache.
                int pathSegmentPosition = numberCache.get(artist);
                if (pathSegmentPosition == NOT_FOUND) {
                    pathSegmentPosition = numberCache.get(performer);
                }
                ++pathSegmentPosition;
                artistId = getPathSegmentAt(pathSegmentPosition);
            } else {
                artistId = "";
            }
            stringCache.put(artist, artistId);
        }
        return stringCache.get(artist);
    }

    /**
     * Reparses the raw string and returns the decoded redirectUri value, or an empty string when
     * it is absent; nothing here is cached.
     */
    @Override
    public String getRerouteUrl() {
        String reroute = "";
        Uri uri = Uri.parse(original);

        String queryParameter = uri.getQueryParameter("redirectUri");
        if(queryParameter == null) {
            return reroute;
        }

        reroute = queryParameter;
        return reroute;
    }

    /**
     * "/event/42/tickets" gives "42"; a trailing "/event" gives "".
     */
    @Override
    public String getEventId() {
        if (!stringCache.containsKey(event)) {
            String eventId;
            if (isEvent()) {
                int pathSegmentPosition = numberCache.get(event);
                ++pathSegmentPosition;
                eventId = getPathSegmentAt(pathSegmentPosition);
            } else {
                eventId = "";
            }
            stringCache.put(event, eventId);
        }
        return stringCache.get(event);
    }

    /**
     * The same pattern as getEventId: the segment after the first "venue", or "" if none follows.
     */
    @Override
    public String getVenueId() {
        if (!stringCache.containsKey(venue)) {
            String venueId;
            if (isVenue()) {
                int pathSegmentPosition = numberCache.get(venue);
                ++pathSegmentPosition;
                venueId = getPathSegmentAt(pathSegmentPosition);
            } else {
                venueId = "";
            }
            stringCache.put(venue, venueId);
        }
        return stringCache.get(venue);
    }

    @Override
    public ParameterSetter append() {
        return new ICCPUrl.Builder(scheme, authority).path(pathSegments).custom(queryParameters);
    }

    /**
     * Like append, but any '/' inside a decoded segment is escaped again, so a segment such as
     * "a/b" stays one segment rather than becoming two.
     */
    @Override
    public ParameterSetter appendEncoded() {
        return new ICCPUrl.Builder(scheme, authority)
                .path(provideEncodedPathSegment(pathSegments))
                .custom(queryParameters);
    }

    /**
     * Only '/' is re-escaped; any other decoded character is passed through unchanged, and
     * String.valueOf turns a null entry into the text "null".
     */
    public List<String> provideEncodedPathSegment(List<String> pathSegmentList) {
        List<String> encodedPathSegmentList = new ArrayList<>();
        for (int i = 0; i < pathSegmentList.size(); i++) {
            String string = String.valueOf(pathSegmentList.get(i));
            if(string.contains(PATH_SEPARATOR)) {
                string = string.replace(PATH_SEPARATOR, "%2F");
            }
            encodedPathSegmentList.add(string);
        }
        return encodedPathSegmentList;
    }

    /**
     * Plain substring test, not bounded by host labels; a null or empty host always gives false.
     */
    private boolean containsHostSegment(String segment) {
        return TextUtils.isEmpty(host) ? false : host.contains(segment);
    }

    /**
     * Returns the index of the first exact match; the loop condition stops at the first hit. An
     * empty argument gives NOT_FOUND.
     */
    private int getPathSegmentPosition(String segment) {
        int position = NOT_FOUND;
        if (!TextUtils.isEmpty(segment)) {
            for (int i = 0; i < pathSegments.size() && position == NOT_FOUND; ++i) {
                if (segment.equals(pathSegments.get(i))) {
                    position = i;
                }
            }
        }
        return position;
    }

    /**
     * Out-of-range positions, including the index after the last segment, give an empty string
     * rather than throwing.
     */
    private String getPathSegmentAt(int position) {
        return position >= 0 && position < pathSegments.size() ? pathSegments.get(position) : "";
    }

    @Override
    public String toString() {
        return original;
    }

    /**
     * Holds the same StringBuilder as the Builder that created it. build appends into that
     * builder, so call build once per setter: a second call sees '?' and appends every parameter
     * again after '&'.
     */
    private static class ParameterSetterImpl implements ParameterSetter {
        private final StringBuilder url;

        /**
         * A TreeMap writes parameters in key order, so output is stable whatever the call order,
         * e.g. f_app set before client_platform still yields
         * "?client_platform=android&f_app=true".
         */
        private final SortedMap<String, String> parameters;

        public ParameterSetterImpl(StringBuilder builder) {
            url = builder;
            parameters = new TreeMap<>();
        }

        @Override
        public ParameterSetter iccp() {
            parameters.put(QUERY_PARAM_NAME_ICCP_APPLICATION,
                           QUERY_PARAM_VALUE_ICCP_APPLICATION);
            return this;
        }

        @Override
        public ParameterSetter platform() {
            parameters.put(QUERY_PARAM_NAME_PLATFORM, QUERY_PARAM_VALUE_PLATFORM);
            return this;
        }

        /**
         * The parameter is left out when the configured demand value is empty.
         */
        @Override
        public ParameterSetter demand() {
            String demandParam = ICCPConfigHelper.getDemandParameterValue(getApplicationContext());
            if (!TextUtils.isEmpty(demandParam)) {
                parameters.put(QUERY_PARAM_NAME_DEMAND, demandParam);
            }
            return this;
        }

        @Override
        public ParameterSetter tmol() {
            parameters.put(QUERY_PARAM_NAME_TMOL_APPLICATION,
                           QUERY_PARAM_VALUE_TMOL_APPLICATION);
            return this;
        }

        /**
         * Pairs with an empty key or value are ignored; a repeated key replaces the earlier value.
         */
        @Override
        public ParameterSetter custom(String key, String value) {
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                parameters.put(key, value);
            }
            return this;
        }

        /**
         * Same filter as the single-pair form, applied to each entry; used by append to carry over
         * the parsed query.
         */
        @Override
        public ParameterSetter custom(Map<String, String> queryParameters) {
            for (Map.Entry<String, String> queryParameter : queryParameters.entrySet()) {
                if (!TextUtils.isEmpty(queryParameter.getKey())
                        && !TextUtils.isEmpty(queryParameter.getValue())) {
                    parameters.put(queryParameter.getKey(), queryParameter.getValue());
                }
            }
            return this;
        }

        @Override
        public ParameterSetter consentCategories() {
            parameters.put(QUERY_PARAM_NAME_CONSENT_CATEGORIES,
                           QUERY_PARAM_VALUE_CONSENT_CATEGORIES_ALL);
            return this;
        }

        @Override
        public ParameterSetter consentVendors() {
            parameters.put(QUERY_PARAM_NAME_CONSENT_VENDORS,
                           QUERY_PARAM_VALUE_CONSENT_VENDORS_ALL);
            return this;
        }

        /**
         * Stored without an emptiness check, unlike custom and demand.
         */
        @Override
        public ParameterSetter language() {
            String regionParameter = AppPreference.getLanguageParameter(getApplicationContext());
            regionParameter = replaceCountryParameter(regionParameter);
            parameters.put(QUERY_PARAM_LANGUAGE, regionParameter);
            return this;
        }

        @Override
        public ParameterSetter smartQue() {
            parameters.put(QUERY_PARAM_NAME_ICCP_SMART_QUE,
                           QUERY_PARAM_VALUE_ICCP_SMART_QUE);
            return this;
        }

        /**
         * Rewrites only on a Mexico build, and every "us" in the value, e.g. "en-us" becomes
         * "en-mx".
         */
        public String replaceCountryParameter(String regionParameter) {
            if (regionParameter.contains("us") && SharedToolkit.isMexicoBuild()) {
                regionParameter = regionParameter.replace("us", "mx");
            }
            return regionParameter;
        }

        /**
         * Starts with '?' only when the URL has neither '?' nor '&' yet, otherwise '&'. Keys and
         * values are percent-encoded with Uri.encode. With no parameters the URL is returned
         * unchanged.
         */
        @Override
        public String build() {
            String urlString = url.toString();
            boolean firstParameter = !urlString.contains(QUERY_FIRST_PARAMETER_SEPARATOR)
                    && !urlString.contains(QUERY_NEXT_PARAMETER_SEPARATOR);
            for (Map.Entry<String, String> parameter : parameters.entrySet()) {
                if (firstParameter) {
                    firstParameter = false;
                    url.append(QUERY_FIRST_PARAMETER_SEPARATOR);
                    url.append(Uri.encode(parameter.getKey()));
                    url.append(QUERY_VALUE_SEPARATOR);
                    url.append(Uri.encode(parameter.getValue()));
                    continue;
                }
                url.append(QUERY_NEXT_PARAMETER_SEPARATOR);
                url.append(Uri.encode(parameter.getKey()));
                url.append(QUERY_VALUE_SEPARATOR);
                url.append(Uri.encode(parameter.getValue()));
            }
            // Logs the full URL, parameters included, at debug level.
            Timber.d("TMINTL-1547 URL: " + url);
            return url.toString();
        }
    }


    /**
     * The default constructor joins the configured scheme and one region host chosen by the first
     * matching build flag, falling back to the NA host. No separator is inserted between them
     * here, so the configured values must form a full prefix together.
     */
    public static class Builder implements SmartUrl.Builder {
        private final StringBuilder url;

        public Builder() {
            url = new StringBuilder(ICCPConfigHelper.getScheme(getApplicationContext()));
            if (SharedToolkit.isUnitedKingdomBuild()) {
                url.append(ICCPConfigHelper.getUKHost(getApplicationContext()));
            } else if (SharedToolkit.isIrelandBuild()) {
                url.append(ICCPConfigHelper.getIEHost(getApplicationContext()));
            } else if (SharedToolkit.isAustraliaBuild()) {
                url.append(ICCPConfigHelper.getAUHost(getApplicationContext()));
            } else if (SharedToolkit.isNewZealandBuild()) {
                url.append(ICCPConfigHelper.getNZHost(getApplicationContext()));
            } else if (SharedToolkit.isMexicoBuild()) {
                url.append(ICCPConfigHelper.getMXHost(getApplicationContext()));
            } else {
                url.append(ICCPConfigHelper.getNAHost(getApplicationContext()));
            }
        }

        /**
         * Package-private; used by append and appendEncoded to start from a parsed scheme and
         * authority.
         */
        Builder(String scheme, String authority) {
            url = new StringBuilder(scheme);
            url.append(SCHEME_SEPARATOR).append(authority);
        }

        @Override
        public ParameterSetter event(String id) {
            // The configured event path is a format template filled with id; a new Formatter, with
            // the default locale, is created per call.
            url.append(new Formatter().format(ICCPConfigHelper.getEventPath(), id).toString());
            return new ParameterSetterImpl(url);
        }

        @Override
        public ParameterSetter artist(String id) {
            url.append(new Formatter().format(ICCPConfigHelper.getArtistPath(), id).toString());
            return new ParameterSetterImpl(url);
        }

        @Override
        public ParameterSetter venue(String id) {
            url.append(new Formatter().format(ICCPConfigHelper.getVenuePath(), id).toString());
            return new ParameterSetterImpl(url);
        }

        /**
         * Each path method appends to the shared builder and returns a new setter over it, so
         * calling two path methods on one Builder joins both paths.
         */
        @Override
        public ParameterSetter myEvents() {
            url.append(ICCPConfigHelper.getMyEventsPath());
            return new ParameterSetterImpl(url);
        }

        @Override
        public ParameterSetter onBoardingWelcome() {
            url.append(ICCPConfigHelper.getOnBoardingWelcomePath());
            return new ParameterSetterImpl(url);
        }

        @Override
        public ParameterSetter onBoardingPush() {
            url.append(ICCPConfigHelper.getOnBoardingPushPath());
            return new ParameterSetterImpl(url);
        }

        @Override
        public ParameterSetter onBoardingLocation() {
            url.append(ICCPConfigHelper.getOnBoardingLocationPath());
            return new ParameterSetterImpl(url);
        }

        @Override
        public ParameterSetter onBoardingPrivacy() {
            url.append(ICCPConfigHelper.getOnBoardingPrivacyPath());
            return new ParameterSetterImpl(url);
        }


        @Override
        public SmartUrl.ParameterSetter managePayments() {
            url.append(ICCPConfigHelper.getManagePaymentsPath());
            return new ParameterSetterImpl(url);
        }

        ParameterSetter path(List<String> pathSegments) {
            for (String pathSegment : pathSegments) {
                url.append(PATH_SEPARATOR).append(pathSegment);
            }
            return new ParameterSetterImpl(url);
        }

    }

    /**
     * Cache keys for the three memo maps. Several have the same value as a path constant or as
     * each other, e.g. android and androidPlatform, which is safe only while such keys are used in
     * different maps or for the same answer.
     */
    private static final String artist = "artist";
    private static final String performer = "performer";
    private static final String event = "event";
    private static final String venue = "venue";
    private static final String myEvents = "myEvents";
    private static final String android = "android";
    private static final String iccp_user = "iccp_user";
    private static final String myEventsPast = "myEventsPast";
    private static final String newZealand = "newZealand";
    private static final String mexico = "mexico";
    private static final String identity = "identity";
    private static final String androidPayRedirection = "androidPayRedirection";
    private static final String blacklisted = "blacklisted";
    private static final String distil = "distil";
    private static final String googleMap = "googleMap";
    private static final String googleHost = "googleHost";
    private static final String iccpApplication = "iccpApplication";
    private static final String application = "application";
    private static final String iccp = "iccp";
    private static final String ireland = "ireland";
    private static final String obrenor = "obrenor";
    private static final String australia = "australia";
    private static final String myOrderDetails = "myOrderDetails";
    private static final String myOrderSell = "myOrderSell";
    private static final String myOrderTransfer = "myOrderTransfer";
    private static final String myOrders = "myOrders";
    private static final String mapPath = "mapPath";
    private static final String user = "user";
    private static final String tmol = "tmol";
    private static final String appView = "appView";
    private static final String tmolAppView = "tmolAppView";
    private static final String platform = "platform";
    private static final String platformAndroid = "platformAndroid";
    private static final String queue = "queue";
    private static final String www = "www";
    private static final String orders = "orders";
    private static final String past_events = "past-events";
    private static final String restricted = "restricted";
    private static final String member = "member";
    private static final String simple = "simple";
    private static final String orderHistory = "orderHistory";
    private static final String thirdParty = "thirdParty";
    private static final String ticketmaster = "ticketmaster";
    private static final String ticketweb = "ticketweb";
    private static final String unitedKingdom = "unitedKingdom";
    private static final String androidPlatform = "android";
    private static final String order = "order";
    private static final String view = "view";
    private static final String transfer = "transfer";
    private static final String sell = "sell";
    private static final String editBilling = "edit_billing";
}
