/*
 * Turns incoming Firebase Cloud Messaging notification payloads into local notifications that open
 * StartActivity. onMessageReceived reads the title and body and builds a launcher intent wrapped
 * in a one-shot, immutable PendingIntent. It hands these to showNotification, which registers the
 * cash channel on Android O and later and posts the notification. Both methods swallow every
 * exception, so a bad message or a notification failure is silent. New registration tokens go only
 * to the superclass.
 */
package com.dorlavik.moneys.activity;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.dorlavik.moneys.R;
import com.dorlavik.moneys.app.SelfApplication;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Random;

public class FirebaseService extends FirebaseMessagingService {

    /**
     * Posts one notification on the one "cash" channel. Ten times a random value in 0..543253 is
     * the notification id. Any exception is swallowed, so a failure shows nothing.
     */
    public static void showNotification(Context context, String title, String body, PendingIntent pendingIntent) {
        try {
            int nextInt = new Random().nextInt(543254);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "cash");
            builder.setContentTitle(title).setContentText(body).setContentIntent(pendingIntent).setTicker("").setPriority(NotificationCompat.PRIORITY_DEFAULT).setAutoCancel(true).setOngoing(false).setDefaults(NotificationCompat.DEFAULT_VIBRATE);

            // Notification channels exist only from Android O. Every call registers the same
            // high-importance channel "cash"; registering it again changes nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel("cash", "cash", NotificationManager.IMPORTANCE_HIGH);
                if (notificationManager != null) {
                    notificationManager.createNotificationChannel(channel);
                    builder.setChannelId("cash");
                }
            }
            builder.setSmallIcon(R.mipmap.home_launcher);
            if (notificationManager != null) {
                notificationManager.notify(nextInt * 10, builder.build());
            }
        } catch (Exception e) {
            e.toString();
        }
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        try {
            remoteMessage.getFrom();
            // getNotification() is null for a data-only message; the NullPointerException is
            // caught below and no notification is shown.
            String body = remoteMessage.getNotification().getBody();
            String title = remoteMessage.getNotification().getTitle();
            // A null or empty title falls back to the screens_push_title string; the body is
            // passed on even when it is empty.
            if (TextUtils.isEmpty(title)) {
                title = getString(R.string.screens_push_title);
            }
            SelfApplication application = SelfApplication.instance;
            Intent myMainIntent = new Intent("android.intent.action.MAIN");
            // The action is replaced by the current time in milliseconds so each intent differs
            // under Intent.filterEquals; with the fixed request code 1, an identical intent would
            // match an earlier PendingIntent instead of creating a new one.
            myMainIntent.setAction(Long.toString(System.currentTimeMillis()));
            myMainIntent.addCategory("android.intent.category.LAUNCHER");
            myMainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            myMainIntent.setComponent(new ComponentName(application, StartActivity.class));
            // One of FLAG_IMMUTABLE or FLAG_MUTABLE is required when targeting Android 12 and
            // later; FLAG_ONE_SHOT lets the intent be sent only once.
            showNotification(application, title, body, PendingIntent.getActivity(application, 1, myMainIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE));
        } catch (Exception e) {
            e.toString();
        }
    }

    @Override
    public void onNewToken(@NonNull String s) {
        super.onNewToken(s);
    }

}
