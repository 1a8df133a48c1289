/*
 * Account callback type adding empty success hooks that subclasses override for registration, code
 * requests, both logins and password recovery.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.views;

public abstract class ViewUserInfo extends BaseView {

    public void onRegistSuccess(){

    }
    public void onGetCodeSuccess(){

    }
    public void onPwdLoginSuccess(){

    }
    public void onQuickLoginSuccess(){

    }

    public void onFindPwdSuccess(){

    }

}
