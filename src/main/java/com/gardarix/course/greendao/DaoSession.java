/*
 * Builds the two DAOs from per-session copies of the master's configs, each given its own identity
 * scope of the requested type, and registers them by entity class so the base session's generic
 * calls reach the right DAO. The getters hand out these same DAO instances for the session's life,
 * and clear empties both caches.
 */
package com.gardarix.course.greendao;

import com.gardarix.entity.DownCourseInfo;
import com.gardarix.entity.OwnDownloadInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Session of DAOs: hands out the OwnDownloadInfoDao and DownCourseInfoDao sharing one identity
 * scope. Written by hand in the form greenDAO 3.2.2's generator emits.
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig downCourseInfoDaoConfig;
    private final DaoConfig ownDownloadInfoDaoConfig;

    private final DownCourseInfoDao downCourseInfoDao;
    private final OwnDownloadInfoDao ownDownloadInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The config is cloned so this session's identity scope stays apart from the master's map
        // and other sessions; a missing DownCourseInfoDao entry makes get return null and throws
        // here.
        downCourseInfoDaoConfig = daoConfigMap.get(DownCourseInfoDao.class).clone();
        downCourseInfoDaoConfig.initIdentityScope(type);

        ownDownloadInfoDaoConfig = daoConfigMap.get(OwnDownloadInfoDao.class).clone();
        ownDownloadInfoDaoConfig.initIdentityScope(type);

        downCourseInfoDao = new DownCourseInfoDao(downCourseInfoDaoConfig, this);
        ownDownloadInfoDao = new OwnDownloadInfoDao(ownDownloadInfoDaoConfig, this);

        // Keys are entity classes, so the base session's generic insert, load and delete find the
        // DAO from an entity's class.
        registerDao(DownCourseInfo.class, downCourseInfoDao);
        registerDao(OwnDownloadInfo.class, ownDownloadInfoDao);
    }

    /**
     * Afterwards loads build fresh entity objects from the database instead of returning cached
     * ones.
     */
    public void clear() {
        downCourseInfoDaoConfig.clearIdentityScope();
        ownDownloadInfoDaoConfig.clearIdentityScope();
    }

    public DownCourseInfoDao getDownCourseInfoDao() {
        return downCourseInfoDao;
    }

    public OwnDownloadInfoDao getOwnDownloadInfoDao() {
        return ownDownloadInfoDao;
    }

}
