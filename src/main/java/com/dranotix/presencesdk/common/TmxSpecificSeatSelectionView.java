/*
 * Fragment that lets the user pick seats within one seat group for a transfer or a resale, placed
 * inside either a resale or a transfer dialog fragment. Its arguments carry the name of the file
 * holding the ticket list, the operation and, optionally, preselected ticket ids with their group
 * key. onCreate builds the presenter; onViewCreated attaches this view and starts the presenter
 * with the tickets and the initial selection. The presenter answers through the View methods that
 * draw groups, set the title, apply a selection or show warnings. Seat taps come back from
 * TmxSpecificSeatGroupAdapter through onSeatGroupSelected and go on to the presenter. The current
 * selection lives in that adapter and is read back from it.
 */
package com.dranotix.presencesdk.common;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dranotix.presencesdk.R;
import com.dranotix.presencesdk.event_tickets.TmxEventTicketsResponseBody;
import com.dranotix.presencesdk.localization.LocalizationFacade;
import com.dranotix.presencesdk.login.ConfigManager;
import com.dranotix.presencesdk.moreticketactions.MoreTicketActionsExtKt;
import com.dranotix.presencesdk.resale.TmxResaleDialogView;
import com.dranotix.presencesdk.transfer.TmxTransferDialogView;
import com.dranotix.presencesdk.util.Log;
import com.dranotix.presencesdk.util.PresenceSdkFileUtils;
import com.dranotix.presencesdk.util.StringReader;
import com.dranotix.presencesdk.util.TypeFaceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** This page is shown only for specific seat flows. */
public final class TmxSpecificSeatSelectionView extends Fragment implements TmxSpecificSeatGroupAdapter.GroupSelectedListener, TmxSeatSelectionContract.View {

    /**
     * Stored in the arguments as a Serializable and handed to the presenter's start.
     */
    public enum TicketOperation {
        TRANSFER,
        RESELL,
    }

    private static final String TAG = TmxSpecificSeatSelectionView.class.getSimpleName();

    /**
     * Argument keys, shared by the factory methods and the readers in onViewCreated,
     * getEventTickets and getTicketOperation.
     */
    private static final String TICKET_OPERATION = "ticket_operation";

    private static final String SELECTED_TICKETS = "selected_tickets";

    private static final String SELECTED_GROUP_KEYS = "selected_group_keys";

    private TextView titleTv;

    private RecyclerView groupSeatSelectionRv;

    /**
     * At most one of the two parent references is set in onCreateView, depending on the parent
     * fragment's type; both stay null under any other parent.
     */
    private TmxResaleDialogView resaleParentFragment;

    private TmxTransferDialogView transferParentFragment;

    private TmxSeatSelectionPresenter mPresenter;

    /**
     * Installed as the resale dialog's next action; it hands the adapter's current selection to
     * the presenter, which may call showNextPage.
     */
    private View.OnClickListener onResaleNextClickListener = view -> {
        if (mPresenter != null) {
            mPresenter.onResaleClick(getSelectedTickets());
        }
    };

    /**
     * Both ids and group key are needed for the preselection to apply; onViewCreated ignores the
     * ids when the key is empty, and the reverse.
     */
    public static TmxSpecificSeatSelectionView newInstanceWithPreselectedSeats(
        String eventTicketsFilename,
        TicketOperation operation,
        ArrayList<String> selectedTicketIds,
        String selectedSeatGroupKey){
        Bundle args = new Bundle();
        args.putString("event_tickets", eventTicketsFilename);
        args.putSerializable(TICKET_OPERATION, operation);
        args.putStringArrayList(SELECTED_TICKETS, selectedTicketIds);
        args.putString(SELECTED_GROUP_KEYS, selectedSeatGroupKey);

        return newInstance(args);
    }

    public static TmxSpecificSeatSelectionView newInstanceWithoutPreselectedSeats(String eventTicketsFilename,
                                                                                  TicketOperation operation) {
        Bundle args = new Bundle();
        args.putString("event_tickets", eventTicketsFilename);
        args.putSerializable(TICKET_OPERATION, operation);

        return newInstance(args);
    }

