/*
 * Describes one in-app ad: its image, height, display time, alignment, a web view to open, the
 * screen it targets, and whether it has been viewed. The target screen is kept twice, as a
 * DisplayKey and as a string, and setDisplayKey and setTarget each update both so they agree. A
 * string that matches no DisplayKey is kept as given, with the key set to Custom. A static helper
 * counts the unviewed ads in a list.
 */
package com.obrenor.app.model;

import java.io.Serializable;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MobileAd implements Serializable {

	private static Logger logger = LoggerFactory.getLogger(MobileAd.class);

	private String imageURL;
	private int height;
	private int duration;
	private AlignmentType alignment;
	private String webViewTitle;
	private String webViewURL;
	private String target;
	private boolean isViewed = false;
	private DisplayKey displayKey;
	
	public MobileAd() {}

	public DisplayKey getDisplayKey() {
		return displayKey;
	}

	/**
	 * Keeps target equal to the enum's name, so getTarget and toString report the same screen as
	 * the key.
	 */
	public void setDisplayKey(DisplayKey displayKey) {
		this.displayKey = displayKey;
		this.target = displayKey.name();
	}

	public String getTarget() {
		return target;
	}

	/**
	 * valueOf is case-sensitive: "EventList" gives EventList with target "EventList", while
	 * "eventlist" gives Custom with target "eventlist". A null target also lands in the catch and
	 * gives Custom with a null target.
	 */
	public void setTarget(String target) {
		try {
			this.displayKey = DisplayKey.valueOf(target);
			this.target = displayKey.name();
		} catch (IllegalArgumentException | NullPointerException e) {
			// in case this is a new or custom display key we cannot enumerate here, we will just populate the Display Enum value as Custom and set the target property to the original string
			this.displayKey = DisplayKey.Custom;
			this.target = target;
		}
	}

	public String getImageURL() {
		return imageURL;
	}

	public void setImageURL(String imageURL) {
		this.imageURL = imageURL;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public AlignmentType getAlignment() {
		return alignment;
	}

	public void setAlignment(AlignmentType alignment) {
		this.alignment = alignment;
	}

	public String getWebViewTitle() {
		return webViewTitle;
	}

	public void setWebViewTitle(String webViewTitle) {
		this.webViewTitle = webViewTitle;
	}

	public String getWebViewURL() {
		return webViewURL;
	}

	public void setWebViewURL(String webViewURL) {
		this.webViewURL = webViewURL;
	}

	public boolean isViewed() {
		return isViewed;
	}
	
	public void setViewed(boolean isViewed) {
		this.isViewed = isViewed;
	}

	@Override
	public String toString() {
		StringBuilder str = new StringBuilder();
		str.append("mobileAd{").append(getTarget()).append(",").append(getImageURL()).append(",").append(getWebViewURL()).append(",").append("viewed=" + isViewed()).append("}");
		return str.toString();
	}

	public enum AlignmentType {LEFT, RIGHT, CENTER}
	
	/**
	 * Returns 0 for a null list; otherwise counts the ads whose viewed flag is false, so three ads
	 * with one viewed give 2.
	 */
	public static int getUnviewedMobileAdCount(List<MobileAd> mobileAds) {
		int count = 0;
		if (mobileAds == null) {
			return count; // no ads
		}
		for (MobileAd ad : mobileAds) {
			if (!ad.isViewed()) count++;
		}
		return count;
	}
	
	public enum DisplayKey {
		Unknown,
		Custom, // if this is set, the target property holds the original string
		EventList,
		EventDetails,
		ArtistList,
		ArtistDetails,
		ArtistEventList,
		VenueList,
		VenueDetails,
		VenueEventList,
		VenueParking,
		VenueBoxOffice,
		VenueAccessibility,
		SetList,
		OrderList,
		MessageList,
		CategoriesList;
	}
	
}
