/*
 * Checks four things: batched events are stored without being sent, they leave together in one
 * request body once the report timer fires, they carry the common fields, and they are deleted
 * locally after the upload succeeds.
 */
package com.sdk.bds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

public class BatchUploadTest extends TrackingTestBase {

    @Test
    public void batchedEventsWaitForTheTimerThenGoOutInOneBody() throws Exception {
        // Sets a 5-second report interval, well under the 30 seconds the clock is moved below.
        initAndInstall(",\"interval\":\"5\"");
        TrackingDataAPI.report(false, "stage_flow", Collections.singletonMap("cp_param", "{\"stage\":\"3\"}"));
        TrackingDataAPI.report(false, "gold_flow", Collections.singletonMap("gold", "10"));
        await(() -> storedCount() == 2);
        // No body yet: the batched events alone have not triggered an upload.
        assertTrue(server.bodies().isEmpty());

        // Robolectric's clock stands still unless moved: let the timer's interval pass.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(30));
        await(() -> server.bodies().size() == 1);
        JsonObject body = server.bodies().get(0);
        assertEquals(GAME_ID, body.get("appid").getAsString());
        List<JsonObject> events = server.events();
        assertEquals(2, events.size());
        JsonObject stage = events.get(0);
        assertEquals("stage_flow", stage.get("b_eventname").getAsString());
        // cp_param is reported as JSON text, and the test expects it to arrive as a nested object.
        assertEquals("3", stage.getAsJsonObject("cp_param").get("stage").getAsString());
        assertEquals("7", stage.get("b_channel_id").getAsString());
        assertEquals("beta", stage.get("b_ENV").getAsString());
        assertEquals("10", events.get(1).get("gold").getAsString());
        // The rows disappear only after the server has answered, through the upload's success
        // callback.
        await(() -> storedCount() == 0);
    }
}
