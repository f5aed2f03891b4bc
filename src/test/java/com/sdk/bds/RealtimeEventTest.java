/*
 * Reports a realtime event and expects it at CollectServer without waiting for any threshold,
 * carrying its own param, is_focus true and sn 1, and then expects no row left in the local store.
 */
package com.sdk.bds;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.Collections;

public class RealtimeEventTest extends TrackingTestBase {

    @Test
    public void realtimeEventIsSentSignedAtOnceAndLeavesTheStore() throws Exception {
        initAndInstall("");
        TrackingDataAPI.report(true, "pay_done", Collections.singletonMap("amount", "6"));

        // The stand-in accepts only a body whose L-Sign matches it.
        await(() -> server.events().size() == 1);
        JsonObject event = server.events().get(0);
        assertEquals("pay_done", event.get("b_eventname").getAsString());
        assertEquals("6", event.get("amount").getAsString());
        assertEquals(true, event.get("is_focus").getAsBoolean());
        assertEquals(1, event.get("sn").getAsInt());
        // The store is polled rather than asserted at once, so a row removed just after the send
        // still passes.
        await(() -> storedCount() == 0);
    }
}
