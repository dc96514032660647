/*
 * Holds one event's data for the app: title, dates, venue, artists, tickets, orders, presales and
 * display flags, mostly through plain getters and setters. Several values are derived from that
 * state. Date strings are formatted in the event's or the venue's time zone, and a search summary
 * and an artist-name string are built on demand. On-sale status is checked against the on-sale
 * range and then the presales, and the Canadian fee display flags are recomputed each time the
 * venue is set. Orders and dynamic cells are collected one at a time, and a ticket lookup map is
 * built lazily from the ticket list and then cached. A static helper reports whether two events
 * differ in their displayed fields, and events sort by reference distance.
 */
package com.obrenor.app.model;

import android.text.format.Time;

import com.obrenor.app.Utils;
import com.obrenor.app.model.category.Category;
import com.obrenor.app.model.category.CategoryImageHelper;
import com.dranotix.common.TmUtil;

import java.io.Serializable;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.TimeZone;
import java.util.TreeSet;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A general event in the system.
 */
@SuppressWarnings("serial")
public class Event extends AbstractEntity implements Serializable, Comparable {
	/**
	 * Shared by all instances; only areTicketsOnSale writes to it.
	 */
	private static Logger logger = LoggerFactory.getLogger(Event.class);
    
    private Date startDate;
    private Date endDate;
	private Promoter promoter;
    
    private Map<String, Area> areaMap;
    
	/**
	 * Each of the three constructors increments this and nothing decrements it, so it counts
	 * creations rather than live objects.
	 */
	public static int count = 0;
	
    /**
     * Stays null until it is set or until the first addDynamicCell call creates a TreeSet.
     */
    private SortedSet<DynamicCell> dynamicCells;
    
    public Event() {
        super();
        count++;
    }
    
    public Event(String marketId) {
    	super();
    	this.marketId = marketId;
        count++;
    }
    
    public Event(String tapId, String title) {
    	super();
    	this.tapId = tapId;
    	this.title = title;
        count++;
    }


    public String getSegment(){
        return segment;
    }

    public void setSegment(String segment) {
        this.segment = segment;
    }



    public String hasGoogleAwtrc(){
        return googleAwtrc;
    }

    public void setGoogleAwtrc(String googleAwtrc) {
        this.googleAwtrc = googleAwtrc;
    }

    // Get the venues area map
    public Map<String, Area> getAreaMap() {
    	return areaMap;
    }
    
    public void setAreaMap(Map<String, Area> areaMap) {
    	this.areaMap = areaMap;
    }
    
    // event title, what is shown to the user (getter/setter)
	private String title;
	
	public String getTitle() {
		return title;
	}    
    
    /**
     * A null value is stored as null; otherwise, for example, "Rock ? Roll" is stored as "Rock
     * Roll" with two spaces.
     */
    public void setTitle(String val) {
    	// NOTE: replaces the 150 control character with a real ndash.
    	if(val != null) {
	   		final char iosNdash = 150, realNdash = 8211; // \u2013
	   		val = val.replace(iosNdash, realNdash);
	   		val = val.replace(" ? ", "  ");
    	}
	   	title = val;
	}
 	
	// short version of event title
	private String shortTitle;
	
	public String getShortTitle() {
		return shortTitle;
	}
    
    /**
     * Applies the same replacements as setTitle, so a change to one should be mirrored in the
     * other to keep both titles alike.
     */
    public void setShortTitle(String val) {
    	if(val != null) {
	   		final char iosNdash = 150, realNdash = 8211; // \u2013
	   		val = val.replace(iosNdash, realNdash);
	   		val = val.replace(" ? ", "  ");
    	}
		shortTitle = val;
	}    

	// start date/time of event (getter/setter)
    public Date getStartDate() {
    	return startDate;
    }
    
    public void setStartDate(Date date) {
    	this.startDate = date;
    }    

	// End date/time of event (getter/setter)
    public Date getEndDate() {
    	return endDate;
    }
    
    public void setEndDate(Date date) {
    	this.endDate = date;
    }
    
 	private String dateFormat;
    
    public String getDateFormat() {
    	return dateFormat;
    }
    
    
    public void setDateFormat(String value) {
    	this.dateFormat = value;
    }
    
 	// Market ID for the event
	private String marketId;
	 
	 public String getMarketId() {
	 	return marketId;
	 }
	 
	 public void setMarketId(String value) {
	 	this.marketId = value;
	 }	
	 
	// artists who appear at this event as a string
    private String artistNames;
    
    public String getArtistNames() {
    	return artistNames;
    }
    
    public void setArtistNames(String value) {
    	this.artistNames = value;
    }    
    
    // Venue
    private Venue venue;
    
    // reference distance is used to sort on distance.
    private double referenceDistance; 
    
    // Venue - get and set
    public Venue getVenue() {
    	return venue;
    }
    
    /**
     * A venue with an empty market ID takes this event's market ID, so set the market ID before
     * the venue if it should carry over. The three fee flags are recomputed here, so they reflect
     * the venue as it was at this call and not later edits to that venue object.
     */
    public void setVenue(Venue venue) {
    	this.venue = venue;
		if (venue != null && TmUtil.isEmpty(venue.getMarketId())) {
			venue.setMarketId(getMarketId());
		}
		setShouldEventPriceBeDisplayedWithFees();
		setShouldDisplayBreakoutFees();
		setShouldDisplayOrderProcessingFee();
    }
    
