/*
 * Runs the account switcher widget that sits above the event list. takeView looks up the widget's
 * views, pushes the event list down by the widget's measured height, caps the dropdown list's
 * height and wires row clicks, then fillData builds the header text, icons and a fresh
 * AccountSwitchAdapter from UserInfoManager and TMLoginApi state. Tapping the wrapper toggles the
 * dropdown through switchExpand. Picking a row either starts a login for a backend that is not yet
 * logged in, or asks UserInfoManager to switch member while the SwipeRefreshLayout spinner shows
 * progress. hideView removes the widget and its top offset again. switchExpand and fillData rely
 * on the views and adapter that takeView assigns.
 */
package com.dranotix.presencesdk.eventlist;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dranotix.presencesdk.R;
import com.dranotix.presencesdk.customui.LimitedListView;
import com.dranotix.presencesdk.login.CompletionCallback;
import com.dranotix.presencesdk.login.TMLoginApi;
import com.dranotix.presencesdk.login.TmxAccountDetailsResponseBody;
import com.dranotix.presencesdk.login.UserInfoManager;
import com.dranotix.presencesdk.util.BrandLogoHelper;
import com.dranotix.presencesdk.util.DeviceDimensionHelper;
import com.dranotix.presencesdk.util.Log;

import java.util.List;

public class AccountSwitchPresenter {
    /** The tag for logging. */
    private static final String TAG = "Account switcher";
    /** The width of the widget's border. */
    private static final float WIDGET_BORDER_WIDTH = 8.0f;
    /** The default height of the widget. */
    private static final float DEFAULT_WIDGET_HEIGHT = 62.0f;

    /** The button to expand/collapse the account selector */
    private View accountSelectorExpandButton;
    /** The Archtics team icon of the account selector */
    private ImageView iconArchtics;
    /** The host icon of the account selector */
    private ImageView iconHost;
    /** The text view for current account name */
    private TextView accountSelectorText;
    /** The text view for current account ID */
    private TextView accountSelectorId;
    /** The wrapper for {@link #accountSelectorExpandButton} for triggering expansion/collapsing the list */
    private View accountSelectorWrapper;
    /** The list of related accounts ({@link AccountSwitchAdapter}) */
    private LimitedListView accountList;
    /** The adapter for this view */
    private AccountSwitchAdapter adapter;
    /** The SwipeRefreshLayout of the event list */
    private SwipeRefreshLayout eventList;
    /** The state of the switch account widget */
    private boolean expanded = false;
    /** The activity for loading drawable resources */
    private final Activity context;

    /**
     * Constructor
     */
    public AccountSwitchPresenter(Activity ctx) {
        context = ctx;
    }

