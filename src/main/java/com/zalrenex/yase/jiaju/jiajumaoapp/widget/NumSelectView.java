/*
 * A quantity picker that inflates a layout with a minus image, a plus image and a text field, and
 * keeps the current count as the field's text. Plus raises the count by one, and minus lowers it
 * only while it is above 1. Each button writes the new text and then reports the new value to the
 * listener. setValue and getValue read and write the same text without notifying anyone.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.IntUtil;

public class NumSelectView extends FrameLayout {
    ImageView imgDec,imgAdd;
    EditText editText;
    OnValueChangeListener addDesListener;


    public NumSelectView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NumSelectView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public NumSelectView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public NumSelectView(@NonNull Context context) {
        super(context);
        init();
    }

    private void init() {
        View view=LayoutInflater.from(getContext()).inflate(R.layout.layout_numselect,null);
        addView(view);
        imgDec=view.findViewById(R.id.layout_num_des);
        imgAdd=view.findViewById(R.id.layout_num_add);
        editText=view.findViewById(R.id.layout_num_et);
        imgAdd.setOnClickListener((v)->{
            // An emptied field counts as 0 here, in the minus handler and in getValue. Other
            // non-numeric text throws NumberFormatException.
            int i =IntUtil.parseInt(editText.getText().toString().trim())+1;
            editText.setText(i+"");
            if (NumSelectView.this.addDesListener!=null){
                NumSelectView.this.addDesListener.onValueChange(i);
            }
        });
        imgDec.setOnClickListener((v)->{
            int i =IntUtil.parseInt(editText.getText().toString().trim());
            // Minus stops at 1: at 1 or below it changes nothing and reports nothing, so a typed 0
            // stays as it is, while 3 becomes 2 and reports 2.
            if (i>1){
                editText.setText((i-1)+"");
                if (NumSelectView.this.addDesListener!=null){
                    NumSelectView.this.addDesListener.onValueChange(i-1);
                }
            }

        });
    }

    /**
     * Writes the text only; the listener hears only from the two buttons, not from this call or
     * from typing.
     */
    public void setValue(int val){
        editText.setText(String.valueOf(val));
    }
    public int getValue(){
        return  IntUtil.parseInt(editText.getText().toString().trim());

    }

    public void setValueChangeListener(OnValueChangeListener addDesListener) {
        this.addDesListener = addDesListener;
    }

    public interface OnValueChangeListener{
        void onValueChange(int value);
    }
}
