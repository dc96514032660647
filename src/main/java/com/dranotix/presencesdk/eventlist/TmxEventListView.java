/*
 * Shows the user's events in a RecyclerView inside a SwipeRefreshLayout, both built in code
 * instead of inflated from a layout. onCreate wires a model, repository and storage into a
 * presenter, and onViewCreated starts that presenter. The presenter then calls back through the
 * contract methods to show progress, swap in data or report errors. Taps and errors go to
 * whichever of the parent fragment or the context implements the listener interfaces. While the
 * fragment is started, a local broadcast receiver hands updated events to the presenter.
 */
package com.dranotix.presencesdk.eventlist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dranotix.presencesdk.R;
import com.dranotix.presencesdk.common.TmxErrorCallback;
import com.dranotix.presencesdk.common.TmxNotificationInfoView;
import com.dranotix.presencesdk.datastore.TmxListDataStorage;
import com.dranotix.presencesdk.login.ConfigManager;
import com.dranotix.presencesdk.network.TmxNetworkRequestQueue;
import com.dranotix.presencesdk.network.TmxNetworkUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's event list: pull to refresh, a tap on an event goes to the listener (MainView, the
 * parent fragment), errors go to the parent's TmxErrorCallback. Ticket screens report changed
 * ticket counts of an event by the local broadcast ACTION_EVENT_UPDATE.
 */
public class TmxEventListView extends Fragment implements TmxEventListContract.View {

    /**
     * Senders must put the updated EventInfo in the intent as a parcelable extra named
     * "selected_event".
     */
    public static final String ACTION_EVENT_UPDATE = "com.dranotix.presencesdk.eventupdate";

    /**
     * Told when the user taps an event.
     */
    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(TmxEventListModel.EventInfo item);
    }

    private TmxEventListPresenter mPresenter;
    private TmxEventListAdapter mAdapter;
    private SwipeRefreshLayout mSwipeRefresh;
    private OnListFragmentInteractionListener mListener;
    private TmxErrorCallback mErrorCallback;

    private final BroadcastReceiver mEventUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            TmxEventListModel.EventInfo event = intent.getParcelableExtra("selected_event");
            // mPresenter is null until onCreate, and an intent without the extra yields null, so
            // in either case the update is dropped.
            if (event != null && mPresenter != null) {
                mPresenter.updateEvent(event);
            }
        }
    };

    public static TmxEventListView newInstance(String hostToken, String archticsToken) {
        TmxEventListView fragment = new TmxEventListView();
        Bundle args = new Bundle();
        args.putString("host_access_token", hostToken);
        args.putString("archtics_access_token", archticsToken);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // When the fragment is nested, only the parent fragment is checked and the activity is
        // not. If the chosen host implements neither interface, taps and errors are silently
        // dropped.
        Object host = getParentFragment() != null ? getParentFragment() : context;
        if (host instanceof OnListFragmentInteractionListener) {
            mListener = (OnListFragmentInteractionListener) host;
        }
        if (host instanceof TmxErrorCallback) {
            mErrorCallback = (TmxErrorCallback) host;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The model, repository, storage and presenter all get the application context, so none of
        // them holds the activity.
        Context context = requireContext().getApplicationContext();
        TmxEventListModel model = new TmxEventListModel(context,
                new TmxEventListRepoImpl(context, TmxNetworkRequestQueue.getInstance(context)),
                ConfigManager.getInstance(context).mPrefetchEnabled,
                new TmxListDataStorage<>(context, TmxEventListResponseBody.TmEvent.class));
        mPresenter = new TmxEventListPresenter(context, model);
        mPresenter.setView(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mSwipeRefresh = new SwipeRefreshLayout(inflater.getContext());
        mSwipeRefresh.setId(R.id.presence_sdk_sw_event_list);
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        // No invite rows without the in-app invites feature, so no invite holder factory.
        mAdapter = new TmxEventListAdapter(inflater.getContext(), new ArrayList<>(), mListener, null);
        list.setAdapter(mAdapter);
        mSwipeRefresh.addView(list);
        // Connectivity is sampled on each pull and passed to the presenter with the refresh.
        mSwipeRefresh.setOnRefreshListener(() -> mPresenter.refreshEventList(TmxNetworkUtil.isDeviceConnected(getContext())));
        return mSwipeRefresh;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starting the presenter here instead of in onCreate means the adapter and the swipe
        // layout exist when the presenter first calls displayProgress or displayData.
        mPresenter.start();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The receiver is registered only between onStart and onStop, so updates broadcast while
        // the fragment is stopped are lost.
        LocalBroadcastManager.getInstance(requireContext())
                .registerReceiver(mEventUpdateReceiver, new IntentFilter(ACTION_EVENT_UPDATE));
    }

    @Override
    public void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(mEventUpdateReceiver);
    }

    // MARK: TmxEventListContract.View

    @Override
    public void displayProgress(boolean display) {
        // The null checks cover presenter calls that arrive before onCreateView has built the
        // views.
        if (mSwipeRefresh != null) {
            mSwipeRefresh.setRefreshing(display);
        }
    }

    @Override
    public void displayData(List<TmxEventListModel.EventInfo> data) {
        if (mAdapter != null) {
            mAdapter.swapList(data);
        }
    }

    @Override
    public void reportError(boolean networkStatus) {
        if (mErrorCallback != null) {
            // A true networkStatus means the device was online, which gives the generic error;
            // false gives the offline error.
            mErrorCallback.onError(networkStatus
                    ? TmxNotificationInfoView.NotificationInfoState.GENERIC_ERROR
                    : TmxNotificationInfoView.NotificationInfoState.OFFLINE_ERROR);
        }
    }

    @Override
    public void showObsoleteModernAccountLoginError() {
        if (mErrorCallback != null) {
            mErrorCallback.onError(TmxNotificationInfoView.NotificationInfoState.OBSOLETE_MODERN_ACCOUNTS_LOGIN);
        }
    }

    @Override
    public void loadEvents() {
        mPresenter.loadEvents(TmxNetworkUtil.isDeviceConnected(getContext()));
    }

    /**
     * Invites are not part of this build, so an empty event list with no rows shown means the user
     * has no tickets.
     */
    @Override
    public void loadInvites(boolean loadNew) {
        // The zero-tickets error is raised only for a new load that left the adapter empty, for
        // example a first load that returned no events.
        if (loadNew && mAdapter != null && mAdapter.getItemCount() == 0 && mErrorCallback != null) {
            mErrorCallback.onError(TmxNotificationInfoView.NotificationInfoState.ZERO_TICKETS_ERROR);
        }
    }
}
