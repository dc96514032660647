package com.dranotix.mobile.android.library.ui.activity;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.ui.fragment.SearchResultFragment;

/**
 * Search results (layout activity_no_drawer, SearchResultFragment) for the "SearchTerm" extra,
 * or for the query of a system search intent (ACTION_SEARCH). A new search typed on this screen
 * (ACTION_SEARCH) or a tapped suggestion (ACTION_VIEW with the suggestion's name as extra data)
 * arrives in onNewIntent and is run by the shown fragment.
 */
public class DiscoverSearchActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_drawer);
        Intent intent = getIntent();
        if (Intent.ACTION_SEARCH.equals(intent.getAction()) && !intent.hasExtra(SearchResultFragment.SEARCH_TERM)) {
            intent.putExtra(SearchResultFragment.SEARCH_TERM, intent.getStringExtra(SearchManager.QUERY));
        }
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new SearchResultFragment())
                    .commit();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        SearchResultFragment fragment =
                (SearchResultFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment == null) {
            return;
        }
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            fragment.doSearchQuery(intent);
        } else if (Intent.ACTION_VIEW.equals(intent.getAction())
                && intent.hasExtra(SearchManager.EXTRA_DATA_KEY)) {
            fragment.handleSearchSuggestAction(intent.getStringExtra(SearchManager.EXTRA_DATA_KEY));
        }
    }
}
