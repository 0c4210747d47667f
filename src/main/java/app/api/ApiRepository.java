/*
 * Wraps ApiService and DownloadService calls in RxJava Flowables that callers subscribe to, one
 * method per endpoint. Most methods compose RxSchedulers.applySchedulers() and then
 * RxSchedulers.handleResult(). Going by the return types, handleResult turns a stream of
 * HttpResponse wrappers into a stream of their payloads, while methods that skip it hand the
 * wrapper itself to the caller. List endpoints first pass the response through a RemarkUtils
 * mapping function, placed before the scheduler step. The two injected services are the only
 * state, and no method keeps anything between calls.
 */
package app.api;

import http.download.DownloadService;
import app.util.RemarkUtils;
import app.util.LogUtils2;
import app.util.rx.RxSchedulers;

import com.jalvelor.fentian.module.bean.ApplyGoddessBean;
import com.jalvelor.fentian.module.bean.BannerListBean;
import com.jalvelor.fentian.module.bean.BlackListInfo;
import com.jalvelor.fentian.module.bean.ChanneGetBean;
import com.jalvelor.fentian.module.bean.ChannelKeyBean;
import com.jalvelor.fentian.module.bean.ChatConfigBean;
import com.jalvelor.fentian.module.bean.ConfessionList;
import com.jalvelor.fentian.module.bean.CustomerCenterBean;
import com.jalvelor.fentian.module.bean.CustomerHomeBean;
import com.jalvelor.fentian.module.bean.CustomerTypeBean;
import com.jalvelor.fentian.module.bean.FansListInfo;
import com.jalvelor.fentian.module.bean.FollowListInfo;
import com.jalvelor.fentian.module.bean.GiftBean;
import com.jalvelor.fentian.module.bean.GiftChatBean;
import com.jalvelor.fentian.module.bean.HomeListBean;
import com.jalvelor.fentian.module.bean.HttpResponse;
import com.jalvelor.fentian.module.bean.InitBean;
import com.jalvelor.fentian.module.bean.InitPromptBean;
import com.jalvelor.fentian.module.bean.MarNameList;
import com.jalvelor.fentian.module.bean.MarkInfoList;
import com.jalvelor.fentian.module.bean.MessageLogBean;
import com.jalvelor.fentian.module.bean.NewConfessionNumberBean;
import com.jalvelor.fentian.module.bean.NewWatchNumberBean;
import com.jalvelor.fentian.module.bean.PatchBean;
import com.jalvelor.fentian.module.bean.TeenStatusBean;
import com.jalvelor.fentian.module.bean.TokenBean;
import com.jalvelor.fentian.module.bean.TransMsgBean;
import com.jalvelor.fentian.module.bean.UpdateBean;
import com.jalvelor.fentian.module.bean.UserIMBeanOut;
import com.jalvelor.fentian.module.bean.VideoFeeBean;
import com.jalvelor.fentian.module.bean.VideoInitBean;
import com.jalvelor.fentian.module.bean.VisitCountBean;
import com.jalvelor.fentian.module.bean.VisitedBean;
import com.jalvelor.fentian.module.bean.WatchListBean;
import com.jalvelor.fentian.module.bean.WelcomeInitBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

public class ApiRepository {
    /**
     * Serves every endpoint call except file downloads. It is assigned only in the constructor and
     * never null-checked, so a null here fails with NullPointerException at the first method call,
     * not at construction.
     */
    private ApiService apiService;
    /**
     * Used only by the three download methods.
     */
    private DownloadService downloadApi;

    public ApiRepository(ApiService apiService, DownloadService downloadApi) {
        this.apiService = apiService;
        this.downloadApi = downloadApi;
    }

