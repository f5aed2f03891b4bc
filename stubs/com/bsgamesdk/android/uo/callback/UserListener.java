package com.bsgamesdk.android.uo.callback;

import android.os.Bundle;

import com.bsgamesdk.android.uo.BSGameSdkError;

/**
 * Part of the game SDK's stand-in: what happens to the signed-in account.
 */
public interface UserListener {

    void onLoginSuccess(Bundle info);

    void onLoginFailed(BSGameSdkError error);

    void onLogout();

    void onAccountInvalid();
}
