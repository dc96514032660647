/*
 * TextView used as a delivery option row, with an optional left icon, vertical centring, 20 px
 * left padding, and an optional tappable "more info" line. setMoreInfoLink appends that line to
 * the text already set and styles the two parts differently. The whole text then opens a given
 * Intent through a span that holds its Activity only weakly.
 */
package com.dranotix.android.shared.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranotix.android.shared.R;

import java.lang.ref.WeakReference;

public class DeliveryOptionSection extends TextView {

    public DeliveryOptionSection(Context context) {
		super(context);
		// Fills the parent's width and wraps its content's height; the other constructor takes
		// explicit pixel sizes.
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setGravity(Gravity.CENTER_VERTICAL);
		setPadding(20, 0, 0, 0);
	}

	public DeliveryOptionSection(Context context, int deliverySectionWidth, int deliverySectionHeight) {
		super(context);
		setLayoutParams(new ViewGroup.LayoutParams(deliverySectionWidth, deliverySectionHeight));
        setGravity(Gravity.CENTER_VERTICAL);
		setPadding(20, 0, 0, 0);
	}

    public void setIcon(Drawable icon) {
		// setCompoundDrawables uses the drawable's own bounds, so the caller must set bounds on
		// the drawable first or it will not be drawn.
		super.setCompoundDrawables(icon, null, null, null);
	}

    public void setIcon(int resid) {
        // The resource variant uses the drawable's intrinsic size and puts 8 px between the icon
        // and the text.
        super.setCompoundDrawablePadding(8);
        super.setCompoundDrawablesWithIntrinsicBounds(resid, 0, 0, 0);
    }
    
    /**
     * This implementation makes the assumption that the Activity and Intent objects passed in as arguments already
     * exist.  
     * 
     * @param context Activity from which the ClickableSpan is known
     * @param moreInfo Intent that will be opened onClick()
     */
    public void setMoreInfoLink(final Activity context, final Intent moreInfo){
    	final ClickableSpan clickableSpan = new MoreInfoClickableSpan(context, moreInfo);
    	// Reads the current text, so the description must be set before this call.
    	final String initialText = getText().toString();
    	final String moreInfoText = context.getString(R.string.tm_dialog_box_more_info);
    	// Without LinkMovementMethod, the ClickableSpan would never receive taps.
    	setMovementMethod(LinkMovementMethod.getInstance());
		SpannableStringBuilder ssb = new SpannableStringBuilder(initialText + "\n" + moreInfoText);
		// The click span covers the whole text, so a tap on the description also opens the Intent.
		// The style split falls at initialText.length(): for "Mail" (4 chars), the description
		// style covers 0 to 4, and the label style covers 4 to the end, newline included.
		ssb.setSpan(clickableSpan, 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new TextAppearanceSpan(context, R.style.tm_REBRAND_deliveryoptions_eticket_description), 0, initialText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new TextAppearanceSpan(context, R.style.TextAppearance_Style_REBRAND_Label2_3), initialText.length(), ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		setText(ssb);
		
    }
    
    private static class MoreInfoClickableSpan extends ClickableSpan {
    	private Intent mIntent = null;
    	/**
    	 * A weak reference keeps the span, and with it the view's text, from holding the Activity
    	 * in memory.
    	 */
    	private final WeakReference<Activity> mActivity; 

		public MoreInfoClickableSpan(final Activity activity, final Intent intent) {
			super();
			mActivity = new WeakReference<Activity>(activity);
			mIntent = intent;
		}

		@Override
		public void onClick(View widget) {
			// the activity may have been released since this span was created
			Activity activity = mActivity.get();
			if (activity != null) {
				activity.startActivity(mIntent);
			}
			
		}
		
		@Override
		public void updateDrawState(TextPaint ds){
			// Draws the text in the link colour without the default underline.
			ds.setColor(ds.linkColor);
			ds.setUnderlineText(false);
		}
    }

}
