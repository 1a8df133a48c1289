/*
 * Lists the goods of one special collection, named by the id extra, under a fixed heading. It adds
 * a GoodListFragment and asks GoodListSpecialPresenter once for page 1. onSuccess fills the
 * fragment and switches the no-data label on or off.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.jiajumaoapp.fragment.GoodListFragment;
import com.zalrenex.yase.jiaju.jiajumaoapp.presenter.GoodListSpecialPresenter;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.GoodBean;

import java.util.List;

public class GoodListSpecialActivity extends BaseFragmentActivity implements GoodListFragment.OnFragmentInteractionListener {


    String id;
    GoodListFragment  goodListFragment;
    GoodListSpecialPresenter presenter;
    int page = 1;

    public static void startAct(Context context,String id){
        Intent i = new Intent(context,GoodListSpecialActivity.class);
        i.putExtra("id",id);
        context.startActivity(i);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_good_list_special;
    }

    @Override
    public void initView() {
        showNormalTitle("专场");
        id = getIntent().getStringExtra("id");
        goodListFragment = new GoodListFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.content,goodListFragment).commit();
        presenter = new GoodListSpecialPresenter(this);
        request();
    }

    /**
     * Always asks for page 1; the page field is never changed here, so getPage also stays 1.
     */
    public void request() {
        presenter.specialGoodsList(1);
    }




    /**
     * Replaces the list each time, then uses the fragment's count to show tv_nodata only when the
     * fragment holds no goods.
     */
    public void onSuccess(List<GoodBean> homeResponse) {
        goodListFragment.setData(homeResponse);
        if(goodListFragment.getDataCount()>0){
            findViewById(R.id.tv_nodata).setVisibility(View.GONE);
        }else{
            findViewById(R.id.tv_nodata).setVisibility(View.VISIBLE);
        }
    }

    public String getSpecialId(){
        return id;
    }

    /**
     * Refresh and load-more callbacks from the fragment are ignored, so no further pages are
     * requested.
     */
    @Override
    public void onFragmentInteraction(int type) {

    }

    public int getPage(){
        return page;
    }
}
