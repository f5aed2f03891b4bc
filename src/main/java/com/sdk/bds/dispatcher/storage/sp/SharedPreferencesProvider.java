/*
 * Stores objects by key in the private track_data_sp preferences file. putSerializable turns the
 * object into Java serialization bytes and then Base64 text, and getSerializable reverses both
 * steps and casts to the requested class. Both need GlobeContext to be set first, since the
 * preferences are looked up through it on each call.
 */
package com.sdk.bds.dispatcher.storage.sp;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.sdk.bds.constants.GlobeContext;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Keeps Serializable objects in the app's SharedPreferences as Base64 text.
 */
public class SharedPreferencesProvider {

    private static final String FILE_NAME = "track_data_sp";

    private static SharedPreferencesProvider mInstance;

    private SharedPreferencesProvider() {
    }

    public static SharedPreferencesProvider getInstance() {
        if (mInstance == null) {
            synchronized (SharedPreferencesProvider.class) {
                if (mInstance == null) {
                    mInstance = new SharedPreferencesProvider();
                }
            }
        }
        return mInstance;
    }

    private SharedPreferences getPreferences() {
        return GlobeContext.getGlobeContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public void putSerializable(String key, Serializable object) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(object);
            out.close();
            // NO_WRAP keeps the text on one line and must match the decode flag. apply updates
            // memory at once and writes to disk in the background. Any failure, such as a
            // non-serializable field, silently stores nothing.
            getPreferences().edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).apply();
        } catch (Exception e) {
        }
    }

    /**
     * Null when nothing is kept under the key, or what is kept can't be read as clazz.
     */
    public <T> T getSerializable(String key, Class<T> clazz) {
        String value = getPreferences().getString(key, null);
        if (value == null) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.NO_WRAP)));
            // A stored object of another class makes cast throw, and the catch turns that into
            // null.
            return clazz.cast(in.readObject());
        } catch (Exception e) {
            return null;
        }
    }
}
