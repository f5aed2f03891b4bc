package com.base.common.device;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for the outside device library the tracking SDK calls: it makes a device id (bdid) on
 * this device once and keeps it in the app's SharedPreferences.
 */
public class DeviceUtil {

    private static final DeviceUtil INSTANCE = new DeviceUtil();

    private SharedPreferences preferences;

    public static DeviceUtil getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        preferences = context.getSharedPreferences("device_util", Context.MODE_PRIVATE);
    }

    public synchronized String getBdid() {
        String bdid = preferences.getString("bdid", null);
        if (bdid == null) {
            bdid = UUID.randomUUID().toString();
            preferences.edit().putString("bdid", bdid).apply();
        }
        return bdid;
    }
}
