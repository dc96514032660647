package com.dranotix.mobile.android.library.gdpr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.Button;

import com.dranotix.mobile.android.library.AndroidLibToolkit;
import com.obrenor.app.ws.ConnectivityStatus;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.activity.MainActivity;
import com.dranotix.mobile.android.library.checkout.gdpr.UserRestrictionUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The restriction action opens UserRestrictionActivity; when the member's orders cannot be read
 * the member may only sign out, which restarts MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class UserRestrictionActivityTest {

    @Test
    public void restrictionActionOpensSignOutOnlyScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = UserRestrictionUtil.createUserRestrictionIntent().setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        assertEquals(UserRestrictionActivity.class.getName(), info.activityInfo.name);

        // offline: the order request fails at once in DataManager, without a host
        AndroidLibToolkit.getInstance().getDataManager().setConnectivityStatus(ConnectivityStatus.DISCONNECTED);
        UserRestrictionActivity activity = Robolectric.buildActivity(UserRestrictionActivity.class,
                intent.setClassName(app, UserRestrictionActivity.class.getName())).setup().get();
        for (int i = 0; i < 50 && activity.findViewById(R.id.container).getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(View.VISIBLE, activity.findViewById(R.id.container).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.secondary_button).getVisibility());
        Button main = activity.findViewById(R.id.main_button);
        assertEquals(activity.getString(R.string.tm_sign_out_button_label), main.getText().toString());

        main.performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
