/*
 * Holds the reporting config as parsed from JSON, with field names matching the JSON keys so Gson
 * fills them directly. ConfigHelper reads it through the getters, and DefaultConfigBuilder writes
 * the package-private fields.
 */
package com.sdk.bds.config;

import java.io.Serializable;

/**
 * 上报配置实体: read by Gson from the server's answer and kept by SharedPreferencesProvider.
 * Numbers are strings, which ConfigHelper converts.
 */
public class ConfigInfo implements Serializable {

    /**
     * A fixed UID lets a config saved by SharedPreferencesProvider be read back after compatible
     * class changes; a mismatch makes getSerializable return null.
     */
    private static final long serialVersionUID = 1L;

    boolean is_track;
    String white_list;
    String reject_params;
    String batch_count;
    String interval;
    String max_interval;
    String max_local;
    String threshold;
    String log_enable;
    String wifi_only;
    String max_report_count;
    String overflow;

    public boolean isTrack() {
        return is_track;
    }

    public String getWhiteList() {
        return white_list;
    }

    /**
     * "" when the config names no reject list.
     */
    public String getRejectParams() {
        return reject_params == null ? "" : reject_params;
    }

    /**
     * These getters return null when the JSON lacks the key.
     */
    public String getBatchCount() {
        return batch_count;
    }

    public String getInterval() {
        return interval;
    }

    public String getMaxInterval() {
        return max_interval;
    }

    public String getMaxLocal() {
        return max_local;
    }

    public String getThreshold() {
        return threshold;
    }

    public String getLogEnable() {
        return log_enable;
    }
}
