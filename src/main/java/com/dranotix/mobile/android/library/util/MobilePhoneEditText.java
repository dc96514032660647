/*
 * A phone number field that keeps the selected country's dial code as a fixed prefix, formats
 * input as it is typed, and validates the number for that country's region on back press or an
 * editor action. A tap on or near the left drawable, which shows the country flag, goes to a
 * DrawableClickListener and not to normal text handling. Validation results go to the hosting
 * context, which must implement ValidatedPhoneNumberCallback. setSelectedCountry replaces the text
 * with the new dial code and loads that country's flag into the left drawable.
 */
package com.dranotix.mobile.android.library.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.dranotix.mobile.android.library.R;

public class MobilePhoneEditText extends AppCompatEditText {

    private DrawableClickListener clickListener;
    private Drawable drawableLeft;
    private PhoneNumberValidator phoneNumberValidator;
    private FlagUtils.Country selectedCountry;
    private ValidatedPhoneNumberCallback validatedPhoneNumberCallback;
    /**
     * Kept so that flag loading can check for an Activity.
     */
    private Context context;
    private Target flagTarget;

    /**
     * The context is cast to ValidatedPhoneNumberCallback, so inflating this view in any other
     * context throws ClassCastException.
     */
    public MobilePhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        phoneNumberValidator = new PhoneNumberValidator(new PhoneNumberFormatUtil());
        selectedCountry = FlagUtils.getDefaultSelectedCountry();
        validatedPhoneNumberCallback = (ValidatedPhoneNumberCallback) context;
        setupPhoneNumberFieldFunctionality();
        this.context = context;
    }

    /**
     * Always returns false, so the back key is still handled normally after validation.
     */
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {

        // Back key pressed: restore the prefix and validate the entered number
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            lockDownCountryCodeText();
            String currentPhoneNumber = getText().toString();
            // Skips validation when the text is the dial code alone.
            if (selectedCountry != null && !currentPhoneNumber.equals(selectedCountry.getDialCode())) {
                phoneNumberValidator.validate(selectedCountry.getRegionCode(),
                        getText().toString(), validatedPhoneNumberCallback);
            }
        }
        return false;
    }

    // Setting this to save it for click events later
    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        // A null left drawable keeps the saved one, so taps are still tested against the old
        // bounds.
        if (left != null) {
            drawableLeft = left;
        }
        super.setCompoundDrawables(left, top, right, bottom);
    }

    /**
     * Coordinates of the last ACTION_DOWN, in view pixels.
     */
    int actionX, actionY;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            actionX = (int) event.getX();
            actionY = (int) event.getY();
            if (drawableLeft != null) {
                // If user taps in range around the icon, it will be consumed
                Rect bounds = drawableLeft.getBounds();
                // A tolerance of 13 dp converted to pixels and rounded by adding 0.5; for example,
                // density 2.0 gives 26 px.
                int fuzz = (int) (13 * getResources().getDisplayMetrics().density + 0.5);
                int x = actionX;
                int y = actionY;
                // Outside the bounds, the point is moved up and left by the fuzz where the result
                // stays positive, and y is then lowered to x if x is smaller. Example with fuzz 26
                // and bounds 0..60: a tap at (80, 40) becomes (54, 14) and counts as a hit.
                if (!bounds.contains(x, y)) {
                    if (actionX - fuzz > 0) {
                        x = actionX - fuzz;
                    }
                    if (actionY - fuzz > 0) {
                        y = actionY - fuzz;
                    }
                    if (x < y) {
                        y = x;
                    }
                }
                if (bounds.contains(x, y) && clickListener != null) {
                    clickListener.onClick();
                    // The event is marked cancelled and super is skipped, so the tap does not
                    // reach the text handling.
                    event.setAction(MotionEvent.ACTION_CANCEL);
                    return false;
                }
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Passing null clears the country, after which validation and prefix restoring are skipped.
     */
    public void setSelectedCountry(FlagUtils.Country selectedCountry) {
        this.selectedCountry = selectedCountry;
        if (selectedCountry != null) {
            setText(selectedCountry.getDialCode());
            setSelection(getText().length());
            // The flag is loaded only when the view has an Activity context. The Target is kept
            // in a field so it stays referenced until the image arrives; a
            // failed load leaves the previous flag in place.
            if(context instanceof Activity) {
                Picasso.get()
                        .load(selectedCountry.getFlagURL())
                        .into(flagTarget = new Target() {
                            @Override
                            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {

                                // Puts the bitmap into the country_flag layer and sets the result
                                // as the left drawable; this goes through setCompoundDrawables, so
                                // the new drawable is also saved for tap testing.
                                LayerDrawable layerDrawable = (LayerDrawable) getResources().getDrawable(R.drawable.verified_fan_flag_view);
                                BitmapDrawable flagDrawable = new BitmapDrawable(getResources(), bitmap);
                                layerDrawable.setDrawableByLayerId(R.id.country_flag, flagDrawable);
                                setCompoundDrawablesWithIntrinsicBounds(layerDrawable, null, null, null);
                            }


                            @Override
                            public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                            }

                            @Override
                            public void onPrepareLoad(Drawable placeHolderDrawable) {

                            }
                        });
            }

        }
    }

    /**
     * Called from the constructor, so the default country's dial code is the initial text.
     */
    private void setupPhoneNumberFieldFunctionality() {
        setText(selectedCountry.getDialCode());

        addTextChangedListener(new PhoneNumberFormattingTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Restores the prefix before the formatter processes the change.
                lockDownCountryCodeText();
                super.onTextChanged(s, start, before, count);
            }

        });

        setOnEditorActionListener(new OnEditorActionListener() {
            // Trigger validation call on an editor action
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (selectedCountry != null) {
                    phoneNumberValidator.validate(selectedCountry.getRegionCode(), v.getText().toString(),
                            validatedPhoneNumberCallback);
                }
                // Returns false so the default editor action still runs.
                return false;
            }
        });

    }

    private void lockDownCountryCodeText() {
        // Restores the dial code prefix if the text became shorter than it
        if (selectedCountry != null && length() < selectedCountry.getDialCode().length() &&
                !getText().toString().equals(selectedCountry.getDialCode())) {
            // Example: with a three-character dial code, deleting down to two characters resets
            // the text to the full code and moves the cursor to the end.
            setText(selectedCountry.getDialCode());
            setSelection(getText().length());
        }
    }

    public void setDrawableClickListener(DrawableClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface DrawableClickListener {
        void onClick();
    }
}
