/*
 * Declares the client's HTTP API as a Retrofit service interface. Every endpoint is a POST to a
 * path relative to the Retrofit base URL, and each one sends two headers, `timeStamp` and
 * `requestCheck`. Most endpoints send their arguments as a form-encoded body built from a string
 * map. Three endpoints are multipart uploads instead, for an after-sales request with images, a
 * user-info change with an avatar, and a plain image upload. Each method returns a `Call` whose
 * body is parsed into `ResponseBase` wrapping the endpoint's payload type, such as a list of
 * beans, a single bean or a `String`.
 */
package com.zalrenex.yase.jiaju.yasenet.yase.net.yinterface;

import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.AddressBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.AliPaySignatureBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.AuthUserBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.CarGoodList;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.CategoryBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.CategorySecondBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.CityBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.GoodBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.GoodCommentBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.GoodCouponBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.HomeResponse;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.MoneyRecordBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.MyBalanceBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.OrderConfirmBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.OrderPayInfoBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.PayBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.RechargeBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.ResponseBase;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.SalesServiceBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.SalesTypeBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.SetPayPwdBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.ShopBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.ShopSearchBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.UpdateBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.UploadImg;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.UserInfoBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.VipConfigBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.WechatSignatureBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.WuLiuBean;
import com.zalrenex.yase.jiaju.yasenet.yase.net.bean.YResponseBean;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;

public interface Request_Interface {
    //查询订单售后服务信息列表
    @POST("account/order/SalesServiceList.aspx?")
    @FormUrlEncoded
    Call<ResponseBase<List<SalesServiceBean>>> SalesServiceList(@Header("timeStamp") long timeStamp, @Header("requestCheck") String requestCheck, @FieldMap Map<String, String> parmas);

    //查询售后服务类型
    @POST("tool/SalesType.aspx?")
    @FormUrlEncoded
    Call<ResponseBase<List<SalesTypeBean>>> SalesType(@Header("timeStamp") long timeStamp, @Header("requestCheck") String requestCheck, @FieldMap Map<String, String> parmas);

    //申请售后服务
    @POST("account/order/ApplySalesService.aspx?")
    @FormUrlEncoded
    Call<ResponseBase<String>> orderApplySalesService(@Header("timeStamp") long timeStamp, @Header("requestCheck") String requestCheck, @FieldMap Map<String, String> parmas);

    //申请售后服务，带图片时使用此方法
    @POST("account/order/ApplySalesService.aspx?")
    @Multipart
    Call<ResponseBase<String>> orderApplySalesServiceImg(@Header("timeStamp") long timeStamp, @Header("requestCheck") String requestCheck,
                                                           @QueryMap() Map<String, String> parmas, @PartMap() Map<String, RequestBody> params,
                                                           @Part List<MultipartBody.Part> partList);

    //订单操作【确认收货、取消订单、删除订单】
    @POST("account/order/Operate.aspx?")
    @FormUrlEncoded
    Call<ResponseBase<String>> orderOperate(@Header("timeStamp") long timeStamp, @Header("requestCheck") String requestCheck, @FieldMap Map<String, String> parmas);

    //查询订单列表
    @POST("account/order/List.aspx?")
    @FormUrlEncoded
    Call<ResponseBase<List<CarGoodList>>> orderList(@Header("timeStamp") long timeStamp, @Header("requestCheck") String requestCheck, @FieldMap Map<String, String> parmas);

    //查询物流信息
    @POST("account/order/LogisticsInfo.aspx?")
    @FormUrlEncoded
    Call<ResponseBase<WuLiuBean>> orderLogisticsInfo(@Header("timeStamp") long timeStamp, @Header("requestCheck") String requestCheck, @FieldMap Map<String, String> parmas);

    //查询订单详情
    @POST("account/order/Detail.aspx?")
    @FormUrlEncoded
    Call<ResponseBase<CarGoodList>> orderDetail(@Header("timeStamp") long timeStamp, @Header("requestCheck") String requestCheck, @FieldMap Map<String, String> parmas);

    //提交订单评价
    @POST("account/order/Judge.aspx?")
    @FormUrlEncoded
    Call<ResponseBase<YResponseBean>> Judge(@Header("timeStamp") long timeStamp, @Header("requestCheck") String requestCheck, @FieldMap Map<String, String> parmas);

