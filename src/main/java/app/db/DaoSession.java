/*
 * Holds one set of the eight table DAOs over a single database, each DAO with its own copy of its
 * config from DaoMaster. The constructor clones each config, gives the clone an identity scope of
 * the requested type, builds the DAO on it and registers the DAO under its entity class so that
 * generic session calls can find it. Because the clones belong to one session, two sessions made
 * from the same DaoMaster keep separate entity caches. clearAllIdentityScopes empties this
 * session's caches without touching any table, and the getters only return the DAOs built here.
 */
package app.db;

import com.jalvelor.fentian.greendao.GiftBeanDao;
import com.jalvelor.fentian.greendao.IMImageInfoBeanDao;
import com.jalvelor.fentian.greendao.IMUserBeanDao;
import com.jalvelor.fentian.greendao.MarkNameDao;
import com.jalvelor.fentian.greendao.MusicBeanDao;
import com.jalvelor.fentian.greendao.UserBeanDao;
import com.jalvelor.fentian.greendao.UserTypeBeanDao;
import com.jalvelor.fentian.greendao.VideoStatusDao;
import com.jalvelor.fentian.module.bean.GiftBean;
import com.jalvelor.fentian.module.bean.IMUserBean;
import com.jalvelor.fentian.module.bean.VideoStatus;
import com.jalvelor.fentian.module.db.IMImageInfoBean;
import com.jalvelor.fentian.module.db.MarkName;
import com.jalvelor.fentian.module.db.MusicBean;
import com.jalvelor.fentian.module.db.UserBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * These per-session config clones carry the identity scopes, which is why
     * clearAllIdentityScopes works through them rather than through the DAOs.
     */
    private final DaoConfig userTypeConfig;
    private final DaoConfig giftBeanConfig;
    private final DaoConfig imUserBeanConfig;
    private final DaoConfig videoStatusConfig;
    private final DaoConfig imImageInfoBeanConfig;
    private final DaoConfig markNameConfig;
    private final DaoConfig musicBeanConfig;
    private final DaoConfig userBeanConfig;

    /**
     * Built once in the constructor and returned as they are by the getters, so every caller of
     * one session shares these instances.
     */
    private final UserTypeBeanDao userTypeDao;
    private final GiftBeanDao giftBeanDao;
    private final IMUserBeanDao imUserBeanDao;
    private final VideoStatusDao videoStatusDao;
    private final IMImageInfoBeanDao imImageInfoBeanDao;
    private final MarkNameDao markNameDao;
    private final MusicBeanDao musicBeanDao;
    private final UserBeanDao userBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig>
            daoConfigMap) {
        super(db);

        // get returns null for a DAO class that DaoMaster did not register, and clone() would then
        // throw NullPointerException. Cloning leaves the shared template in the map unscoped, so
        // each new session gets a cache of its own.
        userTypeConfig = daoConfigMap.get(UserTypeBeanDao.class).clone();
        // IdentityScopeType.Session gives this config a cache keyed by primary key, while
        // IdentityScopeType.None leaves it without one.
        userTypeConfig.initIdentityScope(type);

        giftBeanConfig = daoConfigMap.get(GiftBeanDao.class).clone();
        giftBeanConfig.initIdentityScope(type);

        imUserBeanConfig = daoConfigMap.get(IMUserBeanDao.class).clone();
        imUserBeanConfig.initIdentityScope(type);

        videoStatusConfig = daoConfigMap.get(VideoStatusDao.class).clone();
        videoStatusConfig.initIdentityScope(type);

        imImageInfoBeanConfig = daoConfigMap.get(IMImageInfoBeanDao.class).clone();
        imImageInfoBeanConfig.initIdentityScope(type);

        markNameConfig = daoConfigMap.get(MarkNameDao.class).clone();
        markNameConfig.initIdentityScope(type);

        musicBeanConfig = daoConfigMap.get(MusicBeanDao.class).clone();
        musicBeanConfig.initIdentityScope(type);

        userBeanConfig = daoConfigMap.get(UserBeanDao.class).clone();
        userBeanConfig.initIdentityScope(type);

        // Each DAO reads its table name, columns and scope from its config, and holds this session
        // so that entity-level calls can reach back to it.
        userTypeDao = new UserTypeBeanDao(userTypeConfig, this);
        giftBeanDao = new GiftBeanDao(giftBeanConfig, this);
        imUserBeanDao = new IMUserBeanDao(imUserBeanConfig, this);
        videoStatusDao = new VideoStatusDao(videoStatusConfig, this);
        imImageInfoBeanDao = new IMImageInfoBeanDao(imImageInfoBeanConfig, this);
        markNameDao = new MarkNameDao(markNameConfig, this);
        musicBeanDao = new MusicBeanDao(musicBeanConfig, this);
        userBeanDao = new UserBeanDao(userBeanConfig, this);

        // registerDao maps an entity class to its DAO. The session's generic insert, load and
        // delete calls use this map to pick the right DAO from an entity's class, and they fail
        // for a class that is not registered here.
        registerDao(UserTypeBean.class, userTypeDao);
        registerDao(GiftBean.class, giftBeanDao);
        registerDao(IMUserBean.class, imUserBeanDao);
        registerDao(VideoStatus.class, videoStatusDao);
        registerDao(IMImageInfoBean.class, imImageInfoBeanDao);
        registerDao(MarkName.class, markNameDao);
        registerDao(MusicBean.class, musicBeanDao);
        registerDao(UserBean.class, userBeanDao);
    }

    /**
     * After this call, the next loads read fresh rows. Objects already handed out keep their
     * values, but they are no longer the instances a later load returns.
     */
    public void clearAllIdentityScopes() {
        userTypeConfig.clearIdentityScope();
        giftBeanConfig.clearIdentityScope();
        imUserBeanConfig.clearIdentityScope();
        videoStatusConfig.clearIdentityScope();
        imImageInfoBeanConfig.clearIdentityScope();
        markNameConfig.clearIdentityScope();
        musicBeanConfig.clearIdentityScope();
        userBeanConfig.clearIdentityScope();
    }

    /**
     * All eight getters return fixed fields, so repeated calls give the same DAO for the life of
     * this session.
     */
    public UserTypeBeanDao getUserTypeDao() {
        return userTypeDao;
    }

    public GiftBeanDao getGiftBeanDao() {
        return giftBeanDao;
    }

    public IMUserBeanDao getIMUserBeanDao() {
        return imUserBeanDao;
    }

    public VideoStatusDao getVideoStatusDao() {
        return videoStatusDao;
    }

    public IMImageInfoBeanDao getIMImageInfoBeanDao() {
        return imImageInfoBeanDao;
    }

    public MarkNameDao getMarkNameDao() {
        return markNameDao;
    }

    public MusicBeanDao getMusicBeanDao() {
        return musicBeanDao;
    }

    public UserBeanDao getUserBeanDao() {
        return userBeanDao;
    }

}
