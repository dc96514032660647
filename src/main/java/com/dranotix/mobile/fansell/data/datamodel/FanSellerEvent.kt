/*
 * Holds one Sell hub listing card as a Room entity and lets it move between Android components as
 * a Parcelable. writeToParcel and CREATOR.createFromParcel must walk the fields in the same order:
 * ten strings, ticketCount, six strings, then id. The constructor's parameter order matches that
 * sequence, so adding or moving a property means changing all three together.
 */
package com.dranotix.mobile.fansell.data.datamodel

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One listing card of the Sell hub: the tickets of one event that share an order and posting (or
 * an availability), stored per account email host in FanSellerListedEvent.
 */
@Entity(tableName = "FanSellerListedEvent")
data class FanSellerEvent(
    val username: String,
    val eventId: String,
    val imageUrl: String,
    val orderId: String,
    val ticketId: String,
    val postingId: String,
    val eventName: String,
    val eventTime: String,
    val venueName: String,
    val seat: String,
    var ticketCount: Int,
    @ColumnInfo(name = "status")
    val postingStatus: String,
    val ticketPrice: String,
    val postingDate: String,
    val listingPrice: String,
    val feePrice: String,
    val payoutPrice: String,
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
) : Parcelable {

    /**
     * Writes id last so a card read back from the parcel keeps its Room key. A value of 0 means
     * Room has not yet assigned one.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        listOf(username, eventId, imageUrl, orderId, ticketId, postingId, eventName, eventTime, venueName, seat)
            .forEach { dest.writeString(it) }
        dest.writeInt(ticketCount)
        listOf(postingStatus, ticketPrice, postingDate, listingPrice, feePrice, payoutPrice).forEach { dest.writeString(it) }
        dest.writeInt(id)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FanSellerEvent> {
            override fun createFromParcel(source: Parcel): FanSellerEvent {
                // Each string read falls back to empty, because the non-null String properties
                // cannot take null.
                val s = { source.readString() ?: "" }
                return FanSellerEvent(s(), s(), s(), s(), s(), s(), s(), s(), s(), s(), source.readInt(),
                    s(), s(), s(), s(), s(), s(), source.readInt())
            }

            override fun newArray(size: Int): Array<FanSellerEvent?> = arrayOfNulls(size)
        }
    }
}
