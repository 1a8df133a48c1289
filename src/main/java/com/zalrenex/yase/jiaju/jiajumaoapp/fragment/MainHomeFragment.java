/*
 * Shows the home screen as a two-column product grid whose first row is a MainHomeHead header
 * holding banners, group items and recommended shops. initView builds the grid around the list
 * created in beforeInitView, then starts location lookup, WeChat share setup and the first-login
 * dialogs. afterInitView creates the presenter. Each onResume widens the header to the screen
 * width through a short delayed message and asks the presenter for home data. onSuccess then
 * pushes each part of the reply into the header or the product adapter on the UI thread.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.fragment;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.GoodDetailActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.MainActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.SearchTypeActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.TuanGouActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.adapter.MainListAdapter;
import com.zalrenex.yase.jiaju.jiajumaoapp.adapter.WrapRecyclerAdapter;
import com.zalrenex.yase.jiaju.jiajumaoapp.callBackListener.OnJiaJuItemClickListener;
import com.zalrenex.yase.jiaju.jiajumaoapp.dialog.FirstDialog;
import com.zalrenex.yase.jiaju.jiajumaoapp.dialog.SecondDialog;
import com.zalrenex.yase.jiaju.jiajumaoapp.dialog.ShareDialog;
import com.zalrenex.yase.jiaju.jiajumaoapp.presenter.MainHomePresenter;
import com.zalrenex.yase.jiaju.jiajumaoapp.test.MainData;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.LocationUtil;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.ScreenUtil;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.SpUtil;
import com.zalrenex.yase.jiaju.jiajumaoapp.widget.MainHomeHead;
import com.zalrenex.yase.jiaju.jiajumaoapp.widget.RecycleViewDivider;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.GoodBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.HomeBannerBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.HomeGroupBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.HomeResponse;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.MiddlerBannerBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.ShopBean;

import java.util.ArrayList;
import java.util.List;

import sun.com.libpay.wechat.WechatShare;

public class MainHomeFragment extends BaseFragment implements MainHomeHead.OnClickListener {
    MainListAdapter mainListAdapter;
    RecyclerView recyclerView;
    WrapRecyclerAdapter recyclerAdapter;
    @Bind(R.id.layout_main_home_top_place)
    TextView tvLocation;
    List<GoodBean> list;
    // 头部宽度在布局后设置为屏幕宽度
    MainHomeHead mainHomeHead;
    /**
     * Any message triggers the resize, since the message contents are ignored. It runs on the
     * thread that created the fragment, and it needs mainHomeHead, which initView sets up.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The cast assumes the header sits in the grid. getLayoutParams returns null until the
            // header is attached, and then nothing is resized.
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) mainHomeHead.getLayoutParams();

            if (params != null) {
                params.width = ScreenUtil.getWidth(getContext());
                mainHomeHead.setLayoutParams(params);
            }
        }
    };
    MainHomePresenter presenter;
    LocationUtil locationUtil;

    @Override
    protected void afterInitView() {
        // onResume calls presenter.homeRequest, so the presenter must exist before the first
        // resume.
        presenter = new MainHomePresenter(this);

    }

    @Override
    protected void initView() {
        Log.i("main==", "HOme");
        Log.i("tag", "url--->" + MainData.getVpImg()[0]);
        // list is still empty here. Products reach the adapter later, through setGoodList.
        mainListAdapter = new MainListAdapter(getContext(), list);
        recyclerAdapter = new WrapRecyclerAdapter(mainListAdapter);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview_main);
        // Two columns per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL, 10, 10, Color.WHITE));
        recyclerView.setAdapter(recyclerAdapter);
        mainHomeHead = new MainHomeHead(getContext(), this);
        recyclerAdapter.addHeaderView(mainHomeHead);
        recyclerAdapter.adjustSpanSize(recyclerView);
        // A tap opens the detail screen for the tapped GoodBean with 0 as the second argument; the
        // position is not used.
        mainListAdapter.setOnClick((OnJiaJuItemClickListener<GoodBean>) (position, date) -> GoodDetailActivity.startAct(getContext(), 0, date));
        addListener();
        // location
        initLocation();
        // 微信分享
        WechatShare wechatShare = new WechatShare();
        wechatShare.init(getActivity());
        // 首次登入
        showFirstLoginDialog();
    }

    /**
     * 获取城市
     **/
    private void initLocation() {
        // The utility gets this fragment as well as the activity. onRequestPermissionsResult calls
        // getLocation again once permission is granted.
        locationUtil = new LocationUtil(getActivity(), this);
        locationUtil.getLocation();
        locationUtil.setLocationListener(location -> {
            // A null location leaves the label text unchanged.
            if (location != null)
                tvLocation.setText(location);

        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 101 is handled; other codes fall through to the base class only.
        if (requestCode == 101) {
            int temp = 0;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    temp++;
                }
            }
            // Location is retried only if every result was granted. For example, results {granted,
            // denied} give temp 1 of 2, so nothing happens. An empty result array passes, because
            // 0 equals 0.
            if (temp == grantResults.length) {
                locationUtil.getLocation();
            }

        }
    }

    private void addListener() {
        // onClickEvent switches on these two ids.
        findViewById(R.id.fragment_main_home_search).setOnClickListener(this);
        findViewById(R.id.layout_main_home_top_share).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The 10 ms delay gives the header time to be attached before the handler reads its
        // params. Both the resize and the home request repeat on every resume, so data is reloaded
        // each time the screen returns.
        handler.sendEmptyMessageDelayed(0, 10);
        presenter.homeRequest();
    }

    @Override
    protected void beforeInitView() {
        list = new ArrayList<>();

    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_main;
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.fragment_main_home_search:
                SearchTypeActivity.startAct(getContext());
                break;
            case R.id.layout_main_home_top_share:
                ShareDialog shareDialog = new ShareDialog();

                // The dialog is anchored on the recycler view. Its callback receives the chosen
                // share type and shares a web page with that type.
                shareDialog.showDialog(recyclerView, type -> {
                    // init bitmap data
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);

                    WechatShare.shareWeb(getContext(), type, "YOUR_WECHAT_APP_ID", "http://www.shop.example/website/index.aspx", null, bitmap);

                });

                break;

            default:
                break;
        }
    }

    @Override
    public void onHeadClick(View view) {
        switch (view.getId()) {
            case R.id.layout_head_tuangou:
                TuanGouActivity.startAct(getContext());
                break;
            case R.id.layout_jiaju:
                // The two category cases differ only in the static pos set before MainActivity is
                // started with 1 (0 here, 1 below).
                MainCategoryFragment.pos = 0;
                MainActivity.startAct(getContext(), 1);
                // Logs the header width next to the screen width, the value the resize handler
                // sets.
                Log.i("mainFragment", "home-->" + mainHomeHead.getWidth() + "with" + ScreenUtil.getWidth(getContext()));
                break;
            case R.id.layout_ruanzhuang:
                MainCategoryFragment.pos = 1;
                MainActivity.startAct(getContext(), 1);
                break;
            default:
                break;
        }
    }

    public void onSuccess(HomeResponse homeResponse) {
        Log.i("main", "home" + homeResponse);
        // All header and list updates run together in one block posted to the UI thread, in this
        // order.
        // A reply that arrives after the screen was left finds no activity and is dropped.
        if (getActivity() == null) return;
        getActivity().runOnUiThread(() -> {
            setBannerData(homeResponse.banner);
            setGoodList(homeResponse.goodsList);
            setGroupData(homeResponse.group);
            setMiddleBanner(homeResponse.middelBanner);
            setMiddleBanner2(homeResponse.middelBanner2);
            setMiddleBanner3(homeResponse.middelBanner3);
            // 推荐店铺
            showShop(homeResponse.recommendStore);
        });
    }

    /**
     * This and the setters below each forward one part of the reply unchanged: setGoodList to the
     * product adapter, the rest to the header.
     */
    private void setGroupData(List<HomeGroupBean> group) {
        mainHomeHead.setGroup(group);
    }

    private void setBannerData(List<HomeBannerBean> banner) {
        mainHomeHead.setBannerData(banner);
    }


    private void setGoodList(List<GoodBean> list) {
        mainListAdapter.setData(list);
    }

    private void setMiddleBanner(List<MiddlerBannerBean> list) {
        mainHomeHead.setMiddleBannerData(list);
    }

    private void setMiddleBanner2(List<MiddlerBannerBean> list) {
        mainHomeHead.setMiddleBannerData2(list);
    }

    private void setMiddleBanner3(List<MiddlerBannerBean> list) {
        mainHomeHead.setMiddleBannerData3(list);
    }

    private void showFirstLoginDialog() {
        // The dialog appears only while nothing is stored under firstLogin. No shown code writes
        // that key.
        String time = SpUtil.getInstance(getContext()).getValue("firstLogin");
        if (TextUtils.isEmpty(time)) {
            FirstDialog firstDialog = new FirstDialog();
            // The first dialog's action opens the second dialog. The second dialog's action calls
            // back into this method, so the pair can alternate for as long as the key stays empty.
            firstDialog.showDialog(recyclerView, v -> {
                showSecondDialog();
            });
            firstDialog.setData(getActivity());
        }
    }

    private void showSecondDialog() {
        SecondDialog secondDialog = new SecondDialog();
        // Re-entering showFirstLoginDialog checks firstLogin again before anything is shown.
        secondDialog.showDialog(recyclerView, v -> {
            // 显示第一个dialog
            showFirstLoginDialog();
        });
        secondDialog.setData(getActivity());
    }

    /**
     * Recommended shops go to the header, last in the onSuccess sequence.
     */
    private void showShop(List<ShopBean> shopList) {
        mainHomeHead.setShop(shopList);
    }

}
