/*
 * Builds io.reactivex Function objects that take a server response or page model and look up each
 * customer it shows through DataManager.getInstance().queryMarkName. Where a MarkName record
 * exists, its remark is written over the displayed nickname. For dynamic publishers in
 * trendDetailRemarkFunction and updateEntityRemarks it goes into a separate remark field instead.
 * Each function changes the beans in place and returns the same object it received, so it can sit
 * as a mapping step in a reactive chain without changing the stream's type;
 * trendListRemarkFunction also removes entries. Functions over HttpResponse act only when
 * getData() is non-null and getCode() is 0, while the bare-model ones only skip a null input. The
 * class holds no state of its own, and customers with no MarkName keep their server-supplied
 * values.
 */
package app.util;

import androidx.annotation.NonNull;

import app.db.DataManager;

import com.jalvelor.fentian.module.bean.BlackListInfo;
import com.jalvelor.fentian.module.bean.ChatDynamicBean;
import com.jalvelor.fentian.module.bean.ConfessionList;
import com.jalvelor.fentian.module.bean.CustomerHomeBean;
import com.jalvelor.fentian.module.bean.DynamicGiftBean;
import com.jalvelor.fentian.module.bean.DynamicLikeBean;
import com.jalvelor.fentian.module.bean.DynamicListenList;
import com.jalvelor.fentian.module.bean.DynamicNewsListBean;
import com.jalvelor.fentian.module.bean.DynamicReviewsBean;
import com.jalvelor.fentian.module.bean.DynamicReviewsEntity;
import com.jalvelor.fentian.module.bean.DynamicsEntity;
import com.jalvelor.fentian.module.bean.FansListInfo;
import com.jalvelor.fentian.module.bean.FollowListInfo;
import com.jalvelor.fentian.module.bean.HomeListBean;
import com.jalvelor.fentian.module.bean.HttpResponse;
import com.jalvelor.fentian.module.bean.MessageLogBean;
import com.jalvelor.fentian.module.bean.NearListBean;
import com.jalvelor.fentian.module.bean.RandomListBean;
import com.jalvelor.fentian.module.bean.RankListBean;
import com.jalvelor.fentian.module.bean.RelationshipListBean;
import com.jalvelor.fentian.module.bean.TrendCustomerInfoBean;
import com.jalvelor.fentian.module.bean.TrendMsgBean;
import com.jalvelor.fentian.module.bean.VisitedBean;
import com.jalvelor.fentian.module.bean.WatchListBean;
import com.jalvelor.fentian.module.db.MarkName;
import com.jalvelor.fentian.ui.trend.module.TrendDetailData;
import com.jalvelor.fentian.ui.trend.module.TrendListData;

import io.reactivex.functions.Function;

import java.util.Iterator;
import java.util.List;

/**
 * 工具类，处理页面数据设置备注
 */
public class RemarkUtils {
    public static final String TAG = "RemarkUtils";

    /**
     * 动态中设置用户备注
     */
    public static void updateDynamicRemarks(DynamicsEntity entity, TrendCustomerInfoBean bean) {
        // Delegates with no extra work. The caller picks which customer bean counts as the
        // publisher, so a null bean skips only the publisher step while the entity's review
        // customers are still processed.
        updateEntityRemarks(entity, bean);
    }


    /**
     * 动静详情备注转换
     */

    public static Function<HttpResponse<ChatDynamicBean>, HttpResponse<ChatDynamicBean>> chatDynamicRemarkFunction() {
        // Only the publisher record, customerCommonViewDto, is rewritten, and nothing else in the
        // ChatDynamicBean is touched. A response with a non-zero code or no data passes through
        // unchanged, so error payloads reach the next step exactly as received.
        return new Function<HttpResponse<ChatDynamicBean>, HttpResponse<ChatDynamicBean>>() {
            @Override
            public HttpResponse<ChatDynamicBean> apply(HttpResponse<ChatDynamicBean> data) throws Exception {
                ChatDynamicBean bean = data.getData();
                if (bean != null && data.getCode() == 0) {
                    ChatDynamicBean.CustomerCommonViewDtoBean customerCommonViewDtoBean = bean.customerCommonViewDto;
                    if (customerCommonViewDtoBean != null) {  //发布动静用户
                        String noteRelation = customerCommonViewDtoBean.customerId;
                        // Appending an empty string makes the key a non-null String. A null
                        // customerId becomes the four-character text "null" rather than null,
                        // while an id such as "1001" stays "1001".
                        MarkName markName = DataManager.getInstance().queryMarkName(noteRelation + "");
                        if (markName != null) {
                            // The server nickname is overwritten rather than kept elsewhere, so
                            // after this step the bean no longer holds the original name.
                            customerCommonViewDtoBean.nickName = markName.remark;
                        }
                    }
                }
                return data;
            }
        };
    }

