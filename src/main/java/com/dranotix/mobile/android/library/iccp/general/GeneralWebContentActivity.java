/*
 * Hosts the general web content screen. It reads the URL and title from its launch intent into a
 * GeneralWebContentViewModel, then builds the view and a model that registers itself with this
 * activity's lifecycle and does the rest. createLaunchIntent writes the same two extras that
 * onCreate reads back. The toolbar home button is turned into a close action sent through the view
 * model, not handled here.
 */
package com.dranotix.mobile.android.library.iccp.general;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProviders;

import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.iccp.LocalizationHelper;
import com.dranotix.mobile.android.library.iccp.LocalizationHelperImpl;
import com.dranotix.mobile.android.library.iccp.dialog.DialogFactory;
import com.dranotix.mobile.android.library.iccp.dialog.DialogFactoryImpl;

public class GeneralWebContentActivity extends AppCompatActivity {

    private GeneralWebContentViewModel viewModel;
    private GeneralWebContentView view;
    private GeneralWebContentModelImpl model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();

        // Create the ViewModel
        viewModel = ViewModelProviders.of(this).get(GeneralWebContentViewModel.class);
        // ViewModelProviders returns the same view model across configuration changes, but the
        // base URL and title are written again on each onCreate from the same intent.
        viewModel.setBaseUrl(getUrlFromIntent(intent));
        viewModel.setTitle(getTitleFromIntent(intent));

        // Create view and model
        view = createView(this, this, viewModel);
        // The base URL must already be in the view model at this point, because the model's cookie
        // listener later loads it from there. The model is kept in a field and hooks itself into
        // the lifecycle.
        model = createModel(this, view, viewModel, createNavigator(this), createDialogFactory(this), createLocalizationHelper(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the toolbar's up button; it is forwarded as ON_CLOSE_PRESSED so the
        // model blanks the page and closes.
        if (item != null && item.getItemId() == android.R.id.home) {
            viewModel.sendAction(GeneralWebContentAction.ON_CLOSE_PRESSED);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The keys "URL" and "PAGE_TITLE" must match those read in getUrlFromIntent and
     * getTitleFromIntent. A null or empty title is replaced by the default title string, so ""
     * becomes that resource.
     */
    public static Intent createLaunchIntent(Context context, String url, CharSequence title) {
        return new Intent(context, GeneralWebContentActivity.class)
            .putExtra("URL", url)
            .putExtra(
                "PAGE_TITLE",
                TextUtils.isEmpty(title)
                    ? context.getString(R.string.tm_general_web_view_default_title)
                    : title
            );
    }

    private String getUrlFromIntent(Intent intent) {
        // A launch without a URL extra opens about:blank.
        return intent.getExtras().getString("URL", "about:blank");
    }

    private String getTitleFromIntent(Intent intent) {
        return intent.getExtras().getString("PAGE_TITLE", getString(R.string.tm_general_web_view_default_title));
    }

    private GeneralWebContentView createView(AppCompatActivity activity, LifecycleOwner lifecycleOwner, GeneralWebContentViewModel viewModel) {
        return new GeneralWebContentViewImpl(activity, lifecycleOwner, viewModel);
    }

    private GeneralWebContentModelImpl createModel(LifecycleOwner lifecycleOwner, GeneralWebContentView view, GeneralWebContentViewModel viewModel, GeneralWebContentNavigator navigator, DialogFactory dialogFactory, LocalizationHelper localizationHelper) {
        return new GeneralWebContentModelImpl(lifecycleOwner, view, viewModel, navigator, dialogFactory, localizationHelper);
    }

    private GeneralWebContentNavigator createNavigator(Activity activity) {
        return new GeneralWebContentNavigatorImpl(activity);
    }

    private DialogFactory createDialogFactory(Context context) {
        return new DialogFactoryImpl(context);
    }

    private LocalizationHelper createLocalizationHelper(Context context) {
        return new LocalizationHelperImpl(context);
    }
}
