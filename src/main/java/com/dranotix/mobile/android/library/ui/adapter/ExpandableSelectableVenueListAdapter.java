/*
 * Backs a sectioned, expandable list of favorite venues in which each row has a check control that
 * flags its venue for deletion. setData groups incoming items by section into listDataHeader
 * (group order) and listDataChild (items per section), and every group and child getter indexes
 * into these two collections. The first check tap starts a contextual action mode that counts
 * flags in numSelectedVenue and shows the count as its title. The trash item asks for
 * confirmation, then sends each flagged venue to the data service, removes it and any emptied
 * section locally, and finishes the mode. Ending the action mode clears the remaining flags and
 * the count.
 */
package com.dranotix.mobile.android.library.ui.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.obrenor.app.DataCallback;
import com.obrenor.app.Progress;
import com.obrenor.app.Utils;
import com.obrenor.app.model.Venue;
import com.obrenor.app.model.ui.AdapterItemVenue;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.dataservices.DataServices;
import com.dranotix.mobile.android.library.ui.views.SectionHeaderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

/**
 * Acts as the DataCallback for every delete request it sends, so service results arrive in
 * onSuccess and onFailure below.
 */
public class ExpandableSelectableVenueListAdapter extends TmExpandableMultipleChoiceListAdapter implements DataCallback<Boolean> {

    /**
     * True while rows are being flagged; set on the first check tap and cleared when the count
     * falls to zero, on cancel, or when the action mode is destroyed.
     */
    private boolean editing = false;
    private Context context;
    /**
     * Built once and reused for every confirmation dialog, so each trash tap sets its message and
     * buttons again before create().
     */
    private AlertDialog.Builder builder;
    /**
     * Number of venues flagged through row taps in the current action mode; rises and falls with
     * each tap and returns to zero in onDestroyActionMode.
     */
    private int numSelectedVenue;
    /**
     * Section titles in the order they first appeared in setData; group position n maps to
     * listDataHeader.get(n).
     */
    private List<String> listDataHeader;
    /**
     * Items of each section keyed by a title in listDataHeader; both collections must hold the
     * same keys for the group getters to work.
     */
    private HashMap<String, List<AdapterItemVenue>> listDataChild;
    private LayoutInflater layoutInflater;
    /**
     * Current contextual action mode, or null when none is showing; whether it is null decides if
     * a check tap starts a new mode or updates the count.
     */
    private ActionMode mActionMode;

