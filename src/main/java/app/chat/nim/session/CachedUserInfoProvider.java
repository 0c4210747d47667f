/*
 * Supplies IM user profiles to the NIM UI kit, answering synchronous lookups from NimUserInfoCache
 * or the local database and batching every remote lookup. The async methods add accounts to
 * pendingUids and call fetchUserInfos, which starts at most one batch at a time: it waits one
 * second on the io scheduler, sends the pending ids to fetchUserIm, stores the results in the
 * database and the NIM cache, and then answers each queued callback. pendingUids, resultCallbacks
 * and loading are the state shared by all these calls. When ids are still pending after an answer,
 * another batch starts at once.
 */
package app.chat.nim.session;

import android.text.TextUtils;

import app.db.DataManager;
import app.rx.observer.LoadingSubscriber;
import app.rx.observer.RetryWithDelay;

import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.module.bean.IMUserBean;
import com.jalvelor.fentian.module.bean.NimUserInfoImp;
import com.jalvelor.fentian.module.bean.UserIMBeanOut;
import com.jalvelor.fentian.module.bean.UserWebInfoBean;
import com.jalvelor.fentian.module.http.exception.ApiException;
import com.jalvelor.fentian.ui.trend.module.VipInfoVO;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.api.model.user.IUserInfoProvider;
import com.netease.nim.uikit.impl.cache.NimUserInfoCache;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CachedUserInfoProvider implements IUserInfoProvider<NimUserInfo> {

    /**
     * Insertion-ordered set: a duplicate id is kept once, and the order decides which ids fall in
     * the first 100 of a batch.
     */
    private final HashSet<String> pendingUids = new LinkedHashSet<>();
    // callbacks of the calls made since the last answer; each gets the next answer
    private final List<SimpleCallback<List<NimUserInfo>>> resultCallbacks = new ArrayList<>();
    /**
     * True from the start of a batch until onNext or onError; while it is set, calls only queue
     * ids and callbacks.
     */
    private boolean loading;

    /**
     * A null callback queues nothing, but the call still starts a batch if none is running.
     */
    private void fetchUserInfos(SimpleCallback<List<NimUserInfo>> resultCallback) {
        if (resultCallback != null) {
            resultCallbacks.add(resultCallback);
        }
        if (loading) return;
        loading = true;
        // Filled inside flatMap and read in onNext, so that only the ids actually sent are removed
        // from the pending set.
        final List<String> requested = new ArrayList<>();
        // The ids are read only when flatMap runs after the 1000 ms delay, so accounts queued
        // within that second join the same request.
        Flowable.just(1)
                .delay(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<Integer, Flowable<UserIMBeanOut>>() {
                    @Override
                    public Flowable<UserIMBeanOut> apply(Integer integer) throws Exception {
                        // at most the first 100 pending ids, comma separated
                        StringBuilder stringBuilder = new StringBuilder();
                        int i = 0;
                        for (String item : pendingUids) {
                            if (i < 100) {
                                requested.add(item);
                            }
                            // For pending ids a, b, c the loop gives "a", then ",a" is skipped and
                            // ",b" and ",c" are appended, giving "a,b,c"; from index 100 on
                            // nothing is appended, but the loop still runs to the end.
                            if (i != 0) {
                                if (i < 100) {
                                    stringBuilder.append(",");
                                    stringBuilder.append(item);
                                }
                            } else {
                                stringBuilder.append(item);
                            }
                            i++;
                        }
                        return MsApplication.getAppComponent()
                                .getDataRepository()
                                .fetchUserIm(stringBuilder.toString())
                                .retryWhen(new RetryWithDelay(1, 800));
                    }
                })
                .subscribeWith(new LoadingSubscriber<UserIMBeanOut>() {
                    @Override
                    public void onNext(UserIMBeanOut res) {
                        List<UserWebInfoBean> webInfos = res.infos;
                        int infosSize = webInfos.size();
                        List<IMUserBean> imUserBeans = new ArrayList<>();
                        if (infosSize > 0) {
                            for (UserWebInfoBean bean : webInfos) {
                                String avatarPendantUrl = "";
                                int vipLevel = 0;
                                // Defaults used when the response has no vipInfoVO: level 0, empty
                                // pendant URL, status 1.
                                int vipStatus = 1;
                                VipInfoVO info = bean.vipInfoVO;
                                if (info != null) {
                                    vipLevel = info.vipLevel;
                                    avatarPendantUrl = info.avatarPendantUrl;
                                    vipStatus = info.vipStatus;
                                }
                                IMUserBean imUserBean = new IMUserBean(bean.customerId, bean.photo, bean.nickName,
                                        bean.sex, bean.age, vipLevel, avatarPendantUrl, vipStatus);
                                imUserBeans.add(imUserBean);
                            }
                        }

                        // The whole batch is written in one transaction, replacing rows that
                        // already exist.
                        DataManager.getInstance().getIMUserBeanDao().insertOrReplaceInTx(imUserBeans);
                        // only the ids asked for: those past the first 100 or added meanwhile wait
                        pendingUids.removeAll(requested);

                        // Cleared before the callbacks run, so a getUserInfoAsync call made inside
                        // a callback can start a new batch instead of only queuing.
                        loading = false;
                        List<NimUserInfo> infos = new ArrayList<>();
                        for (IMUserBean imUserBean : imUserBeans) {
                            // An empty photo becomes the default boy photo when sex is "1" and the
                            // default girl photo otherwise; if no default is available, it is set
                            // to an empty string.
                            if (TextUtils.isEmpty(imUserBean.photo)) {
                                if (MsApplication.appInitHttpItem != null) {
                                    if ("1".equals(imUserBean.sex)) {
                                        imUserBean.photo = MsApplication.appInitHttpItem.defaultBoyPhoto;
                                    } else {
                                        imUserBean.photo = MsApplication.appInitHttpItem.defaultGirlPhoto;
                                    }
                                }
                                if (TextUtils.isEmpty(imUserBean.photo)) {
                                    imUserBean.photo = "";
                                }
                            }
                            infos.add(new NimUserInfoImp(imUserBean.customerId, imUserBean.nickName, imUserBean.photo, imUserBean.sex, imUserBean.age,
                                    imUserBean.vipLevel,imUserBean.avatarPendantUrl,imUserBean.vipStatus));
                        }
                        NimUserInfoCache.getInstance().addOrUpdateUsers(infos, true);
                        // The callbacks are copied and the list is cleared first, so callbacks
                        // queued while these run wait for the next answer and the list is not
                        // changed while it is being iterated.
                        List<SimpleCallback<List<NimUserInfo>>> callbacks = new ArrayList<>(resultCallbacks);
                        resultCallbacks.clear();
                        for (SimpleCallback<List<NimUserInfo>> callback : callbacks) {
                            // Every waiting callback gets the same full batch list with success
                            // true and code 0, whatever accounts it asked for.
                            callback.onResult(true, infos, 0);
                        }
                        // Ids left over after the first 100, or queued during this batch, start a
                        // follow-up batch that has no callback of its own.
                        if (!pendingUids.isEmpty()) {
                            fetchUserInfos(null);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        // Only the flag is reset: the pending ids and callbacks stay queued until
                        // a later call starts another batch.
                        loading = false;
                    }
                });
    }

    @Override
    public NimUserInfo getUserInfo(String account) {
        if (TextUtils.isEmpty(account)) {
            return null;
        }

        NimUserInfo user = NimUserInfoCache.getInstance().getUserInfo(account);
        if (user == null || TextUtils.isEmpty(user.getAvatar())) {
            IMUserBean imUserBean = DataManager.getInstance().findUserById(account);
            // These two accounts always get the fixed profile, even when the database has a row
            // for them.
            if ("10000".equals(account) || "10001".equals(account)) {
                imUserBean = new IMUserBean("10000".equals(account) ? "10000" : "10001", "", "系统通知", "0", "18", 1,"", 3);
            }
            if (imUserBean != null) {
                if (TextUtils.isEmpty(imUserBean.photo)) {
                    if (MsApplication.appInitHttpItem != null) {
                        imUserBean.photo = MsApplication.appInitHttpItem.defaultGirlPhoto;
                    }
                    if(TextUtils.isEmpty(imUserBean.photo)) {
                        imUserBean.photo = "";
                    }
                }

                NimUserInfoImp info = new NimUserInfoImp(imUserBean.customerId, imUserBean.nickName, imUserBean.photo, imUserBean.sex, imUserBean.age,imUserBean.vipLevel,imUserBean.avatarPendantUrl,imUserBean.vipStatus);
                NimUserInfoCache.getInstance().addOrUpdateUsers(info, true);
                return info;
            } else {
                // With no local row, a fetch is queued and the cached entry is returned as it is,
                // which may be null or have no avatar.
                getUserInfoAsync(account, null);
            }
        }
        return user;
    }

    @Override
    public void getUserInfoAsync(String account, final SimpleCallback<NimUserInfo> callback) {
        // When customerId is empty, nothing is queued and the callback is never called.
        if (TextUtils.isEmpty(MsApplication.customerId)) {
            return;
        }
        pendingUids.add(account);
        // The adapter reads this one account from the cache after the batch, e.g. an account
        // missing from the response gives success false and null.
        fetchUserInfos(callback == null ? null : new SimpleCallback<List<NimUserInfo>>() {
            @Override
            public void onResult(boolean success, List<NimUserInfo> result, int code) {
                NimUserInfo info = NimUserInfoCache.getInstance().getUserInfo(account);
                callback.onResult(success && info != null, info, code);
            }
        });
    }

    @Override
    public List<NimUserInfo> getUserInfo(List<String> accounts) {
        // Accounts that resolve to null are skipped, so the list can be shorter than the input.
        List<NimUserInfo> userList = new ArrayList<>();
        for (String account : accounts) {
            NimUserInfo user = getUserInfo(account);
            if (user != null) {
                userList.add(user);
            }
        }
        return userList;
    }

    @Override
    public void getUserInfoAsync(List<String> accounts, final SimpleCallback<List<NimUserInfo>> callback) {
        // Unlike the single-account version, this does not check customerId, and the callback
        // receives the whole batch list.
        pendingUids.addAll(accounts);
        fetchUserInfos(callback);
    }
}
