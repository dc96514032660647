package com.rallelio.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.rallelio.sdk.internal.api.ButtonApi;
import com.rallelio.sdk.internal.commands.AuthenticatedCommand;
import com.rallelio.sdk.internal.commands.ProbeForApplicationsCommand;
import com.rallelio.sdk.internal.core.CommandExecutor;
import com.rallelio.sdk.internal.core.FailableReceiver;
import com.rallelio.sdk.internal.core.Storage;
import com.rallelio.sdk.internal.util.ButtonLog;
import com.rallelio.sdk.internal.util.RemoteLogger;
import com.rallelio.sdk.models.AppAction;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * The commerce SDK's entry point: reports orders attributed to the stored referrer, looks up
 * attributed actions for merchant URLs and reports crashes of its own threads.
 */
public class Button {

    /** Base URL of the SDK's API. */
    static final String API_BASE_URL = "https://api.rallelio.example/";
    /** Manifest meta-data that holds the app's id with the API. */
    static final String META_APPLICATION_ID = "com.rallelio.sdk.APPLICATION_ID";

    private static Button sButton;

    private final Context mContext;
    private final Storage mStorage;
    private final ButtonApi mApi;
    private final CommandExecutor mExecutor;
    private final RemoteLogger mRemoteLogger;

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
     * Sends a crash kept from an earlier run and probes for the applications the API asks about.
     */
    public void start() {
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
        final List<LineItem> items = new ArrayList<>(lineItems);
        mExecutor.dispatch(new AuthenticatedCommand<Void>(mApi, mStorage) {
            @Override
            public Void execute() throws Exception {
                super.execute();
                mApi.reportOrder(items, currency, orderId, mStorage.getReferrer());
                return null;
            }

            @Override
            public String key() {
                return "report-order-" + orderId;
            }
        });
    }

    /**
     * Looks up the attributed action for a merchant URL; the listener hears on the main thread,
     * with onNoAction when there is none or the lookup failed.
     */
    public void getAction(final URL url, final String publisherReference, final ActionListener listener) {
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
                return "get-action";
            }
        });
    }

    private static String readApplicationId(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData != null ? info.metaData.getString(META_APPLICATION_ID) : null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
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
