/*
 * Lazily builds one process-wide toolkit that wires up the app's data layer. getInstance() creates
 * it only when the application context implements TmApplicationInterface, then runs init() with
 * that context's geocoder locale. init() creates the DataManager, registers it with DataServices,
 * and attaches SQL-backed DAOs that share one DBHelper. It then builds a WebServiceFactory from
 * stored server settings and the installation id, and hands it to DataManager and Checkout.
 * Certificate setup completes at once for uk and ie package suffixes, and otherwise on a
 * background thread after a fixed delay.
 */
package com.dranotix.mobile.android.library;

import android.content.Context;

import com.obrenor.app.DataManager;
import com.obrenor.app.WebServiceFactory;
import com.obrenor.app.db.CategoryDAO;
import com.obrenor.app.db.EventDAO;
import com.obrenor.app.model.AppServerConfigParams;
import com.obrenor.app.model.ConstantsDatabaseAnnotations;
import com.obrenor.mobile.database.ArtistSQLHelper;
import com.obrenor.mobile.database.BoundingBoxSQLHelper;
import com.obrenor.mobile.database.CategorySQLHelper;
import com.obrenor.mobile.database.EventSQLHelper;
import com.obrenor.mobile.database.FavoriteSQLHelper;
import com.obrenor.mobile.database.VenueSQLHelper;
import com.obrenor.mobile.database.android.DBHelper;
import com.obrenor.services.WebServiceFactoryImpl;
import com.obrenor.services.discoverAPI.DiscoveryApiConfiguration;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.TmApplicationInterface;
import com.dranotix.android.shared.ToolkitHelper;
import com.dranotix.android.shared.WebserviceConfiguration;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.preferences.UserPreference;
import com.dranotix.common.TmUtil;
import com.dranotix.mobile.android.library.checkout.Checkout;

import java.util.Locale;

import timber.log.Timber;

public class AndroidLibToolkit {

    // =====================================================================================================
    // Fields
    // =====================================================================================================
    private static AndroidLibToolkit instance = null;
    /**
     * Package-visible. init() creates it, and it is shared with DataManager, Checkout and any
     * DelayedCertInit.
     */
    WebServiceFactory wsFactory;
    private DataManager dataManager;
    private Locale geoCoderLocale;

    // =====================================================================================================
    // Constructors
    // =====================================================================================================
    private AndroidLibToolkit() {
        Timber.i("AndroidLibToolkit-AndroidLibToolkit()");
    }

    // =====================================================================================================
    // Public static methods
    // =====================================================================================================

    public static AndroidLibToolkit getInstance() {
        // If the context does not implement the interface, nothing is stored, so this returns null
        // and the check repeats on the next call.
        if (instance == null) {
            // Make sure the app implements TmApplicationInterface interface.. We need the geoCoderLocale
            if (SharedToolkit.getApplicationContext() instanceof TmApplicationInterface) {
                // The instance is assigned before init() runs; getDataManager() returns null until
                // init() has created the DataManager.
                instance = new AndroidLibToolkit();
                TmApplicationInterface applicationContext = (TmApplicationInterface) SharedToolkit.getApplicationContext();
                instance.init(SharedToolkit.getApplicationContext(), applicationContext.getGeoCoderLocale());
            } else {
                Timber.i("AndroidLibToolkit-getInstance() context is not instanceOF TmApplicationInterface" + SharedToolkit.getApplicationContext());
            }
        }
        return instance;
    }

