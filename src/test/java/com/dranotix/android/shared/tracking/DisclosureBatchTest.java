/*
 * Drives one disclosure from the account page through the batch file to the mock server. Setup
 * order matters: the server and routing exist before anything can send, the build is faked as
 * North America, WorkManager is replaced by a synchronous one, and the flag and member hmac are
 * stored before the activity starts. The test then idles the main looper twice, first to get the
 * batch written, then past the 15 s delay to get it sent.
 */
package com.dranotix.android.shared.tracking;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.mobile.android.library.ui.activity.deeplink.MyAccountDeeplinkActivity;
import com.dranotix.voltron.LocalRouting;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Disclosures of a signed-in fan on a North America build (the only builds that send them): the
 * account page's marketing event is written to a batch by WorkManager and sent 15 s later to the
 * disclosure server. WorkManager runs its work on the calling thread and on the host's clock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "androidx.work")
public class DisclosureBatchTest {

    private static final String NA_PACKAGE = "com.dranotix.mobile.android.na";
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theAccountPageDisclosureIsBatchedThenSentToTheDisclosureServer() throws Exception {
        MockWebServer disclosures = new MockWebServer();
        // One empty 200 answer is queued for the single POST expected.
        disclosures.enqueue(new MockResponse());
        disclosures.start();
        LocalRouting.routeAllRequestsTo(disclosures.url("/"));
        northAmericaBuild();
        Configuration config = new Configuration.Builder().setExecutor(Runnable::run).setTaskExecutor(Runnable::run)
                .setDefaultProcessName(app.getPackageName()).build();
        // setDelegate makes this configured manager the one WorkManager.getInstance returns; the
        // final true asks for WorkManager's in-memory test database.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, config, new WorkManagerTaskExecutor(Runnable::run), true));
        AppPreference.setIsDivolteEnabled(app, true);
        // The body later has to carry this hmac as memberId.
        MemberPreference.setTmMemberHmacid(app, "hmac-1");

        Robolectric.buildActivity(MyAccountDeeplinkActivity.class).setup();
        // Idling runs the work the activity posted; the 15 s delay has not run out yet, so the
        // server has seen nothing.
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(new String[]{"disclosure_batch_1.json"}, new File(app.getFilesDir(), "disclosures").list());
        assertEquals(0, disclosures.getRequestCount());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        // takeRequest waits up to 5 s of real time and returns null if nothing came.
        RecordedRequest sent = disclosures.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("POST /disclosures HTTP/1.1", sent.getRequestLine());
        // The header must equal the party id kept in preferences.
        assertEquals(AppPreference.getPartyId(app), sent.getHeader("X-Party-Id"));
        String body = sent.getBody().readUtf8();
        assertTrue(body, body.contains("\"is_new_party\":true") && body.contains("\"memberId\":\"hmac-1\"")
                && body.contains("\"target\":\"Lorrovia\"") && body.contains("\"PII\":[\"BROWSING_HISTORY\",\"UNIQUE_IDENTIFIER\"]"));
        // A sent batch file is deleted, leaving the folder empty.
        assertEquals(0, new File(app.getFilesDir(), "disclosures").list().length);
        disclosures.shutdown();
    }

    @After
    public void releaseWorkManager() {
        // Clearing the delegate keeps this manager, bound to this test's application, from being
        // handed to later tests.
        WorkManagerImpl.setDelegate(null);
    }

    /** The build's region is the package name's suffix, which the toolkit reads. */
    private void northAmericaBuild() throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = NA_PACKAGE;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = NA_PACKAGE;
        // Installing a package for the NA name lets package-manager lookups by that name succeed.
        shadowOf(app.getPackageManager()).installPackage(info);
        Field context = SharedToolkit.class.getDeclaredField("context");
        context.setAccessible(true);
        context.set(null, new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return NA_PACKAGE;
            }

            @Override
            public Context getApplicationContext() {
                // Returning itself keeps the faked package for code that first asks for the
                // application context.
                return this;
            }
        });
    }
}
