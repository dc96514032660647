package com.dranotix.presencesdk.util

import com.dranotix.presencesdk.moreticketactions.MoreTicketActionsCookieResolver

/**
 * Opens a web page with the session cookie set: the same resolver the more-ticket-actions pages
 * use.
 */
internal typealias CookieResolver = MoreTicketActionsCookieResolver
