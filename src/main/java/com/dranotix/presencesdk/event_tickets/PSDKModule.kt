/*
 * Declares an empty interface that asks nothing of its implementers.
 */
package com.dranotix.presencesdk.event_tickets

interface PSDKModule {

}
