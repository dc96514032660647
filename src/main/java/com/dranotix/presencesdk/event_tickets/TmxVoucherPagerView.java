/*
 * Shows the added-value vouchers of a set of event tickets as swipeable pages, each with a title
 * and a barcode token. newInstance stores the name of a file of serialized tickets in the fragment
 * arguments. onViewCreated reads that file, wraps the tickets in a model and starts a presenter,
 * which reports back through displayVouchers with the vouchers and a start page. While the
 * fragment is resumed, a local broadcast receiver listens for newer ticket files and passes the
 * new list to the presenter, along with the page now shown.
 */
package com.dranotix.presencesdk.event_tickets;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dranotix.presencesdk.R;
import com.dranotix.presencesdk.datastore.TmxListDataStorage;
import com.dranotix.presencesdk.event_tickets.TmxEventTicketsResponseBody.EventTicket;
import com.dranotix.presencesdk.event_tickets.TmxEventTicketsResponseBody.EventTicket.AddedValue;
import com.dranotix.presencesdk.util.Log;
import com.dranotix.presencesdk.util.PresenceSdkFileUtils;

import java.util.List;

public final class TmxVoucherPagerView extends Fragment implements TmxTicketAccessPagerView.PagerFragment, TmxVoucherPagerContract.View {

    private static final String TAG = TmxVoucherPagerView.class.getSimpleName();

    private TmxVoucherPagerPresenter mPresenter;
    private ViewPager mVoucherViewPager;

    public TmxVoucherPagerView() {
    }

    @NonNull
    public static TmxVoucherPagerView newInstance(@NonNull String eventTicketsFileName) {
        TmxVoucherPagerView fragment = new TmxVoucherPagerView();
        if (!TextUtils.isEmpty(eventTicketsFileName)) {
            Bundle args = new Bundle();
            args.putString("event_tickets", eventTicketsFileName);
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public ViewPager getViewPager() {
        return mVoucherViewPager;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.presence_sdk_fragment_voucher_pager, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The pager is looked up before the argument check, so getViewPager returns it even when
        // the fragment has no arguments.
        mVoucherViewPager = view.findViewById(R.id.viewpager_vouchers);

        Bundle bundle = getArguments();

        if (bundle == null) {
            return;
        }

        // A missing key gives an empty name rather than null before the file is read.
        String ticketFileName = bundle.getString("event_tickets", "");

        //Load vouchers from data files
        TmxListDataStorage<EventTicket> ticketDataStorage = new TmxListDataStorage<>(getContext(), EventTicket.class);
        List<EventTicket> eventTickets = ticketDataStorage.getLatestKnownDataFromLocalFile(ticketFileName);

        // A null list is only logged here, and the model below is still built from it.
        if (eventTickets == null) {
            Log.e(TAG, "Failure to read voucher list from serialized file to deliver them to barcode view");
        }

        TmxVoucherModel model = new TmxVoucherModel(eventTickets);

        // A fresh presenter is made each time the view is created. setView is called before start
        // so the presenter has a view to call back into.
        mPresenter = new TmxVoucherPagerPresenter(model);
        mPresenter.setView(this);
        mPresenter.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getContext() == null) {
            return;
        }

        // Registration here is paired with the unregister call in onPause, so update broadcasts
        // reach this fragment only while it is resumed.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.dranotix.presence.action.UPDATE_AVAILABLE_TICKETS");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(voucherUpdatesReceiver, intentFilter);
    }

    @Override
    public void onPause() {
        super.onPause();
        // This has the same context guard as onResume, so both calls run under the same condition.
        if (getContext() == null) {
            return;
        }

        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(voucherUpdatesReceiver);
    }

    @Override
    public void displayVouchers(@NonNull List<AddedValue> vouchers, int startIndex) {
        // Each call installs a new adapter, replacing any earlier one. A start index past the last
        // page is ignored: with 3 vouchers and startIndex 5, the pager stays on its default page.
        VoucherAdapter voucherAdapter = new VoucherAdapter(getContext(), vouchers);
        mVoucherViewPager.setAdapter(voucherAdapter);
        if (startIndex < voucherAdapter.getCount()) {
            mVoucherViewPager.setCurrentItem(startIndex);
        }
    }

    /**
     * Builds one TmxVoucherView per voucher on demand and removes it again when ViewPager discards
     * that page.
     */
    private static class VoucherAdapter extends PagerAdapter {
        private Context context;
        private List<AddedValue> vouchers;

        VoucherAdapter(Context context, List<AddedValue> vouchers) {
            this.context = context;
            this.vouchers = vouchers;
        }

        @NonNull
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The returned view doubles as the page key, which isViewFromObject matches by
            // identity.
            TmxVoucherView voucherView = new TmxVoucherView(context);

            final AddedValue voucher = vouchers.get(position);

            voucherView.setTitle(voucher.label);
            voucherView.setBarcode(voucher.barcode);

            container.addView(voucherView);
            return voucherView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages, so the pager shows nothing instead of failing.
            return vouchers != null && !vouchers.isEmpty() ? vouchers.size() : 0;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }

    /**
     * Expects a bundle under "extras" that holds the ticket file name under "event_tickets", the
     * same key that newInstance uses for the arguments.
     */
    private final BroadcastReceiver voucherUpdatesReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null && intent.getAction().equals("com.dranotix.presence.action.UPDATE_AVAILABLE_TICKETS")) {
                Bundle extras = intent.getBundleExtra("extras");
                if (extras != null) {
                    String fileName = extras.getString("event_tickets");

                    if (TextUtils.isEmpty(fileName)) {
                        Log.e(TAG, "Error fetching file name where event tickets are stored.");
                        return;
                    }

                    // If the list is empty, or no presenter exists yet because the fragment had no
                    // arguments, the vouchers already shown are kept.
                    List<EventTicket> newEventTickets = PresenceSdkFileUtils.retrieveTicketList(getContext(), fileName);

                    if (!newEventTickets.isEmpty() && mPresenter != null) {
                        // The page now shown is passed along so the presenter can choose the start
                        // page for the new list.
                        mPresenter.swapVouchers(newEventTickets, mVoucherViewPager.getCurrentItem());
                    }
                }
            }
        }
    };
}
