/*
 * One balance record with date, increase flag, amount and title, all as strings.
 */
package com.zalrenex.yase.jiaju.yasenet.yase.net.bean;

import java.io.Serializable;

public class MoneyRecordBean  implements Serializable {
    public String date;
    public String isIncrease;
    public String money;
    public String title;
}
