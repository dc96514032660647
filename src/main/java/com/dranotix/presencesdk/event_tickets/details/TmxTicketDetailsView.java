/*
 * Shows one ticket's details as a dialog-styled fragment holding a RecyclerView. newInstance
 * stores the column count, the serialized ticket and a pager position in the arguments. onCreate
 * turns these into a model and presenter, and onCreateView builds the toolbar and the list layout
 * before attaching and starting the presenter, which sets the adapter and sends the screen-shown
 * analytics. mContext is set only between onAttach and onDetach, and refreshPriceCodes depends on
 * the adapter created by that start.
 */
package com.dranotix.presencesdk.event_tickets.details;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dranotix.presencesdk.PresenceSDK;
import com.dranotix.presencesdk.R;
import com.dranotix.presencesdk.event_tickets.TmxEventTicketsResponseBody;
import com.dranotix.presencesdk.eventanalytic.PresenceAnalytics;
import com.dranotix.presencesdk.eventanalytic.PresenceEventAnalytics;
import com.dranotix.presencesdk.eventlist.ContextMenuListener;
import com.dranotix.presencesdk.util.CommonUtils;
import com.dranotix.presencesdk.util.DeviceIdUtils;
import com.dranotix.presencesdk.util.PresenceSdkBrandingColor;
import com.dranotix.presencesdk.util.PresenceSdkTheme;
import com.dranotix.presencesdk.util.PresenceSdkThemeUtil;

import java.lang.ref.WeakReference;
import java.util.Objects;

public class TmxTicketDetailsView extends DialogFragment implements TmxTicketDetailsContract.View {

    private static final String ARG_COLUMN_COUNT = "column-count";
    static final String TICKET_DETAILS_INFO_KEY = "ticket_details_info_key";
    private static final String PAGER_POSITION = "pager_position";
    /**
     * Held weakly and fetched from PresenceSDK in onCreate, so it may be null, or its referent may
     * be gone, when help is tapped.
     */
    private WeakReference<ContextMenuListener> contextMenuListener;
    private Context mContext;
    /**
     * Pager position read from the arguments in initPresenter and returned by getPosition.
     */
    private int mPosition;
    private RecyclerView m_rvTicketDetails;
    private MenuItem mHelpButton;
    private TmxTicketDetailsAdapter mAdapter;
    private TmxTicketDetailsPresenter mPresenter;

