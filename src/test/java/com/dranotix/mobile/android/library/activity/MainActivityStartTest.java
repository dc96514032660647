package com.dranotix.mobile.android.library.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.provider.Settings;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.core.view.GravityCompat;
import org.robolectric.RuntimeEnvironment;

import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.account.AccountFragment;
import com.dranotix.mobile.android.library.iccp.discovery.ICCPDiscoveryWebViewFragment;
import com.dranotix.mobile.android.library.ui.fragment.SplashScreenFragment;
import com.dranotix.voltron.LocalRouting;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Start chain: the launcher intent opens MainActivity on the splash with the drawer locked; when
 * the initializer completes, the drawer key of the intent picks the first screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        LocalRouting.routeAllRequestsTo(server.url("/"));
        // a device always has an ANDROID_ID (the feedback SDK of the account page reads it); Robolectric has none
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "0123456789abcdef");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void launcherOpensSplashThenDrawerScreen() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
        assertEquals(MainActivity.class.getName(), info.activityInfo.name);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                launcher.setClassName(app, MainActivity.class.getName())).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getCurrentFragment() instanceof SplashScreenFragment);
        assertNotNull(activity.findViewById(R.id.splash_view_root));
        DrawerLayout drawer = activity.getDrawerLayout();
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(GravityCompat.START));

        // what SplashScreenFragment does once the app is initialized (startDiscoverViewPagerFragment):
        // the event list of this (international) build opens and the drawer is usable
        activity.selectDrawerItem(DrawerActivity.DRAWER_MAIN_EVENTLIST);
        activity.onAppInitializerComplete();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getCurrentFragment() instanceof ICCPDiscoveryWebViewFragment);
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(GravityCompat.START));

        // a drawer key handed in later (push, deep link) switches the screen in place
        activity.onNewIntent(MainActivity.prepareIntent(DrawerActivity.DRAWER_MAIN_ACCOUNTLIST));
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getCurrentFragment() instanceof AccountFragment);
    }
}
