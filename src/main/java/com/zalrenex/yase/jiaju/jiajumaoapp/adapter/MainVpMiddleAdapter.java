package com.zalrenex.yase.jiaju.jiajumaoapp.adapter;

import android.content.Context;

import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.MiddlerBannerBean;

import java.util.List;

/**
 * Home middle banner pager: the top banner pager over a list of middle banners.
 */
public class MainVpMiddleAdapter extends MainVpAdapter {
    List<MiddlerBannerBean> middle;

    public MainVpMiddleAdapter(Context context, List<MiddlerBannerBean> data) {
        super(context, null);
        this.middle = data;
    }

    @Override
    public int getCount() {
        return middle.size();
    }

    @Override
    String img(int position) {
        return middle.get(position).img;
    }
}
