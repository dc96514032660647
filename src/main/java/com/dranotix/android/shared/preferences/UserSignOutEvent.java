package com.dranotix.android.shared.preferences;

/**
 * Posted on the default EventBus; see MemberPreference.
 */
public class UserSignOutEvent {
}
