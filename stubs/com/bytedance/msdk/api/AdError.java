/*
 * Stand-in for the GroMore ad SDK (com.bytedance.msdk), which no registry serves: why a load or a
 * show failed.
 */
package com.bytedance.msdk.api;

public class AdError {
    public static final int ERROR_CODE_NOT_INIT = 40000;
    public static final int ERROR_CODE_EMPTY_ID = 40001;
    public static final int ERROR_CODE_NO_CONTAINER = 40002;

    public int code;
    public String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
