/*
 * Declares the button-click tracker, gated by the inherited ConditionalTracker switch.
 */
package com.dranotix.android.shared.tracking;

public interface MParticleButtonTracker extends ConditionalTracker {

    void logButtonStatus(MParticleButtonParams buttonParams);
}
