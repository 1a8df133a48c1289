package com.zalrenex.yase.jiaju.jiajumaoapp.adapter;

import android.content.Context;

import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.SalesTypeBean;

import java.util.List;

/**
 * Only a field type in ApplyAfterSaleActivity; same as SaleTypeDialogAdapter.
 */
public class SaleTypeAdapter extends SaleTypeDialogAdapter {
    public SaleTypeAdapter(Context context, List<SalesTypeBean> data, String type) {
        super(context, data, type);
    }
}
