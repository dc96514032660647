package com.dranotix.presencesdk.eventlist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranotix.presencesdk.R;
import com.dranotix.presencesdk.login.ConfigManager;
import com.dranotix.presencesdk.login.TmxAccountDetailsResponseBody;
import com.dranotix.presencesdk.login.UserInfoManager;
import com.dranotix.presencesdk.util.BrandLogoHelper;
import com.dranotix.presencesdk.util.Log;

import java.util.List;

/**
 * The adapter that displays a list of related accounts
 */
public final class AccountSwitchAdapter extends BaseAdapter {
    /** The tag for logger */
    private static final String TAG = "RelatedAccountAdapter";
    /** The user info for logged-in Archtics account */
    private final UserInfoManager.MemberInfo mArchticsUserInfo;
    /** The user info for logged-in Host account */
    private final UserInfoManager.MemberInfo mHostUserInfo;
    /** The width of icons for team account displayed in related accounts items within this adapter. */
    public static final int TEAM_ICON_SIZE = 32;
    /** The indentation of related account name */
    private static final int RELATED_ITEM_INDENT = 24;
    /** The layout inflater to populate the data the adapter incapsulates. */
    private LayoutInflater mLayoutInflater;
    /** The list of related data. If the list of related accounts wasn't returned,
     * this value is null.
     */
    private final List<TmxAccountDetailsResponseBody.TmxArchticsMemberInfo.MemberRelatedAccount> mList;
    /**
     * Number of account items listed. If there's only one, we only show 0.
     * Otherwise return the list size. If account switch is not enabled,
     * we don't show account items.
     */
    private int accountItemsCount = 0;
    /** Hide the last Team account cell.  */
    private boolean mHideTMCell;
    /** ID of currently selected account */
    private String currentAccount;

    private final Context mContext;

    /**
     * The constructor
     * @param ctx the context to extract resources for the view
     * @param relatedAccounts the list of related accounts (might be null)
     * @param currentSelectedAccount the account to highlight as "current" in the list of related acounts
     * @param hostUserInfo the user info on Host User
     * @param archticsUserInfo the user info on Archtics User
     * @param hideTMCell hide the last TM cell
     */
    public AccountSwitchAdapter(Context ctx,
            List<TmxAccountDetailsResponseBody.TmxArchticsMemberInfo.MemberRelatedAccount> relatedAccounts,
            String currentSelectedAccount,
            UserInfoManager.MemberInfo archticsUserInfo,
            UserInfoManager.MemberInfo hostUserInfo,
            boolean hideTMCell) {
        mLayoutInflater = LayoutInflater.from(ctx);
        mContext = ctx;
        mList = relatedAccounts;
        currentAccount = currentSelectedAccount;
        mArchticsUserInfo = archticsUserInfo;
        mHostUserInfo = hostUserInfo;
        // Related rows are listed only when account switching is enabled and there are at least
        // two accounts; a null, empty or single-entry list gives 0 rows, so one account never
        // shows a lone row.
        accountItemsCount = ConfigManager.getInstance(ctx).isAccountSwitchEnabled() && relatedAccounts != null && relatedAccounts.size() > 1 ? relatedAccounts.size() : 0;
        this.mHideTMCell = hideTMCell;
    }

    public boolean isHostLoggedIn() {
        return mHostUserInfo != null;
    }

    public boolean isArchticsLoggedIn() {
        return  mArchticsUserInfo != null;
    }

    /**
     * Per contract of {@link android.widget.Adapter},
     * this method must return the number of rows the adapter manages.
     */
    @Override
    public int getCount() {
        // One extra trailing login row is added unless both Archtics and Host users are present.
        // With 3 related accounts and one backend logged in this gives 4; with both logged in, 3.
        return accountItemsCount + ((mArchticsUserInfo != null && mHostUserInfo != null) ? 0 : 1);
    }

    /**
     * Returns the related account item by an index given.
     */
    @Override
    public TmxAccountDetailsResponseBody.TmxArchticsMemberInfo.MemberRelatedAccount getItem(int index) {
        // Indexes at or past accountItemsCount belong to the trailing login row, which has no
        // backing entry, so a blank account is returned instead of reading mList out of range.
        if (index < accountItemsCount) {
            return mList.get(index);
        }
        // Return a placeholder account for the trailing login cell
        return new TmxAccountDetailsResponseBody.TmxArchticsMemberInfo.MemberRelatedAccount();
    }

    /**
     * Returns the index number of item in our array.
     */
    @Override
    public long getItemId(int index) {
        return index;
    }

