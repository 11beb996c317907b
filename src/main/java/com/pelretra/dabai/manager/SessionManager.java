package com.pelretra.dabai.manager;

import android.content.Context;

import com.pelretra.dabai.DabaiApplication;

/**
 * The signed-in session, kept beside the user in the "user" preferences.
 */
public class SessionManager {

    private static final SessionManager INSTANCE = new SessionManager();

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    /**
     * Renews the session: it now counts from this moment.
     */
    public void refresh() {
        DabaiApplication.getContext().getSharedPreferences("user", Context.MODE_PRIVATE).edit()
                .putLong("session_refreshed_at", System.currentTimeMillis()).apply();
    }
}