    /**
     * Arguments are attached before the fragment is used, so the getters below can read them once
     * it is created.
     */
    private static TmxSpecificSeatSelectionView newInstance(Bundle args) {
        TmxSpecificSeatSelectionView specificSeatSelectionView = new TmxSpecificSeatSelectionView();
        specificSeatSelectionView.setArguments(args);
        return specificSeatSelectionView;
    }

    /**
     * The presenter is built here, before any view exists; onViewCreated then binds the view and
     * starts it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConfigManager configManager = ConfigManager.getInstance(getContext());
        StringReader stringReader = new StringReader(getContext());
        LocalizationFacade localizationFacade = new LocalizationFacade(getContext());

        TmxSeatSelectionModel seatSelectionModel =
            new TmxSeatSelectionModel(
                localizationFacade.buildLocalization(),
                configManager, stringReader);
        mPresenter = new TmxSeatSelectionPresenter(seatSelectionModel);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.presence_sdk_fragment_specific_seat_selection, container, false);

        titleTv = view.findViewById(R.id.presence_sdk_seat_selection_title);

        // Sets up the resale dialog: the next button stays disabled until selectSeats reports a
        // non-empty selection.
        if(getParentFragment() != null && getParentFragment() instanceof TmxResaleDialogView){
            resaleParentFragment = (TmxResaleDialogView) getParentFragment();
            resaleParentFragment.setForwardText(getString(R.string.presence_sdk_set_price));
            resaleParentFragment.setHeight(496);
            resaleParentFragment.setNextBtnEnabled(false);
            resaleParentFragment.setOnNextClickListener(onResaleNextClickListener);
        } else if(getParentFragment() != null && getParentFragment() instanceof TmxTransferDialogView){
            transferParentFragment = (TmxTransferDialogView) getParentFragment();
        }

        List<View> typeObjects = new ArrayList<>();
        typeObjects.add(titleTv);

        TypeFaceUtil.setTypeFace(typeObjects);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view is attached before start so that the presenter's callbacks reach this fragment.
        mPresenter.setView(this);

        ArrayList<String> preselectedTicketIds = getArguments().getStringArrayList(SELECTED_TICKETS);
        String selectedGroupKeys = getArguments().getString(SELECTED_GROUP_KEYS);
        List<TmxEventTicketsResponseBody.EventTicket> preselectedTickets;
        // Falls back to the adapter's selection when the arguments carry no usable preselection.
        // On first creation the list field is still null, which gives "" and an empty list. If the
        // view is rebuilt on the same instance, the field still points at the previous list, whose
        // selection is reused.
        if(preselectedTicketIds == null
            || preselectedTicketIds.isEmpty()
            || TextUtils.isEmpty(selectedGroupKeys)){
            selectedGroupKeys = getSelectedGroupKey();
            preselectedTickets = getSelectedTickets();
        }else{
            // Maps the given ids onto ticket objects loaded from the stored ticket file.
            preselectedTickets = MoreTicketActionsExtKt.getEventTicketsFromTicketIds(getEventTickets(),
                preselectedTicketIds);
        }

        // Assigned after the fallback above has read the previous value, and before start, so that
        // showSeats and selectSeats have a list to work on.
        groupSeatSelectionRv = view.findViewById(R.id.presence_sdk_group_seat_selection_rv);
        mPresenter.start(getEventTickets(),  getTicketOperation(), selectedGroupKeys, preselectedTickets);

        MoreTicketActionsExtKt.subscribeMoreTicketActions(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the resale parent is cleared, so after the view is gone showNextPage and the
        // next-button updates do nothing.
        resaleParentFragment = null;
    }

    /**
     * Reads the ticket file again on every call. An empty file name is logged but still passed on.
     * A null result or missing arguments give an empty list, so the presenter never receives null.
     */
    private List<TmxEventTicketsResponseBody.EventTicket> getEventTickets(){
        Bundle args = getArguments();
        if (args != null) {
            String eventTicketsFilename = args.getString("event_tickets");
            if(TextUtils.isEmpty(eventTicketsFilename)) {
                Log.e(TAG, "Error fetching file name where event tickets are stored.");
            }
            List<TmxEventTicketsResponseBody.EventTicket> tickets = PresenceSdkFileUtils.retrieveTicketList(getContext(), eventTicketsFilename);
            if (tickets == null) {
                tickets = new ArrayList<>();
            }
            return tickets;
        }
        return new ArrayList<>();
    }

