/*
 * Returns the MD5 digest of a string's UTF-8 bytes as lowercase hex.
 */
package com.zalrenex.yase.jiaju.yasenet.yase.net.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Util {

    /**
     * 32位小写md5，按UTF-8取字节
     */
    public static String md5Decode32(String str) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] bytes = md5.digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // b & 0xff maps a negative byte such as -1 to 255, which prints as "ff", and %02x
                // pads 10 to "0a", so the result always has 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
}
