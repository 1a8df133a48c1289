/*
 * Converts between order text and codes. getOperateCode turns a button label into an operation
 * code string. setViewTxt sets the status label and the left and right button texts for an order
 * state code. Several labels set by setViewTxt, such as the cancel-order and delete-order texts,
 * are keys that getOperateCode recognises.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.util;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class OrderViewUtil {
    /**
     * Any label not listed, such as the pay button text, gives "". A null code throws
     * NullPointerException, since a switch on a String calls hashCode.
     */
    public static String getOperateCode(String code){
        String result="";
        switch (code){
            case "取消订单":
                result="1";
                break;
            case "提醒发货":
                result="2";
                break;
            case "取消退款":
                result="3";
                break;
            case "确认收货":
                result="4";
                break;
            case "取消售后":
                result="5";
                break;
            case "删除订单":
                result="6";
                break;
        }
        return result;
    }
    /**
     * An unknown state code leaves all three views as they were, and a null code throws. Only "10"
     * hides the left button, and it uses INVISIBLE so the button keeps its space.
     */
    public static void setViewTxt(TextView tvState,Button btnLeft,Button btnRight,String stateCode){
        // 根据订单状态码设置状态文字和左右按钮
        switch (stateCode){
            // Every case except "10" sets the left button VISIBLE again, so a reused row that
            // previously showed state "10" shows the button again.
            case "1":
                btnLeft.setVisibility(View.VISIBLE);
                btnLeft.setText("取消订单");
                btnRight.setText("去支付");
                tvState.setText("待付款");
                break;
            case "2":
                btnLeft.setVisibility(View.VISIBLE);
                btnLeft.setText("申请退款");
                btnRight.setText("提醒发货");
                tvState.setText("待发货");
                break;
            case "3":
                btnLeft.setVisibility(View.VISIBLE);

                btnLeft.setText("查看物流");
                btnRight.setText("确认收货");
                tvState.setText("待收货");
                break;
            // States "4", "5" and "9" show the same finished status text but offer different
            // button pairs.
            case "4":
                btnLeft.setVisibility(View.VISIBLE);
                btnLeft.setText("申请售后");
                btnRight.setText("晒单评价");
                tvState.setText("已完成");
                break;
            case "5":
                btnLeft.setVisibility(View.VISIBLE);
                btnLeft.setText("删除订单");
                btnRight.setText("申请售后");
                tvState.setText("已完成");
                break;
            case "6":
                btnLeft.setVisibility(View.VISIBLE);
                btnLeft.setText("取消退款");
                btnRight.setText("联系卖家");
                tvState.setText("退款申请中");
                break;
            case "7":
                btnLeft.setVisibility(View.VISIBLE);

                btnLeft.setText("删除订单");
                btnRight.setText("联系卖家");
                tvState.setText("已退款");
                break;
            case "8":
                btnLeft.setVisibility(View.VISIBLE);

                btnLeft.setText("取消售后");
                btnRight.setText("联系卖家");
                tvState.setText("售后申请中");
                break;
            case "9":
                btnLeft.setVisibility(View.VISIBLE);

                btnLeft.setText("删除订单");
                btnRight.setText("联系平台");
                tvState.setText("已完成");
                btnLeft.setVisibility(View.VISIBLE);
                break;
            case "10":
                btnLeft.setText("");
                btnLeft.setVisibility(View.INVISIBLE);
                btnRight.setText("删除订单");
                tvState.setText("已取消");
                break;
        }


    }
}