    /**
     * 表白备注转换
     */
    public static Function<HttpResponse<ConfessionList>, HttpResponse<ConfessionList>> confessionRemarkFunction() {
        // Rewrites two levels: first the customer on the top bean, then the customer inside each
        // beLoveDtoList entry. Null entries and entries without customerCommonViewDto are skipped
        // one by one, so a partly filled list is still processed.
        return new Function<HttpResponse<ConfessionList>, HttpResponse<ConfessionList>>() {
            @Override
            public HttpResponse<ConfessionList> apply(HttpResponse<ConfessionList> data) throws Exception {
                ConfessionList bean = data.getData();
                if (bean != null && data.getCode() == 0) {
                    ConfessionList.CustomerCommonViewDtoBean customerCommonViewDtoBean = bean.customerCommonViewDto;
                    if (customerCommonViewDtoBean != null) {
                        String noteRelation = customerCommonViewDtoBean.customerId;
                        MarkName markName = DataManager.getInstance().queryMarkName(noteRelation + "");
                        if (markName != null) {
                            customerCommonViewDtoBean.nickName = markName.remark;
                        }
                    }
                    // The list step does not depend on the top-level customer being present; the
                    // two null checks are independent.
                    List<ConfessionList.BeLoveDtoListBean> beLoveDtoList = bean.beLoveDtoList;
                    if (beLoveDtoList != null) {
                        for (ConfessionList.BeLoveDtoListBean beLoveDtoListBean : beLoveDtoList) {
                            if (beLoveDtoListBean != null) {
                                ConfessionList.CustomerCommonViewDtoBean customerView = beLoveDtoListBean.customerCommonViewDto;
                                if (customerView != null) {
                                    String noteRelation = customerView.customerId;
                                    MarkName markName = DataManager.getInstance().queryMarkName(noteRelation + "");
                                    if (markName != null) {
                                        // Writes through beLoveDtoListBean.customerCommonViewDto,
                                        // which is the same object already held in customerView,
                                        // so this has the same effect as setting
                                        // customerView.nickName.
                                        beLoveDtoListBean.customerCommonViewDto.nickName = markName.remark;
                                    }
                                }
                            }
                        }
                    }
                }
                return data;
            }
        };
    }

