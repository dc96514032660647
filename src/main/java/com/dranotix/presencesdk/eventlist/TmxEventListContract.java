/*
 * Pairs the View callbacks a screen implements to show progress, event data and errors with the
 * Presenter operations that load, refresh and update the events and report loading results.
 */
package com.dranotix.presencesdk.eventlist;

import com.dranotix.presencesdk.customui.ErrorBannerHelper;
import com.dranotix.presencesdk.event_tickets.TmxEventTicketsResponseBody;

import java.util.List;

/**
 * Contract that lists several interfaces that we're using to connect our presenter
 * with the model and view of the MVP.
 */
interface TmxEventListContract {

    interface View {
        void displayProgress(boolean display);

        void displayData(List<TmxEventListModel.EventInfo> data);

        /**
         * The boolean carries the network status at the time of the failure.
         */
        void reportError(boolean networkStatus);

        void showObsoleteModernAccountLoginError();

        void loadEvents();

        /**
         * The flag says whether new invites should be loaded.
         */
        void loadInvites(boolean loadNew);
    }

    interface Presenter {
        void start();
        void updateEvent(TmxEventListModel.EventInfo event);
        void loadEvents(boolean forceReload);
        /**
         * Accepts a list of any EventTicket subtype to update all events at once.
         */
        void updateAllEvents(List<? extends TmxEventTicketsResponseBody.EventTicket> dataObj);
        void refreshEventList(boolean fetchNewList);
        void displayErrorBanner(ErrorBannerHelper.ErrorType error);
        void onFinishedLoading(List<TmxEventListModel.EventInfo> events);
        List<TmxEventListResponseBody.TmEvent> getAllTmEvents();
    }
}