    public double getReferenceDistance() {
    	return referenceDistance;
    }
    
    /**
     * This is the only input to compareTo, so sorted events are ordered by this value, smallest
     * first.
     */
    public void setReferenceDistance(double distance) {
    	referenceDistance = distance;
    }
    
    // Artists
    private List<Artist> artists;
    
    public List<Artist> getArtists() {
    	return artists;
    }
    
    public int getArtistCount() {
        return artists==null ? 0 : artists.size();
    }
    
    public void setArtists(List<Artist> artists) {
        this.artists = artists;
    }
    
    // Returns the pre-formatted eventDateText if it has been retrieved, otherwise the start date
    // formatted with the event date display formatter in the event's time zone.
    public String getLongFormattedEventDate() {
    	final DateFormat eventDateDisplayFormatter;

    	if (eventDateText != null) {
    		return eventDateText;
    	}

    	// if the event.eventDateText has not been retrieved then use the start date
    	if (startDate == null) {
    		// With neither eventDateText nor a start date there is nothing to show, so callers
    		// must handle a null result.
    		return null;
    	}
    	
    	// The choice depends only on the all-day flag: all-day events get the date-only formatter
    	// from Utils, and other events get the date-and-time one.
    	if (isAllDayEvent()) {
    		eventDateDisplayFormatter = Utils.getEventDateOnlyDisplayFormatter();
    	} else {
    		eventDateDisplayFormatter = Utils.getEventDateDisplayFormatter();
    	}
		// Zone priority is the event's time zone, then the venue's, then the device default. The
		// zone is set on the formatter on every call before formatting, so an event with no zone
		// but a venue zone set is formatted in the venue's zone.
		if (!TmUtil.isEmpty(getTimeZone())) {
			eventDateDisplayFormatter.setTimeZone(TimeZone.getTimeZone(getTimeZone()));
		} else if (venue != null && !TmUtil.isEmpty(venue.getTimeZone())) {
			eventDateDisplayFormatter.setTimeZone(TimeZone.getTimeZone(venue.getTimeZone()));
		} else
			eventDateDisplayFormatter.setTimeZone(TimeZone.getDefault());
		return eventDateDisplayFormatter.format(startDate);
    }
    
    
    // Returns the pre-formatted eventDateText if it has been retrieved, otherwise the start date
    // formatted with the month/day/year formatter in the event's time zone.
    public String getShortFormattedEventDate() {
    	final DateFormat eventDateDisplayFormatter;

    	if (eventDateText != null) {
    		return eventDateText;
    	}

    	// if the event.eventDateText has not been retrieved then use the start date
    	if (startDate == null) {
    		return null;
    	}
    	// The formatter depends only on the all-day flag; the time zone fallback below matches
    	// getLongFormattedEventDate.
    	if (isAllDayEvent()) {
    		eventDateDisplayFormatter = Utils.getMonthDayYearDateFormatter();
    	} else {
    		eventDateDisplayFormatter = Utils.getFullMonthDayYearDateFormatter();
    	}
		if (!TmUtil.isEmpty(getTimeZone())) {
			eventDateDisplayFormatter.setTimeZone(TimeZone.getTimeZone(getTimeZone()));
		} else if (venue != null && !TmUtil.isEmpty(venue.getTimeZone())) {
			eventDateDisplayFormatter.setTimeZone(TimeZone.getTimeZone(venue.getTimeZone()));
		} else
			eventDateDisplayFormatter.setTimeZone(TimeZone.getDefault());
		return eventDateDisplayFormatter.format(startDate);
    }
    
    
    // Returns the pre-formatted eventDateText if it has been retrieved, otherwise the start date
    // formatted with the month/day/year formatter in the event's time zone.
    public String getShortFormattedEventDateTime() {
    	final DateFormat eventDateDisplayFormatter;

    	if (eventDateText != null) {
    		return eventDateText;
    	}

    	// if the event.eventDateText has not been retrieved then use the start date
    	if (startDate == null) {
    		return null;
    	}
    	// Uses the same formatters and the same zone fallback as getShortFormattedEventDate, so
    	// both return the same string for the same event.
    	if (isAllDayEvent()) {
    		eventDateDisplayFormatter = Utils.getMonthDayYearDateFormatter();
    	} else {
    		eventDateDisplayFormatter = Utils.getFullMonthDayYearDateFormatter();
    	}
		if (!TmUtil.isEmpty(getTimeZone())) {
			eventDateDisplayFormatter.setTimeZone(TimeZone.getTimeZone(getTimeZone()));
		} else if (venue != null && !TmUtil.isEmpty(venue.getTimeZone())) {
			eventDateDisplayFormatter.setTimeZone(TimeZone.getTimeZone(venue.getTimeZone()));
		} else
			eventDateDisplayFormatter.setTimeZone(TimeZone.getDefault());
		
		return eventDateDisplayFormatter.format(startDate);
    }    
    
