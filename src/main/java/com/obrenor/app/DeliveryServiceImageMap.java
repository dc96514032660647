/*
 * Maps a carrier and delivery-method pair of strings to a DeliveryServiceType through a static
 * table that is filled once when the class loads. getDeliveryServiceType builds a key with getKey
 * and looks it up. It returns NONE both for pairs mapped to NONE and for any pair not in the
 * table, so callers cannot tell the two apart. Keys match exactly, so case and spacing must agree
 * with the entries.
 */
package com.obrenor.app;

import android.util.Pair;

import com.obrenor.app.model.DeliveryServiceType;
import com.dranotix.common.TmUtil;

import java.util.HashMap;
import java.util.Map;

public class DeliveryServiceImageMap {

    /**
     * Public and mutable, so any code can add or replace entries; lookups work by value because
     * android.util.Pair compares and hashes both members.
     */
    public static Map<Pair<String, String>, DeliveryServiceType> map = new HashMap<>();

    static {
        // Runs once at class initialisation, before any lookup, so the entries are present on the
        // first call.
        map.put(Pair.create("AUSEXP", "EXPRSAIRMAIL"), DeliveryServiceType.MAIL);
        map.put(Pair.create("AUSEXP", "EXPRSMAIL"), DeliveryServiceType.MAIL);
        map.put(Pair.create("AUSEXP", "REGISTMAIL"), DeliveryServiceType.MAIL);
        map.put(Pair.create("AUSPST", "AIRMAIL"), DeliveryServiceType.MAIL);
        map.put(Pair.create("AUSPST", "MAIL"), DeliveryServiceType.MAIL);
        map.put(Pair.create("CAPS", "AIRMAIL"), DeliveryServiceType.MAIL);
        map.put(Pair.create("CAPS", "MAIL"), DeliveryServiceType.MAIL);
        // The type is chosen per pair, not per delivery name: WILLCALL gives MAIL under CAPS but
        // BOXOFFICE under TICKETMASTER or TM NCA.
        map.put(Pair.create("CAPS", "WILLCALL"), DeliveryServiceType.MAIL);
        map.put(Pair.create("COURIER", "1DAY"), DeliveryServiceType.MAIL);
        map.put(Pair.create("COURIER", "COURIER"), DeliveryServiceType.MAIL);
        map.put(Pair.create("FEDEX", "2DAY"), DeliveryServiceType.MAIL);
        map.put(Pair.create("FEDEX", "2DAYPLUS"), DeliveryServiceType.MAIL);
        map.put(Pair.create("MAIL", "INT"), DeliveryServiceType.MAIL);
        map.put(Pair.create("MEXPST", "AILMTR"), DeliveryServiceType.MAIL);
        map.put(Pair.create("MEXPST", "MAILDF"), DeliveryServiceType.MAIL);
        map.put(Pair.create("MEXPST", "MAILGDLJ"), DeliveryServiceType.MAIL);
        map.put(Pair.create("MEXPST", "MAILINTR"), DeliveryServiceType.MAIL);
        // Storing NONE here gives the same result as leaving the pair out, since NONE is also the
        // fallback.
        map.put(Pair.create("NO DELIVERY", "NO DELIVERY"), DeliveryServiceType.NONE);
        map.put(Pair.create("NZLPST", "AIRMAIL"), DeliveryServiceType.MAIL);
        map.put(Pair.create("NZLPST", "MAIL"), DeliveryServiceType.MAIL);
        map.put(Pair.create("PREMIERE", "PREMIERE"), DeliveryServiceType.NONE);
        map.put(Pair.create("TEST", "TEST"), DeliveryServiceType.NONE);
        // TICKETMASTER keys cover mail, box office, printer, credit card and no delivery, so the
        // carrier alone does not decide the type.
        map.put(Pair.create("TICKETMASTER", "PAPERLESS"), DeliveryServiceType.CREDITCARD);
        map.put(Pair.create("TICKETMASTER", "AIRMAIL"), DeliveryServiceType.MAIL);
        map.put(Pair.create("TICKETMASTER", "ETICKET"), DeliveryServiceType.NONE);
        map.put(Pair.create("TICKETMASTER", "INSTORE"), DeliveryServiceType.BOXOFFICE);
        map.put(Pair.create("TICKETMASTER", "INSTORETEMP"), DeliveryServiceType.BOXOFFICE);
        map.put(Pair.create("TICKETMASTER", "INSTOREUS"), DeliveryServiceType.BOXOFFICE);
        map.put(Pair.create("TICKETMASTER", "MOBILE"), DeliveryServiceType.NONE);
        map.put(Pair.create("TICKETMASTER", "MOBILETICKET"), DeliveryServiceType.NONE);
        map.put(Pair.create("TICKETMASTER", "NAC_WILLCALL"), DeliveryServiceType.BOXOFFICE);
        map.put(Pair.create("TICKETMASTER", "OPICKUP"), DeliveryServiceType.BOXOFFICE);
        map.put(Pair.create("TICKETMASTER", "PAPERLESS"), DeliveryServiceType.CREDITCARD);
        map.put(Pair.create("TICKETMASTER", "SHERATON_DNS"), DeliveryServiceType.MAIL);
        map.put(Pair.create("TICKETMASTER", "SHERATON_DS"), DeliveryServiceType.MAIL);
        map.put(Pair.create("TICKETMASTER", "SHERATON_KNS"), DeliveryServiceType.MAIL);
        map.put(Pair.create("TICKETMASTER", "SHERATON_KS"), DeliveryServiceType.MAIL);
        map.put(Pair.create("TICKETMASTER", "STAMPEDE_RM"), DeliveryServiceType.MAIL);
        map.put(Pair.create("TICKETMASTER", "TCPICKUP"), DeliveryServiceType.BOXOFFICE);
        // This is the only entry that maps to PRINTER.
        map.put(Pair.create("TICKETMASTER", "TICKETFAST"), DeliveryServiceType.PRINTER);
        map.put(Pair.create("TICKETMASTER", "VPICKUP"), DeliveryServiceType.BOXOFFICE);
        // Both spellings, with and without the space, need their own entry because keys compare as
        // exact strings.
        map.put(Pair.create("TICKETMASTER", "WILL CALL"), DeliveryServiceType.BOXOFFICE);
        map.put(Pair.create("TICKETMASTER", "WILLCALL"), DeliveryServiceType.BOXOFFICE);
        map.put(Pair.create("TICKETMASTER", "WILLCALL_CP"), DeliveryServiceType.BOXOFFICE);
        map.put(Pair.create("TICKETMASTER", "WILLCALL_CP1"), DeliveryServiceType.BOXOFFICE);
        map.put(Pair.create("TICKETMASTER", "WILLCALL_FP"), DeliveryServiceType.BOXOFFICE);
        map.put(Pair.create("TM NCA", "WILLCALL"), DeliveryServiceType.BOXOFFICE);
        map.put(Pair.create("TM SPECIAL", "WILLCALL"), DeliveryServiceType.BOXOFFICE);
        map.put(Pair.create("TM TEMPLATE", "WILLCALL"), DeliveryServiceType.BOXOFFICE);
        map.put(Pair.create("UPS", "2DAYAM"), DeliveryServiceType.MAIL);
        map.put(Pair.create("UPS", "2DAYPM"), DeliveryServiceType.MAIL);
        map.put(Pair.create("UPS", "3DAY"), DeliveryServiceType.MAIL);
        map.put(Pair.create("UPS", "SATURDAY"), DeliveryServiceType.MAIL);
        map.put(Pair.create("USPS", "AIRMAIL"), DeliveryServiceType.MAIL);
        map.put(Pair.create("USPS", "MAIL"), DeliveryServiceType.MAIL);
        map.put(Pair.create("AUSTRALIAPOST", "STANDARD"), DeliveryServiceType.MAIL);
    }

    /**
     * For example, ("UPS", "3DAY") finds MAIL, while ("ups", "3DAY") misses because of case and
     * falls back to NONE; a null key from getKey also yields NONE without touching the map.
     */
    public static DeliveryServiceType getDeliveryServiceType(String carrier, String delivery) {
        Pair key = getKey(carrier, delivery);
        return key != null && map.containsKey(key)
                ? map.get(key) : DeliveryServiceType.NONE;
    }

    /**
     * Returns null instead of a key when TmUtil.isEmpty reports either part empty, which
     * getDeliveryServiceType treats as no match.
     */
    private static Pair<String, String> getKey(String carrier, String delivery) {
        return TmUtil.isEmpty(carrier) || TmUtil.isEmpty(delivery) ? null
                : Pair.create(carrier, delivery);
    }

}
