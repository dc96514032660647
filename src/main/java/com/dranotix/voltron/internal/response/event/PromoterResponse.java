/*
 * Plain holder; callers read the public id, name and description fields directly.
 */
package com.dranotix.voltron.internal.response.event;

/*
 *
 * Promoter of an event.
 *
 */
public class PromoterResponse {

    public String id;
    public String name;
    public String description;
}
