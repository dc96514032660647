package com.obrenor.app;

import com.obrenor.app.model.Member;
import com.obrenor.app.model.ui.AdapterListEvent;

/* Hands the member on to the wrapped callback once my events have been loaded,
 * whether or not loading them succeeded. */
public class MyEventsCallback implements DataCallback<AdapterListEvent> {
    /**
     * A null callback makes every event a no-op.
     */
    private DataCallback<Member> callback;
    private Member member;

    public MyEventsCallback(DataCallback<Member> callback, Member member) {
        this.callback = callback;
        this.member = member;
    }

    @Override
    public void onSuccess(AdapterListEvent adapterListEvent) {
        if (callback != null) {
            callback.onSuccess(member);
        }
    }

    @Override
    public void onFailure(Throwable error) {
        if (callback != null) {
            // A failure also reports success with the member, so the member reaches the caller
            // even when loading events fails; the error itself is dropped.
            callback.onSuccess(member);
        }
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onProgress(Progress progress) {

    }
}
