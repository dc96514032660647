/*
 * Base for commands that CommandExecutor runs on its worker thread. execute makes sure a session
 * exists: it reuses the stored session id, or asks the API for a new one with the stored referrer
 * and stores its id and any configuration. It then sets the id on the shared ButtonApi so that
 * later requests carry it. The optional receiver is what CommandExecutor hands the result or error
 * to.
 */
package com.rallelio.sdk.internal.commands;

import android.text.TextUtils;

import com.rallelio.sdk.internal.api.ButtonApi;
import com.rallelio.sdk.internal.core.FailableReceiver;
import com.rallelio.sdk.internal.core.Storage;

/**
 * A command that talks to the API within a session. Its execute step opens a session (and keeps
 * the configuration that comes with it) when none is stored, and hands the session to the API.
 */
public abstract class AuthenticatedCommand<T> {

    protected final ButtonApi mApi;
    protected final Storage mStorage;
    private final FailableReceiver<T> mReceiver;

    protected AuthenticatedCommand(ButtonApi api, Storage storage) {
        this(api, storage, null);
    }

    protected AuthenticatedCommand(ButtonApi api, Storage storage, FailableReceiver<T> receiver) {
        mApi = api;
        mStorage = storage;
        mReceiver = receiver;
    }

    public T execute() throws Exception {
        String sessionId = mStorage.getSessionId();
        if (TextUtils.isEmpty(sessionId)) {
            // If this throws, execute throws with it, so nothing is stored and the API's session
            // id is unchanged.
            ButtonApi.Session session = mApi.createSession(mStorage.getReferrer());
            sessionId = session.id;
            mStorage.setSessionId(sessionId);
            if (session.configuration != null) {
                mStorage.setConfiguration(session.configuration);
            }
        }
        mApi.setSessionId(sessionId);
        // A command that relies on this implementation alone gives its receiver null.
        return null;
    }

    public FailableReceiver<T> getReceiver() {
        return mReceiver;
    }

    /**
     * @return what identifies this kind of command
     */
    public abstract String key();

    @Override
    public boolean equals(Object o) {
        // Two commands are equal when they have the same class and the same key(), whatever their
        // receivers; hashCode uses the same key, so the two stay consistent.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AuthenticatedCommand<?> that = (AuthenticatedCommand<?>) o;
        return key().equals(that.key());
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }
}
