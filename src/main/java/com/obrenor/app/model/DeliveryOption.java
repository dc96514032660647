/*
 * Holds one delivery option's display text, carrier, totals, source and destination regions with
 * their country id lists, service level, and the e-ticket service levels offered. The region
 * setters replace name, id and country ids together. equals and hashCode use the same twelve
 * instance fields and do not read getId(), so two options with different ids but the same data
 * compare equal.
 */
package com.obrenor.app.model;

import java.io.Serializable;
import java.util.List;

/******
 *  A delivery option together with its source and destination regions and service levels.
 *
 */
public class DeliveryOption extends AbstractEntity implements Serializable {
    
	public final static String E_TICKET_ID = "5000";

    private String title;

    private String description;

    private String carrier;

    private Totals totals;
    
    /**
     * Empty names and -1 ids mark a region that has not been set; equals and hashCode see these
     * defaults until a region setter runs.
     */
    private String destRegion = "";
    private int destRegionId = -1;
    private String sourceRegion = "";
    private int sourceRegionId = -1;
    
    private String serviceLevel = "";
    
    /**
     * Null until set, either directly or through the three-argument region setters.
     */
    private List<Integer> sourceCountryIds;
    private List<Integer> destinationCountryIds;
    
    
    /**
     * Compared with List.equals in equals, so both the order of the list and each element's own
     * equals decide the result.
     */
    private List<ETicketDeliveryMethod> deliveryOptionServiceLevels;
    
    /**
     * @return the description
     */
    public String getDescription() {
		return description;
	}
	/**
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}
	/**
	 * @return the carrier
	 */
	public String getCarrier() {
		return carrier;
	}
	/**
	 * @param carrier the carrier to set
	 */
	public void setCarrier(String carrier) {
		this.carrier = carrier;
	}
	/**
	 * @return the totals
	 */
	public Totals getTotals() {
		return totals;
	}
	
	/**
	 * @param totals Totals object to set
	 */
	public void setTotals(Totals totals) {
		this.totals = totals;
	}
	public String getTitle() {
        return title;
    }

    public void setTitle(final String title) {
        this.title = title;
    }
    
    /**
     * Passes null for the country ids, so this call also discards any destination country ids
     * stored earlier.
     */
    public void setDestinationRegion(String name, int id) {
    	setDestinationRegion(name, id, null);
    }
    
    /**
     * Stores the caller's list reference itself, so later changes to that list alter this option's
     * equals and hashCode results.
     */
    public void setDestinationRegion(String name, int id, List<Integer> ids) {
    	destRegion = name;
        destRegionId = id;
        destinationCountryIds = ids;
    }
   
    /**
     * Passes null for the country ids, so any source country ids stored earlier are discarded.
     */
    public void setSourceRegion(String name, int id) {
    	setSourceRegion(name, id, null);
    }

    public void setSourceRegion(String name, int id, List<Integer> ids) {
    	sourceRegion = name;
    	sourceRegionId = id;
    	sourceCountryIds = ids;
    }

    public String getDestinationRegion() {
    	return destRegion;
    }
    public int getDestinationRegionId() {
    	return destRegionId;
    }
    
    public String getSourceRegion() {
    	return sourceRegion;
    }
    public int getSourceRegionId() {
    	return sourceRegionId;
    }
    
    public List<Integer> getSourceCountryIds() {
		return sourceCountryIds;
	}

	public void setSourceCountryIds(List<Integer> sourceCountryIds) {
		this.sourceCountryIds = sourceCountryIds;
	}

	public List<Integer> getDestinationCountryIds() {
		return destinationCountryIds;
	}

	public void setDestinationCountryIds(List<Integer> destinationCountryIds) {
		this.destinationCountryIds = destinationCountryIds;
	}
	
    public String getServiceLevel() {
		return serviceLevel;
	}

	public void setServiceLevel(String serviceLevel) {
		this.serviceLevel = serviceLevel;
	}

	/**
	 * @return the deliveryOptionServiceLevels
	 */
	public List<ETicketDeliveryMethod> getDeliveryOptionServiceLevels() {
		return deliveryOptionServiceLevels;
	}

