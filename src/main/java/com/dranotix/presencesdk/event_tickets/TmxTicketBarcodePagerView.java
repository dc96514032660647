/*
 * Shows a swipeable pager of ticket barcode pages, one child fragment per ticket. onCreate reads
 * the ticket list from the file named in the arguments and builds a model with the start position
 * and a private preferences file, then wraps it in a presenter. The presenter gets this view in
 * onCreateView and is started in onViewCreated, once the ViewPager exists. displayTickets, reached
 * through the contract view, installs the adapter and selects the default page. While resumed, a
 * local broadcast receiver reloads the list from a named file and hands it to the presenter with
 * the current page; page selections go to the presenter, and background changes go to the hosting
 * context.
 */
package com.dranotix.presencesdk.event_tickets;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.dranotix.presencesdk.R;
import com.dranotix.presencesdk.customui.dialog.AuroraDialog;
import com.dranotix.presencesdk.event_tickets.TmxEventTicketsResponseBody.EventTicket;
import com.dranotix.presencesdk.util.Log;
import com.dranotix.presencesdk.util.PresenceSdkFileUtils;

import java.util.List;

public final class TmxTicketBarcodePagerView extends Fragment implements TmxTicketBarcodePagerContract.View, TmxTicketAccessPagerView.PagerFragment, ViewPager.OnPageChangeListener {

    private static final String TAG = TmxTicketBarcodePagerView.class.getSimpleName();
    public static final String TIME_CHANGED_PREF = "time_changed_pref";
    public static final String TIME_CHANGED_FILENAME = "time_changed";

    static final long NTP_POPUP_DELAY = 1000 * 60 * 30; // 30 minutes in milliseconds
    static final String NTP_POPUP_TIME = "ntp_popup_time";

    private TmxTicketBarcodePagerContract.BackgroundChangeListener mOnBackgroundChangeListener;
    private TmxTicketBarcodePagerPresenter mPresenter;
    private ViewPager mVpEventTicketBarcodes;