    /**
     * The order is fixed: the RemarkUtils function maps the response first, then schedulers are
     * applied, then handleResult unwraps it. So the mapping function works on the wrapped
     * response, not on a bare MessageLogBean.
     */
    public Flowable<MessageLogBean> fetchMessageLog(String json) {
        return apiService.getCallRecords(json)
                .map(RemarkUtils.messageLogRemarkFunction())
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult());
    }

    /**
     * No remark mapping here; the four strings go to getVideoChannelKey unchanged and in the same
     * order.
     */
    public Flowable<ChanneGetBean> fetchChannel(String channelName, String channelType, String appId, String uid) {
        return apiService.getVideoChannelKey(channelName, channelType, appId, uid)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult());
    }

    /**
     * token is parsed as an int while this method runs, before any Flowable exists. A null or
     * non-numeric value such as "abc" throws NumberFormatException straight to the caller instead
     * of reaching onError. The trailing 0, 0 and 10 are fixed, so every call sends the same values
     * for them.
     */
    public Flowable<ConfessionList> fetchConfessionList(String token) {
        return apiService.getBeLoveList(Integer.parseInt(token), 0, 0, 10)
                .map(RemarkUtils.confessionRemarkFunction())
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult());
    }

    /**
     * The json string is used twice: as the request argument and as the argument to
     * customerHomeRemarkFunction.
     */
    public Flowable<CustomerHomeBean> fetchCustomerHome(String json) {
        return apiService.getCustomerInfo(json)
                .map(RemarkUtils.customerHomeRemarkFunction(json))
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult());
    }

    /**
     * Same pipeline as fetchCustomerHome but against getCustomerView. Both share one remark
     * function, so a change to it affects both methods.
     */
    public Flowable<CustomerHomeBean> fetchCustomerHomeDetail(String json) {
        return apiService.getCustomerView(json)
                .map(RemarkUtils.customerHomeRemarkFunction(json))
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult());
    }

    public Flowable<UserIMBeanOut> fetchUserIm(String json) {
        return apiService.getWebCustomerInfoList(json)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult());
    }

    public Flowable<CustomerTypeBean> fetchCustomerTypes(String json) {
        return apiService.getThirdChannelInfo(json)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult());
    }

    /**
     * downloadFile and downloadFileStream are identical: both call download and apply only the
     * schedulers. They never apply handleResult, since the stream carries a raw ResponseBody
     * rather than an HttpResponse.
     */
    public Flowable<ResponseBody> downloadFile(String url) {
        return downloadApi.download(url)
                .compose(RxSchedulers.applySchedulers());
    }

    /**
     * Only page and pageSize reach the service, with pageSize turned into a string (20 becomes
     * "20"). No schedulers are composed, and the caller receives the HttpResponse wrapper.
     */
    public Flowable<HttpResponse<HomeListBean>> fetchFollowHomeList(String token, String page, int pageSize) {
        return apiService.getFollowHomeList(page, pageSize + "")
                .map(RemarkUtils.homeListRemarkFunction());
    }

    public Flowable<List<GiftBean>> fetchGiftList() {
        return apiService.getGifts()
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult());
    }

    /**
     * Sends json with the fixed values 0, 0 and 10, as fetchConfessionList does. Nothing is parsed
     * here, so no NumberFormatException can arise at call time.
     */
    public Flowable<WatchListBean> fetchWatchList(String json) {
        return apiService.getBeWatchList(json, 0, 0, 10)
                .map(RemarkUtils.watchListRemarkFunction())
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult());
    }

    /**
     * Picks the endpoint with a String switch on type. "follow", "recommend", "activity",
     * "newPeople" and "city" each map to their own call, and a null type throws
     * NullPointerException from the switch itself. Every branch applies homeListRemarkFunction but
     * neither schedulers nor handleResult, so the caller receives the wrapper.
     */
    public Flowable<HttpResponse<HomeListBean>> fetchHomeList(String type, int sex, int sort, int updateTime,
                                                              int nineGrid, String province, String city,
                                                              String token, String page, int pageSize) {
        switch (type) {
            case "follow":
                // The follow list takes only page and pageSize; sex, sort, updateTime, nineGrid,
                // province and city are dropped for this type.
                return apiService.getFollowHomeList(page, pageSize + "")
                        .map(RemarkUtils.homeListRemarkFunction());
            case "recommend":
                return apiService.getRecommendHomeList(sex, sort, updateTime, nineGrid, page, pageSize + "")
                        .map(RemarkUtils.homeListRemarkFunction());
            case "activity":
                return apiService.getActiveHomeList(sex, sort, updateTime, nineGrid, page, pageSize + "")
                        .map(RemarkUtils.homeListRemarkFunction());
            case "newPeople":
                return apiService.getNewHomeList(sex, sort, updateTime, nineGrid, page, pageSize + "")
                        .map(RemarkUtils.homeListRemarkFunction());
            case "city":
                // Logs the province argument under the tag CITY. This runs on the calling thread
                // when the Flowable is assembled, not when it is subscribed.
                LogUtils2.log("CITY", "city = " + province);
                // the presenter passes its city first (in province) and its province second (in city)
                return apiService.getSameCityHomeList(sex, sort, updateTime, nineGrid, province, city, page, pageSize + "")
                        .map(RemarkUtils.homeListRemarkFunction());
            default:
                // Unknown, empty or differently cased types land here and get the recommend list;
                // for example "Recommend" with a capital R does not match, because String switch
                // matching is case-sensitive.
                return apiService.getRecommendHomeList(sex, sort, updateTime, nineGrid, page, pageSize + "")
                        .map(RemarkUtils.homeListRemarkFunction());
        }
    }

    public Flowable<ResponseBody> downloadFileStream(String url) {
        return downloadApi.download(url)
                .compose(RxSchedulers.applySchedulers());
    }

    public Flowable<HttpResponse<NewConfessionNumberBean>> fetchNewConfessionCount(String json) {
        // json must hold an integer and is parsed eagerly: "12" works, while "{}" throws
        // NumberFormatException before the Flowable is returned. Each item is held back 500 ms on
        // RxJava's computation scheduler before applySchedulers runs; this delay overload does not
        // hold back errors.
        return apiService.getLoveNumber(Integer.parseInt(json))
                .delay(500, TimeUnit.MILLISECONDS)
                .compose(RxSchedulers.applySchedulers());
    }

    public Flowable<HttpResponse<NewWatchNumberBean>> fetchNewWatchCount(String json) {
        // Same eager parse and 500 ms delay as fetchNewConfessionCount, against getWatchNumber.
        return apiService.getWatchNumber(Integer.parseInt(json))
                .delay(500, TimeUnit.MILLISECONDS)
                .compose(RxSchedulers.applySchedulers());
    }

    /**
     * Returns the HttpResponse wrapper as is, so any success check is left to the subscriber.
     */
    public Flowable<HttpResponse<TokenBean>> fetchToken() {
        return apiService.getNetEaseToken()
                .compose(RxSchedulers.applySchedulers());
    }

    public Flowable<HomeListBean> fetchHomeListPage(int s1, int s2, int page) {
        // s1, s2 and page go straight to getRandomCustomers. The result then gets the same remark
        // mapping as the home lists before being scheduled and unwrapped.
        return apiService.getRandomCustomers(s1, s2, page)
                .map(RemarkUtils.homeListRemarkFunction())
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult());
    }

    public Flowable<HttpResponse<MarkInfoList>> fetchRemarkList(int limit, int page) {
        return apiService.getRemarkList(limit, page).compose(RxSchedulers.applySchedulers());
    }

    /**
     * fetchChannelKey, fetchChannelKeyAlt, fetchChannelKeyWrapped and fetchChannelKeyRaw take the
     * same four strings but call four different session endpoints. Only this method and
     * fetchChannelKeyAlt unwrap the result; the other two return the HttpResponse.
     */
    public Flowable<ChannelKeyBean> fetchChannelKey(String channelName, String channelType, String appId, String uid) {
        return apiService.getVideoSession(channelName, channelType, appId, uid)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult());
    }

    /**
     * The token string is the whole request; the reply is scheduled but left wrapped.
     */
    public Flowable<HttpResponse<Object>> postStatus(String token) {
        return apiService.startGrabCall(token).compose(RxSchedulers.applySchedulers());
    }

    public Flowable<HttpResponse<Object>> postOperation(String token) {
        return apiService.reportGrabCallSuccess(token).compose(RxSchedulers.applySchedulers());
    }

    public Flowable<InitBean> fetchInit() {
        return apiService.initApp()
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult());
    }

    public Flowable<InitPromptBean> fetchInitPrompt() {
        return apiService.getInitPrompt()
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult());
    }

    public Flowable<HttpResponse<ChannelKeyBean>> fetchChannelKeyWrapped(String channelName, String channelType, String appId, String uid) {
        // Sends the four strings to overVideoSession and returns the wrapped response.
        return apiService.overVideoSession(channelName, channelType, appId, uid)
                .compose(RxSchedulers.applySchedulers());
    }

    public Flowable<HttpResponse<GiftChatBean>> fetchGiftChat(String userId, String giftId) {
        return apiService.sendVideoGift(userId, giftId)
                .compose(RxSchedulers.applySchedulers());
    }

    /**
     * Passes the token to setTop and returns that stream untouched: neither schedulers nor
     * unwrapping are composed here.
     */
    public Flowable<HttpResponse<Object>> sendCommand(String token) {
        return apiService.setTop(token);
    }

    public Flowable<HttpResponse<Object>> addFollowBatch(String ids) {
        return apiService.addFollowBatchByIds(ids).compose(RxSchedulers.applySchedulers());
    }

    public Flowable<ChannelKeyBean> fetchChannelKeyAlt(String channelName, String channelType, String appId, String uid) {
        return apiService.startVideoSession(channelName, channelType, appId, uid)
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult());
    }

    /**
     * addBlackList, updateUserRelation, cancelBlackList and cancelFollow share one shape. Each
     * takes userId then token, is scheduled and unwrapped, and types its payload only as Object.
     */
    public Flowable<Object> addBlackList(String userId, String token) {
        return apiService.addBlackList(userId, token).compose(RxSchedulers.applySchedulers()).compose(RxSchedulers.handleResult());
    }

    public Flowable<ApplyGoddessBean> fetchApplyGoddess() {
        return apiService.applyGoddess().compose(RxSchedulers.applySchedulers()).compose(RxSchedulers.handleResult());
    }

    public Flowable<Object> updateUserRelation(String userId, String token) {
        return apiService.addFollow(userId, token).compose(RxSchedulers.applySchedulers()).compose(RxSchedulers.handleResult());
    }

    public Flowable<HttpResponse<TransMsgBean>> fetchTransMsg(String content) {
        return apiService.translateVideoContent(content);
    }

    public Flowable<Object> postEmpty() {
        return apiService.applyGodFromApp().compose(RxSchedulers.applySchedulers()).compose(RxSchedulers.handleResult());
    }

    public Flowable<HttpResponse<ChannelKeyBean>> fetchChannelKeyRaw(String channelName, String channelType, String appId, String uid) {
        return apiService.updateVideoSession(channelName, channelType, appId, uid)
                .compose(RxSchedulers.applySchedulers());
    }

    public Flowable<HttpResponse<Object>> cancelBegCall(String token) {
        return apiService.cancelBegCall(token).compose(RxSchedulers.applySchedulers());
    }

    public Flowable<HttpResponse<VideoFeeBean>> fetchVideoFee(String json) {
        return apiService.updateVideoFees(json).compose(RxSchedulers.applySchedulers());
    }

    public Flowable<Object> cancelBlackList(String userId, String token) {
        return apiService.cancelBlackList(userId, token).compose(RxSchedulers.applySchedulers()).compose(RxSchedulers.handleResult());
    }

    public Flowable<UpdateBean> fetchUpdate() {
        return apiService.getUpgrade()
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult());
    }

    public Flowable<Object> cancelFollow(String userId, String token) {
        return apiService.cancelFollow(userId, token).compose(RxSchedulers.applySchedulers()).compose(RxSchedulers.handleResult());
    }

    /**
     * Unlike the similar userId/token calls, this one applies schedulers but not handleResult, so
     * the Flowable<Object> carries whatever the service emits.
     */
    public Flowable<Object> reportUseInfo(String userId, String token) {
        return apiService.reportUseInfo(userId, token).compose(RxSchedulers.applySchedulers());
    }

    public Flowable<Object> postRejectOrCancel(String token, String userId, String state,
                                               String sessionId, boolean isReject) {
        // isReject picks the last argument: true sends "reject" and false sends "cancel". The
        // other four strings are forwarded in the order token, userId, state, sessionId.
        return apiService.cancelVideoSession(token, userId, state, sessionId, isReject ? "reject" : "cancel")
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult());
    }

    public Flowable<HttpResponse<Object>> fetchHeartbeat() {
        // Calls reportBeautifyIllegal and returns its stream without schedulers or unwrapping, so
        // its threading is whatever that stream brings.
        return apiService.reportBeautifyIllegal();
    }

    public Flowable<HttpResponse<ChatConfigBean>> fetchChatConfig() {
        return apiService.getChatConfig().compose(RxSchedulers.applySchedulers());
    }

    public Flowable<VideoInitBean> fetchVideoInit(String json) {
        return apiService.initVideo(json).compose(RxSchedulers.applySchedulers()).compose(RxSchedulers.handleResult());
    }

    public Flowable<HttpResponse<TeenStatusBean>> fetchTeenStatus() {
        return apiService.getTeenStatus();
    }

    public Flowable<WelcomeInitBean> fetchWelcomeInit() {
        return apiService
                .getWelcomeInit()
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult());
    }

    public Flowable<Object> postFiveArgs(String token, String arg1, String arg2, String arg3, String arg4) {
        // The four arguments after token are forwarded in order to complainVideo, then scheduled
        // and unwrapped.
        return apiService.complainVideo(token, arg1, arg2, arg3, arg4).compose(RxSchedulers.applySchedulers()).compose(RxSchedulers.handleResult());
    }

    public Flowable<HttpResponse<CustomerCenterBean>> fetchCustomerCenter() {
        return apiService.getCustomerCenter().compose(RxSchedulers.applySchedulers());
    }

    public Flowable<HttpResponse<Object>> postThreeArgs(String s1, String s2, String s3) {
        return apiService.setCustomerSetting(s1, s2, s3).compose(RxSchedulers.applySchedulers());
    }

    public Flowable<HttpResponse<VisitCountBean>> fetchVisitCount(String userId) {
        // Holds the reply back 200 ms, shorter than the 500 ms of the count methods. userId is
        // sent as a string and not parsed, so it cannot throw at call time.
        return apiService.getVisitCountInfo(userId).delay(200, TimeUnit.MILLISECONDS).compose(RxSchedulers.applySchedulers());
    }

    public Flowable<HttpResponse<Object>> postEmptyRequest() {
        return apiService.clearCallRecords().compose(RxSchedulers.applySchedulers());
    }

    public Flowable<HttpResponse<Object>> deleteCallRecords(String token) {
        return apiService.deleteCallRecords(token).compose(RxSchedulers.applySchedulers());
    }

    public Flowable<HttpResponse<Object>> removeRemark(String token) {
        return apiService.removeRemark(token).compose(RxSchedulers.applySchedulers());
    }

    public Flowable<ResponseBody> downloadResource(String url) {
        // Unlike downloadFile and downloadFileStream, this uses downloadStreaming and composes no
        // schedulers, so the body arrives on whatever threads that call uses.
        return downloadApi.downloadStreaming(url);
    }

    public Flowable<Object> postSixArgs(String a1, String a2, String a3, String a4, String a5, String a6) {
        // The six strings go to evaluateVideo in the order given, then the result is scheduled and
        // unwrapped.
        return apiService.evaluateVideo(a1, a2, a3, a4, a5, a6).compose(RxSchedulers.applySchedulers()).compose(RxSchedulers.handleResult());
    }

    public Flowable<BlackListInfo> fetchBlackList(int page) {
        // fetchBlackList, fetchFansList and fetchFollowList differ only in the endpoint and the
        // RemarkUtils function. Each takes a page number and unwraps the list payload.
        return apiService.getMyBlackList(page).map(RemarkUtils.blackListRemarkFunction())
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult());
    }

    public Flowable<FansListInfo> fetchFansList(int page) {
        return apiService.getMyFans(page).map(RemarkUtils.fansListRemarkFunction())
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult());
    }

    public Flowable<FollowListInfo> fetchFollowList(int page) {
        return apiService.getMyFollows(page).map(RemarkUtils.followListRemarkFunction())
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult());
    }

    public Flowable<VisitedBean> fetchVisitedList(String userId, int page, int limit) {
        // The order here is page then limit, the reverse of fetchRemarkList's limit, page.
        return apiService.getAccessToMyList(userId, page, limit).map(RemarkUtils.visitedRemarkFunction())
                .compose(RxSchedulers.applySchedulers())
                .compose(RxSchedulers.handleResult());
    }

    public Flowable<HttpResponse<MarNameList>> fetchMarNameList() {
        return apiService.getAllRemarks()
                .compose(RxSchedulers.applySchedulers());
    }

    public Flowable<HttpResponse<PatchBean>> fetchPatch(String json) {
        // The json string is sent as given to getAppPatch, and the PatchBean wrapper is returned
        // unchanged.
        return apiService.getAppPatch(json)
                .compose(RxSchedulers.applySchedulers());
    }

    public Flowable<BannerListBean> fetchBannerList(int s1) {
        // s1 is forwarded to getBannerByLocation, and the banner list is scheduled and unwrapped.
        return apiService.getBannerByLocation(s1).compose(RxSchedulers.applySchedulers()).compose(RxSchedulers.handleResult());
    }
}
