/*
 * Backs an expandable list of favorite artists grouped by section, where tapping a row's check
 * mark flags that artist for deletion and opens a contextual action mode showing how many are
 * selected. setData groups incoming items into listDataHeader, which holds section order, and
 * listDataChild, which maps each section to its items; the group and child callbacks read both by
 * position. The deletion flag lives on each Artist object, so selection state survives view
 * recycling and is read back when rows are bound. Confirming the trash action sends each flagged
 * artist to DataServices, removes it from the local groups and drops sections left empty, while
 * ending the action mode clears all flags and the count.
 */
package com.dranotix.mobile.android.library.ui.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.obrenor.app.DataCallback;
import com.obrenor.app.Progress;
import com.obrenor.app.Utils;
import com.obrenor.app.model.Artist;
import com.obrenor.app.model.ui.AdapterItemArtist;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.dataservices.DataServices;
import com.dranotix.mobile.android.library.ui.views.SectionHeaderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import timber.log.Timber;

public class ExpandableSelectableArtistListAdapter extends TmExpandableMultipleChoiceListAdapter implements DataCallback<Boolean> {

    /**
     * Caches a row's child views; createView stores it as the row view's tag so updateView can
     * rebind recycled rows without new lookups.
     */
    public static class ViewHolder {
        TextView headerView;
        TextView artistName;
        CheckedTextView artistCheck;
    }
    /**
     * Section titles in first-seen order, where the index is the group position; each title is
     * also a key in listDataChild.
     */
    private List<String> listDataHeader;
    private HashMap<String, List<AdapterItemArtist>> listDataChild;
    private LayoutInflater layoutInflater;
    private boolean editing = false;
    private Context context;
    /**
     * Shown in the action-mode title; the check listener raises and lowers it, and it goes back to
     * zero when the mode is destroyed.
     */
    private int numSelectedArtists;
    /**
     * Non-null only while the contextual mode is shown; the check listener uses null to decide
     * whether to start a new mode.
     */
    private ActionMode mActionMode;
    /**
     * A single builder is reused for every delete confirmation, so its message and buttons are set
     * again each time the trash item is tapped.
     */
    private AlertDialog.Builder builder;

