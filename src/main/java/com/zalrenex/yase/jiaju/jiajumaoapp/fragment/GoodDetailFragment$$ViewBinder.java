package com.zalrenex.yase.jiaju.jiajumaoapp.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;
import com.zalrenex.yase.jiaju.jiajumaoapp.widget.CommentImgGroup;
import com.zalrenex.yase.jiaju.jiajumaoapp.widget.CountDownTextView;
import com.zalrenex.yase.jiaju.jiajumaoapp.widget.RoundImageView;

public class GoodDetailFragment$$ViewBinder<T extends com.zalrenex.yase.jiaju.jiajumaoapp.fragment.GoodDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A single local is reused for each lookup. Each pair of lines looks up one id, then stores it
    // in the field with the declared type.
    view = (View) finder.findRequiredView(source, R.id.fragment_good_detail_vp, "field 'fragmentGoodDetailVp'");
    target.fragmentGoodDetailVp = (ViewPager) finder.castView(view, R.id.fragment_good_detail_vp, "field 'fragmentGoodDetailVp'");
    view = (View) finder.findRequiredView(source, R.id.fragment_good_detail_tv_current, "field 'fragmentGoodDetailTvCurrent'");
    target.fragmentGoodDetailTvCurrent = (TextView) finder.castView(view, R.id.fragment_good_detail_tv_current, "field 'fragmentGoodDetailTvCurrent'");
    view = (View) finder.findRequiredView(source, R.id.fragment_good_detail_tv_total, "field 'fragmentGoodDetailTvTotal'");
    target.fragmentGoodDetailTvTotal = (TextView) finder.castView(view, R.id.fragment_good_detail_tv_total, "field 'fragmentGoodDetailTvTotal'");
    view = (View) finder.findRequiredView(source, R.id.fragment_good_detail_tv_price_mendian, "field 'fragmentGoodDetailTvPriceMendian'");
    target.fragmentGoodDetailTvPriceMendian = (TextView) finder.castView(view, R.id.fragment_good_detail_tv_price_mendian, "field 'fragmentGoodDetailTvPriceMendian'");
    view = (View) finder.findRequiredView(source, R.id.fragment_good_detail_tv_price_vip, "field 'fragmentGoodDetailTvPriceVip'");
    target.fragmentGoodDetailTvPriceVip = (TextView) finder.castView(view, R.id.fragment_good_detail_tv_price_vip, "field 'fragmentGoodDetailTvPriceVip'");
    view = (View) finder.findRequiredView(source, R.id.fragment_good_detail_vip, "field 'fragmentGoodDetailVip'");
    target.fragmentGoodDetailVip = (LinearLayout) finder.castView(view, R.id.fragment_good_detail_vip, "field 'fragmentGoodDetailVip'");
    view = (View) finder.findRequiredView(source, R.id.fragment_good_detail_tv_price, "field 'fragmentGoodDetailTvPrice'");
    target.fragmentGoodDetailTvPrice = (TextView) finder.castView(view, R.id.fragment_good_detail_tv_price, "field 'fragmentGoodDetailTvPrice'");
    view = (View) finder.findRequiredView(source, R.id.fragment_good_detail_tuangou, "field 'fragmentGoodDetailTuangou'");
    target.fragmentGoodDetailTuangou = (RelativeLayout) finder.castView(view, R.id.fragment_good_detail_tuangou, "field 'fragmentGoodDetailTuangou'");
    view = (View) finder.findRequiredView(source, R.id.fragment_good_detail_tv_title, "field 'fragmentGoodDetailTvTitle'");
    target.fragmentGoodDetailTvTitle = (TextView) finder.castView(view, R.id.fragment_good_detail_tv_title, "field 'fragmentGoodDetailTvTitle'");
    view = (View) finder.findRequiredView(source, R.id.fragment_good_detail_tv_dingjing, "field 'fragmentGoodDetailTvDingjing'");
    target.fragmentGoodDetailTvDingjing = (TextView) finder.castView(view, R.id.fragment_good_detail_tv_dingjing, "field 'fragmentGoodDetailTvDingjing'");
    view = (View) finder.findRequiredView(source, R.id.fragment_good_detail_guige, "field 'fragmentGoodDetailGuige'");
    target.fragmentGoodDetailGuige = (TextView) finder.castView(view, R.id.fragment_good_detail_guige, "field 'fragmentGoodDetailGuige'");
    view = (View) finder.findRequiredView(source, R.id.fragment_good_detail_layout_guige, "field 'fragmentGoodDetailLayoutGuige'");
    target.fragmentGoodDetailLayoutGuige = (RelativeLayout) finder.castView(view, R.id.fragment_good_detail_layout_guige, "field 'fragmentGoodDetailLayoutGuige'");
    view = (View) finder.findRequiredView(source, R.id.fragment_good_detail_youhui, "field 'fragmentGoodDetailYouhui'");
    target.fragmentGoodDetailYouhui = (TextView) finder.castView(view, R.id.fragment_good_detail_youhui, "field 'fragmentGoodDetailYouhui'");
    view = (View) finder.findRequiredView(source, R.id.fragment_good_detail_img_comment, "field 'fragmentGoodDetailImgComment'");
    target.fragmentGoodDetailImgComment = (RoundImageView) finder.castView(view, R.id.fragment_good_detail_img_comment, "field 'fragmentGoodDetailImgComment'");
    view = (View) finder.findRequiredView(source, R.id.fragment_good_detail_tvName, "field 'fragmentGoodDetailTvName'");
    target.fragmentGoodDetailTvName = (TextView) finder.castView(view, R.id.fragment_good_detail_tvName, "field 'fragmentGoodDetailTvName'");
    view = (View) finder.findRequiredView(source, R.id.ratingBar, "field 'ratingBar'");
    target.ratingBar = (ImageView) finder.castView(view, R.id.ratingBar, "field 'ratingBar'");
    view = (View) finder.findRequiredView(source, R.id.fragment_good_detail_ll1, "field 'fragmentGoodDetailLl1'");
    target.fragmentGoodDetailLl1 = (LinearLayout) finder.castView(view, R.id.fragment_good_detail_ll1, "field 'fragmentGoodDetailLl1'");
    view = (View) finder.findRequiredView(source, R.id.fragment_good_detail_tvtime, "field 'fragmentGoodDetailTvtime'");
    target.fragmentGoodDetailTvtime = (TextView) finder.castView(view, R.id.fragment_good_detail_tvtime, "field 'fragmentGoodDetailTvtime'");
    view = (View) finder.findRequiredView(source, R.id.fragment_good_detail_tv_comment, "field 'fragmentGoodDetailTvComment'");
    target.fragmentGoodDetailTvComment = (TextView) finder.castView(view, R.id.fragment_good_detail_tv_comment, "field 'fragmentGoodDetailTvComment'");
    view = (View) finder.findRequiredView(source, R.id.fragment_good_detail_tv_guige, "field 'fragmentGoodDetailTvGuige'");
    target.fragmentGoodDetailTvGuige = (TextView) finder.castView(view, R.id.fragment_good_detail_tv_guige, "field 'fragmentGoodDetailTvGuige'");
    view = (View) finder.findRequiredView(source, R.id.fragment_good_detail_img_group, "field 'fragmentGoodDetailImgGroup'");
    target.fragmentGoodDetailImgGroup = (CommentImgGroup) finder.castView(view, R.id.fragment_good_detail_img_group, "field 'fragmentGoodDetailImgGroup'");
    view = (View) finder.findRequiredView(source, R.id.fragment_good_detail_btn_all_comment, "field 'fragmentGoodDetailBtnAllComment'");
    target.fragmentGoodDetailBtnAllComment = (Button) finder.castView(view, R.id.fragment_good_detail_btn_all_comment, "field 'fragmentGoodDetailBtnAllComment'");
    view = (View) finder.findRequiredView(source, R.id.fragment_good_detail_img_shop, "field 'fragmentGoodDetailImgShop'");
    target.fragmentGoodDetailImgShop = (ImageView) finder.castView(view, R.id.fragment_good_detail_img_shop, "field 'fragmentGoodDetailImgShop'");
    view = (View) finder.findRequiredView(source, R.id.fragment_good_detail_tv_shopname, "field 'fragmentGoodDetailTvShopname'");
    target.fragmentGoodDetailTvShopname = (TextView) finder.castView(view, R.id.fragment_good_detail_tv_shopname, "field 'fragmentGoodDetailTvShopname'");
    view = (View) finder.findRequiredView(source, R.id.fragment_good_detail_tv_shopflow, "field 'fragmentGoodDetailTvShopflow'");
    target.fragmentGoodDetailTvShopflow = (TextView) finder.castView(view, R.id.fragment_good_detail_tv_shopflow, "field 'fragmentGoodDetailTvShopflow'");
    view = (View) finder.findRequiredView(source, R.id.fragment_good_detail_btn_enter_shop, "field 'fragmentGoodDetailBtnEnterShop'");
    target.fragmentGoodDetailBtnEnterShop = (Button) finder.castView(view, R.id.fragment_good_detail_btn_enter_shop, "field 'fragmentGoodDetailBtnEnterShop'");
    view = (View) finder.findRequiredView(source, R.id.fragment_good_detail_tv_fen_pingjia, "field 'fragmentGoodDetailTvFenPingjia'");
    target.fragmentGoodDetailTvFenPingjia = (TextView) finder.castView(view, R.id.fragment_good_detail_tv_fen_pingjia, "field 'fragmentGoodDetailTvFenPingjia'");
    view = (View) finder.findRequiredView(source, R.id.fragment_good_detail_tv_fen_wuliu, "field 'fragmentGoodDetailTvFenWuliu'");
    target.fragmentGoodDetailTvFenWuliu = (TextView) finder.castView(view, R.id.fragment_good_detail_tv_fen_wuliu, "field 'fragmentGoodDetailTvFenWuliu'");
    view = (View) finder.findRequiredView(source, R.id.fragment_good_detail_tv_fen_shouhou, "field 'fragmentGoodDetailTvFenShouhou'");
    target.fragmentGoodDetailTvFenShouhou = (TextView) finder.castView(view, R.id.fragment_good_detail_tv_fen_shouhou, "field 'fragmentGoodDetailTvFenShouhou'");
    view = (View) finder.findRequiredView(source, R.id.fragment_good_detail_img_tuijian1, "field 'fragmentGoodDetailImgTuijian1'");
    target.fragmentGoodDetailImgTuijian1 = (ImageView) finder.castView(view, R.id.fragment_good_detail_img_tuijian1, "field 'fragmentGoodDetailImgTuijian1'");
    view = (View) finder.findRequiredView(source, R.id.fragment_good_detail_tv_tuijian_title, "field 'fragmentGoodDetailTvTuijianTitle'");
    target.fragmentGoodDetailTvTuijianTitle = (TextView) finder.castView(view, R.id.fragment_good_detail_tv_tuijian_title, "field 'fragmentGoodDetailTvTuijianTitle'");
    view = (View) finder.findRequiredView(source, R.id.fragment_good_detail_tv_tuijian_price, "field 'fragmentGoodDetailTvTuijianPrice'");
    target.fragmentGoodDetailTvTuijianPrice = (TextView) finder.castView(view, R.id.fragment_good_detail_tv_tuijian_price, "field 'fragmentGoodDetailTvTuijianPrice'");
    view = (View) finder.findRequiredView(source, R.id.fragment_good_detail_img_tuijian2, "field 'fragmentGoodDetailImgTuijian2'");
    target.fragmentGoodDetailImgTuijian2 = (ImageView) finder.castView(view, R.id.fragment_good_detail_img_tuijian2, "field 'fragmentGoodDetailImgTuijian2'");
    view = (View) finder.findRequiredView(source, R.id.fragment_good_detail_tv_tuijian_title2, "field 'fragmentGoodDetailTvTuijianTitle2'");
    target.fragmentGoodDetailTvTuijianTitle2 = (TextView) finder.castView(view, R.id.fragment_good_detail_tv_tuijian_title2, "field 'fragmentGoodDetailTvTuijianTitle2'");
    view = (View) finder.findRequiredView(source, R.id.fragment_good_detail_tv_tuijian_price2, "field 'fragmentGoodDetailTvTuijianPrice2'");
    target.fragmentGoodDetailTvTuijianPrice2 = (TextView) finder.castView(view, R.id.fragment_good_detail_tv_tuijian_price2, "field 'fragmentGoodDetailTvTuijianPrice2'");
    view = (View) finder.findRequiredView(source, R.id.fragment_good_detail_img_tuijian3, "field 'fragmentGoodDetailImgTuijian3'");
    target.fragmentGoodDetailImgTuijian3 = (ImageView) finder.castView(view, R.id.fragment_good_detail_img_tuijian3, "field 'fragmentGoodDetailImgTuijian3'");
    view = (View) finder.findRequiredView(source, R.id.fragment_good_detail_tv_tuijian_title3, "field 'fragmentGoodDetailTvTuijianTitle3'");
    target.fragmentGoodDetailTvTuijianTitle3 = (TextView) finder.castView(view, R.id.fragment_good_detail_tv_tuijian_title3, "field 'fragmentGoodDetailTvTuijianTitle3'");
    view = (View) finder.findRequiredView(source, R.id.fragment_good_detail_tv_tuijian_price3, "field 'fragmentGoodDetailTvTuijianPrice3'");
    target.fragmentGoodDetailTvTuijianPrice3 = (TextView) finder.castView(view, R.id.fragment_good_detail_tv_tuijian_price3, "field 'fragmentGoodDetailTvTuijianPrice3'");
    view = (View) finder.findRequiredView(source, R.id.fragment_good_detail_btn_shop_more, "field 'fragmentGoodDetailBtnShopMore'");
    target.fragmentGoodDetailBtnShopMore = (Button) finder.castView(view, R.id.fragment_good_detail_btn_shop_more, "field 'fragmentGoodDetailBtnShopMore'");
    view = (View) finder.findRequiredView(source, R.id.fragment_good_shoucang, "field 'fragmentGoodShoucang'");
    target.fragmentGoodShoucang = (ImageView) finder.castView(view, R.id.fragment_good_shoucang, "field 'fragmentGoodShoucang'");
    view = (View) finder.findRequiredView(source, R.id.fragment_good_cart, "field 'fragmentGoodCart'");
    target.fragmentGoodCart = (ImageView) finder.castView(view, R.id.fragment_good_cart, "field 'fragmentGoodCart'");
    view = (View) finder.findRequiredView(source, R.id.fragment_good_detail_tv_add_cart, "field 'fragmentGoodDetailTvAddCart'");
    target.fragmentGoodDetailTvAddCart = (TextView) finder.castView(view, R.id.fragment_good_detail_tv_add_cart, "field 'fragmentGoodDetailTvAddCart'");
    view = (View) finder.findRequiredView(source, R.id.fragment_good_detail_tv_qianggou, "field 'fragmentGoodDetailTvQianggou'");
    target.fragmentGoodDetailTvQianggou = (TextView) finder.castView(view, R.id.fragment_good_detail_tv_qianggou, "field 'fragmentGoodDetailTvQianggou'");
    view = (View) finder.findRequiredView(source, R.id.total_comment_total, "field 'tvCommentTotal'");
    target.tvCommentTotal = (TextView) finder.castView(view, R.id.total_comment_total, "field 'tvCommentTotal'");
    // The field is declared as plain View, so the found view is stored without castView and no
    // type check is made.
    view = (View) finder.findRequiredView(source, R.id.youhuiquan_layout, "field 'viewYouHuiQuan'");
    target.viewYouHuiQuan = view;
    view = (View) finder.findRequiredView(source, R.id.recyclerview_recommend, "field 'recyclerViewRecommend'");
    target.recyclerViewRecommend = (RecyclerView) finder.castView(view, R.id.recyclerview_recommend, "field 'recyclerViewRecommend'");
    view = (View) finder.findRequiredView(source, R.id.layout_comment, "field 'viewComment'");
    target.viewComment = view;
    view = (View) finder.findRequiredView(source, R.id.layout_vip, "field 'viewLayoutVip'");
    target.viewLayoutVip = view;
    view = (View) finder.findRequiredView(source, R.id.layout_dingjin, "field 'viewDingJin'");
    target.viewDingJin = view;
    // This is the app's own R.id.content, not android.R.id.content. It is the container the
    // handler adds the web view to once a page has loaded.
    view = (View) finder.findRequiredView(source, R.id.content, "field 'webviewLayout'");
    target.webviewLayout = (FrameLayout) finder.castView(view, R.id.content, "field 'webviewLayout'");
    view = (View) finder.findRequiredView(source, R.id.count_down, "field 'countDownTextView'");
    // Used by showTuanGou to start the group-buy countdown and by onDestroy to stop it.
    target.countDownTextView = (CountDownTextView) finder.castView(view, R.id.count_down, "field 'countDownTextView'");
  }

  @Override
  public void unbind(T target) {
    target.fragmentGoodDetailVp = null;
    target.fragmentGoodDetailTvCurrent = null;
    target.fragmentGoodDetailTvTotal = null;
    target.fragmentGoodDetailTvPriceMendian = null;
    target.fragmentGoodDetailTvPriceVip = null;
    target.fragmentGoodDetailVip = null;
    target.fragmentGoodDetailTvPrice = null;
    target.fragmentGoodDetailTuangou = null;
    target.fragmentGoodDetailTvTitle = null;
    target.fragmentGoodDetailTvDingjing = null;
    target.fragmentGoodDetailGuige = null;
    target.fragmentGoodDetailLayoutGuige = null;
    target.fragmentGoodDetailYouhui = null;
    target.fragmentGoodDetailImgComment = null;
    target.fragmentGoodDetailTvName = null;
    target.ratingBar = null;
    target.fragmentGoodDetailLl1 = null;
    target.fragmentGoodDetailTvtime = null;
    target.fragmentGoodDetailTvComment = null;
    target.fragmentGoodDetailTvGuige = null;
    target.fragmentGoodDetailImgGroup = null;
    target.fragmentGoodDetailBtnAllComment = null;
    target.fragmentGoodDetailImgShop = null;
    target.fragmentGoodDetailTvShopname = null;
    target.fragmentGoodDetailTvShopflow = null;
    target.fragmentGoodDetailBtnEnterShop = null;
    target.fragmentGoodDetailTvFenPingjia = null;
    target.fragmentGoodDetailTvFenWuliu = null;
    target.fragmentGoodDetailTvFenShouhou = null;
    target.fragmentGoodDetailImgTuijian1 = null;
    target.fragmentGoodDetailTvTuijianTitle = null;
    target.fragmentGoodDetailTvTuijianPrice = null;
    target.fragmentGoodDetailImgTuijian2 = null;
    target.fragmentGoodDetailTvTuijianTitle2 = null;
    target.fragmentGoodDetailTvTuijianPrice2 = null;
    target.fragmentGoodDetailImgTuijian3 = null;
    target.fragmentGoodDetailTvTuijianTitle3 = null;
    target.fragmentGoodDetailTvTuijianPrice3 = null;
    target.fragmentGoodDetailBtnShopMore = null;
    target.fragmentGoodShoucang = null;
    target.fragmentGoodCart = null;
    target.fragmentGoodDetailTvAddCart = null;
    target.fragmentGoodDetailTvQianggou = null;
    target.tvCommentTotal = null;
    target.viewYouHuiQuan = null;
    target.recyclerViewRecommend = null;
    target.viewComment = null;
    target.viewLayoutVip = null;
    target.viewDingJin = null;
    target.webviewLayout = null;
    target.countDownTextView = null;
  }
}
