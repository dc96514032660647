package com.dranotix.mobile.android.library.iccp.myevents.tracking;

/**
 * Gson model of the delivery block of the order JSON. The order keeps it, but no tracking value is
 * read from it, so none of its keys are mapped.
 */
class ICCPMyEventsWebDelivery {
}
