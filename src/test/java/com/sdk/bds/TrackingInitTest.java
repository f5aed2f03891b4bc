/*
 * Installs with a threshold of 77, then checks that the report timer is alive, that a thread named
 * event_looper exists, and that the config saved under sp_config has that threshold.
 */
package com.sdk.bds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sdk.bds.config.ConfigInfo;
import com.sdk.bds.dispatcher.report.ReportTimer;
import com.sdk.bds.dispatcher.storage.sp.SharedPreferencesProvider;

import org.junit.Test;

public class TrackingInitTest extends TrackingTestBase {

    @Test
    public void configTurningTrackingOnInstallsAndIsSaved() throws Exception {
        initAndInstall(",\"threshold\":\"77\"");

        assertTrue(ReportTimer.getInstance().isAlive());
        // The looper thread is found by name among all live threads.
        assertTrue(Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().equals("event_looper")));
        ConfigInfo saved = SharedPreferencesProvider.getInstance().getSerializable("sp_config", ConfigInfo.class);
        assertEquals("77", saved.getThreshold());
    }
}
