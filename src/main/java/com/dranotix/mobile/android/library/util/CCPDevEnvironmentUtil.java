/*
 * Stores and reads custom host paths for two environments, one labelled EDP and one Disco, in app
 * preferences through the application context. It also maps each stored host to a position in the
 * matching host-list resource. Setters and lookups share only that preference storage, so a host
 * saved here is what the index methods later match against.
 */
package com.dranotix.mobile.android.library.util;

import android.content.Context;

import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.common.TmUtil;
import com.dranotix.mobile.android.library.R;

public class CCPDevEnvironmentUtil {
    /**
     * Created eagerly at class load; the object has no fields, so every call goes straight to
     * preferences.
     */
    private static final CCPDevEnvironmentUtil ourInstance = new CCPDevEnvironmentUtil();

    public static CCPDevEnvironmentUtil getInstance() {
        return ourInstance;
    }

    private CCPDevEnvironmentUtil() {
    }

    public String getCCP_EDP_EnvironmentPath() {
        Context context = SharedToolkit.getApplicationContext();
        return AppPreference.getCcpEdpEnvCustomHostPath(context);
    }

    public String getCCP_Disco_EnvironmentPath() {
        Context context = SharedToolkit.getApplicationContext();
        return AppPreference.getCcpDiscoEnvCustomHostPath(context);
    }

    public void setCCPEdpHost(String host) {
        Context context = SharedToolkit.getApplicationContext();
        AppPreference.setCcpEDPEnvCustomHostPath(context, host);
    }

    public void setCCPDiscoHost(String host) {
        Context context = SharedToolkit.getApplicationContext();
        AppPreference.setCcpDiscoEnvCustomHostPath(context, host);
    }

    /**
     * Finds the stored EDP host in the resource list by exact string match and returns its
     * position, so a selector can show the current choice.
     */
    public int getIndexForSelectedEdpEnv() {
        int selectedIndex = 0;

        Context context = SharedToolkit.getApplicationContext();
        String currentEdpEnvCustomHostPath = AppPreference.getCcpEdpEnvCustomHostPath(context);

        String[] edpEnv = context.getResources().getStringArray(R.array.ccp_edp_environments_hosts);
        for (int i = 0; i < edpEnv.length; i++) {
            if (currentEdpEnvCustomHostPath.equals(edpEnv[i])) {
                return i;
            }
        }

        // A stored host that matches no entry maps to the last position, so a four-entry list
        // gives 3. With no stored host the result stays 0.
        if (!TmUtil.isEmpty(AppPreference.getCcpEdpEnvCustomHostPath(context))) {
            selectedIndex = edpEnv.length - 1;
        }

        return selectedIndex;
    }

    public int getIndexForSelectedDiscoEnv() {
        int selectedIndex = 0;

        Context context = SharedToolkit.getApplicationContext();
        String currentDiscoEnvCustomHostPath = AppPreference.getCcpDiscoEnvCustomHostPath(context);

        String[] discoEnv = context.getResources().getStringArray(R.array.ccp_disco_environments_hosts);
        for (int i = 0; i < discoEnv.length; i++) {
            if (currentDiscoEnvCustomHostPath.equals(discoEnv[i])) {
                return i;
            }
        }

        // Same fallback as the EDP lookup: an unmatched but non-empty Disco host selects the last
        // entry, otherwise 0.
        if (!TmUtil.isEmpty(AppPreference.getCcpDiscoEnvCustomHostPath(context))) {
            selectedIndex = discoEnv.length - 1;
        }

        return selectedIndex;
    }
}
