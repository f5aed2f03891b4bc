/*
 * Sends tracked events to the collection server and fetches remote configuration. reportEvents
 * turns each BaseBean into one flat JSON object, first restoring its maps from their stored JSON
 * strings. It wraps these objects as the data array beside the appid, signs the exact body string
 * into the L-Sign header and posts it through HttpClientUtils. reportEvent wraps a single bean
 * into a one-item list for the same path. Results reach the caller only through the
 * StringCallback.
 */
package com.sdk.bds.dispatcher.report;

import android.text.TextUtils;
import android.util.Log;

import com.sdk.bds.TrackingDataAPI;
import com.sdk.bds.dispatcher.storage.db.BaseBean;
import com.google.gson.Gson;
import com.sdk.bds.http.HttpClientUtils;
import com.sdk.bds.http.StringCallback;
import com.sdk.bds.utils.SignUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Description 网络服务
 */
public class TrackServiceApi {

    /*
     *上报数据
     */
    public static void reportEvents(List<BaseBean> list, StringCallback callback) {
        // Null or empty input sends nothing and never calls the callback.
        if(list == null || list.isEmpty()){
            return;
        }
        JSONObject mainJson = new JSONObject();
        JSONObject jsonObject;
        try {
            // appid comes from TrackingDataAPI.GAME_ID, not from the beans.
            mainJson.put("appid", TrackingDataAPI.GAME_ID);
            JSONArray array = new JSONArray();
            for(BaseBean bean: list){
                convert(bean);
                jsonObject = new JSONObject();
                jsonObject.put("b_log_id", bean.b_log_id);
                jsonObject.put("b_eventname", bean.b_eventname);
                jsonObject.put("b_utc_timestamp", bean.b_utc_timestamp);
                jsonObject.put("b_datetime", bean.b_datetime);
                jsonObject.put("log_type", bean.log_type);
                jsonObject.put("is_focus", bean.is_focus);
                jsonObject.put("sn", bean.sn);
                // Keys are written in the order fixed fields, dynamic, common, extensions.
                // JSONObject.put overwrites, so a later map wins on a shared key.
                if(bean.dynamic!=null && !bean.dynamic.isEmpty()){
                    for (String key : bean.dynamic.keySet()) {
                        jsonObject.put(key,bean.dynamic.get(key));
                    }
                }
                if(bean.common!=null && !bean.common.isEmpty()){
                    for (String key : bean.common.keySet()) {
                        jsonObject.put(key,bean.common.get(key));
                    }
                }
                //这里单独处理
                if(bean.extensions!=null && !bean.extensions.isEmpty()){
                    for (String key : bean.extensions.keySet()) {
                        // cp_param is sent as a nested object parsed from its JSON string, rather
                        // than as a plain string.
                        if("cp_param".equals(key)){
                            jsonObject.put("cp_param",getCpParam(bean.extensions.get("cp_param")));
                        } else {
                            jsonObject.put(key,bean.extensions.get(key));
                        }
                    }
                }
                array.put(jsonObject);
            }

            mainJson.put("data",array);
        } catch (Exception e) {
        }
        // The same string is both signed and used as the body, so any change to it after signing
        // would break the L-Sign match.
        String content = mainJson.toString();

        Log.e("TAG", "content: " + content);

        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), content);

        HttpClientUtils.doRequest("https://collect.example/v1/sync_event")
                .setHeaders("L-Sign", SignUtils.signAlgorithm(content))
                .setHeaders("Content-Type", "application/json")
                .setHeaders("Accept", "application/json")
                .setRequestBody(requestBody)
                .execute(callback);
    }

    /**
     * Null, empty or unparsable input yields an empty object. Gson into Map.class turns JSON
     * numbers into Double, so {"level":3} becomes 3.0.
     */
    private static JSONObject getCpParam(String string){
        JSONObject object = new JSONObject();
        if(!TextUtils.isEmpty(string)){
            try {
                Map map = new Gson().fromJson(string, Map.class);
                if(map != null && !map.isEmpty()){
                    for (Object key : map.keySet()) {
                        object.put((String) key,map.get(key));
                    }
                }
            }catch (Exception ignore){}
        }
        return object;
    }
    /*
     *上报数据
     */
    public static void reportEvent(BaseBean baseBean, StringCallback callback) {
        if(baseBean == null){
            return;
        }
        List<BaseBean> list = new ArrayList<>(1);
        list.add(baseBean);
        reportEvents(list,callback);
    }

    /*
     *拉取配置
     */
    public static void getConfig(String appid, StringCallback callback) {
        // Sends appid as the appId parameter, and the response is delivered to the callback.
        HttpClientUtils.doRequest("https://collect.example/v1/get_config")
                .setParams("appId",appid)
                .execute(callback);
    }

    private static void convert(BaseBean bean){
        try{
            if(bean.common == null || bean.common.isEmpty()){
                bean.common = new HashMap<>();
                if(!TextUtils.isEmpty(bean.commonString)){
                    bean.common.putAll(new Gson().fromJson(bean.commonString,Map.class));
                }
            }
        }catch (Exception ignore){}


        try{
            if(bean.dynamic == null || bean.dynamic.isEmpty()){
                bean.dynamic = new HashMap<>();
                if(!TextUtils.isEmpty(bean.dynamicString)){
                    bean.dynamic.putAll(new Gson().fromJson(bean.dynamicString,Map.class));
                }
            }
        }catch (Exception ignore){}

        try{
            if(bean.extensions == null || bean.extensions.isEmpty()){
                bean.extensions = new HashMap<>();
                if(!TextUtils.isEmpty(bean.extensionString)){
                    bean.extensions.putAll(new Gson().fromJson(bean.extensionString,Map.class));
                }
            }
        }catch (Exception ignore){}

    }
}
