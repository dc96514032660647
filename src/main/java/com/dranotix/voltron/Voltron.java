/*
 * Keeps a process-wide singleton holding the application context, the configuration, an activity
 * tracker and the registered units, and exposes them through static methods. with() creates the
 * instance on its first call and only adds units on later calls. Accessors such as getConfig and
 * getUnit first check for the instance and throw InitializationException if it is missing. It also
 * keeps a random per-install identifier in private shared preferences and builds a user agent
 * string.
 */
package com.dranotix.voltron;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;

import androidx.collection.ArrayMap;

import com.dranotix.voltron.exception.InitializationException;
import com.dranotix.voltron.internal.Stump;

import java.util.List;
import java.util.UUID;

public class Voltron {
    /**
     * Class.getPackage() prints as "package com.dranotix.voltron", so the file name contains
     * that text, including the space.
     */
    private static final String SHARED_PREFS = Voltron.class.getPackage() + "_Voltron.xml";

    private static final String KEY_INSTALLATION_ID = "installationId";

    private static Voltron instance;

    protected final Context appContext;
    protected final VoltronConfig config;
    protected final LifeCycleHelper lifeCycleHelper;
    /**
     * Keyed by each unit's runtime class, so at most one unit per class is held.
     */
    protected final ArrayMap<Class<? extends VoltronUnit>, VoltronUnit> unitMap = new ArrayMap<>();

    /**
     * We need the Application Context if it's passed so we don't leak Activities on accident
     */
    private Voltron(Context context, VoltronConfig config, VoltronUnit... voltronUnit) {
        // The Application cast below depends on this being the application context;
        // getCurrentActivity later asks the registered lifecycle helper for its activity.
        appContext = context.getApplicationContext();

        this.config = config;

        this.lifeCycleHelper = new LifeCycleHelper();
        ((Application) this.appContext).registerActivityLifecycleCallbacks(lifeCycleHelper);

        // The logging tree is planted only while the instance is first built.
        if (config.isLoggingEnabled()) {
            Stump.plant(new Stump.VoltronTree());
        }

        addunits(voltronUnit);
    }

    public static void with(Context context, VoltronUnit... units) {
        with(context, new VoltronConfig.Builder().build(), units);
    }

    /**
     * Initializes the sdk in order to make network calls.
     *
     * @param context To use, please pass an {@link android.app.Application} context.
     *                We use this context as the basis of the Voltron singleton
     */
    public static void with(Context context, VoltronConfig config, VoltronUnit... units) throws InitializationException {
        // The config is used only on the first call; a later with(ctx, otherConfig, new
        // Spotify(1)) keeps the first config and only registers units whose class is new.
        if (!isInitialized()) {
            instance = new Voltron(context, config, units);
        } else {
            instance.addunits(units);
        }
    }

    private void addunits(VoltronUnit... units) {
        for (VoltronUnit unit : units) {
            // A duplicate class is ignored rather than replaced, so the first Spotify registered
            // stays.
            if (!unitMap.containsKey(unit.getClass())) {
                unitMap.put(unit.getClass(), unit);
            }
        }

        // Runs on every with() call and lists the registered classes, for example " { Spotify }".
        Stump.d("Voltron has Initialized with the following modules: " + getUnitsString());
    }

    private String getUnitsString() {
        StringBuilder builder = new StringBuilder(" { ");
        for (Class<? extends VoltronUnit> key : unitMap.keySet()) {
            builder.append(key.getSimpleName());
            builder.append(" ");
        }
        builder.append("}");
        return builder.toString();
    }

    public static Voltron getInstance() throws InitializationException {
        Voltron.assertVoltronInitialization();
        return instance;
    }

    public static Context getAppContext() throws InitializationException {
        Voltron.assertVoltronInitialization();
        return instance.appContext;
    }

    public static Activity getCurrentActivity() {
        return instance.lifeCycleHelper.getActivity();
    }

    public static <T extends VoltronUnit> T getUnit(Class<T> clazz) throws InitializationException {
        Voltron.assertVoltronInitialization();

        // Lookup is by exact class, so a registered subclass of clazz is not found and this
        // throws.
        if (!isUnitInitialized(clazz)) {
            throw new InitializationException(clazz.getSimpleName() + " has not been initialized using Voltron.with()");
        }

        return (T) instance.unitMap.get(clazz);
    }

    /**
     * Releases the Voltron instance along with all of its units.
     */
    public static void releaseAllUnits() {
        // Only the reference is dropped, so the next with() builds a fresh instance with its new
        // config and units.
        instance = null;
    }

    public static VoltronConfig getConfig() throws InitializationException {
        Voltron.assertVoltronInitialization();
        return instance.config;
    }

    public static void throwOnMainThread() throws IllegalThreadStateException {
        assertVoltronInitialization();
        // Throws only when strict mode is on and the calling thread's looper is the main looper; a
        // background thread without a looper gets null from myLooper and passes.
        if (instance.config.isStrictModeEnabled() && Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalThreadStateException("StrictMode: The method called is unsafe on the main thread.");
        }
    }

    private static SharedPreferences getPrefs() throws InitializationException {
        Voltron.assertVoltronInitialization();
        return getAppContext().getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
    }

    public static String getInstallationId() throws InitializationException {
        assertVoltronInitialization();
        String installationId = getPrefs().getString(KEY_INSTALLATION_ID, null);
        // The first call stores a random UUID with apply(), which writes asynchronously; later
        // calls read it back, so the id stays fixed until the preferences are cleared.
        if (isEmpty(installationId)) {
            installationId = UUID.randomUUID().toString();
            getPrefs().edit().putString(KEY_INSTALLATION_ID, installationId).apply();
        }

        return installationId;
    }

    /**
     * Whether Voltron.with() has been called.
     */
    public static boolean isInitialized() {
        return instance != null;
    }

    /**
     * Whether Voltron is initialized and the given unit has been registered.
     */
    public static boolean isUnitInitialized(Class<? extends VoltronUnit> clazz) {
        return isInitialized() && instance.unitMap.containsKey(clazz);
    }

    /**
     * Always reports the network as available once Voltron is initialized.
     */
    public static boolean isNetworkAvailible() {
        Voltron.assertVoltronInitialization();
        return true;
    }

    private static void assertVoltronInitialization() throws InitializationException {
        if (!isInitialized()) {
            throw new InitializationException("You must call Voltron.with().");
        }
    }

    public static String getUserAgent() {
        // Produces ExampleApp/<versionName> Android/<SDK_INT> <BRAND>/<MODEL>, and throws
        // InitializationException before Voltron.with() has run.
        return "ExampleApp/" + getAppVersionName(getAppContext()) +
                " Android/" + Build.VERSION.SDK_INT +
                " " + Build.BRAND + "/" + Build.MODEL;
    }

    public static String getAppVersionName(Context context) {
        String versionName;

        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionName = "Unknown version name";
        }

        return versionName;
    }

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
