/*
 * Holds a service number, a state and a state description, plus a list of ShouHouGoodBean entries.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.bean;

import java.util.List;

public class ShouHouBean {
    public String serviceNum;//售后订单编号
    public String stateDes;
    public String state;
    public List<ShouHouGoodBean> list;
}
