/*
 * Shows one goods' detail screen inside a parent fragment: images in a pager, prices, a coupon
 * line, the first comment, a shop card, recommendations and an optional web page. Construction
 * stores the goods bean or id, plus a type, in the arguments. initView reads them back and wires
 * views, including three bottom-bar views taken from the parent fragment's view; afterInitView
 * then creates the presenter and requests the detail. onSuccess takes the fetched GoodBean, fills
 * the screen and notifies the registered ShowBottomListener. Taps open the sku or coupon dialog,
 * whose callbacks write choices into the shared bean before the presenter adds to cart, collects
 * or receives a coupon.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.CommentListActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.ConfirmOrderActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.LoginActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.MainActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.activity.ShopDetailActivity;
import com.zalrenex.yase.jiaju.jiajumaoapp.adapter.GoodDetailRecommedAdapter;
import com.zalrenex.yase.jiaju.jiajumaoapp.adapter.GoodDetailVpAdapter;
import com.zalrenex.yase.jiaju.jiajumaoapp.dialog.SkuDialog;
import com.zalrenex.yase.jiaju.jiajumaoapp.dialog.YouHuiQuanDialog;
import com.zalrenex.yase.jiaju.jiajumaoapp.presenter.GoodDetailPresenter;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.ImageUtil;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.IntUtil;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.RatingBarUtil;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.ScreenUtil;
import com.zalrenex.yase.jiaju.jiajumaoapp.util.UserManager;
import com.zalrenex.yase.jiaju.jiajumaoapp.widget.CommentImgGroup;
import com.zalrenex.yase.jiaju.jiajumaoapp.widget.CountDownTextView;
import com.zalrenex.yase.jiaju.jiajumaoapp.widget.NoScrollWebView;
import com.zalrenex.yase.jiaju.jiajumaoapp.widget.RecycleViewDivider;
import com.zalrenex.yase.jiaju.jiajumaoapp.widget.RoundImageView;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.CouponBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.GoodBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.GoodCommentBean;

/**
 * Inherits findViewById, showToast, isLogin and the initView hooks; none of them is declared here.
 */
public class GoodDetailFragment extends BaseFragment{


