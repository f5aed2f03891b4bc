/*
 * Ties a game SDK to the activity lifecycle: onCreate fetches the GameSdkProxy singleton, and each
 * later lifecycle or result callback is passed to the proxy after the matching super call. Setup
 * is deferred, as onCreate only keeps the saved Bundle and the SDK is initialised when init() is
 * called later. Role, server and payment calls are translated into the SDK's UserExtData and
 * OrderInfo models. Payment results go to Unity through GSCSdkCallBack, and a confirmed exit from
 * the proxy's exit listener ends in destory(). Subclasses supply the init listener and the
 * onNo3rdExiterProvide handler.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.bsgamesdk.android.uo.BSGameSdkError;
import com.bsgamesdk.android.uo.callback.CallbackListener;
import com.bsgamesdk.android.uo.callback.ExiterListener;
import com.bsgamesdk.android.uo.callback.UserListener;
import com.bsgamesdk.android.uo.imp.GameSdkProxy;
import com.bsgamesdk.android.uo.model.OrderInfo;
import com.bsgamesdk.android.uo.model.UserExtData;

public  abstract class BaseActivity extends Activity implements UserListener {
    /**
     * Assigned in onCreate; every method here that uses it must therefore run after onCreate.
     */
    protected GameSdkProxy gameSdkProxy;
    private Activity mActivity;
    private Bundle mSavedInstanceState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Kept so that init(), called after onCreate has returned, can still hand the original
        // Bundle (null on a fresh start) to proxy.onCreate.
        this.mSavedInstanceState = savedInstanceState;
        System.out.println("BaseActivity 被创建了 !!!!!!!!!!!");
        super.onCreate(savedInstanceState);
        mActivity = this;
        gameSdkProxy = GameSdkProxy.sharedInstance();
    }

    /**
     * init method
     *
     * @param bundle
     */
    public void initSDK(Bundle bundle) {
        System.out.println("开始init");
        // Order here is listener registration, then proxy.init with the subclass's listener, then
        // proxy.onCreate with the saved Bundle.
        gameSdkProxy.setUserListener(this);
        gameSdkProxy.init(mActivity, getInitListener());
        gameSdkProxy.onCreate(mActivity, bundle);

    }
    protected abstract CallbackListener getInitListener();
    public void init() {

        initSDK(mSavedInstanceState);
    }
    /**
     * login method
     */

    protected void login() {
        // The second argument picks the login variant: 0 here, 1 in QQlogin and 2 in WXlogin.
        gameSdkProxy.login(this, 0);
    }

    protected void QQlogin(){
        gameSdkProxy.login(this, 1);
    }

    protected void WXlogin(){
        gameSdkProxy.login(this, 2);
    }

    /**
     * userExtData event： create role info
     */
    protected void createRole(long id, String name, int level, String serverId, String serverName) {
        // Server cp_id and cp_name reuse the role id and name, e.g. createRole(42, "Ann", 3, "s1",
        // "East") sends Role(42, "Ann", 3) and Server("s1", "East", "42", "Ann"); the trailing "0"
        // and 100 are the same fixed values in chooseServer and levelUp.
        UserExtData extData = new UserExtData(UserExtData.Type.CreateRole,
                getRole(id, name, level),
                getServer(serverId, serverName, String.valueOf(id), name),
                "0", 100);
        gameSdkProxy.setUserExtData(mActivity, extData);

    }

    /**
     * userExtData event： enter server info
      */
    protected void chooseServer(long id, String name, int level, String serverId, String serverName) {
        UserExtData extData = new UserExtData(UserExtData.Type.EnterServer,
                getRole(id, name, level),
                getServer(serverId, serverName, String.valueOf(id), name),
                "0", 100);
        gameSdkProxy.setUserExtData(mActivity, extData);

    }

    /**
     * userExtData event：level up info
     */
    protected void levelUp(long id, String name, int level, String serverId, String serverName) {
        UserExtData extData = new UserExtData(
                UserExtData.Type.LevelUp,
                getRole(id, name, level),
                getServer(serverId, serverName, String.valueOf(id), name),
                "0", 100);
        gameSdkProxy.setUserExtData(mActivity, extData);
    }

    protected void setUserExtData(UserExtData extData) {
        gameSdkProxy.setUserExtData(mActivity, extData);
    }

    protected UserExtData.Role getRole(long id, String name, int level) {
        return new UserExtData.Role(id, name, level);
    }

    protected UserExtData.Server getServer(String id, String name, String cp_id, String cp_name) {
        return new UserExtData.Server(id, name, cp_id, cp_name);
    }

    /**
     * logout method
     */
    protected void logout() {
        gameSdkProxy.logout(mActivity);
    }


    /**
     * Each lifecycle override calls super first and then the proxy with the same arguments, so the
     * SDK sees each event after the Activity has handled it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        gameSdkProxy.onResume(mActivity);
    }

    @Override
    protected void onPause() {
        super.onPause();
        gameSdkProxy.onPause(mActivity);
    }

    @Override
    protected void onStart() {
        super.onStart();
        gameSdkProxy.onStart(mActivity);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        gameSdkProxy.onRestart(mActivity);
    }

    @Override
    protected void onStop() {
        super.onStop();
        gameSdkProxy.onStop(mActivity);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        gameSdkProxy.onDestroy(mActivity);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        gameSdkProxy.onNewIntent(mActivity, intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        gameSdkProxy.onSaveInstanceState(mActivity, outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        System.out.println("onActivityResult  requestCode："+requestCode+"resultCode"+resultCode+"data"+data);
        super.onActivityResult(requestCode, resultCode, data);
        gameSdkProxy.onActivityResult(mActivity, requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        gameSdkProxy.onConfigurationChanged(mActivity, newConfig);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        gameSdkProxy.onRequestPermissionsResult(mActivity, requestCode, permissions, grantResults);

    }

    @Override
    public void onBackPressed() {//这里是扩展点，如果需要自己的ExiterListener，更改这里
        // super.onBackPressed is not called, so Back does not finish the activity by itself; it
        // starts the SDK exit flow, and a confirmed exit reaches onExit and then destory().
        gameSdkProxy.exit(BaseActivity.this, new ExiterListener() {
            @Override
            public void onNo3rdExiterProvide() {
                BaseActivity.this.onNo3rdExiterProvide();
            }

            @Override
            public void onExit() {
                BaseActivity.this.onExit();
            }
        });
    }






    protected void exit() {
        // Same listener as onBackPressed, so an exit requested through BSGameSdkCenter and the
        // Back key end the same way.
        gameSdkProxy.exit(BaseActivity.this, new ExiterListener() {
            @Override
            public void onNo3rdExiterProvide() {
                BaseActivity.this.onNo3rdExiterProvide();
            }

            @Override
            public void onExit() {
                BaseActivity.this.onExit();
            }
        });
    }

    protected abstract void onNo3rdExiterProvide();

    //platform implementation
    protected void pay(int moneyAmount, String productName, int productCount, String tradeNo, String subject, String notify_url, String order_sign, String extInfo) {
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.moneyAmount = moneyAmount;
        orderInfo.productName = productName; //商品的名称
        orderInfo.productCount = productCount; //商品的个数
        orderInfo.tradeNo = tradeNo; //商户订单号
        orderInfo.subject = subject; //商品的标题
        orderInfo.notify_url = notify_url; //交易信息的回调地址
        orderInfo.order_sign = order_sign; //订单签名信息
        orderInfo.extInfo = extInfo;
        gameSdkProxy.pay(mActivity, orderInfo,  new CallbackListener(){
            @Override
            public void onSuccess(Bundle info) {
                // Success sends code 10010 with empty data; failure passes the SDK's own error
                // code and message, so Unity tells them apart by code.
                GSCSdkCallBack.callback("pay", GSCSdkCallBack.StatusCode_Success ,"");
            }

            @Override
            public void onFailed(BSGameSdkError error) {
                GSCSdkCallBack.callback("pay", error.getErrorCode() ,error.getErrorMessage());
            }
    });


}

    /**
     * 销毁SDK，关闭Activity并结束进程
     */
    protected void destory(){
        // The SDK is destroyed while the activity still exists, then the activity finishes, then
        // the process is killed, so nothing after this call runs.
        gameSdkProxy.destroy(BaseActivity.this);
        finish();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    protected void onExit() {

        destory();
    }

    /**
     * Uses GameSdkProxy.sharedInstance() directly rather than the field, so this line does not
     * depend on onCreate having run.
     */
    public void showPrivacyProtocol() { GameSdkProxy.sharedInstance().showPrivacyProtocol(this); }

    public void showUserProtocol() {
        GameSdkProxy.sharedInstance().showUserProtocol(this);
    }


    /**
     * Read synchronously from the proxy; BSGameSdkCenter.checkLogin forwards this value to Unity.
     */
    protected boolean isLogin() {
        return gameSdkProxy.isLogin(mActivity);
    }

    protected int channelid(){
        return gameSdkProxy.channelid();
    }
}
