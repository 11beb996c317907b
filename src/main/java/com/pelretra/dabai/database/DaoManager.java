package com.pelretra.dabai.database;

import android.content.Context;

/**
 * Holds the one session over the app's database, opened by the Application.
 */
public class DaoManager {

    private static final String DB_NAME = "dabai.db";

    private static final DaoManager INSTANCE = new DaoManager();

    private DaoSession daoSession;

    public static DaoManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        daoSession = new DaoMaster(new DaoMaster.OpenHelper(context, DB_NAME).getWritableDb()).newSession();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
