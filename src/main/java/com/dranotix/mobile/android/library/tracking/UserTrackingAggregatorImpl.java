package com.dranotix.mobile.android.library.tracking;

import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.android.shared.tracking.UserTracker;
import com.dranotix.android.shared.tracking.UserTrackingAggregator;
import com.dranotix.android.shared.tracking.UserTrackingData;
import com.mparticle.MParticle;
import com.mparticle.identity.MParticleUser;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * Sends each account event to every wrapped user tracker on the pool thread, in the order the
 * trackers were given, with the member stored at the time of the call as tracking data.
 */
public class UserTrackingAggregatorImpl implements UserTrackingAggregator {

    private final ExecutorService pool;
    private final List<UserTracker> trackerList;
    private boolean isGoogleBot = false;

    public UserTrackingAggregatorImpl(ExecutorService threadPool, UserTracker... trackers) {
        pool = threadPool;
        trackerList = Arrays.asList(trackers);
    }

    @Override
    public void setIsGoogleBot(boolean isGoogleBot) {
        this.isGoogleBot = isGoogleBot;
    }

    private boolean isSuppressed() {
        return isGoogleBot || shouldNotTrack();
    }

    private UserTrackingData trackingData() {
        return new UserTrackingData(MemberPreference.getMember(SharedToolkit.getApplicationContext()));
    }

    @Override
    public void signIn(final String loginType) {
        if (isSuppressed()) {
            return;
        }
        final UserTrackingData data = trackingData();
        pool.submit(() -> {
            for (UserTracker tracker : trackerList) {
                tracker.signIn(data, loginType);
            }
        });
    }

    @Override
    public void signInFailure(final String loginType) {
        if (isSuppressed()) {
            return;
        }
        final UserTrackingData data = trackingData();
        pool.submit(() -> {
            for (UserTracker tracker : trackerList) {
                tracker.signInFailure(data, loginType);
            }
        });
    }

    @Override
    public void signUp(final boolean isOptedInForMarketing) {
        if (isSuppressed()) {
            return;
        }
        final UserTrackingData data = trackingData();
        pool.submit(() -> {
            for (UserTracker tracker : trackerList) {
                tracker.signUp(data, isOptedInForMarketing);
            }
        });
    }

    @Override
    public void signUpFailure(final String loginType) {
        if (isSuppressed()) {
            return;
        }
        final UserTrackingData data = trackingData();
        pool.submit(() -> {
            for (UserTracker tracker : trackerList) {
                tracker.signUpFailure(data, loginType);
            }
        });
    }

    @Override
    public void resetPassword() {
        if (isSuppressed()) {
            return;
        }
        final UserTrackingData data = trackingData();
        pool.submit(() -> {
            for (UserTracker tracker : trackerList) {
                tracker.resetPassword(data);
            }
        });
    }

    @Override
    public void resetPasswordFailure() {
        if (isSuppressed()) {
            return;
        }
        final UserTrackingData data = trackingData();
        pool.submit(() -> {
            for (UserTracker tracker : trackerList) {
                tracker.resetPasswordFailure(data);
            }
        });
    }

    @Override
    public void signOut() {
        if (isSuppressed()) {
            return;
        }
        pool.submit(() -> {
            for (UserTracker tracker : trackerList) {
                tracker.signOut();
            }
        });
    }

    /**
     * The attributes a deep link carried go onto the current mParticle user; nothing happens
     * before mParticle has started or a user is known.
     */
    @Override
    public void setDeepLinkUserAttributes(HashMap<String, String> userAttributes) {
        if (isSuppressed() || userAttributes == null) {
            return;
        }
        MParticle mParticle = MParticle.getInstance();
        MParticleUser user = mParticle == null ? null : mParticle.Identity().getCurrentUser();
        if (user != null) {
            user.setUserAttributes(new HashMap<String, Object>(userAttributes));
        }
    }
}
