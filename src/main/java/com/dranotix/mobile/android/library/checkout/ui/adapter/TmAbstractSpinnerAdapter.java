/*
 * Base spinner adapter that draws each item as a single line of text and leaves only the
 * item-to-text mapping to subclasses through getTextAtPosition. The two-argument getView and
 * getDropDownView pick default row layouts and delegate to overloads that take a layout id, so
 * subclasses can swap layouts without repeating the binding code. Both overloads reuse a recycled
 * row when one is given. Each layout must contain a TextView with the id android.R.id.text1.
 */
package com.dranotix.mobile.android.library.checkout.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranotix.android.shared.adapter.TmAbstractListAdapter;
import com.dranotix.mobile.android.library.checkout.R;

import java.util.List;

/**
 * An actual class variant that must be extended is required.
 */
public abstract class TmAbstractSpinnerAdapter<T> extends TmAbstractListAdapter<T> {

    /**
     * Created once from the constructor's context and reused for every row inflation.
     */
    private LayoutInflater layoutInflater ;

    public TmAbstractSpinnerAdapter(Context ctx, List<T> data) {
        super(ctx, data);
        layoutInflater = LayoutInflater.from(ctx);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, R.layout.tm_view_spinner_row, parent);
    }

    public View getView(int position, View convertView, int resource, ViewGroup parent) {
        if(convertView==null) {
            convertView = layoutInflater.inflate(resource, null);
        }
        TextView nameTxt = convertView.findViewById(android.R.id.text1);
        final String text = getTextAtPosition(position);
        nameTxt.setText(text);
        nameTxt.setContentDescription(text);
        // When the spinner is disabled, the text moves into the hint and the text is cleared, so
        // the closed spinner shows the value in hint styling; the content description set above
        // still carries the text.
        if(!parent.isEnabled()){
            TextView hint = convertView.findViewById(android.R.id.text1);
            hint.setHint(hint.getText());
            hint.setText("");
        }
        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getDropDownView(position, convertView, R.layout.tm_view_spinner_row_dropdown, parent);
    }

    public View getDropDownView(int position, View convertView, int dropDownResource, ViewGroup parent) {
        if (convertView == null) { // inflate a new row when not recycled
            convertView = layoutInflater.inflate(dropDownResource, null);
        }
        TextView nameTxt = convertView.findViewById(android.R.id.text1);
        nameTxt.setText(getTextAtPosition(position));

        return convertView;
    }

    protected abstract String getTextAtPosition(int position);

}
