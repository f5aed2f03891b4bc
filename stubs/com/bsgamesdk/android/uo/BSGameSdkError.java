package com.bsgamesdk.android.uo;

/**
 * Part of the game SDK's stand-in (see imp/GameSdkProxy): an error with its code and message.
 */
public class BSGameSdkError {

    private final int errorCode;
    private final String errorMessage;

    public BSGameSdkError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
