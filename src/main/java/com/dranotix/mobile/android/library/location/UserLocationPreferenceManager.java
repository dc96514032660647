package com.dranotix.mobile.android.library.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.obrenor.app.model.LatLon;
import com.obrenor.app.model.MarketId;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.listeners.MarketIdChangeListener;
import com.dranotix.android.shared.listeners.UserLocationPreferenceListener;
import com.dranotix.android.shared.tracking.Tracker;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.common.TmUtil;
import com.dranotix.mobile.android.library.AndroidLibToolkit;
import com.dranotix.mobile.locationmanager.MarketLocationManager;
import com.dranotix.mobile.locationmanager.providerprotocols.MarketLookupCallback;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Singleton Class that changes the Preferred Location.
 */
public class UserLocationPreferenceManager implements MarketLookupCallback {
	
	// PRIVATE MEMBER VARIABLES
	private ArrayList<UserLocationPreferenceListener> listenerArrayList = new ArrayList<UserLocationPreferenceListener>(4);
 
    // STATIC MEMBER VARIABLES
	private static UserLocationPreferenceManager managerInstance = null; 

	/**
	 * Listener callbacks are posted to the main thread, whichever thread triggers the update.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Only the most recent listener is kept. It is cleared once it has been notified of a lookup
	 * result, so later lookups do not notify it.
	 */
	private MarketIdChangeListener marketIdChangeListener;
 
	// CONSTRUCTORS
	private UserLocationPreferenceManager(){
	};

	// STATIC METHODS

	/**
	 * Singleton Method for fetching this Entity Instance
	 * @return	UserLocationPreferenceManager Instance
	 */
	public static UserLocationPreferenceManager getInstance() {
		
		// This check is not synchronized, so two threads calling first at the same moment could
		// each create an instance.
		if (managerInstance == null) 
		{
			managerInstance = new UserLocationPreferenceManager();
		}

		return managerInstance;
	}

	// METHODS
	
	/**
	 * Adds a Listener to the List to be notified when a Preferred Location Update happens
	 * @param locationPreferenceListener	Listener to add
	 */
	public void registerListenerForUpdates(UserLocationPreferenceListener locationPreferenceListener) {
		// A listener is only added once. A new listener is called right away, on the calling
		// thread, with the current location.
		if (!listenerArrayList.contains(locationPreferenceListener)) {
			listenerArrayList.add(locationPreferenceListener);
			String abbrevLocation = MarketLocationManager.INSTANCE.getLocationAbbrevString (SharedToolkit.getApplicationContext());
			
			// An empty value, ", " (both parts blank) or a value containing "+" is not sent to the
			// new listener.
			if (!TmUtil.isEmpty(abbrevLocation) && !abbrevLocation.equals(", ")
					&& !abbrevLocation.contains("+")) {
				locationPreferenceListener.onPreferredLocationChanged(abbrevLocation);
			}
		}
	}
	
	/**
	 * Removes the Listener from the Listener List
	 * @param locationPreferenceListener	Listener to remove
	 */
	public void unregisterListenerFromUpdateList(UserLocationPreferenceListener locationPreferenceListener) {
		listenerArrayList.remove(locationPreferenceListener);
	}
	
	/**
	 * Manually change Preferred Location and notify all Listeners that the Preferred Location has Changed.
	 * 
	 * @param city	String Name of the new Preferred Location
	 * @param state	String Name of the State
	 * @param market	String of the Marketing Name
	 * @param country	String of the Country
	 */
	public void changeMarketAndNotify(String city, String state, String market, String country) {
		// A null part is stored as "" so the saved values are never null.
		MarketLocationManager.INSTANCE.setCity(SharedToolkit.getApplicationContext(), (city == null) ? "" : city);
		MarketLocationManager.INSTANCE.setState(SharedToolkit.getApplicationContext(), (state == null) ? "" : state);
		MarketLocationManager.INSTANCE.setMarket(SharedToolkit.getApplicationContext(), (market == null) ? "" : market);
		MarketLocationManager.INSTANCE.setCountry(SharedToolkit.getApplicationContext(), (country == null) ? "" : country);

		String abbrevName = MarketLocationManager.INSTANCE.getLocationAbbrevString(SharedToolkit.getApplicationContext());
		// Unlike registration, names containing "+" are passed to listeners here.
		if (!TmUtil.isEmpty(abbrevName) && !abbrevName.equals(", ")) {
			updateAllViews(abbrevName);
		}
	}
	