    //查询订单使用的支付方式
    @POST("shopcar/OrderPayInfo.aspx?")
    @FormUrlEncoded
    Call<ResponseBase<OrderPayInfoBean>> OrderPayInfo(@Header("timeStamp") long timeStamp,
                                                      @Header("requestCheck") String requestCheck, @FieldMap Map<String, String> parmas);

    //使用余额支付订单
    @POST("shopcar/OrderBalancePay.aspx?")
    @FormUrlEncoded
    Call<ResponseBase<PayBean>> OrderBalancePay(@Header("timeStamp") long timeStamp, @Header("requestCheck") String requestCheck, @FieldMap Map<String, String> parmas);

    //支付查询结果确认
    @POST("shopcar/OrderPayCheck.aspx?")
    @FormUrlEncoded
    Call<ResponseBase<PayBean>> OrderPayCheck(@Header("timeStamp") long timeStamp, @Header("requestCheck") String requestCheck, @FieldMap Map<String, String> parmas);

    //申请退款
    @POST("account/order/ApplyRefund.aspx?")
    @FormUrlEncoded
    Call<ResponseBase<YResponseBean>> orderApplyRefund(@Header("timeStamp") long timeStamp, @Header("requestCheck") String requestCheck, @FieldMap Map<String, String> parmas);

    //订单支付宝与微信支付
    //【支付宝】订单支付签名生成
    @POST("shopcar/OrderAliPay/Signature.aspx?")
    @FormUrlEncoded
    Call<ResponseBase<AliPaySignatureBean>> OrderAliPaySignature(@Header("timeStamp") long timeStamp, @Header("requestCheck") String requestCheck,
                                                                 @FieldMap Map<String, String> parmas);

    //【微信】订单支付签名生成
    @POST("shopcar/OrderWeChatPay/Signature.aspx?")
    @FormUrlEncoded
    Call<ResponseBase<WechatSignatureBean>> OrderWeChatPaySignature(@Header("timeStamp") long timeStamp, @Header("requestCheck") String requestCheck,
                                                                    @FieldMap Map<String, String> parmas);

    //【支付宝】人民币余额充值签名生成
    @POST("account/balance/RechargeAliPay/Signature.aspx?")
    @FormUrlEncoded
    Call<ResponseBase<RechargeBean>> RechargeAliPaySignature(@Header("timeStamp") long timeStamp,
                                                             @Header("requestCheck") String requestCheck,
                                                             @FieldMap Map<String, String> parmas);

    //充值支付结果查询
    @POST("account/balance/RechargePayCheck.aspx?")
    @FormUrlEncoded
    Call<ResponseBase<YResponseBean>> RechargePayCheck(@Header("timeStamp") long timeStamp, @Header("requestCheck") String requestCheck, @FieldMap Map<String, String> parmas);

    //【微信】人民币余额充值签名生成
    @POST("account/balance/RechargeWeChatPay/Signature.aspx?")
    @FormUrlEncoded
    Call<ResponseBase<WechatSignatureBean>> RechargeWeChatPaySignature(@Header("timeStamp") long timeStamp, @Header("requestCheck") String requestCheck,
                                                                       @FieldMap Map<String, String> parmas);

    //查询明细列表
    @POST("account/balance/RecordList.aspx?")
    @FormUrlEncoded
    Call<ResponseBase<List<MoneyRecordBean>>> RecordList(@Header("timeStamp") long timeStamp, @Header("requestCheck") String requestCheck, @FieldMap Map<String, String> parmas);

    //申请提现
    @POST("account/balance/ApplyWithdraw.aspx?")
    @FormUrlEncoded
    Call<ResponseBase<String>> ApplyWithdraw(@Header("timeStamp") long timeStamp, @Header("requestCheck") String requestCheck,
                                             @FieldMap Map<String, String> parmas);

    //我的余额
    @POST("account/balance/MyBalance.aspx?")
    @FormUrlEncoded
    Call<ResponseBase<MyBalanceBean>> MyBalance(@Header("timeStamp") long timeStamp, @Header("requestCheck") String requestCheck, @FieldMap Map<String, String> parmas);

    //区域列表
    @POST("tool/CityList.aspx?")
    @FormUrlEncoded
    Call<ResponseBase<List<CityBean>>> CityList(@Header("timeStamp") long timeStamp, @Header("requestCheck") String requestCheck, @FieldMap Map<String, String> parmas);

