package com.pelretra.dabai;

import android.app.Application;
import android.content.Context;

import com.pelretra.dabai.database.DaoManager;

/**
 * Sets up what the screens share: the local database, and the context the utilities read from.
 */
public class DabaiApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        DaoManager.getInstance().init(this);
    }

    public static Context getContext() {
        return context;
    }
}
