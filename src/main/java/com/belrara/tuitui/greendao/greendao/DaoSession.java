/*
 * Gives one session its own DAO for each of the five tables. The constructor clones each DAO's
 * config from the master's map, so every session gets a separate identity scope of the chosen
 * type, then builds the DAO on that config and registers it under its entity class so the generic
 * session methods can find it. clear empties those scopes, dropping cached entities without
 * touching the database.
 */
package com.belrara.tuitui.greendao.greendao;

import java.util.Map;

import com.belrara.tuitui.db.Articles;
import com.belrara.tuitui.db.HasSendAwardInfo;
import com.belrara.tuitui.db.TemporaryAwardInfo;
import com.belrara.tuitui.db.TouchEventInfo;
import com.belrara.tuitui.db.UnSendAwardInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig articlesDaoConfig;
    private final DaoConfig hasSendAwardInfoDaoConfig;
    private final DaoConfig temporaryAwardInfoDaoConfig;
    private final DaoConfig touchEventInfoDaoConfig;
    private final DaoConfig unSendAwardInfoDaoConfig;

    private final ArticlesDao articlesDao;
    private final HasSendAwardInfoDao hasSendAwardInfoDao;
    private final TemporaryAwardInfoDao temporaryAwardInfoDao;
    private final TouchEventInfoDao touchEventInfoDao;
    private final UnSendAwardInfoDao unSendAwardInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloned rather than shared: initializing the scope on the master's own config would make
        // every session share one cache.
        articlesDaoConfig = daoConfigMap.get(ArticlesDao.class).clone();
        articlesDaoConfig.initIdentityScope(type);

        hasSendAwardInfoDaoConfig = daoConfigMap.get(HasSendAwardInfoDao.class).clone();
        hasSendAwardInfoDaoConfig.initIdentityScope(type);

        temporaryAwardInfoDaoConfig = daoConfigMap.get(TemporaryAwardInfoDao.class).clone();
        temporaryAwardInfoDaoConfig.initIdentityScope(type);

        touchEventInfoDaoConfig = daoConfigMap.get(TouchEventInfoDao.class).clone();
        touchEventInfoDaoConfig.initIdentityScope(type);

        unSendAwardInfoDaoConfig = daoConfigMap.get(UnSendAwardInfoDao.class).clone();
        unSendAwardInfoDaoConfig.initIdentityScope(type);

        // DAOs are built only after all configs are ready, each given this session as its owner.
        articlesDao = new ArticlesDao(articlesDaoConfig, this);
        hasSendAwardInfoDao = new HasSendAwardInfoDao(hasSendAwardInfoDaoConfig, this);
        temporaryAwardInfoDao = new TemporaryAwardInfoDao(temporaryAwardInfoDaoConfig, this);
        touchEventInfoDao = new TouchEventInfoDao(touchEventInfoDaoConfig, this);
        unSendAwardInfoDao = new UnSendAwardInfoDao(unSendAwardInfoDaoConfig, this);

        // Registration is keyed by entity class, so a session call such as insert picks the DAO
        // from the object's class.
        registerDao(Articles.class, articlesDao);
        registerDao(HasSendAwardInfo.class, hasSendAwardInfoDao);
        registerDao(TemporaryAwardInfo.class, temporaryAwardInfoDao);
        registerDao(TouchEventInfo.class, touchEventInfoDao);
        registerDao(UnSendAwardInfo.class, unSendAwardInfoDao);
    }

    public void clear() {
        // Only the in-memory caches are emptied; later loads build fresh objects from the
        // database.
        articlesDaoConfig.clearIdentityScope();
        hasSendAwardInfoDaoConfig.clearIdentityScope();
        temporaryAwardInfoDaoConfig.clearIdentityScope();
        touchEventInfoDaoConfig.clearIdentityScope();
        unSendAwardInfoDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the same DAO instance for the life of the session.
     */
    public ArticlesDao getArticlesDao() {
        return articlesDao;
    }

    public HasSendAwardInfoDao getHasSendAwardInfoDao() {
        return hasSendAwardInfoDao;
    }

    public TemporaryAwardInfoDao getTemporaryAwardInfoDao() {
        return temporaryAwardInfoDao;
    }

    public TouchEventInfoDao getTouchEventInfoDao() {
        return touchEventInfoDao;
    }

    public UnSendAwardInfoDao getUnSendAwardInfoDao() {
        return unSendAwardInfoDao;
    }

}