    //获取UnionId
    @POST("tool/GetUnionid.aspx?")
    @FormUrlEncoded
    Call<ResponseBase<String>> getUnionId(@Header("timeStamp") long timeStamp, @Header("requestCheck") String requestCheck, @FieldMap Map<String, String> parmas);

    //授权登录
    @POST("user/AuthorizedLogin.aspx?")
    @FormUrlEncoded
    Call<ResponseBase<AuthUserBean>> authUser(@Header("timeStamp") long timeStamp, @Header("requestCheck") String requestCheck, @FieldMap Map<String, String> parmas);

    //版本更新
    @POST("tool/Upgrade.aspx?")
    @FormUrlEncoded
    Call<ResponseBase<UpdateBean>> Upgrade(@Header("timeStamp") long timeStamp, @Header("requestCheck") String requestCheck, @FieldMap Map<String, String> parmas);

    //设置下线状态
    @POST("tool/Offline.aspx?")
    @FormUrlEncoded
    Call<ResponseBase<String>> Offline(@Header("timeStamp") long timeStamp, @Header("requestCheck") String requestCheck,
                                       @FieldMap Map<String, String> parmas);

    //查询是否设置支付密码
    @POST("paypwd/IsSetPayPwd.aspx?")
    @FormUrlEncoded
    Call<ResponseBase<SetPayPwdBean>> IsSetPayPwd(@Header("timeStamp") long timeStamp, @Header("requestCheck") String requestCheck, @FieldMap Map<String, String> parmas);

    //设置支付密码
    @POST("paypwd/SetPayPwd.aspx?")
    @FormUrlEncoded
    Call<ResponseBase<String>> SetPayPwd(@Header("timeStamp") long timeStamp, @Header("requestCheck") String requestCheck,
                                         @FieldMap Map<String, String> parmas);

    //修改支付密码
    @POST("paypwd/ModifyPayPwd.aspx?")
    @FormUrlEncoded
    Call<ResponseBase<String>> ModifyPayPwd(@Header("timeStamp") long timeStamp, @Header("requestCheck") String requestCheck,
                                            @FieldMap Map<String, String> parmas);

    //修改登录密码
    @POST("account/ModifyLoginPwd.aspx?")
    @FormUrlEncoded
    Call<ResponseBase<YResponseBean>> ModifyLoginPwd(@Header("timeStamp") long timeStamp, @Header("requestCheck") String requestCheck,
                                                     @FieldMap Map<String, String> parmas);

    //删除用户
    @POST("user/DeleteUser.aspx?")
    @FormUrlEncoded
    Call<ResponseBase<YResponseBean>> DeleteUser(@Header("timeStamp") long timeStamp, @Header("requestCheck") String requestCheck, @FieldMap Map<String, String> parmas);

    //店铺主页
    @POST("store/MainInfo.aspx?")
    @FormUrlEncoded
    Call<ResponseBase<ShopBean>> storeMainInfo(@Header("timeStamp") long timeStamp, @Header("requestCheck") String requestCheck, @FieldMap Map<String, String> parmas);

    //店铺信息列表
    @POST("category/StoreList.aspx?")
    @FormUrlEncoded
    Call<ResponseBase<List<ShopSearchBean>>> searchShop(@Header("timeStamp") long timeStamp, @Header("requestCheck") String requestCheck, @FieldMap Map<String, String> parmas);

    //店铺商品分类列表
    @POST("store/Category.aspx?")
    @FormUrlEncoded
    Call<ResponseBase<List<CategorySecondBean>>> storeCategory(@Header("timeStamp") long timeStamp, @Header("requestCheck") String requestCheck, @FieldMap Map<String, String> parmas);

    //店铺收藏
    @POST("store/Collect.aspx?")
    @FormUrlEncoded
    Call<ResponseBase<String>> Collect(@Header("timeStamp") long timeStamp, @Header("requestCheck") String requestCheck, @FieldMap Map<String, String> parmas);

    //商品收藏
    @POST("home/GoodsCollect.aspx?")
    @FormUrlEncoded
    Call<ResponseBase<String>> GoodsCollect(@Header("timeStamp") long timeStamp, @Header("requestCheck") String requestCheck, @FieldMap Map<String, String> parmas);

