package com.dorlavik.moneys;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.settings.PrefStore;
import server.AppServer;

/**
 * Starts the app under Robolectric against the server stand-ins on loopback: the manifest's
 * launcher activity, then each screen of the app that one opens, while the main looper runs; then
 * taps each of -Dtaps (view id names or texts, comma separated) in order on the screen on top,
 * running the looper after each. Prints the views of the screen on top with their ids and texts,
 * and draws its window into target/run-app.png. Run only on request: mvn -q test -Dtest=RunApp
 * [-Dreturning=true] [-Dseconds=15] [-Dtaps=KiwiWall]; a returning user has a stored token, else
 * it is the first run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {
    /**
     * Stop actions for every server started, run together after all tests.
     */
    private static final List<Runnable> stops = new ArrayList<>();
    /** The screens opened, the last on top. */
    private static final List<Activity> screens = new ArrayList<>();

    /**
     * Every stand-in that a screen of the app reaches, each one's setting pointed at it; the ads'
     * mediation stand-in at the address SelfApplication's AdSdk start asks.
     */
    @BeforeClass
    public static void startStandIns() throws Exception {
        // Unlike the others, this server listens on a fixed port rather than one picked at start.
        mibera.MediationServer mediation = new mibera.MediationServer(mibera.MediationServer.PORT);
        mediation.addApp("moneys-om-app-key", List.of("moneys_interstitial"), List.of("moneys_video"));
        stops.add(mediation::stop);
        kiwi.WallServer kiwiWall = kiwi.WallServer.start();
        kiwi.wall.offers.WallClient.siteUrl = kiwiWall.url();
        stops.add(kiwiWall::stop);
        youmi.YoumiServer youmiWall = youmi.YoumiServer.start();
        net.youmi.overseas.android.api.YoumiApi.baseUrl = youmiWall.url();
        stops.add(youmiWall::stop);
        com.seldara.server.WallServer seldaraWall = new com.seldara.server.WallServer(0);
        // start's result becomes the wall's address.
        com.seldara.android.OfferWallActivity.baseUrl = seldaraWall.start();
        stops.add(seldaraWall::stop);
        offertoro.OfferServer offerToro = offertoro.OfferServer.start();
        offer.wall.sdk.config.SdkContext.baseUrl = offerToro.url();
        stops.add(offerToro::stop);
        // Data paths are relative to the working directory, so the run must start at the project
        // root.
        persona.AdServer adServer = new persona.AdServer(new File("stubs/persona/data")).start();
        ads.client.core.Environment.PROD.url = adServer.url();
        stops.add(adServer::stop);
        pollfish.server.SurveyServer surveys = new pollfish.server.SurveyServer(Paths.get("stubs/pollfish/data"));
        com.pollfish.Pollfish.baseUrl = surveys.start();
        stops.add(surveys::stop);
    }

    @AfterClass
    public static void stopStandIns() {
        // Servers stop in the order they started.
        stops.forEach(Runnable::run);
    }

    @Test
    public void run() throws Exception {
        // A fresh server per run, so stored data starts from its data file; it is stopped in
        // finally even when the run fails.
        AppServer server = AppTestSupport.server();
        try {
            String device = "run-app-device";
            // A fixed ANDROID_ID, so the device the app reports matches the one logged in below.
            Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, device);
            // Boolean.getBoolean reads the system property; only "true", in any case, counts.
            if (Boolean.getBoolean("returning")) {
                // commit, not apply, so the values are stored before the launcher screen reads
                // them.
                PrefStore.INSTANCE.prefs.edit().putString("FG6Y643R", server.login(device))
                        .putString("G5YT76HY4", device).commit();
            }
            // Opens the screen the manifest marks as launcher, as the home screen would.
            Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity app = follow(open(intent));
            for (String name : System.getProperty("taps", "").split(",")) {
                // An empty -Dtaps or a stray comma gives empty names, which are skipped.
                if (name.isEmpty()) {
                    continue;
                }
                View view = find(name, app);
                // A name not found is reported and the remaining taps still run.
                System.out.println(view == null ? "nothing to tap: " + name : "tapping " + name);
                if (view != null) {
                    view.performClick();
                    // Follows any screen the tap opens, running the looper for the full time
                    // again.
                    app = follow(app);
                }
            }
            System.out.println("on top: " + app.getClass().getName() + (app.isFinishing() ? " (finishing)" : ""));
            print(app.getWindow().getDecorView(), "");
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (shownOn(dialog, app)) {
                    System.out.println("dialog on top:");
                    print(dialog.getWindow().getDecorView(), "  ");
                }
            }
            View root = app.getWindow().getDecorView();
            // A window not yet laid out has size 0; 1 by 1 keeps createBitmap from throwing.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream("target/run-app.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("window drawn to target/run-app.png");
        } finally {
            server.stop();
        }
    }

    /**
     * Runs the main looper for -Dseconds, opening each screen of the app that is started; answers
     * the screen on top once the closing ones are gone.
     */
    private static Activity follow(Activity app) throws Exception {
        // The full time always passes, even when the app settles sooner; -Dseconds defaults to 15.
        long end = System.currentTimeMillis() + 1000L * Long.getLong("seconds", 15);
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // Each started intent is taken only once; at most one is opened per pass.
            Intent next = shadowOf(app).getNextStartedActivity();
            // The system's part: the app's own screens open; others (home, store) are only named.
            if (next != null && next.getComponent() != null) {
                app = open(next);
            } else if (next != null) {
                System.out.println("opened outside the app: " + next);
            }
            // Gives background threads time to post their replies between idles.
            Thread.sleep(50);
        }
        // Drops finishing screens from the top but keeps the bottom one, so a screen is always
        // returned.
        while (screens.size() > 1 && screens.get(screens.size() - 1).isFinishing()) {
            screens.remove(screens.size() - 1);
        }
        return screens.get(screens.size() - 1);
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws ClassNotFoundException {
        System.out.println("opening " + intent.getComponent().getClassName());
        // Only activity classes on the test classpath can be opened; an unknown name throws.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // Finishing screens go first, so the last entry is the newest live screen.
        screens.removeIf(Activity::isFinishing);
        // setup runs create, start, resume and visible, as a real launch would.
        screens.add(Robolectric.buildActivity(type, intent).setup().get());
        return screens.get(screens.size() - 1);
    }

    /**
     * The view with this id name or text on the screen on top (its showing dialogs first), or its
     * nearest clickable parent; a list is scrolled along, as a user would, until it shows. Null if
     * none.
     */
    private static View find(String name, Activity app) {
        List<View> roots = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (shownOn(dialog, app)) {
                // Dialogs go before the screen since they sit above it; each goes in front of
                // those already added.
                roots.add(0, dialog.getWindow().getDecorView());
            }
        }
        roots.add(app.getWindow().getDecorView());
        List<RecyclerView> lists = new ArrayList<>();
        for (View root : roots) {
            View found = find(name, root, lists);
            if (found != null) {
                return found;
            }
        }
        for (RecyclerView list : lists) {
            // Only rows near the scroll position are bound, so each position is scrolled to and
            // the list searched again.
            for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
                list.scrollToPosition(position);
                // The 20 ms let the list lay out the rows just scrolled in.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                View found = find(name, list, new ArrayList<>());
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View find(String name, View view, List<RecyclerView> lists) {
        // Hidden views and everything inside them are skipped.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            // Lists are gathered on the way, to be scrolled if the first pass finds nothing.
            lists.add((RecyclerView) view);
        }
        // contentEquals compares the text shown, whatever CharSequence type holds it.
        if (name.equals(id(view)) || view instanceof TextView && name.contentEquals(((TextView) view).getText())) {
            // A label is often not clickable itself, so its nearest clickable parent gets the tap;
            // a match with no clickable parent is passed over and the search goes on.
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.isClickable()) {
                    return v;
                }
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(name, ((ViewGroup) view).getChildAt(i), lists);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Whether the dialog shows, opened by this screen. */
    private static boolean shownOn(Dialog dialog, Activity app) {
        Context context = dialog.getContext();
        // Unwraps context wrappers until the screen itself or an unwrapped context is reached.
        while (context instanceof ContextWrapper && context != app) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return dialog.isShowing() && context == app;
    }

    private static String id(View view) {
        try {
            // NO_ID is -1 and gives an empty name; a positive id missing from the resources, such
            // as a generated one, throws and prints as its number.
            return view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        } catch (RuntimeException e) {
            return String.valueOf(view.getId());
        }
    }

    private static void print(View view, String indent) {
        // Hidden views and their children are left out, as in find.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Views without an id name print without "#".
        String id = id(view).isEmpty() ? "" : " #" + id(view);
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
