/*
 * Robolectric tests that inflate layouts under a Material theme and check that the views, tags and
 * ids their bindings look up are present. They also check the shared dialog's buttons and the two
 * event list adapters. The inflate helper feeds assertIds, which reports a missing view by its
 * resource name. For the adapter tests, announced registers an observer before any change and
 * records each insert or range change as a string, so the order of set, add and footer calls in
 * each test decides the expected text. The dialog test hosts the dialog in a small activity that
 * records which listener method fires, and recreates that activity before clicking.
 */
package com.dranotix.mobile.android.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieResult;
import com.dranotix.android.shared.views.SimpleCommonDialog;
import com.dranotix.mobile.android.library.ui.adapter.RedesignEventsAdapter;
import com.dranotix.mobile.android.library.ui.adapter.RedesignUpcomingEventsAdapter;
import com.dranotix.mobile.android.library.ui.recylerViewHolders.RedesignEventListViewHolder;
import com.dranotix.voltron.datamodel.SearchResultsEventData;
import com.obrenor.app.model.Event;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Inflates a sample of the layouts written back from the library's binding classes and finds
 * every view their binding classes look up: by id (ViewBindings.findChildViewById, sViewsWithIds)
 * and, for data-binding layouts, by the tags that mapBindings reads.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryLayoutsTest {

    /**
     * The layout is inflated with no parent and attachToRoot false, so the returned view is the
     * layout's own root and its tag and id are the layout's. Wrapping the application in a
     * MaterialComponents theme supplies the theme attributes that Material widgets read while they
     * inflate.
     */
    private View inflate(int layout) {
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(
                RuntimeEnvironment.getApplication(),
                com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar));
        return inflater.inflate(layout, null, false);
    }

    /**
     * findViewById searches the root and all of its descendants. The failure message is the id's
     * full resource name, for example "…:id/tool_bar", so a failing run names the view that is
     * missing. Only presence is checked, not type or position.
     */
    private static void assertIds(View root, int... ids) {
        for (int id : ids) {
            assertNotNull(root.getResources().getResourceName(id), root.findViewById(id));
        }
    }

    @Test
    public void viewBindingLayoutHoldsEveryLookedUpId() {
        // AboutUsViewBinding: seven text views and the included tm_app_toolbar (TmAppToolbarBinding)
        View root = inflate(R.layout.about_us_view);
        assertIds(root, R.id.about_copyright, R.id.about_privacy_policy, R.id.about_purchase_policy,
                R.id.about_terms_of_use, R.id.about_version, R.id.about_version_details,
                R.id.do_not_sell_info, R.id.tool_bar);
        // The type is pinned as well as the id. A view with this id that is some other class, such
        // as the framework's android.widget.Toolbar or a wrapping layout, fails here even though
        // assertIds passed.
        assertTrue(root.findViewById(R.id.tool_bar) instanceof Toolbar);
    }

    @Test
    public void dataBindingLayoutsCarryTheirTagsAndIds() {
        // AccountBindingImpl: root tag, 33 views found by id (slots 1..33)
        View account = inflate(R.layout.account);
        // A data-binding root carries a tag of the form "layout/<name>_0", and the data-binding
        // mapper compares it when it binds an inflated view. A renamed or missing tag breaks
        // binding, so the tag is pinned here alongside the root's id.
        assertEquals("layout/account_0", account.getTag());
        assertEquals(R.id.account_fragment, account.getId());
        // These are the binding's views that are found only by id. Since only presence is checked,
        // reordering them or changing their types would not fail this step.
        assertIds(account, R.id.toolbar, R.id.sign_in_title, R.id.sign_out_title, R.id.sign_in_copy,
                R.id.account_username, R.id.account_user_email_address, R.id.account_sign_in,
                R.id.account_notifications, R.id.my_notifications, R.id.account_my_listings,
                R.id.my_listings, R.id.account_favorites, R.id.my_favorites,
                R.id.account_manage_my_payments_row, R.id.account_manage_my_payments,
                R.id.account_location, R.id.location, R.id.current_location,
                R.id.account_use_my_current_location_row, R.id.account_use_my_current_location,
                R.id.location_progress, R.id.account_location_toggle,
                R.id.account_manage_my_notification_row, R.id.account_manage_my_notification,
                R.id.notification_progress, R.id.account_push_notification_toggle,
                R.id.account_deletion, R.id.account_help, R.id.account_app_feedback,
                R.id.account_about_textview, R.id.account_privacy, R.id.my_privacy,
                R.id.account_sign_out);

        // DetailVenueBindingImpl: the two data-binding includes sit under the view tagged
        // binding_1, each include's root carries its own layout tag
        View venue = inflate(R.layout.detail_venue);
        assertEquals("layout/detail_venue_0", venue.getTag());
        // findViewWithTag returns the first match in a depth-first search of the whole tree. The
        // cast to ViewGroup means a tagged view that is not a container throws ClassCastException
        // here instead of failing an assertion.
        ViewGroup bound1 = venue.findViewWithTag("binding_1");
        assertNotNull(bound1);
        // Searching only under bound1 also requires both includes to be descendants of the view
        // tagged binding_1. Each include root keeps its own layout tag, which marks it as a
        // separately bound nested layout.
        assertEquals("layout/venuesummary_0", bound1.findViewById(R.id.venue_summary_layout).getTag());
        assertEquals("layout/venue_more_info_0",
                bound1.findViewById(R.id.venue_summary_card_layout).getTag());
        assertIds(venue, R.id.tool_bar, R.id.google_compliance_notice_venue_detail, R.id.scrollView1,
                R.id.upcoming_events_card_view, R.id.linearLayout4, R.id.upcoming_event_btn);

        // InboxBindingImpl (written with its layout): includes under the root, inner views by id
        View inbox = inflate(R.layout.inbox);
        assertEquals("layout/inbox_0", inbox.getTag());
        // The root's id is checked together with its tag, so the inflated root must be this exact
        // view and not a child of it.
        assertEquals(R.id.main_content, inbox.getId());
        // Each of the two nested roots carries its own layout tag, so both are bound as their own
        // layouts inside inbox.
        assertEquals("layout/inbox_empty_0", inbox.findViewById(R.id.inbox_empty_state).getTag());
        assertEquals("layout/inbox_sign_in_overlay_0", inbox.findViewById(R.id.sign_in_overlay).getTag());
        assertIds(inbox, R.id.toolbar, R.id.sign_in_to_see_notif, R.id.inbox_sign_in_account_msg_notice,
                R.id.sign_in_to_see_notif_btn, R.id.swipe_container, R.id.inbox_recycler_view,
                R.id.empty_image, R.id.inbox_empty_note, R.id.quick_tips_add_favorites,
                R.id.inbox_enable_push_notifications_btn, R.id.close_overlay_btn,
                R.id.sign_in_overlay_txt, R.id.inbox_login_btn);
    }

    @Test
    public void checkoutSignUpLayoutHoldsTheMemberForm() {
        // TmActivitySignupBindingImpl / TmViewMemberFormBindingImpl
        View signup = inflate(com.dranotix.mobile.android.library.checkout.R.layout.tm_activity_signup);
        assertEquals("layout/tm_activity_signup_0", signup.getTag());
        View form = signup.findViewById(R.id.sign_up_form);
        assertEquals("layout/tm_view_member_form_0", form.getTag());
        // The form's direct parent must be the container tagged binding_3. Wrapping the include in
        // another view would move it away from that tagged parent and fail this check.
        assertEquals("binding_3", ((View) form.getParent()).getTag());
        assertIds(signup, R.id.tool_bar, R.id.sign_up_scrollable_container, R.id.terms_textview);
        // The search starts from form rather than signup, so these ids must sit inside the
        // included member form and not elsewhere on the screen.
        assertIds(form, R.id.first_name_text_input_layout, R.id.first_name_field,
                R.id.last_name_text_input_layout, R.id.last_name_field,
                R.id.email_field_text_input_layout, R.id.email_field,
                R.id.password_field_text_input_layout, R.id.password_field,
                R.id.memberform_spinner_country, R.id.postcode_field_text_input_layout,
                R.id.postcode_field, R.id.marketing_opt_in_switch, R.id.marketing_legal,
                R.id.scroll_to_terms_section, R.id.scroll_to_terms_button, R.id.member_button_submit);
    }

    @Test
    public void splashAnimationIsALottieComposition() {
        // SplashScreenFragment plays raw/launch_animation_short in the splash_v2 LottieAnimationView
        LottieResult<LottieComposition> result = LottieCompositionFactory.fromRawResSync(
                RuntimeEnvironment.getApplication(), R.raw.launch_animation_short);
        // The factory reports a parse failure inside the result instead of throwing it.
        // String.valueOf turns that exception into the failure message, which reads "null" when no
        // exception was recorded.
        assertNotNull(String.valueOf(result.getException()), result.getValue());
        // A positive duration rules out a file that parses but has nothing to play.
        assertTrue(result.getValue().getDuration() > 0);
    }

    /** A screen that shows a SimpleCommonDialog and answers its buttons. */
    public static class DialogHost extends AppCompatActivity
            implements SimpleCommonDialog.SimpleCommonDialogListener {
        /**
         * Listener calls are stored in the order they arrive. recreate builds a new DialogHost
         * with an empty list, so only clicks that reach the current host are counted.
         */
        final List<String> clicks = new ArrayList<>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme must be set before super.onCreate. AppCompat and the Material views in the
            // dialog read their attributes from it while they are created.
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
            super.onCreate(savedInstanceState);
        }

        @Override
        public void onRightButtonClicked(String inputText, SimpleCommonDialog dialog) {
            clicks.add("right");
        }

        @Override
        public void onLeftButtonClicked(SimpleCommonDialog dialog) {
            clicks.add("left");
        }
    }

    @Test
    public void simpleDialogButtonsStillAnswerAfterTheScreenIsRecreated() {
        // setup() takes the activity through create, start, post-create, resume and visible, so
        // the fragment manager is ready to show a dialog.
        ActivityController<DialogHost> controller = Robolectric.buildActivity(DialogHost.class).setup();
        // The first host instance is passed in, but that instance is gone after recreate. The
        // final assertion reads the new host's list, so it proves that the restored dialog reports
        // to whichever activity hosts it now.
        SimpleCommonDialog.newInstance(controller.get(), "Title", "Message", "No", "Yes", null)
                .show(controller.get().getSupportFragmentManager(), SimpleCommonDialog.TAG);
        // show() commits its fragment transaction asynchronously. Idling the main looper runs that
        // commit, so the dialog exists before the activity is recreated.
        shadowOf(Looper.getMainLooper()).idle();
        // Recreation destroys the activity and builds a new one from saved state. The fragment
        // manager restores the dialog fragment under the same tag, so the lookup below finds it
        // again.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment shown = (DialogFragment) controller.get().getSupportFragmentManager()
                .findFragmentByTag(SimpleCommonDialog.TAG);
        // The buttons are clicked left then right, which matches the expected list order.
        shown.getDialog().findViewById(com.dranotix.android.shared.R.id.btn_left_simple_dialog).performClick();
        shown.getDialog().findViewById(com.dranotix.android.shared.R.id.btn_right_simple_dialog).performClick();
        assertEquals(Arrays.asList("left", "right"), controller.get().clicks);
    }

    /** Records the changes an adapter announces. */
    private static List<String> announced(RecyclerView.Adapter<?> adapter) {
        // Only inserts and range changes are recorded. Full data set changes, removals and moves
        // are ignored, so an expectation such as "[inserted 1+2]" says nothing about those kinds
        // of notification.
        List<String> calls = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                // An entry has the form "inserted start+count". For example, two rows added after
                // a single existing row are recorded as "inserted 1+2".
                calls.add("inserted " + start + "+" + count);
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                calls.add("changed " + start + "+" + count);
            }
        });
        return calls;
    }

    @Test
    public void eventsAdapterAnnouncesANextPageAsInsertedRows() {
        RedesignEventsAdapter events = new RedesignEventsAdapter(RuntimeEnvironment.getApplication());
        // The observer is registered before setEvents, so any insert or range change that
        // setEvents announces would also be recorded. The expected text holds only the later
        // insert.
        List<String> eventCalls = announced(events);
        events.setEvents(Collections.singletonList(new Event("T1", "One")));
        events.addEvents(Arrays.asList(new Event("T2", "Two"), new Event("T3", "Three")));
        // One event is set, then two more are added at positions 1 and 2. That gives start 1 and
        // count 2, and a total of 3 items.
        assertEquals("[inserted 1+2]", eventCalls.toString());
        assertEquals(3, events.getItemCount());
    }

    @Test
    public void upcomingEventsAdapterAnnouncesEventsPagedInAfterTheFooterAsInsertedRows() {
        RedesignUpcomingEventsAdapter upcoming = new RedesignUpcomingEventsAdapter(RuntimeEnvironment.getApplication());
        List<String> upcomingCalls = announced(upcoming);
        upcoming.addFooter();
        upcoming.addEvents(Arrays.asList(SearchResultsEventData.builder().id("E1").name("One").build(),
                SearchResultsEventData.builder().id("E2").name("Two").build()));
        // On an empty adapter the footer is inserted at position 0, giving "0+1". The two events
        // are then announced at position 1 with count 2, after the footer row.
        assertEquals("[inserted 0+1, inserted 1+2]", upcomingCalls.toString());
    }

    @Test
    public void removingTheFooterAfterAPageOfEventsKeepsEveryEvent() {
        RedesignEventsAdapter events = new RedesignEventsAdapter(RuntimeEnvironment.getApplication());
        events.setEvents(Collections.singletonList(new Event("T1", "One")));
        events.addFooter();
        events.addEvents(Collections.singletonList(new Event("T2", "Two")));
        events.removeFooter();
        // After the footer is removed, positions 0 and 1 must still hold T1 and T2 in that order.
        // Removing the footer must not drop or shift an event.
        assertEquals(Arrays.asList("T1", "T2"), Arrays.asList(events.getEvent(0).getTapId(), events.getEvent(1).getTapId()));
        RedesignUpcomingEventsAdapter upcoming = new RedesignUpcomingEventsAdapter(RuntimeEnvironment.getApplication());
        upcoming.addFooter();
        upcoming.addEvents(Arrays.asList(SearchResultsEventData.builder().id("E1").name("One").build(),
                SearchResultsEventData.builder().id("E2").name("Two").build()));
        upcoming.removeFooter();
        assertEquals(Arrays.asList("E1", "E2"), Arrays.asList(upcoming.getEvent(0).id(), upcoming.getEvent(1).id()));
    }

    @Test
    public void removingTheFooterAfterTheEventsWereReplacedKeepsEveryEvent() {
        RedesignEventsAdapter events = new RedesignEventsAdapter(RuntimeEnvironment.getApplication());
        // Here the footer is added before the events are replaced. Removing the footer afterwards
        // must leave exactly the one event.
        events.addFooter();
        events.setEvents(Collections.singletonList(new Event("T1", "One")));
        events.removeFooter();
        assertEquals(1, events.getItemCount());
        RedesignUpcomingEventsAdapter upcoming = new RedesignUpcomingEventsAdapter(RuntimeEnvironment.getApplication());
        upcoming.addFooter();
        upcoming.setEvents(Collections.singletonList(SearchResultsEventData.builder().id("E1").name("One").build()));
        upcoming.removeFooter();
        assertEquals(1, upcoming.getItemCount());
    }

    @Test
    public void upcomingEventWithADateButNoVenueShowsItsDate() {
        RedesignUpcomingEventsAdapter upcoming = new RedesignUpcomingEventsAdapter(RuntimeEnvironment.getApplication());
        // The start and end are the same instant and no venue is given, yet the row must still
        // show a non-empty time.
        upcoming.setEvents(Collections.singletonList(SearchResultsEventData.builder().id("E1").name("One")
                .startDate("2027-06-01T18:30:00Z").endDate("2027-06-01T18:30:00Z").build()));
        // The FrameLayout only serves as the parent for inflation. View type 0 is passed, and the
        // cast requires that type 0 produces an event-row holder.
        RedesignEventListViewHolder row = (RedesignEventListViewHolder) upcoming.onCreateViewHolder(
                new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        upcoming.onBindViewHolder(row, 0);
        assertEquals(View.VISIBLE, row.time.getVisibility());
        assertTrue(row.time.getText().length() > 0);
    }
}