    //店铺商品列表
    @POST("store/GoodsList.aspx?")
    @FormUrlEncoded
    Call<ResponseBase<List<GoodBean>>> storeGoodsList(@Header("timeStamp") long timeStamp, @Header("requestCheck") String requestCheck, @FieldMap Map<String, String> parmas);

    //首页数据
    @POST("home/Home.aspx?")
    @FormUrlEncoded
    Call<ResponseBase<HomeResponse>> Home(@Header("timeStamp") long timeStamp, @Header("requestCheck") String requestCheck,
                                          @FieldMap Map<String, String> parmas);

    //商品列表
    @POST("category/GoodsList.aspx?")
    @FormUrlEncoded
    Call<ResponseBase<List<GoodBean>>> GoodsList(@Header("timeStamp") long timeStamp, @Header("requestCheck") String requestCheck,
                                          @FieldMap Map<String, String> parmas);

    //商品详情
    @POST("home/GoodsDetail.aspx?")
    @FormUrlEncoded
    Call<ResponseBase<GoodBean>> GoodsDetail(@Header("timeStamp") long timeStamp, @Header("requestCheck") String requestCheck,
                                             @FieldMap Map<String, String> parmas);

    //商品评价列表
    @POST("home/GoodsJudgeList.aspx?")
    @FormUrlEncoded
    Call<ResponseBase<List<GoodCommentBean.GoodCommentDetail>>> GoodsJudgeList(@Header("timeStamp") long timeStamp, @Header("requestCheck") String requestCheck,
                                             @FieldMap Map<String, String> parmas);

    //【购物车】商品列表
    @POST("shopcar/GoodsList.aspx?")
    @FormUrlEncoded
    Call<ResponseBase<List<CarGoodList>>> GoodsListShopCar(@Header("timeStamp") long timeStamp, @Header("requestCheck") String requestCheck,
                                                           @FieldMap Map<String, String> parmas);

    //【购物车】移除商品
    @POST("shopcar/GoodsRemove.aspx?")
    @FormUrlEncoded
    Call<ResponseBase<String>> GoodsRemove(@Header("timeStamp") long timeStamp, @Header("requestCheck") String requestCheck,
                                                           @FieldMap Map<String, String> parmas);

    //【购物车】编辑数量
    @POST("shopcar/EditCount.aspx?")
    @FormUrlEncoded
    Call<ResponseBase<String>> EditCount(@Header("timeStamp") long timeStamp, @Header("requestCheck") String requestCheck,
                                                           @FieldMap Map<String, String> parmas);

    //购物车添加
    @POST("home/ShopCarAdd.aspx?")
    @FormUrlEncoded
    Call<ResponseBase<String>> ShopCarAdd(@Header("timeStamp") long timeStamp, @Header("requestCheck") String requestCheck,
                                    @FieldMap Map<String, String> parmas);

    //清空足迹
    @POST("account/ClearGoodsFooter.aspx?")
    @FormUrlEncoded
    Call<ResponseBase<YResponseBean>> ClearGoodsFooter(@Header("timeStamp") long timeStamp, @Header("requestCheck") String requestCheck,
                                    @FieldMap Map<String, String> parmas);

    //删除收藏商品
    @POST("account/DeleteCollectGoods.aspx?")
    @FormUrlEncoded
    Call<ResponseBase<String>> DeleteCollectGoods(@Header("timeStamp") long timeStamp, @Header("requestCheck") String requestCheck,
                                                  @FieldMap Map<String, String> parmas);

    //会员余额支付
    @POST("tool/OnlineBalance.aspx?")
    @FormUrlEncoded
    Call<ResponseBase<PayBean>> VipYuePay(@Header("timeStamp") long timeStamp, @Header("requestCheck") String requestCheck,
                                          @FieldMap Map<String, String> parmas);

    //会员支付宝支付签名生成
    @POST("tool/Alipay/Signature.aspx?")
    @FormUrlEncoded
    Call<ResponseBase<AliPaySignatureBean>> VipAlipaySignature(@Header("timeStamp") long timeStamp, @Header("requestCheck") String requestCheck,
                                          @FieldMap Map<String, String> parmas);

    //会员支付结果查询
    @POST("tool/PayCheck.aspx?")
    @FormUrlEncoded
    Call<ResponseBase<PayBean>> VipCheck(@Header("timeStamp") long timeStamp, @Header("requestCheck") String requestCheck,
                                          @FieldMap Map<String, String> parmas);

