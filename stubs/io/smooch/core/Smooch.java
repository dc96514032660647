/*
 * Stand-in for the Smooch (Sunshine Conversations) SDK, which no registry serves.
 * It keeps the signed-in user's conversations on the device and answers each call at once, on
 * the calling thread: init needs an integration id; login needs a user id and token;
 * createConversation answers 201 with the new conversation, which becomes the current one.
 * Nothing is sent anywhere.
 */
package io.smooch.core;

import android.app.Application;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class Smooch {

    private static Settings settings;
    private static String userId;
    private static String firebaseToken;
    private static Conversation current;
    private static final List<Conversation> CONVERSATIONS = new ArrayList<>();

    private Smooch() {
    }

    /**
     * Only an empty or missing integration id gives INVALID_ID in this stub, while the real SDK
     * has the server check the id, so any non-empty id succeeds here.
     */
    public static void init(Application application, Settings newSettings, SmoochCallback<InitializationStatus> callback) {
        InitializationStatus status;
        synchronized (Smooch.class) {
            if (newSettings == null || TextUtils.isEmpty(newSettings.getIntegrationId())) {
                settings = null;
                status = InitializationStatus.INVALID_ID;
            } else {
                settings = newSettings;
                status = InitializationStatus.SUCCESS;
            }
        }
        if (callback != null) {
            callback.run(status == InitializationStatus.SUCCESS
                    ? new SmoochCallback.Response<>(200, status, null)
                    : new SmoochCallback.Response<>(400, status, "No integration id"));
        }
    }

    public static void login(String externalId, String jwt, SmoochCallback<LoginResult> callback) {
        boolean ok;
        synchronized (Smooch.class) {
            // This stub only checks that the user id and token are non-empty, while the real SDK
            // has the server verify the JWT, so a malformed or wrongly signed token still logs in
            // here.
            ok = settings != null && !TextUtils.isEmpty(externalId) && !TextUtils.isEmpty(jwt);
            if (ok && !externalId.equals(userId)) {
                userId = externalId;
                CONVERSATIONS.clear();
                current = null;
            }
        }
        if (callback != null) {
            callback.run(ok ? new SmoochCallback.Response<>(200, LoginResult.SUCCESS, null)
                    : new SmoochCallback.Response<>(401, LoginResult.ERROR,
                    settings == null ? "Not initialized" : "Missing user id or token"));
        }
    }

    public static void getConversationsList(SmoochCallback<List<Conversation>> callback) {
        SmoochCallback.Response<List<Conversation>> response;
        synchronized (Smooch.class) {
            response = settings == null
                    ? new SmoochCallback.Response<List<Conversation>>(400, null, "Not initialized")
                    : new SmoochCallback.Response<List<Conversation>>(200, new ArrayList<>(CONVERSATIONS), null);
        }
        callback.run(response);
    }

    public static synchronized Conversation getConversation() {
        return current;
    }

    public static void createConversation(String name, String description, String iconUrl, String avatarUrl,
                                          List<Message> messages, Map<String, Object> metadata,
                                          SmoochCallback<Void> callback) {
        SmoochCallback.Response<Void> response;
        synchronized (Smooch.class) {
            if (settings == null || userId == null) {
                response = new SmoochCallback.Response<>(401, null, "Not logged in");
            } else {
                Conversation conversation = new Conversation(UUID.randomUUID().toString(), name, metadata);
                if (messages != null) {
                    for (Message message : messages) {
                        conversation.sendMessage(message);
                    }
                }
                CONVERSATIONS.add(conversation);
                current = conversation;
                response = new SmoochCallback.Response<>(201, null, null);
            }
        }
        if (callback != null) {
            callback.run(response);
        }
    }

    /** The conversation with that id, or null. */
    public static synchronized Conversation getConversationById(String id) {
        for (Conversation conversation : CONVERSATIONS) {
            if (conversation.getId().equals(id)) {
                return conversation;
            }
        }
        return null;
    }

    public static synchronized void setFirebaseCloudMessagingToken(String token) {
        firebaseToken = token;
    }

    public static synchronized String getFirebaseCloudMessagingToken() {
        return firebaseToken;
    }
}
