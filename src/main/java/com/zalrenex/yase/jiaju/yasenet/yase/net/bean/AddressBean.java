/*
 * Serializable holder for one delivery address; every field is a string, including the ids and the
 * default flag.
 */
package com.zalrenex.yase.jiaju.yasenet.yase.net.bean;

import java.io.Serializable;

public class AddressBean implements Serializable {
    public String address;
    public String city;
    public String cityId;
    public String detail;
    public String id;
    public String isDefault;
    public String name;
    public String phone;
    public String province;
    public String provinceId;
    public String userName;
}
