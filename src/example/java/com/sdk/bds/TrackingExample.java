/*
 * Plays the game's side of the tracking SDK under Robolectric. A collect server is started and
 * given the config for game 1001, and the SDK is initialized against it. One realtime and two
 * batched events are reported, then the clock is moved so the report timer fires, and the bodies
 * the server received are printed. Real sleeps are needed between steps because storing and
 * uploading happen on the SDK's own threads and OkHttp's, not on the test thread.
 */
package com.sdk.bds;

import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import collect.CollectServer;

/**
 * The game's part: init the tracking SDK against the collect server's stand-in, report a
 * realtime event and a few batched ones, let the timer tick, and print what the server received.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackingExample {

    @Test
    public void run() throws Exception {
        // The device's part under Robolectric: free space on the data partition.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 100_000, 100_000);
        CollectServer server = new CollectServer();
        server.start();
        // Threshold 20 is well above the two batched events reported below, so they go out through
        // the timer rather than by reaching the threshold.
        server.putConfig("1001", "{\"is_track\":true,\"log_enable\":\"true\",\"interval\":\"10\","
                + "\"max_interval\":\"300\",\"batch_count\":\"10\",\"threshold\":\"20\",\"max_local\":\"1000\"}");

        TrackingDataInitHelper.init(RuntimeEnvironment.getApplication(), "1001", "7", "beta");
        Thread.sleep(2000);

        TrackingDataAPI.report(true, "app_start", new HashMap<>());
        Map<String, String> stage = new HashMap<>();
        stage.put("cp_param", "{\"stage\":\"3\",\"result\":\"win\"}");
        TrackingDataAPI.report(false, "stage_flow", stage);
        Map<String, String> gold = new HashMap<>();
        gold.put("gold", "10");
        TrackingDataAPI.report(false, "gold_flow", gold);
        Thread.sleep(1000);

        // Robolectric's clock stands still unless moved: let the timer tick.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(30));
        Thread.sleep(2000);

        System.out.println("collect server received:");
        server.bodies().forEach(System.out::println);
        server.shutdown();
    }
}
