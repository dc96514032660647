package com.dranotix.mobile.android.library.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.dranotix.mobile.android.library.databinding.HelpActivityBinding;
import com.dranotix.mobile.android.library.ui.fragment.help.HelpFragment;
import com.dranotix.mobile.android.library.ui.fragment.help.HelpOrderSelectionViewModel;

/**
 * Help and live chat (layout help_activity): HelpFragment first, its order selection and FAQ pages
 * stacked above it in the container. The "eventId" extra, when given, narrows the order selection
 * to that event. The progress bar follows the shared HelpOrderSelectionViewModel.
 */
public class HelpActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HelpActivityBinding binding = HelpActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        new ViewModelProvider(this).get(HelpOrderSelectionViewModel.class).getShowProgressBar()
                .observe(this, show -> binding.helpActivityProgressBar.setVisibility(
                        Boolean.TRUE.equals(show) ? View.VISIBLE : View.GONE));

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(binding.container.getId(), HelpFragment.Companion.newInstance())
                    .commit();
        }
    }

}
