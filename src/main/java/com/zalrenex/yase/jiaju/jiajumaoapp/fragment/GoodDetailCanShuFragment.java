/*
 * Parameters tab of a goods detail page. It keeps the goods id in the fragment arguments and, in
 * initView, creates a GoodDetailCanShuPresenter and asks it for the details. onSuccess then copies
 * five fields of the returned GoodBean into the bound text views.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.jiajumaoapp.presenter.GoodDetailCanShuPresenter;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.GoodBean;

/**
 * 商品参数
 */
public class GoodDetailCanShuFragment extends BaseFragment {
    /**
     * Used when the system recreates the fragment. id then comes back from the arguments in
     * initView.
     */
    public GoodDetailCanShuFragment() {
    }

    @Bind(R.id.tv_good_detail_pinpai)
    TextView tvPinPai;
    @Bind(R.id.tv_good_detail_xilie)
    TextView tvXilie;
    @Bind(R.id.tv_good_detail_xinghao)
    TextView tvXingHao;
    @Bind(R.id.tv_good_detail_guige)
    TextView tvGuiGe;
    @Bind(R.id.tv_good_detail_caizhi)
    TextView tvCaizhi;


    @Override
    protected void afterInitView() {

    }

    GoodDetailCanShuPresenter presenter;
    public String id;

    /**
     * Also stores id in the arguments, so the value still exists after the system recreates the
     * fragment through the no-argument constructor.
     */
    @SuppressLint("ValidFragment")
    public GoodDetailCanShuFragment(String id) {
        this.id = id;
        Bundle args = new Bundle();
        args.putString("id", id);
        setArguments(args);
    }

    @Override
    protected void initView() {
        // Reads id back from the arguments so it is set both when built directly and when
        // recreated; getGoodId returns this value.
        id = getArguments().getString("id");
        presenter = new GoodDetailCanShuPresenter(this);
        presenter.requestDetail();
    }

    @Override
    protected void beforeInitView() {

    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_good_detail_can_shu;
    }



    public String getGoodId() {
        return id;
    }

    /**
     * Needs the bound views, so it only works while the view created in onCreateView is alive.
     */
    public void onSuccess(GoodBean bean) {
        tvPinPai.setText(bean.brandInfo);
        tvGuiGe.setText(bean.skuName);
        tvCaizhi.setText(bean.material);
        tvXilie.setText(bean.snName);
        tvXingHao.setText(bean.modelName);
    }

}
