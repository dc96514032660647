/*
 * Inflates a search field layout and makes the bar and its inner text field act as a single click
 * target.
 */
package com.dranotix.mobile.android.library.ui.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dranotix.mobile.android.library.R;

public class SearchBar extends LinearLayout {
    private EditText editText;

    public SearchBar(Context context) {
        super(context);
        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.searchbar_view, this);
    }

    /**
     * Also gives the listener to the inner field, because taps on the field would otherwise not
     * reach the bar's listener.
     */
    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        super.setOnClickListener(onClickListener);
        getEditText().setOnClickListener(onClickListener);
    }
    
    /**
     * Lets a shared click handler check whether the clicked view is the bar or its field.
     */
    public boolean hasView(View v){
    	return (v == this || v == getEditText());
    }
    
    private EditText getEditText(){
    	if(editText == null){
    		editText = findViewById(R.id.edittext);
    	}
    	return editText;
    }

    /**
     * Looks the field up lazily through getEditText before setting the text.
     */
    public void setEditText(String edittext) {
        if (getEditText() != null) {
            editText.setText(edittext);
        }
    }

    /**
     * Skips the hint when the layout has no field with that id.
     */
    public void setHintText(String hintText) {
        if (getEditText() != null) {
            editText.setHint(hintText);
        }
    }

}
