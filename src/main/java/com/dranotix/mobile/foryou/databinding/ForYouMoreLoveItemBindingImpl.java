/*
 * Concrete binding for the more-love item. setAttraction stores the attraction and sets dirty bit
 * 0x1. executeBindings then reads the genre, name and icon URL and pushes them into the two text
 * views, the image loader and the favourite icon's content description. No observable fields are
 * registered, so only the setter and invalidateAll trigger work.
 */
package com.dranotix.mobile.foryou.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dranotix.mobile.foryou.BR;
import com.dranotix.mobile.foryou.R;
import com.dranotix.mobile.foryou.data.attraction.entity.ForYouAttraction;

public class ForYouMoreLoveItemBindingImpl extends ForYouMoreLoveItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no id-only views. mapBindings finds all five bound views from
        // the layout alone.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ForYouMoreLoveItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ForYouMoreLoveItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.ivFavIcon.setTag(null);
        this.ivMoreLoveImg.setTag(null);
        this.moreLoveItemLayout.setTag(null);
        this.tvArtist.setTag(null);
        this.tvGenre.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the catch-all flag 1. The 0x3 mask covers it, so a full pass runs even
                // when no attraction has been set.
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
        if (BR.attraction == variableId) {
            setAttraction((ForYouAttraction) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAttraction(@Nullable ForYouAttraction Attraction) {
        // Stores the value, sets bit 0x1, notifies property observers and schedules a rebind.
        this.mAttraction = Attraction;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.attraction);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setAttraction call made during the pass leaves
        // its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String attractionGenreName = null;
        java.lang.String attractionGetName = null;
        java.lang.String ivFavIconAndroidToolsRStringImageForAttractionAttractionGetNameAttractionGetName = null;
        com.dranotix.mobile.foryou.data.attraction.entity.ForYouAttraction attraction = mAttraction;
        java.lang.String attractionGetAttractionImageIconUrl = null;

        // Runs when either the attraction bit 0x1 or the catch-all 0x2 is set.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null attraction the three strings stay null. The views then get null
                // text, a null image URL, and a content description formatted with a null name.
                if (attraction != null) {
                    // read java.lang.String attraction.genreName
                    attractionGenreName = attraction.getGenreName();
                    // read java.lang.String attraction.name
                    attractionGetName = attraction.getName();
                    // read java.lang.String attraction.attractionImageIconUrl
                    attractionGetAttractionImageIconUrl = attraction.getAttractionImageIconUrl();
                }


            // Formats the image_for_attraction string resource with the name as its argument.
            ivFavIconAndroidToolsRStringImageForAttractionAttractionGetNameAttractionGetName = ivFavIcon.getResources().getString(R.string.image_for_attraction, attractionGetName);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The content description is set only when getBuildSdkInt() is at least 4.
            if (getBuildSdkInt() >= 4) {
                this.ivFavIcon.setContentDescription(ivFavIconAndroidToolsRStringImageForAttractionAttractionGetNameAttractionGetName);
            }
            com.dranotix.android.shared.DataBindingAdapters.loadImageUrl(this.ivMoreLoveImg, attractionGetAttractionImageIconUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvArtist, attractionGetName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGenre, attractionGenreName);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): attraction
        flag 1 (0x2L): null
    flag mapping end*/
}
