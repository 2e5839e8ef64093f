package ly.persona.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ads.client.core.CampaignAd;

import java.util.ArrayList;

/**
 * Hourly alarm that {@link CampaignAd} sets when caching failed: loads again every placement that
 * has nothing loaded.
 */
public class CampaignAlarmReceiver extends BroadcastReceiver {
    public static boolean timerStarted;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions delivered to this receiver are ignored.
        if ("CAMPAIGN_ALARM_ACTION".equals(intent.getAction())) {
            // Walks a copy, so changes to the instances map during loadAd cannot break the loop.
            for (CampaignAd ad : new ArrayList<>(CampaignAd.instances.values())) {
                if (!ad.isLoaded) {
                    ad.loadAd(1);
                }
            }
        }
    }
}