    /**
     * Created in afterInitView. The collect, add-to-cart and coupon-receive paths all assume it
     * already exists.
     */
    GoodDetailPresenter presenter;
    @Bind(R.id.fragment_good_detail_vp) ViewPager fragmentGoodDetailVp;
    @Bind(R.id.fragment_good_detail_tv_current)
    TextView fragmentGoodDetailTvCurrent;
    @Bind(R.id.fragment_good_detail_tv_total)
    TextView fragmentGoodDetailTvTotal;
    @Bind(R.id.fragment_good_detail_tv_price_mendian)
    TextView fragmentGoodDetailTvPriceMendian;
    @Bind(R.id.fragment_good_detail_tv_price_vip)
    TextView fragmentGoodDetailTvPriceVip;
    @Bind(R.id.fragment_good_detail_vip) LinearLayout fragmentGoodDetailVip;
    @Bind(R.id.fragment_good_detail_tv_price)
    TextView fragmentGoodDetailTvPrice;
    @Bind(R.id.fragment_good_detail_tuangou)
    RelativeLayout fragmentGoodDetailTuangou;
    @Bind(R.id.fragment_good_detail_tv_title)
    TextView fragmentGoodDetailTvTitle;
    @Bind(R.id.fragment_good_detail_tv_dingjing)
    TextView fragmentGoodDetailTvDingjing;
    @Bind(R.id.fragment_good_detail_guige)
    TextView fragmentGoodDetailGuige;
    @Bind(R.id.fragment_good_detail_layout_guige) RelativeLayout fragmentGoodDetailLayoutGuige;
    @Bind(R.id.fragment_good_detail_youhui)
    TextView fragmentGoodDetailYouhui;
    @Bind(R.id.fragment_good_detail_img_comment)
    RoundImageView fragmentGoodDetailImgComment;
    @Bind(R.id.fragment_good_detail_tvName)
    TextView fragmentGoodDetailTvName;
    @Bind(R.id.ratingBar) ImageView ratingBar;
    @Bind(R.id.fragment_good_detail_ll1) LinearLayout fragmentGoodDetailLl1;
    @Bind(R.id.fragment_good_detail_tvtime) TextView fragmentGoodDetailTvtime;
    @Bind(R.id.fragment_good_detail_tv_comment) TextView fragmentGoodDetailTvComment;
    @Bind(R.id.fragment_good_detail_tv_guige) TextView fragmentGoodDetailTvGuige;
    @Bind(R.id.fragment_good_detail_img_group) CommentImgGroup fragmentGoodDetailImgGroup;
    @Bind(R.id.fragment_good_detail_btn_all_comment) Button fragmentGoodDetailBtnAllComment;
    @Bind(R.id.fragment_good_detail_img_shop) ImageView fragmentGoodDetailImgShop;
    @Bind(R.id.fragment_good_detail_tv_shopname) TextView fragmentGoodDetailTvShopname;
    @Bind(R.id.fragment_good_detail_tv_shopflow) TextView fragmentGoodDetailTvShopflow;
    @Bind(R.id.fragment_good_detail_btn_enter_shop) Button fragmentGoodDetailBtnEnterShop;
    @Bind(R.id.fragment_good_detail_tv_fen_pingjia) TextView fragmentGoodDetailTvFenPingjia;
    @Bind(R.id.fragment_good_detail_tv_fen_wuliu)
    TextView fragmentGoodDetailTvFenWuliu;
    @Bind(R.id.fragment_good_detail_tv_fen_shouhou)
    TextView fragmentGoodDetailTvFenShouhou;
    @Bind(R.id.fragment_good_detail_img_tuijian1)
    ImageView fragmentGoodDetailImgTuijian1;
    @Bind(R.id.fragment_good_detail_tv_tuijian_title)
    TextView fragmentGoodDetailTvTuijianTitle;
    @Bind(R.id.fragment_good_detail_tv_tuijian_price)
    TextView fragmentGoodDetailTvTuijianPrice;
    @Bind(R.id.fragment_good_detail_img_tuijian2)
    ImageView fragmentGoodDetailImgTuijian2;
    @Bind(R.id.fragment_good_detail_tv_tuijian_title2)
    TextView fragmentGoodDetailTvTuijianTitle2;
    @Bind(R.id.fragment_good_detail_tv_tuijian_price2)
    TextView fragmentGoodDetailTvTuijianPrice2;
    @Bind(R.id.fragment_good_detail_img_tuijian3)
    ImageView fragmentGoodDetailImgTuijian3;
    @Bind(R.id.fragment_good_detail_tv_tuijian_title3)
    TextView fragmentGoodDetailTvTuijianTitle3;
    @Bind(R.id.fragment_good_detail_tv_tuijian_price3)
    TextView fragmentGoodDetailTvTuijianPrice3;
    @Bind(R.id.fragment_good_detail_btn_shop_more)
    Button fragmentGoodDetailBtnShopMore;
    @Bind(R.id.fragment_good_shoucang) ImageView fragmentGoodShoucang;
    @Bind(R.id.fragment_good_cart) ImageView fragmentGoodCart;
    @Bind(R.id.fragment_good_detail_tv_add_cart) TextView fragmentGoodDetailTvAddCart;
    @Bind(R.id.fragment_good_detail_tv_qianggou) TextView fragmentGoodDetailTvQianggou;
    @Bind(R.id.total_comment_total)
    TextView tvCommentTotal;
    @Bind(R.id.youhuiquan_layout)
    View viewYouHuiQuan;
    @Bind(R.id.recyclerview_recommend)
    RecyclerView recyclerViewRecommend;
    @Bind(R.id.layout_comment)
    View viewComment;
    @Bind(R.id.layout_vip)
    View viewLayoutVip;
    @Bind(R.id.layout_dingjin) View viewDingJin;
    @Bind(R.id.content) FrameLayout webviewLayout;


