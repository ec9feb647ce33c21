package com.duowan.mobile.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratevik.server.HttpStandIn;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start (README): runs the app in Robolectric as a device would start it. The HTTP stand-in
 * serves first; the Application named in the manifest (this package's robolectric.properties)
 * starts the cores against the stand-ins; then the manifest's launcher, or the activity named by
 * -Dstart.activity with the Intent extras of -Dstart.extras ("name=text,count:int=3,uid:long=5,
 * on:boolean=true"), is created, resumed and shown. The main looper runs until the screen's texts
 * stop changing (at most -Dstart.wait milliseconds, 8000 by default); the visible texts are printed
 * and the screen is written as a PNG to -Dstart.png (target/start.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRunner {

    /**
     * Runs the test without a JUnit launcher and prints each failure's trace to stdout.
     */
    public static void main(String[] args) {
        Result result = new JUnitCore().run(StartRunner.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // The stand-ins keep non-daemon threads (the video timer), so the end is said here.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @BeforeClass
    public static void startStandIns() throws Exception {
        System.out.println("HTTP stand-in on " + HttpStandIn.start());
    }

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = startIntent(app);
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, post-create, resume and visible, so it
        // is on screen before the wait begins.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        runUntilLoaded(activity, Long.getLong("start.wait", 8000));

        View root = activity.getWindow().getDecorView();
        System.out.println("== " + type.getName());
        for (String text : visibleTexts(root)) {
            System.out.println(text);
        }
        File png = new File(System.getProperty("start.png", "target/start.png"));
        writePng(root, png);
        System.out.println("== screen written to " + png.getAbsolutePath());
    }

    /**
     * An empty start.activity means the manifest's launcher; otherwise the intent names that class
     * in the app's package. Each comma-separated extra has the form key[:kind]=value. So
     * "count:int=3,name=text" puts count as the int 3 and name as the string "text".
     */
    private static Intent startIntent(Context app) {
        String name = System.getProperty("start.activity", "");
        Intent intent;
        if (name.isEmpty()) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (intent == null) {
                throw new IllegalStateException("the manifest names no launcher");
            }
        } else {
            intent = new Intent().setComponent(new ComponentName(app, name));
        }
        String extras = System.getProperty("start.extras", "");
        // A value containing a comma would be split into two extras.
        for (String extra : extras.isEmpty() ? new String[0] : extras.split(",")) {
            // Each extra must contain '=': otherwise indexOf gives -1 and substring(0, -1) throws.
            int eq = extra.indexOf('=');
            String key = extra.substring(0, eq);
            String value = extra.substring(eq + 1);
            int colon = key.indexOf(':');
            // The kind is what follows the first colon in the key: "uid:long" gives key uid and
            // kind long. An unknown kind falls through to a string.
            String kind = colon < 0 ? "string" : key.substring(colon + 1);
            key = colon < 0 ? key : key.substring(0, colon);
            if (kind.equals("int")) {
                intent.putExtra(key, Integer.parseInt(value));
            } else if (kind.equals("long")) {
                intent.putExtra(key, Long.parseLong(value));
            } else if (kind.equals("boolean")) {
                intent.putExtra(key, Boolean.parseBoolean(value));
            } else {
                intent.putExtra(key, value);
            }
        }
        return intent;
    }

    /** Runs the main looper (and its clock) until the texts have stayed the same for 1.5 s. */
    private static void runUntilLoaded(Activity activity, long maxMillis) throws InterruptedException {
        List<String> last = null;
        long stableSince = 0;
        // t counts looper time in 100 ms steps, so maxMillis bounds simulated time; wall time
        // grows by at least the 50 ms sleep per pass.
        for (long t = 0; t < maxMillis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Real time, not the looper clock: this gives other threads room to post work between
            // passes.
            Thread.sleep(50);
            List<String> now = visibleTexts(activity.getWindow().getDecorView());
            if (!now.equals(last)) {
                last = now;
                stableSince = t;
            } else if (t - stableSince >= 1500 && t >= 3000) {
                break;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<String>();
        collect(root, texts);
        return texts;
    }

    /**
     * Depth-first in child order; a hidden view skips its whole subtree, since isShown requires
     * every ancestor to be visible too.
     */
    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Blank texts are dropped and the rest trimmed, so changes in whitespace alone don't
            // count as a change in the settle loop.
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    private static void writePng(View root, File file) throws Exception {
        // A root that hasn't been laid out falls back to 480 by 800, each side separately.
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // mkdirs' result is ignored; if the directory can't be made, opening the FileOutputStream
        // throws instead.
        File dir = file.getAbsoluteFile().getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
