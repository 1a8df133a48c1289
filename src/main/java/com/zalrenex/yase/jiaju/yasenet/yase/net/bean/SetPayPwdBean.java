/*
 * Holds isSet, a string flag for whether a payment password is set.
 */
package com.zalrenex.yase.jiaju.yasenet.yase.net.bean;

public class SetPayPwdBean {
    public String isSet;
}
