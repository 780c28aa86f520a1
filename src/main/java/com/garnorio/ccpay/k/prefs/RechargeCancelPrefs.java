package com.garnorio.ccpay.k.prefs;

import com.garnorio.ccpay.util.PreferenceStore;

public class RechargeCancelPrefs extends PreferenceStore {
    @Override
    protected String getFileName() {
        return "ccsdkpay-preferences";
    }

    private static RechargeCancelPrefs instance;

    private RechargeCancelPrefs() {
    }

    public static RechargeCancelPrefs getInstance() {
        synchronized (RechargeCancelPrefs.class) {
            if (instance == null) {
                instance = new RechargeCancelPrefs();
            }
        }
        return instance;
    }

    public void setRechargeCancelTn(String tn) {
        /*key是否存在*/
        int isExist = getSharedPreferences().getInt(buildKey("key_exist_order_recharge_cancel"), 0);
        getEditor().putInt(buildKey("key_exist_order_recharge_cancel"), isExist + 1).commit();
        getEditor().putString(buildKey("key_tn_order_recharge_cancel"), tn).commit();
    }

    public void clearRechargeCancel() {
        removeKey(buildKey("key_exist_order_recharge_cancel"));
        removeKey(buildKey("key_tn_order_recharge_cancel"));
    }

    public boolean hasRechargeCancel() {
        int isExist = getSharedPreferences().getInt(buildKey("key_exist_order_recharge_cancel"), 0);
        return 1 <= isExist;
    }

    public String getRechargeCancelTn() {
        return getSharedPreferences().getString(buildKey("key_tn_order_recharge_cancel"), "");
    }
}
