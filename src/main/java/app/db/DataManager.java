/*
 * Collects the app's reads and writes on the local greenDAO tables behind one lazily created
 * singleton. Most methods fetch their DAO anew from the session that DatabaseManager currently
 * holds; the mark-name methods reuse the DAO stored in a field, which initMarkNameDao refreshes. A
 * typical method builds a query on one or two properties and returns a list, a single row or null,
 * and several lookups return null straight away for a null or empty key. The later methods are
 * aliases that forward to the earlier ones, so both names give identical results.
 */
package app.db;

import android.text.TextUtils;

import com.jalvelor.fentian.app.MsApplication;
import com.jalvelor.fentian.greendao.GiftBeanDao;
import com.jalvelor.fentian.greendao.IMImageInfoBeanDao;
import com.jalvelor.fentian.greendao.IMUserBeanDao;
import com.jalvelor.fentian.greendao.MarkNameDao;
import com.jalvelor.fentian.greendao.UserBeanDao;
import com.jalvelor.fentian.greendao.UserTypeBeanDao;
import com.jalvelor.fentian.greendao.VideoStatusDao;
import com.jalvelor.fentian.module.bean.GiftBean;
import com.jalvelor.fentian.module.bean.IMUserBean;
import com.jalvelor.fentian.module.bean.VideoStatus;
import com.jalvelor.fentian.module.db.IMImageInfoBean;
import com.jalvelor.fentian.module.db.MarkName;
import com.jalvelor.fentian.module.db.UserBean;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.QueryBuilder;

public class DataManager {

    /**
     * The instance is created on the first call, with no locking, and later calls return that same
     * object.
     */
    public static DataManager getInstance() {
        if (instance == null) {
            instance = new DataManager();
        }
        return instance;
    }

    private static DataManager instance;

    public List<GiftBean> getGifts() {
        GiftBeanDao dao = getGiftDao();
        // Only gifts with status "1" are returned, which is the same subset replaceGifts clears and
        // rewrites.
        return dao.queryBuilder().where(GiftBeanDao.Properties.GiftStatus.eq("1")).build().list();
    }

    public void saveUserType(UserTypeBean userTypeBean) {
        // insertOrReplaceInTx overwrites any row with the same primary key, inside a transaction.
        UserTypeBeanDao dao = DatabaseManager.getInstance().getDaoSession().getUserTypeDao();
        dao.insertOrReplaceInTx(userTypeBean);
    }

    private MarkNameDao markNameDao;

    /**
     * 删除备注
     *
     * @param markCustomerId
     */
    public void deleteMarkName(String markCustomerId) {
        // The field is filled by initMarkNameDao only while it is still null, and is reused after
        // that.
        if (markNameDao == null) {
            initMarkNameDao();
        }
        // getMarkName also filters on the logged-in MsApplication.customerId, so only this user's
        // note on that contact is removed. When no such row exists, nothing happens.
        MarkName markName = getMarkName(markCustomerId);
        if (markName != null) {
            markNameDao.delete(markName);
        }

    }

    /**
     * 删除token
     *
     * @param customerId
     */
    public void clearUserToken(String customerId) {
        // limit(1) makes unique() return the first match, or null, rather than throwing when
        // several rows share the customerId.
        UserBean userBean = getInstance().getUserDao().queryBuilder().where(UserBeanDao
                .Properties.CustomerId.eq(customerId)).limit(1).unique();
        if (userBean != null) {
            // The tokens become empty strings, not null, and the row itself is kept. The user
            // therefore still appears in the lists filtered on Pwd and PhoneNum.
            userBean.token = "";
            userBean.tokenIm = "";
            getInstance().getUserDao().insertOrReplace(userBean);
        }
    }

    /**
     * 删除超过5天的发布状态
     */
    public void deleteExpiredVideoStatus() {
        // The cutoff is now minus 5 × 24 × 3600 × 1000 = 432,000,000 ms, and only rows whose
        // StartTime is strictly below it are deleted. The long 1000L keeps the product from
        // overflowing int. VideoStatus objects already loaded stay in the session cache.
        DeleteQuery<VideoStatus> deleteQuery = getInstance().getVideoStatusDao().queryBuilder().where(VideoStatusDao.Properties.StartTime.lt(new Date().getTime() - 5 * 24 * 3600 * 1000L)).buildDelete();
        deleteQuery.executeDeleteWithoutDetachingEntities();
    }

    //获取用户信息表的所有数据
    public List<IMUserBean> getIMUsers() {
        // Returns every row in the IM user table, in no set order, or an empty list.
        return getInstance().getIMUserDao().queryBuilder().list();
    }

