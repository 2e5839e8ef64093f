/*
 * Checks that R.id keeps the values of the pinned id table, and that SelfApplication, started from
 * the manifest, points PrefStore at its "fk93r8ds" preferences. It also checks that the app binds
 * the install-referrer service only while the HB75R4FG flag is true, clearing the flag on that
 * launch, so a second onCreate binds nothing.
 */
package com.dorlavik.moneys.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import app.settings.PrefStore;

@RunWith(RobolectricTestRunner.class)
public class SelfApplicationTest {
    /**
     * The action of the install-referrer service that the test registers for the store package,
     * and that the bound intent must carry.
     */
    private static final String REFERRER_ACTION = "com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE";

    @Test
    public void theResourceTableKeepsTheIdsOfRidJava() {
        // Values of src/main/idtable/com/dorlavik/moneys/R$id.java, which the build pins.
        assertEquals(0x7f0a0000, com.dorlavik.moneys.R.id.ALT);
        assertEquals(0x7f0a0093, com.dorlavik.moneys.R.id.bar_back);
        assertEquals(0x7f0a0465, com.dorlavik.moneys.R.id.zero_corner_chip);
    }

    @Test
    public void bootsFromTheManifestAndAsksForTheReferrerOnTheFirstLaunchOnly() {
        SelfApplication app = (SelfApplication) RuntimeEnvironment.getApplication();
        // assertSame proves PrefStore holds the very instance returned for "fk93r8ds" in mode 0,
        // not a separate copy.
        assertSame(app.getSharedPreferences("fk93r8ds", 0), PrefStore.INSTANCE.prefs);
        // Robolectric already ran onCreate, which left the flag false, so the test sets it back to
        // true below to get a fresh-install state.
        assertFalse(PrefStore.INSTANCE.prefs.getBoolean("HB75R4FG", true));

        // A store that serves the install referrer, and a fresh install.
        ComponentName store = new ComponentName("com.android.vending",
                "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        PackageInfo vending = new PackageInfo();
        vending.packageName = store.getPackageName();
        vending.versionCode = 90000000;
        shadowOf(app.getPackageManager()).installPackage(vending);
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(store);
        shadowOf(app.getPackageManager()).addIntentFilterForService(store, new IntentFilter(REFERRER_ACTION));
        PrefStore.INSTANCE.prefs.edit().putBoolean("HB75R4FG", true).commit();
        ShadowApplication shadow = shadowOf(app);

        // With the flag true and a matching service present, onCreate binds the referrer service
        // and clears the flag.
        app.onCreate();
        Intent bound = shadow.getNextStartedService();
        assertEquals(REFERRER_ACTION, bound.getAction());
        assertFalse(PrefStore.INSTANCE.prefs.getBoolean("HB75R4FG", true));

        // The same instance, run again with the flag now false, starts no service.
        app.onCreate();
        assertTrue(shadow.getNextStartedService() == null);
    }
}
