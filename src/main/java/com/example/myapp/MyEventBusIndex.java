/*
 * Gives EventBus a prebuilt map from subscriber class to its handler methods, so registering those
 * classes can skip scanning them by reflection. The static block fills one shared map through
 * putIndex, and getSubscriberInfo then only reads it for an exact class. Each entry names a method
 * as a string, its event type and, where given, the thread it runs on. Entries without a
 * ThreadMode use the library default, POSTING, which runs the handler on the thread that posted.
 * EventBus consults this only if an instance is added to its builder.
 */
package com.example.myapp;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/**
 * Subscriber info index for {@link org.greenrobot.eventbus.EventBus}.
 */
public class MyEventBusIndex implements SubscriberInfoIndex {
    /**
     * Keyed by exact subscriber class. It is filled once during class initialization and only read
     * after that, so every instance shares it.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        // This must be created before the putIndex calls below, because the static block runs top
        // to bottom.
        SUBSCRIBER_INDEX = new HashMap<>();

        // Passing true lets EventBus go on to this subscriber's superclasses, so handlers declared
        // on a parent class are still found. The entries with two arguments run on the posting
        // thread.
        putIndex(new SimpleSubscriberInfo(com.dranotix.mobile.android.library.ui.event.delegate.ActivityEventDelegate.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onFinishRequested", com.dranotix.mobile.android.library.ui.event.FinishActivityRequest.class),
            new SubscriberMethodInfo("onStartActivityRequest", com.dranotix.mobile.android.library.ui.event.StartActivityRequest.class),
            new SubscriberMethodInfo("onPermissionsRequest", com.dranotix.mobile.android.library.ui.event.PermissionsRequest.class),
        }));

        // Every handler here is marked MAIN, so an event posted from a background thread is passed
        // to the Android main thread before the method runs.
        putIndex(new SimpleSubscriberInfo(com.dranotix.mobile.android.library.fragment.discovery.DiscoveryWebViewFragment.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onLocationMarketFoundEvent", com.dranotix.mobile.locationmanager.MarketLocationManager.LocationMarketFoundEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLocationFoundEvent", com.dranotix.mobile.android.library.util.LocationHelper.LocationFoundEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLocationUnavailableEvent", com.dranotix.mobile.android.library.util.LocationHelper.LocationUnavailableEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onNoLocationPermissionsEvent", com.dranotix.mobile.android.library.util.LocationHelper.NoLocationPermissionsEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onAppLaunchComplete", com.dranotix.mobile.android.library.util.LocationHelper.AppLaunchCompleteEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onUserSignInEvent", com.dranotix.android.shared.preferences.UserSignInEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onUserSignOutEvent", com.dranotix.android.shared.preferences.UserSignOutEvent.class, ThreadMode.MAIN),
        }));

        // The same LocationFoundEvent is delivered here on an ASYNC thread but on MAIN to the
        // fragments, so this handler runs off the main thread. Method names are matched as
        // strings, so renaming a method without updating its entry makes EventBus fail when it
        // reads this entry.
        putIndex(new SimpleSubscriberInfo(com.dranotix.mobile.android.library.account.mvp.presenter.AccountPresenterImpl.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onPushNotificationDisabledEvent", com.dranotix.mobile.android.library.util.NotificationHelper.PushNotificationDisabledEvent.class),
            new SubscriberMethodInfo("onNoLocationPermissionsEvent", com.dranotix.mobile.android.library.util.LocationHelper.NoLocationPermissionsEvent.class),
            new SubscriberMethodInfo("onNoFineLocationPermissionEvent", com.dranotix.mobile.android.library.util.NotificationHelper.NoFineLocationPermissionEvent.class),
            new SubscriberMethodInfo("onNoBackgroundLocationPermissionEvent", com.dranotix.mobile.android.library.util.NotificationHelper.NoBackgroundLocationPermissionEvent.class),
            new SubscriberMethodInfo("onNoFineAndCoarseLocationPermissionEvent", com.dranotix.mobile.android.library.util.NotificationHelper.NoFineAndCoarseLocationPermissionEvent.class),
            new SubscriberMethodInfo("onLocationFoundEvent", com.dranotix.mobile.android.library.util.LocationHelper.LocationFoundEvent.class, ThreadMode.ASYNC),
            new SubscriberMethodInfo("onGeoAddressAvailable", com.dranotix.mobile.android.library.util.LocationHelper.AddressAvailableFromLatLng.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMarketIdFetchedEvent", com.dranotix.mobile.android.library.util.LocationHelper.MarketIdAvailableEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLocationUnavailableEvent", com.dranotix.mobile.android.library.util.LocationHelper.LocationUnavailableEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onShowLocationSettingsPopup", com.dranotix.mobile.android.library.util.LocationHelper.ShowLocationSettingsPopup.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.dranotix.mobile.android.library.ui.fragment.SplashScreenFragment.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onBackPressEvent", com.dranotix.mobile.android.library.ui.fragment.SplashScreenFragment.EventOnBackPressFromOnBoardingScreen.class),
        }));

        // The second entry takes the MarketIdAvailableEvent nested in AppInitializer, not the one
        // nested in LocationHelper that AccountPresenterImpl receives.
        putIndex(new SimpleSubscriberInfo(com.dranotix.mobile.android.library.dataservices.AppInitializer.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onNewIntlOnBoardingCompleted", com.dranotix.mobile.android.library.dataservices.AppInitializer.NewIntlOnBoardingCompletedEvent.class),
            new SubscriberMethodInfo("onLocationAvailableEvent", com.dranotix.mobile.android.library.dataservices.AppInitializer.MarketIdAvailableEvent.class),
        }));

        // DiscoveryWebViewFragment and PresenceSdkOrdersFragment also list UserSignInEvent, so one
        // post reaches every registered instance of these classes.
        putIndex(new SimpleSubscriberInfo(com.dranotix.mobile.android.library.activity.DrawerActivity.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onEvent", com.dranotix.mobile.android.library.notification.event.NotificationEvent.class),
            new SubscriberMethodInfo("onUserSignInFromGoogleApiDelegate", com.dranotix.android.shared.preferences.UserSignInEvent.class, ThreadMode.MAIN),
        }));

        // Names belong to each class, so onNoLocationPermissionEvent must match this fragment's
        // own method, not the plural form other subscribers use.
        putIndex(new SimpleSubscriberInfo(com.dranotix.mobile.android.library.iccp.discovery.ICCPDiscoveryWebViewFragment.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onLocationFoundEvent", com.dranotix.mobile.android.library.util.LocationHelper.LocationFoundEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLocationUnavailableEvent", com.dranotix.mobile.android.library.util.LocationHelper.LocationUnavailableEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onNoLocationPermissionEvent", com.dranotix.mobile.android.library.util.LocationHelper.NoLocationPermissionsEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.dranotix.mobile.android.library.ui.fragment.FavoritesWebViewFragment.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onLocationFoundEvent", com.dranotix.mobile.android.library.util.LocationHelper.LocationFoundEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLocationUnavailableEvent", com.dranotix.mobile.android.library.util.LocationHelper.LocationUnavailableEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onGeoAddressAvailable", com.dranotix.mobile.android.library.util.LocationHelper.AddressAvailableFromLatLng.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onNoLocationPermissionsEvent", com.dranotix.mobile.android.library.util.LocationHelper.NoLocationPermissionsEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.dranotix.mobile.android.library.ui.fragment.PresenceSdkOrdersFragment.class, true, new SubscriberMethodInfo[]{
            new SubscriberMethodInfo("onUserSignInEvent", com.dranotix.android.shared.preferences.UserSignInEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onUserSignOutEvent", com.dranotix.android.shared.preferences.UserSignOutEvent.class, ThreadMode.MAIN),
        }));

    }

    /**
     * Holds no state; all instances read the same static map.
     */
    public MyEventBusIndex() {
    }

    /**
     * Map.put replaces any earlier entry for the same class, so a subscriber listed twice keeps
     * only its last method list.
     */
    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // A subclass of an indexed subscriber is not found here. EventBus asks again for each
        // superclass as it walks up the hierarchy.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            // Null marks the class as not indexed, and EventBus then finds that class's handlers
            // by reflection.
            return null;
        }
    }
}
