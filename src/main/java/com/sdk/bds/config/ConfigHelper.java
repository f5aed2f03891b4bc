/*
 * Loads the report configuration for a game and exposes its values as typed settings. init saves
 * the game id and callback, then requests the config from the server. A parsed response replaces
 * the current config and is persisted to shared preferences. A network error, a null parse or a
 * parse exception falls back to the persisted copy or, failing that, a built-in default. In every
 * outcome the callback fires with the resulting config. The integer getters convert the stored
 * strings and return fixed fallbacks on any failure, and deleteLocal trims unuploaded database
 * rows above the local limit on a background thread.
 */
package com.sdk.bds.config;

import static com.sdk.bds.constants.Constants.BACH_COUNT;
import static com.sdk.bds.constants.Constants.CACHE_THRESHOLD;
import static com.sdk.bds.constants.Constants.INTERVAL;
import static com.sdk.bds.constants.Constants.LOG_COUNT;
import static com.sdk.bds.constants.Constants.LOG_ENABLE;
import static com.sdk.bds.constants.Constants.MAX_INTERVAL;
import static com.sdk.bds.constants.Constants.MAX_REPORT_COUNT;
import static com.sdk.bds.constants.Constants.WIFI_ONLY;

import android.util.Log;

import com.sdk.bds.dispatcher.report.TrackServiceApi;
import com.sdk.bds.dispatcher.storage.db.DataBaseUtils;
import com.sdk.bds.dispatcher.storage.sp.SharedPreferencesProvider;
import com.google.gson.Gson;
import com.sdk.bds.http.StringCallback;
import com.sdk.bds.threadpool.ThreadManager;
import com.sdk.bds.utils.ConvertUtils;

/**
 * 内部获取上报配置
 */
public class ConfigHelper {
    private static ConfigHelper instance;
    // 存储对象的key
    private static final String SP_CONFIG = "sp_config";

    /**
     * Null until the first remote response or fallback has been handled; the getters below read it
     * without waiting.
     */
    private ConfigInfo mReportConfig; // 上报配置实体
    private ConfigCallback callback;

    private ConfigHelper() {
    }

    public static ConfigHelper getInstance() {
        if (instance == null) {
            // 创建实例
            synchronized (ConfigHelper.class) {
                if (instance == null) {
                    instance = new ConfigHelper();
                }
            }
        }
        return instance;
    }
    private String gameId;
    public void init(String gameId,ConfigCallback callback) {
        // Each call replaces the previous callback and game id before a new request is made.
        this.callback = callback;
        this.gameId = gameId;
        getRemoteReportConfig();
    }

    private void callback(){
        if(callback != null){
            callback.callback(mReportConfig);
        }
    }

    /**
     * 获取本地上报配置
     */

    private void getLocalReportConfig() {
        ConfigInfo info = SharedPreferencesProvider.getInstance().getSerializable(SP_CONFIG, ConfigInfo.class);
        if (info == null) {
            // Used only when nothing has been persisted yet, for example on first run with the
            // server unreachable.
            mReportConfig = new DefaultConfigBuilder().setCacheThreshold(CACHE_THRESHOLD).setInterval(INTERVAL)
                    .setLocalMaxCount(LOG_COUNT).setLogEnable(LOG_ENABLE).setMaxInterval(MAX_INTERVAL)
                    .setWifiOnly(WIFI_ONLY).setBatchCount(BACH_COUNT).setMaxReportCount(MAX_REPORT_COUNT)
                    .setOverflow("5").build();
        } else {
            mReportConfig = info;
        }
    }




    public ConfigInfo getReportConfig() {
        return mReportConfig;
    }

    /**
     * 结果做整型转换
     */
    public int getBatchCount() {
        // Any exception, including a null config or a value that does not convert, yields 10; the
        // other getters follow the same pattern with their own fallbacks.
        try {
            return ConvertUtils.stringToInteger(mReportConfig.getBatchCount());
        } catch (Exception e) {
        }
        return 10;
    }

    /**
     * 结果做整型转换
     */
    public int getInterval() {
        try {
            return ConvertUtils.stringToInteger(mReportConfig.getInterval());
        } catch (Exception e) {
        }
        return 30;
    }

    /**
     * 结果做整型转换
     */
    public int getMaxInterval() {
        try {
            return ConvertUtils.stringToInteger(mReportConfig.getMaxInterval());
        } catch (Exception e) {
        }
        return 300000;
    }

    /**
     * 结果做整型转换
     */
    private int getMaxLocal() {
        try {
            return ConvertUtils.stringToInteger(mReportConfig.getMaxLocal());
        } catch (Exception e) {
        }
        return 10000;
    }

    /**
     * 结果做整型转换
     */
    public int getCacheThreshold() {
        try {
            return ConvertUtils.stringToInteger(mReportConfig.getThreshold());
        } catch (Exception e) {
        }
        return 20;
    }

    /**
     * 结果处理转为bool
     */
    public boolean isEnable() {
        // Only the exact lowercase string true enables logging; "TRUE" or a missing value counts
        // as disabled.
        return "true".equals(mReportConfig.getLogEnable());
    }


    /**
     * 从远程获取上报配置
     */

    private void getRemoteReportConfig() {
        TrackServiceApi.getConfig(gameId, new StringCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    ConfigInfo configRes = new Gson().fromJson(result, ConfigInfo.class);
                    // Only a successfully parsed response is persisted, so a bad response never
                    // overwrites the last good config.
                    if (configRes != null) {
                        mReportConfig = configRes;
                        SharedPreferencesProvider.getInstance().putSerializable(SP_CONFIG, mReportConfig);
                    } else {
                        getLocalReportConfig();
                    }
                } catch (Exception e) {
                    getLocalReportConfig();
                }
                // Reached on every success path, including the fallbacks, so each response
                // produces one callback.
                callback();
            }

            @Override
            public void onError(Exception e) {
                getLocalReportConfig();
                Log.e("TAG","config error: "+e.getMessage());
                callback();
            }
        });
    }

    /**
     * 入库前的操作, 删除本地超过limit的数据
     */
    public void deleteLocal() {
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final int totalCount = DataBaseUtils.getInstance().queryUnUploadCount();
                    // With 12000 unuploaded rows and a limit of 10000, 2000 rows are passed to
                    // deleteExpiredData; at or under the limit nothing is deleted.
                    if (totalCount > getMaxLocal()) {
                        DataBaseUtils.getInstance().deleteExpiredData(totalCount - getMaxLocal());
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    public interface  ConfigCallback{
        void callback(ConfigInfo result);
    }
}
