/*
 * Same envelope as ResponseBase, except that data is fixed to a list of CityBean.
 */
package com.zalrenex.yase.jiaju.yasenet.yase.net.bean;

import java.util.List;

public class ResponseBaseArray {
    public List<CityBean> data;
    public int code;
    public String message;
}
