/*
 * Holds a user's id, key and mobile number as strings.
 */
package com.zalrenex.yase.jiaju.yasenet.yase.net.bean;

public class AuthUserBean {
    public String id;
    public String key;
    public String mobile;
}
