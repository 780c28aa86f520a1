package com.garnorio.ccpay.k.prefs;

import com.garnorio.ccpay.util.PreferenceStore;

public class UserTimePrefs extends PreferenceStore {
    @Override
    protected String getFileName() {
        return "zhushou-user-preferences";
    }

    private static UserTimePrefs instance;

    private UserTimePrefs() {
    }

    public static UserTimePrefs getInstance() {
        synchronized (UserTimePrefs.class) {
            if (instance == null) {
                instance = new UserTimePrefs();
            }
        }
        return instance;
    }

    public void saveInspireCouponTime() {
        getEditor().putLong(buildKey("key_intraday_inspire_coupon_time"), System.currentTimeMillis()).apply();
    }

    public long getInspireCouponTime() {
        return getSharedPreferences().getLong(buildKey("key_intraday_inspire_coupon_time"), 0);
    }

}
