/*
 * Holds the balance and the minimum recharge and withdrawal amounts, all as strings.
 */
package com.zalrenex.yase.jiaju.yasenet.yase.net.bean;

import java.io.Serializable;

public class MyBalanceBean implements Serializable {
    public String balance;
    public String minRechargeMoney;
    public String minWithdrawMoney;
}
