/*
 * One VIP option with name, price and id strings, plus an isSelected flag that defaults to false.
 */
package com.zalrenex.yase.jiaju.yasenet.yase.net.bean;

import java.io.Serializable;

public class VipConfigBean implements Serializable {
    public String Name;
    public String Price;
    public String Id;

    public boolean isSelected;

}
