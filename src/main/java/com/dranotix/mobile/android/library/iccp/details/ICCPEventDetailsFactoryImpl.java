/*
 * Builds a new presenter graph on each createPresenter call. The favourite view model comes from
 * the activity's ViewModelProvider, so it survives configuration changes, while the model is read
 * from the activity's current intent. The activity itself is passed as the base presenter's first
 * two arguments. The returned object is the web presenter wrapping that base.
 */
package com.dranotix.mobile.android.library.iccp.details;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.mobile.android.library.iccp.LocalizationHelperImpl;
import com.dranotix.mobile.android.library.iccp.dialog.DialogFactoryImpl;
import com.dranotix.mobile.android.library.iccp.discovery.ICCPFavoriteViewModel;
import com.dranotix.mobile.android.library.iccp.tracking.ICCPTrackerImpl;
import com.dranotix.mobile.android.library.iccp.tracking.TrackerParamFactoryImpl;
import com.dranotix.mobile.android.library.iccp.tracking.TrackerParamName;
import com.dranotix.mobile.android.library.iccp.tracking.TrackerParamNameImpl;
import com.dranotix.mobile.discovery_iccp.data.ICCPConfigUrlCategoriser;

/**
 * Wires the event page as ICCPCheckoutFactoryImpl wires checkout: view, model from the activity's
 * intent, favourite state, tracker, navigator, localisation, calendar search and the URL
 * categorisers of the event page and of checkout into a base presenter, wrapped by the web
 * presenter. The presenters follow the activity's lifecycle from then on.
 */
public class ICCPEventDetailsFactoryImpl implements ICCPEventDetailsFactory {

    @Override
    public ICCPEventDetailsPresenter createPresenter(final AppCompatActivity activity) {
        // One instance feeds both the tracker's parameter factory and the tracker.
        final TrackerParamName trackerParamName = new TrackerParamNameImpl();
        // Argument order matters: both categorisers have the same type, so swapping the event page
        // and checkout lists would compile yet check URLs against the wrong list.
        final ICCPEventDetailsPresenter base = new ICCPEventDetailsPresenterBase(activity,
                activity,
                new ICCPEventDetailsViewImpl(activity, activity, new DialogFactoryImpl(activity)),
                ICCPEventDetailsViewModelImpl.from(activity.getIntent()),
                new ViewModelProvider(activity).get(ICCPFavoriteViewModel.class),
                new ICCPTrackerImpl(new TrackerParamFactoryImpl(trackerParamName), trackerParamName),
                new ICCPEventDetailsNavigator(activity),
                new LocalizationHelperImpl(activity),
                new CalendarEventSearcher(activity),
                createUrlCategoriser(AppPreference.getICCPEventDetailsSupportedUrls(activity)),
                createUrlCategoriser(AppPreference.getICCPCheckoutSupportedUrls(activity)));
        // Callers only ever see the web presenter; the base is reached through it.
        return new ICCPEventDetailsPresenterWeb(base);
    }

    /**
     * Supported URLs (JSON) are read from preferences once, when the presenter is built.
     */
    private ICCPConfigUrlCategoriser createUrlCategoriser(String supportedUrls) {
        // Only the supported list is configured on the builder.
        return new ICCPConfigUrlCategoriser.Builder()
                .supported(supportedUrls)
                .build();
    }
}
