/*
 * Flat response holding user login fields, login metadata and a token as strings, with int code
 * and error_code next to a msg string.
 */
package com.zalrenex.yase.jiaju.yasenet.yase.net.bean;

public class YResponseBean {
    public String id;
    public String user_login;
    public String user_pass;
    public String user_state;
    public String nickname;
    public String expiretime;
    public String last_login_ip;
    public String create_time;
    public String token;
    public String msg;
    public int code;
    public int error_code;
}
