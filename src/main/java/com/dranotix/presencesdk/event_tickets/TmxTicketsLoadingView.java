/*
 * Fragment shown as a placeholder while tickets load. onCreateView inflates a skeleton layout,
 * binds its seven placeholder views and starts one repeating alpha animation on all of them, and
 * onDestroy stops the animation on each. onCreateView is the only place that sets the fields.
 */
package com.dranotix.presencesdk.event_tickets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dranotix.presencesdk.R;

/**
 * Loading View for event detail page
 */
public final class TmxTicketsLoadingView extends Fragment
{
    /**
     * Package-private fields, set in onCreateView and read again in onDestroy.
     */
    RelativeLayout topLeftGroup;
    RelativeLayout topCenterGroup;
    RelativeLayout topRightGroup;
    View middleTitleBar;
    View middleDescBar;
    View captionBar;
    View barcodeBar;


    public static TmxTicketsLoadingView newInstance() {
        return new TmxTicketsLoadingView();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.presence_sdk_fragment_loading_tickets, container, false);
        topLeftGroup = view.findViewById(R.id.presence_sdk_rl_left_group);
        topCenterGroup = view.findViewById(R.id.presence_sdk_rl_center_group);
        topRightGroup = view.findViewById(R.id.presence_sdk_rl_right_group);

        middleTitleBar = view.findViewById(R.id.presence_sdk_view_title_bar);
        middleDescBar = view.findViewById(R.id.presence_sdk_view_description_bar);
        captionBar = view.findViewById(R.id.presence_sdk_view_caption_bar);

        barcodeBar = view.findViewById(R.id.presence_sdk_view_barcode);

        // A single Animation instance drives all seven views, so they pulse in step.
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.presence_sdk_alpha_repeat);

        topLeftGroup.startAnimation(animation);
        topCenterGroup.startAnimation(animation);
        topRightGroup.startAnimation(animation);

        middleTitleBar.startAnimation(animation);
        middleDescBar.startAnimation(animation);
        captionBar.startAnimation(animation);

        barcodeBar.startAnimation(animation);

        return view;
    }

    @Override
    public void onDestroy() {
        // These fields are set in onCreateView. If the view was never created they are null and
        // nothing is cleared. Animations are cleared here, at destroy, not when the view is
        // destroyed.
        super.onDestroy();
        if (topLeftGroup == null) {
            return;
        }
        topLeftGroup.clearAnimation();
        topCenterGroup.clearAnimation();
        topRightGroup.clearAnimation();
        middleTitleBar.clearAnimation();
        middleDescBar.clearAnimation();
        captionBar.clearAnimation();
        barcodeBar.clearAnimation();
    }
}