    //会员微信支付签名生成
    @POST("tool/WeChat/Signature.aspx?")
    @FormUrlEncoded
    Call<ResponseBase<WechatSignatureBean>> VipWechatSignature(@Header("timeStamp") long timeStamp, @Header("requestCheck") String requestCheck,
                                         @FieldMap Map<String, String> parmas);

    //会员配置
    @POST("tool/VipConfig.aspx?")
    @FormUrlEncoded
    Call<ResponseBase<List<VipConfigBean>>> VipConfig(@Header("timeStamp") long timeStamp, @Header("requestCheck") String requestCheck,
                                                      @FieldMap Map<String, String> parmas);

    //特惠商品
    @POST("home/SpecialGoodsList.aspx?")
    @FormUrlEncoded
    Call<ResponseBase<List<GoodBean>>> SpecialGoodsList(@Header("timeStamp") long timeStamp, @Header("requestCheck") String requestCheck,
                                                      @FieldMap Map<String, String> parmas);

    //拼团商品
    @POST("home/GroupGoodsList.aspx?")
    @FormUrlEncoded
    Call<ResponseBase<List<GoodBean>>> GroupGoodsList(@Header("timeStamp") long timeStamp, @Header("requestCheck") String requestCheck,
                                                        @FieldMap Map<String, String> parmas);

    //取消店铺收藏
    @POST("account/RemoveCollectStore.aspx?")
    @FormUrlEncoded
    Call<ResponseBase<String>> RemoveCollectStore(@Header("timeStamp") long timeStamp, @Header("requestCheck") String requestCheck,
                                                      @FieldMap Map<String, String> parmas);

    //分类
    //一级分类
    @POST("category/FirstCategory.aspx?")
    @FormUrlEncoded
    Call<ResponseBase<List<CategoryBean>>> FirstCategory(@Header("timeStamp") long timeStamp, @Header("requestCheck") String requestCheck,
                                                 @FieldMap Map<String, String> parmas);

    //二级分类
    @POST("category/SecondThirdCategory.aspx?")
    @FormUrlEncoded
    Call<ResponseBase<List<CategorySecondBean>>> SecondThirdCategory(@Header("timeStamp") long timeStamp, @Header("requestCheck") String requestCheck,
                                                         @FieldMap Map<String, String> parmas);

    //登录注册
    //验证码登录
    @POST("user/LoginWithCode.aspx?")
    @FormUrlEncoded
    Call<ResponseBase<YResponseBean>> LoginWithCode(@Header("timeStamp") long timeStamp, @Header("requestCheck") String requestCheck, @FieldMap Map<String, String> parmas);

    //密码登录
    @POST("user/LoginWithPwd.aspx?")
    @FormUrlEncoded
    Call<ResponseBase<YResponseBean>> LoginWithPwd(@Header("timeStamp") long timeStamp, @Header("requestCheck") String requestCheck, @FieldMap Map<String, String> parmas);

    //发送验证码验证
    @POST("user/VerifyCode.aspx?")
    @FormUrlEncoded
    Call<ResponseBase<YResponseBean>> VerifyCode(@Header("timeStamp") long timeStamp, @Header("requestCheck") String requestCheck, @FieldMap Map<String, String> parmas);

    //注册
    @POST("user/Register.aspx?")
    @FormUrlEncoded
    Call<ResponseBase<YResponseBean>> Register(@Header("timeStamp") long timeStamp, @Header("requestCheck") String requestCheck, @FieldMap Map<String, String> parmas);

    //找回密码
    @POST("user/FindPwd.aspx?")
    @FormUrlEncoded
    Call<ResponseBase<String>> FindPwd(@Header("timeStamp") long timeStamp, @Header("requestCheck") String requestCheck, @FieldMap Map<String, String> parmas);

    //我的->优惠券
    @POST("account/CouponList.aspx?")
    @FormUrlEncoded
    Call<ResponseBase<List<GoodCouponBean>>> CouponList(@Header("timeStamp") long timeStamp, @Header("requestCheck") String requestCheck, @FieldMap Map<String, String> parmas);

    //领取商品优惠券
    @POST("home/CouponReceive.aspx?")
    @FormUrlEncoded
    Call<ResponseBase<String>> CouponReceive(@Header("timeStamp") long timeStamp, @Header("requestCheck") String requestCheck, @FieldMap Map<String, String> parmas);

