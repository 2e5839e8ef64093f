package com.dorlavik.moneys;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.OutputStream;

import app.settings.PrefStore;
import server.AppServer;

/**
 * Starts the app under Robolectric against the server stand-in on loopback: the manifest's
 * launcher activity, then each screen of the app that one opens, while the main looper runs.
 * Prints the views of the screen on top with their ids and texts, and draws its window into
 * target/run-app.png. Run only on request: mvn -q test -Dtest=RunApp [-Dreturning=true]
 * [-Dseconds=15]; a returning user has a stored token, else it is the first run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {
    private static mibera.MediationServer mediation;

    /** The ads' mediation stand-in, at the address SelfApplication's AdSdk start asks. */
    @BeforeClass
    public static void startMediation() throws Exception {
        mediation = new mibera.MediationServer(mibera.MediationServer.PORT);
        mediation.addApp("moneys-om-app-key", java.util.List.of("moneys_interstitial"), java.util.List.of("moneys_video"));
    }

    @AfterClass
    public static void stopMediation() {
        mediation.stop();
    }

    @Test
    public void run() throws Exception {
        AppServer server = AppTestSupport.server();
        Activity app = null;
        try {
            String device = "run-app-device";
            Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, device);
            if (Boolean.getBoolean("returning")) {
                PrefStore.INSTANCE.prefs.edit().putString("FG6Y643R", server.login(device))
                        .putString("G5YT76HY4", device).commit();
            }
            Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            app = open(intent);
            long end = System.currentTimeMillis() + 1000L * Long.getLong("seconds", 15);
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Intent next = shadowOf(app).getNextStartedActivity();
                // The system's part: the app's own screens open; others (home, store) are only named.
                if (next != null && next.getComponent() != null) {
                    app = open(next);
                } else if (next != null) {
                    System.out.println("opened outside the app: " + next);
                }
                Thread.sleep(50);
            }
            System.out.println("on top: " + app.getClass().getName() + (app.isFinishing() ? " (finishing)" : ""));
            print(app.getWindow().getDecorView(), "");
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing()) {
                    System.out.println("dialog on top:");
                    print(dialog.getWindow().getDecorView(), "  ");
                }
            }
            View root = app.getWindow().getDecorView();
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

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws ClassNotFoundException {
        System.out.println("opening " + intent.getComponent().getClassName());
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        try {
            id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        } catch (RuntimeException e) {
            id = " #" + view.getId();
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