    /**
     * None of these is bound. initView assigns them from lookups, three of them from the parent
     * fragment's view, and the web view is built in code.
     */
    ImageView imgShouCang;
    TextView tvAddCart,tvBuy;
    YouHuiQuanDialog youHuiQuanDialog;
    SkuDialog skuDialog;
    NoScrollWebView webView;
    View viewVip, viewTuanGou;
    GoodDetailVpAdapter vpadapter;
    ViewPager viewPager;
    @Bind(R.id.count_down) CountDownTextView countDownTextView;
    public final  String TAG="GoodDetailFragment";
    // Attaches the web view to its container once the page has finished loading
    Handler handler =new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The parent check keeps the view from being added twice. onPageFinished fires for
            // every finished load, including pages opened through shouldOverrideUrlLoading, and
            // addView throws for a view that already has a parent.
            if(webView!=null && webView.getParent()==null) {

                webviewLayout.addView(webView);
                Log.i("finish", "height:::" + webView.getHeight()+"content:"+webView.getContentHeight()+"getMeasuredHeight:"+webView.getMeasuredHeight());

            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown that showTuanGou may have started, whether or not one was started.
        countDownTextView.onDestory();
    }

    /**
     * 0 shows the vip block and the add-cart view, with one buy label. Any other value shows the
     * tuangou block, hides add-cart and uses the other label.
     */
    int type;

    /**
     * Used when the system recreates the fragment; initView then takes bean, goodId and type from
     * the arguments.
     */
    public GoodDetailFragment(){
    }

    /**
     * Builds the arguments from bean so that a system re-creation through the no-argument
     * constructor can restore it. bean must be non-null, since its id is read at once. The fields
     * set here are overwritten from these same arguments in initView, so the arguments are what
     * count.
     */
    @SuppressLint("ValidFragment")
    public GoodDetailFragment(GoodBean bean, int type){
        this.type=type;
        this.bean=bean;
        goodId=bean.getId();
        Bundle args=new Bundle();
        args.putSerializable("bean",bean);
        args.putString("id",goodId);
        args.putInt("type",type);
        setArguments(args);
    }

    GoodBean bean;
    String goodId;
    /**
     * Opening by id leaves no bean in the arguments, so bean stays null until onSuccess delivers
     * the fetched goods; onClickEvent guards against that window.
     */
    @SuppressLint("ValidFragment")
    public GoodDetailFragment(String id,int type){
        this.type=type;
        goodId=id;
        Bundle args=new Bundle();
        args.putString("id",id);
        args.putInt("type",type);
        setArguments(args);
    }


    @Override
    protected void afterInitView() {
        if(type==0){
            viewVip.setVisibility(View.VISIBLE);
            viewTuanGou.setVisibility(View.GONE);
        }else{
            viewVip.setVisibility(View.GONE);
            viewTuanGou.setVisibility(View.VISIBLE);
        }
        presenter =new GoodDetailPresenter(this);
        presenter.requestDetail();

    }