    /**
     * The arguments are required: when they hold no ticket, initPresenter throws through
     * requireNonNull.
     */
    public static TmxTicketDetailsView newInstance(int columnCount, final TmxEventTicketsResponseBody.EventTicket ticketDetails, int position) {
        TmxTicketDetailsView fragment = new TmxTicketDetailsView();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        args.putSerializable(TICKET_DETAILS_INFO_KEY, ticketDetails);
        args.putInt(PAGER_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The help item is visible only when checkIfTmApp passes, isFrench is false and the SDK allows
     * help. A tap opens help for the ticket's event id and reports MYTICKETSHELP through both
     * PresenceEventAnalytics and the PresenceAnalytics handler. Returning false leaves the click
     * unconsumed.
     */
    private void setHelpVisibility(Menu menu)
    {
        mHelpButton = menu.findItem(R.id.action_help);
        if(CommonUtils.checkIfTmApp(getContext()) && !DeviceIdUtils.isFrench() && PresenceSDK.getPresenceSDK(getContext()).getCanShowHelp()) {
            mHelpButton.setVisible(true);
            mHelpButton.setOnMenuItemClickListener(menuItem -> {
                // The listener is held weakly, so its referent is checked before use.
                final ContextMenuListener listener = contextMenuListener != null ? contextMenuListener.get() : null;
                if(listener != null) {
                    final TmxEventTicketsResponseBody.EventTicket ticketDetails = (TmxEventTicketsResponseBody.EventTicket) getArguments().getSerializable(TmxTicketDetailsView.TICKET_DETAILS_INFO_KEY);
                    listener.openHelp(getContext(), ticketDetails.getEventId());
                    new PresenceEventAnalytics(getContext()).sendAnalyticEvent("com.dranotix.presencesdk.eventanalytic.action.MYTICKETSHELP");
                    PresenceAnalytics.INSTANCE.getHandler().sendAnalyticsEvent(new PresenceAnalytics.AnalyticsData("com.dranotix.presencesdk.eventanalytic.action.MYTICKETSHELP"));
                }
                return false;
            });
        }
        else {
            mHelpButton.setVisible(false);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mContext is used to build the layout manager, divider and adapter, and it is cleared in
        // onDetach so the fragment does not keep the context after detaching.
        mContext = context;
    }

    @Override
    public void onDetach() {
        mContext = null;
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run here, before the dialog is created, for the theme to apply.
        setStyle(STYLE_NORMAL, R.style.PresenceSdkAppTheme_Dialog);
        initPresenter();
        contextMenuListener = PresenceSDK.getPresenceSDK(getContext()).getContextMenuListener();
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog is null when the fragment is not shown as a dialog, so the window animation
        // and status bar colour are applied only when a window exists.
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            window.setWindowAnimations(R.style.PresenceSdkAppTheme_Dialog_WindowAnimations);
            CommonUtils.changeStatusBarColor(window, getActivity());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.presence_sdk_fragment_ticketdetailsitem_list, container, false);
        initToolbar(view);
        setTicketLayout(view);
        // The list must be set up before start, because start calls displayTicketDetails, which
        // puts the adapter on m_rvTicketDetails.
        mPresenter.setView(this);
        mPresenter.start();
        return view;
    }

    private void initPresenter() {
        // Without arguments, columnCount stays 0, which gives a single-column list, and ticketData
        // stays null, so requireNonNull throws.
        int columnCount = 0;
        TmxEventTicketsResponseBody.EventTicket ticketData = null;
        if (getArguments() != null) {
            columnCount = getArguments().getInt(ARG_COLUMN_COUNT);
            ticketData = (TmxEventTicketsResponseBody.EventTicket) getArguments().getSerializable(TICKET_DETAILS_INFO_KEY);
            mPosition = getArguments().getInt(PAGER_POSITION);
        }
        TmxTicketDetailsModel model = new TmxTicketDetailsModel(Objects.requireNonNull(ticketData), columnCount);
        mPresenter = new TmxTicketDetailsPresenter(model);
    }

    private void setTicketLayout(View view) {
        m_rvTicketDetails = view.findViewById(R.id.presence_sdk_ticket_details_list);
        int columnCount = mPresenter.getColumnCount();
        // A count of 0 or 1 gives a vertical list, and larger values give a grid; for example, 3
        // gives three items per row.
        if (columnCount <= 1) {
            m_rvTicketDetails.setLayoutManager(new LinearLayoutManager(mContext));
        } else {
            m_rvTicketDetails.setLayoutManager(new GridLayoutManager(mContext, columnCount));
        }
        DividerItemDecoration itemDecorator = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        // requireNonNull makes a missing divider drawable fail here instead of inside setDrawable.
        Drawable dividerDrawable = Objects.requireNonNull(ContextCompat.getDrawable(mContext, R.drawable.presence_sdk_ticket_details_divider));
        itemDecorator.setDrawable(dividerDrawable);
        m_rvTicketDetails.addItemDecoration(itemDecorator);
        m_rvTicketDetails.setHasFixedSize(true);
    }

    private void initToolbar(View view) {
        Toolbar toolbar = view.findViewById(R.id.presence_sdk_tb_ticket_details);
        toolbar.setBackgroundColor(PresenceSdkBrandingColor.getHeaderColor(getContext()));
        toolbar.setTitleTextColor(PresenceSdkThemeUtil.getTheme(getContext()).getColor());

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The dark theme gets the black cancel icon, and any other theme gets the white one.
        final Drawable cancelDrawable = PresenceSdkThemeUtil.getTheme(mContext) == PresenceSdkTheme.DARK
                ? ContextCompat.getDrawable(mContext, R.drawable.presence_sdk_ic_cancel_black)
                : ContextCompat.getDrawable(mContext, R.drawable.presence_sdk_ic_cancel_white);
        toolbar.setNavigationIcon(cancelDrawable);

        setHelpVisibility(toolbar.getMenu());
    }

    @Override
    public void sendTicketDetailsScreenShownAnalytics(String ticketEventID) {
        // The same bundle, holding the event id under "event_id", goes both into the intent extras
        // and into the AnalyticsData, so both channels report the same id.
        Intent commandsIntent = new Intent("com.dranotix.presencesdk.eventanalytic.action.TICKETDETAILSSCREENSHOWED");
        Bundle bundle = new Bundle();
        bundle.putString("event_id", ticketEventID);
        commandsIntent.putExtras(bundle);
        new PresenceEventAnalytics(getContext()).sendAnalyticEvent(commandsIntent);
        PresenceAnalytics.INSTANCE.getHandler().sendAnalyticsEvent(new PresenceAnalytics.AnalyticsData("com.dranotix.presencesdk.eventanalytic.action.TICKETDETAILSSCREENSHOWED", bundle));
    }

    @Override
    public void displayTicketDetails(TmxEventTicketsResponseBody.EventTicket ticketDetails) {
        // Each call builds a new adapter and replaces any previous one.
        mAdapter = new TmxTicketDetailsAdapter(mContext, ticketDetails);
        m_rvTicketDetails.setAdapter(mAdapter);
    }

    /**
     * Acts only when the ticket carries price codes. It swaps the adapter's data and redraws the
     * whole list, so it must not run before onCreateView has created mAdapter.
     */
    public void refreshPriceCodes(TmxEventTicketsResponseBody.EventTicket ticketDetails) {
        if(ticketDetails.getPriceCodes() != null) {
            mAdapter.swapData(mContext, ticketDetails);
            mAdapter.notifyDataSetChanged();
        }
    }

    public int getPosition() {
        return mPosition;
    }

}
