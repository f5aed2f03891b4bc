/*
 * Fills the common and dynamic parameter caches at install time through their builders.
 */
package com.sdk.bds.devices;

import com.sdk.bds.constants.GlobeContext;

/**
 * @Description 安装时收集公参与动参, so that the first event finds them ready
 */
public class TrackBaseInfoHelper {

    private static TrackBaseInfoHelper instance;

    private TrackBaseInfoHelper() {
    }

    public static TrackBaseInfoHelper getInstance() {
        if (instance == null) {
            synchronized (TrackBaseInfoHelper.class) {
                if (instance == null) {
                    instance = new TrackBaseInfoHelper();
                }
            }
        }
        return instance;
    }

    public void init(TrackBaseInfoDelegate delegate) {
        // GlobeContext must already be set, because its context goes to the device builder; the
        // returned maps are discarded because the builders keep them.
        NormalDeviceInfoBuilder.getInstance().build(GlobeContext.getGlobeContext());
        DynamicParamsBuilder.getInstance().build();
    }
}