	private String primaryArtist;
    
    public String getPrimaryArtist() {
    	return primaryArtist;
    }
    
    public void setPrimaryArtist(String value) {
    	this.primaryArtist = value;
    }
    
    private String secondaryArtists;
    
    public String getSecondaryArtists() {
    	return secondaryArtists;
    }
    
    public void setSecondaryArtists(String value) {
    	this.secondaryArtists = value;
    }
    
	// event date text (getter/setter)
	private String eventDateText;
	
	public void setEventDateText(String text) {
	       this.eventDateText = text;
	}
	
	public String getEventDateText() {
		return eventDateText;
	}    	
	
	// normal resolution image url of the event (getter/setter)
	private String imageURL;
	
	public String getImageURL() {
		return imageURL;
	}
	
	public void setImageURL(String imageURL) {
		this.imageURL = imageURL;
	}    
	
	// snapshot image url base
	private String snapshotImageBase;
		
	public String getSnapshotImageBase() {
		return snapshotImageBase;
	}
	
	public void setSnapshotImageBase(String imageURL) {
		this.snapshotImageBase = imageURL;
	}	
	
	// Tickets and Presales

	private List<Ticket> tickets;

	public List<Ticket> getTickets() {
		return tickets;
	}
	
	public void setTickets(List<Ticket> tickets) {
		this.tickets = tickets;
	}

    private List<TicketPrice> ticketPrices;

	public void setPrices(List<TicketPrice> prices){
		this.ticketPrices = prices;
	}

	public List<TicketPrice> getPrices(){
		return ticketPrices;
	}

	// The search summary combines the searchable information of the event
	// (title, artist names, venue name and date) into one string.
	
	private String searchSummary = "";
	
	public String getSearchSummary() {
		return searchSummary;
	}
	
	public void setSearchSummary(String searchSummary) {
		this.searchSummary = searchSummary;
	}
	
	/**
	 * Rebuilds the summary from the current fields, so call it after title, venue and artistNames
	 * are set, with refreshArtistNames run first. The date part comes from
	 * getLongFormattedEventDate, so it is eventDateText whenever that text is present.
	 */
	public void refreshSearchSummary() {
		StringBuilder sb = new StringBuilder();
		if(!TmUtil.isEmpty(title)) {
			sb.append(title).append(" ");
		}
		sb.append(artistNames).append(" ");
		if(venue != null) {
			if(!TmUtil.isEmpty(venue.getVenueName())) {
				sb.append(venue.getVenueName()).append(" ");
			} 
		}
		sb.append(getLongFormattedEventDate());
		searchSummary = sb.toString();
	}
	
	private String tapId;
	
	@Override
	public String getTapId() {
		return tapId;
	}

	@Override
	public void setTapId(String value) {
		tapId = value;
	}
	
	/**
	 * Joins artist names in list order with single spaces: artists A and B give "A B". A null or
	 * empty list yields an empty string, not null.
	 */
	public void refreshArtistNames() {
		if (artists == null || artists.size() == 0) {
			artistNames = "";
		} else {
			if (artists.size() == 1) {
				artistNames = artists.get(0).getArtistName();
			}
			StringBuilder sb = new StringBuilder();
			for (Artist a : artists) {
				sb.append(a.getArtistName()).append(" ");
			}
			final String s = sb.toString();
			artistNames = s.trim();
		}
	}
	
	private String generalInfoNote;
	
	public String getGeneralInfoNote() {
		return generalInfoNote;
	}
	
	public void setGeneralInfoNote(String generalInfoNote) {
		this.generalInfoNote = generalInfoNote;
	}
	
	private String ticketLimitNote;

	public String getTicketLimitNote() {
		return ticketLimitNote;
	}
	
	public void setTicketLimitNote(String ticketLimitNote) {
		this.ticketLimitNote = ticketLimitNote;
	}	
	
	private String webInfoNote;
	
	public String getWebInfoNote() {
		return webInfoNote;
	}
	
	public void setWebInfoNote(String webInfoNote) {
		this.webInfoNote = webInfoNote;
	}

	// All orders associated with this event
	private List<Order> orders;
	
	public List<Order> getOrders() {
		return orders;
	}
	
	public int getOrderCount() {
		return orders != null ? orders.size() : 0;
	}
	
	/**
	 * Used as the guard in the purchased-ticket methods; false for a null or empty list.
	 */
	public boolean hasOrders() {
		return orders != null && orders.size() > 0;
	}
	
	public void setOrders(List<Order> orders) {
		this.orders = orders;	
	}
	
	/**
	 * Duplicates are detected with List.contains, and so with Order.equals; the list is created on
	 * the first add.
	 */
	public void addOrder(Order order) {
		if(orders == null) {
			orders = new ArrayList<Order>();
			orders.add(order);
		} else if(!orders.contains(order)) {
			orders.add(order);
		}
	}
	
