/*
 * Joins the analytics and login listener contracts so one object can serve both bridges.
 */
package com.dranotix.mobile.discovery.unified

import com.dranotix.mobile.discovery.analytics.UnifiedAnalyticsListener
import com.dranotix.mobile.discovery.login.UnifiedFanCookiesListener

interface UnifiedWebListener: UnifiedAnalyticsListener, UnifiedFanCookiesListener
