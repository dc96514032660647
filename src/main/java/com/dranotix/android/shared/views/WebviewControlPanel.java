/*
 * Inflates the button bar's layout into this LinearLayout and routes each button's click to one
 * WebviewControlListener. The listener is looked up at click time, so it can be set or replaced
 * after construction. The host page drives the bar's state from outside, showing or hiding it and
 * enabling back and forward to match its history.
 */
package com.dranotix.android.shared.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dranotix.android.shared.databinding.TmViewWebviewControlPanelBinding;

/**
 * The back / forward / zoom bar under an in-app web page; its buttons go to the listener.
 */
public class WebviewControlPanel extends LinearLayout {

    private final TmViewWebviewControlPanelBinding binding;
    private WebviewControlListener listener;

    public WebviewControlPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing true attaches the inflated views to this layout, so they become its children.
        binding = TmViewWebviewControlPanelBinding.inflate(LayoutInflater.from(context), this, true);
        // Each click checks the listener when it happens, so clicks before setOnClickListener are
        // dropped rather than failing.
        binding.tmButtonBack.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBackClick();
            }
        });
        binding.tmButtonForward.setOnClickListener(v -> {
            if (listener != null) {
                listener.onForwardClick();
            }
        });
        binding.tmButtonZoomIn.setOnClickListener(v -> {
            if (listener != null) {
                listener.onZoomIn();
            }
        });
        binding.tmButtonZoomOut.setOnClickListener(v -> {
            if (listener != null) {
                listener.onZoomOut();
            }
        });
    }

    /**
     * This overloads View.setOnClickListener with a different parameter type, so it does not
     * replace the panel's own click listener; it only chooses who receives the four button clicks.
     */
    public void setOnClickListener(WebviewControlListener listener) {
        this.listener = listener;
    }

    public void showPanel() {
        setVisibility(View.VISIBLE);
    }

    public void hidePanel() {
        // GONE also gives back the space the bar took in the layout, unlike INVISIBLE.
        setVisibility(View.GONE);
    }

    /**
     * A disabled button sends no click, so the listener is not called for it.
     */
    public void setEnableBackward(boolean enabled) {
        binding.tmButtonBack.setEnabled(enabled);
    }

    public void setEnableForward(boolean enabled) {
        binding.tmButtonForward.setEnabled(enabled);
    }
}