    /**
     * Per contract of {@link android.widget.Adapter},
     * this method must return the view to be displayed at a specific position in the list.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A recycled view without a holder tag is inflated afresh, so the cast below only runs on
        // views this adapter tagged.
        if (convertView == null || convertView.getTag() == null) {
            convertView = mLayoutInflater.inflate(R.layout.presence_sdk_view_item_account_switcher, null);
            holder = new ViewHolder();
            holder.accountName = convertView.findViewById(R.id.presence_sdk_account_switch_name);
            holder.accountNameWrapper = convertView.findViewById(R.id.presence_sdk_account_switch_name_wrapper);
            holder.accountId = convertView.findViewById(R.id.presence_sdk_account_switch_id);
            holder.itemBackground = convertView.findViewById(R.id.presence_sdk_account_switch_background);
            holder.iconArchtics = convertView.findViewById(R.id.presence_sdk_switch_account_selector_image_archtics);
            holder.iconHost = convertView.findViewById(R.id.presence_sdk_switch_account_selector_image_host);
            holder.isDefault = convertView.findViewById(R.id.presence_sdk_account_switch_default);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.index = position;

        // Rows below accountItemsCount are related accounts; any other position is the login row,
        // which getCount only adds when a backend is logged out.
        if (position < accountItemsCount) {
            return bindRelatedItem(convertView, position, holder);
        } else if (mHostUserInfo != null && mArchticsUserInfo != null) {
            // Reaching this branch means a position past the related rows while both users are
            // present, which getCount should never produce; the view is returned unbound.
            Log.e(TAG, "RelatedAccountsAdapter: Error items calculation!");
            return convertView;
        } else {
            if (mHideTMCell) {
                // A bare View stands in for the hidden login row so the row count stays unchanged;
                // it is not tagged, so it is never reused as a holder row.
                return new View(mContext);
            } else {
                return bindLastItem(convertView, holder);
            }
        }
    }

    /**
     * Bind data to the given view.
     */
    private View bindRelatedItem(View view, int index, final ViewHolder holder) {
        // Index is below accountItemsCount here, so getItem returns a real list entry, not the
        // placeholder.
        TmxAccountDetailsResponseBody.TmxArchticsMemberInfo.MemberRelatedAccount item = getItem(index);

        holder.accountName.setText(item.mName);
        holder.accountNameWrapper.setPadding(RELATED_ITEM_INDENT, 0, 0, 0);
        // The 0x22000000 highlight is a translucent black overlay; 0 clears it so a recycled row
        // never keeps an earlier highlight.
        if (currentAccount == null) {
            // Without a current account ID, highlight the entry flagged as current.
            holder.itemBackground.setBackgroundColor(!item.mIsCurrent ? 0 : 0x22000000);
        } else {
            // Otherwise use background color to highlight the account matching the current ID.
            holder.itemBackground.setBackgroundColor(item.mName != null
                    && currentAccount.equals(item.mMemberId) ? 0x22000000 : 0);
        }

        holder.accountId.setText(mContext.getString(R.string.presence_sdk_label_member_id,
                UserInfoManager.getArchticsAccountId(item.mMemberId)));
        holder.accountId.setVisibility(View.VISIBLE);

        // The logo arrives through a callback that writes into the holder; if the row has been
        // recycled meanwhile, the drawable lands on whichever position now owns it.
        BrandLogoHelper.loadBrandLogoImage(mContext, TEAM_ICON_SIZE, new BrandLogoHelper.LogoImageLoadedListener() {
            @Override
            public void onLogoImageLoaded(Drawable drawable) {
                holder.iconArchtics.setImageDrawable(drawable);
                holder.iconArchtics.setVisibility(View.VISIBLE);
            }
        });
        // Both visibility states are set explicitly because rows are recycled and may carry state
        // from a login row or another account.
        if (item.mIsDefault && isHostLoggedIn()) {
            holder.iconHost.setVisibility(View.VISIBLE);
        } else {
            holder.iconHost.setVisibility(View.GONE);
        }
        // INVISIBLE keeps the label's space so names line up across default and non-default rows.
        holder.isDefault.setVisibility(item.mIsDefault ? View.VISIBLE : View.INVISIBLE);
        return view;
    }

    /**
     * Bind data to the given view.
     */
    private View bindLastItem(View view, ViewHolder holder) {
        // Last item for adding an account
        if (isHostLoggedIn()) {
            // The login row reuses the team and host icon slots, showing the add-account image in
            // whichever slot matches the logged-in backend and hiding the other.
            holder.iconHost.setImageResource(R.drawable.presence_sdk_add_account);
            holder.iconHost.setVisibility(View.VISIBLE);
            holder.iconArchtics.setVisibility(View.GONE);
        } else {
            holder.iconArchtics.setImageResource(R.drawable.presence_sdk_add_account);
            holder.iconArchtics.setVisibility(View.VISIBLE);
            holder.iconHost.setVisibility(View.GONE);
        }
        holder.itemBackground.setBackgroundColor(0x00000000);
        String activeTeamName;
        // The label names the backend still to log into: Archtics logged in points to the
        // Ticketmaster login, Host logged in points to the team; neither gives an empty name.
        if (mArchticsUserInfo != null) {
            activeTeamName = mContext.getString(R.string.presence_sdk_ticketmaster);
        } else if (mHostUserInfo != null) {
            activeTeamName = ConfigManager.getInstance(mContext).getTeamDisplayName();
        } else {
            activeTeamName = "";
        }
        holder.accountName.setText(mContext.getString(R.string.presence_sdk_login_to_team_account, activeTeamName));
        // Padding is reset to zero because a recycled related row may have left the indent in
        // place.
        holder.accountNameWrapper.setPadding(0, 0, 0, 0);
        holder.accountId.setVisibility(View.GONE);
        holder.isDefault.setVisibility(View.GONE);
        return view;
    }

    /**
     * The view holder pattern is used not to query the graph on each item
     * in order to save precious CPU time.
     */
    private class ViewHolder {
        /** The position of item in the list */
        int index;
        /** The name of related account */
        TextView accountName;
        /** The wrapper for account name align properly with team icon */
        View accountNameWrapper;
        /** The ID of related account */
        TextView accountId;
        /** The background of item depending on whether it's selected */
        public LinearLayout itemBackground;
        /** The team-specific icon for related account entry */
        ImageView iconArchtics;
        /** The host icon for related account entry */
        ImageView iconHost;
        /** The default label for the account */
        View isDefault;
    }
}