    @Override
    protected void initView() {
        bean=(GoodBean) getArguments().getSerializable("bean");
        goodId=getArguments().getString("id");
        type=getArguments().getInt("type");
        // These lookups reach the same views as several @Bind fields. viewPager is
        // fragmentGoodDetailVp, viewVip is fragmentGoodDetailVip and viewTuanGou is
        // fragmentGoodDetailTuangou. tvAddCart, tvBuy and imgShouCang are the bottom bar that
        // shows, the pager fragment's; the @Bind copies in this layout stay hidden. They must be
        // assigned before initType and addListener, which use them.
        viewPager=(ViewPager) findViewById(R.id.fragment_good_detail_vp);
        viewVip=findViewById(R.id.fragment_good_detail_vip);
        viewTuanGou=findViewById(R.id.fragment_good_detail_tuangou);
        // getParentFragment() must be non-null with its view already created, or these lookups
        // throw NullPointerException. A cast also fails if the parent's view under that id is of a
        // different class.
        tvAddCart=(TextView) getParentFragment().getView().findViewById(R.id.fragment_good_detail_tv_add_cart);
        tvBuy=(TextView) getParentFragment().getView().findViewById(R.id.fragment_good_detail_tv_qianggou);
        imgShouCang=(ImageView) getParentFragment().getView().findViewById(R.id.fragment_good_shoucang);
        // Only creates and configures the web view; nothing attaches it here, because no page has
        // loaded yet.
        initWebview();
        addListener();
        initType();
        Log.i(TAG,"VIEW"+fragmentGoodDetailBtnEnterShop);
    }
    /**
     * Builds the web view in code with JavaScript and DOM storage on and file-scheme access off.
     * It gets no parent here: the handler adds it to webviewLayout only after a page finishes.
     */
    private void initWebview() {

        webView = new NoScrollWebView(getActivity());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setAppCacheEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            /**
             * Notify the host application that an SSL error occurred while loading a
             * resource. The host application must call either handler.cancel() or
             * handler.proceed(). Note that the decision may be retained for use in
             * response to future SSL errors. The default behavior is to cancel the
             * load.
             *
             * @param view    The WebView that is initiating the callback.
             * @param handler An SslErrorHandler object that will handle the user's
             *                response
             * @param error   The SSL error object
             */
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });

        // Loads each link in this same view and returns true, which marks the navigation as
        // handled by the host.
        webView.setWebViewClient(new WebViewClient(){

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                webView.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // handleMessage ignores the message fields. The what value 1 and the 1 ms delay
                // only move the attach to a later message on the handler's thread, after this
                // callback returns.
                handler.sendEmptyMessageDelayed(1,1);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });


    }

    /**
     * Every listener is this fragment, and the ids match the cases in onClickEvent. The three
     * bottom-bar views from the parent share their ids with views in this layout, so the same
     * cases match them.
     */
    private void addListener() {
        findViewById(R.id.fragment_good_detail_layout_guige).setOnClickListener(this);
        findViewById(R.id.fragment_good_detail_btn_all_comment).setOnClickListener(this);
        findViewById(R.id.fragment_good_detail_btn_enter_shop).setOnClickListener(this);
        findViewById(R.id.fragment_good_cart).setOnClickListener(this);
        findViewById(R.id.youhuiquan_layout).setOnClickListener(this);
        findViewById(R.id.fragment_good_cart).setOnClickListener(this);
        fragmentGoodDetailBtnShopMore.setOnClickListener(this);

        imgShouCang.setOnClickListener(this);
        tvBuy.setOnClickListener(this);
        tvAddCart.setOnClickListener(this);
    }


    private void showShouCangImg(boolean collect) {
        imgShouCang.setImageResource(collect?R.mipmap.ico7:R.mipmap.ico6);
    }
    /**
     * Reads the fragment's type, not bean.type, so it takes effect before the detail arrives.
     * showTuanGou can hide the add-cart view again later.
     */
    private void initType() {
        if(type==0){
            tvAddCart.setVisibility(View.VISIBLE);
            tvBuy.setText("立即购买");
        }else{
            tvAddCart.setVisibility(View.GONE);
            tvBuy.setText("立即抢购");
        }
    }
    /**
     * Passes the screen width to ImageUtil.setView for the pager, so viewPager must already be set
     * by initView.
     */
    @Override
    public void afterResizeView() {
        int width = ScreenUtil.getWidth(getContext());
        ImageUtil.setView(viewPager,width);
    }

    @Override
    protected void beforeInitView() {

    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_good_detail;
    }

    @Override
    public void onClickEvent(View v) {
        // Until the detail has arrived (opened by id) there is no goods to act on; only the cart
        // opens.
        if (bean == null && v.getId() != R.id.fragment_good_cart) return;
        switch (v.getId()){
            case R.id.fragment_good_cart:
                // This is the only case that runs while bean is null. When logged in, it opens
                // MainActivity with the value 2.
                if(isLogin()) {
                    MainActivity.startAct(getContext(), 2);
                }
                break;
            case R.id.fragment_good_detail_btn_all_comment:
                CommentListActivity.startAct(getContext(),bean.getId());
                break;
            case R.id.fragment_good_detail_btn_enter_shop:
                // A goods without store info has no shop to open.
                if (bean.storeInfo != null) ShopDetailActivity.startAct(getContext(),bean.storeInfo.id);
                break;
            case R.id.fragment_good_detail_layout_guige:
                showSkuDialog();
                break;
            // The add-cart and buy views open the same sku dialog. Which action follows is decided
            // by the type the dialog reports back, not by which view was tapped.
            case R.id.fragment_good_detail_tv_add_cart:
                showSkuDialog();
                break;
            case R.id.fragment_good_detail_tv_qianggou:
                showSkuDialog();
                break;
            case R.id.fragment_good_shoucang:
                if(isLogin()) {
                    // Sends the flipped flag: isCollection "1" gives 1-1=0 and "0" gives 1. The
                    // local flag itself is flipped only in onSuccessCollect.
                    presenter.goodsCollect(1-IntUtil.parseInt(bean.isCollection));
                }else{
                    LoginActivity.startAct(getContext());
                }
                break;
            case R.id.youhuiquan_layout:
                showYouHuiQuanDialog();
                break;
        }
    }

    /**
     * A new dialog is made on every tap and kept in youHuiQuanDialog so that onSuccessRecieve can
     * refresh it. In the callback, a non-null coupon is received through the presenter, shown in
     * the coupon line and its id saved as bean.scid. The dialog is dismissed whether or not a
     * coupon came back.
     */
    private void showYouHuiQuanDialog() {
         youHuiQuanDialog= new YouHuiQuanDialog();
         youHuiQuanDialog.showDialog(fragmentGoodDetailTvTitle,(type,count,coupon)->{
             if(coupon!=null) {
                 presenter.CouponReceive(coupon.id);
                 // With maxMoney 100 and minMoney 10, the line reads 满100元，减10元.
                 fragmentGoodDetailYouhui.setText("满"+coupon.maxMoney+"元，减"+coupon.minMoney+"元");
                 bean.scid=coupon.id;
             }
                youHuiQuanDialog.dismissPop();
             });
         youHuiQuanDialog.setData(bean.coupon,"立即领取");
    }

    /**
     * A new dialog is made on each tap and kept in skuDialog, which getSkuId and getCount read.
     * Inside the lambda, type is the callback's parameter and shadows the fragment's field. 0 adds
     * to cart, 1 goes to order confirmation, and 2 only mirrors the chosen sku title in
     * fragmentGoodDetailGuige.
     */
    private void showSkuDialog() {
        skuDialog= new SkuDialog();
        skuDialog.showDialog(fragmentGoodDetailTvTitle, (type, count, skuBean) -> {
            if(type==0){
                if(skuBean!=null) {
                    bean.skuId =skuBean.skuid;
                    bean.selectSkuName=skuBean.title;
                }
                // count is written to bean before the zero check, so a rejected 0 still stays in
                // bean.count. The return leaves the dialog open for another try.
                bean.count=count;
                if(count==0){
                    showToast("数量不能0");
                    return;
                }
                if(isLogin()){
                    presenter.shopCarAdd();
                }
                // The dialog is dismissed even when the user is not logged in. The buy path below
                // never dismisses it.
                skuDialog.dismissPop();

            }else if(type==1){
                if(skuBean!=null) {
                    bean.skuId =skuBean.skuid;
                    bean.selectSkuName=skuBean.title;
                }
                bean.count=count;
                if(count==0){
                    showToast("数量不能0");
                    return;
                }
                if(isLogin()){
                    // A logged-in user who is not vip gets a toast instead of the order screen.
                    // ConfirmOrderActivity receives bean with the sku and count just set.
                    if(!new UserManager(getContext()).isVip()) {
                        showToast("请升级成为正式会员");
                    }else{
                        ConfirmOrderActivity.startAct(getContext(),bean);
                    }
                }
            }else if(type==2){
                if(skuBean!=null)
                    fragmentGoodDetailGuige.setText(skuBean.title);
            }
        });
        skuDialog.setData(bean);
    }

    public String getGoodId(){
        return goodId;
    }

    /**
     * Falls back to the string "0" when no dialog has been opened yet or the dialog has no current
     * sku.
     */
    public String getSkuId() {
        if(skuDialog!=null&&skuDialog.getCurrentBean()!=null){
            return skuDialog.getCurrentBean().skuid;
        }
        return "0";
    }

    /**
     * Returns 0 until the sku dialog has been opened once, and the dialog's own count after that.
     */
    public int getCount(){
        if(skuDialog!=null){
            return skuDialog.getCount();
        }
        return 0;
    }

    /**
     * setID puts goodId on the fetched bean, so the id stays the one this fragment was opened
     * with. bean.imgs, bean.comment, bean.type and bean.isCollection are dereferenced without null
     * checks, so the reply has to carry them.
     */
    public void onSuccess(GoodBean bean) {
        this.bean=bean;
        this.bean.setID(goodId);
        // A reply that arrives after the screen was left finds no activity and is dropped.
        if (getActivity() == null) return;
        // Only the pager adapter and the total are posted to the UI thread. A reply with 5 images
        // shows " | 5" beside the current page number.
        getActivity().runOnUiThread(()->{
            vpadapter= new GoodDetailVpAdapter(getContext(),bean.imgs);
            viewPager.setAdapter(vpadapter);
            fragmentGoodDetailTvTotal.setText(" | "+String.valueOf(bean.imgs.length));
        });
        fragmentGoodDetailTvTitle.setText(bean.title);
        // isCollection "0" shows icon_shoucang; any other value, "1" included, shows ico7.
        imgShouCang.setImageResource(bean.isCollection.equals("0")? R.mipmap.icon_shoucang: R.mipmap.ico7);
        tvCommentTotal.setText(bean.comment.total);
        showPrice();
        // bean.type "2" takes the showTuanGou layout and "1" the normal one. Any other value keeps
        // the visibility set in afterInitView.
        if(bean.type.equals("2")){
            showTuanGou();
        }else if(bean.type.equals("1")){
            showNormal();
        }
        showBottom();
        showVip();
        // A null or empty coupon list hides the coupon row; otherwise the row shows the terms of
        // the first coupon.
        if(bean.coupon==null||bean.coupon.size()==0) {
            viewYouHuiQuan.setVisibility(View.GONE);
        }else{
            fragmentGoodDetailYouhui.setText("满"+bean.coupon.get(0).maxMoney+"元，减"+bean.coupon.get(0).minMoney+"元");
        }
        // Only the first example comment is shown; with none, the whole comment block is hidden.
        if(bean.comment.example.size()>0) {
            GoodCommentBean.GoodCommentDetail commentBean = bean.comment.example.get(0);
            Glide.with(getContext()).load(commentBean.avatar).into(fragmentGoodDetailImgComment);
            RatingBarUtil.showStar(ratingBar, commentBean.score);
            fragmentGoodDetailTvName.setText(commentBean.name);
            fragmentGoodDetailTvtime.setText(commentBean.date);
            fragmentGoodDetailTvComment.setText(commentBean.content);
            fragmentGoodDetailImgGroup.setData(commentBean.imgs);
        }else{
            viewComment.setVisibility(View.GONE);
        }
        if(bean.storeInfo!=null) {
            Glide.with(getContext()).load(bean.storeInfo.avatar).into(fragmentGoodDetailImgShop);
            fragmentGoodDetailTvShopname.setText(bean.storeInfo.name);
            fragmentGoodDetailTvShopflow.setText(bean.storeInfo.fansCount+"人关注了店铺");
            fragmentGoodDetailTvFenPingjia.setText(bean.storeInfo.PJScore);
            fragmentGoodDetailTvFenWuliu.setText(bean.storeInfo.WLScore);
            fragmentGoodDetailTvFenShouhou.setText(bean.storeInfo.SHScore);
        }

        // The recommend list is laid out horizontally with a white divider. Without a list, the
        // RecyclerView gets no adapter.
        if(bean.recommend!=null){
            GoodDetailRecommedAdapter adapter = new GoodDetailRecommedAdapter(getContext(),bean.recommend);
            LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerViewRecommend.addItemDecoration(new RecycleViewDivider( getContext(), LinearLayoutManager.VERTICAL,10,10, Color.WHITE));
            recyclerViewRecommend.setLayoutManager(linearLayoutManager);
            recyclerViewRecommend.setAdapter(adapter);
        }
        Log.i("sketchUrl==","tag"+bean.sketchUrl);
        // With a sketchUrl, the web view loads it and the handler attaches it once the page
        // finishes. Without one, it is hidden and never attached.
        if(bean.sketchUrl!=null) {
            webView.setVisibility(View.VISIBLE);
            webView.loadUrl(bean.sketchUrl);
        }else {
            webView.setVisibility(View.GONE);
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Pager positions start at 0, so index 2 is shown as 3.
                fragmentGoodDetailTvCurrent.setText(String.valueOf(i+1));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }
    /**
     * Passes the whole bean to the listener; nothing happens when no listener is set.
     */
    private void showBottom() {
        if(showBottomListener!=null){
            showBottomListener.showBottom(bean);
        }
    }
    /**
     * duration is parsed with Long.parseLong, so a non-numeric value throws NumberFormatException
     * here. A null groupInfo just skips the countdown.
     */
    private void showTuanGou() {
        viewTuanGou.setVisibility(View.VISIBLE);
        fragmentGoodDetailVip.setVisibility(View.GONE);
        tvAddCart.setVisibility(View.GONE);
        if(bean.groupInfo!=null) {
            countDownTextView.startCountDown(Long.parseLong(bean.groupInfo.duration));
        }
    }
    private void showNormal() {
        viewTuanGou.setVisibility(View.GONE);
        fragmentGoodDetailVip.setVisibility(View.VISIBLE);
        tvAddCart.setVisibility(View.VISIBLE);
    }
    /**
     * The vip and deposit blocks follow UserManager's vip flag, and the listener is told
     * afterwards in both cases.
     */
    private void showVip() {
        boolean isVip=new UserManager(getContext()).isVip();
        if(isVip) {
            viewLayoutVip.setVisibility(View.VISIBLE);
            viewDingJin.setVisibility(View.VISIBLE);
        }else{
            viewLayoutVip.setVisibility(View.GONE);
            viewDingJin.setVisibility(View.GONE);
        }
        if(showBottomListener!=null){
            showBottomListener.showVip();
        }
    }
    /**
     * Only the deposit and the vip price get the ¥ prefix. fragmentGoodDetailTvPrice shows
     * bean.price bare, and the old price is whatever getOldPrice returns.
     */
    private void showPrice() {
        fragmentGoodDetailTvDingjing.setText("¥"+bean.deposit);
        String oldPrice = bean.getOldPrice();
        fragmentGoodDetailTvPriceMendian.setText(oldPrice);
        fragmentGoodDetailTvPriceVip.setText("¥"+bean.price);

        fragmentGoodDetailTvPrice.setText(bean.price);
    }




    /**
     * Callbacks for views outside this fragment. The holder registers through
     * setShowBottomListener, and every call site here checks for null first.
     */
    interface ShowBottomListener{
        void showVip();
        void showShouCang(boolean collect);
        void showBottom(GoodBean bean);
    }

    ShowBottomListener showBottomListener;
    public void setShowBottomListener(ShowBottomListener showBottomListener) {
        this.showBottomListener = showBottomListener;
    }

    /**
     * Flips the local flag once the request has succeeded. "0" becomes "1" and the listener gets
     * true; "1" becomes "0" and it gets false.
     */
    public void onSuccessCollect(String s) {
        bean.isCollection =String.valueOf(1-IntUtil.parseInt(bean.isCollection));
        if(showBottomListener!=null){
            showBottomListener.showShouCang(bean.isCollection!=null&&bean.isCollection.equals("1"));
        }
    }

    public void onSuccessAddCar(String s) {
        showToast(s);
    }

    /**
     * When code is 200 and the message equals the checked string, every coupon in bean.coupon is
     * marked geted and the dialog is redrawn. youHuiQuanDialog is set at that point, because this
     * file calls CouponReceive only from that dialog's callback.
     */
    public void onSuccessRecieve(CouponBean result) {
        showToast(result.msg);
        if(result.code==200&&result.msg.equals("已经领取")){
            for(int i=0;i<bean.coupon.size();i++){
                bean.coupon.get(i).geted=true;
            }
            youHuiQuanDialog.notifyData();
        }
    }
}
