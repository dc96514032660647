/*
 * A tab button made of an image, a label and a background layout from an inflated layout. Each
 * switches between enabled and disabled resources as the selection changes.
 */
package com.dranotix.mobile.android.library.ui.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.resource.TabMenuResource;

public class TabIcon extends LinearLayout {
	
	/**
	 * -1 means unset. updateDisplay skips the image until both image values are positive, and the
	 * text color until setText has been called.
	 */
	private int imageDisable = -1;
	private int imageEnable = -1;
	private int textDisable = -1;
	private int textEnable = -1;
	private boolean textColorSet = false;
	private boolean selected = false;
	private ImageView image;
	private TextView textview;
	private LinearLayout tabButtonLayout;
	private String tabId;

	public TabIcon(Context context, String tabId) {
		super(context);

		this.tabId = tabId;
		// inflate a view layout
    	final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.menu_tab, this);

	}

	/**
	 * Returns this class's own flag, not the View selected state.
	 */
	@Override
	public boolean isSelected() {
		return selected;
	}
	
	public void setSelectedTab(boolean selected) {
		this.selected = selected;
		updateDisplay();
	}

	/**
	 * Resets the tab to unselected, which also redraws it.
	 */
	public void setImage(int imageEnable, int imageDisable) {
		this.imageDisable = imageDisable;
		this.imageEnable = imageEnable;
		setSelectedTab(false);
	}

	/**
	 * The disabled color comes before the enabled one, the reverse of setImage. Colors take effect
	 * only on the next updateDisplay.
	 */
	public void setText(String text, int textDisable, int textEnable){
		this.textDisable = textDisable;
		this.textEnable = textEnable;
		this.textColorSet = true;
		getTextView().setText(text);
	}
	
	public void updateDisplay() {
		if (imageEnable > 0 && imageDisable > 0)
			getImage().setImageResource(selected ? imageEnable : imageDisable);
		if(textColorSet) {
			getTextView().setTextColor(selected ? textEnable:textDisable);
		}
		// Resource 0 clears the background when the tab is not selected.
		getTabButtonLayout().setBackgroundResource(selected ? TabMenuResource.MENU_TAB_BACKGROUND_ENABLED : 0);
		// Padding is set again on every update.
		this.setPadding(0, 3, 0, 4);
	}

	public LinearLayout getTabButtonLayout() {
		if(tabButtonLayout == null)
			tabButtonLayout = findViewById(R.id.tablayout_button);
		return tabButtonLayout;
	}

	public ImageView getImage() {
		if (image == null) {
			image = findViewById(R.id.menutab_imageview);
		}
		return image;
	}
	

	public TextView getTextView(){
		if (textview == null) {
			textview = findViewById(R.id.menutab_textview);
		}
		return textview;
	}

	public String getTabEnumId() {
		return tabId;
	}

	
}
