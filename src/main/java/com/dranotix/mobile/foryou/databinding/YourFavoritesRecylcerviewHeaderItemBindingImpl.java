/*
 * Concrete binding that hooks the favorites card's click to the listener variable. The constructor
 * maps the layout's three views into slots, creates one click callback and calls invalidateAll;
 * executeBindings then attaches that callback only when the full-invalidation bit is set. Changing
 * the listener just marks a dirty bit, because the click path reads mListener afresh each time and
 * calls openAddFavorites on it when it is non-null.
 */
package com.dranotix.mobile.foryou.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dranotix.mobile.foryou.BR;
import com.dranotix.mobile.foryou.R;

public class YourFavoritesRecylcerviewHeaderItemBindingImpl extends YourFavoritesRecylcerviewHeaderItemBinding implements com.dranotix.mobile.foryou.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding slots 1 and 2; slot 0, the card, has no entry here.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_rv_header_fav, 1);
        sViewsWithIds.put(R.id.tv_favorite_title, 2);
    }
    // listeners
    private final android.view.View.OnClickListener mCallback2;

    public YourFavoritesRecylcerviewHeaderItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 must exceed every slot index used (0 to 2) for the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private YourFavoritesRecylcerviewHeaderItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.cvYourFavorites.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.dranotix.mobile.foryou.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed, since a full rebind covers any pending listener bit.
                mDirtyFlags = 0x2L;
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
        if (BR.listener == variableId) {
            setListener((com.dranotix.android.shared.listeners.FavoritesListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(@Nullable com.dranotix.android.shared.listeners.FavoritesListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // executeBindings acts only on 0x2, so this bit causes no view change.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under the lock means a setListener running meanwhile sets its
            // bit afresh and is handled on the next pass.
            mDirtyFlags = 0;
        }
        com.dranotix.android.shared.listeners.FavoritesListener Listener = mListener;
        // For example, flags 0x3 attach the click callback, while 0x1 alone skips it.
        if ((dirtyFlags & 0x2L) != 0) {

            this.cvYourFavorites.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.dranotix.android.shared.listeners.FavoritesListener listener = mListener;
        boolean listenerOpenAddFavoritesJavaLangObjectNull = false;



        listenerOpenAddFavoritesJavaLangObjectNull = (listener != null);
        // With no listener set, a click on the card does nothing.
        if (listenerOpenAddFavoritesJavaLangObjectNull) {




            listener.openAddFavorites();
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
