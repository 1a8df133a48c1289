/*
 * Copies each view that GoodDetailFragment marks with @Bind from its layout into the matching
 * field, and clears those fields again. bind asks the ButterKnife finder to look up each id in
 * source and cast the result to the field's declared type. A missing id or a view of the wrong
 * class stops binding with an exception whose message carries the quoted field description. unbind
 * sets the same 51 fields back to null. The two methods must be kept in step: a field added to one
 * and not the other is either never filled or never released.
 */
package com.zalrenex.yase.jiaju.jiajumaoapp.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.zalrenex.yase.jiaju.jiajumaoapp.R;

/**
 * Lives in the fragment's own package because the fields it writes are package-private there. T is
 * bounded by GoodDetailFragment, so an instance of a subclass can be bound through the same code.
 */
public class GoodDetailFragment$$ViewBinder<T extends com.zalrenex.yase.jiaju.jiajumaoapp.fragment.GoodDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The lookups run in a fixed order, one id at a time. The first failing lookup ends the method:
   * fields before it stay assigned and fields after it stay unassigned. Every field is filled from
   * the one root that the caller passes as source.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup. Each pair of statements overwrites it
    // before reading it, so nothing carries over between fields.
    View view;
    // findRequiredView treats the id as mandatory: when source has no view with this id it throws
    // instead of returning null. The third argument is only text for that error message, so a
    // renamed field needs its quoted name changed here as well.
    view = finder.findRequiredView(source, R.id.fragment_good_detail_vp, "field 'fragmentGoodDetailVp'");
    // castView takes the id and description again only to report a failed cast. The view found on
    // the line above is what gets stored, typed as the field's ViewPager.
    target.fragmentGoodDetailVp = finder.castView(view, R.id.fragment_good_detail_vp, "field 'fragmentGoodDetailVp'");
    view = finder.findRequiredView(source, R.id.fragment_good_detail_tv_current, "field 'fragmentGoodDetailTvCurrent'");
    target.fragmentGoodDetailTvCurrent = finder.castView(view, R.id.fragment_good_detail_tv_current, "field 'fragmentGoodDetailTvCurrent'");
    view = finder.findRequiredView(source, R.id.fragment_good_detail_tv_total, "field 'fragmentGoodDetailTvTotal'");
    target.fragmentGoodDetailTvTotal = finder.castView(view, R.id.fragment_good_detail_tv_total, "field 'fragmentGoodDetailTvTotal'");
    view = finder.findRequiredView(source, R.id.fragment_good_detail_tv_price_mendian, "field 'fragmentGoodDetailTvPriceMendian'");
    target.fragmentGoodDetailTvPriceMendian = finder.castView(view, R.id.fragment_good_detail_tv_price_mendian, "field 'fragmentGoodDetailTvPriceMendian'");
    // The fragment's showPrice writes the old price into the tv_price_mendian view and the
    // ¥-prefixed price into the tv_price_vip view.
    view = finder.findRequiredView(source, R.id.fragment_good_detail_tv_price_vip, "field 'fragmentGoodDetailTvPriceVip'");
    target.fragmentGoodDetailTvPriceVip = finder.castView(view, R.id.fragment_good_detail_tv_price_vip, "field 'fragmentGoodDetailTvPriceVip'");
    view = finder.findRequiredView(source, R.id.fragment_good_detail_vip, "field 'fragmentGoodDetailVip'");
    target.fragmentGoodDetailVip = finder.castView(view, R.id.fragment_good_detail_vip, "field 'fragmentGoodDetailVip'");
    view = finder.findRequiredView(source, R.id.fragment_good_detail_tv_price, "field 'fragmentGoodDetailTvPrice'");
    target.fragmentGoodDetailTvPrice = finder.castView(view, R.id.fragment_good_detail_tv_price, "field 'fragmentGoodDetailTvPrice'");
    view = finder.findRequiredView(source, R.id.fragment_good_detail_tuangou, "field 'fragmentGoodDetailTuangou'");
    target.fragmentGoodDetailTuangou = finder.castView(view, R.id.fragment_good_detail_tuangou, "field 'fragmentGoodDetailTuangou'");
    view = finder.findRequiredView(source, R.id.fragment_good_detail_tv_title, "field 'fragmentGoodDetailTvTitle'");
    target.fragmentGoodDetailTvTitle = finder.castView(view, R.id.fragment_good_detail_tv_title, "field 'fragmentGoodDetailTvTitle'");
    view = finder.findRequiredView(source, R.id.fragment_good_detail_tv_dingjing, "field 'fragmentGoodDetailTvDingjing'");
    target.fragmentGoodDetailTvDingjing = finder.castView(view, R.id.fragment_good_detail_tv_dingjing, "field 'fragmentGoodDetailTvDingjing'");
    view = finder.findRequiredView(source, R.id.fragment_good_detail_guige, "field 'fragmentGoodDetailGuige'");
    target.fragmentGoodDetailGuige = finder.castView(view, R.id.fragment_good_detail_guige, "field 'fragmentGoodDetailGuige'");
    view = finder.findRequiredView(source, R.id.fragment_good_detail_layout_guige, "field 'fragmentGoodDetailLayoutGuige'");
    target.fragmentGoodDetailLayoutGuige = finder.castView(view, R.id.fragment_good_detail_layout_guige, "field 'fragmentGoodDetailLayoutGuige'");
    view = finder.findRequiredView(source, R.id.fragment_good_detail_youhui, "field 'fragmentGoodDetailYouhui'");
    target.fragmentGoodDetailYouhui = finder.castView(view, R.id.fragment_good_detail_youhui, "field 'fragmentGoodDetailYouhui'");
    view = finder.findRequiredView(source, R.id.fragment_good_detail_img_comment, "field 'fragmentGoodDetailImgComment'");
    target.fragmentGoodDetailImgComment = finder.castView(view, R.id.fragment_good_detail_img_comment, "field 'fragmentGoodDetailImgComment'");
    view = finder.findRequiredView(source, R.id.fragment_good_detail_tvName, "field 'fragmentGoodDetailTvName'");
    target.fragmentGoodDetailTvName = finder.castView(view, R.id.fragment_good_detail_tvName, "field 'fragmentGoodDetailTvName'");
    // The ratingBar id is bound to a plain ImageView field, so the layout view under this id must
    // be an ImageView or a subclass of it.
    view = finder.findRequiredView(source, R.id.ratingBar, "field 'ratingBar'");
    target.ratingBar = finder.castView(view, R.id.ratingBar, "field 'ratingBar'");
    view = finder.findRequiredView(source, R.id.fragment_good_detail_ll1, "field 'fragmentGoodDetailLl1'");
    target.fragmentGoodDetailLl1 = finder.castView(view, R.id.fragment_good_detail_ll1, "field 'fragmentGoodDetailLl1'");
    view = finder.findRequiredView(source, R.id.fragment_good_detail_tvtime, "field 'fragmentGoodDetailTvtime'");
    target.fragmentGoodDetailTvtime = finder.castView(view, R.id.fragment_good_detail_tvtime, "field 'fragmentGoodDetailTvtime'");
    view = finder.findRequiredView(source, R.id.fragment_good_detail_tv_comment, "field 'fragmentGoodDetailTvComment'");
    target.fragmentGoodDetailTvComment = finder.castView(view, R.id.fragment_good_detail_tv_comment, "field 'fragmentGoodDetailTvComment'");
    view = finder.findRequiredView(source, R.id.fragment_good_detail_tv_guige, "field 'fragmentGoodDetailTvGuige'");
    target.fragmentGoodDetailTvGuige = finder.castView(view, R.id.fragment_good_detail_tv_guige, "field 'fragmentGoodDetailTvGuige'");
    // CommentImgGroup is the fragment's own widget type; the fragment passes it the image list of
    // the first comment.
    view = finder.findRequiredView(source, R.id.fragment_good_detail_img_group, "field 'fragmentGoodDetailImgGroup'");
    target.fragmentGoodDetailImgGroup = finder.castView(view, R.id.fragment_good_detail_img_group, "field 'fragmentGoodDetailImgGroup'");
    // Buttons are typed Button here, so a layout that used a plain TextView under this id would
    // fail at this cast.
    view = finder.findRequiredView(source, R.id.fragment_good_detail_btn_all_comment, "field 'fragmentGoodDetailBtnAllComment'");
    target.fragmentGoodDetailBtnAllComment = finder.castView(view, R.id.fragment_good_detail_btn_all_comment, "field 'fragmentGoodDetailBtnAllComment'");
    view = finder.findRequiredView(source, R.id.fragment_good_detail_img_shop, "field 'fragmentGoodDetailImgShop'");
    target.fragmentGoodDetailImgShop = finder.castView(view, R.id.fragment_good_detail_img_shop, "field 'fragmentGoodDetailImgShop'");
    view = finder.findRequiredView(source, R.id.fragment_good_detail_tv_shopname, "field 'fragmentGoodDetailTvShopname'");
    target.fragmentGoodDetailTvShopname = finder.castView(view, R.id.fragment_good_detail_tv_shopname, "field 'fragmentGoodDetailTvShopname'");
    view = finder.findRequiredView(source, R.id.fragment_good_detail_tv_shopflow, "field 'fragmentGoodDetailTvShopflow'");
    target.fragmentGoodDetailTvShopflow = finder.castView(view, R.id.fragment_good_detail_tv_shopflow, "field 'fragmentGoodDetailTvShopflow'");
    view = finder.findRequiredView(source, R.id.fragment_good_detail_btn_enter_shop, "field 'fragmentGoodDetailBtnEnterShop'");
    target.fragmentGoodDetailBtnEnterShop = finder.castView(view, R.id.fragment_good_detail_btn_enter_shop, "field 'fragmentGoodDetailBtnEnterShop'");
    // The fragment fills these three score views only when the goods carries storeInfo, but
    // binding still requires all three ids in the layout.
    view = finder.findRequiredView(source, R.id.fragment_good_detail_tv_fen_pingjia, "field 'fragmentGoodDetailTvFenPingjia'");
    target.fragmentGoodDetailTvFenPingjia = finder.castView(view, R.id.fragment_good_detail_tv_fen_pingjia, "field 'fragmentGoodDetailTvFenPingjia'");
    view = finder.findRequiredView(source, R.id.fragment_good_detail_tv_fen_wuliu, "field 'fragmentGoodDetailTvFenWuliu'");
    target.fragmentGoodDetailTvFenWuliu = finder.castView(view, R.id.fragment_good_detail_tv_fen_wuliu, "field 'fragmentGoodDetailTvFenWuliu'");
    view = finder.findRequiredView(source, R.id.fragment_good_detail_tv_fen_shouhou, "field 'fragmentGoodDetailTvFenShouhou'");
    target.fragmentGoodDetailTvFenShouhou = finder.castView(view, R.id.fragment_good_detail_tv_fen_shouhou, "field 'fragmentGoodDetailTvFenShouhou'");
    view = finder.findRequiredView(source, R.id.fragment_good_detail_img_tuijian1, "field 'fragmentGoodDetailImgTuijian1'");
    target.fragmentGoodDetailImgTuijian1 = finder.castView(view, R.id.fragment_good_detail_img_tuijian1, "field 'fragmentGoodDetailImgTuijian1'");
    view = finder.findRequiredView(source, R.id.fragment_good_detail_tv_tuijian_title, "field 'fragmentGoodDetailTvTuijianTitle'");
    target.fragmentGoodDetailTvTuijianTitle = finder.castView(view, R.id.fragment_good_detail_tv_tuijian_title, "field 'fragmentGoodDetailTvTuijianTitle'");
    view = finder.findRequiredView(source, R.id.fragment_good_detail_tv_tuijian_price, "field 'fragmentGoodDetailTvTuijianPrice'");
    target.fragmentGoodDetailTvTuijianPrice = finder.castView(view, R.id.fragment_good_detail_tv_tuijian_price, "field 'fragmentGoodDetailTvTuijianPrice'");
    view = finder.findRequiredView(source, R.id.fragment_good_detail_img_tuijian2, "field 'fragmentGoodDetailImgTuijian2'");
    target.fragmentGoodDetailImgTuijian2 = finder.castView(view, R.id.fragment_good_detail_img_tuijian2, "field 'fragmentGoodDetailImgTuijian2'");
    view = finder.findRequiredView(source, R.id.fragment_good_detail_tv_tuijian_title2, "field 'fragmentGoodDetailTvTuijianTitle2'");
    target.fragmentGoodDetailTvTuijianTitle2 = finder.castView(view, R.id.fragment_good_detail_tv_tuijian_title2, "field 'fragmentGoodDetailTvTuijianTitle2'");
    view = finder.findRequiredView(source, R.id.fragment_good_detail_tv_tuijian_price2, "field 'fragmentGoodDetailTvTuijianPrice2'");
    target.fragmentGoodDetailTvTuijianPrice2 = finder.castView(view, R.id.fragment_good_detail_tv_tuijian_price2, "field 'fragmentGoodDetailTvTuijianPrice2'");
    view = finder.findRequiredView(source, R.id.fragment_good_detail_img_tuijian3, "field 'fragmentGoodDetailImgTuijian3'");
    target.fragmentGoodDetailImgTuijian3 = finder.castView(view, R.id.fragment_good_detail_img_tuijian3, "field 'fragmentGoodDetailImgTuijian3'");
    view = finder.findRequiredView(source, R.id.fragment_good_detail_tv_tuijian_title3, "field 'fragmentGoodDetailTvTuijianTitle3'");
    target.fragmentGoodDetailTvTuijianTitle3 = finder.castView(view, R.id.fragment_good_detail_tv_tuijian_title3, "field 'fragmentGoodDetailTvTuijianTitle3'");
    view = finder.findRequiredView(source, R.id.fragment_good_detail_tv_tuijian_price3, "field 'fragmentGoodDetailTvTuijianPrice3'");
    target.fragmentGoodDetailTvTuijianPrice3 = finder.castView(view, R.id.fragment_good_detail_tv_tuijian_price3, "field 'fragmentGoodDetailTvTuijianPrice3'");
    view = finder.findRequiredView(source, R.id.fragment_good_detail_btn_shop_more, "field 'fragmentGoodDetailBtnShopMore'");
    target.fragmentGoodDetailBtnShopMore = finder.castView(view, R.id.fragment_good_detail_btn_shop_more, "field 'fragmentGoodDetailBtnShopMore'");
    // fragment_good_shoucang and the two bottom text views bound below are required in this
    // layout. This holds even though the fragment's initView takes its working copies of those ids
    // from the parent fragment's view.
    view = finder.findRequiredView(source, R.id.fragment_good_shoucang, "field 'fragmentGoodShoucang'");
    target.fragmentGoodShoucang = finder.castView(view, R.id.fragment_good_shoucang, "field 'fragmentGoodShoucang'");
    view = finder.findRequiredView(source, R.id.fragment_good_cart, "field 'fragmentGoodCart'");
    target.fragmentGoodCart = finder.castView(view, R.id.fragment_good_cart, "field 'fragmentGoodCart'");
    view = finder.findRequiredView(source, R.id.fragment_good_detail_tv_add_cart, "field 'fragmentGoodDetailTvAddCart'");
    target.fragmentGoodDetailTvAddCart = finder.castView(view, R.id.fragment_good_detail_tv_add_cart, "field 'fragmentGoodDetailTvAddCart'");
    view = finder.findRequiredView(source, R.id.fragment_good_detail_tv_qianggou, "field 'fragmentGoodDetailTvQianggou'");
    target.fragmentGoodDetailTvQianggou = finder.castView(view, R.id.fragment_good_detail_tv_qianggou, "field 'fragmentGoodDetailTvQianggou'");
    // From here the field and id names diverge: the id is total_comment_total while the field is
    // tvCommentTotal, so searching the layout by field name will not find these views.
    view = finder.findRequiredView(source, R.id.total_comment_total, "field 'tvCommentTotal'");
    target.tvCommentTotal = finder.castView(view, R.id.total_comment_total, "field 'tvCommentTotal'");
    // Fields declared as plain View need no cast, so the found view is stored directly. The same
    // holds for viewComment, viewLayoutVip and viewDingJin below.
    view = finder.findRequiredView(source, R.id.youhuiquan_layout, "field 'viewYouHuiQuan'");
    target.viewYouHuiQuan = view;
    // recyclerview_recommend must be a RecyclerView. The fragment sets its adapter only when the
    // goods has a recommend list, but the view is bound either way.
    view = finder.findRequiredView(source, R.id.recyclerview_recommend, "field 'recyclerViewRecommend'");
    target.recyclerViewRecommend = finder.castView(view, R.id.recyclerview_recommend, "field 'recyclerViewRecommend'");
    view = finder.findRequiredView(source, R.id.layout_comment, "field 'viewComment'");
    target.viewComment = view;
    view = finder.findRequiredView(source, R.id.layout_vip, "field 'viewLayoutVip'");
    target.viewLayoutVip = view;
    view = finder.findRequiredView(source, R.id.layout_dingjin, "field 'viewDingJin'");
    target.viewDingJin = view;
    // The container under the id named content is stored as webviewLayout. The fragment later adds
    // its code-built web view into this FrameLayout.
    view = finder.findRequiredView(source, R.id.content, "field 'webviewLayout'");
    target.webviewLayout = finder.castView(view, R.id.content, "field 'webviewLayout'");
    // Last binding; this is the view the fragment's onDestroy calls onDestory on.
    view = finder.findRequiredView(source, R.id.count_down, "field 'countDownTextView'");
    target.countDownTextView = finder.castView(view, R.id.count_down, "field 'countDownTextView'");
  }

  /**
   * Drops the fragment's references to the layout so the view tree is not kept alive through these
   * fields. After this runs, any use of these fields throws NullPointerException until bind runs
   * again.
   */
  @Override
  public void unbind(T target) {
    // Clears each field that bind assigned, in the same order. The fragment's non-annotated
    // fields, such as viewPager, tvBuy and webView, are left untouched.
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
    // Plain View fields are cleared just like the cast ones, since unbind only assigns null and
    // never looks at types.
    target.viewYouHuiQuan = null;
    target.recyclerViewRecommend = null;
    target.viewComment = null;
    target.viewLayoutVip = null;
    target.viewDingJin = null;
    target.webviewLayout = null;
    target.countDownTextView = null;
  }
}
