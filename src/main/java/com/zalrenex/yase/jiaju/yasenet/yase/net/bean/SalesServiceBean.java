/*
 * Serializable after-sales record holding ids, type, sales type, remark, photo, state, order id,
 * date and return number, all as strings.
 */
package com.zalrenex.yase.jiaju.yasenet.yase.net.bean;

import java.io.Serializable;

public class SalesServiceBean implements Serializable {
    public String id;
    public String type;
    public String salesType;
    public String remark;
    public String photo;
    public String state;
    public String oid;
    public String date;
    public String returnno;
}
