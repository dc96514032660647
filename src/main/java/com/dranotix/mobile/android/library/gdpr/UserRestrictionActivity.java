/*
 * Gates a signed-in member behind a restriction screen whose options depend on whether the member
 * has any orders. On creation it hides the content, shows the shield and starts an orders fetch
 * with the stored encrypted credentials. The handler reports back through the listener callbacks,
 * which reveal the content and choose the full or partial layout. Full restriction offers only
 * sign-out; partial lets the member open an orders fragment or sign out. Back must be pressed
 * twice to sign out, and the fetch is cancelled when the activity is destroyed.
 */
package com.dranotix.mobile.android.library.gdpr;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.obrenor.app.model.Member;
import com.obrenor.app.model.ui.AdapterListEvent;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.activity.MainActivity;
import com.dranotix.mobile.android.library.handlers.OrdersUpdateEventsFromServerHandler;
import com.dranotix.mobile.android.library.iccp.myevents.ICCPMyEventsFragment;
import com.dranotix.mobile.android.library.ui.activity.AbstractActivity;
import com.dranotix.mobile.android.library.ui.fragment.PresenceSdkOrdersFragment;

public class UserRestrictionActivity extends AbstractActivity
        implements OrdersUpdateEventsFromServerHandler.OrdersUpdateFromServerListener {

    private Button mainButton;
    private View secondaryButton;
    private View container;
    private OrdersUpdateEventsFromServerHandler ordersUpdateEventsFromServerHandler;
    /**
     * True after one back press. It is reset on every resume, so a press made before the activity
     * was paused does not count toward signing out.
     */
    private boolean wasBackPressed;

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        setContentView(R.layout.tm_activity_user_restriction);

        // initUI must run first because checkTickets hides the container view that initUI looks
        // up.
        initUI();
        checkTickets();
    }

    private void initUI() {
        mainButton = findViewById(R.id.main_button);
        secondaryButton = findViewById(R.id.secondary_button);
        container = findViewById(R.id.container);
    }

    private void checkTickets() {
        showShield();
        container.setVisibility(View.GONE);
        // The handler reports back to this activity through the OrdersUpdateFromServerListener
        // methods below, and onDestroy cancels it through this field.
        ordersUpdateEventsFromServerHandler = new OrdersUpdateEventsFromServerHandler(this);
        Member member = new Member();
        member.setEmail(MemberPreference.getEncryptedMemberEmail(this));
        member.setPassword(MemberPreference.getEncryptedMemberPassword(this));
        ordersUpdateEventsFromServerHandler.start(member);
    }

    private void showFullRestriction() {
        mainButton.setText(R.string.tm_sign_out_button_label);
        mainButton.setOnClickListener(view -> signOut());
        // Both layouts set the main button's text and click action, so either one can replace the
        // other. Only this one hides the secondary button.
        secondaryButton.setVisibility(View.GONE);
    }

    private void showPartialRestriction() {
        mainButton.setText(R.string.tm_navigation_drawer_events_text);
        mainButton.setOnClickListener(view -> showTickets());
        secondaryButton.setOnClickListener(view -> signOut());
    }

    private void showTickets() {
        // The restriction content is hidden so that the fragment placed in fragment_container is
        // what the member sees.
        container.setVisibility(View.GONE);
        Fragment fragment;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        fragment = new PresenceSdkOrdersFragment();

        // The Presence SDK fragment is the default; the ICCP events fragment replaces it only when
        // the preference turns that SDK off.
        if (!AppPreference.isPSDKMyEventsEnabled(this)) {
            fragment = new ICCPMyEventsFragment();
        }

        ft.replace(R.id.fragment_container, fragment);
        ft.show(fragment);
        ft.commit();
    }

    private void signOut() {
        // Preferences are cleared before MainActivity starts, and finish() removes this screen so
        // that back does not return to it.
        MemberPreference.signOut(this);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onOrdersFromServerFinish() {
        // DO NOTHING HERE
    }

    @Override
    public void onOrdersFromServerSuccess(AdapterListEvent result) {
        dismissShield();
        container.setVisibility(View.VISIBLE);

        // An empty order list leaves nothing to show, so only sign-out is offered, just as on
        // failure.
        if (result.getList().isEmpty()) {
            showFullRestriction();
        } else {
            showPartialRestriction();
        }
    }

    @Override
    public void onOrdersFromServerFailure(Throwable error) {
        dismissShield();
        container.setVisibility(View.VISIBLE);
        showFullRestriction();
    }

    @Override
    protected void onResume() {
        super.onResume();
        wasBackPressed = false;
    }

    @Override
    public void onBackPressed() {
        if (wasBackPressed) {
            signOut();
        } else {
            wasBackPressed = true;
            Toast.makeText(this, R.string.press_back_again_to_sign_out, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        ordersUpdateEventsFromServerHandler.cancel();
        super.onDestroy();
    }

    @Override
    protected void cancelRequest() {

    }
}
