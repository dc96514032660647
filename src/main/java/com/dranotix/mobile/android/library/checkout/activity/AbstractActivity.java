package com.dranotix.mobile.android.library.checkout.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dranotix.android.shared.R;

/**
 * Abstract extension of {@link androidx.appcompat.app.AppCompatActivity} that has common functionality built in for the
 * different activities that share common design.
 */
public abstract class AbstractActivity extends AppCompatActivity {


    /**
     * This holds the view inflated by setCustomActionBarView.
     */
    private View actionBarView;
    protected Toolbar toolbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home is handled by onBackPressed, and the call then falls through to the superclass, so
        // the return value comes from the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                // Respond to the action bar's Up/Home button
                onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /******
     * Hook method to set up toolbar.
     *
     * @param toolbarView the toolbar view
     */
    public void setToolbar(View toolbarView) {
        // The view passed in must be a Toolbar, or this cast throws. This must be called before
        // setBackButtonIcon, because setBackButtonIcon uses toolbar.
        toolbar = (Toolbar) toolbarView;
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // Passing null restores the theme's default up indicator.
            getSupportActionBar().setHomeAsUpIndicator(null);
        }
        setBackButtonIcon();
    }


    public void setBackButtonIcon() {
        // The navigation click goes to onBackPressed, so a subclass that overrides back handling
        // also controls what this button does.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //When back button is pushed, just go back to previous activity.
                onBackPressed();
            }
        });
    }

    /******
     * Hook method to set up custom toolbar.
     *
     */
    public void setCustomActionBarView() {
        LayoutInflater inflate = getLayoutInflater();
        actionBarView = inflate.inflate(R.layout.tm_action_bar, null);
        // This needs a support action bar to be set already, for example through setToolbar, or
        // getSupportActionBar() returns null.
        getSupportActionBar().setCustomView(actionBarView);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }


    /******
     * Hook method to set up title for custom toolbar.
     *
     */
    protected void setCustomActionBarTitle(String title) {
        if (getSupportActionBar() != null) {
            View customView = getSupportActionBar().getCustomView();
            if (customView != null) {
                // The custom view is expected to contain an R.id.title TextView; if it does not,
                // findViewById returns null and setText throws.
                TextView titleTextView = customView.findViewById(R.id.title);
                titleTextView.setText(title);
            }
        }
    }

    /**
     * Set the title and subtitle of the toolbar.
     *
     * @param title    The title of the window
     * @param subtitle The subtitle of the window
     */
    public void setTitle(CharSequence title, CharSequence subtitle) {
        // Both overrides below use the support action bar and do not check it for null, so
        // setToolbar must run first.
        setTitle(title);
        setSubtitle(subtitle);
    }


    public void setSubtitle(CharSequence subtitle) {
        getSupportActionBar().setSubtitle(subtitle);
    }

    @Override
    public void setTitle(CharSequence title) {
        getSupportActionBar().setTitle(title);
    }


}
