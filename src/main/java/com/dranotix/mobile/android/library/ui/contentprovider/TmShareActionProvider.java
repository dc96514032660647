package com.dranotix.mobile.android.library.ui.contentprovider;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ShareActionProvider;

import com.dranotix.mobile.android.library.R;

import java.lang.reflect.Method;

/**
 * ShareActionProvider that replaces the framework's overflow share icon
 * with menu_share_holo_dark.
 */
public class TmShareActionProvider extends ShareActionProvider {

    /**
     * Kept for resource access when the action view is created.
     */
    private final Context mContext;

    /**
     * Creates a new instance.
     *
     * @param context Context for accessing resources.
     */
    public TmShareActionProvider(final Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public View onCreateActionView() {
        // May be null, in which case it is returned unchanged.
        View view = super.onCreateActionView();
        if (view != null) {
            // The setter is not public API, so it is invoked via reflection.
            try {
                Drawable src = mContext.getResources().getDrawable(R.drawable.menu_share_holo_dark);

                // Looked up by name on the view's runtime class. Any lookup or invocation failure
                // falls through to the catch block.
                Method method = view.getClass().getMethod("setExpandActivityOverflowButtonDrawable",
                        Drawable.class);
                method.invoke(view, src);
            } catch (Exception e) {
                // Ignored; the default icon is kept.
            }
        }
        return view;
    }
}
