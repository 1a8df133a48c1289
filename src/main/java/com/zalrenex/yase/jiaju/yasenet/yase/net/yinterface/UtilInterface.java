package com.zalrenex.yase.jiaju.yasenet.yase.net.yinterface;

import com.zalrenex.yase.jiaju.yasenet.yase.net.util.Util;

import java.util.Map;
import java.util.TreeMap;

/**
 * The timeStamp and requestCheck header values sent with every request.
 */
public class UtilInterface {

    //当前时间，单位秒
    public static long getTime() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * md5 of "k1=v1&k2=v2&...&timeStamp=time", keys sorted ascending; only "timeStamp=time" when
     * there are no params. The server computes the same string.
     */
    public static String getRequestCheck(long time, Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
                sb.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
            }
        }
        sb.append("timeStamp=").append(time);
        return Util.md5Decode32(sb.toString());
    }
}
