package com.bsgamesdk.android.uo.callback;

/**
 * Part of the game SDK's stand-in: the exit flow asks the game for its own confirmation, or exits.
 */
public interface ExiterListener {

    void onNo3rdExiterProvide();

    void onExit();
}
