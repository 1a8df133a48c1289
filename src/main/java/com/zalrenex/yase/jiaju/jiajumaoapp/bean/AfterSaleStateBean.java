package com.zalrenex.yase.jiaju.jiajumaoapp.bean;

/**
 * 售后bean
 */
public class AfterSaleStateBean {
    public String title;//标题
    public String content;//详细描述
    public String time;//时间
    /**
     * A yes/no flag rather than a state code; it reads false until assigned.
     */
    public boolean currentState;//状态
}
