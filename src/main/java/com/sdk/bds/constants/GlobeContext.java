/*
 * Keeps the application context rather than the caller's, so no Activity is held; getGlobeContext
 * returns null until setGlobeContext runs.
 */
package com.sdk.bds.constants;

import android.content.Context;

/**
 * The SDK's application context, set once by TrackingDataInitHelper.init.
 */
public class GlobeContext {

    private static Context mContext;

    public static void setGlobeContext(Context context) {
        mContext = context.getApplicationContext();
    }

    public static Context getGlobeContext() {
        return mContext;
    }
}
