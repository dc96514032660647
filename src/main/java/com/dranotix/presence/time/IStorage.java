/*
 * Contract for storing, reading and clearing a saved TimeFreeze value.
 */
package com.dranotix.presence.time;

interface IStorage {

    void purgeStorage();

    TimeFreeze getStableTime();

    void setStableTime(TimeFreeze timeFreeze);

}
