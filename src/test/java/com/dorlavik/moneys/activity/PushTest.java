/*
 * Hands Firebase messages to FirebaseService the way the system starts it, then checks what
 * reached the NotificationManager. setUp makes the Robolectric application
 * SelfApplication.instance, the context the service posts through. tearDown clears it, so the next
 * test's new application is picked up. The tests check the posted notification's title, text,
 * icon, channel and tap intent, the fallback title when a message has none, and that repeated
 * posts reuse one channel.
 */
package com.dorlavik.moneys.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.dorlavik.moneys.app.SelfApplication;
import com.google.firebase.messaging.FirebaseMessagingService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private NotificationManager notifications;

    /** SelfApplication keeps the first Application it sees, and the service posts through it. */
    @Before
    public void setUp() {
        SelfApplication.instance = (SelfApplication) RuntimeEnvironment.getApplication();
        notifications = SelfApplication.instance.getSystemService(NotificationManager.class);
    }

    @After
    public void tearDown() {
        SelfApplication.instance = null;
    }

    /** Starts the service with a message, as the system hands one over, and returns what it posted. */
    private Notification deliver(Intent message) {
        // ACTION_MESSAGE makes FirebaseMessagingService treat the intent's extras as a received
        // message. startCommand passes flags 0 and start id 1.
        Robolectric.buildService(FirebaseService.class, message.setAction(FirebaseMessagingService.ACTION_MESSAGE))
                .create().startCommand(0, 1);
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        // Each test has a new application, so exactly one notification means this delivery posted
        // exactly one.
        assertEquals(1, posted.size());
        return posted.get(0);
    }

    @Test
    public void aMessageShowsANotificationOnTheCashChannelThatOpensTheApp() {
        Notification shown = deliver(new Intent().putExtra("from", "/topics/all")
                .putExtra("title", "Bonus day").putExtra("body", "Every task pays double today"));
        assertEquals("Bonus day", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Every task pays double today", shown.extras.getString(Notification.EXTRA_TEXT));
        // The small icon must be this drawable resource.
        assertEquals(0x7f0f000f, shown.getSmallIcon().getResId());
        assertEquals("cash", notifications.getNotificationChannel(shown.getChannelId()).getName());
        // Tapping the notification starts an activity, not a service or broadcast.
        assertTrue(shadowOf(shown.contentIntent).isActivity());
        // With targetSdk 31 or more, Android refuses a PendingIntent that is neither immutable nor mutable.
        assertTrue(shadowOf(shown.contentIntent).isImmutable());
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        // The activity opened is StartActivity with the launcher category, the same target as the
        // app icon.
        assertEquals(StartActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.hasCategory(Intent.CATEGORY_LAUNCHER));
    }

    @Test
    public void aMessageWithoutATitleGetsTheAppsOne() {
        Notification shown = deliver(new Intent().putExtra("body", "Your payout is on its way"));
        // With no title extra, the app's name "Moneys" is the title.
        assertEquals("Moneys", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your payout is on its way", shown.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void messagesShareOneChannel() {
        FirebaseService.showNotification(SelfApplication.instance, "One", "First", null);
        FirebaseService.showNotification(SelfApplication.instance, "Two", "Second", null);
        // showNotification is called directly twice; the second call must not add a second
        // channel.
        assertEquals(1, notifications.getNotificationChannels().size());
    }
}
