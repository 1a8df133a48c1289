/*
 * Serves a ViewPager whose pages are images, one per string in the array. Each page is a new
 * ImageView filled by GlideUtil from the string at its index, and the same string is the page
 * title. setData swaps the array, and because getItemPosition returns POSITION_NONE, every page is
 * destroyed and rebuilt from the new strings.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class GoodDetailVpAdapter extends PagerAdapter {
    Context context;
    String[] mainTitlesArray;
    List<ImageView> views;

    /**
     * title must be non-null, since getCount and setViews read its length.
     */
    public GoodDetailVpAdapter(Context context, String[] title) {
        this.context = context;
        mainTitlesArray = title;
        setViews();
    }
    /**
     * Replaces the array; getCount follows the new length, and getItemPosition has the shown pages
     * rebuilt from it.
     */
    public void setData(String[] title){
        mainTitlesArray = title;
        notifyDataSetChanged();
    }
    /**
     * Inflates one view per array entry at construction time. setData does not call this again.
     */
    public void setViews() {
        //获取条目布局
        views = new ArrayList<ImageView>();
        for (int i = 0; i < mainTitlesArray.length; i++) {
            ImageView imageView = (ImageView) View.inflate(context, R.layout.item_good_detail_vp, null)
                    .findViewById(R.id.img);
            views.add(imageView);
            Log.i("tag","params--->"+imageView.getLayoutParams());
        }

    }


    @Override
    public int getCount() {
        return mainTitlesArray.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as its
        // key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A new ImageView is made for each page, so there is no reuse between pages.
        ImageView imageView = new ImageView(context);
        GlideUtil.show(context, mainTitlesArray[position], imageView);
        container.addView(imageView);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setOnClickListener(v->{

        });
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view returned by instantiateItem, which keeps the container's child count
        // equal to the live pages.
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages hold no state of their own, so after setData each one is made again.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mainTitlesArray[position];
    }
}
