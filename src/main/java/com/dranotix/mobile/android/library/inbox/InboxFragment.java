/*
 * Shows the inbox as a pull-to-refresh list and acts as the MVP view of an InboxPresenterImpl,
 * which loads items and calls back into startLoading, setData, reloadTable, stopLoading and the
 * empty and sign-in states. Loads are requested after the first layout, on every resume and on
 * each pull, using debug items when the debug-inbox preference is on. A swipe removes an item from
 * the adapter at once and offers Undo in a snackbar, and the adapter's deleteFromSFMC is called
 * only when that snackbar is dismissed. Signed-out users with account messages get a sign-in
 * banner and, while the preference allows, an overlay; both start the sign-in activity. Page-view
 * flags make each screen view tracked at most once per fragment instance.
 */
package com.dranotix.mobile.android.library.inbox;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;
import com.hannesdorfmann.mosby.mvp.MvpFragment;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.android.shared.util.PermissionUtil;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.activity.DrawerActivity;
import com.dranotix.mobile.android.library.activity.MainActivity;
import com.dranotix.mobile.android.library.checkout.util.LoginUtil;
import com.dranotix.mobile.android.library.databinding.InboxBinding;
import com.dranotix.mobile.android.library.delegate.IndexingDelegate;
import com.dranotix.mobile.android.library.inbox.adapter.InboxItemsAdapter;
import com.dranotix.mobile.android.library.inbox.adapter.SwipeToDeleteCallback;
import com.dranotix.mobile.android.library.inbox.mvp.model.InboxItemModelForFavoritesImpl;
import com.dranotix.mobile.android.library.inbox.mvp.model.InboxModel;
import com.dranotix.mobile.android.library.inbox.mvp.presenter.InboxPresenter;
import com.dranotix.mobile.android.library.inbox.mvp.presenter.InboxPresenterImpl;
import com.dranotix.mobile.android.library.inbox.mvp.view.InboxView;
import com.dranotix.mobile.android.library.inbox.util.InboxTrackingUtil;
import com.dranotix.mobile.android.library.inbox.util.InboxUtils;

import java.util.List;

