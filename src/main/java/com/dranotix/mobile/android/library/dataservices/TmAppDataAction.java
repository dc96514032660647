/*
 * Base for the app's data actions that adds lookups of the stored member, the shared data manager
 * and the device id. Each is read fresh on every call rather than kept in a field.
 */
package com.dranotix.mobile.android.library.dataservices;

import com.obrenor.app.DataManager;
import com.obrenor.app.model.Member;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.ToolkitHelper;
import com.dranotix.android.shared.dataservices.DataAction;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.mobile.android.library.AndroidLibToolkit;

/**
 *  TmAppDataAction adds Apps DataManager capabilities to a DataAction
 */
public abstract class TmAppDataAction<T> extends DataAction<T> {

    protected Member getMember() {
        return MemberPreference.getMember(SharedToolkit.getApplicationContext());
    }

    /**
     * Every subclass's doRequest shown here goes through this shared data manager.
     */
    protected DataManager getDataManager() {
        return AndroidLibToolkit.getInstance().getDataManager();
    }

    protected String getDeviceId() { return ToolkitHelper.getDeviceId(SharedToolkit.getApplicationContext());}
}
