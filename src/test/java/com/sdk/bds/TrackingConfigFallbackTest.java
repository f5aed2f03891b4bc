/*
 * Covers the config fetch when tracking is off or the server fails. Each test inits, waits until
 * ConfigHelper holds a new config object, checks its values, and checks that the installer did not
 * install.
 */
package com.sdk.bds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.sdk.bds.config.ConfigHelper;
import com.sdk.bds.config.ConfigInfo;

import org.junit.Test;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Nothing installs here, so the tests can share one JVM.
 */
public class TrackingConfigFallbackTest extends TrackingTestBase {

    /**
     * The wait compares by reference, so any fresh ConfigInfo ends it, even one with equal values.
     * Each init must therefore produce a new object, or await fails after 40 s.
     */
    private ConfigInfo initAndGetConfig() throws Exception {
        ConfigInfo before = ConfigHelper.getInstance().getReportConfig();
        TrackingDataInitHelper.init(context, GAME_ID, "7", "beta");
        await(() -> ConfigHelper.getInstance().getReportConfig() != before);
        return ConfigHelper.getInstance().getReportConfig();
    }

    @Test
    public void trackingOffWithAnEmptyWhitelistInstallsNothing() throws Exception {
        server.putConfig(GAME_ID, "{\"is_track\":false,\"white_list\":\"\",\"threshold\":\"9\"}");

        assertEquals("9", initAndGetConfig().getThreshold());
        assertFalse(TrackingDataInstaller.getInstance().isInitialized());
    }

    @Test
    public void aWhitelistMatchesNoDeviceWithoutARadioVersion() throws Exception {
        // Robolectric's device has no radio version, as a wifi-only tablet.
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        server.putConfig(GAME_ID, "{\"is_track\":false,\"white_list\":\"radio-1\"}");

        initAndGetConfig();
        // Gives a crash on a background thread time to reach the handler set above before the list
        // is checked.
        Thread.sleep(1000);

        assertEquals(Collections.emptyList(), crashes);
        assertFalse(TrackingDataInstaller.getInstance().isInitialized());
    }

    @Test
    public void unreadableOrUnreachableServerFallsBackToTheSavedConfigElseTheDefaults() throws Exception {
        server.putConfig(GAME_ID, "not a config");
        ConfigInfo defaults = initAndGetConfig();
        // A body that cannot be read is expected to give a threshold of "40" with tracking off.
        assertEquals("40", defaults.getThreshold());
        assertFalse(defaults.isTrack());

        server.putConfig(GAME_ID, "{\"is_track\":false,\"threshold\":\"9\"}");
        initAndGetConfig();
        // The second init saved the "9" config, so the third init, which cannot reach the server,
        // must take its threshold from the saved copy.
        server.shutdown();

        assertEquals("9", initAndGetConfig().getThreshold());
        assertFalse(TrackingDataInstaller.getInstance().isInitialized());
    }
}
