package com.obrenor.app.model.ui;

import android.text.format.Time;

import com.obrenor.app.DataManager;
import com.obrenor.app.ResourceFetcher;
import com.obrenor.app.Utils;
import com.obrenor.app.model.Event;
import com.dranotix.common.TmUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A list that takes a set of events and sorts them into a format that can easily be fed to a listview (ex: section headers) based on a categorization
 * ***There can be duplicates (this will create duplicates)
 * Wrapper for the Event list takes the data and makes it conform to the AdapterItemEvents data structure, this keeps
 * the list in chronological order when auto sort is on
 */
public class AdapterListEvent {

	private static Logger logger = LoggerFactory.getLogger("AdapterListEvent");

	public static final int CATEGORY_TYPE_NONE = 0;
	public static final int CATEGORY_TYPE_DAY = 1;
	public static final int CATEGORY_TYPE_MONTH = 2;
	public static final int CATEGORY_TYPE_UPCOMING_ARCHIVED = 3;
	/**
	 * Milliseconds in one day: 24 × 60 × 60 × 1000 = 86,400,000.
	 */
	private static final long ONE_DAY = 24 * 60 * 60 * 1000;
	private List<AdapterItemEvent> list = new ArrayList<AdapterItemEvent>();;
	private int categoryType;
	private boolean autoSort = true;


	public AdapterListEvent(int categoryType) {
		this.categoryType = categoryType;
		list = new ArrayList<AdapterItemEvent>();
	}

	public AdapterListEvent(boolean autoSort, int categoryType) {
		this(categoryType);
		this.autoSort = autoSort;

	}

	/**
	 * With CATEGORY_TYPE_NONE no headers are made and the list is never sorted.
	 */
	public void addEvent(AdapterItemEvent event) {

		//see if this requires sections
		if (getCategoryType() == CATEGORY_TYPE_NONE) {
			//seems not, so just add to list
			list.add(event);
			return;
		}

		AdapterItemEvent last = null;

		//first item gets a section header
		if (list.size() < 1) {
			addSectionHeader(event);
		} else {
			//see if we need a new header
			last = list.get(list.size() - 1);

			//For upcoming archival lists where we group by upcoming and 
			//archive check that the next section name is the same as the previous one
			if (categoryType == CATEGORY_TYPE_UPCOMING_ARCHIVED && !last.isSectionSame(event.getSection())) {
				addSectionHeader(event);
			}
			//for other list just compare date
			else{
				//do compare by dates for non archival upcoming lists
				boolean isAfter = last.compareTo(event) < 0;
				if (isAfter && !last.isSectionSame(event.getSection())) {
					addSectionHeader(event);
				}	
			}
			
			
		}


		//working list
		list.add(event);

		//only sort if auto sort is on and the new item is out of order
		if (autoSort && last != null && last.compareTo(event) > 0) {

			//sort
			sortList();

		}
	}


	/**
	 * The header takes the event's date cut to midnight, so it sorts ahead of that day's events.
	 */
	private void addSectionHeader(AdapterItemEvent ref) {
		String section = getSection(ref.getEvent());
		AdapterItemEvent sectionItem = new AdapterItemEvent(removeTime(ref.getDate()), section);
		list.add(sectionItem);
	}

	/**
	 * Sets hour, minute and second to zero but keeps milliseconds on the non-Android path; on
	 * Android the Time value has no milliseconds.
	 */
	private long removeTime(long date) {

		if ( DataManager.IS_RUNNING_ON_ANDROID ) {

			Time time = new Time();
			time.set(date);
			time.hour = 0;
			time.minute = 0;
			time.second = 0;
			return time.toMillis(true);

		}
		else {

			Date thisDay = new Date(date);
			thisDay.setHours(0);
			thisDay.setMinutes(0);
			thisDay.setSeconds(0);

			return thisDay.getTime();

		}

	}




	public int getCategoryType() {
		return categoryType;
	}

	public List<AdapterItemEvent> getList() {
		return list;
	}

	public AdapterItemEvent getItem(int position) {
		return list.get(position);
	}

	public Event getEvent(int position) {
		return list.get(position).getEvent();
	}

	private List<AdapterItemEvent> sortList() {
		if(categoryType==CATEGORY_TYPE_UPCOMING_ARCHIVED) {
			logger.debug("AdapterListEvent.sortList()");
		}
		Collections.sort(list);
		return list;
	}

	/** 
	 * @param event The event
	 * @return section that this event falls into
	 */
	public String getSection(Event event) {
		return getSection(event, getCategoryType());
	}

	
	
