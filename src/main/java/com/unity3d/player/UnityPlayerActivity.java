/*
 * Bridges the game SDK's callbacks to Unity. Each overridden init, login, logout, account-invalid
 * and exit hook forwards a type code, a status and a payload to GSCSdkCallBack. The static
 * currentActivity makes this instance reachable from static code.
 */
package com.unity3d.player;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.bsgamesdk.android.uo.BSGameSdkError;
import com.bsgamesdk.android.uo.callback.CallbackListener;

import org.json.JSONObject;

/**
 * The app's activity. Unity reaches it through BSGameSdkCenter, and it sends the game SDK's
 * results to Unity through GSCSdkCallBack.
 */
public class UnityPlayerActivity extends BaseActivity {

    public static UnityPlayerActivity currentActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // It is set after super.onCreate, so it points to this activity only once base setup has
        // run; a recreated activity replaces it.
        currentActivity = this;
    }

    @Override
    protected CallbackListener getInitListener() {
        return new CallbackListener() {
            @Override
            public void onSuccess(Bundle info) {
                // Success sends an empty message; failure passes on the SDK's own code and text.
                GSCSdkCallBack.callback(GSCSdkCallBack.CALLBACKTYPE_INIT, GSCSdkCallBack.StatusCode_Success, "");
            }

            @Override
            public void onFailed(BSGameSdkError error) {
                GSCSdkCallBack.callback(GSCSdkCallBack.CALLBACKTYPE_INIT, error.getErrorCode(), error.getErrorMessage());
            }
        };
    }

    @Override
    public void onLoginSuccess(Bundle info) {
        JSONObject data = new JSONObject();
        try {
            // Every key of the login bundle is copied; if a put throws, the keys after it are left
            // out, but the callback still fires with what was copied.
            for (String key : info.keySet()) {
                data.put(key, info.get(key));
            }
        } catch (Exception e) {
        }
        GSCSdkCallBack.callback(GSCSdkCallBack.CALLBACKTYPE_LOGIN, GSCSdkCallBack.StatusCode_Success, data);
    }

    @Override
    public void onLoginFailed(BSGameSdkError error) {
        GSCSdkCallBack.callback(GSCSdkCallBack.CALLBACKTYPE_LOGIN, error.getErrorCode(), error.getErrorMessage());
    }

    @Override
    public void onLogout() {
        GSCSdkCallBack.callback(GSCSdkCallBack.CALLBACKTYPE_LOGOUT, GSCSdkCallBack.StatusCode_Success, "");
    }

    @Override
    public void onAccountInvalid() {
        GSCSdkCallBack.callback(GSCSdkCallBack.CALLBACKTYPE_ACCOUNTINVALID, GSCSdkCallBack.StatusCode_Success, "");
    }

    public void getChannelId() {
        GSCSdkCallBack.callback(GSCSdkCallBack.CALLBACKTYPE_GetChannelId, GSCSdkCallBack.StatusCode_Success, channelid());
    }

    /**
     * The game's own exit confirmation, shown when the SDK has no exit screen.
     */
    @Override
    protected void onNo3rdExiterProvide() {
        // The dialog is built on the UI thread, as Android requires, whichever thread called this
        // hook.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(UnityPlayerActivity.this)
                        .setMessage("Exit the game?")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only OK leads to onExit; cancel just closes the dialog and the
                                // game keeps running.
                                onExit();
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
            }
        });
    }
}