	/**
	 * Returns early on empty input. When no list exists yet, the whole collection is copied in
	 * without checking for duplicates inside it; otherwise each order is added only if it is not
	 * already present.
	 */
	public void addOrders(Collection<Order> collection) {
		if (TmUtil.isEmpty(collection)) {
			return;
		}
		if (orders == null) {
			orders = new ArrayList<Order>();
			orders.addAll(collection);
		} else {
			for (Order order : collection) {
				if (!orders.contains(order)) {
					orders.add(order);
				}
			}
		}
	}
	
	/**
	 * Flattens the purchased tickets of every order into a new list, which is empty rather than
	 * null when there are no orders.
	 */
	public List<PurchasedTicket> getPurchasedTickets() {
		List<PurchasedTicket> tickets = new ArrayList<PurchasedTicket>();
		if (hasOrders()) {
			for (Order order: orders) {
				if(!TmUtil.isEmpty(order.getPurchasedTickets())) {
					tickets.addAll(order.getPurchasedTickets());
				}
			}
		}
		return tickets;
	}
	
	/**
	 * Only orders that already hold purchased tickets are changed. Their current list is cleared
	 * and then the given list is set on each, so all of those orders receive the same argument;
	 * orders without tickets are left untouched.
	 */
	public void setPurchasedTickets(List<PurchasedTicket> tickets) {
		if (hasOrders()) {
			for (Order order : orders) {
				if(!TmUtil.isEmpty(order.getPurchasedTickets())) {
					order.getPurchasedTickets().clear();
					order.setPurchasedTickets(tickets);
				}
			}
		}
	}
	
	/**
	 * Sums each order's own count instead of sizing getPurchasedTickets, so no combined list is
	 * built.
	 */
	public int getPurchasedTicketCount() {
		if (!hasOrders()) {
			return 0;
		}
		int n = 0;
		for (Order order : orders) {
			n += order.getPurchasedTicketCount();
		}
		return n;
	}
	
	private int setListCount = 0;
	
	public int getSetListCount() {
		return setListCount;
	}
	
	public void setSetListCount(int setListCount) {
		this.setListCount = setListCount;
	}
    
    // Presales
	private List<Presale> presales;
	
	public List<Presale> getPresales() {
		return presales;
	}
	
	public void setPresales(List<Presale> presales) {
		this.presales = presales;
	}	   
    
	// returns the headline artist with the lowest rank
	public Artist getHeadlinerArtist() {
		if (TmUtil.isEmpty(artists)) {
			return null;
		}
		Artist result = null;
		for (Artist artist : artists) {
			if (result == null || artist.getRank() < result.getRank()) {
				result = artist;
			}
		}
		return result;
	}
	
	public boolean hasSeatingChartURL() {
		return getVenue() != null && !TmUtil.isEmpty(getVenue().getSeatingChartURL());
	}
	
	// Normal sales range

	private DateRange onSaleRange;
	
	public DateRange getOnSaleRange() {
		return onSaleRange;
	}
	
	public void setOnSaleRange(DateRange onSaleRange) {
		this.onSaleRange = onSaleRange;
	}	
	
	/**
	 * Parses the start with the strict ISO 8601 formatter first and falls back to the Date(String)
	 * constructor. If both throw, the range is cleared and the method returns.
	 */
	public void setOnSaleRange(String text) {
		Date startOnSale = null;

		// first try the strict ISO 8601 date format
		try {
			startOnSale = Utils.getStrictISO8601DateFormatter().parse(text);
		} catch (Exception e) {
			// next, try the default date format
			try {
				startOnSale = new java.util.Date(text);
			} catch (Exception e2) {
				// still couldn't figure out the date format, so clear the range
				onSaleRange = null;
				return;
			}
		}
		long startOnSaleTime = startOnSale.getTime();
		// calculate end on sale date with the start date plus 1 year 
		Calendar cal = Calendar.getInstance();
		cal.setTime(startOnSale);
		cal.add(Calendar.YEAR, 1);
		Date onSaleEndDate = cal.getTime();
		long endOnSaleTime = onSaleEndDate.getTime();
		onSaleRange = new DateRange(startOnSaleTime, endOnSaleTime);
	}	
	
	// shell event info.
	private boolean shellEvent, tmPlusEvent = false, LnPlusVirtualEvent=false;
	
	public boolean isShellEvent() {
		return shellEvent;
	}
	
	public void setShellEvent(boolean isShellEvent) {
		shellEvent = isShellEvent;
	}
	
	public boolean isTmPlusEvent() {
		return tmPlusEvent;
	}
	
	public void setTmPlusEvent(boolean value) {
		tmPlusEvent = value;
	}
	
	public boolean isLnPlusVirtualEvent() {
		return LnPlusVirtualEvent;
	}

	public void setLnPlusVirtualEvent(boolean lnPlusVirtualEvent) {
		LnPlusVirtualEvent = lnPlusVirtualEvent;
	}

	private boolean greyText = false;
	
	public boolean isGreyText() {
		return greyText;
	}
	
	public void setGreyText(boolean greyText) {
		this.greyText = greyText;
	}	
	
	private String shellURL;
	
	public String getShellURL() {
		return shellURL;
	}
	
	public void setShellURL(String shellURL) {
		this.shellURL = shellURL;
	}

	private String partnerPhone;
	
	public String getPartnerPhone() {
		return partnerPhone;
	}
	
