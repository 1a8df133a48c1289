/*
 * Generic callback that receives a clicked item's position and the item itself, typed as T.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.callBackListener;

public interface OnJiaJuItemClickListener<T> {
    void onClick(int position,T t);
}
