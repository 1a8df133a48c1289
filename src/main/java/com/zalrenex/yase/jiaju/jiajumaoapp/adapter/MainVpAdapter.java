/*
 * Supplies banner pages to a ViewPager. instantiateItem builds each page as an ImageView, fills it
 * through GlideUtil with the address from img(position), adds it to the container and returns it
 * as its own key. isViewFromObject can therefore compare by identity, and destroyItem can remove
 * the view directly.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.zalrenex.yase.jiaju.jiajumaoapp.util.GlideUtil;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.HomeBannerBean;

import java.util.List;

/**
 * Home top banner pager, one centre-cropped ImageView per banner image.
 */
public class MainVpAdapter extends PagerAdapter {
    Context context;
    List<HomeBannerBean> data;

    public MainVpAdapter(Context context, List<HomeBannerBean> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Replaces the list; every page is rebuilt (getItemPosition).
     */
    public void setdata(List<HomeBannerBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * The list is read on each call, so after setdata the page count follows the new list.
     */
    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtil.show(context, img(position), imageView);
        container.addView(imageView);
        return imageView;
    }

    /** The image of a page; the middle banner pager gives its own. */
    String img(int position) {
        return data.get(position).img;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * The default answer would keep existing pages and their old images; reporting every page as
     * gone makes notifyDataSetChanged drop and recreate them.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
