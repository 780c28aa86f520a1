package com.garnorio.ccpay.k.prefs;

import com.garnorio.ccpay.util.PreferenceStore;

public class WelfarePrefs extends PreferenceStore {
    @Override
    protected String getFileName() {
        return "welfare-preferences";
    }

    private static WelfarePrefs instance;

    private WelfarePrefs() {
    }

    public static WelfarePrefs getInstance() {
        synchronized (WelfarePrefs.class) {
            if (instance == null) {
                instance = new WelfarePrefs();
            }
        }
        return instance;
    }

    /**
     * 存储充值返利联系方式类型
     */
    public void setRebateContactType(int type) {
        getEditor().putInt("key_rebate_contact_type", type).apply();
    }

    /**
     * 存储充值返利联系方式的值
     */
    public void setRebateContactValue(String value) {
        getEditor().putString("key_rebate_contact_value", value).apply();
    }

    public int getRebateContactType() {
        return getSharedPreferences().getInt("key_rebate_contact_type", 0);
    }

    public String getRebateContactValue() {
        return getSharedPreferences().getString("key_rebate_contact_value", "");
    }
}
