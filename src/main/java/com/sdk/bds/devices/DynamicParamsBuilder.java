/*
 * Supplies the per-device dynamic parameters attached to every event. The delegate set with
 * setDelegate is read once to fill a static map, and build hands back that same map on every later
 * call.
 */
package com.sdk.bds.devices;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description 构建动态配置
 */
public class DynamicParamsBuilder {

    private static DynamicParamsBuilder instance;

    private TrackBaseInfoDelegate mDelegate;

    /**
     * This map is static and shared by all callers. Once it holds entries it is never refilled, so
     * a delegate set or changed later does not alter its contents.
     */
    private static Map<String, String> dynamicParams = new HashMap<>();

    private DynamicParamsBuilder() {
    }

    public static DynamicParamsBuilder getInstance() {
        if (instance == null) {
            synchronized (DynamicParamsBuilder.class) {
                if (instance == null) {
                    instance = new DynamicParamsBuilder();
                }
            }
        }
        return instance;
    }

    public Map<String, String> build() {
        if (dynamicParams.isEmpty()){
            if (null != mDelegate){
                dynamicParams.put("b_buvid", mDelegate.getBuvid());
                dynamicParams.put("b_channel_id", mDelegate.getChId());
                dynamicParams.put("b_game_id", mDelegate.getGameId());
                dynamicParams.put("b_udid", mDelegate.getUdid());
                dynamicParams.put("b_bdid", mDelegate.getBdId());
            }
        }
        return dynamicParams;
    }

    public TrackBaseInfoDelegate getDelegate() {
        return mDelegate;
    }

    public void setDelegate(TrackBaseInfoDelegate delegate) {
        this.mDelegate = delegate;
    }
}
