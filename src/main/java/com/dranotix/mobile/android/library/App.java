/*
 * Starts the process-wide services in a fixed order. SharedToolkit is initialised first because
 * later steps read it: initVoltron checks the build type, and initTrackers fills its tracker
 * slots. The static instance and the default event bus are process globals, so screens reach them
 * without holding the Application.
 */
package com.dranotix.mobile.android.library;

import android.app.Application;

import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.util.TMNetworkMonitoringUtil;
import com.dranotix.android.shared.TmApplicationInterface;
import com.dranotix.mobile.android.library.tracking.ButtonSdkTrackerImpl;
import com.dranotix.mobile.android.library.tracking.CommerceTrackingAggregator;
import com.dranotix.mobile.android.library.tracking.EventTrackingAggregator;
import com.dranotix.mobile.android.library.tracking.ExactTargetTrackerImpl;
import com.dranotix.mobile.android.library.tracking.FirebaseAnalyticsTracker;
import com.dranotix.mobile.android.library.tracking.MParticleTracker;
import com.dranotix.mobile.android.library.tracking.OnboardingTrackingAggregator;
import com.dranotix.mobile.android.library.tracking.ToggleTrackingAggregator;
import com.dranotix.mobile.android.library.tracking.UserTrackingAggregatorImpl;
import com.dranotix.mobile.android.library.tracking.tortemex.TorteMexTracker;
import com.dranotix.purchase.TicketmasterConfig;
import com.dranotix.purchase.TicketmasterPurchase;
import com.example.myapp.MyEventBusIndex;
import com.dranotix.voltron.Aws;
import com.dranotix.voltron.Discovery;
import com.dranotix.voltron.Divolte;
import com.dranotix.voltron.FanWallet;
import com.dranotix.voltron.GraphQLClient;
import com.dranotix.voltron.Identity;
import com.dranotix.voltron.LightEventSearch;
import com.dranotix.voltron.Market;
import com.dranotix.voltron.Monetate;
import com.dranotix.voltron.Voltron;
import com.dranotix.voltron.VoltronConfig;

import org.greenrobot.eventbus.EventBus;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Library application base. The app's Application extends it and supplies the resources and the
 * geocoder locale ({@link TmApplicationInterface}); onCreate hands them to SharedToolkit and
 * installs the trackers that the shared code reads from it.
 */
public abstract class App extends Application implements TmApplicationInterface {

    /**
     * Stays null until onCreate runs, so any caller that reads it earlier receives null.
     */
    private static App instance;

    // The generated subscriber index goes into the default bus once per process, before anything
    // calls EventBus.getDefault().
    static {
        EventBus.builder().addIndex(new MyEventBusIndex()).installDefaultEventBus();
    }

    /**
     * The running application; set at the start of onCreate.
     */
    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Must come before initVoltron, which asks SharedToolkit whether this is an international
        // build.
        SharedToolkit.init(this, getAppResource(), getCategoryResource());
        TMNetworkMonitoringUtil.Companion.getInstance().registerNetworkCallbackEvents();
        AndroidLibToolkit.getInstance().init(this, getGeoCoderLocale());
        initVoltron();
        initTrackers();
        // The purchase SDK (its event page, when the debug screen turns it on) reads the same
        // discovery API with the app's key.
        TicketmasterPurchase.initialize(this, new TicketmasterConfig.Builder(getString(R.string.tm_disovery_api_key)).build());
    }

    /**
     * The Voltron units the app's screens and services read (market lookup, discovery, identity,
     * favorites, light search, fan wallet, app settings, Monetate, Divolte), on their production
     * endpoints.
     */
    private void initVoltron() {
        // An international build uses its package's country suffix, upper-cased with Locale.US so
        // the result does not depend on the device's language; for example, a suffix of "uk"
        // becomes "UK". Any other build uses Identity.Market.NA.
        String market = SharedToolkit.isInternationalBuild()
                ? SharedToolkit.getPackageNameCountrySuffix().toUpperCase(Locale.US) : Identity.Market.NA;
        Voltron.with(this, new VoltronConfig.Builder().build(),
                new Market(0), new Discovery(getString(R.string.tm_disovery_api_key)),
                new Identity(Identity.Endpoint.ENDPOINT_PRODUCTION, market), new GraphQLClient(0),
                new LightEventSearch(0), new FanWallet(0), new Aws(0), new Monetate(0), new Divolte(0));
    }

    /**
     * One mParticle tracker serves every tracker role it implements; the aggregators run their
     * trackers on one background thread, in the order given.
     */
    private void initTrackers() {
        // A single thread shared by all the aggregators, so their tracking calls run one at a time
        // in submission order and off the main thread.
        ExecutorService trackingPool = Executors.newSingleThreadExecutor();
        // One tracker instance fills every tracker slot it implements below, so all of those roles
        // share its state.
        MParticleTracker mParticleTracker = new MParticleTracker(this, false);

        ExactTargetTrackerImpl exactTargetTracker = new ExactTargetTrackerImpl();

        // Trackers must be set before any screen reads them from SharedToolkit, which is why this
        // runs inside onCreate.
        SharedToolkit.setExactTargetTracker(exactTargetTracker);
        SharedToolkit.setUserTracker(new UserTrackingAggregatorImpl(trackingPool, mParticleTracker, exactTargetTracker));
        SharedToolkit.setTracker(mParticleTracker);
        SharedToolkit.setLocationTracker(mParticleTracker);
        SharedToolkit.setVoucherTracker(mParticleTracker);
        SharedToolkit.setmParticleButtonTracker(mParticleTracker);
        SharedToolkit.setAppFlyerAttributionListener(mParticleTracker);
        SharedToolkit.setEventTracker(new EventTrackingAggregator(trackingPool, mParticleTracker));
        SharedToolkit.setCommerceTracker(new CommerceTrackingAggregator(trackingPool, mParticleTracker));
        SharedToolkit.setOnboardingTracker(new OnboardingTrackingAggregator(trackingPool, mParticleTracker));
        SharedToolkit.setToggleTracker(new ToggleTrackingAggregator(trackingPool, mParticleTracker));
        SharedToolkit.setFirebaseAnalyticsTracker(new FirebaseAnalyticsTracker(this));
        // init runs before the tracker is published, so no reader ever sees it uninitialised.
        ButtonSdkTrackerImpl buttonSdkTracker = new ButtonSdkTrackerImpl();
        buttonSdkTracker.init(this);
        SharedToolkit.setButtonSdkTracker(buttonSdkTracker);
        SharedToolkit.setTortemexTracer(new TorteMexTracker(this));
    }
}
