/*
 * Static entry points, taking only plain values, that forward each call to the activity held in
 * UnityPlayerActivity.currentActivity, so that field must be set before any of them runs. Results
 * do not come back as return values; checkLogin is the only method here that reports through
 * GSCSdkCallBack itself.
 */
package com.unity3d.player;

public class BSGameSdkCenter {

    public static void init(){
        System.out.println("我开始调用init了 !!!!!!!!!!!");
        UnityPlayerActivity.currentActivity.init();
    }

    public static void  login(){
        UnityPlayerActivity.currentActivity.login();
    }

    public static void  getChannelId(){
        UnityPlayerActivity.currentActivity.getChannelId();
    }

    public static void  logout(){
        UnityPlayerActivity.currentActivity.logout();
    }

    public static void  showUserProtocol(){
        UnityPlayerActivity.currentActivity.showUserProtocol();
    }

    public static void  showPrivacyProtocol(){
        UnityPlayerActivity.currentActivity.showPrivacyProtocol();
    }


    /**
     * The three role methods pass the same five values in the same order; BaseActivity turns them
     * into a role record and a server record.
     */
    public static void  chooseServer(long roleId, String roleName, int roleLevel, String serverId, String serverName){
        UnityPlayerActivity.currentActivity.chooseServer( roleId,  roleName,  roleLevel,  serverId,  serverName);
    }

    public static void  createRole(long roleId, String roleName, int roleLevel, String serverId, String serverName){
        UnityPlayerActivity.currentActivity.createRole( roleId, roleName, roleLevel, serverId, serverName);
    }

    public static void  levelUp(long roleId, String roleName, int roleLevel, String serverId, String serverName){
        UnityPlayerActivity.currentActivity.levelUp( roleId, roleName, roleLevel, serverId, serverName);
    }

    /**
     * Arguments go unchanged into an OrderInfo; the outcome reaches Unity later as a "pay"
     * callback.
     */
    public static void  pay(int moneyAmount, String productName, int productCount, String tradeNo, String subject, String notify_url, String order_sign, String extInfo){
        UnityPlayerActivity.currentActivity.pay( moneyAmount,  productName,  productCount,  tradeNo,  subject,  notify_url,  order_sign,  extInfo);
    }

    public static void  checkLogin(){
        // Always sends code 10010 with callbackType "isLogin" and the boolean from isLogin() as
        // data, e.g. {"callbackType":"isLogin","code":10010,"data":false}.
        GSCSdkCallBack.callback(GSCSdkCallBack.CALLBACKTYPE_ISLOGIN, GSCSdkCallBack.StatusCode_Success, UnityPlayerActivity.currentActivity.isLogin());
    }

    public static void  exit(){
        UnityPlayerActivity.currentActivity.exit();
    }

    public static void  getUserInfo(){

    }

    public static void  isRealNameAuth(){

    }

    public static void  register(){

    }

    public static void  showToast(String test){

    }
}
