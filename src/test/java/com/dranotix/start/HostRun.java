/*
 * Drives activities the way the system would, inside a Robolectric test. An activity is built and
 * set up from a resolved intent. The main looper is advanced in 100 ms steps, with short real
 * sleeps for background threads. After each step, the top activity's started intents are opened or
 * its finishing is unwound. Three deques move in lockstep, one entry each per open activity: the
 * controllers, the intent owed a result (or null), and the intents started alongside that wait
 * underneath. A run begins with launch, then runUntil, runFor or step are called repeatedly, and
 * the onboarding and permission helpers act on the top activity between steps.
 */
package com.dranotix.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.webkit.WebView;

import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.activity.MainActivity;
import com.dranotix.mobile.android.library.iccp.discovery.ICCPDiscoveryWebViewFragment;
import com.dranotix.mobile.android.library.intlonboarding.IntlOnboardingActivity;
import com.dranotix.mobile.android.library.intlonboarding.IntlOnboardingJavaScriptInterface;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedList;
import java.util.List;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * The host's part in a user's run: launches an intent as the system does, lets the main looper's
 * clock and the background threads run, opens each activity that the shown one starts (trampolines
 * hand on at once), and brings a finished activity's result back to the one that asked for it.
 */
public final class HostRun {

    /**
     * Controllers of the open activities, top first. Its size always matches requests and under,
     * since open pushes to all three and step pops all three together.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /**
     * Every activity class opened, in order, with repeats kept; it is only ever added to.
     */
    private final List<Class<?>> opened = new ArrayList<>();
    /** For each activity on the stack, the intent that asked for its result, or null. */
    private final Deque<Intent> requests = new LinkedList<>();
    /** For each activity on the stack, what was started together with it to sit under it (startActivities), latest first. */
    private final Deque<Deque<ShadowActivity.IntentForResult>> under = new LinkedList<>();

    private HostRun() {
    }

    /** Launches the intent (a component, or what resolves it) and runs until the time is up or nothing more happens. */
    public static HostRun launch(Intent intent) {
        HostRun run = new HostRun();
        // The first activity is owed no result, so its request entry is null; setup has already
        // run its lifecycle before any step.
        run.open(intent, null);
        return run;
    }

    /** The intent the launcher sends for this app. */
    public static Intent launcherIntent() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    /** MainActivity showing the discovery home. */
    public static boolean home(Activity activity) {
        return activity instanceof MainActivity
                && ((MainActivity) activity).getCurrentFragment() instanceof ICCPDiscoveryWebViewFragment;
    }

    /** Runs until the discovery home shows (or the time is up) and returns the activity on top. */
    public Activity runUntilHome(int seconds) {
        return runUntil(HostRun::home, seconds);
    }

