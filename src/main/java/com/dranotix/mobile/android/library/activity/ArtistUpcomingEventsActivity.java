package com.dranotix.mobile.android.library.activity;

/**
 * Deep-link target of an artist's upcoming events ({artist_id}): the artist page, which lists
 * them.
 */
public class ArtistUpcomingEventsActivity extends ArtistDetailActivity {
}
