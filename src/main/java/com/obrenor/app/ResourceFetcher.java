/*
 * Static facade through which the rest of the app reads locale strings and date patterns without
 * holding an AppResources instance. All getters share one static field, and each forwards straight
 * to the matching method on whatever instance that field holds at the moment of the call. It
 * starts as RawResources, and setResources swaps in another implementation for every later call
 * across the app. Values are never cached here, so a swap takes effect on the very next lookup.
 */
package com.obrenor.app;

public class ResourceFetcher
{
	/**
	 * Defaulting to RawResources means every getter returns usable values even if setResources is
	 * never called.
	 */
	private static AppResources resources = new RawResources();
	
	/**
	 * Replaces the source for all callers at once; passing null would make every later getter
	 * throw NullPointerException.
	 */
	public static void setResources(AppResources resources)
	{
		ResourceFetcher.resources = resources;
	}
	
	public static String getEventDefaultImageUrl()
	{
		return resources.getEventDefaultImageUrl();
	}
	
	public static boolean hasSubCategoryImage(int category, int subcategory)
	{
		return resources.hasSubCategoryImage(category, subcategory);
	}
	
	/**
	 * The int argument is passed through unchanged as the resource id; with the default
	 * RawResources the result is always -1.
	 */
	public static int getResourceIntegerValue(int resName)
	{
		return resources.getResourceIntegerValue(resName);
	}
	
	public static String getAnyPriceOption()
	{
		return resources.getAnyPriceOption();
	}
	
	public static String getLocaleLanguage()
	{
		return resources.getLocaleLanguage();
	}
	
	public static String getLocaleCountry()
	{
		return resources.getLocaleCountry();
	}
	
	/**
	 * Gives the pattern with no separator between date and time; the variant below gives the
	 * strict T/Z form.
	 */
	public static String getISO8601DateTimeFormat()
	{
		return resources.getISO8601DateTimeFormat();
	}
	
	/**
	 * The name order differs from the interface: this forwards to getStrictISO8601DateTimeFormat.
	 */
	public static String getISO8601StrictDateTimeFormat()
	{
		return resources.getStrictISO8601DateTimeFormat();
	}
	
	/**
	 * Zone name used when storing data; it is GMT unless another resources object has been
	 * installed.
	 */
	public static String getDataStorageTimeZone()
	{
		return resources.getDataStorageTimeZone();
	}
	
	public static String getUpcomingEventHeader()
	{
		return resources.getUpcomingEventHeader();
	}
	
	public static String getArchiveEventHeader()
	{
		return resources.getArchiveEventHeader();
	}
	
	public static String getTodayHeader()
	{
		return resources.getTodayHeader();
	}
	
	public static String getTomorrowHeader()
	{
		return resources.getTomorrowHeader();
	}
	
	public static String getEventUrlFormat()
	{
		return resources.getEventUrlFormat();
	}
	
	public static String getOrderUrlFormat()
	{
		return resources.getOrderUrlFormat();
	}
	
	public static String getAmPmTimeFormat()
	{
		return resources.getAmPmTimeFormat();
	}
	
	public static String getAmPmTimeFormatWithTimezone()
	{
		return resources.getAmPmTimeFormatWithTimezone();
	}
	
	public static String getAmPmHourFormat()
	{
		return resources.getAmPmHourFormat();
	}
	
	public static String getAmPmHourFormatWithTimezone()
	{
		return resources.getAmPmHourFormatWithTimezone();
	}
	
	public static String getShortDayMonthDateYearFormat()
	{
		return resources.getShortDayMonthDateYearFormat();
	}
	
	public static String getLongDayMonthDateYearFormat()
	{
		return resources.getLongDayMonthDateYearFormat();
	}
	
	public static String getFullDayMonthDateYearFormat()
	{
		return resources.getFullDayMonthDateYearFormat();
	}
	
	public static String getYearMonthDateFormat()
	{
		return resources.getYearMonthDateFormat();
	}
	
	public static String getMonthYearFormat()
	{
		return resources.getMonthYearFormat();
	}
	
	public static String getMonthDayYearFormat()
	{
		return resources.getMonthDayYearFormat();
	}

	public static String getDefaultMonthDayYearFormat() {
		return resources.getDefaultMonthDayYearFormat();
	}
	
	public static String getDefaultMonthDayDateYearFormat()
	{
		return resources.getDefaultMonthDayDateYearFormat();
	}
	
	public static String getTimeOnlyFormat()
	{
		return resources.getTimeOnlyFormat();
	}
	
	public static String getFileTimestampFormat()
	{
		return resources.getFileTimestampFormat();
	}
	
	public static String getEventDateDisplayDateFormat()
	{
		return resources.getEventDateDisplayDateFormat();
	}
	
	public static String getEventDayDisplayDateFormat()
	{
		return resources.getEventDayDisplayDateFormat();
	}
	
	public static String getActionBarDateFormat()
	{
		return resources.getActionBarDateFormat();
	}
	
	public static String getShortMonthDayFormat()
	{
		return resources.getShortMonthDayFormat();
	}
}
