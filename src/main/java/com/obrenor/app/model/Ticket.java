/*
 * A purchasable ticket type with its prices, areas, charges, quantity limits, VIP link details and
 * promos. It also carries the quantity the user has picked. Promos are added one at a time or
 * replaced as a list, and the two promo checks compare promo names against a name supplied by the
 * caller. Equality and hashing use the id together with the picked quantity.
 */
package com.obrenor.app.model;

import com.dranotix.common.TmUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Ticket extends AbstractEntity implements Serializable {
	private static Logger logger = LoggerFactory.getLogger(Ticket.class);

	private List<PrimaryCartCharge> chargeList;
	private List<TicketPrice> prices;
	private List<Area> areas;
	/**
	 * These defaults apply until the setters are called: at most 999, at least 0, steps of 1 and
	 * no exact quantity.
	 */
	private int maxQuantity = 999;
	private int minQuantity = 0;
	private int multipleQuantity = 1;
	private int exactQuantity = 0;

	// a calculated field used to track this ticket's quantity selection
	private int quantity = 0;
	private String description = "";

	private String vipTicketOfferInfo;
	private String vipLinkUrl;
	private String vipLinkText;

	private String title;

	private List<TicketPromo> promos;

    public List<PrimaryCartCharge> getCharges() {
        return chargeList;
    }

    public void setCharges(List<PrimaryCartCharge> list) {
        this.chargeList = list;
    }

	public List<TicketPrice> getPrices() {
		return prices;
	}

	public int getMaxQuantity() {
		return maxQuantity;
	}
	public void setMaxQuantity(int maxQuantity) {
		this.maxQuantity = maxQuantity;
	}

	public int getMinQuantity() {
		return minQuantity;
	}

	public void setMinQuantity(int minQuantity) {
		this.minQuantity = minQuantity;
	}

	public int getMultipleQuantity() {
		return multipleQuantity;
	}

	public void setMultipleQuantity(int multipleQuantity) {
		this.multipleQuantity = multipleQuantity;
	}

	public int getExactQuantity() {
		return exactQuantity;
	}

	public void setExactQuantity(int exactQuantity) {
		this.exactQuantity = exactQuantity;
	}

	public List<Area> getAreas() {
	    return areas;
	}

	public void setAreas(List<Area> areas) {
		this.areas = areas;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public int getQuantity() {
		return quantity;
	}

	public void setPrices(List<TicketPrice> prices) {
		this.prices = prices;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Creates the promo list on first use and logs the promo just appended, which is the last
	 * element.
	 */
	public void addPromo(TicketPromo promo) {
		if(promos == null) {
			promos = new ArrayList<TicketPromo>();
		}
		promos.add(promo);
		logger.debug("adding promo:" + promos.get(promos.size() -1));
	}
	public List<TicketPromo> getPromos() {
		return promos;
	}

	public String getVipTicketOfferInfo() {
		return vipTicketOfferInfo;
	}

	public void setVipTicketOfferInfo(String vipTicketOfferInfo) {
		this.vipTicketOfferInfo = vipTicketOfferInfo;
	}

	public String getVipLinkUrl() {
		return vipLinkUrl;
	}

	public void setVipLinkUrl(String vipLinkUrl) {
		this.vipLinkUrl = vipLinkUrl;
	}

	public String getVipLinkText() {
		return vipLinkText;
	}

	public void setVipLinkText(String vipLinkText) {
		this.vipLinkText = vipLinkText;
	}

	/**
	 * Check for non Tm App promos
	 * @param promoName name of Tm App promo
	 * @return true if a promo other than the Tm App promo exists, false otherwise
	 */
	public boolean hasNonObreNorPromos(String promoName) {
		// With no promos the result is false. With a blank promoName, any promo counts as other.
		// Otherwise the result is true as soon as one promo's name differs, so promos "X" and "Y"
		// checked against "X" give true.
		if (TmUtil.isEmpty(promos)) {
			return false;
		} else {
			if (TmUtil.isEmpty(promoName)) {
				return true;
			}

			for (TicketPromo promo: promos) {
				if (!promoName.equals(promo.getPromoName())) {
					return true;
				}
			}
			return false;
		}
	}

	/**
	 * Check for the Tm App promo
	 * @param promoName the name of Tm App promo
	 * @return true if Tm App promo exist, false otherwise
	 */
	public boolean hasTmAppPromo(String promoName) {
		if (TmUtil.isEmpty(promos)) {
			return false;
		} else {
			if (TmUtil.isEmpty(promoName)) {
				return false;
			}

			for (TicketPromo promo: promos) {
				if (promoName.equals(promo.getPromoName())) {
					return true;
				}
			}
			return false;
		}
	}

    public void setPromos(List<TicketPromo> promos) {
        this.promos = promos;
    }

    /**
     * Two tickets are equal only when they share an id and also have the same picked quantity, so
     * the same ticket at quantities 1 and 2 is not equal.
     */
    @Override
	public boolean equals(Object o) {
		Ticket t = (Ticket) o;
		if (t == null)
			return false;

		return (t.id == null ? this.id == null : t.id.equals(this.id)) && t.quantity == this.quantity;
	}

    /**
     * Uses the same two fields as equals so that equal tickets hash alike. Changing quantity while
     * the ticket is in a hash-based collection changes its hash.
     */
    @Override
    public int hashCode() {
        int hash = 3;
        hash = 53 * hash + (this.id != null ? this.id.hashCode() : 0);
        hash = 53 * hash + this.quantity;
        return hash;
    }

    @Override
    public String toString() {
        return "<id=" + id + ", description=" + description + ", vipTicketOfferInfo=" + vipTicketOfferInfo + ", vipLinkUrl=" + vipLinkUrl + ", title=" + title + ", quantity=" + quantity + ", promos=" + promos + ">";
    }

}
