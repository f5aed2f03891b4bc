/*
 * Drives the Unity-facing entry points end to end under Robolectric. The activity is created and
 * resumed, and each BSGameSdkCenter call is made in a game's usual order. Exit ends in the game's
 * own confirmation dialog, whose OK button is clicked. The main looper is idled before the click
 * so that the dialog posted through runOnUiThread exists, and after it so that the exit work runs
 * before isFinishing is read.
 */
package com.unity3d.player;

import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the app's activity as Android launches it, then plays Unity's part in a game's order.
 * Each message Unity receives is printed by the UnityPlayer stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityExample {

    @Test
    public void run() {
        // setup takes the activity through create, start and resume, which sets
        // UnityPlayerActivity.currentActivity that the last line reads.
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();

        BSGameSdkCenter.init();
        BSGameSdkCenter.login();
        BSGameSdkCenter.checkLogin();
        BSGameSdkCenter.getChannelId();
        BSGameSdkCenter.createRole(42, "hero", 1, "s1", "Server 1");
        BSGameSdkCenter.chooseServer(42, "hero", 1, "s1", "Server 1");
        BSGameSdkCenter.levelUp(42, "hero", 2, "s1", "Server 1");
        BSGameSdkCenter.pay(600, "gems", 60, "T1", "60 gems", "https://game.invalid/notify", "sign", "");
        BSGameSdkCenter.showUserProtocol();
        BSGameSdkCenter.showPrivacyProtocol();
        BSGameSdkCenter.logout();
        BSGameSdkCenter.exit();

        // The player confirms the game's exit dialog.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("activity finishing: " + UnityPlayerActivity.currentActivity.isFinishing());
    }
}
