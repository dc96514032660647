package com.dranotix.mobile.android.library.tracking.mparticle;

import com.obrenor.app.model.Event;
import com.obrenor.app.model.Promoter;
import com.dranotix.common.TmUtil;
import com.dranotix.voltron.datamodel.classification.DiscoveryClassificationData;
import com.dranotix.voltron.datamodel.event.DiscoveryEventDetailsData;

/**
 * Copies the discovery data the mParticle events report (promoter, segment, genre and the
 * analytics categories) onto the legacy Event.
 */
public final class mParticleUtil {

    private mParticleUtil() {
    }

    /**
     * The primary classification (else the first one) gives the segment as the major category and
     * the genre as the minor category. Does nothing when either argument is null.
     */
    public static void copyDiscoveryMParticleDataToEvent(Event event, DiscoveryEventDetailsData discoveryEvent) {
        if (event == null || discoveryEvent == null) {
            return;
        }

        if (discoveryEvent.promoter() != null && !TmUtil.isEmpty(discoveryEvent.promoter().id())) {
            Promoter promoter = new Promoter();
            promoter.setId(discoveryEvent.promoter().id());
            event.setPromoter(promoter);
        }

        DiscoveryClassificationData classification = getPrimaryClassification(discoveryEvent);
        if (classification == null) {
            return;
        }
        if (classification.segment() != null) {
            event.setSegment(classification.segment().name());
            event.setMajorCategoryIdForAnalytics(classification.segment().id());
            event.setMajorCategoryNameForAnalytics(classification.segment().name());
        }
        if (classification.genre() != null) {
            event.setGenreId(classification.genre().id());
            event.setMinorCategoryIdForAnalytics(classification.genre().id());
            event.setMinorCategoryNameForAnalytics(classification.genre().name());
        }
    }

    private static DiscoveryClassificationData getPrimaryClassification(DiscoveryEventDetailsData discoveryEvent) {
        if (TmUtil.isEmpty(discoveryEvent.classification())) {
            return null;
        }
        for (DiscoveryClassificationData classification : discoveryEvent.classification()) {
            if (classification != null && classification.primary()) {
                return classification;
            }
        }
        return discoveryEvent.classification().get(0);
    }
}
