/*
 * Stores typed values in the private SharedPreferences file "config_data" and keeps, under one
 * key, a small JSON record of the current and previous buvid. The generic put, get, remove, clear,
 * contains and getAll each reopen the same file by name, so they share one key space, and every
 * write goes through SharedPreferencesCompat.apply. putBuvid reads the stored record through
 * getBuvid, moves its current value into oldBuvid and saves the result as JSON. getBuvid parses
 * that string back, or falls back to ExternalStorageCache and then BuvidV2Helper when nothing is
 * stored.
 */
package com.sdk.bds.utils.buvid;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

import org.json.JSONObject;

public class SPUtils {
    /**
     * Key for the JSON record written by putBuvid and read by getBuvid; clear wipes it too, since
     * it lives in the same file.
     */
    public final static String PREFS_KEY_BUVID = "buvid";
    private final static String FILE_NAME = "config_data";

    public SPUtils() {
    }

    /**
     * 存储
     */
    public static void put(Context context, String key, Object object) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        // Only these five types get a typed setter, checked in this order; any other object is
        // stored as its toString() text, so object must not be null.
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, object.toString());
        }

        SharedPreferencesCompat.apply(editor);
    }


    /**
     * 获取保存的数据
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);

        // The type of defaultObject chooses both the getter and the result type, e.g. get(ctx,
        // "buvid", "") returns a String; a default of any other type, or null, returns null
        // without reading.
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }

        return null;
    }


    /**
     * 移除某个key值已经对应的值
     */
    public static void remove(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 清除所有数据
     */
    public static void clear(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 查询某个 key 是否存在
     */
    public static boolean contains(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sp.contains(key);
    }

    /**
     * 返回所有的键值对
     */
    public static Map<String, ?> getAll(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        return sp.getAll();
    }

    /**
     * 创建一个解决 SharedPreferencesCompat.apply 方法的一个兼容类
     */
    private static class SharedPreferencesCompat {
        private static final Method sApplyMethod = findApplyMethod();

        private static Method findApplyMethod() {
            try {
                return SharedPreferences.Editor.class.getMethod("apply");
            } catch (NoSuchMethodException e) {
                // ignored
            }
            return null;
        }

        /**
         * Uses apply when the method was found, and falls back to the synchronous commit when it
         * is missing or when invoking it throws one of the caught exceptions.
         */
        static void apply(SharedPreferences.Editor editor) {
            try {
                if (sApplyMethod != null) {
                    sApplyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException e) {
                // ignored
            }
            editor.commit();
        }
    }


    public static void putBuvid(Context context, String curBuvid) {
        try {
            PersistEnv persistEnv = new PersistEnv();
            // getBuvid is consulted only when the key already exists, so on a first save its
            // external-storage and BuvidV2Helper fallbacks are not used here.
            PersistEnv dbPersistEnv = contains(context, PREFS_KEY_BUVID) ? getBuvid(context) : null;
            // Shifts the stored current value into oldBuvid, e.g. stored curBuvid "A" and argument
            // "B" give oldBuvid "A", curBuvid "B"; with no record, or an empty stored current
            // value, both fields become "B".
            if (dbPersistEnv != null) {
                if (!TextUtils.isEmpty(dbPersistEnv.curBuvid)) {
                    persistEnv.oldBuvid = dbPersistEnv.curBuvid;
                } else {
                    persistEnv.oldBuvid = curBuvid;
                }
            } else {
                persistEnv.oldBuvid = curBuvid;
            }
            persistEnv.curBuvid = curBuvid;
            String curPersistEnv = getPersistEnv(persistEnv);
            // An empty string from getPersistEnv means nothing is written; any Throwable here is
            // swallowed, leaving the previous record in place.
            if (!TextUtils.isEmpty(curPersistEnv)) {
                put(context, PREFS_KEY_BUVID, curPersistEnv);
            }
        } catch (Throwable t) {
        }
    }

    private static String getPersistEnv(PersistEnv persistEnv) {
        try {
            JSONObject jsonObject = new JSONObject();
            if (null != persistEnv) {
                // org.json leaves out a key whose value is null, so such a field reads back as
                // empty through optString.
                jsonObject.put("oldBuvid", persistEnv.oldBuvid);
                jsonObject.put("curBuvid", persistEnv.curBuvid);
                return jsonObject.toString();
            }
        } catch (Throwable tr) {
        }
        return "";
    }

    public static PersistEnv getBuvid(Context context) {
        String json = "";
        PersistEnv persistEnv = new PersistEnv();
        try {
            json = (String) get(context, PREFS_KEY_BUVID, "");
            // An empty stored string selects the fallbacks in order; a value found is returned
            // with both fields set to it and is not written back.
            if (TextUtils.isEmpty(json)) {
                String buvid = ExternalStorageCache.getBuvid();
                if (!TextUtils.isEmpty(buvid)) {
                    persistEnv = new PersistEnv();
                    persistEnv.curBuvid = buvid;
                    persistEnv.oldBuvid = buvid;
                    return persistEnv;
                }
                String buvidV2 = BuvidV2Helper.getInstance().getBuvidV2(context);
                if (!TextUtils.isEmpty(buvidV2)) {
                    persistEnv = new PersistEnv();
                    persistEnv.curBuvid = buvidV2;
                    persistEnv.oldBuvid = buvidV2;
                    return persistEnv;
                }
            }
            // With both fallbacks empty, parsing "" throws and the catch returns the PersistEnv as
            // freshly constructed.
            JSONObject jsonObject = new JSONObject(json);
            persistEnv.curBuvid = jsonObject.optString("curBuvid");
            persistEnv.oldBuvid = jsonObject.optString("oldBuvid");
        } catch (Throwable t) {
        }
        return persistEnv;
    }
}
