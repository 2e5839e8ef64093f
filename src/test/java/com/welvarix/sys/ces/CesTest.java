/*
 * Tests the report retry and the two signing helpers under Robolectric. The retry test counts how
 * many reports a local ReportServer receives; the other tests compare the helpers' hashes with
 * ones computed here.
 */
package com.welvarix.sys.ces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.Signature;

import com.dorlavik.moneys.app.SelfApplication;
import com.welvarix.server.ReportServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.MessageDigest;

@RunWith(RobolectricTestRunner.class)
public class CesTest {
  @After
  public void resetApp() {
    // The app keeps its first instance, and Robolectric keeps statics from test to test.
    SelfApplication.instance = null;
  }

  @Test
  public void theReportStopsAfterSuccessAndWaitsAnHourBeforeTheNext() throws Exception {
    // Port 0 lets the system choose a free port; `start` returns the URL the manager posts to.
    ReportServer server = new ReportServer(0);
    CesManager.requestUrl = server.start();
    Application app = RuntimeEnvironment.getApplication();
    try {
      // The first run sends one report and marks the request as succeeded.
      RetryHelper.runWithRetry(app);
      assertTrue(CesManager.requestSucceeded);
      assertEquals(1, server.reports.size());

      // Running again right away sends nothing, because the interval has not passed.
      RetryHelper.runWithRetry(app);
      assertEquals(1, server.reports.size());

      // Moving the last run back by one interval makes the next run due, so a second report goes
      // out.
      RetryHelper.lastRunTime -= RetryHelper.intervalSeconds;
      RetryHelper.runWithRetry(app);
      assertEquals(2, server.reports.size());
    } finally {
      server.stop();
    }
  }

  @Test
  public void theSignatureHashIsTheUpperCaseSha1OfTheFirstCertificateOrZeros() {
    Application app = RuntimeEnvironment.getApplication();
    // With no signature on the package, the hash is forty zeros.
    assertEquals("0000000000000000000000000000000000000000", SignatureRequestHelper.getSignatureSha1());

    // "abc" has the SHA-1 A9993E36 4706816A BA3E2571 7850C26C 9CD0D89D.
    shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
        new Signature[] {new Signature("616263"), new Signature("00")};
    // Only the first signature is hashed; the second one, "00", has no effect on the result.
    assertEquals("A9993E364706816ABA3E25717850C26C9CD0D89D", SignatureRequestHelper.getSignatureSha1());
  }

  @Test
  public void theTokenSignsTheInputAppIdKeyAndSecondsJoined() throws Exception {
    CesManager.appId = "id";
    CesManager.appKey = "key";
    // The clock is read before the token is made, so the token's second equals this one or the
    // next.
    long seconds = System.currentTimeMillis() / 1000;
    String token = SignatureRequestHelper.signWithTimestamp("in");
    // The second may turn between the two readings of the clock.
    String expected = CesUtils.toHex(MessageDigest.getInstance("SHA-256").digest(("in_id_key_" + seconds).getBytes()));
    // Covers the case where the clock moves to the next second between the two readings.
    String next = CesUtils.toHex(MessageDigest.getInstance("SHA-256").digest(("in_id_key_" + (seconds + 1)).getBytes()));
    assertTrue(token, token.equals(expected) || token.equals(next));
  }
}
