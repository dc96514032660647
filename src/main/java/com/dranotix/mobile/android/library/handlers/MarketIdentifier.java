/*
 * Works out which market the app launches in and reports the outcome to an AppInitializer. start
 * begins GPS location updates when auto location is on, a connection is active and Play services
 * are available. Otherwise it falls back to the saved market or to a location-unknown report. A
 * found location is reverse geocoded to a city-level address and looked up as a market. Geocoding
 * failures, timeouts and disabled location services fall back to the saved market when its ID is
 * positive, while a failed or empty market lookup reports an unknown location directly.
 */
package com.dranotix.mobile.android.library.handlers;

import android.content.Context;
import android.location.Address;
import android.location.Location;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.ToolkitHelper;
import com.dranotix.android.shared.models.LocationMarketModel;
import com.dranotix.common.TmUtil;
import com.dranotix.mobile.android.library.dataservices.AppInitializer;
import com.dranotix.mobile.locationmanager.MarketLocationManager;
import com.dranotix.mobile.locationmanager.geocodingprovider.SystemGeocoder;
import com.dranotix.mobile.locationmanager.locationprovider.CoreLocationManager;
import com.dranotix.mobile.locationmanager.providerprotocols.CityMarketLookupCallback;
import com.dranotix.mobile.locationmanager.providerprotocols.LocatorCallback;

import timber.log.Timber;

public class MarketIdentifier implements LocatorCallback{

	AppInitializer appInitializer;
	/**
	 * Market ID saved before start; only a positive value counts as a usable previous market.
	 */
	private int lastMarketId = -1;
	
	public MarketIdentifier(AppInitializer appInitializer){
		this.appInitializer = appInitializer;
	}

	/**
	 * Starts GPS or NEtwork Market based location identifier
	 * 
	 */
	public void start(){
		// Read first so that each later fallback can use it.
		lastMarketId = MarketLocationManager.INSTANCE.getCurrentMarketId(SharedToolkit.getApplicationContext());
		Timber.i("MarketIdentifier.start() lastMarketId="+lastMarketId);
		
		if (MarketLocationManager.INSTANCE.isAutoLocationEnabled(SharedToolkit.getApplicationContext()) &&
				SharedToolkit.hasActiveConnection) { //auto location is enabled and we are connected, so try locating by GPS
			Timber.i("MarketIdentifier Starting GPS locator, time="+System.currentTimeMillis());
			// Set to -1 when no context is available or the availability check throws.
			int result;

			Context applicationContext = SharedToolkit.getApplicationContext();
			if (applicationContext != null ) {
				try {
					result = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(applicationContext);

				} catch (IllegalAccessError illegalAccessError) {
					result = -1;
					FirebaseCrashlytics.getInstance().log(illegalAccessError.toString());
				}
			} else result = -1;

			// Only a SUCCESS status starts GPS updates. A status the user can resolve asks the
			// initializer for a Play services update, and anything else stops updates and reports
			// an unknown location.
			if (result == ConnectionResult.SUCCESS ) {
				try {
					MarketLocationManager.INSTANCE.startLocationUpdate( this);
				} catch (CoreLocationManager.LocationUnavailableException e) {
					e.printStackTrace();
					locationFailed();
				} catch (CoreLocationManager.NoLocationPermissionException e) {
					e.printStackTrace();
					locationFailed();
				}
			} else if (result != -1 && GoogleApiAvailability.getInstance().isUserResolvableError(result)) {
				appInitializer.firePlayServicesUpdateRequired(result);
			} else {
				cancel();
				appInitializer.fireLocationUnknown(false);
			}

		}else if (lastMarketId > 0) { //we have previous market id, so pretend we got gps location and use it
			appInitializer.next(AppInitializer.MARKET_IDENTIFIED);
		}else {
			cancel();
			appInitializer.fireLocationUnknown(false);
		}
	}
	
	public void cancel(){
		MarketLocationManager.INSTANCE.stopLocationUpdate();
	}
	
	
	public void cancelLocation(){
		MarketLocationManager.INSTANCE.stopLocationUpdate();
	}

	@Override
	public void locationFound(Location location) {
		Timber.d("MarketIdentifier locationFound: ("+location.getLatitude()+", "+location.getLongitude()+"), time="+System.currentTimeMillis());
		// Location updates are stopped right after the geocode request is made, before its result
		// arrives; an empty address list is reported as a location failure.
		MarketLocationManager.INSTANCE.reverseGeocode(location, list -> {
			if (!TmUtil.isEmpty(list)) {
				Address geoCodeAddress = SystemGeocoder.Companion.getCityPrecisionFromAddressList(list);
				// An address without a country code is treated as a failed location.
				if (!TmUtil.isEmpty(geoCodeAddress.getCountryCode())) {
					processLocationMarket(ToolkitHelper.updateGeoCoderAddress(geoCodeAddress));
				} else {
					locationFailed();
				}
			} else {
				locationFailed();
			}
		});

		cancelLocation();
	}
	
	private void processLocationMarket(Address geoCodeAddress){
		MarketLocationManager.INSTANCE.processAddressMarket(geoCodeAddress, new CityMarketLookupCallback() {
			@Override
			public void onSuccess(LocationMarketModel model) {
				// An empty market ID is reported with useLastLocation set to true, which also
				// turns auto location off.
				if (model.getMarketId().isEmpty()) {
					noMarketIdFound(true);
				} else {
					appInitializer.next(AppInitializer.MARKET_IDENTIFIED);
					MarketLocationManager.INSTANCE.setAppLaunchMarketId(SharedToolkit.getApplicationContext(),
							Integer.valueOf(model.getMarketId()));
					MarketLocationManager.INSTANCE.setAppLaunchLocationMarketModel(
							model);
				}
			}

			@Override
			public void onFail() {
				noMarketIdFound(false);
			}
		});

	}

	@Override
	public void locationFailed() {
		Timber.i("MarketIdentifier locationFailed, time="+System.currentTimeMillis());
		if(lastMarketId > 0) {
			appInitializer.next(AppInitializer.MARKET_IDENTIFIED);
		}else{
			appInitializer.fireLocationUnknown(false);
		}
		
		cancelLocation();
	}

	
	public void locationServicesDisabled() {
		Timber.i("MarketIdentifier locationServicesDisabled");
		if(lastMarketId > 0) {
			appInitializer.next(AppInitializer.MARKET_IDENTIFIED);
		}else{
			// With no previous market, auto location is switched off before the unknown location
			// is reported.
			MarketLocationManager.INSTANCE.setAutoLocationEnabled(false);
			appInitializer.fireLocationUnknown(false);
		}
		cancelLocation();
	}

	public boolean locationTimeout() {
		Timber.i("MarketIdentifier locationTimeout, time="+System.currentTimeMillis());
		if(lastMarketId > 0) {
			appInitializer.next(AppInitializer.MARKET_IDENTIFIED);
		}else{
			MarketLocationManager.INSTANCE.setAutoLocationEnabled(false);
			appInitializer.fireLocationUnknown(false);
		}
		Timber.i("###FusedLocator### locationTimeout stop looking true");
		cancelLocation();
		// Returns true on every call, after updates are stopped.
		return true;
	}
	
	public void noMarketIdFound(boolean useLastLocation){
		// Only the empty-market-ID case passes true here; the flag is then passed on to
		// fireLocationUnknown.
		if(useLastLocation) {
			MarketLocationManager.INSTANCE.setAutoLocationEnabled(false);
		}
		appInitializer.fireLocationUnknown(useLastLocation);
	}
}
