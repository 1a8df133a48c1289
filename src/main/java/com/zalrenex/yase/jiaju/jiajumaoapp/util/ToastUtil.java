/*
 * Shows a short toast with the given message, or does nothing when the context is null.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {



    public static void showToast(Context mContext ,String msg){
        if(mContext!=null){
            Toast.makeText(mContext,msg,Toast.LENGTH_SHORT).show();
        }
    }

}
