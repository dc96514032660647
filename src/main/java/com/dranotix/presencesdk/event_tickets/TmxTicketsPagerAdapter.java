/*
 * Feeds a view pager one full-width page per ticket. Each page fragment is built from a private
 * copy of the ticket list, the shared event info and the loading flag. swapData replaces the copy
 * and notifies the pager. Because every item reports POSITION_NONE, all pages are then rebuilt
 * from the new list.
 */
package com.dranotix.presencesdk.event_tickets;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dranotix.presencesdk.eventlist.TmxEventListModel;
import com.dranotix.presencesdk.util.Log;

import java.util.ArrayList;
import java.util.List;

class TmxTicketsPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Owned copy of the caller's list, so later edits to that list show only after swapData.
     */
    private List<TmxEventTicketsResponseBody.EventTicket> mTicketsInfo;

    private TmxEventListModel.EventInfo mEventInfo;
    private boolean mIsLoading;

    TmxTicketsPagerAdapter(@NonNull final FragmentManager pFragmentManager,
                           @NonNull final List<TmxEventTicketsResponseBody.EventTicket> ticketsFromApi,
                           @NonNull final TmxEventListModel.EventInfo eventInfo,
                           final boolean isLoading) {

        super(pFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mTicketsInfo = new ArrayList<>();
        mTicketsInfo.addAll(ticketsFromApi);

        mEventInfo = eventInfo;
        this.mIsLoading = isLoading;
    }

    void swapData(final List<TmxEventTicketsResponseBody.EventTicket> ticketList) {
        Log.d("CompareLists", " Lists are the same: " + ticketList.equals(mTicketsInfo));
        mTicketsInfo.clear();
        mTicketsInfo.addAll(ticketList);
        notifyDataSetChanged();
    }

    void setTicketsLoading(final boolean isLoading, final @NonNull Context context) {
        this.mIsLoading = isLoading;
        // Pages that already exist keep the flag from their arguments, so they get the new value
        // by local broadcast; getItem passes it to pages built later.
        final Intent actionIntent = new Intent("is_loading_action");
        actionIntent.putExtra("is_loading", mIsLoading);
        LocalBroadcastManager.getInstance(context).sendBroadcast(actionIntent);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("page_position", position);
        bundle.putSerializable("ticket_info_object_key", mTicketsInfo.get(position));
        bundle.putBoolean("is_loading", mIsLoading);
        bundle.putParcelable("selected_event", mEventInfo);
        return TmxSingleTicketView.newInstance(bundle);
    }

    @Override
    public int getCount() {
        return mTicketsInfo != null && mTicketsInfo.size() > 0
                ? mTicketsInfo.size()
                : 0;
    }

    @Override
    public float getPageWidth(int position) {
        return 1f;
    }

    /**
     * POSITION_NONE makes notifyDataSetChanged recreate every page, so none keeps stale ticket
     * arguments after swapData.
     */
    @Override
    public int getItemPosition(Object object) { return POSITION_NONE; }
}