    /** The activity on top, the one the user sees. */
    public Activity top() {
        // Null when every activity has finished, which callers of runUntil must allow for.
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** The activity on top, as the system drives it (to stop it under what covers it). */
    public ActivityController<? extends Activity> topController() {
        // Null when the stack is empty, as ArrayDeque.peek returns null.
        return stack.peek();
    }

    /**
     * Runs a first launch to onboarding's location page, the fan skipping sign-in and push on the
     * pages before; returns the pages' script interface for the fan's choice there.
     */
    public IntlOnboardingJavaScriptInterface skipToLocationPage() {
        // Waits up to 30 seconds for the onboarding activity; the script interface registered
        // under the name android is the one the pages call.
        WebView web = runUntil(activity -> activity instanceof IntlOnboardingActivity, 30).findViewById(R.id.web_view);
        IntlOnboardingJavaScriptInterface page = (IntlOnboardingJavaScriptInterface) shadowOf(web).getJavascriptInterface("android");
        if (!shadowOf(web).getLastLoadedUrl().contains("/app/onboarding/welcome")) {
            throw new AssertionError("onboarding opens on " + shadowOf(web).getLastLoadedUrl());
        }
        page.skipSignIn();
        // The predicate ignores the activity and polls the web view's last loaded URL, so this
        // returns at the page change or after 10 seconds; only the final location check fails the
        // run.
        runUntil(activity -> shadowOf(web).getLastLoadedUrl().contains("/app/onboarding/push"), 10);
        page.skipPushNotification();
        runUntil(activity -> shadowOf(web).getLastLoadedUrl().contains("/app/onboarding/location"), 10);
        if (!shadowOf(web).getLastLoadedUrl().contains("/app/onboarding/location")) {
            throw new AssertionError("onboarding stays on " + shadowOf(web).getLastLoadedUrl());
        }
        return page;
    }

    /** The fan allows what the top activity last asked for in the system's permission dialog. */
    public void allowRequestedPermissions() {
        ShadowActivity.PermissionsRequest request = shadowOf(top()).getLastRequestedPermission();
        // A fresh int array is all zeros, which equals PackageManager.PERMISSION_GRANTED, so every
        // requested permission is reported granted; the application shadow is granted them too, so
        // later permission checks agree.
        int[] granted = new int[request.requestedPermissions.length];
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        top().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        // One step lets the activity act on the grant before the caller looks at it.
        step();
    }

    /** Whether an activity of the type was opened in this run. */
    public boolean opened(Class<? extends Activity> type) {
        return opened.contains(type);
    }

    /** Runs until the condition holds for the top activity, or the time (real seconds) is up; returns the top activity. */
    public Activity runUntil(Predicate<Activity> done, int seconds) {
        // The deadline is in real wall-clock time, and the long multiply keeps large second counts
        // from overflowing int. Each step sleeps at least 20 ms and advances the looper 100 ms, so
        // 10 seconds gives at most about 500 steps and up to about 50 seconds of looper time.
        long deadline = System.currentTimeMillis() + seconds * 1000L;
        while (System.currentTimeMillis() < deadline) {
            step();
            // The condition is tested only after a step, so a top that already matches still gets
            // one step; the result may be null.
            if (top() != null && done.test(top())) {
                break;
            }
        }
        return top();
    }

    /** Runs for the given real seconds (the clock advances with it), following what is started. */
    public Activity runFor(int seconds) {
        return runUntil(activity -> false, seconds);
    }

    /** One step: 100 ms of the main looper's clock, a little real time for background work, then hand-overs. */
    public void step() {
        // Advances the looper clock 100 ms, running every task due in that span. The 20 ms sleep
        // then gives background threads real time to post work, which idle runs without moving the
        // clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idle();
        Activity top = top();
        if (top == null) {
            return;
        }
        // Reading a started intent removes it from the shadow's queue, so each is handled once.
        // One that resolves to no activity here is dropped, and the run stays on the current top.
        ShadowActivity.IntentForResult next = shadowOf(top).getNextStartedActivityForResult();
        if (next != null && resolve(next.intent) != null) {
            // what was started with it opens only when it is gone, as the system creates only the top of a task
            Deque<ShadowActivity.IntentForResult> earlier = new ArrayDeque<>();
            // Drains the rest of what the top started in the same span; unresolvable ones are
            // dropped.
            for (ShadowActivity.IntentForResult more; (more = shadowOf(top).getNextStartedActivityForResult()) != null; ) {
                if (resolve(more.intent) != null) {
                    earlier.add(more);
                }
            }
            // A requestCode of -1 marks a plain startActivity, so only startActivityForResult
            // leaves an intent to match the result against.
            open(next.intent, next.requestCode >= 0 ? next.intent : null);
            // After open, under.peek is the new activity's deque, so the drained intents wait
            // under it and open as it finishes.
            under.peek().addAll(earlier);
            return;
        }
        // Loops because the activity revealed underneath may itself be finishing, as a trampoline
        // does when it finishes after starting the next one.
        while (top() != null && top().isFinishing()) {
            Activity finished = stack.pop().get();
            Intent request = requests.pop();
            Deque<ShadowActivity.IntentForResult> waiting = under.pop();
            Activity caller = top();
            if (caller != null && request != null) {
                ShadowActivity shadow = shadowOf(finished);
                // receiveResult matches the caller's pending request by this intent, then delivers
                // the finished activity's result code and data through onActivityResult.
                shadowOf(caller).receiveResult(request, shadow.getResultCode(), shadow.getResultIntent());
            }
            if (!waiting.isEmpty()) {
                ShadowActivity.IntentForResult shown = waiting.pop();
                // The next waiting intent opens in place of the finished activity, owing no
                // result, and the rest move under it.
                open(shown.intent, null);
                under.peek().addAll(waiting);
            }
        }
    }

    private void open(Intent intent, Intent forResult) {
        ActivityInfo target = resolve(intent);
        if (target == null) {
            throw new IllegalStateException("no activity in the build resolves " + intent);
        }
        // A copy made explicit, so the built activity sees the original action, data and extras
        // together with the resolved component.
        Intent shown = new Intent(intent).setComponent(new ComponentName(target.packageName, target.name));
        System.out.println("host: opens " + target.name + " for " + intent);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(target.name);
            opened.add(type);
            requests.push(forResult);
            under.push(new ArrayDeque<>());
            // setup drives create, start, post-create, resume and visible before it returns.
            stack.push(Robolectric.buildActivity(type, shown).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The activity the system would open for the intent: its component, or what resolves it. */
    public static ActivityInfo resolve(Intent intent) {
        Context app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        try {
            // An explicit component is looked up directly; if it is not installed, the lookup
            // throws and the answer is null.
            if (intent.getComponent() != null) {
                return pm.getActivityInfo(intent.getComponent(), 0);
            }
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        // An implicit intent goes to the package manager's best match, or null when nothing
        // matches.
        ResolveInfo info = pm.resolveActivity(intent, 0);
        return info == null ? null : info.activityInfo;
    }
}