    /**
     * Returns null when no arguments were set.
     */
    private TicketOperation getTicketOperation() {
        Bundle args = getArguments();
        if (args != null) {
            return (TicketOperation) args.getSerializable(TICKET_OPERATION);
        }
        return null;
    }

    /**
     * Reads the selection held by the group adapter, or an empty list before any adapter is
     * attached.
     */
    private List<TmxEventTicketsResponseBody.EventTicket> getSelectedTickets(){
        if(groupSeatSelectionRv != null && groupSeatSelectionRv.getAdapter() != null) {
            return ((TmxSpecificSeatGroupAdapter) groupSeatSelectionRv.getAdapter()).getSelectedTickets();
        }
        return new ArrayList<>();
    }

    private String getSelectedGroupKey(){
        if(groupSeatSelectionRv != null && groupSeatSelectionRv.getAdapter() != null) {
            return ((TmxSpecificSeatGroupAdapter) groupSeatSelectionRv.getAdapter()).getSelectedGroupKey();
        }
        return "";
    }

    /**
     * The first report of a seat tap passes true for the third argument; confirming the
     * different-groups warning repeats the same call with false.
     */
    @Override
    public void onSeatGroupSelected(String ticketGroupKey,
                                    TmxEventTicketsResponseBody.EventTicket ticket,
                                    String currentlySelectedTicketGroupKey,
                                    List<TmxEventTicketsResponseBody.EventTicket> currentlySelectedTickets){
        mPresenter.onSeatGroupSelected(ticketGroupKey, ticket, true,
            currentlySelectedTicketGroupKey, currentlySelectedTickets);
    }

    /**
     * Moving on exists only in the resale flow; the chosen tickets are handed to the resale parent
     * before it advances.
     */
    @Override
    public void showNextPage(List<TmxEventTicketsResponseBody.EventTicket> filteredTickets) {
        if(resaleParentFragment != null){
            resaleParentFragment.setSelectedTickets(filteredTickets);
            resaleParentFragment.showNextPage();
        }
    }

    /**
     * Skipped when the fragment is no longer attached to an activity. A fresh adapter replaces any
     * earlier one, so the earlier adapter's selection is dropped unless selectSeats follows.
     */
    @Override
    public void showSeats(Map<String, List<TmxEventTicketsResponseBody.EventTicket>> ticketsMap, String infoText) {
        if(getActivity() == null){
            return;
        }
        groupSeatSelectionRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        groupSeatSelectionRv.setAdapter(new TmxSpecificSeatGroupAdapter(getActivity(), ticketsMap, this, infoText));

        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        Drawable customDivider = ContextCompat.getDrawable(getActivity(), R.drawable.presence_sdk_seat_selection_divider);
        // Without the custom drawable, the decoration keeps its default divider.
        if(customDivider != null){
            itemDecoration.setDrawable(customDivider);
        }
        groupSeatSelectionRv.addItemDecoration(itemDecoration);
    }

    @Override
    public void showTitle(int resId) {
        titleTv.setText(resId);
    }

    /**
     * Assumes showSeats has already attached a TmxSpecificSeatGroupAdapter, since the cast needs
     * it. The resale next button is enabled only for a non-empty selection: 0 tickets disables it
     * and 2 enable it. The transfer parent receives both the tickets and the group key.
     */
    @Override
    public void selectSeats(String groupKey, List<TmxEventTicketsResponseBody.EventTicket> selectedTickets) {
        ((TmxSpecificSeatGroupAdapter) groupSeatSelectionRv.getAdapter()).setGroupTicketSelected(groupKey, selectedTickets);
        if(selectedTickets.size() > 0 && resaleParentFragment != null){
            resaleParentFragment.setNextBtnEnabled(true);
        } else if(resaleParentFragment != null){
            resaleParentFragment.setNextBtnEnabled(false);
        }

        if(transferParentFragment != null){
            transferParentFragment.setSelectedTickets(selectedTickets, groupKey);
        }
    }

