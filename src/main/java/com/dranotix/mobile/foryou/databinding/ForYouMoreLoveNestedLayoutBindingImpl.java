/*
 * Binds a ForYouAttraction's image URL into the image view of the nested more-to-love item layout,
 * using Android data binding. The public constructor maps the inflated view tree into a five-slot
 * array, hands the views to the base class and marks the binding fully dirty. setForYouModel
 * stores the model, sets a dirty bit and asks for a rebind. executeBindings later takes and clears
 * the dirty bits under the instance lock and loads the model's image URL if a relevant bit was
 * set.
 */
package com.dranotix.mobile.foryou.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.dranotix.android.shared.DataBindingAdapters;
import com.dranotix.mobile.foryou.BR;
import com.dranotix.mobile.foryou.R;
import com.dranotix.mobile.foryou.data.attraction.entity.ForYouAttraction;

public class ForYouMoreLoveNestedLayoutBindingImpl extends ForYouMoreLoveNestedLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views with an ID but no binding expression get the slots after those used by
        // expressions: slot 0 is the root and slot 1 the image view.
        sViewsWithIds.put(R.id.tv_header, 2);
        sViewsWithIds.put(R.id.rv_more_to_love_parent, 3);
        sViewsWithIds.put(R.id.tv_empty, 4);
    }

    public ForYouMoreLoveNestedLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 is the array size and must cover the highest slot index used, which is 4 for
        // the empty-state text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ForYouMoreLoveNestedLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ShapeableImageView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (RecyclerView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            );
        // These tags were only needed to find the bound views while mapping, so they are cleared
        // here.
        this.ivMoreLoveImg.setTag(null);
        this.moreLoveItemLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for a full rebind, and assigning it rather than or-ing it also
                // replaces the all-ones start value of the field.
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
        if (BR.forYouModel == variableId) {
            setForYouModel((ForYouAttraction) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setForYouModel(@Nullable ForYouAttraction ForYouModel) {
        this.mForYouModel = ForYouModel;
        synchronized(this) {
            // Bit 0x1 marks the model as changed: flags 0x0 become 0x1, and since 0x1 & 0x3 is
            // non-zero, the next pass reloads the image.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.forYouModel);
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
            // Reading and clearing the flags together under the lock means a setter that runs
            // mid-pass sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String forYouModelImageUrl = null;
        ForYouAttraction forYouModel = mForYouModel;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null model leaves the URL null, and that null is still passed to the image
                // loader below.
                if (forYouModel != null) {
                    // read forYouModel.imageUrl
                    forYouModelImageUrl = forYouModel.getImageUrl();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            DataBindingAdapters.loadImageUrl(this.ivMoreLoveImg, forYouModelImageUrl);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): forYouModel
        flag 1 (0x2L): null
    flag mapping end*/
}
