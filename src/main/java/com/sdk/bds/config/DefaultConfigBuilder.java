/*
 * Fills one ConfigInfo field per setter, each returning the builder so calls chain, and build
 * hands out that ConfigInfo.
 */
package com.sdk.bds.config;

/**
 * Builds the built-in config that ConfigHelper uses when neither a remote nor a saved one exists.
 * It leaves tracking off.
 */
public class DefaultConfigBuilder {

    /**
     * build returns this same instance rather than a copy, so setter calls made after build still
     * change the config already handed out.
     */
    private final ConfigInfo info = new ConfigInfo();

    public DefaultConfigBuilder setCacheThreshold(String threshold) {
        info.threshold = threshold;
        return this;
    }

    public DefaultConfigBuilder setInterval(String interval) {
        info.interval = interval;
        return this;
    }

    public DefaultConfigBuilder setLocalMaxCount(String maxLocal) {
        info.max_local = maxLocal;
        return this;
    }

    public DefaultConfigBuilder setLogEnable(String logEnable) {
        info.log_enable = logEnable;
        return this;
    }

    public DefaultConfigBuilder setMaxInterval(String maxInterval) {
        info.max_interval = maxInterval;
        return this;
    }

    public DefaultConfigBuilder setWifiOnly(String wifiOnly) {
        info.wifi_only = wifiOnly;
        return this;
    }

    public DefaultConfigBuilder setBatchCount(String batchCount) {
        info.batch_count = batchCount;
        return this;
    }

    public DefaultConfigBuilder setMaxReportCount(String maxReportCount) {
        info.max_report_count = maxReportCount;
        return this;
    }

    public DefaultConfigBuilder setOverflow(String overflow) {
        info.overflow = overflow;
        return this;
    }

    /**
     * No setter touches is_track, so the built config keeps its default false; fields never set
     * stay null.
     */
    public ConfigInfo build() {
        return info;
    }
}
