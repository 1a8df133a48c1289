/*
 * Serializable profile of a user: contact details, balance and account counters as strings, VIP
 * and company data, payee bank details and a share link. orderCount is a nested holder of three
 * order counts, also kept as strings.
 */
package com.zalrenex.yase.jiaju.yasenet.yase.net.bean;

import java.io.Serializable;

public class UserInfoBean implements Serializable {
    /**
     * Must itself be Serializable because UserInfoBean holds it as a field; otherwise serializing
     * a UserInfoBean with a non-null orderCount throws NotSerializableException.
     */
    public static class OrderCount implements Serializable{
        public String nopay;
        public String noput;
        public String nodispatch;
    }


    public String avatar; //用户头像
    public String nick; //昵称
    public String tel; //电话
    public String balance; //余额
    public String collect; //收藏
    public String coupon; //优惠券
    public String footer; //足迹
    public String isVip;
    public String expiredDate;
    public String company;
    public String licenseImg;
    public String payee; //收款人
    public String BankAccount; //收款账号
    public String shareUrl; //分享链接

    public OrderCount orderCount;
    public String name; //用户名
    public String isSet; //1 已设置 其他没有设置支付密码
    public String phone;

    public String servePhone ;
}
