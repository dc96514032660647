/*
 * Holds one page of offers together with paging counters, four summary prices, a source region id
 * and two auto-expand flags. Every field is set and read through plain accessors with no checks,
 * so callers must keep the page numbers, quantity and offer list consistent. toString writes the
 * counters, prices, offer list and region id between angle brackets.
 */
package com.obrenor.app.model.resale;

import com.obrenor.app.model.Price;

import java.util.List;

/**
 * @see com.obrenor.app.model.resale.Offer
 */
public class AvailableOffers {

	/**
	 * Offers on the current page, stored by reference, so later changes to the passed list show
	 * through getOffers.
	 */
	private List<Offer> offers;
	/**
	 * Printed as totalOffers by toString, and never recomputed from the size of offers.
	 */
	private int quantity;
	private int startingPage;
	private int totalPages;
	private int currentPage;
	/**
	 * The four summary prices are held as given; nothing here derives them from the offers.
	 */
	private Price minDisplayPrice;
	private Price maxDisplayPrice;
	private Price firstQuartilePrice;
	private Price medianPrice;
	private String sourceRegionId;

    /**
     * Both auto-expand flags default to false until a setter turns them on, and toString prints
     * neither of them.
     */
    private boolean autoExpandResale = false;

    private boolean autoExpandResaleNTF = false;
	
	public List<Offer> getOffers() {
		return offers;
	}
	public void setOffers(List<Offer> offers) {
		this.offers = offers;
	}
	public int getQuantity() {
		return quantity;
	}
	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}
	public int getStartingPage() {
		return startingPage;
	}
	public void setStartingPage(int startingPage) {
		this.startingPage = startingPage;
	}
	public int getTotalPages() {
		return totalPages;
	}
	public void setTotalPages(int totalPages) {
		this.totalPages = totalPages;
	}
	public int getCurrentPage() {
		return currentPage;
	}
	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}
	public Price getMinDisplayPrice() {
		return minDisplayPrice;
	}
	public void setMinDisplayPrice(Price minDisplayPrice) {
		this.minDisplayPrice = minDisplayPrice;
	}
	public Price getMaxDisplayPrice() {
		return maxDisplayPrice;
	}
	public void setMaxDisplayPrice(Price maxDisplayPrice) {
		this.maxDisplayPrice = maxDisplayPrice;
	}
	public Price getFirstQuartilePrice() {
		return firstQuartilePrice;
	}
	public void setFirstQuartilePrice(Price firstQuartilePrice) {
		this.firstQuartilePrice = firstQuartilePrice;
	}
	public Price getMedianPrice() {
		return medianPrice;
	}
	public void setMedianPrice(Price medianPrice) {
		this.medianPrice = medianPrice;
	}
	public String getSourceRegionId() {
		return sourceRegionId;
	}
	public void setSourceRegionId(String sourceRegionId) {
		this.sourceRegionId = sourceRegionId;
	}

    public boolean isAutoExpandResale() {
        return autoExpandResale;
    }

    public void setAutoExpandResale(boolean autoExpandResale) {
        this.autoExpandResale = autoExpandResale;
    }

    public boolean isAutoExpandResaleNTF() {
        return autoExpandResaleNTF;
    }

    public void setAutoExpandResaleNTF(boolean autoExpandResaleNTF) {
        this.autoExpandResaleNTF = autoExpandResaleNTF;
    }

	/**
	 * Each offer is printed through Offer.toString, which shows its id, total offer and resale
	 * flag; a null list or price prints as "null".
	 */
	public String toString() {
		return new StringBuilder(200).append("<")
				.append(", totalOffers=").append(quantity)
				.append(", startingPage=").append(startingPage)
				.append(", totalPages=").append(totalPages)
				.append(", startingPage=").append(startingPage)
				.append(", totalPages=").append(totalPages)
				.append(", currentPage=").append(currentPage)
				.append(", minDisplayPrice=").append(minDisplayPrice)
				.append(", maxDisplayPrice=").append(maxDisplayPrice)
				.append(", firstQuartilePrice=").append(firstQuartilePrice)
				.append(", medianPrice=").append(medianPrice)
				.append(", offers=").append(offers)
				.append(", srcRegionId=").append(sourceRegionId)
				.append(">").toString();
	}
}
