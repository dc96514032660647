/*
 * Country spinner adapter that shows each Country by its name and maps between countries and list
 * positions. The collapsed view uses a ticket-form row layout, and the drop-down hides a leading
 * placeholder entry named "Country". Lookups scan the backing list in order, matching either the
 * id as a string or the abbreviation. The Address-based and id-based helpers call the inherited
 * setSelection(int) only when a match is found.
 */
package com.dranotix.mobile.android.library.checkout.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.obrenor.app.model.Address;
import com.obrenor.app.model.Country;
import com.dranotix.mobile.android.library.checkout.R;

import java.util.List;
import java.util.ListIterator;

import timber.log.Timber;

public class TmCountrySpinnerAdapter extends TmAbstractSpinnerAdapter<Country> {

    public TmCountrySpinnerAdapter(Context ctx, List<Country> data) {
        super(ctx, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return super.getView(position, convertView, R.layout.tm_view_ticketform_spinner_row, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View row = null;
        // A first item whose name is "Country", in any case, is the placeholder prompt. It gets an
        // empty View marked GONE, so it never shows in the drop-down list.
        if (position == 0 && getTextAtPosition(0) != null && getTextAtPosition(0).equalsIgnoreCase("Country")){

               row = new View(ctx); row.setVisibility(View.GONE);
        }
        else{
            // Passing null instead of convertView forces a fresh inflation, so a recycled
            // placeholder View, which has no text1 child, is never reused as a text row.
            row = super.getDropDownView(position, null, parent);
        }
        return row;
}

    @Override
    protected String getTextAtPosition(int position) {
        return getItem(position).getCountryName();
    }

    /**
     * Returns the index of the first country whose getId() equals countryId, or -1 when none
     * matches; for ids "10", "20", "30", asking for "20" gives 1. The loop stops after a match, so
     * pos stays at the matching index.
     */
    public int getPositionForCountryId(String countryId) {

        boolean foundMatch = false;
        int pos = 0;

        for (ListIterator<Country> iter = listIterator(); iter.hasNext() && !foundMatch; ) {
            Country country = iter.next();
            Timber.d("country getPositionForCountryId(" + countryId + "), country=" + country);
            foundMatch = country.getId().equals(countryId);
            if (!foundMatch)
                pos++;
        }

        Timber.d("country getPositionForCountryId(" + countryId + "), foundMatch=" + foundMatch + ", pos=" + pos);
        int positionToSelect = (!foundMatch) ? -1 : pos;
        return positionToSelect;
    }

    public int setSelection(Address originalEditingAddress) {

        Timber.d("country address=" + originalEditingAddress);

        // A null address or a non-positive country id returns 0 without changing the selection.
        if (originalEditingAddress == null)
            return 0;	// default, first item

        int countryId = originalEditingAddress.getCountryId();
        if (countryId <= 0)
            return 0;	// default to first item

        final String originalEditingCountryId = Integer.toString(countryId);	// be sure to convert int -> String

        // The selection changes only when nothing is selected or the selected country differs, but
        // the computed position is returned either way, and it is -1 if the id is not in the list.
        boolean shouldSetSelection = (selection == null) || !selection.getId().equals(originalEditingCountryId);
        int positionToSelect = getPositionForCountryId(originalEditingCountryId);

        Timber.d("country positionToSelect=" + positionToSelect + ", countryId=" + countryId);

        if (shouldSetSelection && positionToSelect != -1)
            setSelection(positionToSelect);

        return positionToSelect;
    }

    /**
     * Returns the index of the first country with the given abbreviation, or 0 when none matches;
     * no selection is changed here.
     */
    public int setSelection(String countryAbbrev) {
        Timber.d("countryAbbrev = " + countryAbbrev);

        int pos = 0;
        int index = 0;

        for (Country country : data) {
            if (country.getAbbrev().equals(countryAbbrev)) {
                pos = index;
                break;
            }
            index++;
        }

        return pos;
    }

    public int setSelectionByCountryId(int countryId) {
        String countryIdStr = "" + countryId;
        int positionToSelect = getPositionForCountryId(countryIdStr);
        if (positionToSelect != -1) {
            setSelection(positionToSelect);
        }
        return positionToSelect;
    }
}
