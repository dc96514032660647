/*
 * Concrete footer binding that turns a tap on the card into a call to the listener's
 * openManageFavorites. The card gets one shared click callback during the full-refresh pass. The
 * callback reads the current listener at tap time, so swapping or clearing the listener takes
 * effect without touching the view. setListener marks bit 0x1 and invalidateAll marks bit 0x2.
 */
package com.dranotix.mobile.foryou.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dranotix.android.shared.listeners.FavoritesListener;
import com.dranotix.mobile.foryou.BR;
import com.dranotix.mobile.foryou.R;

public class YourFavoritesRecyclerviewFooterItemBindingImpl extends YourFavoritesRecyclerviewFooterItemBinding implements com.dranotix.mobile.foryou.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // The image and title have no binding expressions, so they are located by id in slots 1 and 2.
    // The card in slot 0 is found by its tag.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_rv_header_fav, 1);
    sViewsWithIds.put(R.id.tv_favorite_title, 2);
  }
  // listeners
  private final View.OnClickListener mCallback1;

  public YourFavoritesRecyclerviewFooterItemBindingImpl(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // There are three slots, matching the casts below: card, image and title.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private YourFavoritesRecyclerviewFooterItemBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.cardview.widget.CardView) bindings[0]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    // Only the card was tagged for binding, so only its tag is cleared.
    this.cvYourFavorites.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new com.dranotix.mobile.foryou.generated.callback.OnClickListener(this, 1);
    // Sets the full-refresh bit so that the first pass installs the click callback.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the only bit that executeBindings acts on.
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
    // Returns false for other ids, so a generic caller knows the value was not applied.
    if (BR.listener == variableId) {
      setListener((com.dranotix.android.shared.listeners.FavoritesListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setListener(@Nullable FavoritesListener Listener) {
    this.mListener = Listener;
    synchronized(this) {
        // ORed in so that a pending full refresh is not lost.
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
      mDirtyFlags = 0;
    }
    com.dranotix.android.shared.listeners.FavoritesListener listener = mListener;
    // Only the full-refresh bit installs the callback. A listener change alone, bit 0x1, needs no
    // view work, because the callback looks up the listener when the card is tapped.
    if ((dirtyFlags & 0x2L) != 0) {

      this.cvYourFavorites.setOnClickListener(mCallback1);
    }
  }
  /**
   * Called by the click callback with source id 1. The listener is copied to a local first, so the
   * null check and the call both use the same value.
   */
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    com.dranotix.android.shared.listeners.FavoritesListener listener = mListener;
    // listener != null
    boolean listenerJavaLangObjectNull = false;



    listenerJavaLangObjectNull = (listener) != (null);
    // With no listener set, a tap does nothing.
    if (listenerJavaLangObjectNull) {


      listener.openManageFavorites();
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): listener
      flag 1 (0x2L): null
    flag mapping end*/
}
