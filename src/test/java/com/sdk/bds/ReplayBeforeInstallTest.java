package com.sdk.bds;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ReplayBeforeInstallTest extends TrackingTestBase {

    @Test
    public void eventsReportedBeforeInstallReachTheServerInOrder() throws Exception {
        TrackingDataAPI.report(false, "app_install", Collections.emptyMap());
        TrackingDataAPI.report(false, "app_start", Collections.emptyMap());
        TrackingDataAPI.report(false, "player_login", Collections.emptyMap());

        initAndInstall(",\"threshold\":\"3\"");

        await(() -> server.events().size() == 3);
        List<String> names = new ArrayList<>();
        for (JsonObject event : server.events()) {
            names.add(event.get("b_eventname").getAsString());
        }
        assertEquals(List.of("app_install", "app_start", "player_login"), names);
    }
}
