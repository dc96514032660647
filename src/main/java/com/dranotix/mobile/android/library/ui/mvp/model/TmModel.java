/*
 * Abstract base for models that keeps the Resources passed in and creates its own ActivityFactory
 * for subclasses to use.
 */
package com.dranotix.mobile.android.library.ui.mvp.model;

import android.content.res.Resources;

import com.dranotix.mobile.android.library.ui.event.ActivityFactory;

public abstract class TmModel
{

    protected ActivityFactory activityFactory;
    protected Resources resources;

    public TmModel(Resources resources)
    {
        activityFactory = new ActivityFactory();
        this.resources = resources;
    }
}
