/*
 * Checks that home screen ad clicks raise the balance the AppServer holds. setUp logs a user in
 * and waits for the ad start the application began on its own to finish. It then starts AdSdk
 * again against a local MediationServer with one interstitial and one video unit. tearDown stops
 * that server and puts SdkConfig.url back, so later tests see the default URL. Both tests open
 * home through HomeTest.loaded, click, and poll the server balance.
 */
package com.dorlavik.moneys.activity;

import static com.dorlavik.moneys.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.dorlavik.moneys.AppTestSupport;
import com.dorlavik.moneys.app.SelfApplication;
import com.mibera.sdk.core.AdSdk;
import com.mibera.sdk.core.SdkConfig;
import com.mibera.sdk.core.SdkInitializer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.settings.PrefStore;
import mibera.MediationServer;
import server.AppServer;

/** The home screen's ads and their rewards. */
@RunWith(RobolectricTestRunner.class)
public class HomeAdsTest {
    AppServer server;
    MediationServer mediation;
    /**
     * Read when the test object is built, before setUp changes SdkConfig.url, so tearDown can
     * restore it.
     */
    final String defaultUrl = SdkConfig.url;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.server();
        PrefStore.INSTANCE.prefs.edit().putString("FG6Y643R", server.login("me@example.com"))
                .putString("G5YT76HY4", "me@example.com").commit();
        // The ads start as SelfApplication starts them, against the mediation stand-in.
        idleUntil(() -> !SdkInitializer.initializing.get());
        // Cleared only after the application's own start has stopped, so that start cannot set the
        // flag again after this line.
        SdkInitializer.initialized.set(false);
        mediation = new MediationServer(0);
        mediation.addApp("moneys-om-app-key", List.of("moneys_interstitial"), List.of("moneys_video"));
        // Set before init, so the SDK reads its setup from the MediationServer, whose app key and
        // ad units match the init call below.
        SdkConfig.url = mediation.configUrl();
        AdSdk.Holder.INSTANCE.init(RuntimeEnvironment.getApplication(), "moneys-om-app-key", null);
        idleUntil(AdSdk.Holder.INSTANCE::isInitialized);
    }

    @After
    public void tearDown() {
        mediation.stop();
        SdkConfig.url = defaultUrl;
        SelfApplication.instance = null;
    }

    @Test
    public void bannerClicksArePaidAtMostThreeTimesADay() throws Exception {
        MainActivity home = HomeTest.loaded();
        View banner = home.banner_ad_container.getChildAt(0);
        float before = server.balance();
        for (int i = 0; i < 4; i++) {
            banner.performClick();
        }
        // Four clicks but a limit of three a day: with a starting balance of 0 the test waits for
        // 3, not 4.
        idleUntil(() -> server.balance() == before + 3);
        // The pause and the extra idle give a late fourth payment time to arrive, so the assert
        // below would catch it.
        Thread.sleep(300);
        idleUntil(() -> true);
        assertEquals(before + 3, server.balance(), 0);
    }

    @Test
    public void aWatchedVideoIsPaid() {
        MainActivity home = HomeTest.loaded();
        float before = server.balance();
        home.ad_video.performClick();
        // One tap on the video is worth one point; the test ends once the server shows it.
        idleUntil(() -> server.balance() == before + 1);
    }
}