	public void setPartnerPhone(String value) {
		partnerPhone = value;
	}        

	private boolean supportsMDBarcodes;
	public boolean supportsMDBarcodes() {
		return supportsMDBarcodes;
	}
	
	public void setSupportsMDBarcodes(boolean supportsMDBarcodes) {
		this.supportsMDBarcodes = supportsMDBarcodes;
	}
	
	/**
	 * -999 means not set here and in the two fields below; areTicketsOnSale treats only values
	 * above zero as a real reschedule, postponement or cancellation.
	 */
	private long rescheduledFrom = -999;

	public long getRescheduledFrom() {
		return rescheduledFrom;
	}
	
	public void setRescheduledFrom(long rescheduledFrom) {
		this.rescheduledFrom = rescheduledFrom;
	}
		
	private long postponedFrom = -999;

	public long getPostponedFrom() {
		return postponedFrom;
	}
	
	public void setPostponedFrom(long postponedFrom) {
		this.postponedFrom = postponedFrom;
	}
	
	private long canceledOn = -999;

	public long getCanceledOn() {
		return canceledOn;
	}
	
	public void setCanceledOn(long canceledOn) {
		this.canceledOn = canceledOn;
	}	
	
	/**
	 * Determines whether or not we are "on sale" for this event. Will check for onSaleRange if there is one and it presently contains current date/time.
     * Otherwise, it will loop over the list of presales if present and returns true if a presale
     * is found to contain the current datetime.
     * 
     * If none of the above conditions hold, returns false.
     * 
     * @return       Returns whether the tickets are on sale
     */
	public boolean areTicketsOnSale() {

		// Inside the on-sale range the answer is true except in one case: no start date,
		// eventDateText present, and at least one of rescheduledFrom, postponedFrom or canceledOn
		// above zero. For example, a postponed event with no new date but with status text returns
		// false even during the range.
		if (onSaleRange != null && onSaleRange.containsCurrentTime() ) {
			logger.info(" --->onSaleRange " + onSaleRange);

			if (null != onSaleRange) {
				logger.info(" --->onSaleRange.getStart() " + new Date(onSaleRange.getStart()).toGMTString() );
				logger.info(" --->onSaleRange.onSaleRange.getEnd() " + new Date(onSaleRange.getEnd()).toGMTString() );
			}

			//return pending date if start is null else return true
			if ( startDate == null && !((rescheduledFrom>0 || postponedFrom>0 || canceledOn>0) && eventDateText!=null)) {
				if (onSaleRange !=null && onSaleRange.containsCurrentTime()) {
					return true;
				}
			}

			if (startDate==null && (rescheduledFrom>0 || postponedFrom>0 || canceledOn>0) && eventDateText!=null) {
				return false;
			}
			return true;
		}

		// With no on-sale range, or outside it, presales decide: the first presale whose date
		// range contains now gives true, and presales with a null date are skipped.
		if (TmUtil.isEmpty(presales)) {
			return false;
		}
		
		for (Presale presale : presales) {
			if (null != presale.getDate() &&  presale.getDate().containsCurrentTime()) {
				return true;
			}
		}
		return false;
	}
	/**
	 * Determines whether or not the given user has any orders for this event.
     * 
     * @return       Returns whether tickets for this event exist
     */
	public boolean hasTicketsForUser(String userId) {
		// A null or empty user ID never matches; otherwise the orders are scanned for an exact
		// user ID match using equals.
		if(TmUtil.isEmpty(userId))
		{
			return false;
		}
		if (null != orders) {
			for(Order order:orders) {
				if(userId.equals(order.getUserId())) {
					return true;
				}
				
			}	
		}
				
		return false;
	}
	
	private String barcodeFormat;

	public String getBarcodeFormat() {
		return barcodeFormat;
	}
	
	public void setBarcodeFormat(String barcodeFormat) {
		this.barcodeFormat = barcodeFormat;
	}
	
	public SortedSet<DynamicCell> getDynamicCells() {
		return dynamicCells;
	}
	
	public void setDynamicCells(SortedSet<DynamicCell> dynamicCells) {
		this.dynamicCells = dynamicCells;
	}
	
	/**
	 * The TreeSet keeps cells in DynamicCell's natural order, and a cell that compares equal to an
	 * existing one is not added.
	 */
	public void addDynamicCell(DynamicCell dynamicCell) {
		if (dynamicCells == null) {
			dynamicCells = new TreeSet<DynamicCell>();
		}
		dynamicCells.add(dynamicCell);
	}	
	
	@Override
	public String toString() {
		return "<" 
			+ "id=" + getId() + ", "
			+ "tapid=" + getTapId() + ", "
			+ "title=" + getTitle() + ", "
			+ "start=" + (startDate == null ? "null" : startDate.toString()) + ", "
			+ "supporBarcodes=" + supportsMDBarcodes() + 
			">";
	}

	private List<Category> categories;
	
	public List<Category> getCategories() {
		return categories;
	}
	
	public void setCategories(List<Category> categories) {
		this.categories = categories;
	}

	private String genreId;
	
	public String getGenreId() {
		return genreId;
	}
	
