/*
 * Tracks whether the app has a started activity by counting activity start and stop callbacks, and
 * tells observers when the app moves between foreground and background. register creates an
 * instance that hooks itself into the Application's lifecycle callbacks. Observers are held weakly
 * as keys of a WeakHashMap, so an observer stays registered only while its caller keeps a
 * reference to it. unRegister removes the hook and drops all observers.
 */
package com.dranotix.mobile.android.library.checkout.gdpr;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.Set;
import java.util.WeakHashMap;

public class ApplicationLifecycle implements Application.ActivityLifecycleCallbacks {

    private final WeakReference<Application> applicationRef;
    private final WeakHashMap<ApplicationLifecycleObserver, Object> observers;
    private final ApplicationLifecycleObserver notifier;

    /**
     * Both counters only grow. The app counts as foreground while more starts than stops have been
     * seen.
     */
    private int startedActivityCounter;
    private int stoppedActivityCounter;
    /**
     * Shared placeholder value for every observer entry, since the map serves only as a weak set.
     */
    private final Object fakeValue;

    private ApplicationLifecycle(Application application) {
        this.applicationRef = new WeakReference<>(application);
        this.observers = new WeakHashMap<>();
        this.notifier = new ObserverNotifier();
        this.fakeValue = new Object();
        this.initialize();
    }

    public static final ApplicationLifecycle register(Application application) {
        return new ApplicationLifecycle(application);
    }

    private void initialize() {
        stoppedActivityCounter = 0;
        startedActivityCounter = 0;
        Application application = applicationRef.get();
        if (null != application) {
            application.registerActivityLifecycleCallbacks(this);
        }
    }

    public void unRegister() {
        Application application = applicationRef.get();
        if (null != application) {
            application.unregisterActivityLifecycleCallbacks(this);
        }
        observers.clear();
    }

    public boolean isForeground() {
        return startedActivityCounter > stoppedActivityCounter;
    }

    public boolean isBackground() {
        return !isForeground();
    }

    /**
     * Null and duplicate observers are ignored, so an observer is notified once per transition
     * however often it is added.
     */
    public void observe(ApplicationLifecycleObserver observer) {
        if (null == observer) {
            return;
        }
        if (!observers.containsKey(observer)) {
            observers.put(observer, fakeValue);
        }
    }

    public void dispose(ApplicationLifecycleObserver observer) {
        if (null == observer) {
            return;
        }
        observers.remove(observer);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {}

    @Override
    public void onActivityDestroyed(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivityResumed(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

    /**
     * The check runs before the increment, so the first start after all stops is seen. For
     * example, with 2 starts and 2 stops the app is background, observers get onForeground, and
     * then starts becomes 3.
     */
    @Override
    public void onActivityStarted(Activity activity) {
        if (isBackground()) {
            notifier.onForeground(activity);
        }
        startedActivityCounter++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Here the increment comes first. With 3 starts and 2 stops, stops becomes 3, the app
        // turns background, and observers get onBackground.
        stoppedActivityCounter++;
        if (isBackground()) {
            notifier.onBackground(activity);
        }
    }

    /**
     * Fans each event out to the current observers. The loop walks the live key set, so observers
     * should not be added or removed from inside these callbacks.
     */
    private final class ObserverNotifier implements ApplicationLifecycleObserver {

        @Override
        public void onForeground(Activity activity) {
            Set<ApplicationLifecycleObserver> set = observers.keySet();
            for (ApplicationLifecycleObserver observer : set) {
                if (null != observer) {
                    observer.onForeground(activity);
                }
            }
        }

        @Override
        public void onBackground(Activity activity) {
            Set<ApplicationLifecycleObserver> set = observers.keySet();
            for (ApplicationLifecycleObserver observer : set) {
                if (null != observer) {
                    observer.onBackground(activity);
                }
            }
        }
    }

    public interface ApplicationLifecycleObserver {

        void onForeground(Activity activity);

        void onBackground(Activity activity);
    }
}
