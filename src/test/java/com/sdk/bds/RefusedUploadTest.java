/*
 * Uploads are refused with 403 because the server holds no config for the game. Two events reach
 * the threshold of 2, both rows stay and the timer interval doubles from 20 s to 40 s. Once the
 * config is back, a third event brings an upload of all three and the interval returns to 20 s.
 */
package com.sdk.bds;

import static org.junit.Assert.assertEquals;

import com.sdk.bds.dispatcher.report.ReportTimer;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Collections;

public class RefusedUploadTest extends TrackingTestBase {

    /**
     * Reads ReportTimer's private interval field by reflection; it holds milliseconds, so the
     * config's "20" shows as 20_000.
     */
    private static long interval() throws Exception {
        Field field = ReportTimer.class.getDeclaredField("interval");
        field.setAccessible(true);
        return field.getLong(ReportTimer.getInstance());
    }

    @Test
    public void refusedUploadKeepsTheRowsAndDoublesTheIntervalUntilASuccess() throws Exception {
        initAndInstall(",\"threshold\":\"2\",\"interval\":\"20\"");
        await(() -> interval() == 20_000);
        server.removeConfig(GAME_ID); // the stand-in refuses an appid it holds no config for

        TrackingDataAPI.report(false, "a", Collections.emptyMap());
        TrackingDataAPI.report(false, "b", Collections.emptyMap());
        await(() -> interval() == 40_000);
        assertEquals(2, storedCount());

        server.putConfig(GAME_ID, config(""));
        TrackingDataAPI.report(false, "c", Collections.emptyMap());
        await(() -> storedCount() == 0);
        assertEquals(3, server.events().size());
        assertEquals(20_000, interval());
    }
}
