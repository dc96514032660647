package com.dranotix.mobile.android

import com.dranotix.android.shared.SharedToolkit
import com.dranotix.purchase.TicketmasterPurchase
import com.dranotix.voltron.Voltron
import com.google.firebase.FirebaseApp

/**
 * The app as the host starts it. On a device each start is a new process and the manifest's
 * FirebaseInitProvider runs before Application.onCreate. Robolectric runs every test in a new
 * application but keeps the classes' static state, and creates no provider before the
 * application (its issue 8461): so this clears the process-wide toolkits the app's start sets up,
 * does the provider's one step, and then runs the app's own start.
 */
class TestTicketmasterApp : TicketmasterApp() {
    override fun onCreate() {
        SharedToolkit::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        TicketmasterPurchase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        Voltron.releaseAllUnits()
        FirebaseApp.initializeApp(this)
        super.onCreate()
    }
}
