/*
 * Concrete binding for favorites_webview that fills its parent's fields from the inflated view
 * tree. The public constructor asks mapBindings for a three-slot array and passes it to the
 * private constructor. Slot 0 is the root; slots 1 and 2 are the views listed in sViewsWithIds.
 * The layout binds no variables or expressions, so the dirty-flag cycle only records whether a
 * bind is pending. invalidateAll sets a flag, executeBindings clears it, and hasPendingBindings
 * reports it.
 */
package com.dranotix.mobile.android.library.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dranotix.android.shared.databinding.TmAppToolbarBinding;
import com.dranotix.mobile.android.library.R;

public class FavoritesWebviewBindingImpl extends FavoritesWebviewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. The root always takes slot 0 and is
        // not listed, which is why the count passed to mapBindings is 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.favorites_tool_bar, 1);
        sViewsWithIds.put(R.id.favorites_webview, 2);
    }

    // Give the binding a long integer that is initialized to all ones (0xFFFF…) to recognize a “never invalidated” state — the initial state..
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FavoritesWebviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FavoritesWebviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 holds the toolbar's root view, which is wrapped in its own binding; if that view
        // is absent the field is null. Slot 0, the root, becomes the container field.
        super(bindingComponent, root, 0
            , bindings[1] != null ? TmAppToolbarBinding.bind((android.view.View) bindings[1]) : null
            , (android.webkit.WebView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.favoritesWebviewContainer.setTag(null);
        // Stores this binding on the root view so that later lookups of a binding for that view
        // return this instance.
        setRootTag(root);
        // Marks one bind as pending so that executeBindings runs at least once after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding uses; any nonzero value means a bind is
                // pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to evaluate, so executing the bindings only marks them done.
            // hasPendingBindings then returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
