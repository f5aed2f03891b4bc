package com.sdk.bds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.sdk.bds.config.ConfigHelper;
import com.sdk.bds.config.ConfigInfo;

import org.junit.Test;

/**
 * Nothing installs here, so the tests can share one JVM.
 */
public class TrackingConfigFallbackTest extends TrackingTestBase {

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
    public void unreadableOrUnreachableServerFallsBackToTheSavedConfigElseTheDefaults() throws Exception {
        server.putConfig(GAME_ID, "not a config");
        ConfigInfo defaults = initAndGetConfig();
        assertEquals("40", defaults.getThreshold());
        assertFalse(defaults.isTrack());

        server.putConfig(GAME_ID, "{\"is_track\":false,\"threshold\":\"9\"}");
        initAndGetConfig();
        server.shutdown();

        assertEquals("9", initAndGetConfig().getThreshold());
        assertFalse(TrackingDataInstaller.getInstance().isInitialized());
    }
}
