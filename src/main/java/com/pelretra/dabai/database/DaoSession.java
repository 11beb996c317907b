/*
 * Builds the password DAO for one session from the master's config and hands it out; registering
 * it lets the session's generic insert and load calls route DevicePasswordResult to this DAO.
 */
package com.pelretra.dabai.database;

import com.pelretra.dabai.bean.result.DevicePasswordResult;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * The session over the app's database, in the form greenDAO's generator gives it.
 */
public class DaoSession extends AbstractDaoSession {

    private final DevicePasswordResultDao devicePasswordResultDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Cloned so this session's identity scope does not change the config shared in the
        // master's map, which other sessions start from.
        DaoConfig devicePasswordResultDaoConfig = daoConfigMap.get(DevicePasswordResultDao.class).clone();
        devicePasswordResultDaoConfig.initIdentityScope(type);
        devicePasswordResultDao = new DevicePasswordResultDao(devicePasswordResultDaoConfig, this);
        registerDao(DevicePasswordResult.class, devicePasswordResultDao);
    }

    public DevicePasswordResultDao getDevicePasswordResultDao() {
        return devicePasswordResultDao;
    }
}
