/*
 * Country spinner adapter whose collapsed row layout is supplied by the caller, while the
 * drop-down uses the base default layout. Countries are shown by name, and a leading entry named
 * "Country" is hidden from the drop-down as a placeholder. Lookups scan the backing list in order,
 * by the id as a string or by the abbreviation. The Address-based and id-based helpers call the
 * inherited setSelection(int) only when a match is found.
 */
package com.dranotix.mobile.android.library.checkout.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.obrenor.app.model.Address;
import com.obrenor.app.model.Country;

import java.util.List;
import java.util.ListIterator;

import timber.log.Timber;

/**
 * A slight variation where the view layout can be forced as parameter.
 */
public class TmSignUpSpinnerAdapter extends TmAbstractSpinnerAdapter<Country> {

    /**
     * Layout resource id for the collapsed row, fixed at construction.
     */
    private int spinnerItem;

    public TmSignUpSpinnerAdapter(Context ctx, int spinnerItem, List<Country> data) {
        super(ctx, data);
        this.spinnerItem = spinnerItem;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return super.getView(position, convertView, spinnerItem, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View row = null;
        // A first item named "Country", in any case, is the placeholder; it gets an empty View
        // marked GONE so it takes no space in the list.
        if (position == 0 && getTextAtPosition(0) != null && getTextAtPosition(0).equalsIgnoreCase("Country")){

            row = new View(ctx); row.setVisibility(View.GONE);
        }
        else{
            // Passing null forces inflation of a new text row, so a recycled placeholder View is
            // never handed back for binding.
            row = super.getDropDownView(position, null, parent);
        }
        return row;
    }

    @Override
    protected String getTextAtPosition(int position) {
        return getItem(position).getCountryName();
    }

    /**
     * Returns the index of the first country whose getId() equals countryId, or -1 if none does;
     * for ids "5", "7", "9", asking for "9" gives 2.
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

        // A null address or a non-positive country id falls back to position 0, and the selection
        // is left unchanged.
        if (originalEditingAddress == null)
            return 0;	// default, first item

        int countryId = originalEditingAddress.getCountryId();
        if (countryId <= 0)
            return 0;	// default to first item

        final String originalEditingCountryId = Integer.toString(countryId);	// be sure to convert int -> String

        // The selection is skipped when it already holds this country's id, but the looked-up
        // position is still returned, or -1 when the id is absent.
        boolean shouldSetSelection = (selection == null) || !selection.getId().equals(originalEditingCountryId);
        int positionToSelect = getPositionForCountryId(originalEditingCountryId);

        Timber.d("country positionToSelect=" + positionToSelect + ", countryId=" + countryId);

        if (shouldSetSelection && positionToSelect != -1)
            setSelection(positionToSelect);

        return positionToSelect;
    }

    /**
     * Returns the index of the first country with a matching abbreviation, or 0 when there is
     * none; the selection is not changed.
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

    /**
     * The int id is turned into a string, because the lookup compares it against getId() with
     * equals.
     */
    public int setSelectionByCountryId(int countryId) {
        String countryIdStr = "" + countryId;
        int positionToSelect = getPositionForCountryId(countryIdStr);
        if (positionToSelect != -1) {
            setSelection(positionToSelect);
        }
        return positionToSelect;
    }
}
