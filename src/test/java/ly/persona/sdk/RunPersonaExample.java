/*
 * Runs the ads SDK end to end under Robolectric and prints what each ad screen shows instead of
 * asserting on it. The single test starts AdServer from the data directory, points the PROD
 * environment at it, initializes the SDK and pumps the main looper until both campaign placements
 * report loaded or 30 seconds pass. It then opens each ad activity in turn through show, advancing
 * the main looper's clock so countdowns and playback can finish, and dumps each content view
 * through print and printTree. The server's counters are printed last, before it is stopped.
 */
package ly.persona.sdk;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.concurrent.TimeUnit;

import ads.client.core.AdInstance;
import ads.client.core.AdSdk;
import ads.client.core.CampaignAd;
import ads.client.core.Environment;
import app.reward.ui.ThrowableHandler;
import persona.AdServer;

/**
 * Example run of the ads SDK against its server stand-in (only on request:
 * mvn -q test -Dtest=RunPersonaExample): init, load, then a playable, a video with its end card,
 * a popup and a native ad, each printed as its view tree.
 */
@RunWith(RobolectricTestRunner.class)
public class RunPersonaExample {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shared by every placement below: it only prints each error it receives, so a reported error
     * does not stop the run.
     */
    final ThrowableHandler printErrors = new ThrowableHandler() {
        @Override
        public void handleError(Throwable t) {
            System.out.println("  listener: " + t);
        }
    };

    @Test
    public void run() throws Exception {
        AdServer server = new AdServer(new File("stubs/persona/data")).start();
        // PROD's URL is overwritten before initialize is called, so the SDK's requests from the
        // start go to the server just started.
        Environment.PROD.url = server.url();
        System.out.println("ad server stand-in at " + server.url());
        // Both placements are fetched and given their listeners before initialize, so those
        // listeners are in place when loading begins.
        CampaignAd video = CampaignAd.getInstance("reward_video"), playable = CampaignAd.getInstance("interstitial");
        video.listener = printErrors;
        playable.listener = printErrors;
        AdSdk.initialize(app, "demo-sdk-key");
        // Wall-clock deadline of 30 s. Each pass runs the main looper's queued tasks, then sleeps
        // 50 ms so background work can progress. On timeout the loop just ends: the next line
        // prints which placement is still unloaded, and the run goes on anyway.
        for (long end = System.currentTimeMillis() + 30000; !(video.isLoaded && playable.isLoaded) && System.currentTimeMillis() < end; ) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
        }
        System.out.println("loaded: reward_video " + video.isLoaded + ", interstitial " + playable.isLoaded);

        playable.show(app);
        // The activity is built from the intent the SDK itself started, so the extras under test
        // are the SDK's own.
        CampaignPlayableActivity page = show(CampaignPlayableActivity.class, "playable", shadowOf(app).getNextStartedActivity());
        System.out.println("  page " + shadowOf(page.webView).getLastLoadedUrl());
        // Advances the main looper's fake clock by 5 seconds, running every task posted with a
        // delay up to that point.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        page.reportFinished();
        print("playable after its 5 s countdown", page);
        page.closeFromButton();

        // Registers a duration of 8000 ms and a preparation delay of 0 for the video's source with
        // the shadow media player. It is done before show, so the player has this info when it is
        // given that source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, video.getVideoUri()), new ShadowMediaPlayer.MediaInfo(8000, 0));
        video.show(app);
        CampaignVideoActivity player = show(CampaignVideoActivity.class, "video", shadowOf(app).getNextStartedActivity());
        SurfaceHolder holder = shadowOf(player.videoSurface).getFakeSurfaceHolder();
        // The fake surface holder creates no surface by itself, so each registered callback is
        // told directly that the surface exists, as a real surface would signal.
        for (SurfaceHolder.Callback callback : shadowOf(player.videoSurface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        print("video playing", player);
        // 8 seconds matches the 8000 ms registered above, so the clock passes the end of the
        // video.
        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS);
        print("video ended, end card shown", player);
        // Newlines are swapped for spaces so the HTML prints on one line.
        System.out.println("  end card html: " + shadowOf(player.webView).getLastLoadDataWithBaseURL().data.replace('\n', ' '));

        // The popup is built by hand and put in AdInstance.instances under "popup", the same key
        // the intent passes in its PopupOfferAd extra. Nothing loads it, hence the printed note
        // that it is never ready.
        AdInstance popup = new AdInstance();
        popup.placementId = "popup";
        popup.listener = printErrors;
        AdInstance.instances.put("popup", popup);
        print("popup (a placeholder ad: never ready)", show(PopupOfferActivity.class, "popup",
                new Intent(app, PopupOfferActivity.class).putExtra("PopupOfferAd", "popup")));

        // The trackingUrl extra points at the server's track path, so a tracking request from this
        // screen is counted by the same server whose counts are printed at the end.
        NativeAdActivity click = show(NativeAdActivity.class, "native ad click", new Intent(app, NativeAdActivity.class)
                .putExtra("placementId", "native").putExtra("appId", "com.example.runner")
                .putExtra("trackingUrl", server.url() + "/track/native?appId=com.example.runner"));
        System.out.println("  page " + shadowOf(click.webView).getLastLoadedUrl());
        NativeAdView nativeView = new NativeAdView(app);
        nativeView.getTitleTextView().setText("Example Runner");
        nativeView.getAppDeveloperTextView().setText("Example Studio");
        nativeView.getRatingBar().setRating(4.5f);
        printTree(nativeView, "  ");
        // The one-second pause gives requests still in flight time to reach the server before its
        // counts are read.
        Thread.sleep(1000);
        System.out.println("server counts " + server.counts + ", error reports " + server.errors.size() + ", files " + server.downloads);
        server.stop();
    }

    static <T extends Activity> T show(Class<T> type, String what, Intent intent) {
        System.out.println(what + ": " + intent);
        // setup runs the activity through create, start and resume before the instance is
        // returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void print(String title, Activity activity) {
        System.out.println(title + (activity.isFinishing() ? " (finishing)" : ""));
        // Only the content frame is walked, which holds the layout set with setContentView, not
        // the decor around it.
        printTree(activity.getWindow().getDecorView().findViewById(android.R.id.content), "  ");
    }

    static void printTree(View view, String indent) {
        // printTree writes one line per view, depth first, each child indented two more spaces. A
        // TextView with id title reading "Hi" and set to GONE prints as TextView #title "Hi"
        // (gone); a view without an id gets no # part.
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // VISIBLE adds nothing; a value that is neither VISIBLE nor GONE is printed as invisible.
        String shown = view.getVisibility() == View.VISIBLE ? "" : view.getVisibility() == View.GONE ? " (gone)" : " (invisible)";
        System.out.println(indent + view.getClass().getSimpleName() + id + text + shown);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTree(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
