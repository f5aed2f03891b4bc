/*
 * A plain holder of two buvid values, with no logic.
 */
package com.sdk.bds.utils.buvid;

/**
 * The current buvid and the one it replaced, as SPUtils stores them.
 */
public class PersistEnv {

    public String curBuvid;
    public String oldBuvid;
}
