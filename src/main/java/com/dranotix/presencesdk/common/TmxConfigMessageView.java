/*
 * Fragment that shows the fixed config-message layout and holds no state or arguments.
 */
package com.dranotix.presencesdk.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dranotix.presencesdk.R;

public class TmxConfigMessageView extends Fragment {


    public static TmxConfigMessageView newInstance() {
        return new TmxConfigMessageView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.presence_sdk_fragment_config_message, container, false);
    }
}
