package com.dranotix.mobile.android.library.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dranotix.android.shared.tracking.ViewFavoritesParams;
import com.dranotix.mobile.android.library.R;

/**
 * Each page holds one placeholder layout into which the matching favourite tab fragment is added.
 */
public class FavouritesTabsHolderFragment extends Fragment {

    private FavouriteListViewPagerFragment.Tab tabType;

    /**
     * The type is kept in the arguments, so a fragment recreated by the system through the
     * no-argument constructor shows the same tab.
     */
    public FavouritesTabsHolderFragment(){};

    public FavouritesTabsHolderFragment(FavouriteListViewPagerFragment.Tab type) {
        Bundle args = new Bundle();
        args.putSerializable("tabType", type);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        tabType = getArguments() == null ? null
                : (FavouriteListViewPagerFragment.Tab) getArguments().getSerializable("tabType");
        // Without a type there is nothing to inflate, so the event is logged and no view is
        // returned.
        if(tabType == null) {
            FirebaseCrashlytics.getInstance().log("FavouritesTabsHolderFragment:null tabtype");
            return null;
        }
        ViewFavoritesParams eventParams = new ViewFavoritesParams();
        View placeholderEvents;
        FragmentManager fManager;
        FragmentTransaction fTransaction;

        //Init the fragment first
        switch(tabType){

            case EVENTS:

                 placeholderEvents = inflater.inflate(
                        R.layout.tab_event_fragment_placeholder, container, false);

                FavoriteEventTabFragment mFavoriteEventTabFragment = FavoriteEventTabFragment.init();

                //Dynamically add the fragment to the placeholder
                fManager = getFragmentManager();
                fTransaction = fManager.beginTransaction();
                fTransaction.replace(R.id.events_layout_placeholder,
                        mFavoriteEventTabFragment, "EVENTS");
                // Replacing drops the tab fragment that an earlier view of this holder put there.
                // Allowing state loss lets the child be added even when the state was already
                // saved; the tag lets getFragmentByType find it later.
                fTransaction.commitAllowingStateLoss();
                return placeholderEvents;

            case ARTISTS:

                View placeholderArtists = inflater.inflate(
                        R.layout.tab_artist_fragment_placeholder, container, false);

                FavoriteArtistTabFragment mFavoriteArtistTabFragment = FavoriteArtistTabFragment.init();
                //give reference to parent tab holder
                mFavoriteArtistTabFragment.setParentTabHolder(this);
                fManager = getFragmentManager();
                fTransaction = fManager.beginTransaction();
                fTransaction.replace(R.id.artists_layout_placeholder,
                        mFavoriteArtistTabFragment, "ARTISTS");
                fTransaction.commitAllowingStateLoss();

                return placeholderArtists;

            case VENUES:

                View placeholderVenues = inflater.inflate(
                        R.layout.tab_venue_fragment_placeholder, container, false);

                FavoriteVenueTabFragment mFavoriteVenueTabFragment = FavoriteVenueTabFragment.init();

                //Dynamically add the fragment to the placeholder
                fManager = getFragmentManager();
                fTransaction = fManager.beginTransaction();
                fTransaction.replace(R.id.venues_layout_placeholder,
                        mFavoriteVenueTabFragment, "VENUES");
                fTransaction.commitAllowingStateLoss();

                return placeholderVenues;

        }

        return null;

    }

    /**
     * Type must be one of the tags used above: "EVENTS", "ARTISTS" or "VENUES".
     */
    public Fragment getFragmentByType(String type){
        return getFragmentManager().findFragmentByTag(type);
    }

    @Override
    public void onResume(){
        super.onResume();
    }
}
