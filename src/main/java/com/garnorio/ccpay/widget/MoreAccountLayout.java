/*
 * Lists saved login accounts for the login box, newest first. The latest and previous login
 * records from UserPrefs are read once in the constructor; this gives at most two rows, and a
 * repeated account is shown once. A tap passes the account and its saved password to the
 * AccountSelectCallback. setCurrentAccount colours the row that matches the typed account.
 */
package com.garnorio.ccpay.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.ccpay.bean.UserLoginRecord;
import com.garnorio.ccpay.k.prefs.UserPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录框的 "更多账号" 列表：本机最近两次登录的账号（UserPrefs 的登录记录），点击一项填入账号和保存的密码
 */
public class MoreAccountLayout extends LinearLayout implements View.OnClickListener {
    /**
     * Filled only while the constructor runs, so later records appear only in a new instance.
     */
    private final List<String> accounts = new ArrayList<String>();
    private AccountSelectCallback callback;

    public MoreAccountLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Latest first, so when both records hold the same account it appears once, at the top.
        addAccount(UserPrefs.getInstance().getLatestLoginRecord());
        addAccount(UserPrefs.getInstance().getPrevLoginRecord());
        for (String account : accounts) {
            TextView item = new TextView(context);
            item.setText(account);
            // The tag holds the account, for both highlighting and the tap handler.
            item.setTag(account);
            item.setPadding(20, 20, 20, 20);
            item.setOnClickListener(this);
            addView(item);
        }
    }

    private void addAccount(UserLoginRecord record) {
        // A null record adds nothing, so a device with no records shows an empty list.
        if (record != null && !accounts.contains(record.account)) {
            accounts.add(record.account);
        }
    }

    public boolean hasAccounts() {
        return !accounts.isEmpty();
    }

    /** 标出当前输入的账号 */
    public void setCurrentAccount(String account) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView item = (TextView) getChildAt(i);
            // A null or non-matching account turns every row black.
            item.setTextColor(item.getTag().equals(account) ? Color.RED : Color.BLACK);
        }
    }

    public void setOnItemSelectAction(AccountSelectCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        String account = (String) v.getTag();
        if (callback != null) {
            // Reads the password at tap time, so it reflects what UserPrefs holds then.
            callback.onAccountSelected(account, UserPrefs.getInstance().getAccountPassword(account));
        }
    }
}
