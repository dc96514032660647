/*
 * Template for deep-link screens. Subclasses supply the fragment through createFragment, and
 * onCreate inflates the layout and places that fragment once, with a copy of the intent extras as
 * its arguments.
 */
package com.dranotix.mobile.android.library.ui.activity.deeplink;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.dranotix.mobile.android.library.databinding.DrawerDeeplinkActivityLayoutBinding;

/**
 * Shows one screen opened by a deep link, outside the drawer (layout
 * drawer_deeplink_activity_layout); the deep link's extras become the fragment's arguments.
 */
abstract class DeeplinkFragmentHost extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DrawerDeeplinkActivityLayoutBinding binding = DrawerDeeplinkActivityLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // On recreation the fragment manager restores the fragment, so a new one is created only
        // on the first launch.
        if (savedInstanceState == null) {
            Fragment fragment = createFragment();
            // The copy keeps later changes to the fragment's arguments off the intent, and with no
            // extras the fragment still gets an empty bundle.
            Bundle args = getIntent().getExtras() != null ? new Bundle(getIntent().getExtras()) : new Bundle();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction()
                    .replace(binding.fragmentContainer.getId(), fragment)
                    .commit();
        }
    }

    protected abstract Fragment createFragment();
}