    public ExpandableSelectableVenueListAdapter(Context context) {
        this.context = context;
        builder = new AlertDialog.Builder(context, R.style.rebrand_DialogTheme);
        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<AdapterItemVenue>>();
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Leaving edit mode clears every flag so no row stays checked; entering it only flips the
     * state and redraws.
     */
    public void toggleEditMode() {
        editing = !editing;
        if (!editing) {
            resetVenueDeletionFlags();
        }
        Timber.i("editing=" + editing);
        notifyDataSetInvalidated();
    }

    /**
     * Does nothing when not editing. Finishing the action mode also runs onDestroyActionMode,
     * which resets the flags and count again and sets mActionMode to null.
     */
    public void cancelEditMode() {
        if (editing) {
            editing = false;
            resetVenueDeletionFlags();
            Timber.i("editing=" + editing);
            if (mActionMode != null) {
                mActionMode.finish();
            }
            notifyDataSetInvalidated();
        }
    }

    /**
     * Walks every venue in all sections, clears its flag, then redraws so the check marks follow.
     */
    public void resetVenueDeletionFlags() {
        for (Venue venue : getVenues()) {
            if (venue != null) {
                venue.setDeleted(false);
            }
        }
        notifyDataSetInvalidated();
    }

    /**
     * Returns a List<Venue> for which the isDeleted() flag is true.
     */
    private List<Venue> getVenuesToDelete() {
        List<Venue> venues = new ArrayList<Venue>();
        for (Venue venue : getVenues()) {
            if (venue != null && venue.isDeleted()) {
                venues.add(venue);
            }
        }
        return venues;
    }

    /**
     * Flattens all sections into one list in the HashMap's key order, which is not tied to header
     * order; null venues are left out.
     */
    private List<Venue> getVenues() {
        List<Venue> venues = new ArrayList<Venue>();
        for (String key : listDataChild.keySet()) {
            for (AdapterItemVenue aiv : listDataChild.get(key)) {
                Venue venue = aiv.getVenue();
                if (venue != null) {
                    venues.add(venue);
                }
            }
        }
        return venues;
    }

    /**
     * Returns a List<AdapterItemVenue> for which the underlying Venue has the isDeleted() flag set to true.
     */
    private List<AdapterItemVenue> getAdapterItemVenuesToDelete() {
        List<AdapterItemVenue> adapterItem = new ArrayList<AdapterItemVenue>();
        for (String key : listDataChild.keySet()) {
            for (AdapterItemVenue aiv : listDataChild.get(key)) {
                // setData stores only items whose venue is non-null, so each item reached here has
                // a venue.
                if (aiv.getVenue().isDeleted()) {
                    adapterItem.add(aiv);
                }
            }
        }
        return adapterItem;
    }

    /**
     * Replaces both collections with empty ones but does not notify, so the list keeps showing the
     * old rows until a later notify or setData.
     */
    public void clear() {
        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<AdapterItemVenue>>();
    }

    /**
     * Appends to the data already held rather than replacing it; call clear first for a fresh
     * list. Example: items in sections A, B, A give headers [A, B] with two items under A and one
     * under B.
     */
    public void setData(List<AdapterItemVenue> data) {
        List<AdapterItemVenue> list = null;
        for (int i = 0; i < data.size(); i++) {
            String currentHeader = data.get(i).getSection();
            list = listDataChild.get(currentHeader);
            // A section seen for the first time becomes a new group even if the item naming it has
            // no venue, so such a section can appear with no children.
            if (list == null) {
                listDataHeader.add(currentHeader);

                list = new ArrayList<AdapterItemVenue>();
                listDataChild.put(currentHeader, list);
            }
            if (data.get(i).getVenue() != null) {
                list.add(data.get(i));
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Removes the adapter item from the backing data set
     * (internal lists), and the caller is responsible for subsequently issuing
     * notifyDataSetInvalidated() which refreshes the View, so the user does
     * not see the item that was deleted.
     */
    private void removeVenueFromDataSet(AdapterItemVenue aiv) {
        for (String key : listDataChild.keySet()) {
            List<AdapterItemVenue> list = listDataChild.get(key);
            // Every section's list is searched because the item's section is not looked up;
            // contains and remove rely on equals of AdapterItemVenue.
            if (list.contains(aiv)) {
                list.remove(aiv);
            }
        }
    }

    /**
     * Removes all the empty headers from the header and data list
     */
    private void removeEmptyHeaders() {
        // Empty titles are gathered first and removed afterwards, because removing from
        // listDataHeader while the for-each walks it would throw ConcurrentModificationException.
        List<String> emptyHeaderList = new ArrayList<String>();
        for (String key : listDataHeader) {
            List<AdapterItemVenue> list = listDataChild.get(key);
            if (list.size() == 0) {
                emptyHeaderList.add(key);
            }
        }
        for (String key : emptyHeaderList) {
            listDataHeader.remove(key);
            listDataChild.remove(key);
        }
    }

    @Override
    public AdapterItemVenue getChild(int groupPosition, int childPosition) {
        // The group position selects the section title, which then keys the child list; either
        // position out of range throws IndexOutOfBoundsException.
        return listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are positions within the group, so they shift when rows are removed; hasStableIds
        // returns false to match.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {

        // Recycled rows keep the ViewHolder set in createView and are only rebound with the new
        // child.
        if (convertView == null) {
            convertView = createView();
        }

        View view = convertView;
        if (view != null) {
            updateView(view, getChild(groupPosition, childPosition));
        }

        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return listDataChild.get(listDataHeader.get(groupPosition)).size();
    }

    @Override
    public String getGroup(int groupPosition) {
        return listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return listDataHeader.size();
    }

    /**
     * Sums the child counts over all groups; groups of 2 and 3 rows give 5.
     */
    public int getTotalChildCount() {
        int total = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            total += getChildrenCount(i);
        }
        return total;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        String headerTitle = getGroup(groupPosition);
        // A new header view is built on every call; convertView is not reused.
        return SectionHeaderView
                .createFavoriteListSectionHeader(context, headerTitle);
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public void updateView(View view, AdapterItemVenue aiv) {
        if (view != null && aiv != null) {
            // Child rows never show the inline header, since section headers come from
            // getGroupView.
            setViewToSectionElement(view, (ViewHolder) view.getTag(), aiv.getVenue(), false, null);
        }
    }

    public void setViewToSectionElement(View view, ViewHolder viewHolder, Venue data,
                                        boolean withHeader, String headerTitle) {

        Utils.getEventDateDisplayFormatter();

        if (withHeader) {
            viewHolder.headerView.setVisibility(View.VISIBLE);
            viewHolder.headerView.setText(headerTitle);
            viewHolder.headerView.setEnabled(false);
            viewHolder.headerView.setFocusable(false);
            viewHolder.headerView.setFocusableInTouchMode(false);
        } else {
            viewHolder.headerView.setVisibility(View.GONE);
        }
        viewHolder.venueName.setVisibility(View.VISIBLE);
        viewHolder.venueName.setText(data.getVenueName());

        viewHolder.venueAddr.setText(data.getFormattedAddress());

        viewHolder.headerView.setVisibility(View.GONE);
        // Stores the bound Venue on the check control so its click listener finds the venue of
        // whatever row the recycled view now shows.
        viewHolder.venueCheck.setTag(R.id.venue_check, data);
        // The check mark mirrors the deletion flag, so the redraw after a toggle or reset keeps
        // the two in step.
        viewHolder.venueCheck.setChecked(data.isDeleted());
    }

    public View createView() {
        View convertView = layoutInflater.inflate(
                R.layout.listitem_adu_favorite_venue, null);
        final ViewHolder holder = new ViewHolder();

        holder.headerView = convertView
                .findViewById(R.id.listview_header_title);
        holder.venueName = convertView
                .findViewById(R.id.venue_title);
        holder.venueAddr = convertView
                .findViewById(R.id.venue_address);
        holder.venueCheck = convertView
                .findViewById(R.id.venue_check);
        // The venue is read from the tag rather than from a captured position, so the listener
        // stays correct after the view is recycled.
        holder.venueCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Venue venue = (Venue) v.getTag(R.id.venue_check);
                toggleDeletionFlag(venue);
                if (mActionMode != null) {
                    // CheckedTextView does not toggle itself on click, so isChecked still holds
                    // the state from the last bind, before this toggle; checked means the venue
                    // was just unflagged, so the count drops.
                    if (holder.venueCheck.isChecked()) {
                        mActionMode.setTitle(String.valueOf(--numSelectedVenue) + " Selected");
                        // Unflagging the last venue closes the mode; onDestroyActionMode then
                        // resets the count and flags.
                        if (numSelectedVenue == 0) {
                            mActionMode.finish();
                            editing = false;
                        }
                    } else {
                        mActionMode.setTitle(String.valueOf(++numSelectedVenue) + " Selected");
                        Timber.i("checkbox is checked");
                    }
                } else {
                    // With no action mode showing, this tap flagged the first venue, so the count
                    // goes from 0 to 1 as the mode starts.
                    editing = true;
                    mActionMode = v.startActionMode(new ActionBarCallBack());
                    mActionMode.setTitle(String.valueOf(++numSelectedVenue) + " Selected");
                }
            }
        });
        convertView.setTag(holder);

        return convertView;
    }

    public void toggleDeletionFlag(Venue venue) {
        // Flips the flag on the Venue object itself and redraws so the check mark follows.
        venue.setDeleted(!venue.isDeleted());
        Timber.i("toggleDeletionFlag:  " + venue.isDeleted());
        notifyDataSetInvalidated();
    }

    /**
     * Calls the service to delete each of the flagged venues.
     * Removes each of the empty headers
     * Refresh the ui by calling notifyDataSetInvalidated().
     */
    private void deleteFlaggedVenues() {

        // Flagged venues are gathered before any removal, since both lookups read listDataChild.
        List<Venue> deletedVenueList = getVenuesToDelete();

        for (Venue venue : deletedVenueList) {
            // One request per venue, each with this adapter as callback; the local lists below
            // change right away without waiting for those results.
            DataServices.deleteVenueFavorite(venue, ExpandableSelectableVenueListAdapter.this);
        }
        // update the data set
        List<AdapterItemVenue> venueList = getAdapterItemVenuesToDelete();
        for (AdapterItemVenue aiv : venueList) {
            removeVenueFromDataSet(aiv);
        }
        // Runs after the removals so sections that lost their last venue also lose their header.
        removeEmptyHeaders();
        notifyDataSetInvalidated();

    }

    @Override
    public void onFailure(Throwable throwable) {
        // A failure is only logged; the venue has already left the local list.
        Timber.i("delete messages onFailure, throwable=" + throwable);
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onProgress(Progress progress) {
    }

    @Override
    public void onSuccess(Boolean result) {
        Timber.i("delete messages onSuccess, result=" + result);
        // Only redraws; the data set was already changed in deleteFlaggedVenues.
        notifyDataSetInvalidated();
    }

    /**
     * Row views found once in createView and kept in the row's tag.
     */
    public static class ViewHolder {
        TextView venueName;
        TextView venueAddr;
        TextView headerView;
        CheckedTextView venueCheck;
    }

    /**
     * Action Mode Callbacks
     */
    class ActionBarCallBack implements ActionMode.Callback {
        @Override
        public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
            MenuInflater inflater = actionMode.getMenuInflater();
            // The inflated menu holds the trash item handled in onActionItemClicked.
            inflater.inflate(R.menu.menu_textual_action_bar, menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
            // Returning false reports that the menu was not changed.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
            if (menuItem.getItemId() == R.id.tm_textual_action_bar_trash_can) {
                String errorMessage;
                // One flagged venue gets the singular message; more than one gets the plural
                // string formatted with the count, so 3 fills its placeholder with 3.
                if (numSelectedVenue == 1) {
                    builder.setMessage(R.string.tm_delete_venue_from_favorites);
                } else if (numSelectedVenue > 1) {
                    errorMessage = context.getResources().getString(
                            R.string.tm_delete_venues_from_favorites);
                    errorMessage = String.format(errorMessage, numSelectedVenue);
                    builder.setMessage(errorMessage);
                }
                builder.setCancelable(true);
                builder.setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                Timber.i("selected venues deleted");
                                // Deletion runs before finish(), because finishing calls
                                // onDestroyActionMode, which clears every flag and would leave
                                // nothing to delete.
                                deleteFlaggedVenues();
                                mActionMode.finish();
                            }
                        });

                builder.setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                Timber.i("dialog box is dismissed");
                                dialog.cancel();
                                // Finishing clears the flags, so cancelling leaves every venue in
                                // the list, unchecked.
                                mActionMode.finish();
                            }
                        });

                AlertDialog alertDialog = builder.create();
                alertDialog.show();
                // True marks the trash item as handled; any other item falls through to false.
                return true;
            }

            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode actionMode) {
            Timber.i("invoked when DONE button is clicked");
            // Runs whenever the mode ends, whether by Done, OK, Cancel or the count reaching zero,
            // so flags, count and the mode reference are reset together here.
            resetVenueDeletionFlags();
            editing = false;
            numSelectedVenue = 0;
            mActionMode = null;
        }
    }
}
