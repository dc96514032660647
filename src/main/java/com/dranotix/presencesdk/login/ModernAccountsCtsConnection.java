/*
 * Keeps a Custom Tabs service connection for one URL and browser package. bindCustomTabService
 * binds to that package. Once connected, the browser is warmed up and told the URL may be launched
 * soon, so a later tab can open faster. The Context is held weakly, so bind and unbind do nothing
 * once it has been collected, and unbind runs only when the bind call returned true.
 */
package com.dranotix.presencesdk.login;

import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsSession;

import com.dranotix.presencesdk.util.Log;

import java.lang.ref.WeakReference;

public class ModernAccountsCtsConnection extends CustomTabsServiceConnection
{
    private static final String TAG = ModernAccountsCtsConnection.class.getSimpleName();
    private CustomTabsSession customTabsSession;
    private String mUrl;
    private String mPackageNameToUse;
    private WeakReference<Context> mContextWeakReference;
    private boolean mIsBound;

    ModernAccountsCtsConnection(Context context, String url, String packageNameToUse)
    {
        this.mContextWeakReference = new WeakReference<>(context);
        this.mUrl = url;
        this.mPackageNameToUse = packageNameToUse;
    }

    @Override
    public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client)
    {
        // Warms up the browser with no flags and opens a session with no callback. mayLaunchUrl is
        // skipped when the URL is empty or no session was created.
        client.warmup(0L);
        customTabsSession = client.newSession(null);

        if (!TextUtils.isEmpty(mUrl))
        {
            Uri uri = Uri.parse(mUrl);
            if (uri != null && customTabsSession != null)
            {
                customTabsSession.mayLaunchUrl(uri, null, null);
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name)
    {
        customTabsSession = null;
    }

    void bindCustomTabService()
    {
        Context context = mContextWeakReference.get();
        if (context == null || mPackageNameToUse == null)
        {
            return;
        }

        mIsBound = CustomTabsClient.bindCustomTabsService(context, mPackageNameToUse, this);
    }

    /**
     * Unbind the custom tab connection
     */
    void unbindCustomTabService()
    {
        Context context = mContextWeakReference.get();
        if (context != null && mIsBound)
        {
            context.unbindService(this);
        }
    }


    @Override
    public void onNullBinding(ComponentName name)
    {
        // Called when the service returned no binder; the event is only logged, and mIsBound keeps
        // the value the bind call set.
        Log.i(TAG, "Binding was not successful " + name);
    }
}
