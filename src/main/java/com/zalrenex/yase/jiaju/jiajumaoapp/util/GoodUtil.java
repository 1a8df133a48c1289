/*
 * Sums cart figures over groups of goods: the total deposit, the selected deposit, whether every
 * good is selected, and the total freight. The deposit sums multiply each line by 100 before
 * adding. They then divide by 100 and round half-up to two decimals through BigDecimal. Freight is
 * summed without rounding.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.util;

import android.text.TextUtils;
import android.util.Log;

import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.CarGoodList;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.GoodBean;

import java.math.BigDecimal;
import java.util.List;

public class GoodUtil {


    /**
     * A good with an empty deposit adds 0, and a non-numeric deposit throws NumberFormatException.
     * Example: count 2 and deposit "12.5" add 2500, and 2500/100 gives 25.0.
     */
    public static float caculateTotalPrice(List<CarGoodList> lists) {
        float totalPrice=0;
        for(CarGoodList mList:lists){
            for(GoodBean bean:mList.goods){
                float price=0;
                if(!TextUtils.isEmpty(bean.deposit))
                     price= bean.count *  Float.parseFloat(bean.deposit)*100;
                totalPrice+=price;
            }
        }
        // new BigDecimal(float) uses the float's exact binary value, so the half-up rounding to
        // two places is applied to that value.
        double roundedTotal = new BigDecimal(totalPrice / 100f).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        Log.i("购物车","数量:总价22:"+roundedTotal);
        return (float) roundedTotal;
    }


    /**
     * Works like caculateTotalPrice, but only goods whose isSelected() is true add anything. Each
     * line's scaled price is logged, including zeros.
     */
    public static float caculateSelectedTotalPrice(List<CarGoodList> lists) {
        float totalPrice=0;
        for(CarGoodList mList:lists){
            for(GoodBean bean:mList.goods){
                float price=0;
                if(bean.isSelected()){
                    if(!TextUtils.isEmpty(bean.deposit))
                        price= bean.count * 100 * Float.parseFloat(bean.deposit);
                }
                Log.i("购物车","数量:单价:"+price);
                totalPrice+=price;
            }
        }
        double roundedTotal = new BigDecimal(totalPrice / 100f).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        Log.i("购物车","数量:总价1111:"+roundedTotal);
        return (float) roundedTotal;
    }

    /**
     * Returns false at the first unselected good. An empty list, or groups with no goods, give
     * true.
     */
    public static boolean caculateIsAllChecked(List<CarGoodList> lists) {

        boolean isAllChecked=true;
        for(CarGoodList mList:lists){
            for(GoodBean bean:mList.goods){
                if(!bean.isSelected())return false;
            }
        }
        return isAllChecked;
    }
    /**
     * Adds each group's freight once, counting an empty freight as 0; non-numeric text throws. No
     * rounding is applied.
     */
    public static float caculateTotalFreight(List<CarGoodList> lists){
        float totalFreight=0;
        for(CarGoodList good:lists){
            float freight=0;
            if(!TextUtils.isEmpty(good.freight))
                     freight=Float.parseFloat(good.freight);
            totalFreight+=freight;
        }

        Log.i("购物车","数量:总价:"+totalFreight);
        return totalFreight;

    }
}
