/*
 * Reports three events before init, then installs with a threshold of 3. The server must end up
 * with each event once, in the order they were reported.
 */
package com.sdk.bds;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ReplayBeforeInstallTest extends TrackingTestBase {

    @Test
    public void eventsReportedBeforeInstallReachTheServerInOrder() throws Exception {
        TrackingDataAPI.report(false, "app_install", Collections.emptyMap());
        TrackingDataAPI.report(false, "app_start", Collections.emptyMap());
        TrackingDataAPI.report(false, "player_login", Collections.emptyMap());

        initAndInstall(",\"threshold\":\"3\"");

        // The timer's first tick, at install, races the replay and may send only a part; a later
        // tick sends the rest, and a row still in flight then goes twice, under the same b_log_id.
        await(() -> {
            // Each poll moves Robolectric's system clock by 30 s, the default config's interval,
            // so the later timer ticks described above can fall due within await's 40 s of real
            // time.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(30));
            return receivedNames().size() == 3;
        });
        assertEquals(List.of("app_install", "app_start", "player_login"), receivedNames());
    }

    /**
     * Dedupes by b_log_id and keeps the first name seen, so a row sent twice counts once;
     * LinkedHashMap keeps arrival order. For example, bodies [a, b] then [b, c] give a, b, c.
     */
    private List<String> receivedNames() {
        Map<String, String> names = new LinkedHashMap<>();
        for (JsonObject event : server.events()) {
            names.putIfAbsent(event.get("b_log_id").getAsString(), event.get("b_eventname").getAsString());
        }
        return new ArrayList<>(names.values());
    }
}
