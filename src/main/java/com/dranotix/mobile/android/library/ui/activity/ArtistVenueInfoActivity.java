package com.dranotix.mobile.android.library.ui.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.dranotix.mobile.android.library.databinding.ArtistVenueInfoCombinedActivityBinding;

/**
 * The event's artist and venue info page (layout artist_venue_info_combined_activity), tracked as
 * "View Event Info Page". Nothing in the app opens it; it shows its toolbar with an up button.
 */
public class ArtistVenueInfoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArtistVenueInfoCombinedActivityBinding binding = ArtistVenueInfoCombinedActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolBar.toolBar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        binding.edpLoadingProgress.setVisibility(View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
