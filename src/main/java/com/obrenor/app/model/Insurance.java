/*
 * Groups an insurance offer's display content, its selectable choices, and per-event coverage
 * flags; isCovered scans the coverages to answer for one event. The setters store the given list
 * references unchanged.
 */
package com.obrenor.app.model;

import com.dranotix.common.TmUtil;

import java.io.Serializable;
import java.util.ArrayList;

public class Insurance extends AbstractEntity implements Serializable {

    private InsuranceOffer insuranceOffer;
    private ArrayList<InsuranceChoice> insuranceChoices;
    private ArrayList<InsuranceEventCoverage> insuranceEventCoverages;

    public void setInsuranceOffer(InsuranceOffer insuranceOffer) {
        this.insuranceOffer = insuranceOffer;
    }

    public InsuranceOffer getInsuranceOffer() {
        return insuranceOffer;
    }

    public void setInsuranceChoices(ArrayList<InsuranceChoice> insuranceChoices) {
        this.insuranceChoices = insuranceChoices;
    }

    public ArrayList<InsuranceChoice> getInsuranceChoices() {
        return insuranceChoices;
    }

    public void setInsuranceEventCoverages(ArrayList<InsuranceEventCoverage> insuranceEventCoverages) {
        this.insuranceEventCoverages = insuranceEventCoverages;
    }

    public ArrayList<InsuranceEventCoverage> getInsuranceEventCoverages() {
        return insuranceEventCoverages;
    }

    /**
     * Returns whether an event is covered by insurance given an event UUID.
     * @param eventUuid the event UUID
     * @return true if a coverage entry for the event is marked as covered
     */
    public boolean isCovered(String eventUuid) {
        // Returns false before looping when TmUtil.isEmpty reports either the coverage list or the
        // id as empty.
        if (TmUtil.isEmpty(insuranceEventCoverages)) {
            return false;
        }
        if (TmUtil.isEmpty(eventUuid)) {
            return false;
        }
        // Returns true on the first entry whose id matches and whose flag is set. With duplicate
        // entries, [(E1,false),(E1,true)] still yields true. An entry with a null id never
        // matches, because eventUuid.equals(null) is false.
        for (InsuranceEventCoverage insuranceEventCoverage : insuranceEventCoverages) {
            if (eventUuid.equals(insuranceEventCoverage.getEventId())) {
                if (insuranceEventCoverage.isCovered()) {
                    return true;
                }
            }
        }
        return false;
    }
}
