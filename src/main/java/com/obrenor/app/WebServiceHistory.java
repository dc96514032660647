/*
 * Remembers, for each int action code, the parameter map and time of the most recent job added, so
 * callers can ask how long ago an action last ran and drop that record. The map is created lazily
 * on the first add, and a later add for the same action overwrites the earlier entry. Old entries
 * are purged only during an add, and only once the map has grown past the size limit.
 */
package com.obrenor.app;

import com.obrenor.app.ws.ParameterKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WebServiceHistory
{
	/**
	 * One day in milliseconds: 24*60*60*1000 = 86,400,000, which fits in an int before widening to
	 * long.
	 */
	private static final long OLDEST_REQUEST_MILLIS = 24 * 60 * 60 * 1000;
	/**
	 * A purge runs only when an add finds more than 50 entries; it drops stale items alone, so the
	 * map can stay above 50 if all entries are recent.
	 */
	private static final int MAX_HISTORY_ITEMS = 50;
	
	private static Logger logger = LoggerFactory.getLogger(WebServiceHistory.class);
	
	private Map<Integer, HistoryItem> map;
	
	public WebServiceHistory()
	{
		
	}
	
	public void add(PendingJob job)
	{
		if(map == null)
		{
			map = new HashMap<Integer, HistoryItem>();
		}
		else if(map.size() > MAX_HISTORY_ITEMS)
		{
			purgeMap();
		}
		
		// Stores the job's own map reference, so later changes made through either holder are seen
		// by both.
		HistoryItem item = new HistoryItem(job.getParamMap(), System.currentTimeMillis());
		
		map.put(job.getAction(), item);
	}
	
	private void purgeMap()
	{
		// Keys are collected first and removed after the loop, because removing inside the
		// entry-set loop would throw ConcurrentModificationException.
		List<Integer> actionsToRemove = new ArrayList<Integer>();
		
		for(Map.Entry<Integer, HistoryItem> entry : map.entrySet())
		{
			HistoryItem item = entry.getValue();
			
			if(System.currentTimeMillis() - item.getTime() > OLDEST_REQUEST_MILLIS)
			{
				actionsToRemove.add(entry.getKey());
			}
		}
		
		for(Integer action : actionsToRemove)
		{
			map.remove(action);
		}
	}
	
	public void clearDeltaForAction(Map<ParameterKey, Object> params, int action)
	{
		if(map == null)
		{
			return;
		}
		
		HistoryItem item = map.get(action);
		
		if(item == null)
		{
			return;
		}
		
		Map<ParameterKey, Object> itemParams = item.getParameters();
		
		// Strips paging, app id, language, token and version keys from the stored map in place,
		// which also changes the map the original job holds; the incoming params are not stripped,
		// so they must already lack those keys to match.
		removeTapAdditionalParamaters(itemParams);
		
		if(!parametersMatch(itemParams, params))
		{
			return;
		}
		
		map.remove(action);
	}
	
	public void clearDeltaForEventSearchLight()
	{
		if(map == null)
		{
			return;
		}
		
		// Removed whatever parameters were recorded, unlike clearDeltaForAction.
		HistoryItem item = map.get(Action.DO_EVENT_SEARCH_LIGHT);
		
		if(item == null)
		{
			return;
		}
		
		map.remove(Action.DO_EVENT_SEARCH_LIGHT);
	}
	
	public long getLastSuccessTimeDelta(Map<ParameterKey, Object> params, int action)
	{
		if(map == null)
		{
			return -1;
		}
		
		HistoryItem item = map.get(action);
		
		if(item == null)
		{
			return -1;
		}
		
		Long time = item.getTime();
		
		if(time == null)
		{
			return -1;
		}
		
		// Elapsed milliseconds since the last add for this action; -1 when nothing is recorded.
		// For example, an entry stored 1,500 ms ago returns 1500.
		return System.currentTimeMillis() - time;
	}
	
	private static boolean parametersMatch(Map<ParameterKey, Object> originalParams, Map<ParameterKey, Object> newParams)
	{
		// Two null maps count as a match; one null and one non-null never match.
		if(originalParams == null)
		{
			return newParams == null;
		}
		else if(newParams == null)
		{
			return originalParams == null;
		}
		
		// Map.equals: true when both hold the same keys with equal values, regardless of map type
		// or order.
		return originalParams.equals(newParams);
	}
	
	private void removeTapAdditionalParamaters(Map<ParameterKey, Object> params)
	{
		params.remove(ParameterKey.PAGING_KEY);
		params.remove(ParameterKey.APP_IDENTIFIER);
		params.remove(ParameterKey.LANGUAGE);
		params.remove(ParameterKey.SERVICE_TOKEN);
		params.remove(ParameterKey.SUPPORTS_V2);
	}
	
	private class HistoryItem
	{
		private Map<ParameterKey, Object> parameters;
		private long time;
		
		private HistoryItem(Map<ParameterKey, Object> parameters, long time)
		{
			this.parameters = parameters;
			this.time = time;
		}
		
		public Map<ParameterKey, Object> getParameters()
		{
			return parameters;
		}
		
		public long getTime()
		{
			return time;
		}
	}
}
