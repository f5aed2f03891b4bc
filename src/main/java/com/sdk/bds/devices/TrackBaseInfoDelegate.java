package com.sdk.bds.devices;

/**
 * @Description 配置自定义常规配置信息代理
 */
public interface TrackBaseInfoDelegate {

    /**
     * 当前bdid
     */
    String getBdId();

    /**
     * 当前渠道号
     */
    String getChId();

    /**
     * 当前游戏id
     */
    String getGameId();

    /**
     * 当前buvid
     */
    String getBuvid();

    /**
     * 当前udid
     */
    String getUdid();

}
