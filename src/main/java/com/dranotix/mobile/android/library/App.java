package com.dranotix.mobile.android.library;

import android.app.Application;

import com.dranotix.android.shared.SharedToolkit;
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
import com.example.myapp.MyEventBusIndex;

import org.greenrobot.eventbus.EventBus;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Library application base. The app's Application extends it and supplies the resources and the
 * geocoder locale ({@link TmApplicationInterface}); onCreate hands them to SharedToolkit and
 * installs the trackers that the shared code reads from it.
 */
public abstract class App extends Application implements TmApplicationInterface {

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
        SharedToolkit.init(this, getAppResource(), getCategoryResource());
        initTrackers();
    }

    /**
     * One mParticle tracker serves every tracker role it implements; the aggregators run their
     * trackers on one background thread, in the order given.
     */
    private void initTrackers() {
        ExecutorService trackingPool = Executors.newSingleThreadExecutor();
        MParticleTracker mParticleTracker = new MParticleTracker(this, false);

        ExactTargetTrackerImpl exactTargetTracker = new ExactTargetTrackerImpl();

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
        ButtonSdkTrackerImpl buttonSdkTracker = new ButtonSdkTrackerImpl();
        buttonSdkTracker.init(this);
        SharedToolkit.setButtonSdkTracker(buttonSdkTracker);
        SharedToolkit.setTortemexTracer(new TorteMexTracker(this));
    }
}