    /**
     * With a null or empty list name no arguments are set at all, so onCreate returns before
     * building the presenter.
     */
    public static TmxTicketBarcodePagerView newInstance(String eventTicketListName, int selectedPosition) {
        TmxTicketBarcodePagerView tmxTicketBarcodePagerView = new TmxTicketBarcodePagerView();

        if (!TextUtils.isEmpty(eventTicketListName)) {
            Bundle bundle = new Bundle();
            bundle.putString("event_tickets", eventTicketListName);
            bundle.putInt("ticket_position", selectedPosition);

            tmxTicketBarcodePagerView.setArguments(bundle);
        }

        return tmxTicketBarcodePagerView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The hosting context must implement BackgroundChangeListener; if it does not, the cast
        // failure is only logged and the listener field stays null.
        try {
            mOnBackgroundChangeListener = (TmxTicketBarcodePagerContract.BackgroundChangeListener) context;
        } catch (ClassCastException e) {
            Log.e(TAG, "Parent must implement the interface", e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle bundle = getArguments();

        if (bundle == null || getContext() == null) {
            return;
        }

        // A missing key yields an empty file name rather than null.
        final String eventTicketsFilename = bundle.getString("event_tickets", "");
        final List<EventTicket> tickets = PresenceSdkFileUtils
                .retrieveTicketList(getContext(), eventTicketsFilename);
        // getInt returns 0 when the position was never stored, so the first ticket is the default.
        final int ticketPosition = bundle.getInt("ticket_position");
        // The model gets the private "time_changed" preferences file, opened here because the
        // model has no Context of its own.
        final SharedPreferences timePrefs = getContext()
                .getSharedPreferences(TIME_CHANGED_FILENAME, Context.MODE_PRIVATE);

        final TmxTicketBarcodePagerModel model =
                new TmxTicketBarcodePagerModel(tickets, ticketPosition, timePrefs);
        mPresenter = new TmxTicketBarcodePagerPresenter(model);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Attached before inflation, but start() waits for onViewCreated because displayTickets
        // needs mVpEventTicketBarcodes to be found first.
        mPresenter.setView(this);
        return inflater.inflate(R.layout.presence_sdk_activity_event_tickets_barcodes, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mVpEventTicketBarcodes = view.findViewById(R.id.presence_sdk_vp_event_tickets_barcode);
        // Registered before mPresenter.start() so a page selection made while the presenter starts
        // already reaches onPageSelected.
        mVpEventTicketBarcodes.addOnPageChangeListener(this);

        mPresenter.start();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getContext() == null) {
            return;
        }

        // Registered here and unregistered in onPause, so ticket updates broadcast while the
        // fragment is paused are not received.
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.dranotix.presence.action.UPDATE_AVAILABLE_TICKETS");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(ticketsUpdateReceiver, intentFilter);
    }

    @Override
    public void onPause() {
        super.onPause();

        if (getContext() == null) {
            return;
        }

        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(ticketsUpdateReceiver);
    }

    @Override
    public void displayTickets(List<EventTicket> tickets, int defaultTicketIndex) {
        // Barcode pages are nested fragments, so they belong to the child fragment manager; each
        // call builds a new adapter that replaces any previous one.
        BarcodeTicketPager barcodeTicketPager = new BarcodeTicketPager(getChildFragmentManager(), tickets);
        mVpEventTicketBarcodes.setAdapter(barcodeTicketPager);
        mVpEventTicketBarcodes.setCurrentItem(defaultTicketIndex);
    }

    @Override
    public void displayBackgroundImage(String backgroundUrl, int vipColor) {
        // Passes the pager's current item along with the VIP colour.
        mOnBackgroundChangeListener.onBackgroundChanged(backgroundUrl, vipColor, getViewPager().getCurrentItem());
    }

    @Override
    public void showTOTPModal() {
        final Context context = getContext();
        if (context == null) {
            return;
        }

        final AuroraDialog builder = new AuroraDialog(context);
        builder.setTitle(R.string.presence_sdk_update_time_title);
        builder.setText(context.getResources().getString(R.string.presence_sdk_update_time_message));
        builder.addButton(context.getResources().getString(R.string.presence_sdk_okay),
                AuroraDialog.ButtonStyle.COLOR);
        builder.show();
    }

    @Override
    public int getCurrentPagerIndexPosition() {
        // The pager item is mapped through the presenter, so callers get the presenter's ticket
        // index rather than the raw page number.
        return mPresenter.getCurrentTicketIndex(getViewPager().getCurrentItem());
    }

    @Override
    public ViewPager getViewPager() {
        return mVpEventTicketBarcodes;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The background and VIP colour follow the selected ticket.
        mPresenter.pageChanged(position);
        // Sends an accessibility focus event on the pager after each page change.
        mVpEventTicketBarcodes.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * A FragmentStatePagerAdapter drops offscreen page fragments and keeps only their saved state,
     * so pages are rebuilt from getItem when swiped back.
     */
    private class BarcodeTicketPager extends FragmentStatePagerAdapter {

        private List<EventTicket> availableTickets;

        BarcodeTicketPager(FragmentManager fm, List<EventTicket> availableTickets) {
            super(fm);
            this.availableTickets = availableTickets;
        }

        @Override
        public Fragment getItem(int i) {
            final Bundle bundle = new Bundle();
            // Each page receives its ticket as a Serializable under "ticket_info_object_key".
            bundle.putSerializable("ticket_info_object_key", availableTickets.get(i));

            return TmxTicketBarcodeView.newInstance(bundle);
        }

        /**
         * Each page fragment the ViewPager asks about is given the ticket at the pager's current
         * item; the inherited result keeps the existing fragment instead of recreating it.
         */
        @Override
        public int getItemPosition(Object object) {
            ((TmxTicketBarcodeView) object).updateTickets(availableTickets
                    .get(mVpEventTicketBarcodes.getCurrentItem()));
            return super.getItemPosition(object);
        }

        @Override
        public int getCount() {
            // A null ticket list gives an empty pager with zero pages.
            return availableTickets != null ? availableTickets.size() : 0;
        }
    }

    /**
     * Expects an "extras" bundle whose "event_tickets" entry names the file holding the new list;
     * a missing bundle is ignored and an empty name is logged.
     */
    private final BroadcastReceiver ticketsUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }

            if (intent.getAction() != null && intent.getAction().equals("com.dranotix.presence.action.UPDATE_AVAILABLE_TICKETS")) {
                final Bundle bundle = intent.getBundleExtra("extras");

                if (bundle != null) {
                    String eventTicketsListName = bundle.getString("event_tickets");

                    if (TextUtils.isEmpty(eventTicketsListName)) {
                        Log.e(TAG, "Error retrieving file name where event tickets are stored.");
                        return;
                    }

                    final List<EventTicket> eventTickets =
                            PresenceSdkFileUtils.retrieveTicketList(TmxTicketBarcodePagerView.this.getContext(), eventTicketsListName);

                    // An empty reloaded list is ignored, so the pager keeps showing the tickets it
                    // already has.
                    if (!eventTickets.isEmpty()) {
                        // The current item is passed along so the presenter can keep the user on
                        // the page they were viewing.
                        mPresenter.swapTickets(eventTickets, mVpEventTicketBarcodes.getCurrentItem());
                    }
                }
            }
        }
    };
}
