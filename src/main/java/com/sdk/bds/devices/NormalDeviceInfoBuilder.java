/*
 * Collects the device's and app's common parameters into one static map on the first build and
 * returns that same map afterwards. TrackBaseInfoHelper calls it at install so later events find
 * it filled. Values come from Build constants, PackageManager, ConnectivityManager,
 * Settings.Secure and TrackingDataAPI.B_ENV.
 */
package com.sdk.bds.devices;

import static com.sdk.bds.constants.Constants.KEY_ABI;
import static com.sdk.bds.constants.Constants.KEY_ANDROID_ID;
import static com.sdk.bds.constants.Constants.KEY_APP_VER_CODE;
import static com.sdk.bds.constants.Constants.KEY_APP_VER_NAME;
import static com.sdk.bds.constants.Constants.KEY_BRAND;
import static com.sdk.bds.constants.Constants.KEY_ENV;
import static com.sdk.bds.constants.Constants.KEY_MODEL;
import static com.sdk.bds.constants.Constants.KEY_NET;
import static com.sdk.bds.constants.Constants.KEY_OS;
import static com.sdk.bds.constants.Constants.KEY_OS_API;
import static com.sdk.bds.constants.Constants.KEY_OS_VER;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;

import com.sdk.bds.TrackingDataAPI;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description 构建公共参数: what the device and the app answer without a new permission
 */
public class NormalDeviceInfoBuilder {

    private static NormalDeviceInfoBuilder instance;

    /**
     * The map is static and never cleared, so its values are those of the first build: a later
     * network change or a later B_ENV is not seen.
     */
    private static Map<String, String> commonParams = new HashMap<>();

    private NormalDeviceInfoBuilder() {
    }

    public static NormalDeviceInfoBuilder getInstance() {
        if (instance == null) {
            synchronized (NormalDeviceInfoBuilder.class) {
                if (instance == null) {
                    instance = new NormalDeviceInfoBuilder();
                }
            }
        }
        return instance;
    }

    /**
     * Filled once, like DynamicParamsBuilder's map, and shared: callers copy it.
     */
    public synchronized Map<String, String> build(Context context) {
        // Running the empty check inside the synchronized method means the map is filled once,
        // even when several threads call build together.
        if (commonParams.isEmpty()) {
            commonParams.put(KEY_OS_VER, Build.VERSION.RELEASE);
            commonParams.put(KEY_OS_API, String.valueOf(Build.VERSION.SDK_INT));
            commonParams.put(KEY_BRAND, Build.BRAND);
            commonParams.put(KEY_MODEL, Build.MODEL);
            commonParams.put(KEY_OS, "android");
            // The device's preferred ABI comes first in SUPPORTED_ABIS.
            commonParams.put(KEY_ABI, Build.SUPPORTED_ABIS[0]);
            // If the package lookup throws, the two version keys are left out and the remaining
            // keys are still filled.
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                commonParams.put(KEY_APP_VER_NAME, info.versionName);
                commonParams.put(KEY_APP_VER_CODE, String.valueOf(info.versionCode));
            } catch (Exception e) {
            }
            NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            // With no active network the value is none; otherwise it is the type name, such as
            // WIFI or MOBILE.
            commonParams.put(KEY_NET, network == null ? "none" : network.getTypeName());
            commonParams.put(KEY_ANDROID_ID, Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
            // B_ENV must be set before the first build, since its value is copied here only once.
            commonParams.put(KEY_ENV, TrackingDataAPI.B_ENV);
        }
        return commonParams;
    }
}
