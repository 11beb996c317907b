package com.pelretra.dabai.utils;

import android.content.Context;

import com.pelretra.dabai.DabaiApplication;

/**
 * The signed-in user, as sign-in keeps it in the "user" preferences.
 */
public class UserUtil {

    public static String getUserName() {
        return DabaiApplication.getContext().getSharedPreferences("user", Context.MODE_PRIVATE)
                .getString("username", "");
    }
}
