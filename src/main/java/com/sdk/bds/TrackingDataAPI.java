/*
 * Entry point for game events and holder of the SDK's global flags. report either parks an event
 * until install finishes, drops it while tracking is disabled, or numbers it and queues it as a
 * NEW_EVENT message for EventMessageLooper's thread.
 */
package com.sdk.bds;

import com.sdk.bds.config.ConfigHelper;
import com.sdk.bds.dispatcher.storage.db.BaseBean;
import com.sdk.bds.modle.JournalInfo;
import com.sdk.bds.mq.EventMessage;
import com.sdk.bds.mq.EventMessageQueue;

import java.util.Map;

/**
 * What the game calls to record an event, and the SDK's shared state.
 */
public class TrackingDataAPI {

    public static String GAME_ID;
    public static String B_ENV = "";
    public static boolean IS_DISK_AVAILABLE = true;
    /**
     * Serial numbers of realtime and batched events; BaseBean copies the one of its kind.
     */
    public static int SN_REAL_TIME = 0;
    public static int SN_FIXED_ITEM = 0;

    /**
     * 上报事件. Before install the event is kept and replayed after it.
     */
    public static synchronized void report(boolean realTime, String eventName, Map<String, String> extension) {
        TrackingDataInstaller installer = TrackingDataInstaller.getInstance();
        if (!installer.isInitialized()) {
            installer.tempJournals.add(new JournalInfo(realTime, eventName, extension));
            return;
        }
        if (!ConfigHelper.getInstance().isEnable()) {
            return;
        }
        // The serial is bumped before the bean is built so the bean copies the new value; the
        // first realtime event gets 1. Because the method is synchronized, no two beans of the
        // same kind share a serial.
        if (realTime) {
            SN_REAL_TIME++;
        } else {
            SN_FIXED_ITEM++;
        }
        BaseBean bean = new BaseBean(eventName, realTime, extension);
        EventMessageQueue.getInstance().put(new EventMessage(EventMessage.NEW_EVENT, bean));
    }
}
