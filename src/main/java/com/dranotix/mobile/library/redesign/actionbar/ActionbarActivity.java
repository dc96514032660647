/*
 * Activity base that turns on the action bar's home button and shows it as up navigation right
 * after the platform onCreate runs. Subclasses can override the public createActionBar to change
 * this setup.
 */
package com.dranotix.mobile.library.redesign.actionbar;

import android.app.Activity;
import android.os.Bundle;

/**
 * Creates ActionBar which can be used by default.
 */

public class ActionbarActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createActionBar();
    }

    public void createActionBar() {
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setHomeButtonEnabled(true);
    }
}
