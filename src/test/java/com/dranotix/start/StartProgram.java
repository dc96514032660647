/*
 * Runs the app under Robolectric as a manual launcher rather than a check. It builds a start
 * intent from system properties and hands it to HostRun, which follows every activity started for
 * the given seconds. It then prints the final view tree and renders it into a PNG. Native graphics
 * mode makes drawing into the bitmap produce real pixels.
 */
package com.dranotix.start;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The program's start in its host: Robolectric creates the Application that the manifest names,
 * then this launches the launcher activity, or the activity that -Dstart.intent resolves to
 * (a URI, or a component "package/.Class" as `am start` takes them, with -Dstart.extras), lets the
 * main looper and background work run (-Dstart.seconds, 20) following each activity that is started,
 * prints the last shown views with their ids and texts and saves target/start.png.
 * Not a test: run it with `mvn test -Dtest=StartProgram [-Dstart.intent=...]`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        // An empty property means the launcher intent.
        Intent intent = intentFor(app, System.getProperty("start.intent", "").trim());
        // string extras, as `am start --es KEY VALUE` gives them: -Dstart.extras=KEY=VALUE[,KEY=VALUE]
        for (String pair : System.getProperty("start.extras", "").split(",")) {
            int eq = pair.indexOf('=');
            // eq > 0 skips the empty entry left when no extras are set, and entries with no key.
            // Only the first '=' splits, so a=b=c gives key a with value b=c, and values cannot
            // hold commas.
            if (eq > 0) intent.putExtra(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
        }
        // the host follows what is started (trampolines, the splash's hand-over) for up to start.seconds
        HostRun run = HostRun.launch(intent);
        // Integer.getInteger falls back to 20 when the property is unset or not a number; runFor
        // never stops early, so the whole time always runs.
        Activity activity = run.runFor(Integer.getInteger("start.seconds", 20));
        System.out.println("shown: " + activity.getClass().getName());
        View decor = activity.getWindow().getDecorView();
        print(decor, 0);
        int width = 480, height = 800;
        // Measured and laid out at a fixed 480 by 800 with exact specs, so the drawn tree fills
        // the bitmap the same way on any host.
        decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File("target/start.png");
        // mkdirs creates the target directory when the build has not made it yet; FileOutputStream
        // would fail without it.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
    }

    private static Intent intentFor(Context app, String spec) {
        if (spec.isEmpty()) {
            return HostRun.launcherIntent();
        }
        // A component spec has a slash and no colon; anything with a colon, such as a URI with a
        // scheme, is viewed instead. pkg/.Main expands to pkg.Main, while a full class name after
        // the slash is kept as given.
        if (spec.contains("/") && !spec.contains(":")) {
            String pkg = spec.substring(0, spec.indexOf('/'));
            String cls = spec.substring(spec.indexOf('/') + 1);
            return new Intent().setComponent(new ComponentName(pkg, cls.startsWith(".") ? pkg + cls : cls));
        }
        // BROWSABLE is added as a link from a browser would carry it, so only activities that
        // accept such links resolve.
        return new Intent(Intent.ACTION_VIEW, Uri.parse(spec)).addCategory(Intent.CATEGORY_BROWSABLE);
    }

    private static void print(View view, int depth) {
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < depth; i++) line.append("  ");
        line.append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                // getResourceEntryName throws Resources.NotFoundException, a RuntimeException, for
                // ids made at run time, so the raw number is printed instead.
                line.append(" id/").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException e) {
                line.append(" id=").append(view.getId());
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        // Marks both INVISIBLE and GONE.
        if (view.getVisibility() != View.VISIBLE) line.append(" (hidden)");
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), depth + 1);
        }
    }
}
