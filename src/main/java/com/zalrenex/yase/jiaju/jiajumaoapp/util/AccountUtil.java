/*
 * Accepts a phone number on length alone: null or empty fails, and any 11-character string passes,
 * whether or not it is digits.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.util;

import android.text.TextUtils;

public class AccountUtil {

    public static boolean isMobileNO(String mobileNums) {
        if(TextUtils.isEmpty(mobileNums)){
            return false;
        }
        if(mobileNums.length()==11) return true;
        else return false;
    }
}