    public ExpandableSelectableArtistListAdapter(Context context) {
        this.context = context;
        builder = new AlertDialog.Builder(context, R.style.rebrand_DialogTheme);
        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<AdapterItemArtist>>();
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Leaving edit mode clears every deletion flag so rows come back unchecked.
     */
    public void toggleEditMode() {
        editing = !editing;
        if (!editing) {
            resetArtistDeletionFlags();
        }
        Timber.i("editing=" + editing);
        this.notifyDataSetInvalidated();
    }

    /**
     * Unlike toggleEditMode, does nothing when not editing, and also closes any open action mode.
     */
    public void cancelEditMode() {
        if (editing) {
            editing = false;
            resetArtistDeletionFlags();
            Timber.i("editing=" + editing);
            if (mActionMode != null)
                mActionMode.finish();
            this.notifyDataSetInvalidated();
        }
    }

    /**
     * Flags live on the Artist objects, so clearing them and invalidating is enough for every
     * visible check mark to rebind unchecked.
     */
    public void resetArtistDeletionFlags() {
        List<Artist> artists = getArtists();
        for (Artist artist : artists) {
            if (artist != null)
                artist.setDeleted(false);
        }

        this.notifyDataSetInvalidated();
    }

    private List<Artist> getArtistsToDelete() {
        List<Artist> result = new ArrayList<Artist>();

        List<Artist> artists = getArtists();
        for (Artist artist : artists) {
            if (artist != null) {
                if (artist.isDeleted())
                    result.add(artist);
            }
        }
        return result;
    }

    /**
     * Flattens all sections into a new list, skipping null artists; order follows HashMap key
     * order, not section order.
     */
    public List<Artist> getArtists() {
        List<Artist> artists = new ArrayList<Artist>();
        Set<String> keys = listDataChild.keySet();
        for (String key : keys) {
            List<AdapterItemArtist> itemArtists = listDataChild.get(key);
            for (AdapterItemArtist itemArtist : itemArtists) {
                Artist artist = itemArtist.getArtist();
                if (artist != null)
                    artists.add(artist);
            }
        }
        return artists;
    }

    /**
     * Returns the wrapper items rather than the artists, because those are what the section lists
     * hold and must be removed from.
     */
    private List<AdapterItemArtist> getAdapterItemArtistsToDelete() {
        List<AdapterItemArtist> adapterItemList = new ArrayList<AdapterItemArtist>();
        Set<String> keys = listDataChild.keySet();
        for (String key : keys) {
            List<AdapterItemArtist> artists = listDataChild.get(key);
            for (AdapterItemArtist artist : artists) {
                if (artist.getArtist().isDeleted())
                    adapterItemList.add(artist);
            }
        }
        return adapterItemList;
    }

    /**
     * Replaces both structures without notifying the view; setData, which notifies, is the usual
     * next call.
     */
    public void clear() {
        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<AdapterItemArtist>>();
    }

    /**
     * Appends to existing sections instead of replacing them, so clear comes first for a fresh
     * load. Example: sections A, B, A give headers [A, B] with two items under A.
     */
    public void setData(List<AdapterItemArtist> artists) {

        for (int i = 0; i < artists.size(); i++) {
            String key = artists.get(i).getSection();
            List<AdapterItemArtist> values = listDataChild.get(key);

            if (values == null) {
                listDataHeader.add(key);
                values = new ArrayList<AdapterItemArtist>();
                listDataChild.put(key, values);
            }

            // An item with a null artist still creates its section header, leaving that section
            // empty until removeEmptyHeaders runs.
            if (artists.get(i).getArtist() != null)
                values.add(artists.get(i));
        }

        notifyDataSetChanged();
    }

    /**
     * Searches every section, since the item's section is not looked up here.
     */
    private void removeArtistFromDataSet(AdapterItemArtist itemArtist) {
        Set<String> keys = listDataChild.keySet();
        for (String key : keys) {
            List<AdapterItemArtist> items = listDataChild.get(key);
            if (items.contains(itemArtist))
                items.remove(itemArtist);
        }
    }

    /**
     * Keys are gathered first and removed afterwards, because removing from listDataHeader while
     * its iterator is live would throw ConcurrentModificationException.
     */
    private void removeEmptyHeaders() {
        List<String> headersToRemove = new ArrayList<String>();
        Iterator<String> keys = listDataHeader.iterator();
        while (keys.hasNext()) {
            String key = keys.next();
            List<AdapterItemArtist> items = listDataChild.get(key);
            int groupSize = items.size();
            if (groupSize == 0)
                headersToRemove.add(key);
        }

        for (String key : headersToRemove) {
            listDataHeader.remove(key);
            listDataChild.remove(key);
        }
    }

    public AdapterItemArtist getChild(int groupPosition, int childPosition) {
        final String key = listDataHeader.get(groupPosition);
        return listDataChild.get(key).get(childPosition);
    }

    /**
     * Ids are just positions; hasStableIds returns false to match, since positions shift after
     * deletions.
     */
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {

        View itemView = convertView;
        if (itemView == null) {
            itemView = createView();
        }

        AdapterItemArtist itemArtist = getChild(groupPosition, childPosition);
        updateView(itemView, itemArtist);
        return itemView;
    }

    public int getChildrenCount(int groupPosition) {
        final String key = listDataHeader.get(groupPosition);
        return listDataChild.get(key).size();
    }

    public String getGroup(int groupPosition) {
        return listDataHeader.get(groupPosition);
    }

    public int getGroupCount() {
        return listDataHeader.size();
    }

    public int getTotalChildCount() {
        int totalCount = 0;
        for (int i = 0; i < getGroupCount(); i++)
            totalCount += getChildrenCount(i);

        return totalCount;
    }

    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Builds a new header view on every call and ignores convertView.
     */
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        String headerTitle = getGroup(groupPosition);
        return SectionHeaderView.createFavoriteListSectionHeader(context, headerTitle);
    }

