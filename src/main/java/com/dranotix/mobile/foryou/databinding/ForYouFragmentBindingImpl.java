/*
 * Binds the For You screen layout to two list adapters, a view model and three included
 * sub-layouts, and redraws only the parts that changed. Setters and LiveData change callbacks set
 * bits in mDirtyFlags and ask for a rebind. executeBindings later takes a snapshot of those bits
 * and clears them, reads the view model's two LiveData values, and pushes text, visibility and
 * adapters only into the views whose bits are set. The included bindings share this binding's
 * lifecycle owner, invalidation and pending state, and they run after this binding's own views on
 * each pass.
 */
package com.dranotix.mobile.foryou.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dranotix.mobile.foryou.BR;
import com.dranotix.mobile.foryou.ui.ForYouViewModel;
import com.dranotix.mobile.foryou.ui.WeThinkYouWillLoveAdapter;
import com.dranotix.mobile.foryou.ui.favorites.YourFavoritesAdapter;

public class ForYouFragmentBindingImpl extends ForYouFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized for the same 20 binding slots that mapBindings fills. The three layouts are
        // included inside the view in slot 1, and their bindings land in slots 8, 9 and 10, which
        // the constructor casts to the featured-attraction, just-announced and more-love parent
        // bindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(1, 
            new String[] {"for_you_featured_attraction", "just_announced", "for_you_more_love_parent_layout"},
            new int[] {8, 9, 10},
            new int[] {com.dranotix.mobile.foryou.R.layout.for_you_featured_attraction,
                com.dranotix.mobile.foryou.R.layout.just_announced,
                com.dranotix.mobile.foryou.R.layout.for_you_more_love_parent_layout});
        // Views that have ids but no binding expressions get fixed slots (7 and 11 to 19) so that
        // mapBindings can store them in the array. Slot 7 is the toolbar view that the constructor
        // wraps in a toolbar binding.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dranotix.mobile.foryou.R.id.for_you_tool_bar, 7);
        sViewsWithIds.put(com.dranotix.mobile.foryou.R.id.sv_for_you, 11);
        sViewsWithIds.put(com.dranotix.mobile.foryou.R.id.border, 12);
        sViewsWithIds.put(com.dranotix.mobile.foryou.R.id.tv_your_favorites_header, 13);
        sViewsWithIds.put(com.dranotix.mobile.foryou.R.id.tv_we_think_you_love_header, 14);
        sViewsWithIds.put(com.dranotix.mobile.foryou.R.id.tv_we_think_you_love_sub_header, 15);
        sViewsWithIds.put(com.dranotix.mobile.foryou.R.id.guideline, 16);
        sViewsWithIds.put(com.dranotix.mobile.foryou.R.id.bttn_layout, 17);
        sViewsWithIds.put(com.dranotix.mobile.foryou.R.id.no_events_layout, 18);
        sViewsWithIds.put(com.dranotix.mobile.foryou.R.id.tm_splash_animation, 19);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks the root view tree and fills a 20-slot array using sIncludes and
     * sViewsWithIds. The private constructor then picks the typed views out of that array by
     * index.
     */
    public ForYouFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ForYouFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed local fields, which matches cases 0 to 4 in
        // onFieldChange. The toolbar slot is wrapped only when that view exists, so the toolbar
        // binding can be null.
        super(bindingComponent, root, 5
            , (android.view.View) bindings[12]
            , (android.widget.Button) bindings[6]
            , (android.widget.FrameLayout) bindings[17]
            , (com.dranotix.mobile.foryou.databinding.ForYouFeaturedAttractionBinding) bindings[8]
            , bindings[7] != null ? com.dranotix.android.shared.databinding.TmAppToolbarBinding.bind((android.view.View) bindings[7]) : null
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (com.dranotix.mobile.foryou.databinding.ForYouMoreLoveParentLayoutBinding) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (com.dranotix.mobile.foryou.databinding.JustAnnouncedBinding) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.ScrollView) bindings[11]
            , (com.airbnb.lottie.LottieAnimationView) bindings[19]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        // Clears the tags that mapBindings used to find the bound views.
        this.btnForYou.setTag(null);
        // Each included binding is registered as a child, which is why invalidateAll,
        // hasPendingBindings, setLifecycleOwner and executeBindings also touch these three.
        setContainedBinding(this.cvFeaturedAttraction);
        setContainedBinding(this.layoutMoreToLove);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.onSaleLayout);
        this.rvWeThinkYouLove.setTag(null);
        this.rvYourFavorites.setTag(null);
        this.tvForYouBody.setTag(null);
        this.tvForYouHeader.setTag(null);
        this.yourFavoritesLayout.setTag(null);
        // setRootTag ties this binding to the root view. invalidateAll then marks everything
        // dirty, so the first pass fills every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is flag 8, the catch-all bit. Every mask tested in executeBindings (0x191,
                // 0x181, 0x190, 0x120, 0x140) contains 0x100, so setting only this bit makes every
                // block run. This assignment also replaces the all-ones value the field starts
                // with.
                mDirtyFlags = 0x100L;
        }
        cvFeaturedAttraction.invalidateAll();
        onSaleLayout.invalidateAll();
        layoutMoreToLove.invalidateAll();
        // Schedules executeBindings instead of running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (cvFeaturedAttraction.hasPendingBindings()) {
            return true;
        }
        if (onSaleLayout.hasPendingBindings()) {
            return true;
        }
        if (layoutMoreToLove.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.weThinkYoullLoveAdapter == variableId) {
            setWeThinkYoullLoveAdapter((WeThinkYouWillLoveAdapter) variable);
        }
        else if (BR.yourFavoritesAdapter == variableId) {
            setYourFavoritesAdapter((YourFavoritesAdapter) variable);
        }
        else if (BR.mViewModel == variableId) {
            setMViewModel((ForYouViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWeThinkYoullLoveAdapter(@Nullable WeThinkYouWillLoveAdapter WeThinkYoullLoveAdapter) {
        // Stores the adapter and sets bit 0x20, which only the 0x120 block reads. It then notifies
        // property observers and schedules a rebind.
        this.mWeThinkYoullLoveAdapter = WeThinkYoullLoveAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.weThinkYoullLoveAdapter);
        super.requestRebind();
    }
    @Override
    public void setYourFavoritesAdapter(@Nullable YourFavoritesAdapter YourFavoritesAdapter) {
        // Sets bit 0x40, which only the 0x140 block reads, so changing this adapter does not
        // re-read the view model.
        this.mYourFavoritesAdapter = YourFavoritesAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.yourFavoritesAdapter);
        super.requestRebind();
    }
    @Override
    public void setMViewModel(@Nullable ForYouViewModel MViewModel) {
        // Bit 0x80 is in both 0x181 and 0x190, so a new view model makes the next pass re-read and
        // re-register both of its LiveData fields.
        this.mMViewModel = MViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.mViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        cvFeaturedAttraction.setLifecycleOwner(lifecycleOwner);
        onSaleLayout.setLifecycleOwner(lifecycleOwner);
        layoutMoreToLove.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMViewModelGetCurrentModelState((androidx.lifecycle.MutableLiveData<com.dranotix.android.shared.util.SingleLiveDataValue<com.dranotix.android.shared.util.ForYouDataState>>) object, fieldId);
            case 1 :
                return onChangeCvFeaturedAttraction((com.dranotix.mobile.foryou.databinding.ForYouFeaturedAttractionBinding) object, fieldId);
            case 2 :
                return onChangeOnSaleLayout((com.dranotix.mobile.foryou.databinding.JustAnnouncedBinding) object, fieldId);
            case 3 :
                return onChangeLayoutMoreToLove((com.dranotix.mobile.foryou.databinding.ForYouMoreLoveParentLayoutBinding) object, fieldId);
            case 4 :
                return onChangeMViewModelGetCurrentLayoutState((androidx.lifecycle.MutableLiveData<com.dranotix.mobile.foryou.util.ForYouLayoutText>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMViewModelGetCurrentModelState(androidx.lifecycle.MutableLiveData<com.dranotix.android.shared.util.SingleLiveDataValue<com.dranotix.android.shared.util.ForYouDataState>> MViewModelGetCurrentModelState, int fieldId) {
        // Only a whole-object change (BR._all) counts, and it sets bit 0x1. Returning true lets
        // the base class schedule a rebind, while any other fieldId is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for each remaining handler: cvFeaturedAttraction sets 0x2, onSaleLayout sets
     * 0x4, layoutMoreToLove sets 0x8 and the layout-state LiveData sets 0x10.
     */
    private boolean onChangeCvFeaturedAttraction(com.dranotix.mobile.foryou.databinding.ForYouFeaturedAttractionBinding CvFeaturedAttraction, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOnSaleLayout(com.dranotix.mobile.foryou.databinding.JustAnnouncedBinding OnSaleLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutMoreToLove(com.dranotix.mobile.foryou.databinding.ForYouMoreLoveParentLayoutBinding LayoutMoreToLove, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMViewModelGetCurrentLayoutState(androidx.lifecycle.MutableLiveData<com.dranotix.mobile.foryou.util.ForYouLayoutText> MViewModelGetCurrentLayoutState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the bits under the lock means a change that arrives during this
        // pass sets fresh bits for the next pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These start as null or 0. They keep those values when the view model, a LiveData or its
        // value is missing, and those defaults are what get pushed into the views.
        com.dranotix.android.shared.util.ForYouDataState mViewModelGetCurrentModelState = null;
        com.dranotix.mobile.foryou.ui.WeThinkYouWillLoveAdapter weThinkYoullLoveAdapter = mWeThinkYoullLoveAdapter;
        com.dranotix.mobile.foryou.ui.favorites.YourFavoritesAdapter yourFavoritesAdapter = mYourFavoritesAdapter;
        int mViewModelGetCurrentLayoutStateGetTmButtonLabel = 0;
        androidx.lifecycle.MutableLiveData<com.dranotix.android.shared.util.SingleLiveDataValue<com.dranotix.android.shared.util.ForYouDataState>> mViewModelGetCurrentModelState2 = null;
        com.dranotix.mobile.foryou.ui.ForYouViewModel mViewModel = mMViewModel;
        com.dranotix.mobile.foryou.util.ForYouLayoutText mViewModelGetCurrentLayoutState = null;
        int mViewModelGetCurrentLayoutStateGetTmHeaderText = 0;
        androidx.lifecycle.MutableLiveData<com.dranotix.mobile.foryou.util.ForYouLayoutText> mViewModelGetCurrentLayoutState1 = null;
        com.dranotix.android.shared.util.SingleLiveDataValue<com.dranotix.android.shared.util.ForYouDataState> mViewModelGetCurrentModelState4 = null;



        // 0x191 covers bits 0, 4, 7 and 8: either LiveData, the view model, or a full invalidate.
        if ((dirtyFlags & 0x191L) != 0) {


            // 0x181 means the model-state LiveData (0x1), the view model (0x80) or invalidate
            // (0x100). For example, setMViewModel sets 0x80, and 0x80 & 0x181 is 0x80, so this
            // block runs.
            if ((dirtyFlags & 0x181L) != 0) {
                    if (mViewModel != null) {
                        // read androidx.lifecycle.MutableLiveData<com.dranotix.android.shared.util.SingleLiveDataValue<com.dranotix.android.shared.util.ForYouDataState>> mViewModel.getCurrentModelState
                        mViewModelGetCurrentModelState2 = mViewModel.getGetCurrentModelState();
                    }
                    // Observes this LiveData as local field 0 and replaces any LiveData observed
                    // before it. Later value changes come back through onFieldChange case 0 as bit
                    // 0x1.
                    updateLiveDataRegistration(0, mViewModelGetCurrentModelState2);


                    // Unwraps the LiveData value and then its SingleLiveDataValue content. A null
                    // at either level leaves the state null.
                    if (mViewModelGetCurrentModelState2 != null) {
                        // read com.dranotix.android.shared.util.SingleLiveDataValue<com.dranotix.android.shared.util.ForYouDataState> androidx.lifecycle.MutableLiveData<com.dranotix.android.shared.util.SingleLiveDataValue<com.dranotix.android.shared.util.ForYouDataState>>.getValue()
                        mViewModelGetCurrentModelState4 = mViewModelGetCurrentModelState2.getValue();
                    }


                        // read com.dranotix.android.shared.util.ForYouDataState com.dranotix.android.shared.util.SingleLiveDataValue<com.dranotix.android.shared.util.ForYouDataState>.getContent()
                        mViewModelGetCurrentModelState = (mViewModelGetCurrentModelState4 != null) ? mViewModelGetCurrentModelState4.getContent() : null;
                }
            // 0x190 means the layout-state LiveData (0x10), the view model or invalidate.
            if ((dirtyFlags & 0x190L) != 0) {


                    if (mViewModel != null) {
                        // read androidx.lifecycle.MutableLiveData<com.dranotix.mobile.foryou.util.ForYouLayoutText> mViewModel.getCurrentLayoutState
                        mViewModelGetCurrentLayoutState1 = mViewModel.getGetCurrentLayoutState();
                    }
                    // Registered as local field 4, so its changes set bit 0x10.
                    updateLiveDataRegistration(4, mViewModelGetCurrentLayoutState1);


                    if (mViewModelGetCurrentLayoutState1 != null) {
                        // read com.dranotix.mobile.foryou.util.ForYouLayoutText androidx.lifecycle.MutableLiveData<com.dranotix.mobile.foryou.util.ForYouLayoutText>.getValue()
                        mViewModelGetCurrentLayoutState = mViewModelGetCurrentLayoutState1.getValue();
                    }


                    // Both ints stay 0 when the LiveData holds no layout text.
                    if (mViewModelGetCurrentLayoutState != null) {
                        // read int com.dranotix.mobile.foryou.util.ForYouLayoutText.getTmButtonLabel()
                        mViewModelGetCurrentLayoutStateGetTmButtonLabel = mViewModelGetCurrentLayoutState.getTmButtonLabel();
                        // read int com.dranotix.mobile.foryou.util.ForYouLayoutText.getTmHeaderText()
                        mViewModelGetCurrentLayoutStateGetTmHeaderText = mViewModelGetCurrentLayoutState.getTmHeaderText();
                    }
                }
        }

        if ((dirtyFlags & 0x190L) != 0) {
            // The ints are passed to setText(int), so they are used as string resource ids.
            this.btnForYou.setText(mViewModelGetCurrentLayoutStateGetTmButtonLabel);
            this.tvForYouHeader.setText(mViewModelGetCurrentLayoutStateGetTmHeaderText);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // The button and the body text both take their visibility from the same data state,
            // which may be null.
            com.dranotix.android.shared.util.BindingsKt.bindVisibility(this.btnForYou, mViewModelGetCurrentModelState);
            com.dranotix.android.shared.util.BindingsKt.bindVisibility(this.tvForYouBody, mViewModelGetCurrentModelState);
        }
        // 0x120 is the adapter bit plus invalidate. 0x140 below works the same way for the
        // favourites list.
        if ((dirtyFlags & 0x120L) != 0) {

            com.dranotix.android.shared.util.BindingsKt.setAdapter(this.rvWeThinkYouLove, weThinkYoullLoveAdapter);
        }
        if ((dirtyFlags & 0x140L) != 0) {

            com.dranotix.android.shared.util.BindingsKt.setAdapter(this.rvYourFavorites, yourFavoritesAdapter);
        }
        // The included bindings run after this binding's own views, and each one applies only its
        // own pending changes.
        executeBindingsOn(cvFeaturedAttraction);
        executeBindingsOn(onSaleLayout);
        executeBindingsOn(layoutMoreToLove);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mViewModel.getCurrentModelState
        flag 1 (0x2L): cvFeaturedAttraction
        flag 2 (0x4L): onSaleLayout
        flag 3 (0x8L): layoutMoreToLove
        flag 4 (0x10L): mViewModel.getCurrentLayoutState
        flag 5 (0x20L): weThinkYoullLoveAdapter
        flag 6 (0x40L): yourFavoritesAdapter
        flag 7 (0x80L): mViewModel
        flag 8 (0x100L): null
    flag mapping end*/
}
