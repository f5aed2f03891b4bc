/*
 * Gathers the SDK's fixed values. These are the default report settings kept as strings, the SDK
 * version and server endpoints, and the field names written into reported events. They also cover
 * built-in event names, extension field names and shared preference keys.
 */
package com.sdk.bds.constants;

/**
 * Track Constants
 */
public class Constants {
    /**
     * 200 * 1024 * 1024 is 209,715,200 bytes (200 MiB); the product fits in an int, so it is exact
     * before widening to long. TrackingDataInstaller compares free space against it to set
     * IS_DISK_AVAILABLE.
     */
    public static final long MIN_AVAILABLE_SPACE = 200 * 1024 * 1024;
    /**
     * The defaults from here to INTERVAL are strings because they feed the config builder used
     * when no config is stored; ConfigHelper converts the config's values to numbers or booleans
     * when read.
     */
    public static final String WIFI_ONLY = "false";
    public static final String LOG_ENABLE = "true";
    public static final String MAX_INTERVAL = "300000";
    public static final String LOG_COUNT = "30000";
    public static final String CACHE_THRESHOLD = "40";
    public static final String BACH_COUNT = "40";
    public static final String MAX_REPORT_COUNT = "1000";
    /**
     * Reaches ReportTimer.setInterval through ConfigHelper.getInterval when the default config is
     * in use.
     */
    public static final String INTERVAL = "30";
    /**
     * Version string of the SDK itself, separate from the host app version kept under b_version.
     */
    public static final String SDK_VERSION = "1.0.0";
    public static final String REPORT_URL =  "https://collect-data.example/v1/sync_event";
    public static final String TRACK_CONFIG_URL = "https://collect-data.example/v1/get_config";


    /**
     * Field names used in reported events.
     */
    public static final String KEY_EVENT_NAME = "b_eventname";
    public static final String KEY_DATETIME = "b_datetime";

    public static final String KEY_GAME_ID = "b_game_id";
    public static final String KEY_CHID = "b_channel_id";
    /**
     * These two values are the same strings TrackingDataInitHelper looks for in the config's
     * rejectParams to blank buvid and udid.
     */
    public static final String KEY_BUVID = "b_buvid";
    public static final String KEY_UDID = "b_udid";
    public static final String KEY_IMEI = "b_imei";
    public static final String KEY_MAC = "b_mac";
    public static final String KEY_ANDROID_ID = "b_aid";

    public static final String KEY_NET = "b_network";
    public static final String KEY_OS_VER = "b_os_version";
    public static final String KEY_ABI = "b_abi";
    public static final String KEY_BRAND = "b_brand";
    public static final String KEY_MODEL = "b_model";
    public static final String KEY_OS = "b_platform";
    public static final String KEY_OAID = "b_oaid";
    public static final String KEY_APP_VER_NAME = "b_version";
    public static final String KEY_APP_VER_CODE = "b_version_code";
    public static final String KEY_ENV = "b_ENV";
    public static final String KEY_FINGER_PRINT = "b_finger_print";
    public static final String KEY_LOCAL_IP = "b_local_ip";
    public static final String KEY_LOG_ID = "b_log_id";

    public static final String KEY_SDK_UID = "b_sdk_uid";
    public static final String KEY_TIMESTAMP = "b_utc_timestamp";
    public static final String KEY_OS_API = "b_os_api";
    public static final String KEY_TOUR_INDICATOR = "b_tour_indicator";
    public static final String KEY_FTS = "b_fts";

    public static final String KEY_ZONE_ID = "b_zone_id";
    public static final String KEY_BD_ID = "b_bdid";
    public static final String KEY_ROLE_ID = "b_role_id";
    public static final String KEY_ACCOUNT_ID = "b_account_id";
    /**
     * Unlike the b_ fields above, these keys carry no prefix.
     */
    public static final String KEY_DATA = "data";
    public static final String KEY_APP_ID = "appid";
    public static final String KEY_SN = "sn";
    public static final String KEY_LOG_TYPE = "log_type";
    public static final String KEY_CP_PARAM = "cp_param";



    //type:event
    public static final String EN_CARD_OP_FLOW = "card_op_flow";
    /**
     * Event name strings, plain values without the b_ prefix used by the field keys.
     */
    public static final String EN_EQUIP_OP_FLOW = "equip_op_flow";
    public static final String EN_CHAT_FLOW = "chat_flow";
    public static final String EN_SNS_FLOW = "sns_flow";
    public static final String EN_GUILD_FLOW = "guild_flow";
    public static final String EN_CARD_FLOW = "card_flow";
    public static final String EN_GUIDE_FLOW = "guide_flow";
    public static final String EN_ITEM_FLOW = "item_flow";
    public static final String EN_OPERATIONAL_ACTIVITY = "operational_activity";
    public static final String EN_GACHA = "gacha";
    public static final String EN_STAGE_FLOW = "stage_flow";
    public static final String EN_PLAYER_EXP = "player_exp";
    public static final String EN_PLAYER_LOGIN = "player_login";
    public static final String EN_MAIL_FLOW = "mail_flow";
    public static final String EN_MISSION_FLOW = "mission_flow";
    public static final String EN_GOLD_FLOW = "gold_flow";
    public static final String EN_APP_STOP = "app_stop";
    public static final String EN_APP_CRASH = "app_crash";
    public static final String EN_APP_VIEW = "app_view";
    public static final String EN_APP_START = "app_start";
    public static final String EN_APP_INSTALL = "app_install";
    public static final String EN_APP_CLICK = "app_click";

    /**
     * Names of extension fields; KEY_SESSION_ID holds the string trace_id, so that string, not the
     * constant's name, is the field name used.
     */
    public static final String KEY_PROFESSION_TYPE = "profession_type";
    public static final String KEY_ROLE_NAME = "role_name";
    public static final String KEY_IS_FOCUS = "is_focus";
    public static final String KEY_SESSION_ID = "trace_id";
    public static final String KEY_GENDER = "gender";
    public static final String KEY_LEVEL = "level";

    /**
     * Shared preference keys; their sp_ prefix keeps them apart from the b_ field names.
     */
    public static final String SP_BUVID = "sp_buvid";
    public static final String SP_UDID = "sp_udid";
    public static final String SP_IMEI = "sp_imei";
    public static final String SP_MAC = "sp_mac";
}