    @Override
    public void showDialogContiguousSeatsError() {
        // Skipped when the fragment is detached, since the dialog needs an activity.
        if(getActivity() == null){
            return;
        }
        // Not cancelable, so the OK button is the only way out; nothing is reselected.
        AlertDialog alertDialog = new AlertDialog.Builder(
            getActivity(), R.style.PresenceSdkBrandingColorDialogStyle)
            .setMessage(R.string.presence_sdk_contigious_seats_warning)
            .setCancelable(false)
            .setPositiveButton(
                R.string.presence_sdk_okay,
                (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                })
            .show();
        // Runs after show(), when the dialog's message and button views exist, so the typeface can
        // be applied to them.
        AppCompatTextView message = alertDialog.findViewById(android.R.id.message);
        Button button = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        List<View> views = new ArrayList<>();
        views.add(message);
        views.add(button);
        TypeFaceUtil.setTypeFace(views);
    }
    @Override
    public void showDialogDifferentGroupsWarning(String ticketGroupKey,
                                                 TmxEventTicketsResponseBody.EventTicket ticket,
                                                 String currentlySelectedTicketGroupKey,
                                                 List<TmxEventTicketsResponseBody.EventTicket> currentlySelectedTickets) {
        // Skipped when the fragment is detached, since the dialog needs an activity.
        if(getActivity() == null){
            return;
        }

        AlertDialog alertDialog = new AlertDialog.Builder(
            getActivity(), R.style.PresenceSdkBrandingColorDialogStyle)
            .setTitle(R.string.presence_sdk_seats_different_group_title)
            .setMessage(R.string.presence_sdk_seats_different_group_message)
            .setCancelable(false)
            .setPositiveButton(
                R.string.presence_sdk_yes,
                (dialogInterface, i) -> {
                    // Yes repeats the same tap with false, letting the presenter apply the seat
                    // from the other group.
                    mPresenter.onSeatGroupSelected(ticketGroupKey, ticket, false,
                        currentlySelectedTicketGroupKey, currentlySelectedTickets);

                })
            .setNegativeButton(
                R.string.presence_sdk_no,
                (dialogInterface, i) -> {
                    // No restarts the presenter with the adapter's current group and tickets,
                    // redrawing the selection as it was before the tap.
                    mPresenter.start(getEventTickets(), getTicketOperation(), getSelectedGroupKey(),
                        getSelectedTickets());
                    dialogInterface.dismiss();
                })
            .show();
        AppCompatTextView message = alertDialog.findViewById(android.R.id.message);
        Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        Button negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        List<View> views = new ArrayList<>();
        views.add(message);
        views.add(positiveButton);
        views.add(negativeButton);
        TypeFaceUtil.setTypeFace(views);
    }

    /**
     * Restarts the presenter with the given seat group and tickets selected.
     * @param selectedGroupKey The map key of the selected seat group
     * @param selectedTickets The tickets to select
     */
    public void selectSeatsFromMoreTicketActionsFlow(String selectedGroupKey,
        List<TmxEventTicketsResponseBody.EventTicket> selectedTickets){
        // Reloads the ticket file and replaces the whole state with the given group and tickets.
        mPresenter.start(this.getEventTickets(), getTicketOperation(), selectedGroupKey,
            selectedTickets);
    }

    /**
     * Groups the specified tickets by the seat groups shown on this page, for the more ticket
     * actions flow.
     *
     * @param tickets The tickets to group
     * @return The specified tickets keyed by seat group
     */
    public Map<String, List<TmxEventTicketsResponseBody.EventTicket>> getTransferableSelectedSeatsForMoreTicketActionsFlow(
        List<TmxEventTicketsResponseBody.EventTicket> tickets
    ){
        // Needs the group adapter from showSeats, since the cast is unchecked; grouping is done
        // against that adapter's seat groups.
        return MoreTicketActionsExtKt.getSelectedTicketsForTransferBySeatGroup((TmxSpecificSeatGroupAdapter)groupSeatSelectionRv.getAdapter(),
            tickets);
    }
}
