/*
 * Shows shipping details for one order. startAct puts the order id into the intent under
 * "orderId". initView reads it back, then creates the presenter and starts its request. onSuccess
 * writes the courier name, phone and number into text views and loads the photo with Glide.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.jiajumaoapp.presenter.WuLiuPresenter;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.WuLiuBean;

public class WuliuActivity extends BaseActivity {

  @Bind(R.id.kuaidi_type) TextView kuaidiType;
  @Bind(R.id.tv_phone) TextView tvPhone;
  @Bind(R.id.kuaidi_num) TextView kuaidiNum;
  @Bind(R.id.act_wuliu_img) ImageView actWuliuImg;
  WuLiuPresenter presenter;

  public static void startAct(Context context, String id) {
    Intent i = new Intent(context, WuliuActivity.class);
    i.putExtra("orderId", id);
    context.startActivity(i);
  }

  @Override
  public int getLayout() {
    return R.layout.activity_wuliu;
  }

  @Override
  public void initView() {
    showNormalTitle("查看物流");
    // Assigned before the presenter is created and asked to request, so getOid already returns the
    // order id during that request.
    id = getIntent().getStringExtra("orderId");
    presenter = new WuLiuPresenter(this);
    presenter.request();
  }

  public String id;

  public String getOid() {
    return id;
  }

  /**
   * Touches views directly, so it must be called on the main thread.
   */
  public void onSuccess(WuLiuBean bean) {
    kuaidiType.setText(bean.name);
    tvPhone.setText(bean.phone);
    kuaidiNum.setText(bean.number);
    Glide.with(this).load(bean.photo).into(actWuliuImg);
  }
}
