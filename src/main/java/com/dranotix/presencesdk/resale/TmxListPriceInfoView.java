/*
 * Activity that shows the resale list price explanation in a notification-info fragment. onCreate
 * sets the layout, runs the base setup and loads the fragment, and both back press and the toolbar
 * home button close the activity.
 */
package com.dranotix.presencesdk.resale;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.dranotix.presencesdk.R;
import com.dranotix.presencesdk.base.TmxBaseActivity;
import com.dranotix.presencesdk.common.TmxNotificationInfoView;

public class TmxListPriceInfoView extends TmxBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so its views, including the toolbar getToolbar
        // looks up, already exist while the base setup runs.
        setContentView(R.layout.presence_sdk_activity_list_price_info);

        super.onCreate(savedInstanceState);

        loadListPriceInfoFragment();
    }

    @Override
    protected Toolbar getToolbar() {
        return findViewById(R.id.presence_sdk_tb_list_price_info);
    }

    @Override
    public void onBackPressed() {
        // Finishes at once instead of letting default handling first pop the back-stack entry
        // added in loadListPriceInfoFragment.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    void loadListPriceInfoFragment() {
        Bundle data = new Bundle();
        // The bundle passed to newInstance carries the RESALE_LIST_PRICE_INFO state and an error
        // type string.
        data.putSerializable("notification_info_state_key",
                TmxNotificationInfoView.NotificationInfoState.RESALE_LIST_PRICE_INFO);
        data.putString("error_type_key",
                "tickets_list_error");
        TmxNotificationInfoView notificationInfoFragment = TmxNotificationInfoView
                .newInstance(data);

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.presence_sdk_fl_list_price_info,
                        notificationInfoFragment, "list_price_info_explanation")
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).addToBackStack(null)
                .commit();
    }
}