	/**
	 * @param deliveryOptionServiceLevels the deliveryOptionServiceLevels to set
	 */
	public void setDeliveryOptionServiceLevels(
			List<ETicketDeliveryMethod> deliveryOptionServiceLevels) {
		this.deliveryOptionServiceLevels = deliveryOptionServiceLevels;
	}

	@Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The id appears here even though equals ignores it; description, carrier, totals and
        // country ids are left out.
        sb.append("<id=").append(getId());
        sb.append(", title=").append(title);
        sb.append(", destRegionId=").append(destRegionId);
        sb.append(", sourceRegionId=").append(sourceRegionId);
        sb.append(", deliveryOptionServiceLevels=").append(deliveryOptionServiceLevels);
        sb.append(">");
        return sb.toString();
    }
	
	/**
	 * Requires the exact same runtime class, so a subclass instance is never equal to a plain
	 * DeliveryOption. Int ids are compared with ==; each reference field matches when both are the
	 * same reference, including both null, or when its equals returns true.
	 */
	@Override
    public boolean equals(Object obj) {
        
        if (this == obj) {
            return true;
        }
        if ((obj == null) || (obj.getClass() != this.getClass()))
            return false;
        DeliveryOption dof = (DeliveryOption) obj;
        return (destRegionId == dof.destRegionId) &&
        		(sourceRegionId == dof.sourceRegionId) &&
        		 (title == dof.title || (title != null && title.equals(dof.title))) &&
        		 (description == dof.description || (description != null && description.equals(dof.description))) &&
        		 (carrier == dof.carrier || (carrier != null && carrier.equals(dof.carrier))) &&
        		 (totals == dof.totals || (totals != null && totals.equals(dof.totals))) &&
        		 (destRegion == dof.destRegion || (destRegion != null && destRegion.equals(dof.destRegion))) &&
        		 (sourceRegion == dof.sourceRegion || (sourceRegion != null && sourceRegion.equals(dof.sourceRegion))) &&
        		 (sourceCountryIds == dof.sourceCountryIds || (sourceCountryIds != null && sourceCountryIds.equals(dof.sourceCountryIds))) &&
        		 (destinationCountryIds == dof.destinationCountryIds || (destinationCountryIds != null && destinationCountryIds.equals(dof.destinationCountryIds))) &&
        		 (serviceLevel == dof.serviceLevel || (serviceLevel != null && serviceLevel.equals(dof.serviceLevel))) &&
        		 (deliveryOptionServiceLevels == dof.deliveryOptionServiceLevels || (deliveryOptionServiceLevels != null && deliveryOptionServiceLevels.equals(dof.deliveryOptionServiceLevels)));
        		 
    }
	
	/**
	 * Folds the fields in a fixed order as 31 * result + hash, with null counting as 0, and int
	 * overflow wraps silently. For a new instance with only defaults: the empty strings hash to 0,
	 * destRegionId gives -1, then -31, then sourceRegionId gives -962, and the three nulls and the
	 * empty service level carry it to -888427202. A field changed after the object is placed in a
	 * hash-based set moves its hash.
	 */
	@Override
    public int hashCode() {
        int result = 0;
        result = 31 * result + ((title != null)?title.hashCode():0);
        result = 31 * result + ((description != null)?description.hashCode():0);
        result = 31 * result + ((carrier != null)?carrier.hashCode():0);
        result = 31 * result + ((totals != null)?totals.hashCode():0);
        result = 31 * result + ((destRegion != null)?destRegion.hashCode():0);
        result = 31 * result + destRegionId;
        result = 31 * result + ((sourceRegion != null)?sourceRegion.hashCode():0);
        result = 31 * result + sourceRegionId;
        result = 31 * result + ((sourceCountryIds != null)?sourceCountryIds.hashCode():0);
        result = 31 * result + ((destinationCountryIds != null)?destinationCountryIds.hashCode():0);
        result = 31 * result + ((serviceLevel != null)?serviceLevel.hashCode():0);
        result = 31 * result + ((deliveryOptionServiceLevels != null)?deliveryOptionServiceLevels.hashCode():0);
        return result;
    }
    
}
