/*
 * Full-screen activity that shows barcodes for the tickets of one event, with an optional second
 * tab for vouchers. onCreate reads the ticket list from a serialized file named in the intent and
 * builds the model and presenter. The presenter then calls back into the display methods here to
 * set the title, the pages and any alert. TicketPager writes each list to a fixed-name file and
 * creates the barcode or voucher fragment that reads it. Page and background changes from the
 * inner pager flow back to the presenter, which stores the current position and recomputes whether
 * the voucher tab is shown. Ticket updates arrive as local broadcasts, and leaving the screen
 * returns the current position as the activity result.
 */
package com.dranotix.presencesdk.event_tickets;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;
import com.dranotix.presencesdk.PresenceSDK;
import com.dranotix.presencesdk.R;
import com.dranotix.presencesdk.common.TmxAlertMessageResponseObject;
import com.dranotix.presencesdk.customui.TmxPageNavigationView;
import com.dranotix.presencesdk.customui.TmxStickyViewPager;
import com.dranotix.presencesdk.customui.TmxTabNavigationView;
import com.dranotix.presencesdk.datastore.TmxObjectDataStorage;
import com.dranotix.presencesdk.eventanalytic.PresenceAnalytics;
import com.dranotix.presencesdk.eventanalytic.PresenceEventAnalytics;
import com.dranotix.presencesdk.eventlist.ContextMenuListener;
import com.dranotix.presencesdk.permissions.ReadExternalPermissioner;
import com.dranotix.presencesdk.util.CommonUtils;
import com.dranotix.presencesdk.util.DeviceIdUtils;
import com.dranotix.presencesdk.util.DialogUtils;
import com.dranotix.presencesdk.util.Log;
import com.dranotix.presencesdk.util.PresenceSdkFileUtils;
import com.dranotix.presencesdk.util.ScreenshotObserver;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Pages available ticket and voucher barcodes.
 *
 * A TicketPager adapter gets the current ticket and voucher list and delivers
 * them to a barcode viewer. Background image and text is updated as tickets
 * are paged through.
 *
 * The current ticket is checked for safetix to decide whether the voucher tab is shown.
 */
