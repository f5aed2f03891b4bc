/*
 * Derives a buvid by passing ANDROID_ID through SignUtils' SHA-256 hex.
 */
package com.sdk.bds.utils.buvid;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.sdk.bds.utils.SignUtils;

import java.util.UUID;

/**
 * A buvid derived from this device: a digest of ANDROID_ID, random where that is empty.
 */
public class BuvidV2Helper {

    private static BuvidV2Helper mInstance;

    private BuvidV2Helper() {
    }

    public static BuvidV2Helper getInstance() {
        if (mInstance == null) {
            synchronized (BuvidV2Helper.class) {
                if (mInstance == null) {
                    mInstance = new BuvidV2Helper();
                }
            }
        }
        return mInstance;
    }

    public String getBuvidV2(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(androidId)) {
            // This random value is new on every call, so without ANDROID_ID the result differs
            // each time; only with ANDROID_ID is the result stable for the device.
            androidId = UUID.randomUUID().toString();
        }
        // The result is 64 lowercase hex characters.
        return SignUtils.signAlgorithm(androidId);
    }
}
