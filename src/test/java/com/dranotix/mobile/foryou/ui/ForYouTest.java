package com.dranotix.mobile.foryou.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.views.PresenceLoginActivity;
import com.dranotix.mobile.android.library.activity.MainActivity;
import com.dranotix.mobile.foryou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** With For You on, the favorites destination of MainActivity is the For You page; signed out it asks to sign in. */
@RunWith(RobolectricTestRunner.class)
public class ForYouTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void forYouAsksASignedOutFanToSignIn() {
        AppPreference.setForYouEnabled(app, true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                MainActivity.prepareIntent("DRAWER_MAIN_FAVORITELIST")).setup().get();
        // The splash hands over once the app is initialized.
        activity.onAppInitializerComplete();
        shadowOf(Looper.getMainLooper()).idle();

        ForYouFragment page = (ForYouFragment) activity.getSupportFragmentManager()
                .findFragmentById(com.dranotix.mobile.android.library.R.id.fragment_container);
        TextView body = page.getView().findViewById(R.id.tv_for_you_body);
        assertEquals(app.getString(R.string.get_personalized_experience), body.getText().toString());

        page.getView().findViewById(R.id.btn_for_you).performClick();
        assertEquals(PresenceLoginActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
