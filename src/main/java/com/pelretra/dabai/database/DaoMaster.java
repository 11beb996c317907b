/*
 * Sets up the app's greenDAO schema, version 1: the constructor registers the password DAO's
 * config, createAllTables builds its table, and each newSession wraps the same database with those
 * configs. OpenHelper runs table creation only when the database file is first made.
 */
package com.pelretra.dabai.database;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Schema version 1 of the app's database, in the form greenDAO's generator gives it.
 */
public class DaoMaster extends AbstractDaoMaster {

    public static final int SCHEMA_VERSION = 1;

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(DevicePasswordResultDao.class);
    }

    public static void createAllTables(Database db, boolean ifNotExists) {
        DevicePasswordResultDao.createTable(db, ifNotExists);
    }

    @Override
    public DaoSession newSession() {
        // Session scope lets the session hand back the same entity instance for the same key.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates the tables when the database file is new.
     */
    public static class OpenHelper extends DatabaseOpenHelper {

        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // false means a plain CREATE TABLE, which holds since onCreate runs only on a new
            // file.
            createAllTables(db, false);
        }
    }
}
