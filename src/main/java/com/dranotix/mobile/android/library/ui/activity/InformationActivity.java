package com.dranotix.mobile.android.library.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.dranotix.android.shared.ToolkitHelper;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.databinding.AboutUsViewBinding;

/**
 * About the app (layout about_us_view): its version, and the privacy policy, purchase policy and
 * terms of use, each opened in a WebViewActivity from the URLs the app settings hold.
 */
public class InformationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AboutUsViewBinding binding = AboutUsViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolBar.toolBar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.tm_menu_label_about_us);
        }

        binding.aboutVersion.setText(ToolkitHelper.getAppVersionName(this));
        binding.aboutVersionDetails.setText(String.valueOf(ToolkitHelper.getAppVersionCode(this)));
        bindPage(binding.aboutPrivacyPolicy, getString(R.string.tm_about_us_privacy_policy_label),
                AppPreference.getPrivacyPolicyUrl(this));
        bindPage(binding.aboutPurchasePolicy, getString(R.string.tm_checkout_purchase_policy_link),
                AppPreference.getPurchasePolicyUrl(this));
        bindPage(binding.aboutTermsOfUse, getString(R.string.tm_about_us_terms_of_uses_label),
                AppPreference.getTermsOfUsesUrl(this));
    }

    private void bindPage(TextView row, String title, String url) {
        row.setText(title);
        row.setOnClickListener(view -> {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("URL", url);
            intent.putExtra("PAGE_TITLE", title);
            startActivity(intent);
        });
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
