/*
 * Models a ticket offer whose prices are derived from its fee list. getTotalOffer returns either
 * the face amount or a sum of fees, getPrice reports the PRICE fee alongside a display total, and
 * compareTo orders offers by total offer. The displayOfferWithFees flag chooses which total
 * getTotalOffer() uses, so it also drives compareTo and toString.
 */
package com.obrenor.app.model.resale;

import com.obrenor.app.model.Area;
import com.obrenor.app.model.Price;
import com.dranotix.common.TmUtil;

import java.io.Serializable;
import java.util.List;

public class Offer implements Serializable, Comparable<Offer> {

	private String offerId;
	private Price maxResaleListingPrice;
	private int quantity;
	private List<Integer> sellableQuantities;
	private boolean resale;
	private SeatDetails attributes;
	private int minQty;
	private int maxQty;
    private List<Area> areaDetails;
    private Price originalPrice;
	private List<Fee> fees;
	private List<Area> seatAttributes;
	/**
	 * Has no getter and defaults to false, so getTotalOffer() reports the face amount until
	 * setDisplayOfferWithFees(true) is called.
	 */
	private boolean displayOfferWithFees = false;


	public Price getOriginalPrice() {
		return originalPrice;
	}

	public void setOriginalPrice(Price originalPrice) {
		this.originalPrice = originalPrice;
	}

	public Price getMaxResaleListingPrice() {
		return maxResaleListingPrice;
	}

	public void setMaxResaleListingPrice(Price maxResaleListingPrice) {
		this.maxResaleListingPrice = maxResaleListingPrice;
	}

	public String getOfferId() {
		return offerId;
	}
	public void setOfferId(String offerId) {
		this.offerId = offerId;
	}
	public SeatDetails getAttributes() {
		return attributes;
	}
	public void setAttributes(SeatDetails attributes) {
		this.attributes = attributes;
	}
	public boolean isResale() {
		return resale;
	}
	public void setResale(boolean resale) {
		this.resale = resale;
	}

    public void setDisplayOfferWithFees(boolean displayOfferWithFees){
        this.displayOfferWithFees = displayOfferWithFees;
    }

    public Price getTotalOffer() {
        return getTotalOffer(displayOfferWithFees);
    }

	public Price getTotalOffer(boolean displayOfferWithFees) {
        // When TmUtil.isEmpty treats the fee list as empty, there is no total and null is returned
        // instead of a zero price.
        if(TmUtil.isEmpty(fees))
            return null;
        Price totalOfferPrice = null;
        double totalOfferValue=0;
        String currency=null;
        for(Fee f:fees){
            // The currency comes from the first fee with a non-empty currency. This check runs
            // before the TOTAL_CHARGES skip, so even that fee can supply the currency.
            if(TmUtil.isEmpty(currency))
                currency = f.getCurrency();
            if(f.getType() == FeeType.TOTAL_CHARGES)
                continue;
            // only count the face value as an offer, unless otherwise indicated.
            if(displayOfferWithFees){
                totalOfferValue+=f.getAmount();
            }else{
                // A FACE_VALUE or PRICE amount is taken only while the total is still zero, so the
                // first non-zero one wins. For fees TOTAL_CHARGES 62, PRICE 50, CONVENIENCE_CHARGE
                // 10 and TAX 2, this yields 50, while the branch above sums 50+10+2 = 62.
                if(f.getType() == FeeType.FACE_VALUE && totalOfferValue==0){
                    totalOfferValue=f.getAmount();
                }else if(f.getType() == FeeType.PRICE && totalOfferValue==0){
                    totalOfferValue=f.getAmount();
                }
            }
        }
        // If no fee matched, the result is still a Price with amount 0 rather than null.
        totalOfferPrice = new Price();
        totalOfferPrice.setAmount(totalOfferValue);
        totalOfferPrice.setCurrency(currency);
        return totalOfferPrice;
	}

    public Price getPrice() {
        if(TmUtil.isEmpty(fees))
            return null;
        Price offerPrice = null;
        double offerValue=0;
        double displayedOfferValue=0.0;
        String currency=null;
        for(Fee f:fees){
            if(TmUtil.isEmpty(currency))
                currency = f.getCurrency();
            if(f.getType() == FeeType.TOTAL_CHARGES)
                continue;
            // Each PRICE fee overwrites offerValue, so the last one in list order sets the amount;
            // for the example fees above, amount is 50 and displayedAmount is 62.
            if(f.getType() == FeeType.PRICE){
                offerValue=f.getAmount();
            }
            // add up all fees except total_charges, for display calculation
            displayedOfferValue+=f.getAmount();
        }
        offerPrice = new Price();
        offerPrice.setAmount(offerValue);
        offerPrice.setDisplayedAmount(displayedOfferValue);
        offerPrice.setCurrency(currency);
        return offerPrice;
    }

	public List<Fee> getFees() {
		return fees;
	}

	public void setFees(List<Fee> fees) {
		this.fees = fees;
	}

	public int getQuantity() {
		return quantity;
	}
	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}
	public List<Integer> getSellableQuantities() {
		return sellableQuantities;
	}
	public void setSellableQuantities(List<Integer> sellableQuantities) {
		this.sellableQuantities = sellableQuantities;
	}
	public int getMinQty() {
		return minQty;
	}
	public void setMinQty(int minQty) {
		this.minQty = minQty;
	}
	public int getMaxQty() {
		return maxQty;
	}
	public void setMaxQty(int maxQty) {
		this.maxQty = maxQty;
	}
    public List<Area> getAreaDetails() {
        return areaDetails;
    }
    public void setAreaDeatils(List<Area> areaDetails) {
        this.areaDetails = areaDetails;
    }

	public List<Area> getSeatAttributes() {
		return seatAttributes;
	}

	public void setSeatAttributes(List<Area> seatAttributes) {
		this.seatAttributes = seatAttributes;
	}

	public String toString() {
		return "Offer{" + getOfferId() + "," + getTotalOffer() + "," + isResale() + "}";
	}

	/**
	 * Compares total offers; offers with no fees make getTotalOffer return null here, so such an
	 * offer compares as a total of zero.
	 */
	public int compareTo(Offer offer) {
		double thisAmount = totalAmount(this);
		double otherAmount = totalAmount(offer);
		// Totals are compared with == on doubles and give 0 only when exactly equal; otherwise the
		// larger total sorts after, so sorted lists run by ascending total.
		if (thisAmount != otherAmount) {
			if (thisAmount > otherAmount) {
				return 1;
			}
			else {
				return -1;
			}
		}
		return 0;
	}

	private static double totalAmount(Offer o) {
		Price total = o.getTotalOffer();
		return total == null ? 0 : total.getAmount();
	}
	
}
