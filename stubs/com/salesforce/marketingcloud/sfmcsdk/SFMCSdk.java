/*
 * Stand-in for the Salesforce Marketing Cloud SDK, which no registry serves.
 * configure() starts the push module from its config, on the calling thread, and answers the
 * status; requestSdk() hands out the SDK once configured (listeners that come earlier wait).
 * Nothing is sent anywhere.
 */
package com.salesforce.marketingcloud.sfmcsdk;

import android.text.TextUtils;

import com.salesforce.marketingcloud.MarketingCloudConfig;
import com.salesforce.marketingcloud.sfmcsdk.components.Identity;
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface;
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleReadyListener;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONException;
import org.json.JSONObject;

public final class SFMCSdk {

    private static SFMCSdk instance;
    private static final List<SFMCSdkReadyListener> WAITING = new ArrayList<>();

    public final Identity identity = new Identity();
    private final PushModuleInterface pushModule;

    private SFMCSdk(PushModuleInterface pushModule) {
        this.pushModule = pushModule;
    }

    public static void configure(android.content.Context context, SFMCSdkModuleConfig config,
                                 Function1<InitializationStatus, Unit> onComplete) {
        MarketingCloudConfig push = config.pushModuleConfig;
        boolean valid = push != null && !TextUtils.isEmpty(push.applicationId) && !TextUtils.isEmpty(push.accessToken);
        List<SFMCSdkReadyListener> ready;
        SFMCSdk sdk = null;
        synchronized (SFMCSdk.class) {
            if (valid) {
                instance = new SFMCSdk(new PushModuleInterface(context.getApplicationContext(), push));
                sdk = instance;
            }
            ready = new ArrayList<>(WAITING);
            if (valid) {
                WAITING.clear();
            }
        }
        if (onComplete != null) {
            onComplete.invoke(new InitializationStatus(valid ? InitializationStatus.SUCCESS : InitializationStatus.FAILURE));
        }
        if (sdk != null) {
            for (SFMCSdkReadyListener listener : ready) {
                listener.ready(sdk);
            }
        }
    }

    public static void requestSdk(SFMCSdkReadyListener listener) {
        SFMCSdk sdk;
        synchronized (SFMCSdk.class) {
            sdk = instance;
            if (sdk == null) {
                WAITING.add(listener);
                return;
            }
        }
        listener.ready(sdk);
    }

    public void mp(PushModuleReadyListener listener) {
        listener.ready(pushModule);
    }

    /** The modules' state, e.g. {"PUSH": {...}}. */
    public JSONObject getSdkState() throws JSONException {
        return new JSONObject().put("PUSH", pushModule.getState());
    }
}
