/*
 * Tests the toolkit's region checks and tracking parameters by swapping its static context:
 * useContext writes the private field by reflection, and withPackage wraps the test application so
 * only the package name changes. Each test runs init before setting the context, and tearDown puts
 * the real application back so no faked package outlives a test.
 */
package com.dranotix.android.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;

import com.dranotix.android.shared.resource.AndroidResources;
import com.dranotix.android.shared.tracking.SharedParams;
import com.dranotix.android.shared.preferences.UserPreference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * The build region comes from the package name's last two letters; tracking parameters read the
 * stored market.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedToolkitRegionTest {

    private static void useContext(Context context) throws Exception {
        Field field = SharedToolkit.class.getDeclaredField("context");
        field.setAccessible(true);
        field.set(null, context);
    }

    private static Context withPackage(String packageName) {
        // Everything but getPackageName is forwarded to the real application, so resources and
        // preferences stay the test app's.
        return new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return packageName;
            }
        };
    }

    @After
    public void tearDown() throws Exception {
        // Runs even after a failed assertion, since the static field outlives the test.
        useContext(RuntimeEnvironment.getApplication());
    }

    @Test
    public void regionChecksFollowThePackageSuffix() throws Exception {
        SharedToolkit.init(RuntimeEnvironment.getApplication(), new AndroidResources(), null);
        // Set after init so the checks read this application whatever context init kept.
        useContext(RuntimeEnvironment.getApplication());
        assertTrue("this build is the UK one", SharedToolkit.isInternationalBuild());
        assertTrue(SharedToolkit.isUnitedKingdomBuild());

        // Suffix na: North America, not international, and the last check here is false.
        useContext(withPackage("com.dranotix.mobile.android.na"));
        assertFalse(SharedToolkit.isInternationalBuild());
        assertTrue(SharedToolkit.isNorthAmericaBuild());
        assertFalse(SharedToolkit.isOneTrustEnabled());

        // IE in upper case counts as international and as Ireland-or-UK, and the last check here
        // is true.
        useContext(withPackage("com.dranotix.mobile.android.IE"));
        assertTrue(SharedToolkit.isInternationalBuild());
        assertTrue(SharedToolkit.isIrelandOrUnitedKingdomBuild());
        assertTrue(SharedToolkit.isOneTrustEnabled());

        useContext(withPackage("com.dranotix.mobile.android.mx"));
        assertTrue(SharedToolkit.isMexicoBuild());
        // Mexico's language parameter pairs English with the lower-case suffix.
        assertEquals("en-mx", SharedToolkit.getLanguageSuffixParameter());
    }

    @Test
    public void trackingParamsCarryTheStoredMarketOnlyWhenOneIsStored() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SharedToolkit.init(context, new AndroidResources(), null);
        useContext(context);

        // With no market stored, the market step adds no key at all rather than an empty value.
        SharedParams none = new SharedParams.MapBuilder().initWithStoredMarketInfo().initWithLoginStatus().build();
        assertFalse(none.getParams().containsKey(SharedParams.BROWSE_MARKET_ID));
        assertEquals("Not Logged In", none.getParams().get(SharedParams.LOGIN_STATUS));

        UserPreference.setCurrentMarketId(context, 202);
        SharedParams stored = new SharedParams.MapBuilder().initWithStoredMarketInfo().build();
        // The stored int 202 comes back as the string "202".
        assertEquals("202", stored.getParams().get(SharedParams.BROWSE_MARKET_ID));
        assertFalse("category and label are separate flags",
                SharedParams.GOOGLE_CATEGORY.equals(SharedParams.GOOGLE_LABEL));
    }
}