	public void setGenreId(String genreId) {
		this.genreId = genreId;
	}


	private String timeZone;

	public String getTimeZone(){
		return timeZone;
	}

	public void setTimeZone(String timeZone){
		this.timeZone = timeZone;
	}
	
	
	/**
	 * Checks groups of fields in turn and skips the remaining groups once one differs. The groups
	 * are the four strings via Utils.stringsMatch, the start and end dates, the venue, the shell
	 * flag, the shell URL and barcode support. Both events must be non-null.
	 */
	public static boolean eventDataChanged(Event src, Event trg) {
        boolean changed = false;
        if (!changed && (!Utils.stringsMatch( src.getTitle(), trg.getTitle()) ||
                         !Utils.stringsMatch( src.getShortTitle(), trg.getShortTitle()) ||
                         !Utils.stringsMatch( src.getImageURL(), trg.getImageURL()) ||
                         !Utils.stringsMatch( src.getEventDateText(), trg.getEventDateText()) ) ) {
            changed = true;
        }
            
        if (!changed) {
            Date startDate = src.getStartDate();
            Date trgStartDate = trg.getStartDate();
            // A date counts as changed when exactly one side is null, or when both are set and
            // compareTo is nonzero, meaning the instants differ.
            changed =   (!changed && (startDate==null && trgStartDate != null) ||
                         (startDate!=null && trgStartDate == null) );
            if (!changed && startDate != null && trgStartDate != null){
                changed = !(startDate.compareTo(trgStartDate)==0);
            }
        }

        if (!changed) {
            Date endDate = src.getEndDate();
            Date trgEndDate = trg.getEndDate();
            changed = (!changed &&  (endDate==null && trgEndDate != null) ||
                       (endDate!=null && trgEndDate == null) );
            if (!changed && endDate != null && trgEndDate != null){
                changed = !(endDate.compareTo(trgEndDate)==0);
            }
        }

        if (!changed) {
            Venue ven1 = src.getVenue();
            Venue ven2 = trg.getVenue();
            // A venue present on only one side marks a change. When both venues have IDs and
            // names, a change is reported only if the IDs differ and the names differ too, so
            // matching on either one counts as the same venue.
            changed = (!changed &&  (ven1==null && ven2 != null) ||
                       (ven1!=null && ven2 == null) );
            if (ven1 != null && ven2 != null &&
                   ven1.getId() != null && ven2.getId() != null &&
                   ven1.getVenueName() != null && ven2.getVenueName() != null ) {
                changed = !(changed || (ven1==null || ven2==null ||
                   ven1.getId().equals(ven2.getId()) ||
                   ven1.getVenueName().equals(ven2.getVenueName())));
            }
        }
        
        if (!changed) {
            // This and the next two checks mark a change when the shell flag, the shell URL or
            // barcode support differ between the two events.
            changed = !(changed || (src.isShellEvent() == trg.isShellEvent()) );
        }
        
        if (!changed) {
            changed = !(changed || 
                    Utils.stringsMatch( src.getShellURL(), trg.getShellURL()) );
        }

        if (!changed) {
            changed = !(changed || 
                            (src.supportsMDBarcodes() == trg.supportsMDBarcodes()) );
        }
        
        return changed;
    }
	
	/**
	 * Given a passed in date, simply returns whether this event is on the same day as the given date. Does not take into account time.
	 */
	public boolean isOnSameDay(Date date) {
		// get their calendars and only look at the start date
		final Calendar thisCal = Calendar.getInstance();
		// Both calendars use the default time zone, not the event's. startDate and date must both
		// be non-null, or setTime throws.
		final Calendar givenCal = Calendar.getInstance();
		thisCal.setTime(this.getStartDate());
		givenCal.setTime(date);
		
		// Year plus day of year picks out one calendar day; the last day of one year and the first
		// day of the next differ in both fields.
		if( ( thisCal.get(Calendar.YEAR) == givenCal.get(Calendar.YEAR) ) 
				&& ( thisCal.get(Calendar.DAY_OF_YEAR) == givenCal.get(Calendar.DAY_OF_YEAR) ) ) {
			return true;
		} else {
			return false;
		}
	}

	private boolean isAllDay;
	
	public boolean isAllDayEvent() {
		return isAllDay;
	}
	
	public void setAllDayEvent(boolean allDay) {
		isAllDay = allDay;
	}	
	
	public boolean hasUrlImage() {
		final String imageUrl = getImageURL();
		if(TmUtil.isEmpty(imageUrl)) {
			return false;
		}
		return CategoryImageHelper.isImageUrl(imageUrl);
	}
	
	
	public boolean hasCategoryImage() {
		final String imageUrl = getImageURL();
		if(TmUtil.isEmpty(imageUrl)) {
			return false;
		}
		return CategoryImageHelper.isCategoryImageURL(imageUrl);
	}

	private Availability availability;

	public Availability getAvailability() {
		return availability;
	}

	public void setAvailability(Availability availability) {
		this.availability = availability;
	}

    private Map<String, TicketInfoForFilter> ticketTypeIdMap;

    public void setTicketTypeIdMap(Map<String, TicketInfoForFilter> aTickets) {
        this.ticketTypeIdMap = aTickets;
    }