	/**
	 * Events with no usable date fall back to the date text, else to the literal
	 * "CATEGORY_TYPE_NONE(0)" as the section.
	 */
	public static String getSection(Event event, int catType ) {
		String section = null;
		
		if ( DataManager.IS_RUNNING_ON_ANDROID ) {
		
		
			Time future = new Time();
			Date dateTime = event.getStartDate();
	
			if ( dateTime != null && dateTime.getTime() > 0 ) {
	
				if ( CATEGORY_TYPE_UPCOMING_ARCHIVED  == catType ) {
					//latest date is enddate but if startdate is greater use start date comparison
					
					//section names come from Resources
	
					//start of today
					Time today = new Time();
					today.setToNow();
					today.hour = 0;
					today.minute = 0;
					today.second = 0;
					long startOfDay = today.toMillis(true);
					long startOfTomorrow = startOfDay+ONE_DAY;
	
					//event time
					long eventTime = 0l;
					
					if (dateTime!=null) {
						eventTime = dateTime.getTime();
					}
					// An event whose end date is later than its start is judged by its end date,
					// so it stays upcoming until it has ended.
					if (event.getEndDate() != null && event.getEndDate().getTime()>eventTime) {
						eventTime = event.getEndDate().getTime();
					}
	
					if (eventTime>=startOfDay && eventTime<startOfTomorrow) {
						section = ResourceFetcher.getUpcomingEventHeader();
					} else if (eventTime<=0 && event.getEventDateText()!=null) {
						section = ResourceFetcher.getUpcomingEventHeader();
					} else if (eventTime>=startOfDay) {
						section = ResourceFetcher.getUpcomingEventHeader();
					} else {
						section = ResourceFetcher.getArchiveEventHeader();
					}
	
	
				}
				else if ( CATEGORY_TYPE_MONTH == catType ) {
					future.set(event.getStartDate().getTime());
					//less specific
					section = future.format("%b %Y");
				}
				else if ( CATEGORY_TYPE_DAY == catType ) {
					future.set(event.getStartDate().getTime());
	
					//Switch to venue timezone
					if (!TmUtil.isEmpty(event.getTimeZone())) {
						// Day headers follow the venue's time zone when one is given.
						future.switchTimezone(event.getTimeZone());
					}
	
					//See if date is today or tomorrow
					if (AdapterListEvent.isToday(future)) {
						section = ResourceFetcher.getTodayHeader();
					}
					else if (AdapterListEvent.isTomorrow(future)) {
						section = ResourceFetcher.getTomorrowHeader();
					}
					else {
	
						//Section header is one of the follow:
						// <Day of week>, <month day>, <year> eg. Saturday, Oct 28, 2012
						//most specific
						section = future.format("%A, %b %d, %Y");
	
					}
				}
				else {
	
					section = "CATEGORY_TYPE_NONE(0)";
	
				}
	
			}
			else if (!TmUtil.isEmpty(event.getEventDateText())) {
				section = event.getShortTitle();
			}
			else {
				section = "CATEGORY_TYPE_NONE(0)";
			}
		
		}
		else {
			
			
			
			Date dateTime = event.getStartDate();
			
			//latest date is enddate but if startdate is greater use start date comparison
			if (dateTime != null && event.getEndDate() != null && event.getEndDate().getTime()>dateTime.getTime()) {
				dateTime = event.getEndDate();
			}
			
			if ( dateTime != null && dateTime.getTime() > 0 ) {
				
				if ( CATEGORY_TYPE_UPCOMING_ARCHIVED  == catType ) {
		
					
					//section names come from Resources
					Calendar today = Calendar.getInstance();
					today.setTime(Utils.getStartOfToday());
					long startOfDay = today.getTimeInMillis();
					if (dateTime.getTime()<startOfDay) {
						section = ResourceFetcher.getArchiveEventHeader();
					} else {
						section = ResourceFetcher.getUpcomingEventHeader();
					}
					
					
				}
				else if ( CATEGORY_TYPE_MONTH == catType ) {
					
					section = Utils.getMonthYearDateFormatter().format(dateTime);
					
				}
				else if ( CATEGORY_TYPE_DAY == catType ) {

					section = Utils.getDayMonthYearDateFormatter().format(dateTime);
					
				}
				else {

					section = "CATEGORY_TYPE_NONE(0)";

				}

			}
			else if (!TmUtil.isEmpty(event.getEventDateText())) {
				section = event.getEventDateText();
			}
			else {
				section = "CATEGORY_TYPE_NONE(0)";
			}		
			
		}
		
		
		return section;
		
	}


	/**
	 * Compares against the current date in the device's default zone.
	 */
	private static boolean isToday(Time time) {
		Time today = new Time();
		today.setToNow();

		return (time.year == today.year &&
				time.month == today.month &&
				time.monthDay == today.monthDay);
	}

	private static boolean isTomorrow(Time time) {
		Time today = new Time();
		today.setToNow();
		// Adding one to monthDay misses month and year rollover; on the last day of a month no
		// date counts as tomorrow.
		return (time.year == today.year &&
				time.month == today.month &&
				time.monthDay == today.monthDay + 1);
	}

}