public final class TmxTicketAccessPagerView extends AppCompatActivity implements
    TmxTicketAccessContract.View,
    TmxTabNavigationView.NavigationListener,
    TmxTicketBarcodePagerContract.BackgroundChangeListener {

  /**
   * Sent by refreshTickets; the bundle under BUNDLE_EXTRAS names the file holding the refreshed
   * list under the key "event_tickets".
   */
  static final String ACTION_UPDATE_AVAILABLE_TICKETS =
      "com.dranotix.presence.action.UPDATE_AVAILABLE_TICKETS";
  /**
   * The only action ticketsUpdateReceiver accepts; it carries the same bundle layout as
   * ACTION_UPDATE_AVAILABLE_TICKETS.
   */
  static final String ACTION_UPDATE_TICKETS = "com.dranotix.presence.action.UPDATE_TICKETS";
  static final String BUNDLE_EXTRAS = "extras";
  private static final String TAG = TmxTicketAccessPagerView.class.getSimpleName();
  /**
   * Built with this activity at field initialisation; onCreate launches the permission request and
   * then hands it to the screenshot observer.
   */
  private final ReadExternalPermissioner readExternalPermissioner =
      new ReadExternalPermissioner(this);
  /**
   * Set from PresenceSDK in onCreate; both the holder and its referent can be null, so openHelp
   * checks the referent before use.
   */
  private WeakReference<ContextMenuListener> contextMenuListener;
  private TmxTicketAccessPresenter mPresenter;
  private ConstraintLayout mClRoot;
  private ImageView mIvEventImage;
  private Toolbar mToolbar;
  private TextView mToolbarEvent;
  private TextView mToolbarEventDetails;
  private TmxPageNavigationView mBarcodePageNavigation;
  private TmxStickyViewPager mViewPager;
  private MenuItem mHelpButton;
  private TmxTabNavigationView mTmxTabNavigationView;
  private ScreenshotObserver screenshotObserver;
  /**
   * Registered only between onResume and onPause, so update broadcasts sent while the activity is
   * paused are not received.
   */
  private final BroadcastReceiver ticketsUpdateReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      if (intent != null &&
          intent.getAction() != null &&
          intent.getAction().equals(ACTION_UPDATE_TICKETS)) {
        Bundle bundle = intent.getBundleExtra(BUNDLE_EXTRAS);
        if (bundle != null) {
          String fileName = bundle.getString("event_tickets");
          // Without a file name there is nothing to deserialize, so the update is logged and
          // dropped.
          if (TextUtils.isEmpty(fileName)) {
            Log.e(TAG,"Error retrieving file name where updated event tickets are stored.");
            return;
          }
          List<TmxEventTicketsResponseBody.EventTicket> updateTicketList =
              PresenceSdkFileUtils.retrieveTicketList(getApplicationContext(), fileName);
          // An empty list is ignored, so the current tickets stay on screen instead of being
          // replaced by nothing.
          if (!updateTicketList.isEmpty()) {
            mPresenter.swapTickets(updateTicketList);
          }
        }
      }
    }
  };

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.presence_sdk_activity_ticket_access_view);
    WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
    // 1.0 is the maximum window brightness; this changes only this window's attributes, not the
    // system setting.
    layoutParams.screenBrightness = 1.0f;
    getWindow().setAttributes(layoutParams);
    mClRoot = this.findViewById(R.id.presence_sdk_cl_event_tickets_barcode);
    mIvEventImage = this.findViewById(R.id.presence_sdk_iv_event_image_barcode);
    mToolbar = this.findViewById(R.id.presence_sdk_ticket_access_toolbar);
    mToolbarEvent = this.findViewById(R.id.presence_sdk_ticket_access_toolbar_event);
    mToolbarEventDetails = this.findViewById(R.id.presence_sdk_ticket_access_toolbar_date);
    mBarcodePageNavigation = this.findViewById(R.id.presence_sdk_page_navigation_view);
    mTmxTabNavigationView = findViewById(R.id.presence_sdk_tab_navigation_view);
    mViewPager = this.findViewById(R.id.presence_sdk_ticket_access_view_pager);
    // Swiping between the tickets and vouchers tabs is disabled; pages change only through
    // selectTab.
    mViewPager.setCanScroll(false);
    // Must run after mClRoot, mToolbar and mBarcodePageNavigation are looked up, because the
    // insets listener reads all three.
    applyWindowInsetsToViews();
    setSupportActionBar(mToolbar);
    getSupportActionBar().setDisplayShowTitleEnabled(false);
    Bundle extras = getIntent().getExtras();
    // getExtras() is used without a null check, so the activity needs extras; a missing position
    // key reads as 0, the first ticket.
    int ticketPosition = extras.getInt("ticket_position");
    boolean filterForSuperBowlOnly =
        extras.getBoolean("filter_for_superbowl_only");
    String listFileName = extras.getString("event_tickets", "");
    List<TmxEventTicketsResponseBody.EventTicket> ticketInfo =
        PresenceSdkFileUtils.retrieveTicketList(this, listFileName);
    String[] tabTitles = getResources().getStringArray(R.array.presence_sdk_ticket_access_tab_titles);
    TmxObjectDataStorage<TmxAlertMessageResponseObject> alertMessageDataStorage =  new TmxObjectDataStorage<>(this);
    TmxTicketAccessModel model = new TmxTicketAccessModel(alertMessageDataStorage, tabTitles, ticketInfo, ticketPosition, filterForSuperBowlOnly);
    // setView must come before start because start calls the view back for every display step;
    // checkSecureTicketAndVoucher runs after start, so its tab visibility is applied after the
    // tabs are created.
    mPresenter = new TmxTicketAccessPresenter(model);
    mPresenter.setView(this);
    mPresenter.start(this);
    mPresenter.checkSecureTicketAndVoucher();
    readExternalPermissioner.launchReadPermission();
    // Listening begins in onStart and ends in onStop, so screenshots are observed only while the
    // activity is visible.
    screenshotObserver = new ScreenshotObserver(this, readExternalPermissioner);
    contextMenuListener = PresenceSDK.getPresenceSDK(this).getContextMenuListener();
  }

  @Override
  protected void onResume() {
    super.onResume();
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction(ACTION_UPDATE_TICKETS);
    LocalBroadcastManager.getInstance(this).
        registerReceiver(ticketsUpdateReceiver,intentFilter);
  }


  @Override
  public void onPause()
  {
    super.onPause();
    LocalBroadcastManager.getInstance(this).
        unregisterReceiver(ticketsUpdateReceiver);
  }

  @Override
  public void onStart(){
    super.onStart();
    screenshotObserver.startListeningForScreenshots();
  }

  @Override
  public void onStop() {
    super.onStop();
    screenshotObserver.stopListeningForScreenshots();
  }

  @Override
  public void onBackPressed() {
    handleBackNavigation();
  }

  @Override
  public void onTabChanged(TabLayout.Tab activeTab) {
    selectTab(activeTab);
  }

  /**
   * Chosen by the presenter when there is added value and at least two tab titles; page 0 shows
   * tickets, and every other page shows vouchers.
   */
  @Override
  public void displayTicketsWithAddedValue(String[] entryTabs,
                                           List<TmxEventTicketsResponseBody.EventTicket> ticketInfo,
                                           List<TmxEventTicketsResponseBody.EventTicket> vouchersInfo, int ticketPosition) {
    /* Display added value tabs  */
    mViewPager.setAdapter(
        new TicketPager(getSupportFragmentManager(), entryTabs, ticketInfo, vouchersInfo, ticketPosition));
    mTmxTabNavigationView.createTabs(entryTabs);
    mTmxTabNavigationView.setTabNavigationListener(this);
  }

  @Override
  public void displayAlertMessage(TmxAlertMessageResponseObject alertMessages) {
    DialogUtils.showAlertDialog(this, alertMessages);
  }

  /**
   * Null tab titles make TicketPager report one page titled "Tickets".
   */
  @Override
  public void displayTickets(List<TmxEventTicketsResponseBody.EventTicket> ticketInfo, int ticketPosition) {
    /* Display ticket only with no tabs */
    mViewPager.setAdapter(
        new TicketPager(getSupportFragmentManager(), null, ticketInfo, ticketPosition));
    mTmxTabNavigationView.setVisibility(View.GONE);
  }

  /**
   * Called by the barcode pager as it pages; the position is stored first, so the model matches
   * the ticket whose background is being shown.
   */
  @Override
  public void onBackgroundChanged(String imageUrl, int color, int currentPagerIndexForAllItemsList) {
    mPresenter.updateTicketPosition(currentPagerIndexForAllItemsList);
    mPresenter.backgroundChanged(imageUrl, color);
  }

  @Override
  public void handleBackPressed(int currentPagerIndexPosition) {
    Intent intent = new Intent();
    // Despite the key name, the extra is an int: the index in the all-tickets list that the
    // presenter converted from the pager position.
    intent.putExtra("ticket_infos", currentPagerIndexPosition);
    setResult(Activity.RESULT_OK, intent);
    finish();
  }

  @Override
  public void displayBackgroundImage(String imageUrl) {
    // If loading fails, Picasso shows the placeholder event image instead.
    Picasso.get()
        .load(imageUrl)
        .error(R.drawable.presence_sdk_placeholder_event_image)
        .into(mIvEventImage);
  }

  @Override
  public void displayVipColor(int color) {
    // Clears any loaded event image so the solid VIP colour set as the background is visible.
    mIvEventImage.setImageBitmap(null);
    mIvEventImage.setBackgroundColor(color);
  }

  @Override
  public void displayEventTitle(String eventName, String eventDate, String eventVenue) {
    mToolbarEvent.setText(eventName);
    // With a date and a venue, both go through the date/venue format string; with only one of
    // them, that value is shown alone; with neither, the details line is hidden.
    if (!TextUtils.isEmpty(eventDate) && !TextUtils.isEmpty(eventVenue)) {
      mToolbarEventDetails.setVisibility(View.VISIBLE);
      mToolbarEventDetails.setText(
          getString(R.string.presence_sdk_event_date_venue, eventDate, eventVenue));
    } else if (!TextUtils.isEmpty(eventVenue)) {
      mToolbarEventDetails.setVisibility(View.VISIBLE);
      mToolbarEventDetails.setText(eventVenue);
    } else if (!TextUtils.isEmpty(eventDate)) {
      mToolbarEventDetails.setVisibility(View.VISIBLE);
      mToolbarEventDetails.setText(eventDate);
    } else {
      mToolbarEventDetails.setVisibility(View.GONE);
    }
  }

  @Override
  public void displayPageNavigation(boolean show) {
    mBarcodePageNavigation.setVisibility(show ? View.VISIBLE : View.GONE);
  }

  @Override
  public void refreshTickets(List<TmxEventTicketsResponseBody.EventTicket> allAvailableTickets) {
    // Writes the list to the same fixed file name that TicketPager uses for the barcode view, then
    // broadcasts only the name; receivers read the list from the file.
    Intent updateAvailableTicketsIntent = new Intent(ACTION_UPDATE_AVAILABLE_TICKETS);
    Bundle bundle = new Bundle();
    PresenceSdkFileUtils.storeTicketList(
        this.getApplicationContext(), allAvailableTickets, "presence_sdk_tickets_for_barcode_view.ser");
    bundle.putString("event_tickets",
        "presence_sdk_tickets_for_barcode_view.ser" );
    updateAvailableTicketsIntent.putExtra(BUNDLE_EXTRAS,bundle);
    LocalBroadcastManager.getInstance(this).
        sendBroadcast(updateAvailableTicketsIntent);
  }

  @Override
  public void sendAnalytics(TmxEventTicketsResponseBody.EventTicket eventTicket) {
    // New analyticEvent
    Intent intent =
        new Intent("com.dranotix.presencesdk.eventanalytic.action.MYTICKETBARCODESCREENSHOWED");
    Bundle analyticsBundleData = new Bundle();
    if (eventTicket != null) {
      // Host tickets report mDiscoEventId and all others report mEventId; the bundle is attached
      // to the intent only for a non-null ticket, but the second analytics call gets it either
      // way, empty when the ticket is null.
      analyticsBundleData.putString("event_id", eventTicket.mIsHostTicket ? eventTicket.mDiscoEventId : eventTicket.mEventId);
      intent.putExtras(analyticsBundleData);
    }
    PresenceEventAnalytics analyticEvent = new PresenceEventAnalytics(this);
    analyticEvent.sendAnalyticEvent(intent);
    PresenceAnalytics.INSTANCE.getHandler().sendAnalyticsEvent(new PresenceAnalytics.AnalyticsData("com.dranotix.presencesdk.eventanalytic.action.MYTICKETBARCODESCREENSHOWED", analyticsBundleData));
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.presence_sdk_menu_experience, menu);
    setHelpVisibility(menu);
    return super.onCreateOptionsMenu(menu);
  }

  private void setHelpVisibility(Menu menu) {
    mHelpButton = menu.findItem(R.id.action_help);
    // Help is shown only when checkIfTmApp passes, the device is not French and the SDK allows
    // help; otherwise the item is hidden.
    if (CommonUtils.checkIfTmApp(this) && !DeviceIdUtils.isFrench() &&
        PresenceSDK.getPresenceSDK(this).getCanShowHelp()) {
      mHelpButton.setVisible(true);
      mHelpButton.setOnMenuItemClickListener(item -> {
        // This checks the WeakReference holder; openHelp checks its referent.
        if(contextMenuListener != null)
        {
          mPresenter.onHelpPressed();
        }
        // Returning false leaves the click unconsumed, so normal menu handling still proceeds;
        // onOptionsItemSelected acts only on home.
        return false;
      });
    } else {
      mHelpButton.setVisible(false);
    }
  }

  @Override
  public void openHelp(TmxEventTicketsResponseBody.EventTicket firstAvailableTicket) {
    ContextMenuListener listener = contextMenuListener != null ? contextMenuListener.get() : null;
    if (listener == null) {
      return;
    }
    // firstAvailableTicket is dereferenced without a check; both help analytics events are sent
    // only when a listener is present.
    listener.openHelp(this, firstAvailableTicket.mEventId);
    PresenceEventAnalytics analyticEvent = new PresenceEventAnalytics(this);
    analyticEvent.sendAnalyticEvent("com.dranotix.presencesdk.eventanalytic.action.MYTICKETSHELP");
    PresenceAnalytics.INSTANCE.getHandler().sendAnalyticsEvent(new PresenceAnalytics.AnalyticsData("com.dranotix.presencesdk.eventanalytic.action.MYTICKETSHELP"));
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int itemId = item.getItemId();
    if (itemId == android.R.id.home) {
      handleBackNavigation();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }


  /**
   * Both the system back press and toolbar home end here; before an adapter is set, back does
   * nothing and the activity stays open.
   */
  private void handleBackNavigation() {
    /* Passes the current barcode pager position to the presenter, which finishes the activity with it */
    TicketPager ticketPager = (TicketPager) mViewPager.getAdapter();
    if (ticketPager == null) {
      return;
    }
    // Always reads the fragment at position 0, the tickets tab, whichever tab is active.
    PagerFragment pagerFragment = ticketPager.getRegisteredFragment(0);
    int currentTicketPagerPosition = getCurrentPagerIndex(pagerFragment);
    mPresenter.onBackPressed(currentTicketPagerPosition);
  }

  private int getCurrentPagerIndex(PagerFragment pagerFragment) {
    if (pagerFragment instanceof TmxTicketBarcodePagerContract.View) {
      return ((TmxTicketBarcodePagerContract.View) pagerFragment).getCurrentPagerIndexPosition();
    }

    // Falls back to 0 when no fragment is registered at position 0 or it is not a barcode pager
    // view.
    return 0;
  }

  private void selectTab(TabLayout.Tab activeTab) {
    mViewPager.setCurrentItem(activeTab.getPosition());
    setupPageNavigation(activeTab.getPosition());
  }

  private void setupPageNavigation(final int position) {
    TicketPager ticketPager = (TicketPager) mViewPager.getAdapter();
    if (ticketPager == null) {
      return;
    }
    TmxTicketAccessPagerView.PagerFragment pagerFragment =
        ticketPager.getRegisteredFragment(position);
    if (pagerFragment == null) {
      return;
    }
    // On the tickets tab, navigation starts at the inner pager's current page; on any other tab,
    // it starts at 0.
    int ticketPosition = (position == 0) ? pagerFragment.getViewPager().getCurrentItem() : 0;
    mBarcodePageNavigation.setViewPager(pagerFragment.getViewPager(), ticketPosition,
        new ViewPager.SimpleOnPageChangeListener() {
          @Override
          public void onPageSelected(int position) {
            mPresenter.updateTicketPosition(position);
            mPresenter.onPageChanged();
            mPresenter.checkSecureTicketAndVoucher();
          }
        });
  }

  private void applyWindowInsetsToViews() {
    // Lets the layout extend under the status and navigation bars; the listener below adds the
    // inset space back by hand.
    mClRoot.setSystemUiVisibility(
        View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

    ViewCompat.setOnApplyWindowInsetsListener(mClRoot, new OnApplyWindowInsetsListener() {
      @Override
      public WindowInsetsCompat onApplyWindowInsets(View view,
          WindowInsetsCompat windowInsetsCompat) {
        // Add margins to toolbar and padding to main container
        ViewGroup.MarginLayoutParams params =
            (ViewGroup.MarginLayoutParams) mToolbar.getLayoutParams();
        // Insets are added to the existing margins, which is why the listener removes itself; a
        // second pass would add them again.
        params.topMargin += windowInsetsCompat.getSystemWindowInsetTop();
        params.leftMargin += windowInsetsCompat.getSystemWindowInsetLeft();
        params.rightMargin += windowInsetsCompat.getSystemWindowInsetRight();
        mToolbar.setLayoutParams(params);

        // Horizontal and bottom padding is the page navigation view's own padding plus the insets;
        // top stays 0 because the toolbar margin already covers the status bar.
        mClRoot.setPadding(
            mBarcodePageNavigation.getPaddingLeft() + windowInsetsCompat.getSystemWindowInsetLeft(),
            0,
            mBarcodePageNavigation.getPaddingRight() + windowInsetsCompat.getSystemWindowInsetRight(),
            mBarcodePageNavigation.getPaddingBottom()
                + windowInsetsCompat.getSystemWindowInsetBottom());
        // Listener no longer needed, only apply insets once.
        ViewCompat.setOnApplyWindowInsetsListener(mClRoot, null);

        // Consuming the insets stops them from being dispatched again to the child views.
        return windowInsetsCompat.consumeSystemWindowInsets();
      }
    });
  }

  @Override
  public void updateEventTitle(String eventTitle) {
    mToolbarEvent.setText(eventTitle);
  }

  @Override
  public void displayVoucherTab(boolean showVoucher) {
    mTmxTabNavigationView.setVisibility(showVoucher ? View.VISIBLE : View.GONE);
  }

  /**
   * Every page fragment TicketPager creates must implement this, because instantiateItem casts to
   * it.
   */
  interface PagerFragment {

    ViewPager getViewPager();
  }

  /**
   * registeredFragments maps a position to its live fragment, filled in instantiateItem and
   * cleared in destroyItem, so lookups return null for pages that are not alive.
   */
  private class TicketPager extends FragmentStatePagerAdapter {

    private String[] tabTitles;
    private List<TmxEventTicketsResponseBody.EventTicket> availableTickets;
    private List<TmxEventTicketsResponseBody.EventTicket> addedValueTickets;
    private int ticketPosition;
    private SparseArray<PagerFragment> registeredFragments;

    TicketPager(FragmentManager fragmentManager,
                String[] tabTitles, List<TmxEventTicketsResponseBody.EventTicket> availableTickets,
                List<TmxEventTicketsResponseBody.EventTicket> addedValueTickets,
                int ticketPosition) {
      super(fragmentManager);
      registeredFragments = new SparseArray<>();
      this.tabTitles = tabTitles;
      this.availableTickets = availableTickets;
      this.addedValueTickets = addedValueTickets;
      this.ticketPosition = ticketPosition;
    }

    /**
     * In the tickets-only form, addedValueTickets stays null; the caller passes null titles, which
     * gives one page, so getItem is never asked for a voucher page.
     */
    TicketPager(FragmentManager fragmentManager,
                String[] tabTitles,
                List<TmxEventTicketsResponseBody.EventTicket> availableTickets,
                int ticketPosition) {
      super(fragmentManager);
      registeredFragments = new SparseArray<>();
      this.tabTitles = tabTitles;
      this.availableTickets = availableTickets;
      this.ticketPosition = ticketPosition;
    }

    @Override
    public Fragment getItem(int position) {
      // Page 0 gets the barcode pager and every other position gets the voucher pager; each list
      // is rewritten to its fixed file whenever its fragment is created, so the latest write is
      // what the fragment reads.
      if (position == 0) {
        // Write the ticket list to a file and pass its file name. Barcode view will
        // deserialize the list from this file.
        boolean isTicketListStored = PresenceSdkFileUtils.storeTicketList(
            TmxTicketAccessPagerView.this.getApplicationContext(), availableTickets, "presence_sdk_tickets_for_barcode_view.ser");
        if (isTicketListStored) {
          Log.e(TAG, "Failure to write ticket list to serialized file to deliver them to barcode view");
        }
        return TmxTicketBarcodePagerView
            .newInstance("presence_sdk_tickets_for_barcode_view.ser", ticketPosition);
      } else {
        // Write the list to a file and pass its file name. Voucher view will
        // deserialize the list from this file.
        boolean isVoucherListStored = PresenceSdkFileUtils.storeTicketList(
            TmxTicketAccessPagerView.this.getApplicationContext(), addedValueTickets, "presence_sdk_vouchers_for_barcode_view.ser");
        if (isVoucherListStored) {
          Log.e(TAG, "Failure to write voucher list to serialized file to deliver them to barcode view");
        }
        return TmxVoucherPagerView
            .newInstance("presence_sdk_vouchers_for_barcode_view.ser");
      }
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
      PagerFragment fragment = (PagerFragment) super.instantiateItem(container, position);
      registeredFragments.put(position, fragment);
      if (position == 0) {
        // Page navigation for the tickets page is wired 300 ms after instantiation rather than at
        // once; setupPageNavigation returns early if the adapter or fragment is gone by then.
        container.postDelayed(new Runnable() {
          @Override
          public void run() {
            setupPageNavigation(position);
          }
        }, 300);
      }
      return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      // Removing the entry makes getRegisteredFragment return null for destroyed pages, which the
      // callers check for.
      registeredFragments.remove(position);
      super.destroyItem(container, position, object);
    }

    PagerFragment getRegisteredFragment(int position) {
      return registeredFragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
      // With null titles there is one page and it is titled "Tickets"; otherwise titles and page
      // count both come from tabTitles.
      return (tabTitles != null) ? tabTitles[position] : "Tickets";
    }

    @Override
    public int getCount() {
      return (tabTitles != null) ? tabTitles.length : 1;
    }

  }
}
