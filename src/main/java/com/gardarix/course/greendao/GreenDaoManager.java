package com.gardarix.course.greendao;

import com.gardarix.base.DemoApplication;

/**
 * Opens the app's download database once (file "download.db", via greenDAO's DevOpenHelper) and
 * hands out its single DaoSession.
 */
public class GreenDaoManager {
    private static GreenDaoManager instance;
    private final DaoSession daoSession;

    private GreenDaoManager() {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(DemoApplication.getInstance(), "download.db");
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static synchronized GreenDaoManager getInstance() {
        if (instance == null) {
            instance = new GreenDaoManager();
        }
        return instance;
    }

    public DaoSession getSession() {
        return daoSession;
    }
}