    //确认订单
    //确认下单信息
    @POST("shopcar/ConfirmOrderInfo.aspx?")
    @FormUrlEncoded
    Call<ResponseBase<OrderConfirmBean>> ConfirmOrderInfo(@Header("timeStamp") long timeStamp, @Header("requestCheck") String requestCheck, @FieldMap Map<String, String> parmas);

    //提交确认下单
    @POST("shopcar/ConfirmOrderCommit.aspx?")
    @FormUrlEncoded
    Call<ResponseBase<YResponseBean>> ConfirmOrderCommit(@Header("timeStamp") long timeStamp, @Header("requestCheck") String requestCheck, @FieldMap Map<String, String> parmas);

    //个人中心
    //个人中心主页信息
    @POST("account/MainInfo.aspx?")
    @FormUrlEncoded
    Call<ResponseBase<UserInfoBean>> MainInfo(@Header("timeStamp") long timeStamp, @Header("requestCheck") String requestCheck, @FieldMap Map<String, String> parmas);

    //个人信息
    @POST("account/UserInfo.aspx?")
    @FormUrlEncoded
    Call<ResponseBase<UserInfoBean>> UserInfo(@Header("timeStamp") long timeStamp, @Header("requestCheck") String requestCheck, @FieldMap Map<String, String> parmas);

    //足迹
    @POST("account/FooterGoodsList.aspx?")
    @FormUrlEncoded
    Call<ResponseBase<List<GoodBean>>> FooterGoodsList(@Header("timeStamp") long timeStamp, @Header("requestCheck") String requestCheck, @FieldMap Map<String, String> parmas);

    //收藏商品列表
    @POST("account/CollectGoodsList.aspx?")
    @FormUrlEncoded
    Call<ResponseBase<List<GoodBean>>> CollectGoodsList(@Header("timeStamp") long timeStamp, @Header("requestCheck") String requestCheck, @FieldMap Map<String, String> parmas);

    //收藏店铺列表
    @POST("account/CollectStoreList.aspx?")
    @FormUrlEncoded
    Call<ResponseBase<List<ShopBean>>> CollectStoreList(@Header("timeStamp") long timeStamp, @Header("requestCheck") String requestCheck, @FieldMap Map<String, String> parmas);

    //修改个人信息
    @POST("account/ModifyUserInfo.aspx?")
    @FormUrlEncoded
    Call<ResponseBase<UserInfoBean>> ModifyUserInfo(@Header("timeStamp") long timeStamp, @Header("requestCheck") String requestCheck, @FieldMap Map<String, String> parmas);

    //修改个人头像，带图片时使用此方法
    @POST("account/ModifyUserInfo.aspx?")
    @Multipart
    Call<ResponseBase<UserInfoBean>> ModifyUserInfoImg(@Header("timeStamp") long timeStamp, @Header("requestCheck") String requestCheck,
                                               @QueryMap() Map<String, String> parmas, @PartMap() Map<String, RequestBody> params,
                                               @Part List<MultipartBody.Part> partList);

    //上传图片
    @POST("tool/UploadImage.aspx?")
    @Multipart
    Call<ResponseBase<UploadImg>> UploadImage(@Header("timeStamp") long timeStamp, @Header("requestCheck") String requestCheck,
                                              @QueryMap() Map<String, String> parmas, @PartMap() Map<String, RequestBody> params,
                                              @Part List<MultipartBody.Part> partList);

    //地址信息
    //地址列表
    @POST("address/List.aspx?")
    @FormUrlEncoded
    Call<ResponseBase<List<AddressBean>>> AddressList(@Header("timeStamp") long timeStamp, @Header("requestCheck") String requestCheck, @FieldMap Map<String, String> parmas);

    //修改地址信息
    @POST("address/Edit.aspx?")
    @FormUrlEncoded
    Call<ResponseBase<String>> AddressEdit(@Header("timeStamp") long timeStamp, @Header("requestCheck") String requestCheck, @FieldMap Map<String, String> parmas);

    //新增地址信息
    @POST("address/Add.aspx?")
    @FormUrlEncoded
    Call<ResponseBase<YResponseBean>> AddressAdd(@Header("timeStamp") long timeStamp, @Header("requestCheck") String requestCheck, @FieldMap Map<String, String> parmas);
}
