/*
 * Empty LinearLayout subclass with one code constructor and no behavior of its own.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.widget;

import android.content.Context;
import android.widget.LinearLayout;

public class DaoJiShiView extends LinearLayout {
    public DaoJiShiView(Context context) {
        super(context);
    }
}
