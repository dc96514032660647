/*
 * Test application whose onCreate clears leftover static state, fakes the device, does the
 * providers' steps and only then runs the app's start. The resets come first so nothing in this
 * start sees the previous test's toolkits or flags, and the fake packages and permissions are in
 * place before Firebase and the app start. The network step runs after super.onCreate, so
 * callbacks registered during the app's start are among those it calls.
 */
package com.dranotix.mobile.android

import android.Manifest
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.util.TMNetworkMonitoringUtil
import com.dranotix.mobile.android.library.dataservices.AppInitializer
import com.dranotix.purchase.TicketmasterPurchase
import com.dranotix.voltron.Voltron
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.FirebaseApp
import com.squareup.picasso.PicassoProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The app as the host starts it. On a device each start is a new process and the manifest's
 * FirebaseInitProvider and PicassoProvider run before Application.onCreate. Robolectric runs every test in a new
 * application but keeps the classes' static state, and creates no provider before the
 * application (its issue 8461): so this clears the process-wide toolkits and start-up flags the app's start sets up,
 * does the providers' steps, and then runs the app's own start.
 * The device is a phone's: the manifest's install-time permissions (internet, network state) are granted, it has an ANDROID_ID, Google Play services and the Play Store installed
 * (signed with the certificate that the Play services library checks for), and its network is
 * validated (WorkManager's network constraint asks for that) and reports a real bandwidth to the
 * callbacks registered for it (Robolectric's network has none and calls no callback). Play services' advertising-id service is the one part it does not play: binding to it
 * fails, as when that service is off, so its clients take their no-id path.
 */
open class TestTicketmasterApp : TicketmasterApp() {
    override fun onCreate() {
        // Nulling the static instance fields drops the previous test's toolkits, which still hold
        // that test's application.
        SharedToolkit::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        TicketmasterPurchase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        Voltron.releaseAllUnits()
        // Each named start-up flag is reset to false by reflection, since static fields survive
        // between tests.
        for (name in listOf("arePlayServicesChecked", "isOnBoarding", "isPrimerScreen", "initializationIsComplete")) {
            AppInitializer::class.java.getDeclaredField(name).apply { isAccessible = true }.setBoolean(null, false)
        }
        Settings.Secure.putString(contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        playServicesInstalled()
        shadowOf(this).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        FirebaseApp.initializeApp(this)
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        super.onCreate()
        networkWithBandwidth()
    }

    private fun playServicesInstalled() {
        // The signature bytes come from the library itself: element 0 of zzl's static zza array,
        // turned into bytes by zzi's zzf, so the fake packages carry exactly those bytes.
        val certificates = Class.forName("com.google.android.gms.common.zzl").getDeclaredField("zza")
            .apply { isAccessible = true }.get(null) as Array<*>
        val certificate = Class.forName("com.google.android.gms.common.zzi").getDeclaredMethod("zzf")
            .apply { isAccessible = true }.invoke(certificates[0]) as ByteArray
        for (name in listOf(GoogleApiAvailability.GOOGLE_PLAY_SERVICES_PACKAGE, "com.android.vending")) {
            val info = PackageInfo()
            info.packageName = name
            // A version code 1000 above the library's GOOGLE_PLAY_SERVICES_VERSION_CODE, so the
            // installed version counts as new enough.
            info.longVersionCode = GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE + 1000L
            info.applicationInfo = ApplicationInfo().apply { packageName = name; enabled = true }
            info.signatures = arrayOf(Signature(certificate))
            shadowOf(packageManager).installPackage(info)
        }
        // declareActionUnbindable makes bindService calls for this action return false.
        shadowOf(this).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START")
    }

    private fun networkWithBandwidth() {
        // the monitor is a process-wide singleton: it keeps the connectivity service of the first app
        val monitor = TMNetworkMonitoringUtil.instance
        // The capabilities must go on that same ConnectivityManager, read from its private field;
        // set on this app's own manager, they would not reach the monitor.
        val connectivity = TMNetworkMonitoringUtil::class.java.getDeclaredField("mConnectivityManager")
            .apply { isAccessible = true }.get(monitor) as ConnectivityManager
        // With no active network the step is skipped.
        val network = connectivity.activeNetwork ?: return
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        // 50_000 kbps is 50 Mbit/s downstream.
        shadowOf(capabilities).setLinkDownstreamBandwidthKbps(50_000)
        shadowOf(connectivity).setNetworkCapabilities(network, capabilities)
        // Called after the capabilities are set, so a callback that reads them on availability
        // sees the validated wifi network.
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(network) }
    }
}
