/*
 * Shared base for the detail pages. It hides the drawer layout's own toolbar so the page
 * fragment's toolbar can take its place. Subclasses clean ids taken from links with
 * sanitizeSegment, using PATTERN_TAPID or a pattern of their own.
 */
package com.dranotix.mobile.android.library.activity;

import android.os.Bundle;
import android.view.View;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Base of the artist and venue pages: a drawer activity whose fragment_container shows the page,
 * and the clean-up of ids taken from links.
 */
public abstract class AbstractDetailActivity extends DrawerActivity {

    /**
     * A TAP id: letters and digits only.
     */
    protected static final Pattern PATTERN_TAPID = Pattern.compile("[0-9A-Za-z]+");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page's fragment brings its own toolbar and makes it the action bar, as in MainActivity.
        drawerBinding.toolbar.setVisibility(View.GONE);
    }

    /**
     * The first part of a link segment that matches the pattern, e.g. "12345" of "12345?src=x";
     * "" when nothing matches or the segment is null.
     */
    protected static String sanitizeSegment(String segment, Pattern pattern) {
        // A null segment gives "" rather than an exception, so callers need only check for an
        // empty result.
        if (segment == null) {
            return "";
        }
        // find takes the first match anywhere in the segment, not only at its start. For example,
        // "/abc-12" gives "abc" and "?id=7" gives "id".
        Matcher matcher = pattern.matcher(segment);
        return matcher.find() ? matcher.group() : "";
    }
}
