package com.bsgamesdk.android.uo.callback;

import android.os.Bundle;

import com.bsgamesdk.android.uo.BSGameSdkError;

/**
 * Part of the game SDK's stand-in: the answer of init and pay.
 */
public interface CallbackListener {

    void onSuccess(Bundle info);

    void onFailed(BSGameSdkError error);
}
