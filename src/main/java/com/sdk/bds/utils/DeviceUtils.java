/*
 * Provides device identifiers kept in SPUtils' store and the free space of the data partition.
 */
package com.sdk.bds.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.sdk.bds.constants.Constants;
import com.sdk.bds.utils.buvid.SPUtils;

import java.util.UUID;

/**
 * @Description 设备标识与存储空间
 */
public class DeviceUtils {

    /**
     * SPUtils returns a fallback id without storing it; it is stored here, so the next call
     * finds the same id.
     */
    public static String getBuvid(Context context) {
        String buvid = SPUtils.getBuvid(context).curBuvid;
        // Stores the id only when no buvid key exists yet and the id is not empty, so an id
        // already kept is never overwritten.
        if (!SPUtils.contains(context, SPUtils.PREFS_KEY_BUVID) && !TextUtils.isEmpty(buvid)) {
            SPUtils.putBuvid(context, buvid);
        }
        return buvid;
    }

    public static String getUdid(Context context) {
        String udid = (String) SPUtils.get(context, Constants.SP_UDID, "");
        // A missing or empty stored udid is replaced by a fresh random UUID, which is saved so
        // later calls return it.
        if (TextUtils.isEmpty(udid)) {
            udid = UUID.randomUUID().toString();
            SPUtils.put(context, Constants.SP_UDID, udid);
        }
        return udid;
    }

    /**
     * Free bytes of the data partition.
     */
    public static long getAvailableLength() {
        return new StatFs(Environment.getDataDirectory().getPath()).getAvailableBytes();
    }
}
