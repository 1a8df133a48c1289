/*
 * Parses numbers from strings, treating null or empty as 0; any other non-numeric text still
 * throws NumberFormatException.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.util;

import android.text.TextUtils;

public class IntUtil {
    public static int parseInt(String str){
        if(TextUtils.isEmpty(str))
            return 0;
        else return Integer.parseInt(str);
    }

    public static float parseFloat(String freight) {
        if(TextUtils.isEmpty(freight))
            return 0f;
        else return Float.parseFloat(freight);
    }
}
