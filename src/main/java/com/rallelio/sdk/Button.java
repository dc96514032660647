/*
 * A singleton SDK facade built on the application context, with its own storage, API client,
 * command executor and remote logger. start registers a lifecycle watcher that stores the referrer
 * of each launching link, sends any pending crash and queues an application probe. reportOrder and
 * getAction queue authenticated commands on the executor. Those commands read the referrer from
 * Storage when they run, not when they are queued, so a link handled in between changes their
 * attribution.
 */
package com.rallelio.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import com.rallelio.sdk.internal.api.ButtonApi;
import com.rallelio.sdk.internal.commands.AuthenticatedCommand;
import com.rallelio.sdk.internal.commands.ProbeForApplicationsCommand;
import com.rallelio.sdk.internal.core.CommandExecutor;
import com.rallelio.sdk.internal.core.Constants;
import com.rallelio.sdk.internal.core.FailableReceiver;
import com.rallelio.sdk.internal.core.Storage;
import com.rallelio.sdk.internal.util.ButtonLog;
import com.rallelio.sdk.internal.util.RemoteLogger;
import com.rallelio.sdk.models.AppAction;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * The commerce SDK's entry point: keeps the referrer of the links the app is opened with, reports
 * orders attributed to it, looks up attributed actions for merchant URLs and reports crashes of
 * its own threads.
 */
public class Button {

    /** Base URL of the SDK's API. */
    static final String API_BASE_URL = "https://api.rallelio.example/";
    /** Manifest meta-data that holds the app's id with the API. */
    static final String META_APPLICATION_ID = "com.rallelio.sdk.APPLICATION_ID";

    /**
     * Guarded by the class lock of the two static getButton methods.
     */
    private static Button sButton;

    /**
     * When made through getButton this is the application context, so start can cast it to
     * Application and the instance holds no activity.
     */
    private final Context mContext;
    private final Storage mStorage;
    private final ButtonApi mApi;
    private final CommandExecutor mExecutor;
    private final RemoteLogger mRemoteLogger;
    /**
     * Keeps repeated start calls from registering the watcher more than once.
     */
    private boolean mWatchingLinks;

    Button(Context context, Storage storage, ButtonApi api, CommandExecutor executor) {
        mContext = context;
        mStorage = storage;
        mApi = api;
        mExecutor = executor;
        mRemoteLogger = new RemoteLogger(storage, api);
    }

    /**
     * @return the shared instance, made on first call
     */
    public static synchronized Button getButton(Context context) {
        if (sButton == null) {
            // The caller's context is used only to reach the application context. Later calls
            // ignore their argument and return the existing instance.
            Context appContext = context.getApplicationContext();
            sButton = new Button(appContext, new Storage(appContext),
                    new ButtonApi(API_BASE_URL, readApplicationId(appContext)), new CommandExecutor());
        }
        return sButton;
    }

    /**
     * @return the shared instance, or null before the first {@link #getButton(Context)}
     */
    public static synchronized Button getButton() {
        return sButton;
    }

    public static void enableDebugLogging() {
        ButtonLog.setDebugEnabled(true);
    }

    /**
     * Sends a crash kept from an earlier run, probes for the applications the API asks about, and
     * from now on keeps the referrer of each link an activity is opened with.
     */
    public void start() {
        // Links are watched only when the context is an Application. The flag limits registration
        // to the first start call.
        if (!mWatchingLinks && mContext instanceof Application) {
            mWatchingLinks = true;
            ((Application) mContext).registerActivityLifecycleCallbacks(new LinkWatcher());
        }
        // Pending crashes are checked, and a probe is queued, on every start call, not only the
        // first.
        mRemoteLogger.checkPendingCrashes();
        mExecutor.dispatch(new ProbeForApplicationsCommand(mApi, mStorage, mContext.getPackageManager(), false));
    }

    public RemoteLogger getRemoteLogger() {
        return mRemoteLogger;
    }

    /**
     * Reports an order, attributed to the referrer stored when the report is sent.
     */
    public void reportOrder(List<LineItem> lineItems, final String currency, final String orderId) {
        // Copied so that later changes to the caller's list do not change what is reported.
        final List<LineItem> items = new ArrayList<>(lineItems);
        mExecutor.dispatch(new AuthenticatedCommand<Void>(mApi, mStorage) {
            @Override
            public Void execute() throws Exception {
                super.execute();
                // super.execute() runs first. The referrer is read at run time, so it is the one
                // stored when the order is sent.
                mApi.reportOrder(items, currency, orderId, mStorage.getReferrer());
                return null;
            }

            @Override
            public String key() {
                // The key includes the order id, so each order gets its own key: order A17 gives
                // report-order-A17.
                return "report-order-" + orderId;
            }
        });
    }

    /**
     * Looks up the attributed action for a merchant URL; the listener hears on the main thread,
     * with onNoAction when there is none or the lookup failed.
     */
    public void getAction(final URL url, final String publisherReference, final ActionListener listener) {
        // A null result and an error both end in onNoAction, so the listener never receives an
        // exception.
        FailableReceiver<AppAction> receiver = new FailableReceiver<AppAction>() {
            @Override
            public void onResult(AppAction action) {
                if (action != null) {
                    listener.onAction(action);
                } else {
                    listener.onNoAction();
                }
            }

            @Override
            public void onError(Throwable error) {
                listener.onNoAction();
            }
        };
        mExecutor.dispatch(new AuthenticatedCommand<AppAction>(mApi, mStorage, receiver) {
            @Override
            public AppAction execute() throws Exception {
                super.execute();
                return mApi.getAction(url, publisherReference, mStorage.getReferrer());
            }

            @Override
            public String key() {
                // Every lookup uses the same key, unlike reportOrder's per-order keys.
                return "get-action";
            }
        });
    }

    private static String readApplicationId(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Returns null when the manifest has no meta-data or no such entry. The catch covers
            // the package not being found.
            return info.metaData != null ? info.metaData.getString(META_APPLICATION_ID) : null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Keeps the attribution of a link: its referrer query parameter replaces the stored one, and
     * its logging parameter "1" or "true" turns debug logging on.
     */
    void handleLink(Uri link) {
        // Uri.getQueryParameter throws for opaque URIs such as mailto:x, so those return early.
        if (link == null || link.isOpaque()) {
            return;
        }
        String referrer = link.getQueryParameter(Constants.DeepLink.QUERY_REFERRER);
        // An absent or empty referrer leaves the stored one in place.
        if (referrer != null && !referrer.isEmpty()) {
            mStorage.setReferrer(referrer);
        }
        String logging = link.getQueryParameter(Constants.DeepLink.QUERY_LOGGING);
        // Both checks are null-safe. logging=TRUE turns debug logging on, logging=0 does nothing,
        // and no link turns it off.
        if ("1".equals(logging) || "true".equalsIgnoreCase(logging)) {
            enableDebugLogging();
        }
    }

    private final class LinkWatcher implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // A non-null saved state means the activity is being recreated, so its launch intent
            // is not read a second time.
            if (savedInstanceState == null && activity.getIntent() != null) {
                handleLink(activity.getIntent().getData());
            }
        }

        /**
         * The remaining callbacks are required by the interface and do nothing.
         */
        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

    /**
     * Hears the answer of {@link #getAction}.
     */
    public interface ActionListener {
        void onAction(AppAction action);

        void onNoAction();
    }
}