    // =====================================================================================================
    // Public methods
    // =====================================================================================================
	public void init(final Context context, Locale geoCoderLocale) {
		// init() is public and may run again, and each call replaces the DataManager and the web
		// service factory.
		this.geoCoderLocale = geoCoderLocale;
		String userId = "";
		Timber.i("init(), app=");
		// DataServices is given this DataManager before the DAOs and factory are set, so it holds
		// the same object that later receives them.
		dataManager = new DataManager(true);
		com.dranotix.android.shared.dataservices.DataServices.init(dataManager);


		// DBHelper is initialized only once, and later init() calls reuse the existing helper for
		// all six DAOs.
		if (DBHelper.getInstance() == null) {
			DBHelper.init(context, ConstantsDatabaseAnnotations.DB_NAME, null, ConstantsDatabaseAnnotations.VERSION, ToolkitHelper.isFailHardExceptionEnabled(context));
		}

		dataManager.setEventDAO(new EventSQLHelper(DBHelper.getInstance()));
		dataManager.setCategoryDAO(new CategorySQLHelper(DBHelper.getInstance()));
		dataManager.setArtistDAO(new ArtistSQLHelper(DBHelper.getInstance()));
		dataManager.setVenueDAO(new VenueSQLHelper(DBHelper.getInstance()));
		dataManager.setFavoriteDAO(new FavoriteSQLHelper(DBHelper.getInstance()));
		dataManager.setBoundingBoxDAO(new BoundingBoxSQLHelper(DBHelper.getInstance()));

		userId = UserPreference.getInstallationId(context);
		Timber.i("AndroidLibToolkit init userId " + userId);
		if (TmUtil.isEmpty(userId)) {
			// Fall back to the installation id kept by ToolkitHelper
			userId = ToolkitHelper.getInstallationId(SharedToolkit.getApplicationContext());
		}

		String appVersionName = ToolkitHelper.getAppVersionName(context);

		String iasRegionID = WebserviceConfiguration.getIASRegionID(context);

		String appServerUrl = AppPreference.getAppServerUrl(context);
		String appServerUserName = AppPreference.getAppServerUsername(context);
		String appServerPassword = AppPreference.getAppServerPassword(context);

		AppServerConfigParams appServerConfigParams;
        // Server URL, credentials, region id and version name are bundled into one config object
        // for the factory.
        appServerConfigParams =
                new AppServerConfigParams(appServerUrl, appServerUserName, appServerPassword, iasRegionID, appVersionName);

		Timber.i("appServer AndroidLibToolkit.init() appServerConfigParams " + appServerConfigParams);
		// The factory also receives the user id, the app name string resource and the version
		// name.
		wsFactory = new WebServiceFactoryImpl(appServerConfigParams, userId, context.getString(R.string.tm_app_name),
				ToolkitHelper.getAppVersionName(context));

		// uk and ie complete the cert init right away; other countries defer it to a background thread
		if (SharedToolkit.getPackageNameCountrySuffix().equalsIgnoreCase("uk")
				|| SharedToolkit.getPackageNameCountrySuffix().equalsIgnoreCase("ie")) {
			wsFactory.completeTapCertInit();
		} else {
			// The thread is started and not joined, so init() returns while cert setup is still
			// about three seconds away.
			new Thread(new DelayedCertInit(wsFactory)).start();
		}

		// Host, scheme and API key for the discovery API come from string resources.
		DiscoveryApiConfiguration.init(context.getString(R.string.tm_disovery_host_name),
				context.getString(R.string.tm_disovery_scheme), context.getString(R.string.tm_disovery_api_key));

		dataManager.setLanguage(ToolkitHelper.getLanguageCode(context));
		// The same factory whose cert setup was just started is set on DataManager; connectivity
		// status is recorded last.
		dataManager.setWsFactory(wsFactory);
		dataManager.setAvailableCountryList(ToolkitHelper.getAvailableCountry(SharedToolkit
				.getApplicationContext()));

		// The return value is not kept; the call hands the shared factory and context to Checkout.
		Checkout.getInstance(context, wsFactory);

		dataManager.setConnectivityStatus(SharedToolkit.getConnectivityStatus());
	}

    public DataManager getDataManager() {
        return dataManager;
    }

    public Locale getGeoCoderLocale() {
        return geoCoderLocale;
    }

    /**
     * Both DAO getters read straight from dataManager, so init() must have run first.
     */
    public EventDAO getEventDAO() {
        return dataManager.getEventDAO();
    }

    public CategoryDAO getCategoryDAO() {
        return dataManager.getCategoryDAO();
    }

    /**
     * Waits DELAY_TIME_MS and then completes the factory's cert setup. Being static, it keeps no
     * reference to the toolkit.
     */
    public static class DelayedCertInit implements Runnable {
        private static final long DELAY_TIME_MS = 3000;

        private WebServiceFactory wsFactory;

        public DelayedCertInit(WebServiceFactory factory) {
            this.wsFactory = factory;
        }

        @Override
        public void run() {
            try {
                Thread.sleep(DELAY_TIME_MS);
            } catch (InterruptedException e) {
                // An interrupt ends the wait early, and cert setup still runs after the stack
                // trace is printed.
                e.printStackTrace();
            }
            wsFactory.completeTapCertInit();
        }
    }
}
