/*
 * Builds Snackbars through a fluent wrapper that restyles the message TextView before the Snackbar
 * is shown. make wraps Snackbar.make, each setter changes the wrapped Snackbar and returns this
 * for chaining, and show displays it. The static helpers apply a shared style of white text at a
 * fixed size. One shows a long Snackbar with an action, another a short one without. An onboarding
 * variant also pads the bottom by the navigation bar height.
 */
package com.dranotix.mobile.android.library.util;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.dranotix.android.shared.DisplayUtils;
import com.dranotix.mobile.android.library.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SnackbarFactory {

    /**
     * Limits duration arguments to Snackbar's three length constants at lint time; SOURCE
     * retention keeps nothing at run time.
     */
    @IntDef({Snackbar.LENGTH_INDEFINITE, Snackbar.LENGTH_SHORT, Snackbar.LENGTH_LONG})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Duration {
    }

    private Snackbar snackbar;
    /**
     * Id of the message TextView inside the Snackbar's layout, looked up by getTextView.
     */
    private final int SNACKBAR_TEXT_VIEW = R.id.snackbar_text;

    private SnackbarFactory(View view, @StringRes int text, int duration){
        snackbar = Snackbar.make(view, text, duration);
    }

    /**
     * Resolves the action label from resources and delegates to the String overload, so both
     * overloads show the same long, styled Snackbar.
     */
    public static void makeAndShowWithDefaultStyling(View view, @StringRes int text, @StringRes int actionText, View.OnClickListener onClickListener){
        String actionString = view.getResources().getString(actionText);
        makeAndShowWithDefaultStyling(view, text, actionString, onClickListener);
    }

    public static void makeAndShowWithDefaultStyling(final View view, @StringRes int text,
                                                     String actionText, View.OnClickListener onClickListener){
        // Size is given in pixels because getDimension has already converted the dimen resource to
        // pixels; passing a scaled unit would scale it a second time.
        SnackbarFactory.make(view, text, Snackbar.LENGTH_LONG)
                .setTextColor(ContextCompat.getColor(view.getContext(), R.color.white))
                .setTextSize(TypedValue.COMPLEX_UNIT_PX, view.getResources().getDimension(R.dimen.search_suggest_snack_bar_text_size))
                .setAction(actionText, onClickListener)
                .show();
    }

    public static void makeAndShowWithDefaultStyling(View view, @StringRes int text){
        SnackbarFactory.make(view, text, Snackbar.LENGTH_SHORT)
                .setTextColor(ContextCompat.getColor(view.getContext(), R.color.white))
                .setTextSize(TypedValue.COMPLEX_UNIT_PX, view.getResources().getDimension(R.dimen.search_suggest_snack_bar_text_size))
                .show();
    }

    public static void makeAndShowWithStylingForOnboarding(final View view, @StringRes int text,
                                                           String actionText, View.OnClickListener onClickListener){
        // Takes the wrapped Snackbar from the private field, reachable inside the class, so its
        // view can be padded before it is shown.
        Snackbar snackbar = SnackbarFactory.make(view, text, Snackbar.LENGTH_LONG)
                .setTextColor(ContextCompat.getColor(view.getContext(), R.color.white))
                .setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        view.getResources().getDimension(R.dimen.search_suggest_snack_bar_text_size))
                .setAction(actionText, onClickListener)
                .snackbar;

        View snackbarView = snackbar.getView();
        // Bottom padding equal to the navigation bar size lifts the content above the navigation
        // bar; the other three paddings are kept as they were.
        snackbarView.setPadding(snackbarView.getPaddingLeft(), snackbarView.getPaddingTop(),
                snackbarView.getPaddingRight(), DisplayUtils.getNavigationBarSize(view.getContext()));

        snackbar.show();
    }

    /**
     * The only way to create the wrapper, since the constructor is private.
     */
    public static SnackbarFactory make(View view, @StringRes int text, @Duration int duration){
        return new SnackbarFactory(view, text, duration);
    }

    public SnackbarFactory setTextColor(int color){
        getTextView().setTextColor(color);
        return this;
    }

    public SnackbarFactory setTextSize(int unit, float size){
        getTextView().setTextSize(unit, size);
        return this;
    }

    public SnackbarFactory setAction(@StringRes int resid, View.OnClickListener onClickListener){
        snackbar.setAction(resid, onClickListener);
        return this;
    }

    public SnackbarFactory setAction(CharSequence text, View.OnClickListener onClickListener){
        snackbar.setAction(text, onClickListener);
        return this;
    }

    public void show(){
        if(snackbar != null){
            snackbar.show();
        }
    }

    /**
     * Looked up on every call rather than cached; findViewById returns null if the layout has no
     * view with that id.
     */
    private TextView getTextView (){
        return snackbar.getView().findViewById(SNACKBAR_TEXT_VIEW);
    }

}
