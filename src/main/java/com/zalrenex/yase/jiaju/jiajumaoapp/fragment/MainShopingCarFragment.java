/*
 * Shows the shopping-cart tab by inflating fragment_main_shoping_car in its own onCreateView
 * override. The layout id it returns is 0, and its three init methods are left empty.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;

public class MainShopingCarFragment extends BaseFragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_shoping_car, container, false);
    }

    @Override
    protected int setContentLayout() {
        return 0;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void beforeInitView() {

    }

    @Override
    protected void afterInitView() {

    }


}
