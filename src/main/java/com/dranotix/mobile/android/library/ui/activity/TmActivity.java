/*
 * Ties an ActivityEventDelegate's registration to the resumed state. register runs after
 * super.onResume and unregister runs before super.onPause, so every resume is paired with exactly
 * one unregister.
 */
package com.dranotix.mobile.android.library.ui.activity;

import androidx.appcompat.app.AppCompatActivity;

import com.dranotix.mobile.android.library.ui.event.delegate.ActivityEventDelegate;

/**
 * Base activity of the MVP screens (TmView): while it is in front, the finish, start-activity and
 * permission requests their presenters post on the EventBus are carried out on it.
 */
public abstract class TmActivity extends AppCompatActivity {

    private final ActivityEventDelegate eventDelegate = new ActivityEventDelegate();

    @Override
    protected void onResume() {
        super.onResume();
        eventDelegate.register(this);
    }

    @Override
    protected void onPause() {
        eventDelegate.unregister();
        super.onPause();
    }
}
