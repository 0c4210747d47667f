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

/**
 * Lazily created singleton wrapping queries. Most getters fetch the DAO from the current
 * DatabaseManager session on every call.
 */
public class DataManager {

    public static DataManager getInstance() {
        if (instance == null) {
            instance = new DataManager();
        }
        return instance;
    }

    private static DataManager instance;

    public List<GiftBean> getGifts() {
        GiftBeanDao dao = getGiftDao();
        // Only gifts with Type "1" are returned, which is the same subset replaceGifts clears and
        // rewrites.
        return dao.queryBuilder().where(GiftBeanDao.Properties.Type.eq("1")).build().list();
    }

    public void saveUserType(UserTypeBean userTypeBean) {
        UserTypeBeanDao dao = DatabaseManager.getInstance().getDaoSession().getUserTypeDao();
        // Uses insertOrReplace, so a bean whose key already exists overwrites the stored row.
        dao.insertOrReplaceInTx(userTypeBean);
    }

    private MarkNameDao markNameDao;

    /**
     * 删除备注
     *
     * @param markCustomerId
     */
    public void deleteMarkName(String markCustomerId) {
        if (markNameDao == null) {
            initMarkNameDao();
        }
        // The lookup is scoped to MsApplication.customerId. An empty id finds nothing and deletes
        // nothing.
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
        // limit(1) makes unique() return the first match instead of throwing when the customer id
        // appears more than once.
        UserBean userBean = getInstance().getUserDao().queryBuilder().where(UserBeanDao
                .Properties.CustomerId.eq(customerId)).limit(1).unique();
        if (userBean != null) {
            // Tokens become empty strings, not null, and the row is written back.
            userBean.token = "";
            userBean.tokenIm = "";
            getInstance().getUserDao().insertOrReplace(userBean);
        }
    }

    /**
     * 删除超过5天的发布状态
     */
    public void deleteExpiredVideoStatus() {
        // The cutoff is now minus 5*24*3600*1000 ms, which is 432,000,000 ms; the L keeps the
        // product a long. Rows are deleted in SQL without detaching session-cached VideoStatus
        // objects.
        DeleteQuery<VideoStatus> deleteQuery = getInstance().getVideoStatusDao().queryBuilder().where(VideoStatusDao.Properties.PublishTime.lt(new Date().getTime() - 5 * 24 * 3600 * 1000L)).buildDelete();
        deleteQuery.executeDeleteWithoutDetachingEntities();
    }

    //获取用户信息表的所有数据
    public List<IMUserBean> getIMUsers() {
        return getInstance().getIMUserDao().queryBuilder().list();
    }

    //根据ID获取某个礼物信息
    public GiftBean getGiftById(String id) {
        // unique() throws if more than one row has this GiftId.
        return getGiftDao().queryBuilder().where(GiftBeanDao.Properties.GiftId.eq(id)).build().unique();
    }

    public GiftBean getGiftByKey(String id) {
        if (!TextUtils.isEmpty(id)) {
            return getGiftDao().queryBuilder().where(GiftBeanDao.Properties.GiftKey.eq(id)).build().unique();
        } else {
            return null;
        }
    }

    public GiftBean getGiftByAnyId(String id) {
        if (!TextUtils.isEmpty(id)) {
            // Matches either PrimaryId or SecondaryId. An id found in two rows makes unique()
            // throw.
            return getGiftDao().queryBuilder().whereOr(GiftBeanDao.Properties.PrimaryId.eq(id), GiftBeanDao.Properties.SecondaryId.eq(id)).build().unique();
        } else {
            return null;
        }
    }

    public GiftBeanDao getGiftDao() {
        return DatabaseManager.getInstance().getDaoSession().getGiftBeanDao();
    }

    /**
     * 获取用户某个信息
     *
     * @param customerId
     */
    synchronized public IMUserBean getIMUser(String customerId) {
        // Synchronized on the DataManager instance. A null or empty id returns null without
        // running a query.
        if (TextUtils.isEmpty(customerId)) {
            return null;
        }

        return getInstance().getIMUserDao().queryBuilder().where(IMUserBeanDao
                .Properties.CustomerId.eq(customerId)).limit(1).build().unique();
    }

    public UserBean getUser(String customerId) {
        // forCurrentThread ties the query to the calling thread. Unlike getIMUser, there is no
        // empty-id check here.
        return getInstance().getUserDao().queryBuilder().where(UserBeanDao.Properties.CustomerId.eq(
                customerId)).build().forCurrentThread().unique();
    }

