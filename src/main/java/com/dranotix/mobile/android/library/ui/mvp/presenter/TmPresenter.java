package com.dranotix.mobile.android.library.ui.mvp.presenter;

import android.os.Bundle;

import com.dranotix.mobile.android.library.ui.mvp.model.TmModel;
import com.dranotix.mobile.android.library.ui.mvp.view.TmView;

import org.greenrobot.eventbus.EventBus;

/**
 * Base presenter object in the MVP pattern,
 * each implementation of a presenter should extend this class
 */
public abstract class TmPresenter<M extends TmModel, V extends TmView>
{
    public EventBus bus;

    protected final V view;
    protected final M model;
    private boolean hasBeenDestroyed;

    public TmPresenter(M model, V view)
    {
        this.view = view;
        this.model = model;
        // Every presenter shares the process-wide default EventBus rather than a bus of its own.
        bus = EventBus.getDefault();
    }

    /**
     * Initialize views
     */
    public void onSetupViews(Bundle savedInstanceState)
    {
    }

    /**
     * Called when the presenter is registered
     */
    protected void onRegister()
    {
    }

    /**
     * Called when the presenter is unregistered
     */
    protected void onUnregister()
    {
    }

    /**
     * Saves the presenter's state into the given bundle
     */
    public void onSaveState(Bundle savedInstanceState)
    {
    }

    /**
     * @return True if this presenter has been destroyed. Any attempts to
     * restart this presenter should raise an exception
     */
    public boolean hasBeenDestroyed()
    {
        return hasBeenDestroyed;
    }

    /**
     * Called when the presenter is destroyed, before its view is destroyed
     */
    public void onDestroy()
    {
    }

    /**
     * Final version of {@link #onRegister()};
     */
    public final void register()
    {
        // A destroyed presenter cannot be registered again; destroy() is one-way.
        if (hasBeenDestroyed())
        {
            throw new IllegalStateException("This presenter has been destroyed.");
        }

        onRegister();

    }

    /**
     * Final version of {@link #onUnregister()};
     */
    public final void unregister()
    {
        onUnregister();
    }

    /**
     * Final version of {@link #onSetupViews(Bundle)};
     */
    public final void setupViews(Bundle savedInstanceState)
    {
        // The view sets up its widgets before the presenter hook runs, so onSetupViews can rely on
        // them existing.
        view.setupViews(savedInstanceState);
        onSetupViews(savedInstanceState);
    }

    /**
     * Order matters: the presenter's onDestroy runs while its view still holds the activity, then
     * the view releases it, and only then is the presenter marked destroyed.
     */
    public final void destroy()
    {
        onDestroy();
        view.destroy();
        // Set last, so a failure in onDestroy or view.destroy leaves the presenter not marked
        // destroyed.
        hasBeenDestroyed = true;
    }

}
