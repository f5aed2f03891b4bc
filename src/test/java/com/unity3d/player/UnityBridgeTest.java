/*
 * GameSdkProxy is one shared instance for the JVM, so its noted map, userExtData and login flag
 * carry over between tests. The assertions only check values each test has just set, such as the
 * latest activity, which put overwrites. Each test sets up a new activity first and restores
 * System.out afterwards. Results come back in two ways: calls the SDK answers through a listener
 * show up as printed lines, and calls it only records show up in noted or userExtData.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.bsgamesdk.android.uo.imp.GameSdkProxy;
import com.bsgamesdk.android.uo.model.UserExtData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * The activity is launched as Android starts it; the calls come through BSGameSdkCenter as
 * Unity makes them, and what Unity receives is read off the stand-in's standard output.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityBridgeTest {

    /**
     * The prefix each printed reply is expected to carry; the JSON payload follows it.
     */
    private static final String TO_UNITY = "UnitySendMessage GSCSdkManagerUO OnGSCSdkCallback ";

    private final GameSdkProxy sdk = GameSdkProxy.sharedInstance();
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final PrintStream stdout = System.out;
    private UnityPlayerActivity activity;

    @Before
    public void launch() {
        // Autoflush puts every println in the buffer before a test reads it; the original stream
        // is kept in stdout.
        System.setOut(new PrintStream(out, true));
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
    }

    @After
    public void restoreOut() {
        System.setOut(stdout);
    }

    /**
     * Returns everything printed since the last call and clears the buffer, so each check sees
     * only the replies to the calls made since then.
     */
    private String unityReceived() {
        String received = out.toString();
        out.reset();
        return received;
    }

    @Test
    public void launchReachesTheSdkAndInitAnswersUnity() {
        assertSame(activity, UnityPlayerActivity.currentActivity);
        // onStart and onResume are recorded during setup(), before any bridge call.
        assertSame(activity, sdk.noted.get("onStart"));
        assertSame(activity, sdk.noted.get("onResume"));

        BSGameSdkCenter.init();

        assertTrue(unityReceived().contains(TO_UNITY + "{\"callbackType\":\"init\",\"code\":10010,\"data\":\"\"}"));
        // The activity's onCreate is only expected in noted once init has run. 10010 is the code
        // Unity gets on every success in these tests.
        assertSame(activity, sdk.noted.get("onCreate"));
    }

    @Test
    public void loginCheckLoginAndLogoutAnswerUnity() {
        BSGameSdkCenter.init();
        BSGameSdkCenter.login();
        // checkLogin answers isLogin with the SDK's login flag, which is true after login and
        // false after logout.
        BSGameSdkCenter.checkLogin();
        String received = unityReceived();
        assertTrue(received.contains("{\"callbackType\":\"login\",\"code\":10010,\"data\":{"));
        assertTrue(received.contains("{\"callbackType\":\"isLogin\",\"code\":10010,\"data\":true}"));

        BSGameSdkCenter.logout();
        BSGameSdkCenter.checkLogin();
        received = unityReceived();
        assertTrue(received.contains("{\"callbackType\":\"logout\",\"code\":10010,\"data\":\"\"}"));
        assertTrue(received.contains("{\"callbackType\":\"isLogin\",\"code\":10010,\"data\":false}"));
    }

    @Test
    public void payAnswersUnpaidUnlessTheStandInIsSetToPay() {
        BSGameSdkCenter.pay(600, "gems", 60, "T1", "60 gems", "https://game.invalid/notify", "sign", "ext");
        // With paying false, the SDK calls onFailed, and its code and message reach Unity
        // unchanged.
        assertTrue(unityReceived().contains("{\"callbackType\":\"pay\",\"code\":6001,\"data\":\"unpaid: billing is a stand-in\"}"));

        sdk.setPaying(true);
        // finally resets the shared flag even if pay throws, so later tests see unpaid again.
        try {
            BSGameSdkCenter.pay(600, "gems", 60, "T2", "60 gems", "https://game.invalid/notify", "sign", "ext");
        } finally {
            sdk.setPaying(false);
        }
        assertTrue(unityReceived().contains("{\"callbackType\":\"pay\",\"code\":10010,\"data\":\"\"}"));
    }

    @Test
    public void roleAndServerDataReachTheSdk() {
        BSGameSdkCenter.createRole(42, "hero", 1, "s1", "Server 1");
        // Each call replaces userExtData, so only the latest call's type can be checked.
        assertEquals(UserExtData.Type.CreateRole, sdk.userExtData.type);
        BSGameSdkCenter.chooseServer(42, "hero", 1, "s1", "Server 1");
        assertEquals(UserExtData.Type.EnterServer, sdk.userExtData.type);
        BSGameSdkCenter.levelUp(42, "hero", 2, "s1", "Server 1");

        UserExtData data = sdk.userExtData;
        assertEquals(UserExtData.Type.LevelUp, data.type);
        assertEquals(42, data.role.id);
        assertEquals("hero", data.role.name);
        assertEquals(2, data.role.level);
        assertEquals("s1", data.server.id);
        assertEquals("Server 1", data.server.name);
        // cp_id and cp_name are expected to repeat the role id, as a string, and the role name.
        assertEquals("42", data.server.cp_id);
        assertEquals("hero", data.server.cp_name);
    }

    @Test
    public void exitAndBackAskTheGamesConfirmationAndOkFinishes() {
        BSGameSdkCenter.exit();
        // The SDK answers exit with onNo3rdExiterProvide, so the dialog is the game's own; idling
        // the main looper runs the queued work that shows it.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The negative button must close the dialog without finishing the activity.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        // Back goes through the same confirmation; its positive button must call the SDK's destroy
        // and finish the activity.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(activity, sdk.noted.get("destroy"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void channelIdAndProtocolPages() {
        BSGameSdkCenter.getChannelId();
        // data is GameSdkProxy.CHANNEL_ID, 1, written as a JSON number.
        assertTrue(unityReceived().contains("{\"callbackType\":\"getChannelId\",\"code\":10010,\"data\":1}"));

        BSGameSdkCenter.showUserProtocol();
        BSGameSdkCenter.showPrivacyProtocol();
        assertSame(activity, sdk.noted.get("showUserProtocol"));
        assertSame(activity, sdk.noted.get("showPrivacyProtocol"));
    }
}
