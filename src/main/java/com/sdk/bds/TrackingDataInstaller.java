/*
 * Performs the one-time setup of the tracking pipeline behind a lazily created singleton. init
 * hands the identifier delegate to the parameter builder and base-info helper, starts the event
 * message looper and the report timer, and applies the configured report interval. It then records
 * whether free disk space exceeds the minimum and replays journals buffered before setup.
 */
package com.sdk.bds;

import static com.sdk.bds.constants.Constants.MIN_AVAILABLE_SPACE;

import com.sdk.bds.config.ConfigHelper;
import com.sdk.bds.devices.DynamicParamsBuilder;
import com.sdk.bds.devices.TrackBaseInfoDelegate;
import com.sdk.bds.devices.TrackBaseInfoHelper;
import com.sdk.bds.dispatcher.report.ReportTimer;
import com.sdk.bds.modle.JournalInfo;
import com.sdk.bds.mq.EventMessageLooper;
import com.sdk.bds.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * SDK Install Class
 */
public class TrackingDataInstaller {
    private static TrackingDataInstaller mInstance;

    /**
     * is TrackingDataInstaller Class init finish
     */
    private boolean isInitialized = false;

    private TrackingDataInstaller() {
    }

    /**
     * Checks the field again inside the class lock so concurrent first calls construct only one
     * instance.
     */
    public static TrackingDataInstaller getInstance() {
        if (mInstance == null) {
            synchronized (TrackingDataInstaller.class) {
                if (mInstance == null) {
                    mInstance = new TrackingDataInstaller();
                }
            }
        }
        return mInstance;
    }
    // 初始化前暂存的日志，初始化完成后补报
    List<JournalInfo>  tempJournals = new ArrayList<>();

    void init(TrackBaseInfoDelegate delegate) {
        // A null delegate or a second call after success does nothing; exceptions in the setup
        // steps are swallowed, so isInitialized stays false if any step before it throws.
        if (initDelegate(delegate)&& !isInitialized) {
            try {
                TrackingDataAPI.GAME_ID = delegate.getGameId();
                DynamicParamsBuilder.getInstance().setDelegate(delegate);
                TrackBaseInfoHelper.getInstance().init(delegate);
                EventMessageLooper.getInstance().startLooper();
                ReportTimer.getInstance().startTimer();
                // The interval comes from ConfigHelper, which by this point holds either the
                // remote config or the stored or default one.
                ReportTimer.getInstance().setInterval(ConfigHelper.getInstance().getInterval());
                TrackingDataAPI.IS_DISK_AVAILABLE = (DeviceUtils.getAvailableLength() > MIN_AVAILABLE_SPACE);
                // Set before the replay so the buffered journals are reported with the installer
                // already marked ready.
                isInitialized = true;
                if(!tempJournals.isEmpty()){
                    for(JournalInfo info : tempJournals){
                        TrackingDataAPI.report(info.realTime,info.eventName,info.extension);
                    }
                    tempJournals.clear();
                }
            } catch (Exception e) {
            }
        }
    }

    boolean isInitialized() {
        return isInitialized;
    }

    private boolean initDelegate(final TrackBaseInfoDelegate delegate) {
        // Check that a delegate was supplied
        if (delegate != null) {
            return true;
        }
        return false;
    }

}
