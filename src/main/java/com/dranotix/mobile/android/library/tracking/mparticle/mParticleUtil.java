package com.dranotix.mobile.android.library.tracking.mparticle;

import com.obrenor.app.model.Event;
import com.dranotix.common.TmUtil;
import com.dranotix.voltron.datamodel.classification.DiscoveryClassificationData;
import com.dranotix.voltron.datamodel.event.DiscoveryEventDetailsData;

/**
 * Fills the analytics categories mParticle reports for an event from its discovery classification:
 * the primary classification's segment is the major category, its genre the minor one.
 */
public final class mParticleUtil {

    private mParticleUtil() {
    }

    /**
     * Does nothing without an event or without classifications; the first classification stands in
     * when none is marked primary. Categories the classification lacks are left as they were.
     */
    public static void copyDiscoveryMParticleDataToEvent(Event event, DiscoveryEventDetailsData discoveryEvent) {
        if (event == null || discoveryEvent == null || TmUtil.isEmpty(discoveryEvent.classification())) {
            return;
        }
        DiscoveryClassificationData classification = discoveryEvent.classification().get(0);
        for (DiscoveryClassificationData candidate : discoveryEvent.classification()) {
            if (candidate != null && candidate.primary()) {
                classification = candidate;
                break;
            }
        }
        if (classification == null) {
            return;
        }
        if (classification.segment() != null) {
            event.setMajorCategoryIdForAnalytics(classification.segment().id());
            event.setMajorCategoryNameForAnalytics(classification.segment().name());
        }
        if (classification.genre() != null) {
            event.setMinorCategoryIdForAnalytics(classification.genre().id());
            event.setMinorCategoryNameForAnalytics(classification.genre().name());
        }
    }
}