    //根据ID获取某个礼物信息
    public GiftBean getGiftById(String id) {
        // There is no limit here, so unique() throws when two rows carry the same gift id.
        return getGiftDao().queryBuilder().where(GiftBeanDao.Properties.GiftId.eq(id)).build().unique();
    }

    public GiftBean getGiftByKey(String id) {
        // TextUtils.isEmpty covers both null and the empty string, and either one returns null
        // without running a query.
        if (!TextUtils.isEmpty(id)) {
            // The lookup matches GiftUrl, not the gift id, and runs the same query as
            // getGiftByUrl.
            return getGiftDao().queryBuilder().where(GiftBeanDao.Properties.GiftUrl.eq(id)).limit(1).build().unique();
        } else {
            return null;
        }
    }

    public GiftBean getGiftByAnyId(String id) {
        if (!TextUtils.isEmpty(id)) {
            // Matches either giftId or unionGiftId. An id found in two rows makes unique()
            // throw.
            return getGiftDao().queryBuilder().whereOr(GiftBeanDao.Properties.GiftId.eq(id), GiftBeanDao.Properties.UnionGiftId.eq(id)).build().unique();
        } else {
            return null;
        }
    }

    public GiftBeanDao getGiftDao() {
        // The DAO is fetched from DatabaseManager on every call, so after a reset it comes from
        // the new session.
        return DatabaseManager.getInstance().getDaoSession().getGiftBeanDao();
    }

    /**
     * 获取用户某个信息
     *
     * @param customerId
     */
    synchronized public IMUserBean getIMUser(String customerId) {
        // The lock this method takes is the DataManager instance, and no other method in the class
        // takes it.
        if (TextUtils.isEmpty(customerId)) {
            return null;
        }

        return getInstance().getIMUserDao().queryBuilder().where(IMUserBeanDao
                .Properties.CustomerId.eq(customerId)).limit(1).build().unique();
    }

    public UserBean getUser(String customerId) {
        // forCurrentThread binds the built query to the calling thread. With no limit, two rows
        // sharing one customerId make unique() throw.
        return getInstance().getUserDao().queryBuilder().where(UserBeanDao.Properties.CustomerId.eq(
                customerId)).build().forCurrentThread().unique();
    }

    public IMImageInfoBean getIMImageInfo(String md5) {
        if (TextUtils.isEmpty(md5)) {
            return null;
        }

        // Returns the first row with this image md5, or null. A null or empty md5 returns null
        // without a query.
        return getInstance().getIMImageInfoDao().queryBuilder().where(IMImageInfoBeanDao
                .Properties.ImageMd5.eq(md5)).limit(1).build().unique();
    }

    public IMImageInfoBeanDao getIMImageInfoDao() {
        return DatabaseManager.getInstance().getDaoSession().getIMImageInfoBeanDao();
    }

    /**
     * 获取最近使用的用户
     */
    public UserBean getLatestUser() {
        // Returns the latest login among rows with a non-null phone number, or null when there are
        // none.
        return getInstance().getUserDao().queryBuilder().orderDesc(UserBeanDao.Properties.UpdateTime).where(UserBeanDao.Properties.PhoneNum.isNotNull()).limit(1).build().unique();
    }

    public MarkNameDao initMarkNameDao() {
        // The field is overwritten on every call, so this also picks up the current session after
        // a reset.
        markNameDao = DatabaseManager.getInstance().getDaoSession().getMarkNameDao();
        return markNameDao;
    }


    /**
     * 获取登录过的用户
     */
    public List<UserBean> getUserListNotNull() {
        // Keeps only users with a stored password, newest UpdateTime first. The result is an empty
        // list when there are none.
        return getInstance().getUserDao().queryBuilder().where(UserBeanDao.Properties.Pwd.isNotNull()).orderDesc(UserBeanDao.Properties.UpdateTime).build().list();
    }

    /**
     * 获取某个人的备注名字
     *
     * @param markCustomerId
     */
    public MarkName getMarkName(String markCustomerId) {
        // An empty key returns null before the DAO is even initialised.
        if (TextUtils.isEmpty(markCustomerId)) {
            return null;
        }
        if (markNameDao == null) {
            initMarkNameDao();
        }
        QueryBuilder<MarkName> builder = markNameDao.queryBuilder();
        // Both conditions must hold: the owner is the logged-in MsApplication.customerId and the
        // target is markCustomerId. Even so, only the first matching row is kept.
        List<MarkName> list = builder.where(builder.and(MarkNameDao.Properties.CustomerId.eq(MsApplication
                .customerId), MarkNameDao.Properties.MarkCustomerId.eq(markCustomerId))).limit(1).list();
        if (list != null && list.size() > 0) {
            return list.get(0);
        } else {
            return null;
        }
    }

