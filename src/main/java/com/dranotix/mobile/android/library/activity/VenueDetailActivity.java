/*
 * Shows a venue's details: onCreate reads a venue from the launch intent, uses its name as the
 * title when present, then picks one of three fragments for the venue id and puts it in
 * fragment_container. The international build always gets the ICCP web view fragment. Other builds
 * get the drawer web view fragment unless the discovery web view preference is disabled, in which
 * case the native VenueDetailFragment is used. Choosing an item in the navigation drawer leaves
 * this screen by starting MainActivity.
 */
package com.dranotix.mobile.android.library.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.obrenor.app.model.Venue;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.common.TmUtil;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.fragment.discovery.drawer.DiscoveryWebviewVenueDrawerFragment;
import com.dranotix.mobile.android.library.iccp.discovery.ICCPDiscoveryWebViewVenueFragment;
import com.dranotix.mobile.android.library.ui.fragment.VenueDetailFragment;

import java.io.Serializable;
import java.util.List;

public class VenueDetailActivity extends AbstractDetailActivity {
  private static final int MATCH_APP_VENUE_ID = 1;

  public static boolean isBranchDeepLinkingVenue = false;
    private Fragment mFragment;
    private Venue venue = new Venue();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // read the venue from the launch intent
        venue = getVenueFromIntent(getIntent());
        if (venue != null && !TmUtil.isEmpty(venue.getVenueName())) {
          setTitle(venue.getVenueName());
        }

        if(SharedToolkit.isInternationalBuild()) {
            mFragment = ICCPDiscoveryWebViewVenueFragment.create(venue.getId());
        } else {
            if(!AppPreference.isDisableDiscoveryWebView(getBaseContext())) {
                mFragment = DiscoveryWebviewVenueDrawerFragment.init(venue.getId());
            } else {
                mFragment = VenueDetailFragment.newInstance(venue.getId());
            }
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, mFragment);
        transaction.show(mFragment);
        // commitAllowingStateLoss lets the transaction commit even after the activity state was
        // saved, at the cost of the change being lost if the activity is later restored from that
        // state.
        transaction.commitAllowingStateLoss();
    }

  /**
     * Get the venue object that was passed in. <br/>
     * It comes either as a serialized venue under "VENUE" or as a venue id
     * under "VENUE_ID", "venue_id" or "venueIdentifier".
     */
    private Venue getVenueFromIntent(Intent intent) {

      Venue venue = null;
        // A null intent yields an empty Venue rather than null.
        if (intent == null) {
            venue = new Venue();
            return venue;
        } else if (intent.hasExtra("VENUE")) {
            Serializable bundleVenue = intent.getSerializableExtra("VENUE");
            venue = (Venue) bundleVenue;
        } else {
            venue = new Venue();
      /*
       * Upper case id starts here
       */
            if (intent.hasExtra("VENUE_ID".toUpperCase())) {
        String venueId = sanitizeSegment(intent.getStringExtra("VENUE_ID".toUpperCase()), PATTERN_TAPID);
        venue.setId(venueId);
      }
      else if (intent.hasExtra("VENUE_ID".toLowerCase())) {
                venue.setId(intent.getStringExtra("VENUE_ID".toLowerCase()));
            }
      // Checked separately from the keys above, so "venueIdentifier" overrides them; for example
      // VENUE_ID "12" plus venueIdentifier "34" gives id "34". With none of the keys present the
      // Venue keeps its default id.
      if (intent.hasExtra("venueIdentifier")) {
                venue.setId(intent.getStringExtra("venueIdentifier"));
            }
        }
        return venue;
    }

  /**
   * The intent has no extras, so callers must add "VENUE" or an id key, otherwise
   * getVenueFromIntent returns a Venue with no id set.
   */
  public static Intent prepareActivityIntent(FragmentActivity activity) {
    return new Intent(activity, VenueDetailActivity.class);
  }

  @Override
  public boolean onNavigationItemSelected(MenuItem menuItem) {
    getDrawerLayout().closeDrawers();

    // The first entry of the list for the chosen item id is cast to String and passed to
    // MainActivity.prepareIntent. Returning true reports the selection as handled.
    List<?> menuItemsEnum = getDrawerEnumForMenuItem(menuItem.getItemId(), "");
    Intent intent = MainActivity.prepareIntent((String) menuItemsEnum.get(0));
    startActivity(intent);

    return true;
  }
}
