/*
 * Boots the tracking SDK in two phases. A synchronous part stores the environment and context and
 * prepares the HTTP client and device helper. An asynchronous part is driven by the remote config
 * callback. Only when that callback delivers a config that enables tracking, or whitelists this
 * device, is TrackingDataInstaller given a delegate supplying device and game identifiers, with
 * buvid and udid blanked when the config's rejectParams lists them.
 */
package com.sdk.bds;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.base.common.device.DeviceUtil;
import com.sdk.bds.config.ConfigHelper;
import com.sdk.bds.config.ConfigInfo;
import com.sdk.bds.constants.GlobeContext;
import com.sdk.bds.devices.TrackBaseInfoDelegate;
import com.sdk.bds.http.HttpClientUtils;
import com.sdk.bds.utils.DeviceUtils;

public class TrackingDataInitHelper {

    /**
     * sdk初始化
     */
    public static void init(Context context, String game_id,String channel_id,String env) {
        // A null or empty env is stored as the empty string, so later readers of B_ENV never see
        // null.
        TrackingDataAPI.B_ENV = TextUtils.isEmpty(env) ? "" : env;
        //1、初始化变量
        GlobeContext.setGlobeContext(context);
        //2、初始化网络
        HttpClientUtils.getInstance().init();
        //3、初始化设备工具类
        DeviceUtil.getInstance().init(context);
        //4、获取远端配置开关
        ConfigHelper.getInstance().init(game_id, new ConfigHelper.ConfigCallback() {
            @Override
            public void callback(ConfigInfo result) {
                // Without a config there is no switch or rejectParams to read, so the installer is
                // left uninitialised.
                if(result == null){
                    return;
                }
                // Tracking is installed only when the config enables it, or when the whitelist is
                // non-empty and contains this device's radio version string. A device with no
                // radio version matches no whitelist. Otherwise the SDK stays off.
                if (!result.isTrack() && !(!TextUtils.isEmpty(result.getWhiteList()) && !TextUtils.isEmpty(Build.getRadioVersion()) && result.getWhiteList().contains(Build.getRadioVersion()))) {//关闭
                    return;
                }
                // Matched by substring below: a rejectParams of "b_buvid,b_udid" blanks both
                // identifiers, while "b_udid" alone blanks only udid.
                final String rejectParam = result.getRejectParams();
                // Any failure while installing is swallowed, leaving tracking off without
                // affecting the host app.
                try{
                    TrackingDataInstaller.getInstance().init(new TrackBaseInfoDelegate() {
                        @Override
                        public String getBuvid() {
                            if(rejectParam.contains("b_buvid")){
                                return "";
                            }else{
                                return DeviceUtils.getBuvid(context);
                            }
                        }

                        @Override
                        public String getUdid() {
                            if(rejectParam.contains("b_udid")){
                                return "";
                            }else{
                                return DeviceUtils.getUdid(context);
                            }
                        }

                        @Override
                        public String getGameId() {
                            return game_id;
                        }

                        @Override
                        public String getChId() {
                            return channel_id;
                        }

                        @Override
                        public String getBdId() {
                            // The bdid is never filtered by rejectParam.
                            return DeviceUtil.getInstance().getBdid();
                        }
                    });
                }catch (Throwable e){
                }

            }
        });

    }

}
