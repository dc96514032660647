/*
 * Implements the callout binding by caching the root ConstraintLayout, the image and the text
 * view, then pushing a ContextCallOutModel's color, title, drawable, opacity and visibility onto
 * them. Writes only record dirty bits in mDirtyFlags under the object's lock and request a rebind.
 * executeBindings later takes and clears those bits and, if the model bit or the initial bit is
 * set, reads the model once and updates each view. No observable fields are tracked, so a change
 * inside the model appears only after setModel or invalidateAll is called again.
 */
package com.dranotix.mobile.foryou.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dranotix.mobile.foryou.BR;

public class ForYouContextCalloutLayoutBindingImpl extends ForYouContextCalloutLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ForYouContextCalloutLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for three slots: index 0 is the root, 1 is the image and 2 is the text,
        // matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ForYouContextCalloutLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Tags are cleared on each bound view and the root receives the binding's tag;
        // invalidateAll then schedules the first pass.
        this.ivCalloutImg.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCalloutText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x2 alone, the bit that forces a full rebind whether or
                // not a model was set.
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
        if (BR.model == variableId) {
            setModel((com.dranotix.mobile.foryou.data.ContextCallOutModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.dranotix.mobile.foryou.data.ContextCallOutModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Marks only the model bit; notifyPropertyChanged then informs observers of getModel,
            // and requestRebind schedules executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and clear use the same lock as setModel, so a setModel that runs during the
        // view updates sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelTitle = null;
        int androidxDatabindingViewDataBindingSafeUnboxModelColor = 0;
        int modelColor = 0;
        android.graphics.drawable.Drawable modelDrawable = null;
        int modelVisibleVURE = 0;
        boolean modelVisible = false;
        float modelOpacityFFRE = 0f;
        float modelOpacity = 0f;
        com.dranotix.mobile.foryou.data.ContextCallOutModel model = mModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves the defaults: no title or drawable, color 0, opacity 0 and
                // visible false, so the image is GONE and the text is fully transparent.
                if (model != null) {
                    // read model.color
                    modelColor = model.getColor();
                    // read model.title
                    modelTitle = model.getTitle();
                    // read model.drawable
                    modelDrawable = model.getDrawable();
                    // read model.opacity
                    modelOpacity = model.getOpacity();
                    // read model.visible
                    modelVisible = model.isVisible();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(modelVisible) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                androidxDatabindingViewDataBindingSafeUnboxModelColor = modelColor;
                modelOpacityFFRE = modelOpacity;
            // read model.visible ? View.VISIBLE : View.GONE
            modelVisibleVURE = ((modelVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // For a model with visible true and opacity 0.5, the image becomes VISIBLE and the text
        // alpha 0.5; visible false gives GONE, which also removes the image from layout.
        if ((dirtyFlags & 0x3L) != 0) {

            // Content description needs API 4 and setAlpha needs API 11, so older builds leave
            // those two properties untouched.
            if (getBuildSdkInt() >= 4) {
                this.ivCalloutImg.setContentDescription(modelTitle);
            }
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivCalloutImg, modelDrawable);
            this.ivCalloutImg.setVisibility(modelVisibleVURE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCalloutText, modelTitle);
            com.dranotix.android.shared.DataBindingAdapters.setTextColor(this.tvCalloutText, androidxDatabindingViewDataBindingSafeUnboxModelColor);
            if (getBuildSdkInt() >= 11) {
                this.tvCalloutText.setAlpha(modelOpacityFFRE);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
        flag 2 (0x4L): model.visible ? View.VISIBLE : View.GONE
        flag 3 (0x8L): model.visible ? View.VISIBLE : View.GONE
    flag mapping end*/
}