    /**
     * 保存备注名字List
     */
    public void saveMarkNames(List<MarkName> markBeanList) {
        if (markNameDao == null) {
            initMarkNameDao();
        }
        // Each bean overwrites a stored row only when its key matches one, and the whole batch
        // runs in one transaction.
        markNameDao.insertOrReplaceInTx(markBeanList);

    }


    /**
     * 保存某人的备注名字
     */
    public void saveMarkName(String markCustomerId, String remarkName) {
        if (markNameDao == null) {
            initMarkNameDao();
        }
        // The note is owned by the logged-in customer and stamped with the current time in
        // milliseconds, stored as a string. insertOrReplace overwrites a stored row only when the
        // new object's key matches it.
        markNameDao.insertOrReplace(new MarkName(MsApplication.customerId, markCustomerId,
                remarkName, new Date().getTime() + ""));

    }


    public UserBeanDao getUserDao() {
        // The field is refreshed from the current session on every call, as in getIMUserDao and
        // getVideoStatusDao.
        userBeanDao = DatabaseManager.getInstance().getDaoSession().getUserBeanDao();
        return userBeanDao;
    }

    public IMUserBeanDao getIMUserDao() {
        imUserBeanDao = DatabaseManager.getInstance().getDaoSession().getIMUserBeanDao();
        return imUserBeanDao;
    }

    /**
     * 获取用户类型
     *
     * @param customerId
     */
    public UserTypeBean getUserType(String customerId) {
        // A null or empty id returns null. No limit is set, so duplicate rows for one customer
        // make unique() throw.
        if (!TextUtils.isEmpty(customerId)) {
            DaoSession daoSession = DatabaseManager.getInstance().getDaoSession();
            return daoSession.getUserTypeDao().queryBuilder().where(UserTypeBeanDao.Properties.CustomerId.eq(customerId)).build().unique();
        }
        return null;
    }


    private UserBeanDao userBeanDao;
    private IMUserBeanDao imUserBeanDao;
    private VideoStatusDao videoStatusDao;

    /**
     * 根据类型获取视频状态
     * type =0获取所有
     *
     * @param type
     * @param days
     */
    public List<VideoStatus> getVideoStatusList(String customerId, String type, int days) {
        // Calling equals on the constant keeps a null type from throwing; it simply takes the else
        // branch.
        if ("0".equals(type)) {
            // The window runs from now minus the given days minus 2 hours up to now, and between
            // includes both ends. For days = 3 it starts at now − 259,200,000 − 7,200,000 = now −
            // 266,400,000 ms. The two Date calls may differ by a few milliseconds.
            return getInstance().getVideoStatusDao().queryBuilder().where(VideoStatusDao
                    .Properties.CustomerId.eq(customerId), VideoStatusDao.Properties.StartTime.between(new Date().getTime() - days * 24 * 3600 * 1000L - 2 * 3600 * 1000, new Date().getTime())).build().list();
        } else {
            // The stored rows carry no type, so a type narrows nothing: the same window is read.
            return getInstance().getVideoStatusDao().queryBuilder().where(VideoStatusDao
                    .Properties.CustomerId.eq(customerId), VideoStatusDao.Properties.StartTime.between(new Date().getTime() - days * 24 * 3600 * 1000L - 2 * 3600 * 1000, new Date().getTime())).build().list();
        }
    }


    public VideoStatusDao getVideoStatusDao() {
        videoStatusDao = DatabaseManager.getInstance().getDaoSession().getVideoStatusDao();
        return videoStatusDao;
    }

    public void replaceGifts(List<GiftBean> giftBeans) {
        GiftBeanDao dao = getGiftDao();
        // Only status "1" rows are cleared, so other statuses survive. The new beans are then
        // written in one transaction.
        DeleteQuery<GiftBean> deleteQuery = dao.queryBuilder().where(GiftBeanDao.Properties.GiftStatus.eq("1")).buildDelete();
        // The rows are removed without detaching, so gift objects loaded earlier remain in the
        // session cache.
        deleteQuery.executeDeleteWithoutDetachingEntities();
        dao.insertOrReplaceInTx(giftBeans);
    }

    public void saveIMImageInfo(IMImageInfoBean imageInfoBean) {
        // A checkTime of 0 counts as unset and is replaced by the current time in milliseconds. A
        // time the caller has already set is kept.
        if (imageInfoBean.checkTime == 0) {
            imageInfoBean.checkTime = new Date().getTime();
        }
        getInstance().getIMImageInfoDao().insertOrReplace(imageInfoBean);

    }

    // ---- names the screens, chat and call code use for the members above ----

    public DaoSession getDaoSession() {
        // Returns the session DatabaseManager holds at this moment, which changes after
        // DatabaseManager.reset.
        return DatabaseManager.getInstance().getDaoSession();
    }

