/*
 * Drives the mine tab of the main screen: it shows the user's nickname, avatar, balance, counters
 * and VIP state, and routes taps to orders, favourites, coupons, settings, help, phone support and
 * web pages. When the tab becomes visible or resumes, a logged-in user triggers
 * MainMinePresenter.request. A logged-out user is moved back to the home page through the handler
 * and shown the login screen. onSuccess, given a parsed UserInfoBean, fills the bound views and
 * stores the bean in a static field that later taps on the profile, VIP and support rows read.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import butterknife.Bind;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.AboutUsActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.AccountBalanceActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.AfterSaleListActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.FootActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.HelpActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.KaiTongVipActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.LoginActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.MainActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.ModifyInfoActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.MyOrderActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.SettingsActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.ShouCangActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.WebViewActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.YouHuiQuanActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.presenter.MainMinePresenter;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.GlideUtil;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.UserManager;
import com.zalrenex.yase.jiaju.jiajumaoapp.widget.RoundImageView;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.UserInfoBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.util.NetCommon;

/**
 * The fragment itself is the click listener for every row that initView registers, and onClick
 * dispatches on the view id.
 */
public class MainMineFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.fragment_main_mine_img)
    RoundImageView fragmentMainMineImg;
    @Bind(R.id.fragment_main_mine_tv_phone)
    TextView fragmentMainMineTvPhone;
    @Bind(R.id.fragment_main_mine_tv_vip)
    TextView fragmentMainMineTvVip;
    @Bind(R.id.fragment_main_mine_tv_yue)
    TextView fragmentMainMineTvYue;
    @Bind(R.id.fragment_main_mine_yue)
    LinearLayout fragmentMainMineYue;
    @Bind(R.id.fragment_main_mine_tv_shoucang)
    TextView fragmentMainMineTvShoucang;
    @Bind(R.id.fragment_main_mine_myshoucang)
    LinearLayout fragmentMainMineMyshoucang;
    @Bind(R.id.fragment_main_mine_tv_foot)
    TextView fragmentMainMineTvFoot;
    @Bind(R.id.fragment_main_mine_foot)
    LinearLayout fragmentMainMineFoot;
    @Bind(R.id.fragment_main_mine_tv_youhuiquan)
    TextView fragmentMainMineTvYouhuiquan;
    @Bind(R.id.fragment_main_mine_youhuiquan)
    LinearLayout fragmentMainMineYouhuiquan;
    @Bind(R.id.fragment_main_mine_myorder)
    RelativeLayout fragmentMainMineMyorder;
    @Bind(R.id.fragment_main_mine_order1)
    TextView fragmentMainMineOrder1;
    @Bind(R.id.fragment_main_mine_order2)
    TextView fragmentMainMineOrder2;
    @Bind(R.id.fragment_main_mine_order3)
    TextView fragmentMainMineOrder3;
    @Bind(R.id.fragment_main_mine_order4)
    TextView fragmentMainMineOrder4;
    @Bind(R.id.fragment_main_mine_order5)
    TextView fragmentMainMineOrder5;
    @Bind(R.id.fragment_main_mine_help)
    RelativeLayout fragmentMainMineHelp;
    @Bind(R.id.fragment_main_mine_kefu)
    RelativeLayout fragmentMainMineKefu;
    @Bind(R.id.fragment_main_mine_about)
    RelativeLayout fragmentMainMineAbout;
    @Bind(R.id.fragment_main_mine_setting)
    RelativeLayout fragmentMainMineSetting;
    @Bind(R.id.tv_server_phone)
    TextView tvServerPhone;
    @Bind(R.id.fragment_main_mine_vip_buy)
    TextView tvBuyVip;

    /**
     * The presenter is null until beforeInitView runs, which is why handleMessage checks it before
     * requesting.
     */
    MainMinePresenter presenter;
    /**
     * Holds the last value passed to setUserVisibleHint. onResume requests or redirects only when
     * it is true, so a resumed but hidden tab does nothing.
     */
    boolean isVisibleToUser;

    /**
     * Static, so it is shared by every instance of the fragment. It is null until onSuccess runs,
     * and onClick and onRequestPermissionsResult read the support number from it.
     */
    public static UserInfoBean bean;//用户信息实体类
    /**
     * The no-argument Handler binds to the Looper of the thread that creates the fragment. what 0
     * asks MainActivity to scroll to page 0. what 1 requests user data, rechecking login and the
     * presenter because they are read only when the message is handled.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                ((MainActivity) getActivity()).scrollToHome(0);
            } else if (msg.what == 1) {
                if (isLogin() && presenter != null) {
                    presenter.request();
                }
            }
        }
    };

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_main_mine;
    }

    @Override
    protected void initView() {
        Log.i("main==", "mine");
        // Each id registered here needs a matching case in onClick. layout_info, the server and
        // yinsi links, and the VIP layout have no bound field and are looked up only here.
        findViewById(R.id.fragment_main_mine_myorder).setOnClickListener(this);
        findViewById(R.id.fragment_main_mine_order1).setOnClickListener(this);
        findViewById(R.id.fragment_main_mine_order2).setOnClickListener(this);
        findViewById(R.id.fragment_main_mine_order3).setOnClickListener(this);
        findViewById(R.id.fragment_main_mine_order4).setOnClickListener(this);
        findViewById(R.id.fragment_main_mine_order5).setOnClickListener(this);
        findViewById(R.id.fragment_main_mine_help).setOnClickListener(this);
        findViewById(R.id.fragment_main_mine_kefu).setOnClickListener(this);
        findViewById(R.id.fragment_main_mine_about).setOnClickListener(this);
        findViewById(R.id.fragment_main_mine_setting).setOnClickListener(this);
        findViewById(R.id.fragment_main_mine_yue).setOnClickListener(this);
        findViewById(R.id.fragment_main_mine_myshoucang).setOnClickListener(this);
        findViewById(R.id.fragment_main_mine_foot).setOnClickListener(this);
        findViewById(R.id.fragment_main_mine_youhuiquan).setOnClickListener(this);
        findViewById(R.id.layout_info).setOnClickListener(this);
        findViewById(R.id.fragment_main_mine_server).setOnClickListener(this);
        findViewById(R.id.fragment_main_mine_yinsi).setOnClickListener(this);
        findViewById(R.id.fragment_main_mine_vip_layout).setOnClickListener(this);
    }

    @Override
    protected void beforeInitView() {
        presenter = new MainMinePresenter(this);
    }

    @Override
    protected void afterInitView() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stored before the check so that onResume sees the latest visibility.
        this.isVisibleToUser = isVisibleToUser;
        // Message 1 reaches handleMessage, which requests data only if the user is still logged in
        // and the presenter exists.
        if (isVisibleToUser) {
            //如果是用户可见
            handler.sendEmptyMessageAtTime(1, 100);//发送消息
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Login state is re-read on every resume. A visible tab either refreshes from the
        // presenter or leaves for login.
        if (isVisibleToUser) {
            if (isLogin()) {
                //已经登录
                presenter.request();//请求数据
            } else {
                // Message 0 makes MainActivity scroll to page 0, moving away from this tab while
                // the login screen opens.
                handler.sendEmptyMessageAtTime(0, 100);//发送消息
                LoginActivity.startAct(getContext());//跳转登录Activity
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The order rows pass 0 to 4 to MyOrderActivity, with 0 coming from the all-orders row.
        // The fifth order row opens the after-sale list instead.
        switch (v.getId()) {
            case R.id.fragment_main_mine_myorder:
                //全部订单
                MyOrderActivity.startAct(getContext(), 0);
                break;
            case R.id.fragment_main_mine_order1:
                MyOrderActivity.startAct(getContext(), 1);
                break;
            case R.id.fragment_main_mine_order2:
                MyOrderActivity.startAct(getContext(), 2);
                break;
            case R.id.fragment_main_mine_order3:
                MyOrderActivity.startAct(getContext(), 3);
                break;
            case R.id.fragment_main_mine_order4:
                MyOrderActivity.startAct(getContext(), 4);
                break;
            case R.id.fragment_main_mine_order5:
                //退换货
                AfterSaleListActivity.startAct(getContext());
                break;
            case R.id.fragment_main_mine_setting:
                //设置
                SettingsActivity.startAct(getContext());//启动设置Activity
                break;
            // bean is passed as is, so it is null here if onSuccess has not run yet; the same
            // holds for the VIP row below.
            case R.id.layout_info:
                //编辑信息
                ModifyInfoActivity.startAct(getContext(), bean);//启动编辑信息Activity
                break;
            case R.id.fragment_main_mine_about:
                //关于我们
                AboutUsActivity.startAct(getContext());//启动"关于我们"Activity
                break;
            case R.id.fragment_main_mine_myshoucang:
                //收藏
                ShouCangActivity.startAct(getContext());//启动我的收藏Activity
                break;
            case R.id.fragment_main_mine_youhuiquan:
                //优惠券
                YouHuiQuanActivity.startAct(getContext());//启动优惠券Activity
                break;
            case R.id.fragment_main_mine_foot:
                //足迹
                FootActivity.startAct(getContext());//启动足迹Activity
                break;
            case R.id.fragment_main_mine_yue:
                //账户余额
                AccountBalanceActivity.startAct(getContext());//启动账户余额Activity
                break;
            case R.id.fragment_main_mine_help:
                //帮助
                HelpActivity.StartAct(getContext());
                break;
            case R.id.fragment_main_mine_kefu:
                //客服电话

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Without the permission, this only asks for it with request code 101, and the
                    // call is placed later in onRequestPermissionsResult. With the permission, a
                    // null bean means the tap does nothing.
                    if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE)
                            != PackageManager.PERMISSION_GRANTED)
                        requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 101);
                    else if (bean != null) {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        // Uses the static bean, so nothing is called until onSuccess has loaded
                        // a user.
                        Uri data = Uri.parse("tel:" + bean.servePhone);
                        intent.setData(data);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.fragment_main_mine_vip_layout://开通VIP
                KaiTongVipActivity.startAct(getContext(), bean);
                break;
            case R.id.fragment_main_mine_server:
                // Both legal pages are NetCommon.BASE_URL_NO_API plus a fixed relative path. The
                // base must end with a separator for the concatenated string to form a valid URL.
                String urlFuWuXY = NetCommon.BASE_URL_NO_API + "Mobile/Service_Agreement.aspx";
                WebViewActivity.startAct(getContext(), urlFuWuXY);
                break;
            case R.id.fragment_main_mine_yinsi:
                String urlYinSi = NetCommon.BASE_URL_NO_API + "yszc.html";
                WebViewActivity.startAct(getContext(), urlYinSi);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 101, sent by the support row, is handled. grantResults can be empty when the
        // request is interrupted, hence the length check. The bean must be loaded because the
        // number comes from bean.servePhone.
        if (requestCode == 101 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && bean != null) {
            Intent intent = new Intent(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + bean.servePhone);
            intent.setData(data);
            startActivity(intent);
        }
    }

    /**
     * 解析成功实体类之后提供的方法
     *
     * @param bean
     */
    public void onSuccess(UserInfoBean bean) {
        // Assigns the static field, so the new user data replaces the previous data for every
        // instance.
        this.bean = bean;
        // isVip "1" and "0" choose the two label pairs. Any other value leaves both VIP texts
        // unchanged, and a null isVip throws here before any view is filled.
        if (bean.isVip.equals("1")) {
            fragmentMainMineTvVip.setText("正式会员");
            tvBuyVip.setText("升级会员");
        } else if (bean.isVip.equals("0")) {
            fragmentMainMineTvVip.setText("普通会员");
            tvBuyVip.setText("开通会员");
        }

        // The nickname goes into the view whose id and field are named for the phone.
        fragmentMainMineTvPhone.setText(bean.nick);
        fragmentMainMineTvYue.setText(bean.balance);
        fragmentMainMineTvShoucang.setText(bean.collect);
        fragmentMainMineTvFoot.setText(bean.footer);
        fragmentMainMineTvYouhuiquan.setText(bean.coupon);
        GlideUtil.show(getContext(), bean.avatar, fragmentMainMineImg);
        tvServerPhone.setText(bean.servePhone);

        // After the views are filled, the VIP flag is persisted through UserManager, so other
        // screens can read it without this bean.
        UserManager userManager = new UserManager(getContext());
        userManager.saveVip(bean.isVip);

    }
}
