/*
 * Deferred delivery of a pay result code to the page's payListener, which is read at run time; if
 * none is set the code is dropped.
 */
package com.garnorio.ccpay.ui;

class PayResultNotifier implements Runnable {
	final WxPayJsListener owner;
	final int resultCode;

	@Override
	public void run() {
		if (owner.page.payListener != null) {
			owner.page.payListener.onPayResult(resultCode);
		}
	}

	PayResultNotifier(WxPayJsListener wxPayJsListener, int resultCode) {
		this.owner = wxPayJsListener;
		this.resultCode = resultCode;
	}
	
}