    /**
     * Hides Account Switcher component.
     */
    public void hideView(View rootView) {
        // The widget lookup is not null-checked, so rootView must contain the switcher widget.
        rootView.findViewById(R.id.presence_sdk_switch_account_widget).setVisibility(View.GONE);
        View eventListView = rootView.findViewById(R.id.presence_sdk_sw_event_list);
        if (eventListView != null) {
            // The cast requires the event list's parent to be a FrameLayout. Only the top margin
            // is reset, to remove the offset takeView adds, and the other margins are kept.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) eventListView.getLayoutParams();
            layoutParams.setMargins(layoutParams.leftMargin, 0, layoutParams.rightMargin, layoutParams.bottomMargin);
            eventListView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Makes Account Switcher component visible and fills it
     * @param rootView - the main view
     */
    public void takeView(View rootView) {
        accountSelectorExpandButton = rootView.findViewById(R.id.presence_sdk_switch_account_selector_button);
        iconArchtics = rootView.findViewById(R.id.presence_sdk_switch_account_selector_image_archtics);
        iconHost = rootView.findViewById(R.id.presence_sdk_switch_account_selector_image_host);
        accountSelectorText = rootView.findViewById(R.id.presence_sdk_switch_account_selector_text);
        accountSelectorId = rootView.findViewById(R.id.presence_sdk_account_selector_id);
        accountSelectorWrapper = rootView.findViewById(R.id.presence_sdk_account_selector_wrapper);
        accountList = rootView.findViewById(R.id.presence_sdk_switch_account_list);
        LinearLayout widget = rootView.findViewById(R.id.presence_sdk_switch_account_widget);
        widget.setVisibility(View.VISIBLE);

        eventList = rootView.findViewById(R.id.presence_sdk_sw_event_list);

        if (eventList != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) eventList.getLayoutParams();
            // UNSPECIFIED specs ask for the widget's natural height without waiting for a layout
            // pass. The result can still be 0, which the next check replaces with a 62 dp default.
            widget.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int widgetHeight = widget.getMeasuredHeight();
            if (widgetHeight == 0) {
                Log.e(TAG, "AccountSwitch Widget calculated as 0");
                widgetHeight = (int) DeviceDimensionHelper.convertDpToPixel(DEFAULT_WIDGET_HEIGHT, context);
            }
            // The top margin equals the widget height, so the event list starts below the widget
            // instead of being drawn under it.
            layoutParams.setMargins(layoutParams.leftMargin, widgetHeight, layoutParams.rightMargin, layoutParams.bottomMargin);
            eventList.setLayoutParams(layoutParams);

            // The list's maximum height is half the screen height minus the widget height less its
            // 8 dp border. For example, with a 1920 px screen, a 124 px widget and a border of 16
            // px, height is 108 and the cap is 960 - 108 = 852 px. The cap is only set when the
            // event list exists.
            final int height = (int) (widgetHeight - DeviceDimensionHelper.convertDpToPixel(WIDGET_BORDER_WIDTH, context));
            DisplayMetrics metrics = new DisplayMetrics();
            context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            final int heightMetrics = metrics.heightPixels;
            accountList.setMaxHeight(heightMetrics / 2 - height);
        }

        accountList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter is read from the parent instead of the field, so the click uses
                // whichever adapter fillData attached last.
                final AccountSwitchAdapter adapter = (AccountSwitchAdapter) parent.getAdapter();
                int count = adapter.getCount();

                // The last cell is the login cell while not both backends are logged in:
                // collapse the list and start the login.
                if (position == count - 1) {
                    // When both backends are logged in, the adapter has no login cell, so a click
                    // on its last row falls through to the switch logic below.
                    if (!adapter.isHostLoggedIn()
                            || !adapter.isArchticsLoggedIn()) {
                        collapseList();
                        loginItemClicked();
                        return;
                    }
                }
                final UserInfoManager userInfoManager = UserInfoManager.getInstance(context);
                TmxAccountDetailsResponseBody.TmxArchticsMemberInfo.MemberRelatedAccount relatedAccount = adapter.getItem(position);
                // This uses the same rule as fillData. With more than one related account and a
                // member ID that is not dirty, the server's mIsCurrent flag decides. Otherwise the
                // row's mMemberId is compared with the stored member ID, and a null mMemberId
                // never counts as current.
                boolean isCalculatedAsCurrent = userInfoManager.getRelatedAccounts() != null && userInfoManager.getRelatedAccounts().size() > 1 && !userInfoManager.isMemberIdDirty() ? relatedAccount.mIsCurrent :
                        relatedAccount.mMemberId != null && relatedAccount.mMemberId.equals(UserInfoManager.getInstance(context).getMemberId());
                if (isCalculatedAsCurrent) {
                    // Nothing to switch when selecting the current account
                    return;
                }
                // The spinner starts before the switch request. The callback only clears it and
                // ignores success and data.
                showProgress();
                UserInfoManager.getInstance(context).doSwitchAccount(relatedAccount.mMemberId,
                        new CompletionCallback() {
                            @Override
                            public void onCompletion(boolean success, String data) {
                                hideProgress();
                            }
                        });
            }
        });
        fillData();
        setAccountSelectorWrapperClickListener(false);
    }

    /**
     * Fills the component with actual data
     */
    private void fillData() {
        String currentMember;
        UserInfoManager.MemberInfo archticsUI = null;
        UserInfoManager.MemberInfo hostUI = null;
        // The flag starts as true, so the host icon still shows when no related account matches
        // the current one.
        boolean current = true;
        List<TmxAccountDetailsResponseBody.TmxArchticsMemberInfo.MemberRelatedAccount> relatedAccounts =
                UserInfoManager.getInstance(context).getRelatedAccounts();

        // A null currentMember tells the adapter to highlight rows by mIsCurrent. A non-null
        // currentMember makes it highlight the row whose member ID equals this value.
        if (relatedAccounts == null || relatedAccounts.size() <= 1 || UserInfoManager.getInstance(context).isMemberIdDirty()) {
            currentMember = UserInfoManager.getInstance(context).getMemberId();
        } else {
            currentMember = null;
        }

        if (relatedAccounts != null && relatedAccounts.size() > 0) {
            // If several entries match, the last match decides the flag, because the loop does not
            // stop early.
            for (TmxAccountDetailsResponseBody.TmxArchticsMemberInfo.MemberRelatedAccount relatedAccount : relatedAccounts) {
                if (currentMember != null) {
                    if (currentMember.equals(relatedAccount.mMemberId)) {
                        current = relatedAccount.mIsDefault;
                    }
                } else {
                    if (relatedAccount.mIsCurrent) {
                        current = relatedAccount.mIsDefault;
                    }
                }
            }
        }

        // archticsUI and hostUI stay null for any backend that is not logged in. The adapter uses
        // that nullness to decide whether to append the login cell.
        if (TMLoginApi.getInstance(context).isLoggedIn(TMLoginApi.BackendName.ARCHTICS)) {
            archticsUI = UserInfoManager.getInstance(context).getMemberInfoFromStorage(TMLoginApi.BackendName.ARCHTICS);
            BrandLogoHelper.loadBrandLogoImage(context, AccountSwitchAdapter.TEAM_ICON_SIZE, new BrandLogoHelper.LogoImageLoadedListener() {
                @Override
                public void onLogoImageLoaded(Drawable drawable) {
                    iconArchtics.setImageDrawable(drawable);
                    iconArchtics.setVisibility(View.VISIBLE);
                }
            });
        } else {
            iconArchtics.setVisibility(View.GONE);
        }
        if (TMLoginApi.getInstance(context).isLoggedIn(TMLoginApi.BackendName.HOST)) {
            hostUI = UserInfoManager.getInstance(context).getMemberInfoFromStorage(TMLoginApi.BackendName.HOST);
            // The host icon shows only when Host is logged in and the current account is the
            // default one, or when no entry matched.
            iconHost.setVisibility(current ? View.VISIBLE : View.GONE);
        } else {
            iconHost.setVisibility(View.GONE);
        }

        accountSelectorText.setText(makeCompositeItemText(archticsUI, hostUI));

        // If we have Archtics user then it means we can fill current account ID
        if (archticsUI != null) {
            // The displayed ID comes from the stored member ID, not from currentMember, which may
            // be null here.
            accountSelectorId.setText(context.getString(R.string.presence_sdk_label_member_id,
                    UserInfoManager.getArchticsAccountId(UserInfoManager.getInstance(context).getMemberId())));
            accountSelectorId.setVisibility(View.VISIBLE);
        } else {
            accountSelectorId.setVisibility(View.GONE);
        }

        // A new adapter is built on every call. The false argument keeps the trailing login cell
        // visible.
        adapter = new AccountSwitchAdapter(context, relatedAccounts,
                currentMember, archticsUI, hostUI, false);
        accountList.setAdapter(adapter);

        // The count is 0 only when both backends are logged in and the adapter lists no accounts.
        // That happens when account switching is disabled or there are fewer than two related
        // accounts, and then there is nothing to expand.
        if (adapter.getCount() == 0) {
            accountSelectorExpandButton.setVisibility(View.GONE);
        } else {
            accountSelectorExpandButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Host is logged in first, and Archtics only once Host is already logged in. When both are
     * logged in, nothing happens.
     */
    private void loginItemClicked() {
        TMLoginApi loginApi = TMLoginApi.getInstance(context);

        if (loginApi == null) {
            Log.d(TAG, "TMLoginApi object is null");
            return;
        }

        if (!loginApi.isLoggedIn(TMLoginApi.BackendName.HOST)) {
            loginApi.logIn(TMLoginApi.BackendName.HOST, null);
        } else if (!loginApi.isLoggedIn(TMLoginApi.BackendName.ARCHTICS)) {
            loginApi.logIn(TMLoginApi.BackendName.ARCHTICS, null);
        }
    }

    private void switchExpand() {
        // An empty list is never opened, but an open list can still be closed.
        if (!expanded && adapter.getCount() == 0) {
            return;
        }
        expanded = !expanded;
        accountList.setVisibility(expanded ? View.VISIBLE : View.GONE);
        // The arrow turns to -90 degrees when expanded and back to 90 degrees when collapsed.
        accountSelectorExpandButton.setRotation(expanded ? -90.0f : 90.0f);
    }

    private void collapseList() {
        // Since expanded was just set to false, the rotation below always resets to 90 degrees.
        expanded = false;
        accountList.setVisibility(View.GONE);
        accountSelectorExpandButton.setRotation(expanded ? -90.0f : 90.0f);
    }

    /**
     * This does nothing while the list is already collapsed.
     */
    public void collapse() {
        if (expanded) {
            collapseList();
        }
    }

    /**
     * Only a false argument installs the toggle listener, and takeView always passes false. With
     * true, nothing is attached.
     */
    private void setAccountSelectorWrapperClickListener(boolean visibility) {
        if (visibility) return;
        accountSelectorWrapper.setOnClickListener(view -> switchExpand());
    }

    /**
     * This returns true when UserInfoManager holds at least one related account, and false for
     * null or empty.
     */
    private boolean hasRelatedAccounts() {
        List<TmxAccountDetailsResponseBody.TmxArchticsMemberInfo.MemberRelatedAccount> relatedAccounts =
                UserInfoManager.getInstance(context).getRelatedAccounts();
        return relatedAccounts != null && relatedAccounts.size() > 0;
    }

    /**
     * This builds the header label. With only Archtics logged in, it uses the related-account name
     * for the current member ID, or else the Archtics name followed by a space and the account ID
     * when that ID is non-empty. With only Host logged in, it uses the host email. With both, it
     * uses the first non-empty of the Archtics name, the host name and the related-account name,
     * and otherwise the Archtics email. With neither, it returns an empty string.
     */
    private String makeCompositeItemText(UserInfoManager.MemberInfo archticsUI, UserInfoManager.MemberInfo hostUI) {
        UserInfoManager userInfoManager = UserInfoManager.getInstance(context);
        final StringBuilder text = new StringBuilder();

        if (archticsUI != null && hostUI == null) {
            TmxAccountDetailsResponseBody.TmxArchticsMemberInfo.MemberRelatedAccount relatedAccount = userInfoManager.findRelatedAccount(userInfoManager.getMemberId());

            if (relatedAccount != null && !TextUtils.isEmpty(relatedAccount.mName)) {
                text.append(relatedAccount.mName);
            } else {
                text.append(archticsUI.getName());

                String archticsAccId = UserInfoManager.getArchticsAccountId(userInfoManager.getMemberId());
                if (!TextUtils.isEmpty(archticsAccId)) {
                    text.append(' ');
                    text.append(archticsAccId);
                }
            }
        }

        if (hostUI != null && archticsUI == null) {
            text.append(hostUI.getEmail());
        }

        if (hostUI != null && archticsUI != null) {
            if (!TextUtils.isEmpty(archticsUI.getName())) {
                text.append(archticsUI.getName());
            } else if (!TextUtils.isEmpty(hostUI.getName())) {
                text.append(hostUI.getName());
            } else {
                TmxAccountDetailsResponseBody.TmxArchticsMemberInfo.MemberRelatedAccount relatedAccount = userInfoManager.findRelatedAccount(userInfoManager.getMemberId());

                if (relatedAccount != null && !TextUtils.isEmpty(relatedAccount.mName)) {
                    text.append(relatedAccount.mName);
                } else {
                    text.append(archticsUI.getEmail());
                }
            }
        }

        return text.toString();
    }

    /**
     * The spinner reuses the event list's SwipeRefreshLayout, so nothing is shown when takeView
     * found no event list.
     */
    void showProgress() {
        if (eventList != null) {
            eventList.setRefreshing(true);
        }
    }

    void hideProgress() {
        if (eventList != null) {
            eventList.setRefreshing(false);
        }
    }
}