public class InboxFragment extends MvpFragment<InboxView, InboxPresenter>
        implements InboxView, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private InboxItemsAdapter inboxItemsAdapter;
    private InboxBinding mBinding;
    private final static int VIBRATE_DURATION_MS = 100;
    /**
     * Set on the first stopLoading and never reset, so the main screen view is tracked once per
     * fragment instance.
     */
    private boolean isMainPageViewTracked = false;
    /**
     * Same once-only rule for the sign-in overlay view, shared by onResume and showEmptyState so
     * whichever shows the overlay first tracks it.
     */
    private boolean isSignInOverlayPageViewTracked;
    /**
     * Set when the user taps the enable-push button; the next toggleEmptyState reports granted or
     * denied from the live notification setting and clears it.
     */
    private boolean isFromPushNotificationSetting = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.inbox, container, false);
        // onViewCreated below does not call super, so the MVP delegate is given the view here; the
        // presenter must be attached before onViewCreated posts the first refresh.
        getMvpDelegate().onViewCreated(mBinding.getRoot(), savedInstanceState);
        setupDrawerToolbar(mBinding.getRoot());
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState)
    {
        mBinding.swipeContainer.setColorSchemeResources(R.color.design_default_color_primary,
                android.R.color.holo_green_dark, android.R.color.holo_orange_dark, android.R.color.holo_blue_dark);
        mBinding.swipeContainer.setOnRefreshListener(this);

        // The fragment is passed as the adapter's click listener, which is how row and button
        // clicks reach onClick.
        inboxItemsAdapter = new InboxItemsAdapter(this, SharedToolkit.getApplicationContext());
        mBinding.inboxRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mBinding.inboxRecyclerView.setAdapter(inboxItemsAdapter);

        // Posting defers the first load until the swipe container has been laid out, so the
        // spinner turned on by startLoading can actually show.
        mBinding.swipeContainer.post(this::onRefresh);

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new SwipeToDeleteCallback(getContext()) {
            @Override
            public void onSwiped(final RecyclerView.ViewHolder viewHolder, int i) {
                swipeToDelete(viewHolder);
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
                // Pull-to-refresh is off while a row is being dragged and is turned back on in
                // clearView, so a sideways swipe cannot also start a refresh.
                mBinding.swipeContainer.setEnabled(false);
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                mBinding.swipeContainer.setEnabled(true);
            }
        });
        itemTouchHelper.attachToRecyclerView(mBinding.inboxRecyclerView);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only signed-in users get messages marked read on stop; the favorites read flag below is
        // set for everyone.
        if(MemberPreference.isSignedIn(SharedToolkit.getApplicationContext()))
            presenter.markAllMessagesRead();

        //change unread message indicator to Disabled for Favorites in Inbox
        InboxUtils.setFavoritesInboxMessageRead(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(AppPreference.isDebugInbox(getContext())){
            presenter.loadDebugInboxItems();
        }else{
            presenter.loadInboxItems();
        }

        // Number of account messages the user cannot see while signed out; for example, signed out
        // with 3 such messages shows the banner with plural text for 3, plus the overlay if its
        // preference is still on.
        int count = presenter.accountMessagesCount();

        if(!MemberPreference.isSignedIn(SharedToolkit.getApplicationContext())
                && count>0){
            if(AppPreference.isShowInboxSignInOverlay(getContext())){
                if(!isSignInOverlayPageViewTracked){
                    InboxTrackingUtil.trackSignInOverlayScreenView("", inboxItemsAdapter.getItemCount());
                    // Only reached while the flag is false, so this always sets it to true.
                    isSignInOverlayPageViewTracked = !isSignInOverlayPageViewTracked;
                }
                showSignInOverlay(count);
            }

            showNeedsToSignInUIState(count);
        }else{
            // Signed in, or no account messages: both sign-in surfaces are hidden.
            mBinding.signInOverlay.inboxSignInOverlayLayout.setVisibility(View.GONE);
            mBinding.signInToSeeNotif.setVisibility(View.GONE);
        }
    }

    @Override
    public InboxPresenter createPresenter() {
        return new InboxPresenterImpl();
    }

    @Override
    public void onClick(View v) {
        // Only Buttons and direct RecyclerView children are handled. A Button's row index is read
        // from its vertical-scrollbar-position property, which the adapter must have set; for a
        // row view it is the RecyclerView layout position.
        if (v.getParent() != null && (v instanceof Button || v.getParent() instanceof RecyclerView)) {
            int adapterPos = (v instanceof Button) ? v.getVerticalScrollbarPosition() : mBinding.inboxRecyclerView.getChildLayoutPosition(v);
            InboxModel.InboxItemModel itemModel= inboxItemsAdapter.getItem(adapterPos);
            InboxTrackingUtil.trackInboxMessage(itemModel);
            presenter.showInboxItem(adapterPos,itemModel);
        }
    }

    @Override
    public void onRefresh() {
        if(AppPreference.isDebugInbox(getContext())){
            presenter.loadDebugInboxItems();
        }else{
            presenter.loadInboxItems();
        }
    }

    @Override
    public void startLoading() {
        mBinding.swipeContainer.setRefreshing(true);
    }

    @Override
    public void stopLoading() {
        mBinding.swipeContainer.setRefreshing(false);

        // Tracks the main screen view once, with whatever item count the adapter holds when the
        // first load finishes.
        if(!isMainPageViewTracked) {
            InboxTrackingUtil.trackMainScreenView("", inboxItemsAdapter.getItemCount());
            isMainPageViewTracked = !isMainPageViewTracked;
        }
    }

    @Override
    public void reloadTable() {
        inboxItemsAdapter.notifyDataSetChanged();
    }

    @Override
    public void reloadTableItem(int itemPosition) {
        inboxItemsAdapter.notifyItemChanged(itemPosition);
    }

    @Override
    public void setData(List<InboxModel.InboxItemModel> inboxItemModels) {
        inboxItemsAdapter.setData(inboxItemModels);
    }

    @Override
    public void showItemContext(InboxModel.InboxItemModel model) {
        // The subject is cut to at most 200 characters before tracking.
        InboxTrackingUtil.trackShowInboxMessage(truncateSubjectLine(model.getSubject(),200),model.getInboxMessage());

        Intent itemIntent = InboxItemNavigationFactory.getIntent(
                getContext(),
                getActivity(),
                model);

        //Override inbox item intent for Favorite Item Inbox Message
        if(model instanceof InboxItemModelForFavoritesImpl){
            Intent intent = MainActivity.prepareIntent("DRAWER_MAIN_FAVORITELIST");
            if (((InboxItemModelForFavoritesImpl) model).isFavoriteMessage()) {
                intent.putExtra("LOAD_FAVORITES_SEARCH", true);
            }
            startActivity(intent);
        }else if(itemIntent!=null){
            startActivity(itemIntent);
        }
    }

    /**
     * Truncates a subject line if necessary
     * @param subject the Inbox item's subject
     * @param maxSizeLimit the length of the subject line to be truncated
     * @return a String
     */
    private String truncateSubjectLine(String subject, int maxSizeLimit)
    {
        // Example: with maxSizeLimit 200, a 250-character subject returns its first 200
        // characters, while null or a subject of 200 or fewer characters comes back unchanged.
        return subject != null && subject.length() > maxSizeLimit ?
                subject.substring(0,maxSizeLimit) : subject;
    }

    @Override
    public void showEmptyState(int count) {
        // A positive count means signed-out account messages exist, so the sign-in UI replaces the
        // empty layout; zero or less shows the empty layout.
        if(count > 0){
            if(AppPreference.isShowInboxSignInOverlay(getContext())){
                if(!isSignInOverlayPageViewTracked){
                    InboxTrackingUtil.trackSignInOverlayScreenView("",inboxItemsAdapter.getItemCount());
                    isSignInOverlayPageViewTracked = !isSignInOverlayPageViewTracked;
                }

                showSignInOverlay(count);
            }

            showNeedsToSignInUIState(count);

        }else{
            toggleEmptyState(true);
        }
    }

    @Override
    public void toggleEmptyState(boolean on) {
        mBinding.inboxEmptyState.inboxEmptyLayout.setVisibility(on ? View.VISIBLE:View.GONE);

        // Only Spanish builds swap the empty image; others keep the one from the layout.
        if (SharedToolkit.isSpanishBuild()) {
            mBinding.inboxEmptyState.emptyImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.inbox_empty_group_es, null));
        }

        // This branch runs even when on is false, so the push and favorites controls and the
        // granted or denied tracking are updated while the empty layout is hidden.
        if (NotificationManagerCompat.from(getContext()).areNotificationsEnabled()) {

                mBinding.inboxEmptyState.inboxEnablePushNotificationsBtn.setVisibility(View.GONE);
                mBinding.inboxEmptyState.inboxEmptyNote.setText(R.string.inbox_empty_subtitle);
                mBinding.inboxEmptyState.quickTipsAddFavorites.setVisibility(View.VISIBLE);
                mBinding.inboxEmptyState.quickTipsAddFavorites.setOnClickListener(view -> {
                    InboxTrackingUtil.trackInboxAction("Empty - Add Favorites");
                    startActivity(MainActivity.prepareIntent("DRAWER_MAIN_FAVORITELIST"));
                });
                // A pending settings visit is reported once, as granted here or denied in the else
                // branch, and then cleared.
                if (isFromPushNotificationSetting) {
                    InboxTrackingUtil.trackPushAccessGranted();
                    isFromPushNotificationSetting = false;
                }
        } else {
                if (isFromPushNotificationSetting) {
                    InboxTrackingUtil.trackPushAccessDenied();
                    isFromPushNotificationSetting = false;
                }
                mBinding.inboxEmptyState.quickTipsAddFavorites.setVisibility(View.GONE);
                mBinding.inboxEmptyState.inboxEnablePushNotificationsBtn.setVisibility(View.VISIBLE);
                mBinding.inboxEmptyState.inboxEmptyNote.setText(R.string.enable_push_notifications_instructions);
                mBinding.inboxEmptyState.inboxEnablePushNotificationsBtn.setOnClickListener(v -> {
                    // Opens the system notification settings and marks the visit, so the next
                    // toggleEmptyState call can report whether notifications were turned on.
                    SharedToolkit.launchNotificationSettings(getContext());
                    if (!isFromPushNotificationSetting) {
                        isFromPushNotificationSetting = true;
                    }
                    InboxTrackingUtil.trackEnablePushNotifications();
                });
        }
    }

    @Override
    public void showSignInOverlay(int count) {
        mBinding.signInOverlay.inboxSignInOverlayLayout.setVisibility(View.VISIBLE);
        mBinding.signInOverlay.inboxLoginBtn.setEnabled(true);

        // The plural message is set only for a positive count; otherwise the layout's text stays.
        if(count>0){
            mBinding.signInOverlay.signInOverlayTxt.setText(getResources().
                    getQuantityString(R.plurals.inbox_additional_msg_notif_sign_in, count, count));
        }

        // count is captured when the overlay is shown. Closing turns the overlay preference off,
        // so it is not shown again. The empty layout is hidden when messages are waiting (count 3
        // gives toggleEmptyState(false)) and shown when there are none.
        mBinding.signInOverlay.closeOverlayBtn.setOnClickListener(view -> {
            InboxTrackingUtil.trackSignInModule("Sign In Overlay - close",count);
            mBinding.signInOverlay.inboxSignInOverlayLayout.setVisibility(View.GONE);
            AppPreference.setShowInboxSignInOverlay(getContext(),false);
            if(count>0){
                toggleEmptyState(false);
            }else{
                toggleEmptyState(true);
            }
        });

        mBinding.signInOverlay.inboxLoginBtn.setOnClickListener(view -> {
                InboxTrackingUtil.trackInboxAction("Sign In Overlay - Sign In");
                signInClick();
                // Disabled after a tap to stop repeated sign-in launches; the next
                // showSignInOverlay enables it again.
                mBinding.signInOverlay.inboxLoginBtn.setEnabled(false);
        });
    }

    @Override
    public void showNeedsToSignInUIState(int count) {
        // The banner and its button both start sign-in and each disables itself after a tap; each
        // call re-enables them and replaces their listeners with ones holding the new count.
        mBinding.signInToSeeNotif.setVisibility(View.VISIBLE);
        mBinding.signInToSeeNotif.setEnabled(true);
        mBinding.signInToSeeNotifBtn.setEnabled(true);
        mBinding.signInToSeeNotifBtn.setOnClickListener(view ->{
            InboxTrackingUtil.trackSignInModule("Sign In Overlay - Sign In",count);
            signInClick();
            mBinding.signInToSeeNotifBtn.setEnabled(false);
        });

        mBinding.signInToSeeNotif.setOnClickListener(view -> {
            InboxTrackingUtil.trackSignInModule("Sign In Overlay - Sign In",count);
            signInClick();
            mBinding.signInToSeeNotif.setEnabled(false);
        });

        if(count>0) {
            // Bolds the shorter additional-notifications phrase wherever it appears inside the
            // longer sign-in sentence.
            SpannableString spanText = getStyleSpan(getResources().
                            getQuantityString(R.plurals.inbox_additional_msg_notif_sign_in, count, count),
                    getResources().getQuantityString(R.plurals.inbox_x_additional_notifications, count, count),
                    new StyleSpan(Typeface.BOLD));

            mBinding.inboxSignInAccountMsgNotice.setText(spanText);
        }
    }

    private SpannableString getStyleSpan(String source, String searchString, StyleSpan style) {
        SpannableStringBuilder str = new SpannableStringBuilder(source);
        // searchString must occur in source: indexOf returns -1 otherwise, and setSpan rejects the
        // resulting range by throwing.
        int start = source.indexOf(searchString);
        str.setSpan(style, start, start + searchString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return  SpannableString.valueOf(str);
    }

    private void signInClick(){
        Intent intent = LoginUtil.getSignInIntent(getActivity());
        // Clears the shared deep-link flag before the sign-in activity is started for a result.
        IndexingDelegate.isAppLaunchedByDeepLink = false;
        startActivityForResult(intent, 11017);
    }

    private void setupDrawerToolbar(View rootView) {
        if (rootView != null) {

            final Toolbar toolbar = rootView.findViewById(R.id.toolbar);
            // The fragment's own toolbar becomes the action bar when the layout has one; either
            // way, getSupportActionBar must return non-null or the next calls throw.
            if (toolbar != null)
                ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

            final ActionBar actionBar =
                    ((AppCompatActivity) getActivity()).getSupportActionBar();

            actionBar.setTitle(R.string.tm_navigation_drawer_inbox);
            actionBar.setDisplayHomeAsUpEnabled(true);

            // Only inside a DrawerActivity is the up button replaced by the menu icon; elsewhere
            // the default up indicator stays.
            if (getActivity() instanceof DrawerActivity)
                actionBar.setHomeAsUpIndicator(R.drawable.ic_menu);
        }
    }

    private void swipeToDelete(RecyclerView.ViewHolder viewHolder) {

        // Removes the row locally only; the adapter keeps what is needed for undoRecentDelete and
        // getRecentlyDeletedPosition until the snackbar is dismissed.
        inboxItemsAdapter.deleteAt(viewHolder.getAdapterPosition());

        // vibrate phone when swipe deletion happens
        if (PermissionUtil.hasVibrationPermission()) {
            vibrate();
        }

        showUndoSnackBar();
    }

    private void showUndoSnackBar() {

        Snackbar snack = Snackbar.make(mBinding.mainContent,
                R.string.inbox_snackbar_delete_message, Snackbar.LENGTH_LONG);
        snack.setAction(R.string.inbox_snackbar_undo,
                v -> {
                    // Undo puts the row back, hides the empty layout that a now-empty list may
                    // have shown, and scrolls to where the row was.
                    inboxItemsAdapter.undoRecentDelete();
                    toggleEmptyState(false);
                    mBinding.inboxRecyclerView.smoothScrollToPosition(
                            inboxItemsAdapter.getRecentlyDeletedPosition());
                }
        );

        snack.addCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar transientBottomBar, int event) {
                // Runs on every dismissal, including the one after Undo is tapped, since the event
                // is not checked.
                inboxItemsAdapter.deleteFromSFMC();

                // When the list has become empty, a reload is requested and the empty or sign-in
                // state is chosen from the presenter's account message count.
                if (inboxItemsAdapter.getItemCount() == 0){

                    onRefresh();
                    showEmptyState(presenter.accountMessagesCount());
                }
            }
        });

        snack.show();
    }

    @SuppressLint("NewApi")
    private void vibrate()
    {
        Vibrator vibrator = (Vibrator) SharedToolkit.getApplicationContext()
                .getSystemService(SharedToolkit.getApplicationContext()
                        .VIBRATOR_SERVICE);

        // Vibrate for x milliseconds
        // note: VibrationEffect is from API Level 26
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(VIBRATE_DURATION_MS, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(VIBRATE_DURATION_MS);
        }
    }
}
