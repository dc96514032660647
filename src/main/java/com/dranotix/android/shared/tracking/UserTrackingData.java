/*
 * Wraps the current member for trackers; a null member means no one is signed in, which isSignedIn
 * reports.
 */
package com.dranotix.android.shared.tracking;

import com.obrenor.app.model.Member;

public class UserTrackingData {
    private final Member member;

    public UserTrackingData(final Member member) {
        this.member = member;
    }

    public Member getMember() {
        return member;
    }

    public boolean isSignedIn() {
        return member != null;
    }
}
