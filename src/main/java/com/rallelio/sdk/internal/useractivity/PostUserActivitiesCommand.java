package com.rallelio.sdk.internal.useractivity;

import com.rallelio.sdk.internal.api.ButtonApi;
import com.rallelio.sdk.internal.commands.AuthenticatedCommand;
import com.rallelio.sdk.internal.core.Storage;
import com.rallelio.sdk.internal.util.ButtonLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends every queued user activity to the API, then drops the sent ones from the tracker. The
 * tracker dispatches one of these per tracked action.
 */
public class PostUserActivitiesCommand extends AuthenticatedCommand {

    private static final String TAG = PostUserActivitiesCommand.class.getSimpleName();
    private final ButtonApi api;
    private final UserActivityTracker userActivityTracker;

    PostUserActivitiesCommand(ButtonApi api, Storage storage, UserActivityTracker userActivityTracker) {
        super(api, storage);
        this.api = api;
        this.userActivityTracker = userActivityTracker;
    }

    @Override
    public Object execute() throws Exception {
        super.execute();
        List<UserActivity> pendingActivities =
                new ArrayList<>(userActivityTracker.getPendingActivities());
        ButtonLog.verboseFormat(TAG, "Pending Activities: %s", pendingActivities);
        // Removal only happens after the post returns, so if posting throws the activities stay
        // queued and are sent again by the next command.
        api.postUserActivity(pendingActivities);
        // The list passed here is a copy taken before posting, so only the activities that were
        // sent are removed; any activity added after it was read stays queued.
        userActivityTracker.removeActivities(pendingActivities);
        return null;
    }

    @Override
    public String key() {
        return "post-user-activity-command";
    }
}
