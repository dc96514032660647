/*
 * Concrete binding for the sell-details layout. A static table maps each view id in the layout to
 * a slot index, and the public constructor has mapBindings walk the inflated tree once and fill a
 * 33-slot array by that table. The private constructor passes the slots to the parent's fields.
 * The layout binds no variables, so the dirty flag only records that a first pass is due:
 * invalidateAll sets one bit, requestRebind schedules the pass, and executeBindings clears the
 * bit.
 */
package com.dranotix.mobile.fansell.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dranotix.mobile.fansell.R;

public class ActivityFanSellerSellDetailsBindingImpl extends ActivityFanSellerSellDetailsBinding  {

    /**
     * Null, so mapBindings expects no included layouts with bindings of their own.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each resource id to the array slot where mapBindings stores the matching view. Slot 0
     * is not listed because it receives the root view.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 32 each appear once. The array size of 33 passed to mapBindings is the
        // highest slot plus one, so a new id entry here also needs that count raised.
        sViewsWithIds.put(R.id.sellDetailsPosterImageView, 1);
        sViewsWithIds.put(R.id.backButton, 2);
        sViewsWithIds.put(R.id.sellDetailsBadgeTextView, 3);
        sViewsWithIds.put(R.id.sellDetailsMonthDateTextView, 4);
        sViewsWithIds.put(R.id.sellDetailsDayTimeTextView, 5);
        sViewsWithIds.put(R.id.sellDetailsTitleTextView, 6);
        sViewsWithIds.put(R.id.sellDetailsLocationTextView, 7);
        sViewsWithIds.put(R.id.sellDetailsView, 8);
        sViewsWithIds.put(R.id.sellDetailsSeatDetailsTextView, 9);
        sViewsWithIds.put(R.id.constrainToScroll, 10);
        sViewsWithIds.put(R.id.cardView, 11);
        sViewsWithIds.put(R.id.ticketListingPrice, 12);
        sViewsWithIds.put(R.id.ticketListingPriceValue, 13);
        sViewsWithIds.put(R.id.serviceFees, 14);
        sViewsWithIds.put(R.id.serviceFeesValue, 15);
        sViewsWithIds.put(R.id.separatorTop, 16);
        sViewsWithIds.put(R.id.payoutPerTicket, 17);
        sViewsWithIds.put(R.id.payoutPerTicketValue, 18);
        sViewsWithIds.put(R.id.separatorBottom, 19);
        sViewsWithIds.put(R.id.youWillGetPaid, 20);
        sViewsWithIds.put(R.id.youWillGetPaidValue, 21);
        sViewsWithIds.put(R.id.separatorBottom2, 22);
        sViewsWithIds.put(R.id.editListingButton, 23);
        sViewsWithIds.put(R.id.sellListingTextView, 24);
        sViewsWithIds.put(R.id.whenWillGetPaidTextView, 25);
        sViewsWithIds.put(R.id.getPaidDescriptionTextView, 26);
        sViewsWithIds.put(R.id.yourAccountVerifiedView, 27);
        sViewsWithIds.put(R.id.yourAccountVerified, 28);
        sViewsWithIds.put(R.id.iconCard, 29);
        sViewsWithIds.put(R.id.marketComparisonTextView, 30);
        sViewsWithIds.put(R.id.marketComparisonDescriptionTextView, 31);
        sViewsWithIds.put(R.id.seeAllTicketsTextView, 32);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Takes the already inflated root. mapBindings returns the view for every slot, and the
     * private constructor unpacks them.
     */
    public ActivityFanSellerSellDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // For example, the view with id sellDetailsPosterImageView lands in bindings[1] and
        // reaches the parent's sellDetailsPosterImageView field, while backButton lands in
        // bindings[2].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private ActivityFanSellerSellDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are watched. Each cast takes the
        // slot that sViewsWithIds gives for the parent parameter in the same position, so this
        // list follows the parent constructor's order, not the slot numbers; for example,
        // bindings[2] comes first because backButton is the first view parameter.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (com.dranotix.mobile.fansell.ui.custom.RoundedImageView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[24]
            , (android.widget.FrameLayout) bindings[19]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view, so later lookups of the binding for that view
        // return this instance instead of creating another.
        setRootTag(root);
        // Marks the binding dirty so that executeBindings runs once after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // After construction, every read and write of mDirtyFlags happens inside
        // synchronized(this), so a pass clearing the flag cannot interleave with another thread
        // setting it.
        synchronized(this) {
                // 0x1L is the only bit used, since no variables or observed fields add bits of
                // their own.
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
        // Accepts every id and value and keeps nothing, so a setVariable call on this binding
        // reports true and has no effect.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
