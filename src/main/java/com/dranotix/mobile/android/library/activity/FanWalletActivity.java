package com.dranotix.mobile.android.library.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.dranotix.mobile.android.library.databinding.ActivityFanWalletBinding;
import com.dranotix.mobile.android.library.iccp.manage_payments.ICCPManagePaymentsFragment;

/**
 * The wallet of a signed-in fan, opened from the account's "Manage my payments" row: shows the
 * manage-payments page (the same page the payment_options deep link opens) in the layout
 * activity_fan_wallet; back steps through the page's history before closing the screen.
 */
public class FanWalletActivity extends AppCompatActivity {

    private ActivityFanWalletBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFanWalletBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(binding.getRoot().getId(), new ICCPManagePaymentsFragment())
                    .commitNow();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(binding.getRoot().getId());
        if (item.getItemId() == android.R.id.home && fragment instanceof ICCPManagePaymentsFragment) {
            return fragment.onOptionsItemSelected(item);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(binding.getRoot().getId());
        if (fragment instanceof ICCPManagePaymentsFragment && ((ICCPManagePaymentsFragment) fragment).canGoBack()) {
            ((ICCPManagePaymentsFragment) fragment).goBack();
        } else {
            super.onBackPressed();
        }
    }
}
