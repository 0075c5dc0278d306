/*
 * Declares the backend's HTTP endpoints for Retrofit to turn into real requests: accounts and
 * login, addresses, prizes, lottery goods and their history, messages, ads and coin rewards,
 * version checks and file downloads. Each method's annotations give the verb, the path and how
 * each argument is sent, as a query string on GET or a form-encoded body on POST. Every method but
 * downloadFile returns an RxJava Observable that emits the model parsed from the response body.
 * Paths start with a slash, so they resolve from the root of the base URL's host.
 */
package com.rennevan.supertreasure.impl;

import com.rennevan.supertreasure.advertising.AdAlertViewModel;
import com.rennevan.supertreasure.model.AccountHistoryModel;
import com.rennevan.supertreasure.model.AddressDetailModel;
import com.rennevan.supertreasure.model.AddressListModel;
import com.rennevan.supertreasure.model.AddressModel;
import com.rennevan.supertreasure.model.AppRecommendListModel;
import com.rennevan.supertreasure.model.BaseModel;
import com.rennevan.supertreasure.model.CommodityDetailModel;
import com.rennevan.supertreasure.model.CommodityListModel;
import com.rennevan.supertreasure.model.CountryAndCodesModel;
import com.rennevan.supertreasure.model.EarnCoinsInfoModel;
import com.rennevan.supertreasure.model.EmailCheckModel;
import com.rennevan.supertreasure.model.HistoryModel;
import com.rennevan.supertreasure.model.HomeModel;
import com.rennevan.supertreasure.model.InvitationRecordModel;
import com.rennevan.supertreasure.model.JoinedUserListModel;
import com.rennevan.supertreasure.model.KindListModel;
import com.rennevan.supertreasure.model.LoginSendAutoCodeModel;
import com.rennevan.supertreasure.model.MessageModel;
import com.rennevan.supertreasure.model.MyPrizesModel;
import com.rennevan.supertreasure.model.NoticeAwardModel;
import com.rennevan.supertreasure.model.PartakeRecordModel;
import com.rennevan.supertreasure.model.PayModel;
import com.rennevan.supertreasure.model.ServiceTimeModel;
import com.rennevan.supertreasure.model.SuggestionListModel;
import com.rennevan.supertreasure.model.UserInfoModel;
import com.rennevan.supertreasure.model.VersionCheckModel;
import com.rennevan.supertreasure.model.VideoAdModel;
import com.rennevan.supertreasure.model.ViewAllModel;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {

    // 获取邮箱验证码
    @FormUrlEncoded
    @POST("/user/mailcode")
    Observable<BaseModel> getVCode(@Field("email") String email);

    // 邮箱登录
    @FormUrlEncoded
    @POST("/user/login")
    Observable<UserInfoModel> loginEmail(@Field("email") String email, @Field("password") String password);

    // 邮箱注册
    @FormUrlEncoded
    @POST
    Observable<UserInfoModel> registerEmail(@Url String url, @Field("email") String email, @Field("password") String pwd, @Field("code") String code, @Field("type") int type);

    /**
     * Sends the entered invite code as the invite_number form field and parses the reply as a
     * plain BaseModel rather than a specific model.
     */
    @FormUrlEncoded
    @POST("/ucenter/invite")
    Observable<BaseModel> inviteNumber(@Field("invite_number") String invite_number);

    // 邀请记录
    @GET("/ucenter/invitelist")
    Observable<InvitationRecordModel> inviteList(@Query("page") int page);

    /**
     * Pages through the recommended-apps list; the page goes out in the query string, so page 2
     * requests /common/appadlist?page=2.
     */
    @GET("/common/appadlist")
    Observable<AppRecommendListModel> getAppRecommendList(@Query("page") int page);

    // 获取服务器时间
    @GET("/common/time")
    Observable<ServiceTimeModel> getServiceTime();

    // 参与记录
    @GET("/ucenter/buylist")
    Observable<PartakeRecordModel> partakeRecordList(@Query("page") int page, @Query("status") int status);

    // 查看全部参与
    @GET("/user/myrecord")
    Observable<ViewAllModel> viewAllList(@Query("t_id") int t_id);

    // 账户流水
    @GET("/user/coinlist")
    Observable<AccountHistoryModel> accountHistoryList(@Query("page") int page);

    @FormUrlEncoded
    @POST("/ucenter/address/add")
    Observable<AddressModel> addAddress(@FieldMap Map<String, Object> params);

    /**
     * Uses the same map-to-form encoding and the same null rules as addAddress.
     */
    @FormUrlEncoded
    @POST("/ucenter/address/edit")
    Observable<BaseModel> editAddress(@FieldMap Map<String, Object> params);

    /**
     * The address id goes as an int form field, so deleting id 12 posts the body id=12.
     */
    @FormUrlEncoded
    @POST("/ucenter/address/del")
    Observable<BaseModel> deleteAddress(@Field("id") int id);

    /**
     * Addresses come back one page at a time; the caller passes the page number to fetch.
     */
    @GET("/ucenter/address/list")
    Observable<AddressListModel> addressList(@Query("page") int page);

    /**
     * Looks up one address by id in the query string; for example, id 12 requests
     * /ucenter/address/detail?id=12.
     */
    @GET("/ucenter/address/detail")
    Observable<AddressDetailModel> addressDetail(@Query("id") int id);

    // 我的奖品
    @GET("/ucenter/prizelist")
    Observable<MyPrizesModel> myPrizeList(@Query("page") int page);

    //我的奖品-确认收货
    @FormUrlEncoded
    @POST("/ucenter/setprizestatus")
    Observable<BaseModel> confirm(@Field("id") int id);

    //提交意见反馈
    @FormUrlEncoded
    @POST("/user/suggestion")
    Observable<BaseModel> feedBack(@Field("content") String content);

    //获得意见反馈列表
    @GET("/user/suggestionlist")
    Observable<SuggestionListModel> suggestionList(@Query("page") int page);

    //获取国家地区和电话号码
    @GET("/user/countryCode")
    Observable<CountryAndCodesModel> getCountryAndCodes();

    // 获取用户信息
    @GET("/user/info")
    Observable<UserInfoModel> getUserInfo();

    //退出登录
    @POST("/user/loginout")
    Observable<BaseModel> logout();

    /**
     * Shares the /index/index path with getAd further down. The two differ only in their query
     * parameters and in the model the body is parsed into: HomeModel here, AdAlertViewModel there.
     */
    @GET("/index/index")
    Observable<HomeModel> getIndex(@Query("channel") String channel);

    //商品列表接口
    @GET("/index/list")
    Observable<CommodityListModel> getCommodityList(@Query("kind") int kind, @Query("sort") String sort, @Query("page") int page);

    // 购买
    @FormUrlEncoded
    @POST("/user/buy")
    Observable<PayModel> pay(@Field("t_id") int t_id, @Field("buy_num") int buy_num);

    //获取私信列表
    @GET("/common/message")
    Observable<MessageModel> getMessageList(@Query("page") int page);

    // 三方登录
    @GET("/user/thirdLoginFromApp")
    Observable<UserInfoModel> login(@Query("token") String token,
                                    @Query("type") String type,
                                    @Query("devicetoken") String devicetoken);

    //推送devicetoken
    @FormUrlEncoded
    @POST("/common/devicetoken")
    Observable<BaseModel> pushToken(@Field("devicetoken") String devicetoken);

    //版本检测接口
    @GET("/common/versioncheck")
    Observable<VersionCheckModel> versionCheck(@Query("packetVersion") String packetVersion,
                                               @Query("packetMd5") String packetMd5);

    //获取商品详情-基本信息
    @GET("/index/detail")
    Observable<CommodityDetailModel> getCommodityDetail(@Query("id") int id);

    //获取参与用户的列表
    @GET("/index/joinedUserList")
    Observable<JoinedUserListModel> joinedUserList(@Query("id") int id, @Query("page") int page);

    //获取历史开奖记录
    @GET("/index/historyKaijiang")
    Observable<HistoryModel> getHistory(@QueryMap Map<String, Object> map);

    // 手机号验证码登录
    @FormUrlEncoded
    @POST("/user/smsLogin")
    Observable<UserInfoModel> phoneLogin(@Field("mobile") String mobile,
                                         @Field("code") String code);

    // 重置name
    @FormUrlEncoded
    @POST("/user/resetNick")
    Observable<BaseModel> resetName(@Field("username") String username);

    // 重置密码
    @FormUrlEncoded
    @POST("/user/resetPsw")
    Observable<BaseModel> resetPassword(@Field("password") String password,
                                        @Field("password_confirmation") String confirm);

    // 发送手机验证码
    @FormUrlEncoded
    @POST("/user/smsSend")
    Observable<LoginSendAutoCodeModel> sendPhoneCode(@Field("mobile") String phoneNo);

    // 绑定邮箱、变更邮箱
    @FormUrlEncoded
    @POST("/user/bindmail")
    Observable<BaseModel> bindEmail(@Field("code") String code,
                                    @Field("email") String email);

    // 设置自己的中奖信息
    @FormUrlEncoded
    @POST("/ucenter/setprizeaddr")
    Observable<BaseModel> setPrizeAddr(@Field("prize_orderid") int prize_orderid,
                                       @Field("addr_id") int addr_id);

    // 查看看广告获取元宝信息
    @GET("/user/watchingad")
    Observable<VideoAdModel> getVideoAdInfo();

    // 查看看广告成功后调用接口
    @FormUrlEncoded
    @POST("/user/watchingad")
    Observable<VideoAdModel> showAd(@Field("from") int from);

    // 每日签到
    @POST("/ucenter/daliysign")
    Observable<BaseModel> signIn();

    // 邮箱是否被占用验证
    @FormUrlEncoded
    @POST("/user/emailComplete/check")
    Observable<EmailCheckModel> checkVerifyEmail(@Field("email") String email,
                                                 @Field("type") String type,
                                                 @Field("flag") int flag);

    // 请求发送验证码
    @FormUrlEncoded
    @POST("/user/emailRegister/send")
    Observable<BaseModel> sendVerifyEmail(@Field("email") String email,
                                          @Field("type") int type);
    // 获取广告
    @GET("/index/index")
    Observable<AdAlertViewModel> getAd(@Query("location") int location,@Query("ip") String ip);

    /**
     * 设定开奖提醒
     */
    @FormUrlEncoded
    @POST("/subscribe/treasuresale")
    Observable<BaseModel> setReminder(@Field("goods_id") int goods_id,
                                      @Field("opt") String opt);

    /**
     * 获取商品分类
     */
    @GET("/index/kindlist")
    Observable<KindListModel> getKindList();

//获取信件列表
    @GET("/common/notice")
    Observable<MessageModel> getNoticeList(@Query("page") int page,@Query("platform") int platform,@Query("type") int type);

    /**
     * A plain GET with no parameters whose body is parsed into a NoticeAwardModel.
     */
    @GET("/info/winNotice")
    Observable<NoticeAwardModel> getNoticeReward();

    /**
     * A plain GET with no parameters whose body is parsed into an EarnCoinsInfoModel.
     */
    @GET("/index/getMoreCoin")
    Observable<EarnCoinsInfoModel> getEarnCoinsInfo();

    @Streaming
    @GET()
    Call<ResponseBody> downloadFile(@Url String url);

}
