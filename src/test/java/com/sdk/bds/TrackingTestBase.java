/*
 * Before each test, a CollectServer is started and the data partition is given free space; after
 * each test, the server is shut down. The helpers build the config JSON, init the SDK and wait for
 * install, read the local store, parse stored JSON and poll a condition. Tests call initAndInstall
 * first, because it puts the config on the server before init fetches it.
 */
package com.sdk.bds;

import android.content.Context;
import android.os.Environment;

import com.google.gson.Gson;
import com.sdk.bds.dispatcher.storage.db.BaseBean;
import com.sdk.bds.dispatcher.storage.db.DataBaseUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import collect.CollectServer;

/**
 * Each test class runs in its own JVM (surefire reuseForks=false), so the SDK installs once per
 * class, as in a game's process.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class TrackingTestBase {

    protected static final String GAME_ID = "1001";

    /**
     * A new server for each test instance; its start() also points the JVM's https proxy and trust
     * store at it.
     */
    protected final CollectServer server = new CollectServer();
    protected Context context;

    @Before
    public void startServer() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // The device's part: 400 MB free on the data partition.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 100_000, 100_000);
        server.start();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /**
     * fields goes right before the closing brace, so it must be empty or start with a comma, as in
     * ,"threshold":"2". A key given there that is already in the defaults, such as threshold, then
     * appears twice in the JSON.
     */
    protected static String config(String fields) {
        return "{\"is_track\":true,\"log_enable\":\"true\",\"interval\":\"30\",\"max_interval\":\"300\","
                + "\"batch_count\":\"10\",\"threshold\":\"100\",\"max_local\":\"1000\"" + fields + "}";
    }

    /**
     * Starts the SDK as a game does and waits until it is installed.
     */
    protected void initAndInstall(String configFields) throws Exception {
        server.putConfig(GAME_ID, config(configFields));
        TrackingDataInitHelper.init(context, GAME_ID, "7", "beta");
        await(() -> TrackingDataInstaller.getInstance().isInitialized());
    }

    protected static int storedCount() {
        return DataBaseUtils.getInstance().queryUnUploadCount();
    }

    /**
     * Reads at most 1000 rows, the default config's max_local.
     */
    protected static List<String> storedNames() {
        List<String> names = new ArrayList<>();
        for (BaseBean bean : DataBaseUtils.getInstance().queryCountBean(1000)) {
            names.add(bean.b_eventname);
        }
        return names;
    }

    @SuppressWarnings("unchecked")
    protected static Map<String, String> json(String text) {
        // Gson fills a raw Map, so a JSON number or boolean comes back as Double or Boolean
        // despite the declared String values; reading one as a String then throws
        // ClassCastException.
        return new Gson().fromJson(text, Map.class);
    }

    /**
     * Polls every 50 ms for up to 40 s of wall-clock time, then throws "timed out"; an exception
     * thrown by the condition ends the wait at once.
     */
    protected static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 40_000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(50);
        }
    }
}
