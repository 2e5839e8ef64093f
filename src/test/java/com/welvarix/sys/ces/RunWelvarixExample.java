package com.welvarix.sys.ces;

import com.bytedance.sdk.component.widget.SSWebView;
import com.welvarix.server.ReportServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import webview.cache.WebViewCache;

/**
 * Example run of the parts nothing in the app starts (run on request: mvn -q test
 * -Dtest=RunWelvarixExample): the hourly report against a loopback report server, the signature
 * helpers, and a broadcast to cached web views.
 */
@RunWith(RobolectricTestRunner.class)
public class RunWelvarixExample {
  @Test
  public void run() throws Exception {
    // A loopback server on a free port receives the report.
    ReportServer server = new ReportServer(0);
    CesManager.requestUrl = server.start();
    // The manager's context is set before the report runs.
    CesManager.getInstance().context = RuntimeEnvironment.getApplication();
    RetryHelper.runWithRetry(RuntimeEnvironment.getApplication());
    System.out.println("report sent: " + CesManager.requestSucceeded + ", server got " + server.reports);
    server.stop();
    System.out.println("signature SHA-1: " + SignatureRequestHelper.getSignatureSha1());
    System.out.println("signed token: \"" + SignatureRequestHelper.signWithTimestamp("example") + "\"");

    // Two cached views, each printing the value the broadcast hands it.
    for (String key : new String[] {"banner", "splash"}) {
      SSWebView view = new SSWebView();
      view.l = value -> System.out.println("web view " + key + " got " + value);
      WebViewCache.webViews.put(key, view);
    }
    // The output shows which cached views received the value.
    WebViewCache.broadcast(1);
  }
}
