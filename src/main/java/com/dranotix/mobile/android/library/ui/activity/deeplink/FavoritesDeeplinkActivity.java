/*
 * Registers /favorites under AppDeepLink, TmWebDeepLink and TmMDotDeepLink. It then starts
 * MainActivity on DRAWER_MAIN_FAVORITELIST and finishes, so this activity leaves nothing on the
 * back stack.
 */
package com.dranotix.mobile.android.library.ui.activity.deeplink;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dranotix.mobile.android.library.activity.MainActivity;
import com.dranotix.mobile.android.library.deeplink.AppDeepLink;
import com.dranotix.mobile.android.library.deeplink.TmMDotDeepLink;
import com.dranotix.mobile.android.library.deeplink.TmWebDeepLink;

/**
 * Deep link to the favorites: MainActivity, which drives the favorites screens' navigation,
 * opens on its favorites drawer item.
 */
@AppDeepLink("/favorites")
@TmWebDeepLink("/favorites")
@TmMDotDeepLink("/favorites")
public class FavoritesDeeplinkActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(MainActivity.prepareIntent("DRAWER_MAIN_FAVORITELIST"));
        // Finishing at once means back from MainActivity does not land on an empty screen.
        finish();
    }
}
