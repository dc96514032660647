/*
 * Records user actions in an in-memory queue and sends them to the API through a background
 * command. Each call to trackAction stamps the action with the current time in ISO form and the
 * stored referrer, appends it, then dispatches a PostUserActivitiesCommand. That command copies
 * the pending list, posts the copy and hands it back to removeActivities, so both classes share
 * the one activities list.
 */
package com.rallelio.sdk.internal.useractivity;

import com.rallelio.sdk.internal.api.ButtonApi;
import com.rallelio.sdk.internal.core.CommandExecutor;
import com.rallelio.sdk.internal.core.Storage;
import com.rallelio.sdk.internal.functional.Getter;
import com.rallelio.sdk.internal.util.ButtonLog;
import com.rallelio.sdk.internal.util.ButtonUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserActivityTracker {

    private static final String TAG = UserActivityTracker.class.getSimpleName();
    private final ButtonApi api;
    private final Storage storage;
    private final CommandExecutor executor;
    /**
     * Gives each call a fresh HashMap, so tracked activities never share an attribute map.
     */
    private Getter<Map<String, Object>> emptyAttributeMap = new Getter<Map<String, Object>>() {
        @Override
        public Map<String, Object> get() {
            return new HashMap<>();
        }
    };
    List<UserActivity> activities = new ArrayList<>();
    private Getter<Date> currentDate = new Getter<Date>() {
        @Override
        public Date get() {
            return new Date();
        }
    };

    public UserActivityTracker(ButtonApi api, Storage storage, CommandExecutor executor) {
        this.api = api;
        this.storage = storage;
        this.executor = executor;
    }

    public void trackAction(UserActivity.Action action) {
        trackAction(action, emptyAttributeMap.get());
    }

    public void trackAction(UserActivity.Action action, Map<String, Object> attributesMap) {
        String isoTimestamp = ButtonUtil.isoFormat(currentDate.get());
        String referrer = storage.getReferrer();
        UserActivity activity = new UserActivity(action, isoTimestamp, referrer, attributesMap);
        activities.add(activity);

        ButtonLog.verboseFormat(TAG, "Track User Action: %s", activity.toJsonObject());

        // One command is dispatched per tracked action; an earlier command may post several queued
        // activities, leaving later ones to post whatever remains.
        executor.dispatch(new PostUserActivitiesCommand(api, storage, this));
    }

    /**
     * Returns the live list, not a copy; the command copies it before posting.
     */
    List<UserActivity> getPendingActivities() {
        return activities;
    }

    void removeActivities(List<UserActivity> userActivities) {
        ButtonLog.verboseFormat(TAG, "Removing Activities: %s", userActivities);
        // UserActivity does not override equals, so removal matches by identity, and an activity
        // with identical content tracked later is not removed by mistake.
        activities.removeAll(userActivities);
    }
}
