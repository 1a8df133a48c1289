/*
 * Plain holder for a server reply: a status code and message, an error code, and account fields
 * such as nickname, login name, token, id and expiry time, with no logic.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.netBean;

public class YResponseBean {

    public int code;
    public String msg;
    public String nickname;
    public String user_login;
    public String user_pass;
    public String last_login_ip;
    public String create_time;
    public String token;
    public int id;
    public String expiretime;
    public int error_code;
}
