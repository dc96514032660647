/*
 * Concrete binding for the favorites item: mapBindings finds the three views by tag, setArtist
 * stores the artist and marks bit 0x1, and invalidateAll marks bit 0x2. On rebind, either bit
 * makes executeBindings read the artist's icon URL and name and push them into the image and title
 * views. The binding observes no fields, so only these two calls schedule work.
 */
package com.dranotix.mobile.foryou.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.foryou.BR;
import com.dranotix.mobile.foryou.data.attraction.entity.ForYouAttraction;

public class YourFavoritesRecyclerViewItemBindingImpl extends YourFavoritesRecyclerViewItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // There are no included layouts and no id-only views, so every view is found by its binding
    // tag.
    sIncludes = null;
    sViewsWithIds = null;
  }

  public YourFavoritesRecyclerViewItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // There are three slots: 0 is the card, 1 is the image and 2 is the title, matching the casts
    // below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private YourFavoritesRecyclerViewItemBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // There are 0 observed local fields, which is why onFieldChange always returns false.
    super(bindingComponent, root, 0
        , (androidx.cardview.widget.CardView) bindings[0]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    // Clears the tags that mapBindings used to find the views.
    this.cvYourFavorites.setTag(null);
    this.imYourFavoritesArtistImage.setTag(null);
    this.tvFavoriteTitle.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets the full-refresh bit. 0x2 falls inside the 0x3 mask tested in executeBindings.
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
    // Any other id returns false, so a generic caller can see that the variable was not applied.
    if (BR.artist == variableId) {
      setArtist((com.dranotix.mobile.foryou.data.attraction.entity.ForYouAttraction) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setArtist(@Nullable ForYouAttraction Artist) {
    this.mArtist = Artist;
    synchronized(this) {
        // ORed in so that a pending full refresh is kept alongside the artist change.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.artist);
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
      // Copied and cleared under the lock, so a change made during binding schedules another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String favoritesArtistImageIconUrl = null;
    com.dranotix.mobile.foryou.data.attraction.entity.ForYouAttraction artist = mArtist;
    java.lang.String favoritesArtistName = null;

    // 0x3 covers bit 0x1 (artist set) and bit 0x2 (full refresh). For example, the first pass
    // after construction sees 0x2, so both views are set even if no artist was given.
    if ((dirtyFlags & 0x3L) != 0) {



        // A null artist leaves the URL and name null, and those nulls are what reach the views.
        if (artist != null) {
            // read artist.attractionImageIconUrl
            favoritesArtistImageIconUrl = artist.getAttractionImageIconUrl();
            // read artist.name
            favoritesArtistName = artist.getName();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        com.dranotix.android.shared.DataBindingAdapters.loadImageUrl(this.imYourFavoritesArtistImage, favoritesArtistImageIconUrl);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFavoriteTitle, favoritesArtistName);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): artist
      flag 1 (0x2L): null
    flag mapping end*/
}
