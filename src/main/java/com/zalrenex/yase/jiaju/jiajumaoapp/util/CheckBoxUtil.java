/*
 * Makes a set of check boxes act like radio buttons. Checking one box stores its tag, then every
 * box whose tag differs is unchecked.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.util;

import android.util.Log;
import android.widget.CheckBox;

public class CheckBoxUtil {
    /**
     * Tag of the box checked most recently, shared by every box in the array.
     */
    Object tag;
    public void AddCheckBox(CheckBox[] view){

        for (CheckBox cb:view){
            cb.setOnCheckedChangeListener((buttonView,isChecked)->{
                if(isChecked){
                    tag=buttonView.getTag();
                    Log.i("CheckBoxUtil","checked_"+tag);
                    updateChecked(view);
                }
            });
        }
    }
    private void updateChecked(CheckBox[] view){
        for (CheckBox cb:view){
            if(tag!=null) {
                // Each box needs a non-null tag, or this call throws. The unchecked boxes fire the
                // listener again with isChecked false, which does nothing.
                if (cb.getTag().equals(tag)) {
                    cb.setChecked(true);
                } else
                    cb.setChecked(false);
            }else{
                cb.setChecked(false);
            }
        }
    }
}