    /**
     * Built once from tickets and then cached, so later ticket changes are not reflected unless
     * setTicketTypeIdMap(null) clears the cache first. Keys are ticket IDs, so among tickets that
     * share an ID only the last one is kept.
     */
    public Map getTicketTypeIdMap(){
        if(ticketTypeIdMap != null){
            return ticketTypeIdMap;
        }

        ticketTypeIdMap = new HashMap();
        TicketInfoForFilter ticketInfo;

        for (Ticket ticket : this.tickets) {
            String ticketId = ticket.getId();
            String promoText = "";
            List<TicketPromo> promoList = ticket.getPromos();
            if(!TmUtil.isEmpty(promoList)){
                // When several promos have text, the last non-empty one is kept; a ticket with
                // none gets an empty string.
                for (TicketPromo promoInfo : promoList) {
                    if(!TmUtil.isEmpty(promoInfo.getInfoText())){
                         promoText = promoInfo.getInfoText();
                    }
                }
            }

            ticketInfo = new TicketInfoForFilter(ticket, promoText);
            ticketTypeIdMap.put(ticketId, ticketInfo);
        }
        return ticketTypeIdMap;
    }

	/**
	 * Returns today at 00:00:01 local time, five years ahead; toMillis(true) ignores the
	 * daylight-saving flag when converting.
	 */
	public static Date getLaterDate() {
		final Time time = new Time();
		time.setToNow();
		time.hour = 0;
		time.minute = 0;
		time.second = 1;
		time.year += 5;
		return new Date(time.toMillis(true));
	}

	private int ticketLimit;
	
	public int getTicketLimit() {
		return ticketLimit;
	}
	
	public void setTicketLimit(int ticketLimit) {
		this.ticketLimit = ticketLimit;
	}

	public boolean didFetchHiResImage() {
		return didFetchHiResImage;
	}
	
	public void setDidFetchHiResImage(boolean didFetchHiResImage) {
		this.didFetchHiResImage = didFetchHiResImage;
		
	}	
	
	// Getters and setters for event analytics tracking.
	private String majorCategoryIdForAnalytics;
	private String majorCategoryNameForAnalytics;
	private String minorCategoryIdForAnalytics;
	private String minorCategoryNameForAnalytics;	
	private boolean didFetchHiResImage;
	private String hiResImageUrl;
	
	public Promoter getPromoter() {
		return promoter;
	}

	public void setPromoter(Promoter promoter) {
		this.promoter = promoter;
	}

	public String getMajorCategoryIdForAnalytics() {
		return majorCategoryIdForAnalytics;
	}
	
	public void setMajorCategoryIdForAnalytics(String majorCategoryIdForAnalytics) {
		this.majorCategoryIdForAnalytics = majorCategoryIdForAnalytics;
	}
	
	public String getMajorCategoryNameForAnalytics() {
		return majorCategoryNameForAnalytics;
	}
	
	public void setMajorCategoryNameForAnalytics(
			String majorCategoryNameForAnalytics) {
		this.majorCategoryNameForAnalytics = majorCategoryNameForAnalytics;
	}
	
	public String getMinorCategoryIdForAnalytics() {
		return minorCategoryIdForAnalytics;
	}
	
	public void setMinorCategoryIdForAnalytics(String minorCategoryIdForAnalytics) {
		this.minorCategoryIdForAnalytics = minorCategoryIdForAnalytics;
	}
	
	public String getMinorCategoryNameForAnalytics() {
		return minorCategoryNameForAnalytics;
	}
	
	public void setMinorCategoryNameForAnalytics(
			String minorCategoryNameForAnalytics) {
		this.minorCategoryNameForAnalytics = minorCategoryNameForAnalytics;
	}

	// hiResImageUrl accessors - getter, setter
	public String getHiResImageUrl() {
		return hiResImageUrl;
	}

	public void setHiResImageUrl(String hiResImageUrl) {
		this.hiResImageUrl = hiResImageUrl;
	}
	
	private boolean isResaleSoftLanding;
	
	public boolean isResaleSoftLanding() {
		return isResaleSoftLanding;
	}

	public void setResaleSoftLanding(boolean isResaleSoftLanding) {
		this.isResaleSoftLanding = isResaleSoftLanding;
	}

	private String venueCountry;
	
	public String getVenueCountry() {
		return venueCountry;
	}
	
	public void setVenueCountry(String venueCountry) {
		this.venueCountry = venueCountry;
	}
	
	private boolean hasTopPicksResaleOffer;
	
	public boolean hasTopPicksResaleOffer() {
		return hasTopPicksResaleOffer;
	}
	
	public void setHasTopPicksResaleOffer(boolean value) {
		this.hasTopPicksResaleOffer = value;
	}
	
	/**
	 * Returns the smallest presale start in milliseconds, or 0 when there are no presales; starts
	 * of 300, 100 and 200 give 100.
	 */
	public long getEarliestPresaleDate() {
		long aDate = 0;
		if (!TmUtil.isEmpty(presales)) {
			for (int x = 0; x < presales.size(); x++) {
				if (x == 0) {
					aDate = presales.get(x).getDate().getStart();
				}
				if (aDate > presales.get(x).getDate().getStart()) {
					aDate = presales.get(x).getDate().getStart();
				}
			}
		}
		return aDate;
	}

