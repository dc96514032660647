package com.dranotix.mobile.android

import com.dranotix.android.shared.SharedToolkit
import com.dranotix.voltron.Voltron
import com.google.firebase.FirebaseApp
import com.squareup.picasso.PicassoProvider
import org.robolectric.Robolectric

/**
 * The app as the host starts it. On a device each start is a new process and the manifest's
 * FirebaseInitProvider and PicassoProvider run before Application.onCreate. Robolectric runs every test in a new
 * application but keeps the classes' static state, and creates no provider before the
 * application (its issue 8461): so this clears the process-wide toolkits the app's start sets up,
 * does the providers' steps, and then runs the app's own start.
 */
class TestTicketmasterApp : TicketmasterApp() {
    override fun onCreate() {
        SharedToolkit::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        Voltron.releaseAllUnits()
        FirebaseApp.initializeApp(this)
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        super.onCreate()
    }
}