	/**
	 * Change Preferred Location based on a new Latitude, Longitude Point
	 * 
	 * 
	 * @param latLon 	LatLon
	 */
	public void getMarketIdForNewPreferredLocation(LatLon latLon) {
		Locale locale = AndroidLibToolkit.getInstance().getGeoCoderLocale();
		// Only US and CA locales use the asynchronous fetch, whose result comes back later through
		// onSuccess or onFail. Every other locale resolves immediately on the calling thread.
		if ("US".equalsIgnoreCase(locale.getCountry()) || "CA".equalsIgnoreCase(locale.getCountry())) {
			MarketLocationManager.INSTANCE.fetchMarketData(locale.getCountry(),
					latLon.getLat(),
					latLon.getLon(), this);
		} else {
			MarketId marketId = MarketLocationManager.INSTANCE.getMarketIdForInterNational(new LatLon(latLon.getLat(),
					latLon.getLon()));
			if (marketId != null) {
				onSuccess(marketId.getId(), marketId.getMarketName());
			} else {
				onFail();
			}
		}
	}
	
	/**
	 * Change Preferred Location based on an instance FROM LATLON
	 * @param latLon	LatLon
	 * @param marketIdChangeListener	Listener notified of the market lookup result
	 */
	public void getMarketIdForNewPreferredLocation(LatLon latLon, MarketIdChangeListener marketIdChangeListener) {
		// The listener is stored before the lookup starts, because a non-US or non-CA lookup calls
		// back before the next line returns.
		this.marketIdChangeListener = marketIdChangeListener;
		getMarketIdForNewPreferredLocation(latLon);
	}
 
	private void updateAllViews(final String location) {

		handler.post(new Runnable() {

			@Override
			public void run() {
				// The list is read when the posted task runs, so listeners registered after the
				// post are also notified.
				for(UserLocationPreferenceListener locationPreferenceListener : listenerArrayList){
					locationPreferenceListener.onPreferredLocationChanged(location);
				}
			}
		});
	}

    @Override
    public void onSuccess(String marketId, String location) {
        // Market data is saved before the listener and tracker run, so they read the new market.
        saveMarketData(marketId,location);
        MarketIdChangeListener listener = marketIdChangeListener;
        marketIdChangeListener = null;
        if(listener != null){
        	listener.onSuccessFetchingMarketId();
        }                 
        TrackerParams trackerParams = new TrackerParams();
        Tracker tracker = SharedToolkit.getTracker();
        if (tracker != null) {
        	trackerParams.setLocationStatusMessage("Location_Market_Found");
        	// Success and failure both go through trackMarketFound and differ only in the status
        	// message.
        	tracker.trackMarketFound(trackerParams);
        }                      
    }

    @Override
    public void onFail() {
    	
    	MarketIdChangeListener listener = marketIdChangeListener;
    	marketIdChangeListener = null;
    	if(listener != null){
    		listener.onFailedFetchingMarketId();
    	}
    	
    	TrackerParams trackerParams = new TrackerParams();
        Tracker tracker = SharedToolkit.getTracker();
        if (tracker != null) {
        	trackerParams.setLocationStatusMessage("Location_Market_Not_Found");
        	tracker.trackMarketFound(trackerParams);
        }                      
    }

    private void saveMarketData(String marketId, String location) {
        Context context = SharedToolkit.getApplicationContext();
        // A market ID that is empty or not an integer is skipped silently, and the current ID
        // stays unchanged.
        if (!(TmUtil.isEmpty(marketId)) && TmUtil.isInteger(marketId)) {
            MarketLocationManager.INSTANCE.setCurrentMarketId(context, Integer.valueOf(marketId));
        }
        if (!(TmUtil.isEmpty(location))) {
            MarketLocationManager.INSTANCE.setCurrentLocationName(context, location);
        }
    }

	/**
	 * Each location change starts a new market lookup with no throttling.
	 */
	public void onLocationChanged(LatLon latLon) {
		getMarketIdForNewPreferredLocation(latLon);
	}
}