    public IMImageInfoBean getIMImageInfo(String md5) {
        if (TextUtils.isEmpty(md5)) {
            return null;
        }

        return getInstance().getIMImageInfoDao().queryBuilder().where(IMImageInfoBeanDao
                .Properties.Md5.eq(md5)).limit(1).build().unique();
    }

    public IMImageInfoBeanDao getIMImageInfoDao() {
        return DatabaseManager.getInstance().getDaoSession().getIMImageInfoBeanDao();
    }

    /**
     * 获取最近使用的用户
     */
    public UserBean getLatestUser() {
        // Returns the latest login among rows with a non-null Account, or null when there are
        // none.
        return getInstance().getUserDao().queryBuilder().orderDesc(UserBeanDao.Properties.LastLoginTime).where(UserBeanDao.Properties.Account.isNotNull()).limit(1).build().unique();
    }

    public MarkNameDao initMarkNameDao() {
        markNameDao = DatabaseManager.getInstance().getDaoSession().getMarkNameDao();
        return markNameDao;
    }


    /**
     * 获取登录过的用户
     */
    public List<UserBean> getUserListNotNull() {
        return getInstance().getUserDao().queryBuilder().where(UserBeanDao.Properties.Password.isNotNull()).orderDesc(UserBeanDao.Properties.LastLoginTime).build().list();
    }

    /**
     * 获取某个人的备注名字
     *
     * @param markCustomerId
     */
    public MarkName getMarkName(String markCustomerId) {
        if (TextUtils.isEmpty(markCustomerId)) {
            return null;
        }
        if (markNameDao == null) {
            initMarkNameDao();
        }
        QueryBuilder<MarkName> builder = markNameDao.queryBuilder();
        // Remark names are per logged-in user: both the owner MsApplication.customerId and the
        // target id must match.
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
        markNameDao.insertOrReplaceInTx(markBeanList);

    }


    /**
     * 保存某人的备注名字
     */
    public void saveMarkName(String markCustomerId, String remarkName) {
        if (markNameDao == null) {
            initMarkNameDao();
        }
        // The current time in ms is stored as a string, and an existing row with the same key is
        // overwritten.
        markNameDao.insertOrReplace(new MarkName(MsApplication.customerId, markCustomerId,
                remarkName, new Date().getTime() + ""));

    }


    public UserBeanDao getUserDao() {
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
        // "0" means all types. The window starts days plus two extra hours back; for example,
        // days=3 gives 3*86,400,000 + 7,200,000 = 266,400,000 ms before now.
        if ("0".equals(type)) {
            return getInstance().getVideoStatusDao().queryBuilder().where(VideoStatusDao
                    .Properties.CustomerId.eq(customerId), VideoStatusDao.Properties.PublishTime.between(new Date().getTime() - days * 24 * 3600 * 1000L - 2 * 3600 * 1000, new Date().getTime())).build().list();
        } else {
            return getInstance().getVideoStatusDao().queryBuilder().where(VideoStatusDao
                    .Properties.CustomerId.eq(customerId), VideoStatusDao.Properties.Type.eq(type), VideoStatusDao.Properties.PublishTime.between(new Date().getTime() - days * 24 * 3600 * 1000L - 2 * 3600 * 1000, new Date().getTime())).build().list();
        }
    }


    public VideoStatusDao getVideoStatusDao() {
        videoStatusDao = DatabaseManager.getInstance().getDaoSession().getVideoStatusDao();
        return videoStatusDao;
    }

    public void replaceGifts(List<GiftBean> giftBeans) {
        GiftBeanDao dao = getGiftDao();
        // Only Type "1" rows are cleared, so other gift types survive. The new beans are then
        // written in one transaction.
        DeleteQuery<GiftBean> deleteQuery = dao.queryBuilder().where(GiftBeanDao.Properties.Type.eq("1")).buildDelete();
        deleteQuery.executeDeleteWithoutDetachingEntities();
        dao.insertOrReplaceInTx(giftBeans);
    }

    public void saveIMImageInfo(IMImageInfoBean imageInfoBean) {
        // A checkTime of 0 counts as unset and gets the current time; any other value is kept.
        if (imageInfoBean.checkTime == 0) {
            imageInfoBean.checkTime = new Date().getTime();
        }
        getInstance().getIMImageInfoDao().insertOrReplace(imageInfoBean);

    }
}
