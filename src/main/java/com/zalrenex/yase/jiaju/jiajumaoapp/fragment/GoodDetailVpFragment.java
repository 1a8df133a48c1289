/*
 * Goods detail container. A ViewPager with tabs holds a goods fragment and a parameters fragment,
 * both built from either a GoodBean or a goods id, plus a type that only the goods fragment
 * receives. The goods fragment calls back through ShowBottomListener to switch the bottom action
 * bar, the offline label and the imgShouCang icon. Clicks on the bottom buttons are passed back to
 * it. The top bar offers back, which finishes the activity, and sharing a web link through
 * WechatShare.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;

import com.google.android.material.tabs.TabLayout;
import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.jiajumaoapp.adapter.MainPagerAdpater;
import com.zalrenex.yase.jiaju.jiajumaoapp.dialog.ShareDialog;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.UserManager;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.GoodBean;

import java.util.ArrayList;
import java.util.List;

import sun.com.libpay.wechat.WechatShare;

@SuppressLint("ValidFragment")
public class GoodDetailVpFragment extends BaseFragment implements GoodDetailFragment.ShowBottomListener {
    @Bind(R.id.tv_offline)
    TextView tvOffline;
    @Bind(R.id.layout_bottom)
    LinearLayout layoutBottom;

    @Bind(R.id.act_back)
    ImageView imgBack;
    @Bind(R.id.act_share)
    ImageView imgShare;
    @Bind(R.id.fragment_good_shoucang)
    ImageView imgShouCang;

    GoodDetailFragment goodDetailFragment;
    /**
     * Only one of bean and id is set by each constructor; initView reads both from the arguments,
     * and a null bean selects the id path.
     */
    GoodBean bean;
    String id;
    int type;

    /**
     * Used when the system recreates the fragment; initView then takes bean, id and type from the
     * arguments.
     */
    public GoodDetailVpFragment() {
    }

    @SuppressLint("ValidFragment")
    public GoodDetailVpFragment(GoodBean bean, int type) {
        this.type = type;
        this.bean = bean;
        Bundle args = new Bundle();
        // The bean is stored as Serializable, so after the system recreates the fragment initView
        // gets a deserialized copy.
        args.putSerializable("bean", bean);
        args.putInt("type", type);
        setArguments(args);
    }

    @SuppressLint("ValidFragment")
    public GoodDetailVpFragment(String id, int type) {
        this.id = id;
        this.type = type;
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putInt("type", type);
        setArguments(args);
    }

    @Override
    protected void afterInitView() {

    }

    ViewPager viewPager;
    TabLayout tabLayout;
    List<Fragment> fragments;

    @Override
    protected void initView() {
        // Reads all three values back even when a constructor already set them, so a recreated
        // fragment has them too; after the id constructor bean comes back null.
        bean = (GoodBean) getArguments().getSerializable("bean");
        id = getArguments().getString("id");
        type = getArguments().getInt("type");
        viewPager = findViewById(R.id.vp);
        tabLayout = findViewById(R.id.tablayout);

        fragments = new ArrayList<>();
        GoodDetailCanShuFragment goodDetailCanShuFragment;
        // A null bean means the id constructor was used; otherwise the parameters tab takes its id
        // from the bean.
        if (bean == null) {
            goodDetailFragment = new GoodDetailFragment(id, type);
            goodDetailCanShuFragment = new GoodDetailCanShuFragment(id);
        } else {
            goodDetailFragment = new GoodDetailFragment(bean, type);
            goodDetailCanShuFragment = new GoodDetailCanShuFragment(bean.getId());
        }
        fragments.add(goodDetailFragment);
        fragments.add(goodDetailCanShuFragment);

        // Lets the goods fragment drive showBottom, showVip and showShouCang here.
        goodDetailFragment.setShowBottomListener(this);

        // Tab titles follow the order of the fragments list: goods first, parameters second.
        MainPagerAdpater pagerAdpater = new MainPagerAdpater(getChildFragmentManager(), new String[]{
                "商品",
                "参数"
        }, fragments);
        viewPager.setAdapter(pagerAdpater);
        tabLayout.setupWithViewPager(viewPager);

        imgBack.setOnClickListener(v -> {
            getActivity().finish();
        });

        imgShare.setOnClickListener(v -> {
            ShareDialog shareDialog = new ShareDialog();
            Log.i("bitmap", "dialog--");
            // The lambda's type is the share target chosen in the dialog, not the goods type
            // field. The link uses the bean id if a bean is set, otherwise id; the title comes
            // from the goods the goods tab has loaded, empty while it has none.
            shareDialog.showDialog(findViewById(R.id.title_img_right), type -> {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
                WechatShare.shareWeb(GoodDetailVpFragment.this.getActivity(),
                        type, "YOUR_WECHAT_APP_ID",
                        "http://www.shop.example/website/GoodsDetail.aspx?id=" + (bean != null ? bean.getId() : id),
                        goodDetailFragment.bean != null ? goodDetailFragment.bean.title : "",
                        bitmap);
            });
        });


        // These clicks go through BaseFragment.onClick with its repeat-click guard, then
        // onClickEvent passes them on to the goods fragment.
        findViewById(R.id.fragment_good_shoucang).setOnClickListener(this);
        findViewById(R.id.fragment_good_cart).setOnClickListener(this);
        findViewById(R.id.fragment_good_detail_tv_add_cart).setOnClickListener(this);
        findViewById(R.id.fragment_good_detail_tv_qianggou).setOnClickListener(this);
    }

    @Override
    protected void beforeInitView() {

    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_good_detail_vp;
    }

    @Override
    public void onClickEvent(View v) {
        // The goods fragment decides what each bottom button does; it is created in initView,
        // before any of these listeners exist.
        goodDetailFragment.onClickEvent(v);
    }

    @Override
    public void showVip() {
        // Hides the bottom bar for users UserManager does not mark as VIP, overriding whatever an
        // earlier showBottom call set.
        if (new UserManager(getContext()).isVip()) {
            layoutBottom.setVisibility(View.VISIBLE);
        } else {
            layoutBottom.setVisibility(View.GONE);
        }

    }

    @Override
    public void showBottom(GoodBean bean) {
        // isDelete equal to "0" shows the action bar; any other value shows the offline label
        // instead.
        if (bean.isDelete.equals("0")) {
            tvOffline.setVisibility(View.GONE);
            layoutBottom.setVisibility(View.VISIBLE);
        } else {
            tvOffline.setVisibility(View.VISIBLE);
            layoutBottom.setVisibility(View.GONE);
        }
    }


    @Override
    public void showShouCang(boolean flag) {
        // ico7 when flag is true, ico6 otherwise.
        imgShouCang.setImageResource(flag ? R.mipmap.ico7 : R.mipmap.ico6);
    }

}
