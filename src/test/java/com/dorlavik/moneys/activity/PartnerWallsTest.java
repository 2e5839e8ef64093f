/*
 * Checks the partner offer walls. A partner row tap must start the wall activity matching its
 * partner_id, a partner with an empty app_key must start nothing, and the survey button must write
 * the survey page into the app cache. setUp points two wall SDKs' base URLs at the AppServer and
 * logs in. tap drives PartnerItemClickListener directly with a one-row list and reads back what
 * the application started.
 */
package com.dorlavik.moneys.activity;

import static com.dorlavik.moneys.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dorlavik.moneys.AppTestSupport;
import com.dorlavik.moneys.app.SelfApplication;
import com.dorlavik.moneys.bean.PartnerBean;
import com.pollfish.Pollfish;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import app.settings.PrefStore;
import app.ui.click.PartnerItemClickListener;
import pollfish.server.SurveyServer;
import server.AppServer;

/**
 * The partner offer walls: a partner tap opens the offer wall of its kind with the partner's
 * keys; the survey button starts the survey.
 */
@RunWith(RobolectricTestRunner.class)
public class PartnerWallsTest {
    AppServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        // The walls' own servers are not needed to see a wall open: loopback keeps them off the net.
        kiwi.wall.offers.WallClient.siteUrl = server.url();
        ads.client.core.Environment.PROD.url = server.url();
        PrefStore.INSTANCE.prefs.edit().putString("FG6Y643R", server.login("me@example.com"))
                .putString("G5YT76HY4", "me@example.com").commit();
    }

    @After
    public void tearDown() {
        SelfApplication.instance = null;
    }

    /** Taps the partner row as the home screen does and answers the screen it opened, or null. */
    static String tap(MainActivity home, PartnerBean partner) {
        // A one-row list, so position 0 passed below is always this partner.
        List<PartnerBean> rows = new ArrayList<>();
        rows.add(partner);
        new PartnerItemClickListener(home, rows).onItemClick(home.wallAdapter, null, 0);
        // Wall starts can be posted to the main looper, so it is run before the started activity
        // is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent next = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void eachPartnerKindOpensItsWall() {
        MainActivity home = HomeTest.loaded();
        List<PartnerBean> partners = new ArrayList<>(home.wallAdapter.getData());
        // Clears what loading home started, so tap reads only the activity its own tap started.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        String[] walls = {"offerwall.OutsideWallActivity", "offerwall.OutsideWallActivity",
                "offerwall.OutsideWallActivity", "offerwall.OutsideWallActivity",
                "com.offertoro.sdk.ui.activity.OfferToroWallActivity", "kiwi.wall.offers.WallActivity",
                "net.youmi.overseas.android.ui.activity.YoumiOffersWallActivity",
                "ly.persona.sdk.OfferWallActivity", "com.seldara.android.OfferWallActivity"};
        // Nine partners, one per kind. walls[partner_id - 1] turns id 1 into index 0, so ids 1 to
        // 4 expect OutsideWallActivity and any id outside 1 to 9 makes the lookup throw.
        assertEquals(walls.length, partners.size());
        for (PartnerBean partner : partners) {
            assertEquals(partner.title, walls[partner.partner_id - 1], tap(home, partner));
        }
    }

    @Test
    public void aWallThatFailsToLoadOpensNothing() {
        MainActivity home = HomeTest.loaded();
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        for (int kind = 1; kind <= 4; kind++) {
            PartnerBean partner = new PartnerBean();
            partner.partner_id = kind;
            partner.app_id = "a";
            partner.app_sub = "1";
            // An empty app_key is the only difference from a valid partner. For kinds 1 to 4 it
            // must end with nothing started.
            partner.app_key = "";
            assertNull("kind " + kind, tap(home, partner));
        }
    }

    @Test
    public void theSurveyButtonRunsTheSurveyStartFlow() throws Exception {
        SurveyServer surveys = new SurveyServer(Paths.get("stubs/pollfish/data"));
        // Set before home loads, so the survey flow uses the local SurveyServer. finally stops it
        // even when the wait below fails.
        Pollfish.baseUrl = surveys.start();
        try {
            MainActivity home = HomeTest.loaded();
            home.ad_survey.performClick();
            File page = new File(home.getCacheDir(), "pollfish/index.html");
            // The start flow counts as done once index.html exists in the cache; idleUntil keeps
            // the looper running until then.
            idleUntil(page::isFile);
        } finally {
            surveys.stop();
        }
    }
}
