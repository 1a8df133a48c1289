/*
 * Shared network constants: server base URLs, a success status code and two key names.
 */
package com.zalrenex.yase.jiaju.yasenet.yase.net.util;

public class NetCommon {
    /**
     * Not final, so other code can reassign it at runtime.
     */
    public static String BASE_URL = "https://www.app-server.example/api/";
    public static String BASE_URL_NO_API = "https://www.app-server.example/";

    public static final int CODE_SUCCESS = 200;
    public static final String TIME_STAMP = "timeStamp";
    public static final String REQUEST_CHECK = "requestCheck";
}
