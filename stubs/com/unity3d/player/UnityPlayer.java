package com.unity3d.player;

/**
 * Stand-in for the Unity engine's class: a message for a GameObject is printed on standard
 * output, so a run shows what Unity receives.
 */
public class UnityPlayer {

    /**
     * Unlike Unity, no GameObject method runs.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        System.out.println("UnitySendMessage " + gameObject + " " + method + " " + message);
    }
}