    /**
     * The stored user table; screens write the logged-in user through it.
     */
    public UserBeanDao getDao() {
        return getUserDao();
    }

    public UserBeanDao getUserBeanDao() {
        return getUserDao();
    }

    public IMUserBeanDao getIMUserBeanDao() {
        return getIMUserDao();
    }

    public VideoStatusDao getStatusDao() {
        return getVideoStatusDao();
    }

    public MarkNameDao getMarkNameDao() {
        return initMarkNameDao();
    }

    /**
     * The user restored at start: the one who logged in last, or null when none is stored.
     */
    public UserBean getUserBean() {
        // Returns the same row as getLatestUser: the newest UpdateTime among rows with a phone
        // number.
        return getLatestUser();
    }

    public UserBean getCurrentUser() {
        return getLatestUser();
    }

    /**
     * Drops the session's cached copy of the user handed out by getCurrentUser; the stored row
     * stays, so the next start restores the same login.
     */
    public void clearCurrentUser() {
        // detachAll clears every cached UserBean held by this DAO, not only the one getCurrentUser
        // returned.
        getUserDao().detachAll();
    }

    /**
     * Users who logged in with a password, the latest first (fills the login form).
     */
    public List<UserBean> getUserList() {
        return getUserListNotNull();
    }

    public List<UserBean> loadUsers() {
        return getUserListNotNull();
    }

    public List<UserBean> getUserBeans() {
        return getUserListNotNull();
    }

    /**
     * Removes the stored user row of an account that was closed.
     */
    public void deleteUser(String customerId) {
        if (TextUtils.isEmpty(customerId)) {
            return;
        }
        // Deletes every row carrying this customerId, not just the first.
        getUserDao().queryBuilder().where(UserBeanDao.Properties.CustomerId.eq(customerId)).buildDelete()
                .executeDeleteWithoutDetachingEntities();
        // Without this step, a key lookup could still return the cached object of the row that was
        // just deleted.
        getUserDao().detachAll();
    }

    public IMUserBean getImUser(String customerId) {
        return getIMUser(customerId);
    }

    public IMUserBean findUserById(String customerId) {
        return getIMUser(customerId);
    }

    public IMImageInfoBean getImageInfoByMd5(String md5) {
        return getIMImageInfo(md5);
    }

    public void saveImageInfo(IMImageInfoBean imageInfoBean) {
        saveIMImageInfo(imageInfoBean);
    }

    public List<GiftBean> getGiftList() {
        return getGifts();
    }

    public void saveGiftList(List<GiftBean> giftBeans) {
        replaceGifts(giftBeans);
    }

    public void saveGifts(List<GiftBean> giftBeans) {
        replaceGifts(giftBeans);
    }

    public GiftBean getGiftByUrl(String url) {
        // Runs the same query as getGiftByKey and also returns null for a null or empty url.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return getGiftDao().queryBuilder().where(GiftBeanDao.Properties.GiftUrl.eq(url)).limit(1).build().unique();
    }

    /**
     * A gift of the union catalog (one that has a unionGiftId) with this picture.
     */
    public GiftBean getUnionGiftByUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // Both conditions must hold, and the first matching row is returned, or null.
        return getGiftDao().queryBuilder().where(GiftBeanDao.Properties.GiftUrl.eq(url),
                GiftBeanDao.Properties.UnionGiftId.isNotNull()).limit(1).build().unique();
    }

    public GiftBean getGiftByUnionId(String unionGiftId) {
        if (TextUtils.isEmpty(unionGiftId)) {
            return null;
        }
        return getGiftDao().queryBuilder().where(GiftBeanDao.Properties.UnionGiftId.eq(unionGiftId)).limit(1).build().unique();
    }

    /**
     * Matches the gift's picture or its English picture.
     */
    public GiftBean getGiftByImage(String image) {
        if (TextUtils.isEmpty(image)) {
            return null;
        }
        // Returns the first row whose GiftUrl or EnglishImage equals the value, or null when
        // neither column matches.
        return getGiftDao().queryBuilder().whereOr(GiftBeanDao.Properties.GiftUrl.eq(image),
                GiftBeanDao.Properties.EnglishImage.eq(image)).limit(1).build().unique();
    }

    public MarkName queryMarkName(String markCustomerId) {
        return getMarkName(markCustomerId);
    }

    public void updateRemark(String markCustomerId, String remark) {
        // The stored note is owned by the logged-in MsApplication.customerId, because saveMarkName
        // sets it that way.
        saveMarkName(markCustomerId, remark);
    }

    public void deleteRemark(String markCustomerId) {
        deleteMarkName(markCustomerId);
    }
}
