package com.zalrenex.yase.jiaju.jiajumaoapp.bean;

/**
 * 账户明细bean
 */

public class AccountMingXiBean {
    /**
     * All three fields are display strings; nothing here parses or checks them.
     */
    public String name;//项目
    public String time;//时间
    public String detail;//详细金额
}
