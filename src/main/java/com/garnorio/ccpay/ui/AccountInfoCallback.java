/*
 * Handles the account-info reply for the rebate form. It casts the result to a pair whose second
 * item is the account bean, fills the owner's account field, and shows or hides the bound-phone
 * row.
 */
package com.garnorio.ccpay.ui;

import android.text.TextUtils;
import android.view.View;

import com.garnorio.ccpay.bean.AccountInfoBean;
import com.garnorio.ccpay.network.RequestCallback;
import com.garnorio.ccpay.network.ResultPair;

class AccountInfoCallback extends RequestCallback {

	final BtRebateFragment owner;

	@Override
	public void onSuccess(Object obj) {
		super.onSuccess(obj);
		ResultPair pair = (ResultPair) obj;
		AccountInfoBean bean = (AccountInfoBean) pair.second;
		// Once the owner is finishing, the reply is dropped and no views are touched.
		if (!owner.isFinishing()) {
			owner.accountInfoReady = true;
			if (bean != null) {
				// 元宝系统的账号
				owner.ccAccountInput.setText(bean.account);
				// A null or empty phone hides the row; otherwise the server's phone replaces
				// whatever bindViews filled in from the SDK.
				if (TextUtils.isEmpty(bean.phone)) {
					owner.ccPhoneLayout.setVisibility(View.GONE);
				} else {
					// 充币系统绑定的手机
					owner.ccPhoneInput.setText(bean.phone);
					owner.ccPhoneLayout.setVisibility(View.VISIBLE);
				}
			}

		}
	}

	AccountInfoCallback(BtRebateFragment owner) {
		this.owner = owner;
	}
}