	private boolean shouldEventPriceBeDisplayedWithFees;

	public boolean shouldEventPriceBeDisplayedWithFees() {
		return shouldEventPriceBeDisplayedWithFees;
	}
	
	
	public final static int CANADA_COUNTRY_CODE = 124;
	public final static String CANADA ="CA";
	public final static String ONTARIO_REGION="ON";
	public final static String QUEBEC_REGION="QC";
	
	public void setShouldEventPriceBeDisplayedWithFees() {
		// True only when the venue's region is QC, ignoring case; the country is not checked here.
		this.shouldEventPriceBeDisplayedWithFees = getVenue() != null && getVenue().getRegion() != null
				&& getVenue().getRegion().equalsIgnoreCase(QUEBEC_REGION);
	}

	public void setShouldEventPriceBeDisplayedWithFees(
			boolean shouldDisplayPriceBreakout) {
		this.shouldEventPriceBeDisplayedWithFees = shouldDisplayPriceBreakout;
	}
	
	private boolean shouldDisplayBreakoutFees;
	
	public boolean shouldDisplayBreakoutFees() {
		return shouldDisplayBreakoutFees;
	}
	
	public void setShouldDisplayBreakoutFees() {
		// Decided by the country abbreviation alone. When the venue, country or abbreviation is
		// missing, the previous value is kept rather than reset.
		if(getVenue()!=null && getVenue().getCountry()!=null && getVenue().getCountry().getAbbrev()!=null){
			shouldDisplayBreakoutFees = getVenue().getCountry().getAbbrev().equalsIgnoreCase(CANADA) ;
		}
	}

	private boolean shouldDisplayOrderProcessingFee;
	
	public boolean shouldDisplayOrderProcessingFee() {
		return shouldDisplayOrderProcessingFee;
	}
	
	/**
	 * Becomes true only for Canadian venues outside Quebec. Nothing here sets it back to false, so
	 * a later venue outside Canada leaves an earlier true in place.
	 */
	public void setShouldDisplayOrderProcessingFee() {
		if(!this.isInCanada()){
			return;
		}
		
		if(this.isInQuebec()){
			return;
		}
		shouldDisplayOrderProcessingFee = true;
	}

	public boolean isInCanada() {
		Venue _venue = getVenue();
		
		// When the country ID is present, it decides through Integer.valueOf compared against code
		// 124; the abbreviation is compared to CA only when the ID is null.
		if(_venue!=null && getVenue().getCountry()!=null){			
			// check for numeric ID
			if(getVenue().getCountry().getId()!=null) {
				return (Integer.valueOf(getVenue().getCountry().getId())== CANADA_COUNTRY_CODE);
			}else if(getVenue().getCountry().getAbbrev() !=null){ // check for string ID
				return  (getVenue().getCountry().getAbbrev().equalsIgnoreCase(CANADA));
			}
		}
		return false;
	}

	public boolean isInQuebec() {
		// The region is checked only after isInCanada passes, so an ON or QC region in another
		// country gives false here and in isInOntario.
		return (isInCanada() && getVenue()!=null && getVenue().getRegion()!=null && getVenue().getRegion().equalsIgnoreCase(QUEBEC_REGION));
	}

	public boolean isInOntario() {
		return ( isInCanada() && getVenue()!=null && getVenue().getRegion()!=null && getVenue().getRegion().equalsIgnoreCase(ONTARIO_REGION));
	}
	

	/**
	 *  Compares this object with the specified object for order.  
	 *  Returns a negative integer, zero, or a positive integer as this object is less than, equal to, or greater than the specified object.
	 */
	@Override
	public int compareTo(Object event2) {
		int compareResult = 0;		
		// Sorts by reference distance, smallest first, and a non-Event argument compares as equal.
		// Double.compare puts 1.5 before 3.0 and orders NaN after all other values.
		if(event2 instanceof Event) {
			Event _event2 = (Event )event2;
			compareResult = Double.compare(this.getReferenceDistance(), _event2.getReferenceDistance());
		}
					
		return compareResult;
	}

	private boolean isMasterSeries = false;
	/**
	 * Held as text, starting at "0.0" until a value is set.
	 */
	private String orderProcessingFee = "0.0";
	private String additionalEventUrlParameters;
	private String googleAwtrc=null;
	private String segment;

	public boolean isMasterSeries() {
		return isMasterSeries;
	}

	public void setMasterSeries(boolean isMasterSeries) {
		this.isMasterSeries = isMasterSeries;
	}

	public String getOrderProcessingFee() {
		return orderProcessingFee;
	}

	public void setOrderProcessingFee(String orderProcessingFee) {
		this.orderProcessingFee = orderProcessingFee;
	}

	public String getExtraUrlParameters() {
		return additionalEventUrlParameters;
	}

	public void setExtraUrlParameters(String additionalEventUrlParameters) {
		this.additionalEventUrlParameters = additionalEventUrlParameters;
	}
}
