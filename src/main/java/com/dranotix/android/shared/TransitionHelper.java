package com.dranotix.android.shared;

import android.app.Activity;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Helpers for shared-element activity transitions.
 */
public class TransitionHelper {

    /**
     * The status bar and navigation bar are undefined when 'android:windowDrawsSystemBarBackgrounds'
     * is not set to true. This utility for {@link Activity#startActivity(Intent, Bundle)} or
     * {@link android.app.ActivityOptions#makeSceneTransitionAnimation(Activity, View, String)}
     * creates extra pairs for the status bar and navigation bar that are guaranteed to exist.
     *
     * @param activity the activity
     * @param includeStatusBar whether to include status bar in transition or not
     * @param pairs the other elements that should be included in the transition
     *
     * @return array of pairs passed in with the status bar and nav bars added in
     */
    @SuppressWarnings("unchecked")
    public static Pair<View, String>[] createSafeTransitionParticipants(Activity activity, boolean includeStatusBar, @Nullable Pair... pairs) {
        View decor = activity.getWindow().getDecorView();
        View statusBar = includeStatusBar ? decor.findViewById(android.R.id.statusBarBackground) : null;
        View navBar = decor.findViewById(android.R.id.navigationBarBackground);

        // Order is status bar, then navigation bar, then the caller's pairs. Capacity 3 covers the
        // two bars plus one pair.
        List<Pair> participants = new ArrayList<>(3);
        addNonNullViewToTransitionParticipants(statusBar, participants);
        addNonNullViewToTransitionParticipants(navBar, participants);
        // Calling with a single null vararg arrives as an array holding one null, so that case is
        // skipped rather than adding a null participant.
        if (pairs != null && !(pairs.length == 1 && pairs[0] == null)) {
            participants.addAll(Arrays.asList(pairs));
        }
        return participants.toArray(new Pair[participants.size()]);
    }

    /**
     * Bars the window does not draw are absent from the decor view and are skipped, so only views
     * that exist join the transition.
     */
    private static void addNonNullViewToTransitionParticipants(View view, List<Pair> participants) {
        if (view == null) {
            return;
        }
        participants.add(new Pair<>(view, view.getTransitionName()));
    }
}
