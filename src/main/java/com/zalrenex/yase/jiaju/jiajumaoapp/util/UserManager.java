/*
 * Keeps login state in SpUtil under the keys userId, phone and vip. An empty user id means logged
 * out, and every getter re-reads the stored value instead of caching it.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.util;

import android.content.Context;
import android.text.TextUtils;

import com.zalrenex.yase.jiaju.jiajumaoapp.activity.LoginActivity;

public class UserManager {

    Context context;

    public UserManager(Context context){

        this.context = context;

    }

    public String  getId(){
        return SpUtil.getInstance(context).getValue("userId");
    }

    public void saveId(String id){
         SpUtil.getInstance(context).putValue("userId" , id);
    }

    public void savePhone(String phone){
        SpUtil.getInstance(context).putValue("phone" , phone);
    }


    public String getPhone(){
       return SpUtil.getInstance(context).getValue("phone" );
    }

    /**
     * Unlike isLoginOnly, this also launches LoginActivity when no id is stored, so a false result
     * means the login screen has already been opened.
     */
    public boolean isLogin(){
        if (TextUtils.isEmpty(getId())) {// 未登录 ， 去登陆页面

            LoginActivity.startAct(context);

            return false;
        }
        return true;
    }


    public boolean isLoginOnly(){

        return !TextUtils.isEmpty(getId());

    }



    /**
     * Logging out writes empty strings rather than removing keys, which reads back the same as a
     * missing key because getValue defaults to empty.
     */
    public void logout(){
        SpUtil.getInstance(context).putValue("userId" , "");
        saveVip("");
        savePhone("");
    }

    public void saveVip(String id){
        SpUtil.getInstance(context).putValue("vip" , id);
    }

    public String  getVip(){
        return SpUtil.getInstance(context).getValue("vip");
    }

    /**
     * A user counts as VIP when the value is non-empty and not "0", so "2" is VIP and both "" and
     * "0" are not.
     */
    public boolean  isVip(){

        return !TextUtils.isEmpty( getVip()) && !getVip().equals("0");

    }




}
