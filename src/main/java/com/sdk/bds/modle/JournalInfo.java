/*
 * Holds a pre-install report's arguments exactly as they were given.
 */
package com.sdk.bds.modle;

import java.util.Map;

/**
 * An event reported before install, kept until TrackingDataInstaller replays it.
 */
public class JournalInfo {

    public boolean realTime;
    public String eventName;
    public Map<String, String> extension;

    /**
     * The extension map is kept by reference, so changes the caller makes to it before replay are
     * seen.
     */
    public JournalInfo(boolean realTime, String eventName, Map<String, String> extension) {
        this.realTime = realTime;
        this.eventName = eventName;
        this.extension = extension;
    }
}
