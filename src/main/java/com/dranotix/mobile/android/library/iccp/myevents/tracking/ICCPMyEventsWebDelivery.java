package com.dranotix.mobile.android.library.iccp.myevents.tracking;

/**
 * Gson model of an order's "delivery" entry on the my-events page; the tracking reads none of
 * its fields.
 */
class ICCPMyEventsWebDelivery {
}
