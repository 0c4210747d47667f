/*
 * Declares the app's backend HTTP API as Retrofit endpoint methods. Each method returns an RxJava
 * Flowable that sends its request when subscribed and yields the server's HttpResponse wrapper
 * around a typed payload. The endpoints cover login and registration, wallet and payment orders,
 * video call sessions, follows and blacklists, home and channel lists, the dynamic feed with its
 * likes, reviews and gifts, rankings, content checks, privacy switches, group messages and the
 * juvenile mode. Related calls are linked only by the identifiers callers pass between them: the
 * video session methods share the askCustomerId, answerCustomerId, sessionNo and sessionToken
 * quartet, begCallNo links the begCall and grabCall endpoints, and describeFaceVerify takes as its
 * body the same FaceCertGetTokenBean type that getCertifyId returns. Lists page either by a
 * beginId cursor or by page or pageNum with pageSize, depending on the endpoint.
 */
package app.api;

import com.jalvelor.fentian.module.bean.AccountBindInfo;
import com.jalvelor.fentian.module.bean.AccusationConfigBean;
import com.jalvelor.fentian.module.bean.AdHomeBean;
import com.jalvelor.fentian.module.bean.AddFollowReq;
import com.jalvelor.fentian.module.bean.AliVerityPostBean;
import com.jalvelor.fentian.module.bean.ApplyGoddessBean;
import com.jalvelor.fentian.module.bean.BankListBean;
import com.jalvelor.fentian.module.bean.BannerListBean;
import com.jalvelor.fentian.module.bean.BegCallBean;
import com.jalvelor.fentian.module.bean.BegCallHomeBean;
import com.jalvelor.fentian.module.bean.BillListBean;
import com.jalvelor.fentian.module.bean.BlackListInfo;
import com.jalvelor.fentian.module.bean.BuyCarBean;
import com.jalvelor.fentian.module.bean.CarItemList;
import com.jalvelor.fentian.module.bean.CashAlipayResponse;
import com.jalvelor.fentian.module.bean.CashSuccessResponse;
import com.jalvelor.fentian.module.bean.ChangePwdBean;
import com.jalvelor.fentian.module.bean.ChanneGetBean;
import com.jalvelor.fentian.module.bean.ChannelKeyBean;
import com.jalvelor.fentian.module.bean.ChatConfigBean;
import com.jalvelor.fentian.module.bean.ChatDynamicBean;
import com.jalvelor.fentian.module.bean.CheckBean;
import com.jalvelor.fentian.module.bean.CheckImReq;
import com.jalvelor.fentian.module.bean.CheckImResult;
import com.jalvelor.fentian.module.bean.CheckPhoneBean;
import com.jalvelor.fentian.module.bean.CheckPwdBean;
import com.jalvelor.fentian.module.bean.CheckResultBean;
import com.jalvelor.fentian.module.bean.CheckUrlBean;
import com.jalvelor.fentian.module.bean.CheckVideoBean;
import com.jalvelor.fentian.module.bean.CommodityListBean;
import com.jalvelor.fentian.module.bean.ConfessionList;
import com.jalvelor.fentian.module.bean.CustomerCenterBean;
import com.jalvelor.fentian.module.bean.CustomerExtInfoBean;
import com.jalvelor.fentian.module.bean.CustomerFeedbackDto;
import com.jalvelor.fentian.module.bean.CustomerHomeBean;
import com.jalvelor.fentian.module.bean.CustomerInfoAnchor;
import com.jalvelor.fentian.module.bean.CustomerInfoAuthentication;
import com.jalvelor.fentian.module.bean.CustomerInfoUpdateDto;
import com.jalvelor.fentian.module.bean.CustomerPermissionBean;
import com.jalvelor.fentian.module.bean.CustomerTypeBean;
import com.jalvelor.fentian.module.bean.DoReportBean;
import com.jalvelor.fentian.module.bean.DynamicAudioIsPay;
import com.jalvelor.fentian.module.bean.DynamicGiftBean;
import com.jalvelor.fentian.module.bean.DynamicLikeBean;
import com.jalvelor.fentian.module.bean.DynamicListenList;
import com.jalvelor.fentian.module.bean.DynamicListenerBean;
import com.jalvelor.fentian.module.bean.DynamicNewsListBean;
import com.jalvelor.fentian.module.bean.DynamicNewsNumberBean;
import com.jalvelor.fentian.module.bean.DynamicNoticeBorad;
import com.jalvelor.fentian.module.bean.DynamicPageView;
import com.jalvelor.fentian.module.bean.DynamicReviewsBean;
import com.jalvelor.fentian.module.bean.DynamicShareBean;
import com.jalvelor.fentian.module.bean.DynamicShareSuccess;
import com.jalvelor.fentian.module.bean.EarnCheats;
import com.jalvelor.fentian.module.bean.ExistFileBean;
import com.jalvelor.fentian.module.bean.FaceCertGetTokenBean;
import com.jalvelor.fentian.module.bean.FansListInfo;
import com.jalvelor.fentian.module.bean.FeedBackBean;
import com.jalvelor.fentian.module.bean.FollowListInfo;
import com.jalvelor.fentian.module.bean.ForgetPwdBean;
import com.jalvelor.fentian.module.bean.GenerateCertifyBean;
import com.jalvelor.fentian.module.bean.GetCodeBean;
import com.jalvelor.fentian.module.bean.GiftBean;
import com.jalvelor.fentian.module.bean.GiftChatBean;
import com.jalvelor.fentian.module.bean.GiftNoticeBean;
import com.jalvelor.fentian.module.bean.GrabCallListBean;
import com.jalvelor.fentian.module.bean.GreenWebBean;
import com.jalvelor.fentian.module.bean.GroupIMListBean;
import com.jalvelor.fentian.module.bean.GroupImTips;
import com.jalvelor.fentian.module.bean.HomeListBean;
import com.jalvelor.fentian.module.bean.HomePhoneBindBean;
import com.jalvelor.fentian.module.bean.HotDynamicList;
import com.jalvelor.fentian.module.bean.HttpResponse;
import com.jalvelor.fentian.module.bean.InitBean;
import com.jalvelor.fentian.module.bean.InitCustomerInfoBean;
import com.jalvelor.fentian.module.bean.InitCustomerInfoRequest;
import com.jalvelor.fentian.module.bean.InitPromptBean;
import com.jalvelor.fentian.module.bean.LastLoginBean;
import com.jalvelor.fentian.module.bean.LoginBean;
import com.jalvelor.fentian.module.bean.MainRankBannerBean;
import com.jalvelor.fentian.module.bean.MarNameList;
import com.jalvelor.fentian.module.bean.MarkInfoList;
import com.jalvelor.fentian.module.bean.MarkResult;
import com.jalvelor.fentian.module.bean.MessageLogBean;
import com.jalvelor.fentian.module.bean.MusicBgListBean;
import com.jalvelor.fentian.module.bean.MyCarInfoDto;
import com.jalvelor.fentian.module.bean.NearListBean;
import com.jalvelor.fentian.module.bean.NewConfessionNumberBean;
import com.jalvelor.fentian.module.bean.NewWatchNumberBean;
import com.jalvelor.fentian.module.bean.NormalCertify;
import com.jalvelor.fentian.module.bean.NormalCertifyRequest;
import com.jalvelor.fentian.module.bean.NoticeGift;
import com.jalvelor.fentian.module.bean.OrderBean;
import com.jalvelor.fentian.module.bean.OrderDetailBean;
import com.jalvelor.fentian.module.bean.OssTokenBean;
import com.jalvelor.fentian.module.bean.PatchBean;
import com.jalvelor.fentian.module.bean.PayConfigBean;
import com.jalvelor.fentian.module.bean.PendantListBean;
import com.jalvelor.fentian.module.bean.PosterInfo;
import com.jalvelor.fentian.module.bean.PrivateInfoBean;
import com.jalvelor.fentian.module.bean.RandomBean;
import com.jalvelor.fentian.module.bean.RandomListBean;
import com.jalvelor.fentian.module.bean.RankListBean;
import com.jalvelor.fentian.module.bean.RankResponseData;
import com.jalvelor.fentian.module.bean.RealVerifiedBean;
import com.jalvelor.fentian.module.bean.ReceiveGiftBean;
import com.jalvelor.fentian.module.bean.RechargeNoticeBean;
import com.jalvelor.fentian.module.bean.RecordListBean;
import com.jalvelor.fentian.module.bean.RegisterRequest;
import com.jalvelor.fentian.module.bean.RewardResponseData;
import com.jalvelor.fentian.module.bean.SearchFriendBean;
import com.jalvelor.fentian.module.bean.SearchKeyWord;
import com.jalvelor.fentian.module.bean.SecrecySettingBean;
import com.jalvelor.fentian.module.bean.ShareBean;
import com.jalvelor.fentian.module.bean.ShareUrlData;
import com.jalvelor.fentian.module.bean.TapeChatBean;
import com.jalvelor.fentian.module.bean.TeenStatusBean;
import com.jalvelor.fentian.module.bean.TodayFollowList;
import com.jalvelor.fentian.module.bean.TokenBean;
import com.jalvelor.fentian.module.bean.TopicDetailBean;
import com.jalvelor.fentian.module.bean.TopicListBean;
import com.jalvelor.fentian.module.bean.TopicRecommendBean;
import com.jalvelor.fentian.module.bean.TransMsgBean;
import com.jalvelor.fentian.module.bean.TrendKeyWord;
import com.jalvelor.fentian.module.bean.UpdateBean;
import com.jalvelor.fentian.module.bean.UpdateUserInfo;
import com.jalvelor.fentian.module.bean.UserContractBean;
import com.jalvelor.fentian.module.bean.UserIMBeanOut;
import com.jalvelor.fentian.module.bean.VideoFeeBean;
import com.jalvelor.fentian.module.bean.VideoInitBean;
import com.jalvelor.fentian.module.bean.VisitCountBean;
import com.jalvelor.fentian.module.bean.VisitedBean;
import com.jalvelor.fentian.module.bean.WatchListBean;
import com.jalvelor.fentian.module.bean.WelcomeInitBean;
import com.jalvelor.fentian.module.bean.WxOrderBean;
import com.jalvelor.fentian.module.bean.WxOrderBeanV2;
import com.jalvelor.fentian.module.bean.ZmCertifyCallback;
import com.jalvelor.fentian.module.bean.ZmCertifyCallbackRequest;
import com.jalvelor.fentian.ui.trend.module.DynamicDto;
import com.jalvelor.fentian.ui.trend.module.DynamicGiftDto;
import com.jalvelor.fentian.ui.trend.module.DynamicReviewDto;
import com.jalvelor.fentian.ui.trend.module.TrendDetailData;
import com.jalvelor.fentian.ui.trend.module.TrendLikeResponse;
import com.jalvelor.fentian.ui.trend.module.TrendListData;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * 获取验证码
     * @param smsType sms 的类型
     */
    @GET("system/sendSmsCode")
    Flowable<HttpResponse<GetCodeBean>> sendSmsCode(@Query("mobile") String mobile, @Query("type") String smsType);


    /**
     * 手机验证校验
     */
    @GET("customer/check/checkPhone")
    Flowable<HttpResponse<CheckPhoneBean>> checkPhone(@Query("phone") String mobile,
                                                      @Query("smsCode") String smsCode);


    /**
     *  设置密码
     */
    @FormUrlEncoded
    @POST("customer/resetPassword")
    Flowable<HttpResponse<ChangePwdBean>> resetPassword(@Field("mobile") String mobile,
                                                        @Field("code") String smsCode,
                                                        @Field("newPassword") String password,
                                                        @Field("type") String smsType);


    /**
     *  获取用户详情_我的 我的界面使用
     */
    @GET("customer/v2/customer/center")
    Flowable<HttpResponse<CustomerCenterBean>> getCustomerCenter();

    /**
     * 获取主播资金账户
     */
    @GET("wallet/getCapitalAccount")
    Flowable<HttpResponse<CashAlipayResponse>> getCapitalAccount();


    /**
     * 提现
     */
    @FormUrlEncoded
    @POST("wallet/withdraw")
    Flowable<HttpResponse<CashSuccessResponse>> withdrawCash(@Field("price") double price);

    /**
     * 提现(v2)
     */
    @FormUrlEncoded
    @POST("wallet/v2/withdraw")
    Flowable<HttpResponse<CashSuccessResponse>> withdrawCashV2(@Field("bankCode") String bankCode,
                                                               @Field("price") double price);


    /**
     * 获取用户详情(别人的个人中心)
     */
    @GET("customer/v4/customer/customerInfo")
    Flowable<HttpResponse<CustomerHomeBean>> getCustomerInfo(@Query("customerId") String customerId);



    /**
     *  获取用户视图
     */
    @GET("channel/customerView")
    Flowable<HttpResponse<CustomerHomeBean>> getCustomerView(@Query("targetCustomerId") String targetCustomerId);



    /**
     *  获取钻石配置
     */
    @GET("diamond/diamondConfig")
    Flowable<HttpResponse<PayConfigBean>> getDiamondConfig();

    /**
     *  获取账单列表
     */
    @GET("wallet/v2/getBillList")
    Flowable<HttpResponse<BillListBean>> getBillList(@Query("beginId") String beginId,@Query("walletBillType") int walletBillType);

    /**
     *  返回账单详情
     */
    @GET("wallet/detail")
    Flowable<HttpResponse<OrderDetailBean>> getWalletDetail(@Query("id") String id);


    /**
     * 校验支付宝支付结果
     */
    @FormUrlEncoded
    @POST("alipay/checkResult")
    Flowable<HttpResponse<Object>> checkAlipayResult(@Field("alipayResponse") String alipayResponse);


    /**
     *  设置资金账户
     */
    @FormUrlEncoded
    @POST("wallet/setCapitalAccount")
    Flowable<HttpResponse<Object>> saveCapitalAccount(@Field("idCard") String accountId,
                                                      @Field("accountName") String realName,
                                                      @Field("accountNo") String accountNo,
                                                      @Field("mobile") String mobile);


    /**
     * 支付宝下单
     */
    @GET("alipay/createOrder")
    Flowable<HttpResponse<OrderBean>> createAlipayOrder(@Query("commodityId") long commodityId);


    /**
     * 微信下单(v1接口)
     */
    @GET("wxpay/unifiedOrder")
    Flowable<HttpResponse<WxOrderBean>> createWxOrder(@Query("commodityId") long commodityId);

    /**
     * 微信下单(v2接口)
     */
    @GET("wxpay/v2/unifiedOrder")
    Flowable<HttpResponse<WxOrderBeanV2>> createWxOrderV2(@Query("commodityId") long commodityId);


    /**
     *  获取商品列表
     */
    @GET("wallet/getCommodityList")
    Flowable<HttpResponse<CommodityListBean>> getCommodityList(@Query("payMode") long payMode);


    /**
     * 上传支付宝错误日志
     */
    @GET("alipayErr/pay")
    Flowable<HttpResponse<Object>> reportAlipayError(@Query("errorMsg") String errorMsg,
                                                @Query("imLog") String imLog);


    /**
     * 上传支付宝错误日志
     */
    @GET("alipayErr/pay")
    Flowable<HttpResponse<Object>> reportAlipayErrorSimple(@Query("errorMsg") String errorMsg);

    /**
     * 上传微信错误日志
     */
    @GET("wxErr/pay")
    Flowable<HttpResponse<Object>> reportWxError(@Query("errorMsg") String errorMsg);


    /**
     * 呼叫用户
     */
    @GET("customer/call")
    Flowable<HttpResponse<Object>> callCustomer(@Query("targetCustomerId") String channelCode);



    /**
     * 获取聊天配置
     */
    @GET("chat/config")
    Flowable<HttpResponse<ChatConfigBean>> getChatConfig();

    /**
     * 获取视频会话
     */
    @GET("video/getSession")
    Flowable<HttpResponse<ChannelKeyBean>> getVideoSession(@Query("askCustomerId") String askCustomerId
            , @Query("answerCustomerId") String answerCustomerId
            , @Query("sessionNo") String sessionNo
            , @Query("sessionToken") String sessionToken
    );

    /**
     * 更新视频会话
     */
    @GET("video/updateSession")
    Flowable<HttpResponse<ChannelKeyBean>> updateVideoSession(@Query("askCustomerId") String customerId
            , @Query("answerCustomerId") String answerCustomerId
            , @Query("sessionNo") String sessionNo
            , @Query("sessionToken") String sessionToken
    );

    /**
     * 取消视频会话
     */
    @GET("video/v2/cancelSession")
    Flowable<HttpResponse<Object>> cancelVideoSession(@Query("askCustomerId") String customerId
            , @Query("answerCustomerId") String answerCustomerId
            , @Query("sessionNo") String sessionNo
            , @Query("sessionToken") String sessionToken
            , @Query("cancelType") String cancel
    );


    /**
     * 获取视频通话的频道key
     */
    @GET("video/v4/getChannelKey")
    Flowable<HttpResponse<ChanneGetBean>> getVideoChannelKey(@Query("askCustomerId") String customerId
            , @Query("answerCustomerId") String answerCustomerId
            , @Query("videoType") String type
            , @Query("videoSourceNo") String videoSourceNo
    );

    /**
     * 结束视频会话
     */
    @GET("video/overSession")
    Flowable<HttpResponse<ChannelKeyBean>> overVideoSession(@Query("askCustomerId") String customerId
            , @Query("answerCustomerId") String answerCustomerId
            , @Query("sessionNo") String sessionNo
            , @Query("sessionToken") String sessionToken
    );

    /**
     * 开始视频会话
     */
    @GET("video/startSession")
    Flowable<HttpResponse<ChannelKeyBean>> startVideoSession(@Query("askCustomerId") String customerId
            , @Query("answerCustomerId") String answerCustomerId
            , @Query("sessionNo") String sessionNo
            , @Query("sessionToken") String sessionToken
    );

    /**
     * 视频通话投诉
     */
    @GET("video/complain")
    Flowable<HttpResponse<Object>> complainVideo(@Query("askCustomerId") String askCustomerId
            , @Query("answerCustomerId") String answerCustomerId
            , @Query("complain") String complain
            , @Query("sessionNo") String sessionNo
            , @Query("sessionToken") String sessionToken
    );

    /**
     * 视频通话评价
     */
    @GET("video/evaluate")
    Flowable<HttpResponse<Object>> evaluateVideo(@Query("askCustomerId") String askCustomerId
            , @Query("answerCustomerId") String answerCustomerId
            , @Query("score") String score
            , @Query("evaluate") String evaluate
            , @Query("sessionNo") String sessionNo
            , @Query("sessionToken") String sessionToken
    );

    /**
     * 获取视频通话的配置信息
     */
    @GET("video/init")
    Flowable<HttpResponse<VideoInitBean>> initVideo(@Query("sessionNo") String sessionNo);

    /**
     * 查看我关注过的主播列表
     */
    @GET("customer/findMyFollows")
    Flowable<HttpResponse<FollowListInfo>> getMyFollows(@Query("beginId") int BeginId);

    /**
     *  查看我的星粉列表
     */
    @GET("customer/findMyFans")
    Flowable<HttpResponse<FansListInfo>> getMyFans(@Query("beginId") int BeginId);

    /**
     *  查看我的黑名单
     */
    @GET("customer/findMyBlackList")
    Flowable<HttpResponse<BlackListInfo>> getMyBlackList(@Query("beginId") int BeginId);

    /**
     * 新增拉黑
     */
    @GET("customer/addBlackList")
    Flowable<HttpResponse<Object>> addBlackList(@Query("customerId") String customerId,
                                                @Query("targetCustomerId") String targetCustomerId);



    /**
     *  取消拉黑
     */
    @GET("customer/cancelBlackList")
    Flowable<HttpResponse<Object>> cancelBlackList(@Query("customerId") String customerId,
                                                   @Query("targetCustomerId") String targetCustomerId);


    /**
     *  取消关注
     */
    @GET("customer/cancelFollow")
    Flowable<HttpResponse<Object>> cancelFollow(@Query("customerId") String customerId,
                                                @Query("targetCustomerId") String targetCustomerId);



    /**
     *  拉取未关注的主播
     */
    @GET("customer/pullSixNotConcernedAnchor")
    Flowable<HttpResponse<TodayFollowList>> pullNotConcernedAnchors(@Query("currentCity") String currentCity,
                                                                 @Query("longitude") String longitude,
                                                                 @Query("latitude") String latitude
    );



    /**
     *  关注操作
     */
    @GET("customer/addFollow")
    Flowable<HttpResponse<Object>> addFollow(@Query("customerId") String customerId,
                                                @Query("targetCustomerId") String targetCustomerId);


    /**
     * 批量关注列表主播
     */
    @GET("customer/addBatchFollow")
    Flowable<HttpResponse<Object>> addFollowBatchByIds(@Query("targetCustomerIds") String targetCustomerIds);


    /**
     * 批量关注列表主播
     */
    @POST("customer/batchAddFollow ")
    Flowable<HttpResponse<Object>> addFollowBatch(@Body AddFollowReq addFollowReq);


    /**
     *  欢迎页初始化
     */
    @GET("app/welcomInit")
    Flowable<HttpResponse<WelcomeInitBean>> getWelcomeInit();


    /**
     *  拉取推荐主播列表
     */
    @GET("newHome/anchor/recommend")
    Flowable<HttpResponse<RandomListBean>> getRecommendAnchors();

    /**
     *  拉取用户刷新列表
     */
    @GET("app/getRandomCustomer/v3")
    Flowable<HttpResponse<HomeListBean>> getRandomCustomers(@Query("page") int page,
                                                            @Query("pageSize") int pageSize,
                                                            @Query("areaType") int areaType
    );

    /**
     *  首页关注列表
     */
    @GET("homePage/getHome/follow")
    Flowable<HttpResponse<HomeListBean>> getFollowHomeList(@Query("page") String page,
                                                           @Query("pageSize") String pageSize);

    /**
     *  首页活跃列表
     */
    @GET("homePage/getHome/v2/active")
    Flowable<HttpResponse<HomeListBean>> getActiveHomeList(@Query("startAge") int startAge,
                                                           @Query("endAge") int endAge,
                                                           @Query("startVideoCollectFees") int startVideoCollectFees,
                                                           @Query("endVideoCollectFees") int endVideoCollectFees,
                                                           @Query("page") String page,
                                                           @Query("pageSize") String pageSize);

    /**
     *  首页推荐列表
     */
    @GET("homePage/getHome/v2/recommend")
    Flowable<HttpResponse<HomeListBean>> getRecommendHomeList(@Query("startAge") int startAge,
                                                              @Query("endAge") int endAge,
                                                              @Query("startVideoCollectFees") int startVideoCollectFees,
                                                              @Query("endVideoCollectFees") int endVideoCollectFees,
                                                              @Query("page") String page,
                                                              @Query("pageSize") String pageSize);

    /**
     *  首页同城列表
     */
    @GET("homePage/getHome/v2/sameCity")
    Flowable<HttpResponse<HomeListBean>> getSameCityHomeList(@Query("startAge") int startAge,
                                                             @Query("endAge") int endAge,
                                                             @Query("startVideoCollectFees") int startVideoCollectFees,
                                                             @Query("endVideoCollectFees") int endVideoCollectFees,
                                                             @Query("cityName") String cityName,
                                                             @Query("provinceName") String provinceName,
                                                             @Query("pageNum") String pageNum,
                                                             @Query("pageSize") String pageSize);

    /**
     *  首页新人列表
     */
    @GET("homePage/getHome/v2/new")
    Flowable<HttpResponse<HomeListBean>> getNewHomeList(@Query("startAge") int startAge,
                                                        @Query("endAge") int endAge,
                                                        @Query("startVideoCollectFees") int startVideoCollectFees,
                                                        @Query("endVideoCollectFees") int endVideoCollectFees,
                                                        @Query("page") String page,
                                                        @Query("pageSize") String pageSize);




    /**
     *  登录
     */
    @FormUrlEncoded
    @POST("customer/login/mobile")
    Flowable<HttpResponse<LoginBean>> loginByMobile(@Field("mobile") String mobile,
                                                    @Field("password") String password,
                                                    @Field("reviewCode") int reviewCode,
                                                    @Field("deviceModel") String model,
                                                    @Field("emu") boolean isEmulator
    );


    /**
     *  第三方绑定手机号或注册
     */
    @FormUrlEncoded
    @POST("customer/v2/bandMobileOrRegister")
    Flowable<HttpResponse<LoginBean>> bindMobileOrRegister(@Field("unionId") String unionId,
                                                           @Field("nickName") String nickName,
                                                           @Field("channelType") int channelType,
                                                           @Field("accessToken") String accessToken,
                                                           @Field("reviewCode") int reviewCode,
                                                           @Field("bandMobile") String bandMobile,
                                                           @Field("password") String password,
                                                           @Field("verificationCode") String verificationCode,
                                                           @Field("deviceModel") String deviceModelm
    );


    /**
     * 有关登录的第三方登录接口
     */
    @GET("customer/loginAndRegister/otherChannel")
    Flowable<HttpResponse<LoginBean>> loginByOtherChannel(@Query("unionId") String unionId
            , @Query("channelType") int channelType
            , @Query("accessToken") String accessToken
            , @Query("reviewCode") int reviewCode
            , @Query("nickName") String name
            , @Query("deviceModel") String deviceModel
    );

    /**
     * 绑定第三方
     */
    @GET("customer/accountBinding")
    Flowable<HttpResponse<Object>> bindAccount(@Query("customerId") String customerId
            , @Query("bindingKey") int bindingKey
            , @Query("otherName") String otherName
            , @Query("value") String value
    );

    /**
     * 获取账号绑定情况
     */
    @GET("customer/getAccountBindingInfo")
    Flowable<HttpResponse<AccountBindInfo>> getAccountBindingInfo(@Query("customerId") String customerId);

    /**
     * 绑定手机号
     */
    @FormUrlEncoded
    @POST("customer/mobileBinding")
    Flowable<HttpResponse<Object>> bindMobile(@Field("customerId") String customerId
            , @Field("mobile") String mobile
            , @Field("type") String bindingType
            , @Field("password") String password
            , @Field("code") String code
    );


    /**
     * 聊天图片内容检测
     */
    @POST("contentSecurity/image/im")
    Flowable<HttpResponse<CheckResultBean>> checkImImage(@Body CheckUrlBean checkVideoBean);

    /**
     * 头像内容检测
     */
    @POST("contentSecurity/image/headImg")
    Flowable<HttpResponse<CheckResultBean>> checkHeadImage(@Body CheckUrlBean checkVideoBean);


    /**
     * 相册图片内容检测
     */
    @POST("contentSecurity/image/album")
    Flowable<HttpResponse<CheckResultBean>> checkAlbumImage(@Body CheckUrlBean checkVideoBean);


    /**
     * 视频内容检测
     */
    @POST("contentSecurity/image/video")
    Flowable<HttpResponse<CheckResultBean>> checkVideoContent(@Body CheckVideoBean checkVideoBean);

    /**
     * 聊天文字内容检测
     */
    @POST("contentSecurity/text/im")
    Flowable<HttpResponse<CheckImResult>> checkImText(@Body CheckImReq checkVideoBean);

    /**
     * 动态图片内容检测
     */
    @POST("contentSecurity/image/dynamic")
    Flowable<HttpResponse<CheckResultBean>> checkDynamicImage(@Body CheckUrlBean checkVideoBean);

    /**
     * 获取认证图片的结果
     */
    @POST("contentSecurity/image/certificationPhoto")
    Flowable<HttpResponse<CheckResultBean>> checkCertificationPhoto(@Body CheckUrlBean urlBean);


    /**
     * 创建认证
     */
    @GET("customer/createCertification")
    Flowable<HttpResponse<Object>> createCertification(@Query("customerId") String customerId
            , @Query("photo") String photo
    );


    /**
     * 注册
     */
    @POST("customer/register")
    Flowable<HttpResponse<LoginBean>> register(@Body RegisterRequest request);


    /**
     * 生成实名认证url
     */
    @FormUrlEncoded
    @POST("realVerified/generateCertifyUrl")
    Flowable<HttpResponse<GenerateCertifyBean>> generateCertifyUrl(@Field("realName") String realName,
                                                                   @Field("idCard") String idCard);

    @POST("realVerified/v2/getCertifyId")
    Flowable<HttpResponse<FaceCertGetTokenBean>> getCertifyId(@Body AliVerityPostBean aliVerityPostBean);

    @POST("realVerified/v2/describeFaceVerifyRequest")
    Flowable<HttpResponse<Object>> describeFaceVerify(@Body FaceCertGetTokenBean token);

    /**
     * 实名认证首页
     */
    @GET("realVerified/home")
    Flowable<HttpResponse<RealVerifiedBean>> getRealVerifiedHome();



    /**
     *实名认证回调
     */
    @POST("realVerified/v2/zmCertifyCallback")
    Flowable<HttpResponse<ZmCertifyCallback>> submitZmCertifyCallback(@Body ZmCertifyCallbackRequest zmCertifyCallbackRequest);

    /**
     * 普通认证
     */
    @POST("realVerified/normalCertify")
    Flowable<HttpResponse<NormalCertify>> submitNormalCertify(@Body NormalCertifyRequest request);


    /**
     * 更新普通认证
     */
    @POST("realVerified/updateNormalCertify")
    Flowable<HttpResponse<NormalCertify>> updateNormalCertify(@Body NormalCertifyRequest normalCertifyRequest);


    /**
     * 获取钱包银行列表
     */
    @GET("wallet/getBankList")
    Flowable<HttpResponse<BankListBean>> getBankList();


    /**
     * 设置钱包账户
     */
    @GET("wallet/setCapitalAccount")
    Flowable<HttpResponse<Object>> setCapitalAccount(@Query("bankCode") String bankCode,
                                                     @Query("accountName") String realName,
                                                     @Query("accountNo") String bankCardNumber
    );

    /**
     * 用户签约信息
     */
    @GET("yunZhangHu/userContract")
    Flowable<HttpResponse<UserContractBean>> getUserContract();

    /**
     * 获取OSS的token
     */
    @GET("upload/sts/oss")
    Flowable<HttpResponse<OssTokenBean>> getOssToken();

    /**
     * Pages with pageNum and pageSize declared as primitive ints, so both are always written into
     * the query, even when zero. For example, pageNum 2 with pageSize 20 produces
     * channel/newList?pageNum=2&pageSize=20 under the base URL. The reply is the same HomeListBean
     * that the homePage list endpoints return, so one list handler can consume either. Those
     * endpoints pass their page values as Strings, and Retrofit drops a null String query value,
     * whereas these int parameters can never be left out. The interface does not fix whether
     * numbering starts at 0 or 1; that is decided by the server.
     */
    @GET("channel/newList")
    Flowable<HttpResponse<HomeListBean>> getNewChannelList(@Query("pageNum") int pageNum,
                                                           @Query("pageSize") int pageSize);



    /**
     * Has the same parameter list and HomeListBean reply as getNewChannelList and
     * getActiveChannelList, so switching between the new, recommended and active channel tabs only
     * changes which method is called. Paging state such as the current pageNum belongs entirely to
     * the caller, because nothing here remembers the previous page. The returned Flowable is cold:
     * wrapping it in a retry operator resends the identical URL, so a retry after a failure on
     * page 3 asks for page 3 again rather than moving on. Each subscription performs its own HTTP
     * request.
     */
    @GET("channel/recommendList")
    Flowable<HttpResponse<HomeListBean>> getRecommendChannelList(@Query("pageNum") int pageNum,
                                                                 @Query("pageSize") int pageSize);



    /**
     * Same pageNum and pageSize shape as the other two channel lists, again returning
     * HomeListBean. Neither value is range-checked here. A negative or zero pageSize, such as -1,
     * is encoded verbatim as pageSize=-1, and how the server treats it is outside this
     * declaration. Callers that reuse one pager across the three channel tabs should reset pageNum
     * when the tab changes, since each of these methods pages its own list independently and none
     * receives the others' position.
     */
    @GET("channel/activeList")
    Flowable<HttpResponse<HomeListBean>> getActiveChannelList(@Query("pageNum") int pageNum,
                                                              @Query("pageSize") int pageSize);

    /**
     * 获取第三方频道信息
     */
    @GET("channel/thirdChannelInfo")
    Flowable<HttpResponse<CustomerTypeBean>> getThirdChannelInfo(@Query("targetCustomerId") String targetCustomerId);

    /**
     * 获取全部的备注
     */
    @GET("remark/all")
    Flowable<HttpResponse<MarNameList>> getAllRemarks();


    /**
     * 删除备注
     */
    @GET("remark/remove")
    Flowable<HttpResponse<Object>> removeRemark(@Query("markCustomerId") String markCustomerId);


    /**
     * 保存备注
     */
    @GET("remark/save")
    Flowable<HttpResponse<MarkResult>> saveRemark(@Query("markCustomerId") String markCustomerId,
                                                  @Query("remark") String remark);


    /**
     * 备注列表
     */
    @GET("remark/list")
    Flowable<HttpResponse<MarkInfoList>> getRemarkList(@Query("page") int page,
                                                       @Query("pageSize") int pageSize
    );


    /**
     * 获取网易token
     */
    @GET("netEase/getToken")
    Flowable<HttpResponse<TokenBean>> getNetEaseToken();


    /**
     * 发送极简消息
     */
    @GET("video/v2/sendTapechat")
    Flowable<HttpResponse<TapeChatBean>> sendTapeChat(@Query("receiveCustomerId") String receiveCustomerId,
                                                      @Query("msgBody") String messageBody);
    /**
     * 翻译内容
     */
    @GET("video/translation")
    Flowable<HttpResponse<TransMsgBean>> translateVideoContent(@Query("content") String text);

    /**
     * 购买豪车
     */
    @POST("car/product/expense")
    Flowable<HttpResponse<Object>> buyCarProduct(@Body BuyCarBean buyCarBean);

    /**
     * 开豪车
     */
    @POST("car/drive")
    Flowable<HttpResponse<Object>> driveCar(@Body Map buyCarBean);

    /**
     * 拉取豪车列表
     */
    @GET("car/product/list")
    Flowable<HttpResponse<CarItemList>> getCarProductList();


    /**
     *  获取我的豪车列表
     */
    @GET("car/holder/list")
    Flowable<HttpResponse<MyCarInfoDto>> getCarHolderList();


    /**
     * Takes no parameters, so every call sends the same URL and the server can tell callers apart
     * only by what the HTTP client attaches to each request. The reply is parsed into BegCallBean,
     * the same type that getBegCallGoddess returns, so one handler serves both. The begCallNo
     * string that cancelBegCall, startGrabCall and reportGrabCallSuccess take is the key shared
     * across these begCall and grabCall endpoints. Because the Flowable is cold, a second
     * subscription issues a second request instead of reusing the first result.
     */
    @GET("begCall/anchor")
    Flowable<HttpResponse<BegCallBean>> getBegCallAnchor();


    /**
     * Differs from getBegCallAnchor only in its path segment, and it also yields BegCallBean, so
     * code that parses the anchor variant works unchanged for this one. No argument is sent, and
     * the server decides what it returns. Subscribing twice starts two separate HTTP requests. If
     * both variants must not run together, the caller has to enforce that, because this
     * declaration cannot.
     */
    @GET("begCall/goddess")
    Flowable<HttpResponse<BegCallBean>> getBegCallGoddess();

    @GET("begCall/cancel")
    Flowable<HttpResponse<Object>> cancelBegCall(@Query("begCallNo") String begCallNo);


    /**
     *  开始抢单
     */
    @GET("grabCall/start")
    Flowable<HttpResponse<Object>> startGrabCall(@Query("begCallNo") String begCallNo);

    /**
     *  抢单成功上报
     */
    @GET("grabCall/success")
    Flowable<HttpResponse<Object>> reportGrabCallSuccess(@Query("begCallNo") String begCallNo);


    /**
     *  获取抢单列表
     */
    @GET("grabCall/list")
    Flowable<HttpResponse<GrabCallListBean>> getGrabCallList(@Query("beginId") String beginId);


    /**
     * Fetches BegCallHomeBean with no parameters, a different payload type from the BegCallBean
     * returned by the anchor and goddess endpoints, so it needs its own parsing path. The URL
     * never varies between calls. Each subscription to the returned Flowable performs a fresh
     * request, so a screen that resubscribes on every resume also reloads this data every time.
     */
    @GET("begCall/home")
    Flowable<HttpResponse<BegCallHomeBean>> getBegCallHome();



    /**
     *  上报定位信息
     * @param locationPower 是否有定位权限
     */
    @GET("customer/check/location")
    Flowable<HttpResponse<Object>> checkLocation(@Query("locationPower") boolean locationPower,
                                                 @Query("loginCity") String loginCity,
                                                 @Query("loginProvince") String loginProvince
    );


    /**
     *  获取分享码
     */
    @GET("app/getShareCode")
    Flowable<HttpResponse<ShareUrlData>> getShareCode();


    /**
     *  主播详情分享
     */
    @GET("app/getOtherShareCode")
    Flowable<HttpResponse<ShareUrlData>> getOtherShareCode(@Query("customerId") int customerId);


    /**
     * 轮播图
     */
    @GET("app/getBanner/adLocationType")
    Flowable<HttpResponse<BannerListBean>> getBannerByLocation(@Query("adLocationType") int locationType);


    /**
     * 版本更新
     */
    @GET("app/upgrade")
    Flowable<HttpResponse<UpdateBean>> getUpgrade();

    /**
     * 获取补丁
     */
    @GET("app/getAppPatch")
    Flowable<HttpResponse<PatchBean>> getAppPatch(@Query("sid") String sid);


    /**
     * 投诉
     */
    @GET("app/complaint")
    Flowable<HttpResponse<Object>> submitAppComplaint(@Query("customerId") String id);


    /**
     * 赚钱攻略
     */
    @GET("app/getEarnCheats")
    Flowable<HttpResponse<EarnCheats>> getEarnCheats();

    /**
     * 背景音乐
     */
    @GET("dynamic/background")
    Flowable<HttpResponse<MusicBgListBean>> getBackgroundMusic(@Query("musicType") String musicType);


    /**
     * 上传app信息
     */
    @GET("app/useInfo")
    Flowable<HttpResponse<Object>> reportUseInfo(@Query("customerId") String customerId,
                                                  @Query("info") String info);


    /**
     * 获取邀请列表
     */
    @GET("app/getMyInvitedList")
    Flowable<HttpResponse<RewardResponseData>> getMyInvitedList();

    /**
     * 获取邀请数据
     */
    @GET("app/getMyInvitedData")
    Flowable<HttpResponse<ShareBean>> getMyInvitedData();

    /**
     * 获取海报信息
     */
    @GET("app/getPosterInfo")
    Flowable<HttpResponse<PosterInfo>> getPosterInfo();



    /**
     * 获取最新登陆类型
     */
    @GET("app/lastLoginType")
    Flowable<HttpResponse<LastLoginBean>> getLastLoginType();

    /**
     * 更新视频价格
     */
    @GET("app/updateVideoFees")
    Flowable<HttpResponse<VideoFeeBean>> updateVideoFees(@Query("price") String videoCollectFees);



    /**
     * 礼物通知
     */
    @GET("app/notice/gift")
    Flowable<HttpResponse<GiftNoticeBean>> getGiftNotice();

    /**
     * 充值通知
     */
    @GET("app/notice/recharge")
    Flowable<HttpResponse<RechargeNoticeBean>> getRechargeNotice();


    /**
     * 初始化提示
     */
    @GET("app/initPrompt")
    Flowable<HttpResponse<InitPromptBean>> getInitPrompt();


    /**
     * 访客
     */
    @GET("app/v2/getAccessToMyList")
    Flowable<HttpResponse<VisitedBean>> getAccessToMyList(@Query("customerId") String customerId
                                                        , @Query("beginId") int beginId
                                                        , @Query("pageSize") int pageSize
    );


    /**
     * 系统检查
     */
    @GET("system/check")
    Flowable<HttpResponse<CheckBean>> checkSystem();

    /**
     * app初始化
     */
    @GET("app/v2/init")
    Flowable<HttpResponse<InitBean>> initApp();


    /**
     * 手机号绑定提醒
     */
    @GET("customer/phoneBindingRemind")
    Flowable<HttpResponse<HomePhoneBindBean>> getPhoneBindingRemind();



    /**
     * 获取初始化用户信息
     */
    @GET("customer/load/initCustomerInfo")
    Flowable<HttpResponse<InitCustomerInfoBean>> getInitCustomerInfo();

    //更新当前城市
    @FormUrlEncoded
    @POST("customer/updateCustomerExtInfo/v2/currentCity")
    Flowable<HttpResponse<CustomerExtInfoBean>> updateCurrentCity(@Field("currentProvince") String provinceName
            , @Field("currentCity") String currentCity
            , @Field("currentCountry") String currentCountry
            , @Field("longitude") String longitude
            , @Field("latitude") String latitude
    );



    /**
     *  初始化用户信息
     */
    @POST("customer/initCustomerInfo")
    Flowable<HttpResponse<Object>> initCustomerInfo(@Body InitCustomerInfoRequest createCustomerInfoRequest);


    /**
     *  更新用户信息
     */
    @POST("customer/updateCustomerInfo")
    Flowable<HttpResponse<UpdateUserInfo>> updateCustomerInfo(@Body CustomerInfoUpdateDto customerInfoUpdateDto);


    /**
     *  更新主播信息
     */
    @POST("customer/anchor/updateCustomerInfo")
    Flowable<HttpResponse<UpdateUserInfo>> updateAnchorInfo(@Body CustomerInfoAnchor createCustomerInfoAnchorDto);

    /**
     *  主播资料认证
     */
    @POST("customer/anchorInfo/authentication")
    Flowable<HttpResponse<UpdateUserInfo>> submitAnchorAuthentication(@Body CustomerInfoAuthentication customerInfoAuthentication);


    /**
     * 同城男性列表
     */
    @GET("customer/sameCity/male")
    Flowable<HttpResponse<SearchFriendBean>> getSameCityMales(@Query("currentCity") String currentCity,
                                                              @Query("pageNum") int pageNum,
                                                              @Query("pageSize") int pageSize);

    /**
     * 按条件搜索好友
     */
    @GET("customer/searchFriendsBySelect")
    Flowable<HttpResponse<SearchFriendBean>> searchFriendsBySelect(@Query("page") int page,
                                                                   @Query("pageSize") int pageSize,
                                                                   @Query("sex") int sex);


    /**
     * 按关键词搜索好友
     */
    @GET("customer/searchFriendsByKeywords")
    Flowable<HttpResponse<SearchFriendBean>> searchFriendsByKeywords(@Query("page") int page,
                                                                     @Query("pageSize") int pageSize,
                                                                     @Query("keywords") String keywords);

    /**
     * Takes customerId as an int, as getLoveNumber does, while getBeWatchList and most customer
     * endpoints take it as a String. A caller holding the id as text must parse it first: "12345"
     * becomes 12345 and is sent as customerId=12345. An id above Integer.MAX_VALUE, 2147483647,
     * cannot be passed through this method at all. Because the parameter is primitive, it is
     * always present in the query, and an uninitialized int field would be sent as customerId=0.
     * The count comes back inside NewWatchNumberBean.
     */
    @GET("customer/getCustomerWatchNumber")
    Flowable<HttpResponse<NewWatchNumberBean>> getWatchNumber(@Query("customerId") int customerId);

    /**
     * 被告白列表
     */
    @GET("customer/getBeLoveList")
    Flowable<HttpResponse<ConfessionList>> getBeLoveList(@Query("customerId") int customerId,
                                                         @Query("pageNum") int pageNum,
                                                         @Query("enterTheMouth") int enterTheMouth,
                                                         @Query("pageSize") int size);

    /**
     * 告白数量
     */
    @GET("customer/getCustomerLoveNumber")
    Flowable<HttpResponse<NewConfessionNumberBean>> getLoveNumber(@Query("customerId") int customerId);

    /**
     * 被看列表
     */
    @GET("customer/getBeWatchList")
    Flowable<HttpResponse<WatchListBean>> getBeWatchList(@Query("customerId") String customerId,
                                                        @Query("page") int page,
                                                        @Query("enterTheMouth") int enterTheMouth,
                                                        @Query("size") int size
    );


    /**
     * 确认申请女神
     */
    @GET("customer/confirm/applyGoddess")
    Flowable<HttpResponse> confirmApplyGoddess();

    /**
     * 申请女神
     */
    @GET("customer/applyGoddess")
    Flowable<HttpResponse<ApplyGoddessBean>> applyGoddess();


    /**
     * 申请女神
     */
    @GET("app/applyForGod")
    Flowable<HttpResponse<Object>> applyGodFromApp();


    /**
     * 申请注销
     */
    @GET("customer/riskControl/applyDeregister")
    Flowable<HttpResponse<Object>> applyDeregister();


    /**
     * 关注置顶
     */
    @GET("customer/follow/top")
    Flowable<HttpResponse<Object>> getTopFollows(@Query("customerId") String customerId);


    /**
     * 粉丝置顶
     */
    @GET("customer/fans/top")
    Flowable<HttpResponse<Object>> getTopFans(@Query("customerId") String customerId);


    /**
     * 刷新访问统计信息
     */
    @POST("customer/customerVisitCountInfo/fresh")
    Flowable<HttpResponse<Object>> refreshVisitCountInfo();


    /**
     * 访问信息
     */
    @GET("customer/customerVisitCountInfo")
    Flowable<HttpResponse<VisitCountBean>> getVisitCountInfo(@Query("customerId") String customerId);

    /**
     * 收到的礼物列表
     */
    @GET("customer/receiveGift/list")
    Flowable<HttpResponse<ReceiveGiftBean>> getReceiveGiftList(@Query("customerId") String customerId);

    /**
     * 送出的礼物列表
     */
    @GET("customer/sendGift/list")
    Flowable<HttpResponse<ReceiveGiftBean>> getSendGiftList(@Query("customerId") String customerId);

    /**
     * 校验密码
     */
    @FormUrlEncoded
    @POST("customer/checkPassword")
    Flowable<HttpResponse<CheckPwdBean>> checkPassword(@Field("customerId") String customerId,
                                                       @Field("password") String password);


    //========================= 朋友圈 ====================================================================================

    /**
     * 获取朋友圈列表（广告、动态混合）
     */
    @GET("systemCircleFriends/pageQuery")
    Flowable<HttpResponse<AdHomeBean>> getCircleFriendsPage(@Query("tagId") int tagId,
                                                            @Query("beginId") long beginId,
                                                            @Query("pageSize") int pageSize);

    /**
     * 朋友圈首页
     */
    @GET("systemCircleFriends/home")
    Flowable<HttpResponse<AdHomeBean>> getCircleFriendsHome();


    //========================= 最近联系人 ====================================================================================

    /**
     * 获取通话记录
     */
    @GET("app/v2/getCallRecords")
    Flowable<HttpResponse<MessageLogBean>> getCallRecords(@Query("beginId") String beginId);

    /**
     * 清空通话记录
     */
    @GET("customer/clearCallRecords")
    Flowable<HttpResponse<Object>> clearCallRecords();

    /**
     * 删除通话记录
     */
    @GET("customer/v2/deleteCallRecords")
    Flowable<HttpResponse<Object>> deleteCallRecords(@Query("sessionNos") String sessionNos);


    /**
     * 获取首页权限
     */
    @GET("homePage/v2/customerHomePermissionDto")
    Flowable<HttpResponse<CustomerPermissionBean>> getHomePermission();


    //========================= 动态 ====================================================================================

    /**
     * 保存动态
     */
    @POST("dynamic/v3/save")
    Flowable<HttpResponse<Object>> saveDynamic(@Body DynamicDto dynamicDto);

    /**
     * 保存动态礼物
     */
    @POST("dynamic/v2/gift/save")
    Flowable<HttpResponse<Object>> saveDynamicGift(@Body DynamicGiftDto giftDto);

    /**
     * 搜索动态关键词
     */
    @GET("dynamic/keyWord/search/list")
    Flowable<HttpResponse<List<SearchKeyWord>>> searchDynamicKeywords(@Query("keyWord") String keyWord,
                                                                      @Query("page") int page,
                                                                      @Query("pageSize") int pageSize);

    /**
     * 热门关键词
     */
    @GET("dynamic/keyWord/text/hot/list")
    Flowable<HttpResponse<List<TrendKeyWord>>> getHotTextKeywords();

    /**
     * 热门关键词
     */
    @GET("dynamic/keyWord/voice/hot/list")
    Flowable<HttpResponse<List<TrendKeyWord>>> getHotVoiceKeywords();

    /**
     * 用户设置
     */
    @GET("customer/v2/customerSetting")
    Flowable<HttpResponse<Object>> setCustomerSetting(@Query("customerId") String customerId,
                                                      @Query("onoff") String onoff,
                                                      @Query("type") String type);

    /**
     * 检查动态是否可以发布
     */
    @GET("dynamic/saveable")
    Flowable<HttpResponse<Object>> checkDynamicSaveable(@Query("dynamicType") int dynamicType);

    /**
     * 热门动态列表
     */
    @GET("dynamic/hot/list")
    Flowable<HttpResponse<HotDynamicList>> getHotDynamicList();


    /**
     * 热门语音动态列表
     */
    @GET("dynamic/hot/voice/list")
    Flowable<HttpResponse<HotDynamicList>> getHotVoiceDynamics();

    /**
     * 话题热门动态列表
     */
    @GET("dynamic/hot/topic/list")
    Flowable<HttpResponse<HotDynamicList>> getHotTopicDynamics(@Query("topicId") int topicId);

    /**
     * 关键字热门动态列表
     */
    @GET("dynamic/hot/keyword/list")
    Flowable<HttpResponse<HotDynamicList>> getHotKeywordDynamics(@Query("keyWordId") int keyWordId);

    /**
     * 我的动态列表
     */
    @GET("dynamic/v2/list/own")
    Flowable<HttpResponse<TrendListData>> getOwnDynamicList(@Query("beginId") int beginId,
                                                            @Query("customerId") String customerId);

    /**
     * 语音动态列表
     */
    @GET("dynamic/voice/list")
    Flowable<HttpResponse<TrendListData>> getVoiceDynamicList(@Query("beginId") int beginId,
                                                              @Query("pageSize") int pageSize);


    /**
     * 收听语音动态
     */
    @GET("dynamic/voice/listen")
    Flowable<HttpResponse<DynamicListenerBean>> getVoiceListen(@Query("dynamicId") int dynamicId);

    /**
     * 语音动态收听记录
     */
    @GET("dynamic/voice/listen/history")
    Flowable<HttpResponse<DynamicAudioIsPay>> getVoiceListenHistory(@Query("dynamicId") int dynamicId);

    /**
     * 语音动态 获取听者
     */
    @GET("dynamic/voiceListen/list")
    Flowable<HttpResponse<DynamicListenList>> getVoiceListenList(@Query("dynamicId") int dynamicId,
                                                                 @Query("beginId") int beginId,
                                                                 @Query("pageSize") int pageSize);

    /**
     * Issues a GET with no parameters and parses the reply into DynamicNoticeBorad. The path is
     * sent exactly as written in the annotation, so changing its spelling changes the URL the
     * server sees. Since nothing about the caller appears in the request itself, any per-user
     * difference in the board must come from what accompanies every request. Resubscribing reloads
     * the board from the server rather than reusing an earlier copy.
     */
    @GET("dynamic/notice/borad")
    Flowable<HttpResponse<DynamicNoticeBorad>> getDynamicNoticeBoard();


    /**
     * 动态点赞列表
     */
    @GET("dynamic/like/list")
    Flowable<HttpResponse<DynamicLikeBean>> getLikeList(@Query("dynamicId") int dynamicId,
                                                        @Query("beginId") int beginId,
                                                        @Query("pageSize") int pageSize);


    /**
     * 动态评论列表
     */
    @GET("dynamic/v2/review/list")
    Flowable<HttpResponse<DynamicReviewsBean>> getDynamicReviews(@Query("dynamicId") int dynamicId,
                                                        @Query("beginId") int beginId,
                                                        @Query("pageSize") int pageSize);

    /**
     * 点赞
     */
    @FormUrlEncoded
    @POST("dynamic/like")
    Flowable<HttpResponse<TrendLikeResponse>> likeDynamic(@Field("dynamicId") long dynamicId);

    /**
     * 评论动态
     */
    @POST("dynamic/v3/review/save")
    Flowable<HttpResponse<Object>> saveDynamicReview(@Body DynamicReviewDto dynamicDto);

    /**
     * 动态礼物列表
     */
    @GET("dynamic/gift/list")
    Flowable<HttpResponse<DynamicGiftBean>> getDynamicGiftList(@Query("dynamicId") int dynamicId,
                                                               @Query("beginId") int beginId,
                                                               @Query("pageSize") int pageSize);

    /**
     * 动态详情
     */
    @GET("dynamic/v3/detail")
    Flowable<HttpResponse<TrendDetailData>> getDynamicDetail(@Query("dynamicId") int dynamicId);


    /**
     * 全部动态列表
     */
    @GET("dynamic/v2/list/all")
    Flowable<HttpResponse<TrendListData>> getAllDynamicList(@Query("beginId") int beginId,
                                                            @Query("cityQueryType") int cityQueryType,
                                                            @Query("city") String city);

    /**
     * 关键字动态列表
     */
    @GET("dynamic/keyword/list/all")
    Flowable<HttpResponse<TrendListData>> getKeywordDynamicList(@Query("beginId") int beginId,
                                                            @Query("keyWordId") int keyWordId,
                                                            @Query("pageSize") int pageSize);

    /**
     * 话题动态列表
     */
    @GET("dynamic/topic/dynamic/list")
    Flowable<HttpResponse<TrendListData>> getTopicDynamicList(@Query("beginId") int beginId,
                                                              @Query("topicId") int topicId);

    /**
     * 点赞过的动态列表
     */
    @GET("dynamic/v2/list/like")
    Flowable<HttpResponse<TrendListData>> getLikedDynamicList(@Query("beginId") int beginId);


    /**
     * 动态消息列表
     */
    @GET("dynamic/news/list")
    Flowable<HttpResponse<DynamicNewsListBean>> getDynamicNewsList(@Query("beginId") int beginId,
                                                                   @Query("pageSize") int pageSize);

    /**
     * 删除动态
     */
    @FormUrlEncoded
    @POST("dynamic/delete")
    Flowable<HttpResponse<Object>> deleteDynamic(@Field("dynamicId") long dynamicId);

    /**
     * 增加动态浏览量
     */
    @GET("dynamic/pageview/add")
    Flowable<HttpResponse<DynamicPageView>> addDynamicPageView(@Query("dynamicIds") ArrayList<Integer> dynamicIds);

    /**
     *  聊天页的动态信息
     */
    @GET("chat/chatViewInfo")
    Flowable<HttpResponse<ChatDynamicBean>> getChatViewInfo(@Query("customerId") String item);

    /**
     * Keys the report by an int dynamicId, the same key getDynamicShare uses, while likeDynamic
     * and deleteDynamic take the id as a long. A long id must therefore fit in an int before it
     * reaches this method: casting 3000000000L wraps to -1294967296, which is sent as
     * dynamicId=-1294967296 and refers to a different value. The reply is parsed into
     * DynamicShareSuccess. Nothing in the interface stops this from being called without a prior
     * getDynamicShare, so that ordering is up to the caller.
     */
    @GET("dynamic/share/success")
    Flowable<HttpResponse<DynamicShareSuccess>> reportShareSuccess(@Query("dynamicId") int dynamicId);

    /**
     * Fetches the share data for one dynamic as DynamicShareBean, keyed by the same int dynamicId
     * that reportShareSuccess later takes, so both calls should receive the identical id. The
     * primitive parameter is always sent, and 0 is sent literally as dynamicId=0 rather than being
     * omitted. Each subscription sends a new request, so a share screen that resubscribes on
     * rotation fetches the share data again.
     */
    @GET("dynamic/share")
    Flowable<HttpResponse<DynamicShareBean>> getDynamicShare(@Query("dynamicId") int dynamicId);


    /**
     *  动态消息数量
     */
    @GET("dynamic/news/number")
    Flowable<HttpResponse<DynamicNewsNumberBean>> getDynamicNewsNumber();

    /**
     *  排行榜轮播图
     */
    @GET("ranking/banner")
    Flowable<HttpResponse<MainRankBannerBean>> getRankingBanner();

    /**
     *  动态礼物通知
     */
    @GET("dynamic/notice/gift")
    Flowable<HttpResponse<NoticeGift>> getDynamicGiftNotice();

    /**
     * 提交举报
     */
    @POST("customer/doAccusation")
    Flowable<HttpResponse<Object>> reportAccusation(@Body DoReportBean reportBean);

    /**
     * 获取举报配置
     */
    @GET("customer/accusationConfig")
    Flowable<HttpResponse<AccusationConfigBean>> getAccusationConfig();


    /**
     * 获取话题列表
     */
    @GET("dynamic/topic/list")
    Flowable<HttpResponse<TopicListBean>> getTopicList();

    /**
     * 话题详情
     */
    @GET("dynamic/topic/detail")
    Flowable<HttpResponse<TopicDetailBean>> getTopicDetail(@Query("id") int id);

    /**
     * 动态页推荐话题
     */
    @GET("dynamic/topic/dynamic/recommend")
    Flowable<HttpResponse<TopicRecommendBean>> getTopicDynamicRecommend();

    /**
     * 首页推荐话题
     */
    @GET("dynamic/topic/home/recommend")
    Flowable<HttpResponse<TopicRecommendBean>> getTopicHomeRecommend();

    /**
     * Sends a bare GET to app/updateDeviceId with no query string and no body, and maps the reply
     * to Object, so only the HttpResponse wrapper carries a result. The request includes no device
     * identifier among its parameters. If such data reaches the server at all, it travels with the
     * request in some other way. As with every method here, no request is sent until the returned
     * Flowable is subscribed, so a caller that never subscribes never performs the update.
     */
    @GET("app/updateDeviceId")
    Flowable<HttpResponse<Object>> updateDeviceId();

    /**
     * 置顶
     */
    @GET("app/setTop")
    Flowable<HttpResponse<Object>> setTop(@Query("customerId") String customerId);

    /**
     * 附近的人列表
     */
    @GET("customer/nearbyList")
    Flowable<HttpResponse<NearListBean>> getNearbyList(@Query("currentCity") String currentCity,
                                                            @Query("longitude") String longitude,
                                                            @Query("latitude") String latitude,
                                                            @Query("pageNum") String pageNum,
                                                            @Query("pageSize") String pageSize);


    /**
     * First of six ranking endpoints with the same shape, ranking/<board>/list?type=N returning
     * RankListBean, where only the board segment in the path changes. For example,
     * getCharmRanking(1) requests ranking/charm/list?type=1. The int type is always sent.
     * getRankingList under app/ is a separate endpoint: it takes a String category plus type and
     * returns RankResponseData, so its reply needs different parsing from these six.
     */
    @GET("ranking/charm/list")
    Flowable<HttpResponse<RankListBean>> getCharmRanking(@Query("type") int type);

    /**
     * Matches getCharmRanking except for the guard path segment, with the same int type and
     * RankListBean reply. Code that switches boards can keep one type value and one list handler,
     * and change only which of the six methods it calls, for example through a lookup from board
     * to method reference. The ranking name is fixed in each annotation rather than passed as a
     * parameter, so no board can be chosen at run time without going through one of these methods.
     */
    @GET("ranking/guard/list")
    Flowable<HttpResponse<RankListBean>> getGuardRanking(@Query("type") int type);


    /**
     * The localTycoon path segment is mixed case and is sent exactly as written. URL paths are
     * case-sensitive by default, so it must not be lowered or reformatted. Otherwise this behaves
     * like the other ranking lists: getLocalTycoonRanking(2) requests
     * ranking/localTycoon/list?type=2 and parses the reply into RankListBean.
     */
    @GET("ranking/localTycoon/list")
    Flowable<HttpResponse<RankListBean>> getLocalTycoonRanking(@Query("type") int type);

    /**
     * Same ranking shape with the love path segment. Because type is a primitive int, a caller
     * that forgets to set it still sends a value, type=0, instead of leaving the parameter out the
     * way a null String query value would be. Validating the type value is therefore the caller's
     * job if 0 is not acceptable.
     */
    @GET("ranking/love/list")
    Flowable<HttpResponse<RankListBean>> getLoveRanking(@Query("type") int type);

    /**
     * Diamond board variant of the ranking lists, with one int type parameter and a RankListBean
     * payload like its siblings. Every subscription requests the list again, so caching the board
     * between screens, if wanted, has to be done by the caller.
     */
    @GET("ranking/diamond/list")
    Flowable<HttpResponse<RankListBean>> getDiamondRanking(@Query("type") int type);

    /**
     * Last of the six ranking methods that share the RankListBean reply. Adding another board
     * means declaring another method with its own fixed path, because these endpoints put the
     * board name in the annotation rather than in a parameter. A new board method should keep the
     * int type query so that existing callers can pass the same value to it.
     */
    @GET("ranking/gift/list")
    Flowable<HttpResponse<RankListBean>> getGiftRanking(@Query("type") int type);


    /**
     * 排行榜
     */
    @GET("app/getRankingList")
    Flowable<HttpResponse<RankResponseData>> getRankingList(@Query("category") String category,
                                                        @Query("type") int type);

    /**
     * 获取礼物列表
     */
    @GET("app/getGifts")
    Flowable<HttpResponse<List<GiftBean>>> getGifts();


    /**
     * 问题反馈
     */
    @POST("customer/feedback")
    Flowable<HttpResponse<FeedBackBean>> submitFeedback(@Body CustomerFeedbackDto request);

    /**
     * 检查文件是否已存在
     */
    @GET("upload/file/exist")
    Flowable<HttpResponse<ExistFileBean>> checkFileExists(@Query("md5") String md5);

    /**
     * Sends a parameterless GET and ignores any typed payload, since the reply is mapped to
     * Object. The request itself carries nothing about what it reports, so every call produces the
     * identical URL. Subscribing more than once sends the report more than once, because nothing
     * here deduplicates calls.
     */
    @GET("tag/beautify/illegal")
    Flowable<HttpResponse<Object>> reportBeautifyIllegal();

    /**
     * 批量获取用户信息
     */
    @GET("web/getCustomerInfoList")
    Flowable<HttpResponse<UserIMBeanOut>>  getWebCustomerInfoList(@Query("customerIds") String requestBody);

    /**
     * 发送礼物
     */
    @GET("video/v2/sendGift")
    Flowable<HttpResponse<GiftChatBean>> sendVideoGift(@Query("gainCustomerId") String gainCustomerId,
                                                        @Query("giftId") String giftId);

    /**
     * 视频截图内容检测
     */
    @GET("video/checkByGreenweb")
    Flowable<HttpResponse<GreenWebBean>> checkByGreenWeb(@Query("sessionNo") String sessionNo,
                                                         @Query("imgurl") String imgurl);

    /**
     * 随机头像
     */
    @GET("upload/selectOneRandomHeadKey")
    Flowable<HttpResponse<RandomBean>> getRandomHeadKey();

    /**
     * 隐私设置
     */
    @POST("customer/privateInfo")
    Flowable<HttpResponse<SecrecySettingBean>> postPrivateInfo();


    /**
     * 隐私设置
     */
    @POST("customer/receiveGiftPrivateInfo")
    Flowable<HttpResponse<SecrecySettingBean>> postReceiveGiftPrivateInfo();


    /**
     * 隐私设置
     */
    @FormUrlEncoded
    @POST("/customer/consumptionPrivateInfo")
    Flowable<HttpResponse<SecrecySettingBean>> postConsumptionPrivateInfo(@Field("type") long type);


    /**
     * 获取隐私设置
     */
    @GET("customer/getPrivateInfo")
    Flowable<HttpResponse<PrivateInfoBean>> getPrivateInfo();

    /**
     * 设置送礼隐私
     */
    @FormUrlEncoded
    @POST("customer/settingGiftNotice")
    Flowable<HttpResponse<Object>> setGiftNoticeSetting(@Field("privateStatus") int type);


    /**
     * 设置充值隐私
     */
    @FormUrlEncoded
    @POST("customer/settingRechargeNotice")
    Flowable<HttpResponse<Object>> setRechargeNoticeSetting(@Field("privateStatus") int type);

    /**
     * 设置防骚扰
     */
    @FormUrlEncoded
    @POST("customer/settingHarass")
    Flowable<HttpResponse<Object>> setHarassSetting(@Field("switchStatus") String type);


    /**
     *  群发内容审核
     */
    @FormUrlEncoded
    @POST("groupIm/contentReview")
    Flowable<HttpResponse<Object>> reviewGroupImContent(@Field("contentText") String content);

    /**
     *  删除群发信息
     */
    @FormUrlEncoded
    @POST("groupIm/delete")
    Flowable<HttpResponse<Object>> deleteGroupIm(@Field("id") String imGroupChatId);

    /**
     * 随机群发
     */
    @GET("groupIm/send/random")
    Flowable<HttpResponse<Object>> sendRandomGroupIm(@Query("id") String targetCustomerId);

    /**
     * 粉丝群发
     */
    @GET("groupIm/send/fans")
    Flowable<HttpResponse<Object>> sendFansGroupIm(@Query("id") String targetCustomerId);

    /**
     * 获取可群发内容列表
     */
    @GET("groupIm/canGroupImContentList")
    Flowable<HttpResponse<GroupIMListBean>> getGroupImContentList();

    /**
     * 群发首页
     */
    @GET("groupIm/home")
    Flowable<HttpResponse<GroupImTips>> getGroupImHome();

    /**
     * 群发记录
     */
    @GET("groupIm/recordList")
    Flowable<HttpResponse<RecordListBean>> getGroupImRecords(@Query("beginId") String pageNum);


    /**
     * 头像挂件列表
     */
    @GET("vip/avatar/pendant/list")
    Flowable<HttpResponse<PendantListBean>> getAvatarPendantList();


    /**
     * 设置头像挂件
     */
    @FormUrlEncoded
    @POST("vip/avatar/pendant/setting")
    Flowable<HttpResponse<Object>> setAvatarPendant(@Field("avatarPendantId") String requestBody);


    /**
     *  关闭未成年人模式
     */
    @GET("juvenile/turnOff")
    Flowable<HttpResponse<Object>> turnOffJuvenileMode(@Query("password") String requestBody);


    /**
     *  打开未成年人模式
     */
    @GET("juvenile/turnOn")
    Flowable<HttpResponse<Object>> turnOnJuvenileMode(@Query("password") String requestBody);


    /**
     *  未成年人模式发送验证码
     */
    @GET("juvenile/sendSmsCode")
    Flowable<HttpResponse<Object>> sendJuvenileSmsCode(@Query("mobile") String requestBody);


    /**
     *  查看未成年人模式
     */
    @GET("juvenile/status")
    Flowable<HttpResponse<TeenStatusBean>> getTeenStatus();

    /**
     *  忘记未成年人密码
     */
    @GET("juvenile/forgetPassword")
    Flowable<HttpResponse<ForgetPwdBean>> forgetJuvenilePassword(@Query("mobile") String mobile, @Query("smsCode") String smsCode);

}
