/*
 * Deprecated screen that always shows VenueDetailFragment for the venue read from its launch
 * intent, and uses the venue name as the title when one is present. It also acts as the
 * VenueDetailsHandler listener and forwards both callbacks to that fragment. The two
 * createLaunchIntent overloads build the intents it expects, carrying either the whole venue under
 * "VENUE" or just its id under "VENUE_ID".
 */
package com.dranotix.mobile.android.library.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.obrenor.app.model.Venue;
import com.dranotix.common.TmUtil;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.handlers.VenueDetailsHandler;
import com.dranotix.mobile.android.library.ui.fragment.VenueDetailFragment;

import java.io.Serializable;

@Deprecated
public class VenueDetailNoDrawerActivity extends AbstractDetailNoDrawerActivity
        implements VenueDetailsHandler.VenueDetailsRequestListener {
    private VenueDetailFragment mFragment;

    private Venue venue = new Venue();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // read the venue from the launch intent
        venue = getVenueFromIntent(getIntent());
        if (venue != null && !TmUtil.isEmpty(venue.getVenueName())) {
            setTitle(venue.getVenueName());
        }

        mFragment = VenueDetailFragment.newInstance(venue.getId());

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, mFragment);
        transaction.show(mFragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Get the venue object that was passed in. <br/>
     * It comes either as a serialized venue under "VENUE" or as a venue id
     * under "VENUE_ID" or "venue_id".
     */
    private Venue getVenueFromIntent(Intent intent) {

        Venue venue = null;
        if (intent == null) {
            venue = new Venue();
            return venue;
        } else if (intent.hasExtra("VENUE")) {
            Serializable bundleVenue = intent.getSerializableExtra("VENUE");
            // A "VENUE" extra that resolves to null falls back to an empty Venue, so the getId
            // call in onCreate still has an object.
            venue = bundleVenue != null ? (Venue) bundleVenue : new Venue();
        } else {
            venue = new Venue();
            // Upper-case "VENUE_ID" wins over lower-case "venue_id". Neither value is altered, and
            // with neither present the Venue keeps its default id.
            if (intent.hasExtra("VENUE_ID".toUpperCase())) {
                venue.setId(intent.getStringExtra("VENUE_ID".toUpperCase()));
            } else if (intent.hasExtra("VENUE_ID".toLowerCase())) {
                venue.setId(intent.getStringExtra("VENUE_ID".toLowerCase()));
            }
        }
        return venue;
    }

  /**
   * Both callbacks use mFragment, which is set only in onCreate, so they must not arrive before
   * onCreate has run.
   */
  @Override
  public void onVenueDetailsRequestSuccess(Venue venue) {
    mFragment.onVenueDetailsRequestSuccess(venue);
  }

  @Override
  public void onVenueDetailsRequestFinished() {
    mFragment.onVenueDetailsRequestFinished();
  }

  public static final Intent createLaunchIntent(Context context, Venue venue) {
    return new Intent(context, VenueDetailNoDrawerActivity.class).putExtra("VENUE", venue);
  }

  public static final Intent createLaunchIntent(Context context, String venueId) {
    return new Intent(context, VenueDetailNoDrawerActivity.class).putExtra("VENUE_ID", venueId);
  }

}
