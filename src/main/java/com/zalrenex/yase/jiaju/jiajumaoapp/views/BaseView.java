/*
 * Base callback type with empty default handlers for failure status codes and error messages.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.views;

public abstract class BaseView {

    public void onFailed(int status , String msg){}

    public void onError(String msg){

    }


}
