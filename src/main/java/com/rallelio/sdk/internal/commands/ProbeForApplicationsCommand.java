/*
 * Reports to the API which apps from a stored list are installed on the device, at most once a day
 * unless forced. execute checks the stored probe time, probes every package in the stored
 * detectable set with PackageManager, and sends installed and missing names. The response carries
 * a new detectable set. When that set differs from the stored one it is saved, probed and reported
 * once more, and only then is the probe time recorded.
 */
package com.rallelio.sdk.internal.commands;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.rallelio.sdk.internal.api.ButtonApi;
import com.rallelio.sdk.internal.core.Storage;
import com.rallelio.sdk.internal.util.ButtonLog;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProbeForApplicationsCommand extends AuthenticatedCommand<Void> {

    private static final String TAG = "ProbeForApplications";
    /**
     * One day, 86,400,000 ms.
     */
    private static final long TIME_BETWEEN_CHECKS = TimeUnit.DAYS.toMillis(1);

    private final PackageManager mPackageManager;
    private final boolean mForceProbe;

    public static final Set<String> DEFAULT_DETECTABLE = new HashSet<>();

    public ProbeForApplicationsCommand(ButtonApi buttonApi, Storage storage, PackageManager packageManager, boolean forceProbe) {
        super(buttonApi, storage);

        mPackageManager = packageManager;
        mForceProbe = forceProbe;
    }

    @Override
    public Void execute() throws Exception {
        // Example: a probe three hours ago gives 10,800,000 ms, under a day, so an unforced run
        // logs 10800 seconds and returns without reporting.
        long timeSinceLastCheck = System.currentTimeMillis() - mStorage.getTimeOfLastApplicationProbe();
        if (mForceProbe) {
            ButtonLog.info(TAG, "Forced to probe, will ignore time since last check.");
        } else if (timeSinceLastCheck < TIME_BETWEEN_CHECKS) {
            ButtonLog.infoFormat(TAG, "Only %ds since last check, return.", timeSinceLastCheck / 1000);
            return null;
        }

        // Whitelist to determine which packages to look for
        Set<String> detectableApplications = mStorage.getDetectableApplications();

        // Report installed applications and get the updated detectable set
        Set<String> updatedDetectables = probeAndReport(detectableApplications);

        // If the detectable set changed, update our storage and probe again.
        if (!areSetValuesIdentical(detectableApplications, updatedDetectables)) {
            mStorage.setDetectableApplications(updatedDetectables);
            // The response of this second report is not compared again, so a run makes at most two
            // reports.
            probeAndReport(updatedDetectables);
        }
        // Written only after the reports succeed; an exception from either report leaves the old
        // time, so the next run probes again.
        mStorage.setTimeOfLastApplicationProbe(System.currentTimeMillis());

        return null;
    }

    private Set<String> probeAndReport(Set<String> knownDetectables) throws Exception {
        HashSet<String> installedApplications = new HashSet<>();
        HashSet<String> notInstalledApplications = new HashSet<>();

        findInstalledApplications(knownDetectables, installedApplications, notInstalledApplications);

        return reportApplications(installedApplications, notInstalledApplications);
    }

    private Set<String> reportApplications(Set<String> installedApplications, Set<String> notInstalledApplications) throws Exception {
        // Runs the base command's execute step before each report, so it happens once per report,
        // up to twice per run.
        super.execute();

        ButtonLog.infoFormat(TAG, "Reporting installed:%n%s%nnot installed:%s", installedApplications, notInstalledApplications);
        JSONObject response = mApi.reportProbedApplications(installedApplications, notInstalledApplications, mStorage.getReferrer());

        // The set under object.probe in the response becomes the next detectable set.
        return toSet(response.optJSONObject("object").optJSONArray("probe"));
    }

    private Set<String> toSet(JSONArray array) {
        HashSet<String> applications = new HashSet<>();
        for (int i = 0; i < array.length(); i++) {
            applications.add(array.optString(i));
        }
        return applications;
    }

    private void findInstalledApplications(Set<String> knownDetectables, Set<String> installedApplications, Set<String> notInstalledApplications) {
        ButtonLog.infoFormat(TAG, "Looking for: %s", knownDetectables);
        for (String application : knownDetectables) {
            if (isApplicationInstalled(application)) {
                installedApplications.add(application);
            } else {
                notInstalledApplications.add(application);
            }
        }
    }

    private boolean isApplicationInstalled(String application) {
        boolean isInstalled = false;
        try {
            ButtonLog.info(TAG, "Probing for: " + application);
            // Flags 0 asks only for basic package info; a NameNotFoundException means the package
            // is not installed.
            PackageInfo packageInfo = mPackageManager.getPackageInfo(application, 0);
            isInstalled = packageInfo != null;
        } catch (PackageManager.NameNotFoundException e) {
            // Do nothing; not installed
        }
        return isInstalled;
    }

    public static boolean areSetValuesIdentical(Set<String> set1, Set<String> set2) {
        // Same reference, or equal sizes with each containing the other: {a, b} and {b, a} match,
        // while {a} and {a, b} fail on size.
        return (set1 == set2) || safeSize(set1) == safeSize(set2) && set1.containsAll(set2) && set2.containsAll(set1);
    }

    private static int safeSize(Set<String> set) {
        return set != null ? set.size() : 0;
    }

    @Override
    public String key() {
        return "ProbeForApplicationsCommand";
    }
}