    /**
     * 动态备注转换
     */
    public static Function<HttpResponse<TrendListData>, HttpResponse<TrendListData>> trendListRemarkFunction() {
        // Differs from trendListDataRemarkFunction in three ways. It requires a successful
        // HttpResponse, it deletes dynamics whose customerInfoDto is null, and it puts the
        // publisher's remark into nickName rather than remark.
        return new Function<HttpResponse<TrendListData>, HttpResponse<TrendListData>>() {
            @Override
            public HttpResponse<TrendListData> apply(HttpResponse<TrendListData> data) throws Exception {
                TrendListData bean = data.getData();
                // Code 0 is the only status treated as success here. Any other code returns the
                // response untouched even when data is present.
                if (bean != null && data.getCode() == 0) {
                    List<DynamicsEntity> list = bean.dynamics;
                    // An explicit Iterator is used because entries are removed during the walk.
                    // Removing through the list itself inside a for-each would make a standard
                    // java.util list throw ConcurrentModificationException on the next step.
                    if (list != null && list.size() > 0) {
                        for (Iterator<DynamicsEntity> iterator = list.iterator(); iterator.hasNext(); ) {
                            DynamicsEntity entity = iterator.next();
                            if (entity != null) {
                                TrendCustomerInfoBean customerInfoDto = entity.customerInfoDto;
                                // An entry without publisher info is skipped: it leaves the list.
                                if (customerInfoDto == null) {
                                    iterator.remove();
                                    continue;
                                }
                                // Unlike the other lookups in this function, the id is passed as
                                // it is, with no empty string appended, so a null customerId
                                // reaches queryMarkName as null rather than as "null".
                                MarkName markName = DataManager.getInstance().queryMarkName(customerInfoDto.customerId);
                                if (markName != null) {
                                    customerInfoDto.nickName = markName.remark;
                                }
                            }
                            // Replies are processed for every entity kept, after the publisher's
                            // nickName has been replaced. Unlike updateEntityRemarks, this path
                            // writes the publisher's remark into nickName.
                            List<DynamicReviewsEntity> dynamicReviewsEntityList = entity.dynamicReviews;
                            if (dynamicReviewsEntityList != null && dynamicReviewsEntityList.size() > 0) {
                                // For each review only customerInfo is looked up and rewritten.
                                // interactiveCustomerInfo is left as received here, whereas
                                // updateEntityRemarks and trendDetailRemarkFunction rewrite both
                                // customers.
                                for (DynamicReviewsEntity entity1 : dynamicReviewsEntityList) {
                                    if (entity1 != null) {
                                        TrendCustomerInfoBean customerInfoDto2 = entity1.customerInfo;
                                        if (customerInfoDto2 != null) {
                                            String noteRelation = customerInfoDto2.customerId;
                                            MarkName markName = DataManager.getInstance().queryMarkName(noteRelation + "");
                                            if (markName != null) {
                                                entity1.customerInfo.nickName = markName.remark;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return data;

            }
        };

    }

    /**
     * 黑名单列表备注转换
     */
    public static Function<HttpResponse<BlackListInfo>, HttpResponse<BlackListInfo>> blackListRemarkFunction() {
        // Each RelationshipListBean in blackList gets its nickName replaced by the saved remark.
        // Null entries are skipped, and a null list gives zero passes because the null test sits
        // in the loop condition.
        return new Function<HttpResponse<BlackListInfo>, HttpResponse<BlackListInfo>>() {
            @Override
            public HttpResponse<BlackListInfo> apply(HttpResponse<BlackListInfo> data) throws Exception {
                BlackListInfo bean = data.getData();
                if (bean != null && data.getCode() == 0) {
                    List<RelationshipListBean> blackList = bean.blackList;
                    for (int j = 0; blackList != null && j < blackList.size(); j++) {
                        RelationshipListBean relationshipListBean = blackList.get(j);
                        if (relationshipListBean != null) {
                            // Concatenation yields a String key whatever type customerId is
                            // declared with; a null id becomes the text "null".
                            String noteRelation = relationshipListBean.customerId + "";
                            MarkName markName = DataManager.getInstance().queryMarkName(noteRelation + "");
                            if (markName != null) {
                                relationshipListBean.nickName = markName.remark;

                            }

                        }
                    }
                }
                return data;
            }
        };
    }

    /**
     * 个人主页备注转换
     */
    public static Function<HttpResponse<CustomerHomeBean>, HttpResponse<CustomerHomeBean>> customerHomeRemarkFunction(String customerId) {
        // The key comes from the caller, not from the response. The customerId captured when this
        // Function is built is used for every response it handles, so an instance built for one
        // customer applies that customer's remark to any profile passed through it.
        return new Function<HttpResponse<CustomerHomeBean>, HttpResponse<CustomerHomeBean>>() {
            @Override
            public HttpResponse<CustomerHomeBean> apply(HttpResponse<CustomerHomeBean> data) throws Exception {
                CustomerHomeBean bean = data.getData();
                if (bean != null && data.getCode() == 0) {
                    // The lookup runs only after the success check, so a failed response causes no
                    // DataManager query.
                    MarkName markName = DataManager.getInstance().queryMarkName(customerId);
                    if (markName != null) {
                        // The server nickname is copied to orgNickName before being replaced, so
                        // both names stay on baseInfo. With nickName "A" and remark "B",
                        // orgNickName becomes "A" and nickName becomes "B". Swapping the two lines
                        // would copy the remark into orgNickName and lose "A".
                        bean.baseInfo.orgNickName = bean.baseInfo.nickName;
                        bean.baseInfo.nickName = markName.remark;
                    }
                }
                return data;
            }
        };
    }

    /**
     * Takes a bare DynamicReviewsBean rather than an HttpResponse, so there is no status code to
     * test. A null input comes back as null, and each non-null review has both customerInfo and
     * interactiveCustomerInfo rewritten.
     */
    public static Function<DynamicReviewsBean, DynamicReviewsBean> dynamicReviewsRemarkFunction() {
        return new Function<DynamicReviewsBean, DynamicReviewsBean>() {
            @Override
            public DynamicReviewsBean apply(DynamicReviewsBean data) throws Exception {
                if (data == null) {
                    return data;
                }
                DynamicReviewsBean bean = data;
                List<DynamicReviewsEntity> reviewsEntityList = bean.dynamicReviewDtos;

                // The null test on the list is part of the loop condition, so a missing
                // dynamicReviewDtos list just means no passes.
                for (int j = 0; reviewsEntityList != null && j < reviewsEntityList.size(); j++) {
                    DynamicReviewsEntity holder = reviewsEntityList.get(j);
                    if (holder != null) {
                        if (holder.customerInfo != null) {
                            String noteRelation = holder.customerInfo.customerId;
                            MarkName markName = DataManager.getInstance().queryMarkName(noteRelation);
                            if (markName != null) {
                                holder.customerInfo.nickName = markName.remark;

                            }
                        }
                        // This lookup is independent of the one above. A review may carry either
                        // customer, both or neither, and each is handled on its own.
                        if (holder.interactiveCustomerInfo != null) {
                            String noteRelation = holder.interactiveCustomerInfo.customerId;
                            MarkName markName = DataManager.getInstance().queryMarkName(noteRelation);
                            if (markName != null) {
                                holder.interactiveCustomerInfo.nickName = markName.remark;

                            }
                        }
                    }

                }
                return data;
            }
        };
    }

    /**
     * Rewrites the customer shown on each gift entry in dynamicGiftResList. Entries whose
     * customerInfo is null keep their server names.
     */
    public static Function<HttpResponse<DynamicGiftBean>, HttpResponse<DynamicGiftBean>> dynamicGiftRemarkFunction() {
        return new Function<HttpResponse<DynamicGiftBean>, HttpResponse<DynamicGiftBean>>() {
            @Override
            public HttpResponse<DynamicGiftBean> apply(HttpResponse<DynamicGiftBean> data) throws Exception {
                DynamicGiftBean bean = data.getData();
                if (bean != null && data.getCode() == 0) {

                    List<TrendDetailData.DynamicGiftsEntity> giftsEntityList = bean.dynamicGiftResList;
                    // An empty list is skipped before iteration begins; a null list is skipped the
                    // same way.
                    if (giftsEntityList != null && giftsEntityList.size() > 0) {
                        for (TrendDetailData.DynamicGiftsEntity entity : giftsEntityList) {
                            //礼物
                            TrendCustomerInfoBean customerInfo = entity.customerInfo;

                            if (customerInfo != null) {
                                String noteRelation = customerInfo.customerId;
                                MarkName markName = DataManager.getInstance().queryMarkName(noteRelation);
                                if (markName != null) {
                                    customerInfo.nickName = markName.remark;

                                }
                            }
                        }
                    }

                }
                return data;
            }
        };
    }

    /**
     * Same shape as dynamicGiftRemarkFunction. The customer is read from customerInfoDtoLike on
     * each entry of dynamicLikeItemList instead of customerInfo.
     */
    public static Function<HttpResponse<DynamicLikeBean>, HttpResponse<DynamicLikeBean>> dynamicLikeRemarkFunction() {
        return new Function<HttpResponse<DynamicLikeBean>, HttpResponse<DynamicLikeBean>>() {
            @Override
            public HttpResponse<DynamicLikeBean> apply(HttpResponse<DynamicLikeBean> data) throws Exception {
                DynamicLikeBean bean = data.getData();
                if (bean != null && data.getCode() == 0) {
                    List<TrendDetailData.DynamicLikeItemsEntity> likeItemsEntityList = bean.dynamicLikeItemList;
                    if (likeItemsEntityList != null && likeItemsEntityList.size() > 0) {
                        for (TrendDetailData.DynamicLikeItemsEntity entity : likeItemsEntityList) {
                            //点赞
                            TrendCustomerInfoBean customerInfo = entity.customerInfoDtoLike;

                            if (customerInfo != null) {
                                String noteRelation = customerInfo.customerId;
                                MarkName markName = DataManager.getInstance().queryMarkName(noteRelation);
                                if (markName != null) {
                                    customerInfo.nickName = markName.remark;

                                }
                            }
                        }
                    }
                }
                return data;
            }
        };
    }

    /**
     * Works on a bare DynamicListenList, so a null input is returned as is. For each non-null
     * entry of dynamicVoiceListenList, the customerInfo nickname is replaced when a remark exists.
     */
    public static Function<DynamicListenList, DynamicListenList> dynamicListenRemarkFunction() {
        return new Function<DynamicListenList, DynamicListenList>() {
            @Override
            public DynamicListenList apply(DynamicListenList data) throws Exception {
                if (data == null) {
                    return data;
                }
                DynamicListenList bean = data;
                if (bean != null) {
                    List<TrendDetailData.DynamicListenItemsEntity> listenItemsEntityList = bean.dynamicVoiceListenList;
                    if (listenItemsEntityList != null && listenItemsEntityList.size() > 0) {
                        for (TrendDetailData.DynamicListenItemsEntity entity : listenItemsEntityList) {
                            if (entity != null) {
                                TrendCustomerInfoBean customerInfo = entity.customerInfo;
                                if (customerInfo != null) {
                                    String noteRelation = customerInfo.customerId;
                                    MarkName markName = DataManager.getInstance().queryMarkName(noteRelation);
                                    if (markName != null) {
                                        customerInfo.nickName = markName.remark;

                                    }
                                }
                            }
                        }
                    }
                }
                return data;
            }
        };
    }

    /**
     * Here the customer fields sit directly on each TrendMsgBean. customerId and nickName are read
     * and written on the list item itself rather than on a nested customer bean.
     */
    public static Function<DynamicNewsListBean, DynamicNewsListBean> dynamicNewsRemarkFunction() {
        return new Function<DynamicNewsListBean, DynamicNewsListBean>() {
            @Override
            public DynamicNewsListBean apply(DynamicNewsListBean data) throws Exception {
                if (data == null) {
                    return data;
                }
                DynamicNewsListBean bean = data;
                if (bean != null) {
                    List<TrendMsgBean> trendMsgBeanList = bean.dynamicNewsItemDtoList;
                    for (int j = 0; trendMsgBeanList != null && j < trendMsgBeanList.size(); j++) {
                        TrendMsgBean holder = trendMsgBeanList.get(j);
                        if (holder != null) {
                            String noteRelation = holder.customerId;
                            // holder.customerId is passed unchanged, so a null id reaches
                            // queryMarkName as null.
                            MarkName markName = DataManager.getInstance().queryMarkName(noteRelation);
                            if (markName != null) {
                                holder.nickName = markName.remark;

                            }
                        }

                    }
                }
                return data;
            }
        };
    }

    /**
     * Wrapped counterpart of dynamicReviewsRemarkFunction. It needs a successful response and
     * rewrites only customerInfo on each review, leaving interactiveCustomerInfo as received.
     */
    public static Function<HttpResponse<DynamicReviewsBean>, HttpResponse<DynamicReviewsBean>> dynamicReviewsResponseRemarkFunction() {
        return new Function<HttpResponse<DynamicReviewsBean>, HttpResponse<DynamicReviewsBean>>() {
            @Override
            public HttpResponse<DynamicReviewsBean> apply(HttpResponse<DynamicReviewsBean> data) throws Exception {
                DynamicReviewsBean bean = data.getData();
                if (bean != null && data.getCode() == 0) {
                    List<DynamicReviewsEntity> dynamicReviewsEntityList = bean.dynamicReviewDtos;
                    for (int j = 0; dynamicReviewsEntityList != null && j < dynamicReviewsEntityList.size(); j++) {
                        DynamicReviewsEntity holder = dynamicReviewsEntityList.get(j);
                        if (holder.customerInfo != null) {
                            String noteRelation = holder.customerInfo.customerId;
                            MarkName markName = DataManager.getInstance().queryMarkName(noteRelation);
                            if (markName != null) {
                                holder.customerInfo.nickName = markName.remark;
                            }
                        }
                    }
                }
                return data;
            }
        };
    }

    /**
     * 粉丝列表备注转换
     */
    public static Function<HttpResponse<FansListInfo>, HttpResponse<FansListInfo>> fansListRemarkFunction() {
        // Handles fansList and then fansTopList with identical loops. A customer present in both
        // lists is looked up twice, and both copies get the same remark.
        return new Function<HttpResponse<FansListInfo>, HttpResponse<FansListInfo>>() {
            @Override
            public HttpResponse<FansListInfo> apply(HttpResponse<FansListInfo> data) throws Exception {
                FansListInfo bean = data.getData();
                if (bean != null && data.getCode() == 0) {
                    List<RelationshipListBean> fansList = bean.fansList;
                    // Both lists are read before either loop runs, and each may be null on its own
                    // without affecting the other loop.
                    List<RelationshipListBean> fansTopList = bean.fansTopList;
                    for (int j = 0; fansList != null && j < fansList.size(); j++) {
                        RelationshipListBean relationshipListBean = fansList.get(j);
                        if (relationshipListBean != null) {
                            String noteRelation = relationshipListBean.customerId + "";
                            MarkName markName = DataManager.getInstance().queryMarkName(noteRelation + "");
                            if (markName != null) {
                                relationshipListBean.nickName = markName.remark;

                            }
                        }
                    }
                    for (int j = 0; fansTopList != null && j < fansTopList.size(); j++) {
                        RelationshipListBean relationshipListBean = fansTopList.get(j);
                        if (relationshipListBean != null) {
                            String noteRelation = relationshipListBean.customerId + "";
                            MarkName markName = DataManager.getInstance().queryMarkName(noteRelation + "");
                            if (markName != null) {
                                relationshipListBean.nickName = markName.remark;

                            }
                        }
                    }
                }
                return data;
            }
        };
    }

    /**
     * 关注列表备注转换
     */
    public static Function<HttpResponse<FollowListInfo>, HttpResponse<FollowListInfo>> followListRemarkFunction() {
        // Mirrors fansListRemarkFunction for followList and followTopList. The two loops do not
        // depend on each other, so a null first list does not stop the second.
        return new Function<HttpResponse<FollowListInfo>, HttpResponse<FollowListInfo>>() {
            @Override
            public HttpResponse<FollowListInfo> apply(HttpResponse<FollowListInfo> data) throws Exception {
                FollowListInfo bean = data.getData();
                if (bean != null && data.getCode() == 0) {
                    List<RelationshipListBean> followList = bean.followList;
                    List<RelationshipListBean> followTopList = bean.followTopList;
                    for (int j = 0; followList != null && j < followList.size(); j++) {
                        RelationshipListBean relationshipListBean = followList.get(j);
                        if (relationshipListBean != null) {
                            String noteRelation = relationshipListBean.customerId + "";
                            MarkName markName = DataManager.getInstance().queryMarkName(noteRelation + "");
                            if (markName != null) {
                                relationshipListBean.nickName = markName.remark;

                            }
                        }
                    }
                    for (int j = 0; followTopList != null && j < followTopList.size(); j++) {
                        RelationshipListBean relationshipListBean = followTopList.get(j);
                        if (relationshipListBean != null) {
                            String noteRelation = relationshipListBean.customerId + "";
                            MarkName markName = DataManager.getInstance().queryMarkName(noteRelation + "");
                            if (markName != null) {
                                relationshipListBean.nickName = markName.remark;

                            }
                        }
                    }
                }
                return data;
            }
        };
    }

    /**
     * 首页备注转换
     */
    public static Function<HttpResponse<HomeListBean>, HttpResponse<HomeListBean>> homeListRemarkFunction() {
        // Each HomeDataDtosBean in homeDataDtos gets its nickName replaced when a remark is saved
        // for its customerId. The id is passed without conversion.
        return new Function<HttpResponse<HomeListBean>, HttpResponse<HomeListBean>>() {
            @Override
            public HttpResponse<HomeListBean> apply(HttpResponse<HomeListBean> data) throws Exception {
                HomeListBean bean = data.getData();
                if (bean != null && data.getCode() == 0) {
                    List<HomeListBean.HomeDataDtosBean> dataDtosBeanList = bean.homeDataDtos;
                    if (dataDtosBeanList != null && dataDtosBeanList.size() > 0) {
                        // Iterates bean.homeDataDtos directly; it is the same reference already
                        // checked as dataDtosBeanList.
                        for (HomeListBean.HomeDataDtosBean beans : bean.homeDataDtos) {
                            MarkName markName = DataManager.getInstance().queryMarkName(beans.customerId);
                            if (markName != null) {
                                beans.nickName = markName.remark;
                            }
                        }
                    }
                }
                return data;
            }
        };
    }

    /**
     * 通话记录备注转换
     */
    public static Function<HttpResponse<MessageLogBean>, HttpResponse<MessageLogBean>> messageLogRemarkFunction() {
        // Rewrites the customer shown on each record in videoCallRecordList. Records whose
        // customerCommonViewDto is null keep their names.
        return new Function<HttpResponse<MessageLogBean>, HttpResponse<MessageLogBean>>() {
            @Override
            public HttpResponse<MessageLogBean> apply(HttpResponse<MessageLogBean> data) throws Exception {
                MessageLogBean bean = data.getData();
                if (bean != null && data.getCode() == 0) {
                    List<MessageLogBean.DataBean> messageLogList = bean.videoCallRecordList;
                    for (int j = 0; messageLogList != null && j < messageLogList.size(); j++) {
                        MessageLogBean.DataBean dataBean = messageLogList.get(j);
                        if (dataBean.customerCommonViewDto != null) {
                            String noteRelation = dataBean.customerCommonViewDto.customerId + "";
                            MarkName markName = DataManager.getInstance().queryMarkName(noteRelation + "");
                            if (markName != null) {
                                dataBean.customerCommonViewDto.nickName = markName.remark;

                            }
                        }
                    }
                }
                return data;
            }
        };
    }

    /**
     * 附近页面备注转换
     */
    public static Function<HttpResponse<NearListBean>, HttpResponse<NearListBean>> nearListRemarkFunction() {
        // Rewrites nickName on each entry of nearbyList, using that entry's own customerId as the
        // lookup key.
        return new Function<HttpResponse<NearListBean>, HttpResponse<NearListBean>>() {
            @Override
            public HttpResponse<NearListBean> apply(HttpResponse<NearListBean> data) throws Exception {
                NearListBean bean = data.getData();
                if (bean != null && data.getCode() == 0) {
                    List<NearListBean.NearBean> nearListBean = bean.nearbyList;
                    if (nearListBean != null && nearListBean.size() > 0) {
                        for (NearListBean.NearBean nearBean : bean.nearbyList) {
                            MarkName markName = DataManager.getInstance().queryMarkName(nearBean.customerId);
                            if (markName != null) {
                                nearBean.nickName = markName.remark;
                            }
                        }
                    }
                }
                return data;
            }
        };
    }

    /**
     * 随机页面备注转换
     */
    public static Function<HttpResponse<RandomListBean>, HttpResponse<RandomListBean>> randomListRemarkFunction() {
        // Same pattern as homeListRemarkFunction, applied to recommendAnchorList.
        return new Function<HttpResponse<RandomListBean>, HttpResponse<RandomListBean>>() {
            @Override
            public HttpResponse<RandomListBean> apply(HttpResponse<RandomListBean> data) throws Exception {
                RandomListBean bean = data.getData();
                if (bean != null && data.getCode() == 0) {
                    List<RandomListBean.HomeDataDtosBean> homeDataDtosBeanList = bean.recommendAnchorList;
                    if (homeDataDtosBeanList != null && homeDataDtosBeanList.size() > 0) {
                        for (RandomListBean.HomeDataDtosBean beans : bean.recommendAnchorList) {
                            MarkName markName = DataManager.getInstance().queryMarkName(beans.customerId);
                            if (markName != null) {
                                beans.nickName = markName.remark;
                            }
                        }
                    }
                }
                return data;
            }
        };
    }

    /**
     * 排行榜备注转换
     */
    public static Function<HttpResponse<RankListBean>, HttpResponse<RankListBean>> rankListRemarkFunction() {
        // Handles two places: the single record in bean.customer, then each entry of bean.list.
        // The list is processed whether or not bean.customer is present.
        return new Function<HttpResponse<RankListBean>, HttpResponse<RankListBean>>() {
            @Override
            public HttpResponse<RankListBean> apply(HttpResponse<RankListBean> data) throws Exception {
                RankListBean bean = data.getData();
                if (bean != null && data.getCode() == 0) {
                    RankListBean.CustomerEntity customerEntitie = bean.customer;
                    if (customerEntitie != null) {
                        String cardId = customerEntitie.customerId;
                        MarkName markName = DataManager.getInstance().queryMarkName(cardId + "");
                        if (markName != null) {
                            customerEntitie.nickName = markName.remark;
                        }
                    }

                    List<RankListBean.ListEntity> listEntitieList = bean.list;
                    if (listEntitieList != null) {
                        for (RankListBean.ListEntity listEntitie : listEntitieList) {
                            String cardId = listEntitie.customerId;
                            // Each ranked entry gets its own lookup. If it is the same customer as
                            // bean.customer, the query simply runs again and gives the same
                            // remark.
                            MarkName markName = DataManager.getInstance().queryMarkName(cardId + "");
                            if (markName != null) {
                                listEntitie.nickName = markName.remark;
                            }

                        }
                    }
                }
                return data;
            }
        };
    }

    /**
     * 动态详情备注转换
     */
    public static Function<TrendDetailData, TrendDetailData> trendDetailRemarkFunction() {
        // Works on a bare TrendDetailData and covers four groups in order: the publisher, gift
        // senders, likers, and both customers on each review. The publisher's remark goes into
        // remark and its nickName is left intact; each other group has nickName overwritten.
        return new Function<TrendDetailData, TrendDetailData>() {
            @Override
            public TrendDetailData apply(TrendDetailData data) throws Exception {
                if (data == null) {
                    return data;
                }
                TrendDetailData bean = data;
                if (bean != null) { //发布动静用户
                    TrendCustomerInfoBean customerInfoDtoBean = bean.customerInfoDto;
                    if (customerInfoDtoBean != null) {
                        String noteRelation = customerInfoDtoBean.customerId;
                        MarkName markName = DataManager.getInstance().queryMarkName(noteRelation);
                        if (markName != null) {
                            // Writing remark instead of nickName keeps the publisher's server name
                            // on the bean. With no MarkName, remark keeps whatever value the
                            // server sent.
                            customerInfoDtoBean.remark = markName.remark;

                        }
                    }
                    //礼物列表
                    List<TrendDetailData.DynamicGiftsEntity> giftsEntityList = bean.dynamicGifts;
                    if (giftsEntityList != null) {
                        for (TrendDetailData.DynamicGiftsEntity entity : giftsEntityList) {
                            if (entity != null) {
                                TrendCustomerInfoBean giftItem = entity.customerInfo;
                                if (giftItem != null) {
                                    String noteRelation = giftItem.customerId;
                                    MarkName markName = DataManager.getInstance().queryMarkName(noteRelation);
                                    if (markName != null) {
                                        giftItem.nickName = markName.remark;

                                    }
                                }
                            }
                        }
                    }
                    //点赞列表
                    List<TrendDetailData.DynamicLikeItemsEntity> likeItemsEntityList = bean.dynamicLikeItems;
                    if (likeItemsEntityList != null) {
                        for (TrendDetailData.DynamicLikeItemsEntity entity : likeItemsEntityList) {
                            if (entity != null) {
                                TrendCustomerInfoBean likeItem = entity.customerInfoDtoLike;
                                if (likeItem != null) {
                                    String noteRelation = likeItem.customerId;
                                    MarkName markName = DataManager.getInstance().queryMarkName(noteRelation);
                                    if (markName != null) {
                                        likeItem.nickName = markName.remark;

                                    }
                                }
                            }
                        }
                    }
                    //评论列表
                    List<DynamicReviewsEntity> reviewsBeanList = bean.dynamicReviews;
                    if (reviewsBeanList != null) {
                        for (DynamicReviewsEntity likeItem : reviewsBeanList) {
                            if (likeItem != null) {

                                // The two customers on a review are independent lookups. Each
                                // writes only its own bean, so their order does not change the
                                // result.
                                if (likeItem.interactiveCustomerInfo != null) {//回复人
                                    String noteRelation = likeItem.interactiveCustomerInfo.customerId;
                                    MarkName markName = DataManager.getInstance().queryMarkName(noteRelation + "");
                                    if (markName != null) {
                                        likeItem.interactiveCustomerInfo.nickName = markName.remark;

                                    }
                                }
                                if (likeItem.customerInfo != null) {//评论人
                                    String noteRelation = likeItem.customerInfo.customerId;
                                    MarkName markName = DataManager.getInstance().queryMarkName(noteRelation + "");
                                    if (markName != null) {
                                        likeItem.customerInfo.nickName = markName.remark;

                                    }
                                }
                            }
                        }
                    }
                }
                return data;
            }
        };
    }

    /**
     * Bare-model variant for TrendListData. Each dynamic goes through updateDynamicRemarks with
     * its own customerInfoDto as publisher, so publishers get remark set and review customers get
     * nickName replaced. Unlike trendListRemarkFunction, nothing is removed from the list.
     */
    @NonNull
    public static Function<TrendListData, TrendListData> trendListDataRemarkFunction() {
        return new Function<TrendListData, TrendListData>() {
            @Override
            public TrendListData apply(TrendListData data) {
                if (data == null) {
                    return data;
                }
                List<DynamicsEntity> entityList = data.dynamics;
                if (entityList != null) {
                    for (DynamicsEntity entity : entityList) {
                        // Passing entity.customerInfoDto as the bean means a dynamic with no
                        // publisher info still has its reviews processed.
                        RemarkUtils.updateDynamicRemarks(entity, entity.customerInfoDto);
                    }
                }
                return data;

            }
        };
    }

    /**
     * Uses an early return: a failed or empty response goes back unchanged. Otherwise each entry
     * of bean.list has nickName replaced when a remark exists for its customerId.
     */
    public static Function<HttpResponse<VisitedBean>, HttpResponse<VisitedBean>> visitedRemarkFunction() {
        return new Function<HttpResponse<VisitedBean>, HttpResponse<VisitedBean>>() {
            @Override
            public HttpResponse<VisitedBean> apply(HttpResponse<VisitedBean> data) throws Exception {
                VisitedBean bean = data.getData();

                if (bean == null || data.getCode() != 0) {
                    return data;
                }
                List<VisitedBean.DataBean> visitedBeanList = bean.list;

                if (visitedBeanList != null) {
                    for (VisitedBean.DataBean entity : visitedBeanList) {
                        String noteRelation = entity.customerId;
                        MarkName markName = DataManager.getInstance().queryMarkName(noteRelation + "");
                        if (markName != null) {
                            entity.nickName = markName.remark;
                        }
                    }
                }

                return data;

            }
        };
    }

    /**
     * Shared worker behind updateDynamicRemarks. The publisher bean arrives separately from the
     * entity, and its remark goes to bean.remark. Each review's customerInfo and then
     * interactiveCustomerInfo get nickName replaced. entity has to be non-null, because
     * dynamicReviews is read from it without a check.
     */
    private static void updateEntityRemarks(DynamicsEntity entity, TrendCustomerInfoBean bean) {
        if (bean != null) { //发布动静用户
            String noteRelation = bean.customerId;
            MarkName markName = DataManager.getInstance().queryMarkName(noteRelation);
            if (markName != null) {
                // Only remark is set and nickName keeps the server value, which matches how
                // trendDetailRemarkFunction treats the publisher.
                bean.remark = markName.remark;
            }
        }

        //回复列表
        List<DynamicReviewsEntity> reviewsBeanList = entity.dynamicReviews;
        if (reviewsBeanList != null) {
            for (DynamicReviewsEntity likeItem : reviewsBeanList) {
                if (likeItem != null) {

                    if (likeItem.customerInfo != null) {//评论人
                        String noteRelation = likeItem.customerInfo.customerId;
                        MarkName markName = DataManager.getInstance().queryMarkName(noteRelation);
                        if (markName != null) {
                            likeItem.customerInfo.nickName = markName.remark;

                        }
                    }
                    if (likeItem.interactiveCustomerInfo != null) {//回复人
                        String noteRelation = likeItem.interactiveCustomerInfo.customerId;
                        MarkName markName = DataManager.getInstance().queryMarkName(noteRelation);
                        if (markName != null) {
                            likeItem.interactiveCustomerInfo.nickName = markName.remark;

                        }
                    }
                }
            }
        }
    }

    /**
     * WatchList 备注转换
     */
    public static Function<HttpResponse<WatchListBean>, HttpResponse<WatchListBean>> watchListRemarkFunction() {
        // Same two-level shape as confessionRemarkFunction. The top customerCommonViewDto is
        // handled first, then the customer inside each beWatchDtoList entry, skipping null entries
        // and entries without a customer.
        return new Function<HttpResponse<WatchListBean>, HttpResponse<WatchListBean>>() {
            @Override
            public HttpResponse<WatchListBean> apply(HttpResponse<WatchListBean> data) throws Exception {
                WatchListBean bean = data.getData();
                if (bean != null && data.getCode() == 0) {
                    WatchListBean.CustomerCommonViewDtoBean customerCommonViewDtoBean = bean.customerCommonViewDto;
                    if (customerCommonViewDtoBean != null) {
                        String cardId = customerCommonViewDtoBean.customerId;
                        MarkName markName = DataManager.getInstance().queryMarkName(cardId + "");
                        if (markName != null) {
                            customerCommonViewDtoBean.nickName = markName.remark;
                        }
                    }

                    List<WatchListBean.BeWatchDtoListBean> beWatchDtoListBeanList = bean.beWatchDtoList;
                    if (beWatchDtoListBeanList != null) {
                        for (WatchListBean.BeWatchDtoListBean beWatchDtoListBean : beWatchDtoListBeanList) {
                            if (beWatchDtoListBean != null) {
                                WatchListBean.CustomerCommonViewDtoBean beWatchCustomerCommonViewDtoBean = beWatchDtoListBean.customerCommonViewDto;
                                if (beWatchCustomerCommonViewDtoBean != null) {
                                    String cardId = beWatchCustomerCommonViewDtoBean.customerId;
                                    MarkName markName = DataManager.getInstance().queryMarkName(cardId + "");
                                    if (markName != null) {
                                        // Assigns through
                                        // beWatchDtoListBean.customerCommonViewDto, which is the
                                        // object just read into beWatchCustomerCommonViewDtoBean.
                                        beWatchDtoListBean.customerCommonViewDto.nickName = markName.remark;
                                    }
                                }
                            }
                        }
                    }


                }
                return data;
            }
        };
    }
}
