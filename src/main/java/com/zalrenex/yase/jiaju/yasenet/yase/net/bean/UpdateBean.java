/*
 * Result of an upgrade check, made up of two int flags and two strings, each followed by its own
 * comment.
 */
package com.zalrenex.yase.jiaju.yasenet.yase.net.bean;

public class UpdateBean {
    public int isUpgrade;
    /*
    是否升级
     */

    public int isMust ;
    /*
    是否强制更新
     */

    public String loadUrl ;
    /*
    更新链接
     */


    public String tip;
    /*
    新特性描述
    */
}
