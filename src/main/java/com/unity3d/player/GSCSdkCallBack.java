/*
 * Packs SDK results into one JSON message and hands it to Unity with UnityPlayer.UnitySendMessage,
 * always addressed to the game object "GSCSdkManagerUO" and its method "OnGSCSdkCallback". The
 * CALLBACKTYPE_ strings are the values placed in the callbackType field so the receiver can tell
 * results apart, and the StatusCode_ values go into code. callback(type, code, data) builds the
 * envelope and callback(json) sends a ready string unchanged; both end in unity3dSendMessage.
 */
package com.unity3d.player;

import android.util.Log;

import org.json.JSONObject;

public class GSCSdkCallBack {
    /**
     * Log tag shared by the outgoing message log and the error log when building a message fails.
     */
    private static final String  TAG = "Unity3DCallback";
    /**
     * Unity 回调 监听的对象 名称
     */
    public static final String  Target_Camera = "GSCSdkManagerUO";
    /**
     * Unity 监听 的方法的名称
     */
    public static final String  ONGSCSDKCALLBACK = "OnGSCSdkCallback";
    /**
     * 类型：init接口
     */
    public static final String CALLBACKTYPE_INIT = "init";
    /**
     * 类型：支付回调
     */
    public static final String CALLBACKTYPE_PAY = "pay";
    /**
     * 类型：获取签名
     */
    public static final String CALLBACKTYPE_GetSign = "getSign";
    /**
     * 类型：退出回调
     */
    public static final String CALLBACKTYPE_QUIT = "quit";
    /**
     * 类型：登录回调
     */
    public static final String CALLBACKTYPE_LOGIN = "login";
    /**
     * 类型：登出回调
     */
    public static final String CALLBACKTYPE_LOGOUT = "logout";
    /**
     * 类型：获取设备
     */
    public static final String CALLBACKTYPE_GetDeviceId = "getDeviceId";
    /**
     * 类型：判断是否打开实名制认证
     */
    public static final String CALLBACKTYPE_ISREALNAMEAUTH = "isRealNameAuth";
    /**
     * 类型：分享回调
     */
    public static final String CALLBACKTYPE_SHARE = "share";
    /**
     *类型： 获取渠道号
     */
    public static final String CALLBACKTYPE_GetChannelId = "getChannelId";
    /**
     *类型： 渠道号
     */
    public static final String CALLBACKTYPE_CHANNELID = "channelId";
    /**
     *类型： 是否登录
     */
    public static final String CALLBACKTYPE_ISLOGIN= "isLogin";
    /**
     *类型：保护账号
     */
    public static final String CALLBACKTYPE_ACCOUNTPROTECT = "accountProtect";
    /**
     *类型：账号注销
     */
    public static final String CALLBACKTYPE_CloseAccount = "closeAccount";
    /**
     * 类型: 自动捕获回调
     */
    public static final String CALLBACKTYPE_AutoCapture = "autoCapture";

    /**
     * 类型: 同意用户协议
     */
    public static final String CALLBACKTYPE_AGREEMENTWITHLICENCE = "agreementWithLicence";

    /**
     * 类型: 同意隐私协议
     */
    public static final String CALLBACKTYPE_AGREEMENTWITHPRIVACY = "agreementWithPrivacy";

    /**
     * 类型: geetest验证视图
     */
    public static final String CALLBACKTYPE_GEETESTVIEW = "geetestView";

    /**
     * 类型: 设备code
     */
    public static final String CALLBACKTYPE_FINGERPRINT = "fingerprint";

    /**
     * 类型: sdk信息
     */
    public static final String CALLBACKTYPE_SDKTYPE = "sdkType";

    /**
     * 类型：二次确认封禁回调
     */
    public static final String CALLBACKTYPE_EXIT= "exit";

    /** 获取用户信息
     */
    public static final String CALLBACKTYPE_GETUSERINFO = "getUserInfo";

    /**
     * 类型: AccountInvalid回调
     */
    public static final String CALLBACKTYPE_ACCOUNTINVALID = "AccountInvalid";


    /**
     * 成功回调code
     */
    public static final int StatusCode_Success = 10010;
    /**
     * 分享回调code
     */
    public static final int StatusCode_Share = 10011;
    /**
     * 发送消息给 unity GameObject
     *
     */
    public static void unity3dSendMessage(String message) {
        Log.d(TAG,"send message to Unity3D, message data =" + message);
        // UnitySendMessage takes an object name, a method name and a single string, so every
        // payload has to be serialized to text first.
        UnityPlayer.UnitySendMessage(Target_Camera, ONGSCSDKCALLBACK, message );
    }

    /**
     * SDK向Unity返回数据
     *
     * @param callbackType 类型 用于 Unity分发
     * @param code         调用结果 用于 C#分发
     * @param data         返回数据 用于 C#分发
     */
    public static void callback(String callbackType, int code, Object data) {
        // Builds the envelope, e.g. callback("pay", 10010, "") sends
        // {"callbackType":"pay","code":10010,"data":""}; a null data leaves the data key out under
        // org.json rules.
        try {
            JSONObject json = new JSONObject();
            json.put("callbackType",callbackType);
            json.put("code", code);
            json.put("data", data);
            unity3dSendMessage(json.toString());
        } catch (Throwable tr) {
            // Errors are printed and logged but not rethrown, so callers see no failure and Unity
            // receives no message for that call.
            tr.printStackTrace();
            Log.e(TAG, tr.getMessage(), tr);
        }
    }

    /**
     * SDK向Unity返回数据
     *
     * @param json
     */
    public static void callback(String json) {
        // Passes json through without adding callbackType or code, so the caller must supply the
        // full envelope itself.
        unity3dSendMessage(json);
    }
}
