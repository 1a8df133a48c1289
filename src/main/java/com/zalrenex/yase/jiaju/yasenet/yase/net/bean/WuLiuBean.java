/*
 * Serializable holder of name, number, phone and photo strings.
 */
package com.zalrenex.yase.jiaju.yasenet.yase.net.bean;

import java.io.Serializable;

public class WuLiuBean implements Serializable {
    public String name ;
    public String number ;
    public String phone ;
    public String photo;
}
