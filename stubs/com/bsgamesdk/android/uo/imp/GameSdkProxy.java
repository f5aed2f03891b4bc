/*
 * Answers each call at once on the calling thread: init records its activity and succeeds, login
 * reports uid 1 to the listener from setUserListener, which must be set first or login throws
 * NullPointerException, pay fails with ERROR_UNPAID unless setPaying(true), exit reports no exit
 * screen, and destroy and the lifecycle and protocol calls only record their activity in noted.
 */
package com.bsgamesdk.android.uo.imp;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.bsgamesdk.android.uo.BSGameSdkError;
import com.bsgamesdk.android.uo.callback.CallbackListener;
import com.bsgamesdk.android.uo.callback.ExiterListener;
import com.bsgamesdk.android.uo.callback.UserListener;
import com.bsgamesdk.android.uo.model.OrderInfo;
import com.bsgamesdk.android.uo.model.UserExtData;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the game SDK, a sign-in and billing service that is not rebuilt here. It lets the
 * bridge run: init succeeds, login signs a stand-in user in, pay answers unpaid unless a test
 * calls setPaying(true), exit offers no exit screen of its own, and the other calls are noted
 * with the activity they came with.
 */
public class GameSdkProxy {

    public static final int CHANNEL_ID = 1;
    public static final int ERROR_UNPAID = 6001;

    private static final GameSdkProxy INSTANCE = new GameSdkProxy();

    /**
     * The last activity each call came with, by the call's name.
     */
    public final Map<String, Activity> noted = new LinkedHashMap<>();
    public UserExtData userExtData;

    private UserListener userListener;
    private boolean login;
    private boolean paying;

    public static GameSdkProxy sharedInstance() {
        return INSTANCE;
    }

    /**
     * For a test only: whether pay succeeds.
     */
    public void setPaying(boolean paying) {
        this.paying = paying;
    }

    public void setUserListener(UserListener listener) {
        this.userListener = listener;
    }

    public void init(Activity activity, CallbackListener listener) {
        noted.put("init", activity);
        listener.onSuccess(new Bundle());
    }

    public void login(Activity activity, int type) {
        login = true;
        Bundle info = new Bundle();
        info.putString("uid", "1");
        info.putString("username", "stand-in user");
        userListener.onLoginSuccess(info);
    }

    public void logout(Activity activity) {
        login = false;
        userListener.onLogout();
    }

    public boolean isLogin(Activity activity) {
        return login;
    }

    public int channelid() {
        return CHANNEL_ID;
    }

    public void setUserExtData(Activity activity, UserExtData extData) {
        this.userExtData = extData;
    }

    public void pay(Activity activity, OrderInfo orderInfo, CallbackListener listener) {
        if (paying) {
            listener.onSuccess(new Bundle());
        } else {
            listener.onFailed(new BSGameSdkError(ERROR_UNPAID, "unpaid: billing is a stand-in"));
        }
    }

    public void exit(Activity activity, ExiterListener listener) {
        listener.onNo3rdExiterProvide();
    }

    public void destroy(Activity activity) {
        noted.put("destroy", activity);
    }

    public void showUserProtocol(Activity activity) {
        noted.put("showUserProtocol", activity);
    }

    public void showPrivacyProtocol(Activity activity) {
        noted.put("showPrivacyProtocol", activity);
    }

    public void onCreate(Activity activity, Bundle bundle) {
        noted.put("onCreate", activity);
    }

    public void onStart(Activity activity) {
        noted.put("onStart", activity);
    }

    public void onRestart(Activity activity) {
        noted.put("onRestart", activity);
    }

    public void onResume(Activity activity) {
        noted.put("onResume", activity);
    }

    public void onPause(Activity activity) {
        noted.put("onPause", activity);
    }

    public void onStop(Activity activity) {
        noted.put("onStop", activity);
    }

    public void onDestroy(Activity activity) {
        noted.put("onDestroy", activity);
    }

    public void onNewIntent(Activity activity, Intent intent) {
        noted.put("onNewIntent", activity);
    }

    public void onSaveInstanceState(Activity activity, Bundle outState) {
        noted.put("onSaveInstanceState", activity);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        noted.put("onActivityResult", activity);
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        noted.put("onConfigurationChanged", activity);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        noted.put("onRequestPermissionsResult", activity);
    }
}
