/*
 * Shared parameters for an mParticle event of type Navigation, identified by the given event code.
 */
package com.dranotix.mobile.android.library.iccp.tracking;

import com.mparticle.MParticle;
import com.dranotix.android.shared.tracking.SharedParamProvider;
import com.dranotix.android.shared.tracking.SharedParams;

class MParticleNavigationEvent extends SharedParamProvider {

    public MParticleNavigationEvent(String eventCode,
                                    SharedParams sharedParams) {
        // The parent constructor takes sharedParams first and the code second.
        super(sharedParams, eventCode, MParticle.EventType.Navigation);
    }
}