    public boolean hasStableIds() {
        return false;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public void updateView(View itemView, AdapterItemArtist itemArtist) {
        if (itemView != null && itemArtist != null) {
            ViewHolder holder = (ViewHolder) itemView.getTag();
            Artist artist = itemArtist.getArtist();
            setViewToSectionElement(itemView, holder, artist, false, null);
        }
    }

    /**
     * Whatever showHeader says, headerView ends up hidden by the later setVisibility call;
     * updateView passes false anyway.
     */
    public void setViewToSectionElement(View view, ViewHolder holder, Artist artist, boolean showHeader, String header) {
        Utils.getEventDateDisplayFormatter();
        if (showHeader) {
            holder.headerView.setVisibility(View.VISIBLE);

            holder.headerView.setText(header);

            holder.headerView.setEnabled(false);
            holder.headerView.setFocusable(false);
            holder.headerView.setFocusableInTouchMode(false);
        } else {
            holder.headerView.setVisibility(View.GONE);
        }

        holder.artistName.setVisibility(View.VISIBLE);

        holder.artistName.setText(artist.getArtistName());
        holder.headerView.setVisibility(View.GONE);
        // Stores the bound artist on the check view so the click listener acts on whichever artist
        // the recycled row currently shows.
        holder.artistCheck.setTag(R.id.venue_check, artist);
        holder.artistCheck.setChecked(artist.isDeleted());
    }

    public View createView() {
        View view = layoutInflater.inflate(R.layout.listitem_adu_favorite_artist, null);

        final ViewHolder holder = new ViewHolder();
        holder.headerView = view.findViewById(R.id.listview_header_title);
        holder.artistName = view.findViewById(R.id.artist_title);
        holder.artistCheck = view.findViewById(R.id.artist_check);
        // At this point the row has not been rebound, so isChecked still reports the state before
        // this click: checked means the artist was just unflagged and the count drops, unchecked
        // means it was just flagged and the count rises.
        holder.artistCheck.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Artist artist = (Artist) view.getTag(R.id.venue_check);

                toggleDeletionFlag(artist);

                if (mActionMode != null) {
                    if (holder.artistCheck.isChecked()) {
                        mActionMode.setTitle(String.valueOf(--numSelectedArtists) + " Selected");
                        // Unchecking the last selection closes the mode; onDestroyActionMode then
                        // resets the count and flags.
                        if (numSelectedArtists == 0) {
                            mActionMode.finish();
                            editing = false;
                        }
                    } else {
                        mActionMode.setTitle(String.valueOf(++numSelectedArtists) + " Selected");
                        Timber.i("checkbox is checked");
                    }
                } else {
                    // With no mode open, the first tap enters edit mode and starts the mode with a
                    // count of one.
                    editing = true;
                    mActionMode = view.startActionMode(new ActionBarCallBack());
                    mActionMode.setTitle(String.valueOf(++numSelectedArtists) + " Selected");
                }
            }
        });
        view.setTag(holder);

        return view;
    }

    /**
     * Flips the flag on the shared Artist; the check mark follows on the next bind.
     */
    public void toggleDeletionFlag(Artist artist) {
        artist.setDeleted(!artist.isDeleted());
        Timber.i("toggleDeletionFlag:  " + artist.isDeleted());
        this.notifyDataSetInvalidated();
    }

    /**
     * Remote deletes are only started here, and local removal goes ahead at once without waiting
     * for the callbacks. Items are removed first and emptied sections dropped afterwards, so
     * removeEmptyHeaders must come last.
     */
    private void deleteFlaggedArtists() {
        List<Artist> toDelete = getArtistsToDelete();
        for (Artist artist : toDelete) {
            DataServices.deleteArtistFavorite(artist, this);
        }

        List<AdapterItemArtist> itemArtistsToDelete = getAdapterItemArtistsToDelete();
        for (AdapterItemArtist artist : itemArtistsToDelete) {
            removeArtistFromDataSet(artist);
        }
        removeEmptyHeaders();

        this.notifyDataSetInvalidated();
        this.notifyDataSetChanged();
    }

    @Override
    public void onFailure(Throwable throwable) {
        Timber.i("delete messages onFailure, throwable=" + throwable);
    }

    /**
     * Only logs and redraws; the rows were taken out of the local groups in deleteFlaggedArtists.
     */
    @Override
    public void onSuccess(Boolean result) {
        Timber.i("delete messages onSuccess, result=" + result);
        this.notifyDataSetInvalidated();
    }


    @Override
    public void onProgress(Progress progress) {

    }

    @Override
    public void onFinish() {

    }

    class ActionBarCallBack implements android.view.ActionMode.Callback {

        @Override
        public boolean onCreateActionMode(android.view.ActionMode actionMode, Menu menu) {
            android.view.MenuInflater inflater = actionMode.getMenuInflater();
            inflater.inflate(R.menu.menu_textual_action_bar, menu);
            return true;
        }

        /**
         * Returning false tells the framework the menu was not changed.
         */
        @Override
        public boolean onPrepareActionMode(android.view.ActionMode actionMode, Menu menu) {
            return false;
        }

        @Override
        public boolean onActionItemClicked(android.view.ActionMode actionMode, MenuItem menuItem) {

            if (menuItem.getItemId() == R.id.tm_textual_action_bar_trash_can) {

                // One selection uses the singular message; more than one formats the count into
                // the plural string.
                if (numSelectedArtists == 1) {
                    builder.setMessage(R.string.tm_delete_artist_from_favorites);
                } else if (numSelectedArtists > 1) {
                    String message = String.format(context.getResources().getString(R.string.tm_delete_artists_from_favorites), numSelectedArtists);
                    builder.setMessage(message);
                }

                builder.setCancelable(true);
                builder.setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Timber.i("selected artists deleted");

                                // Must run before finish, because finishing calls
                                // onDestroyActionMode, which clears every deletion flag and would
                                // leave nothing to delete.
                                deleteFlaggedArtists();

                                mActionMode.finish();
                            }
                        });
                builder.setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Timber.i("dialog box is dismissed");
                                dialog.cancel();

                                // Cancel also ends the mode, so the selection is discarded rather
                                // than kept.
                                mActionMode.finish();
                            }
                        });

                final AlertDialog alert = builder.create();
                alert.show();
                return true;
            }
            return false;
        }

        @Override
        public void onDestroyActionMode(android.view.ActionMode actionMode) {
            Timber.i("invoked when DONE button is clicked");

            resetArtistDeletionFlags();
            editing = false;
            numSelectedArtists = 0;
            mActionMode = null;
        }

    }

}
