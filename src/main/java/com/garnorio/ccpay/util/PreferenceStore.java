/*
 * Base class for SharedPreferences-backed stores: subclasses name the file, the preferences object
 * is opened lazily from the SDK's Application and then reused, and buildKey scopes keys to the
 * logged-in user.
 */
package com.garnorio.ccpay.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.garnorio.ccpay.sdk.SDK;

/**
 * SharedPreferences 存储基类
 */
public abstract class PreferenceStore {
	
	private SharedPreferences prefs;

	protected SharedPreferences getSharedPreferences() {
		if (prefs == null) {
			prefs = SDK.getInstance().getApplication().getSharedPreferences(getFileName(), Context.MODE_PRIVATE);
		}
		return prefs;
	}
	
	protected abstract String getFileName();
	
	protected String buildKey(final String key) {
		if (SDK.getInstance().isLogin()) {
			// For example, user "42" and key "coins" give "42_coins"; when logged out, the key is
			// returned unchanged.
			return SDK.getInstance().getUserId() + "_" + key;
		}
		return key;
	}

	public void removeKey(final String key) {
		// Removes the key exactly as given, so a per-user key must go through buildKey first;
		// apply() writes asynchronously.
		getEditor().remove(key).apply();
	}
	
	protected SharedPreferences.Editor getEditor() {
		return getSharedPreferences().edit();
	}

}
