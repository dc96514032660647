/*
 * Activity that shows a third-party ticket's order-state notification: onCreate builds the
 * presenter, whose constructor at once calls back into loadThirdPartyTicketInfoView with the
 * intent extras, placing a TmxNotificationInfoView fragment in the frame.
 */
package com.dranotix.presencesdk.event_tickets;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.dranotix.presencesdk.R;
import com.dranotix.presencesdk.base.TmxBaseActivity;
import com.dranotix.presencesdk.common.TmxNotificationInfoView;

public class TmxThirdPartyTicketInfoView extends TmxBaseActivity {

    final static String FRAG_THIRD_PARTY_ORDER_STATE = "third_party_ticket_order_state";

    private static final String TAG = TmxThirdPartyTicketInfoView.class.getSimpleName();

    private TmxThirdPartyTicketInfoPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate; getToolbar finds its view in this layout and
        // gets null until it is set.
        setContentView(R.layout.presence_sdk_activity_thirdparty_ticket_info);
        super.onCreate(savedInstanceState);

        // The presenter must be created after the layout is set, because its constructor commits a
        // fragment into a container from this layout.
        mPresenter = new TmxThirdPartyTicketInfoPresenter(this);
    }

    @Override
    protected Toolbar getToolbar() {
        return findViewById(R.id.presence_sdk_tb_third_party_ticket_info);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                //Standard Toolbar Home button pressed
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    void loadThirdPartyTicketInfoView(Bundle bundle, String fragmentTag) {
        TmxNotificationInfoView notificationFragment = TmxNotificationInfoView.newInstance(bundle);

        // replace swaps out any fragment already in the container, so a repeated call, such as
        // after recreation, leaves one fragment under the tag instead of stacking them.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.presence_sdk_fl_third_party_ticket_info, notificationFragment, fragmentTag)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .commit();

    }
}
