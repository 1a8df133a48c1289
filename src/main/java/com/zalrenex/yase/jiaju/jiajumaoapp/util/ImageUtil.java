/*
 * Resizes views by writing a new width and height into their existing layout params and setting
 * them back, so the view lays out again. Each method only handles the layout param types it tests
 * for. setImg handles RelativeLayout and LinearLayout params, and the setView overloads also
 * handle RecyclerView params. Any other type, or null params, leaves the view unchanged.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.util;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

public class ImageUtil {
    /**
     * Returns 0 for any width.
     */
    public static int caculateHeihgt(int width){
        return 0;
    }
    /**
     * Makes the image square, width by width pixels.
     */
    public static void setImg(ImageView img,int width){
        // RelativeLayout.LayoutParams and LinearLayout.LayoutParams are separate classes, so each
        // needs its own instanceof test and cast before its fields can be set.
        if(img.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams lpp = (RelativeLayout.LayoutParams) img.getLayoutParams();
            lpp.width = width;
            lpp.height = width;
            img.setLayoutParams(lpp);
        }else if(img.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams lpp = (LinearLayout.LayoutParams) img.getLayoutParams();
            lpp.width = width;
            lpp.height = width;
            img.setLayoutParams(lpp);
        }
    }
    /**
     * Square resize like setImg, but also accepts RecyclerView.LayoutParams, so it works on list
     * item views.
     */
    public static void setView(View img, int width){
        if(img.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams lpp = (RelativeLayout.LayoutParams) img.getLayoutParams();
            lpp.width = width;
            lpp.height = width;
            img.setLayoutParams(lpp);
            // Only this branch logs, and it logs the width but no height value.
            Log.i("ImageUtil","setView-->width"+width+"height");
        }else if(img.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams lpp = (LinearLayout.LayoutParams) img.getLayoutParams();
            lpp.width = width;
            lpp.height = width;
            img.setLayoutParams(lpp);
        }else if(img.getLayoutParams() instanceof RecyclerView.LayoutParams) {
            RecyclerView.LayoutParams lpp = (RecyclerView.LayoutParams) img.getLayoutParams();
            lpp.width = width;
            lpp.height = width;
            img.setLayoutParams(lpp);
        }
    }
    /**
     * Sets the width and height separately: (300, 150) gives a 300 by 150 view. It handles the
     * same three param types as the square form.
     */
    public static void setView(View img, int width,int height){
        if(img.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams lpp = (RelativeLayout.LayoutParams) img.getLayoutParams();
            lpp.width = width;
            lpp.height = height;
            img.setLayoutParams(lpp);
            Log.i("ImageUtil","setView-->width"+width+"height");
        }else if(img.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams lpp = (LinearLayout.LayoutParams) img.getLayoutParams();
            lpp.width = width;
            lpp.height = height;
            img.setLayoutParams(lpp);
        }else if(img.getLayoutParams() instanceof RecyclerView.LayoutParams) {
            RecyclerView.LayoutParams lpp = (RecyclerView.LayoutParams) img.getLayoutParams();
            lpp.width = width;
            lpp.height = height;
            img.setLayoutParams(lpp);
        }
    }
}
