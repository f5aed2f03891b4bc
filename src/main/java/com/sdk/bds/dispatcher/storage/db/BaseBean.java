/*
 * Room row for one tracked event. The fixed columns are stored directly, while the common, dynamic
 * and extension maps are marked @Ignore and kept alongside as JSON strings, which TrackServiceApi
 * turns back into maps before upload.
 */
package com.sdk.bds.dispatcher.storage.db;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.sdk.bds.TrackingDataAPI;
import com.sdk.bds.constants.GlobeContext;
import com.sdk.bds.devices.DynamicParamsBuilder;
import com.sdk.bds.devices.NormalDeviceInfoBuilder;
import com.google.gson.Gson;
import com.sdk.bds.utils.ConvertUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * @Description 虚拟表实体类
 */
@Entity(tableName = "tb_logbasebean")
public class BaseBean {

    @PrimaryKey(autoGenerate = true)
    public int _id;

    public String b_eventname;
    public String b_log_id;
    public long b_utc_timestamp;
    public String b_datetime;
    public String log_type;
    public boolean is_focus = false;
    public int sn;

    @Ignore //使用了@Ignore 的属性将不会被持久化,也就存不进去
    public Map<String, String> common = new HashMap<>();
    public String commonString;

    @Ignore
    public Map<String, String> dynamic = new HashMap<>();
    public String dynamicString;

    /**
     * 这里是动态字段, 埋点时动态传递,用于项目的特殊处理, 以JSON字符串形式持久化到extensionString
     */
    @Ignore
    public Map<String, String> extensions = new HashMap<>();
    public String extensionString;


    /**
     * Used by Room when reading rows; it leaves the maps empty and the strings as stored.
     */
    public BaseBean() {
    }

    public BaseBean(String eventName, boolean is_focus, Map<String, String> eventProperty) {
        this.b_eventname = eventName;
        this.is_focus = is_focus;

        // Copies eventProperty, which must not be null, so later changes by the caller do not
        // reach the event.
        this.extensions = new HashMap<>(eventProperty);

        //公参 动参
        this.common = new HashMap<>(NormalDeviceInfoBuilder.getInstance().build(GlobeContext.getGlobeContext()));
        this.dynamic = new HashMap<>(DynamicParamsBuilder.getInstance().build());

        this.commonString = new Gson().toJson(this.common);
        this.extensionString = new Gson().toJson(this.extensions);
        this.dynamicString = new Gson().toJson(this.dynamic);

        // b_log_id is the key that DataBaseUtils uses to delete a single uploaded event.
        this.b_log_id = UUID.randomUUID().toString();
        this.b_utc_timestamp = System.currentTimeMillis();
        this.b_datetime = ConvertUtils.getSecondsTimestampString();

        this.log_type = "event_track";

        // is_focus picks between the two TrackingDataAPI sn constants.
        if (is_focus) {
            this.sn = TrackingDataAPI.SN_REAL_TIME;
        } else {
            this.sn = TrackingDataAPI.SN_FIXED_ITEM;
        }
    }
}
