/*
 * Closes the saved account list when the login dialog's root view is touched anywhere outside the
 * list's on-screen area.
 */
package com.garnorio.ccpay.dialog;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.garnorio.ccpay.widget.MoreAccountLayout;

class AccountTouchListener implements View.OnTouchListener {
    final LoginDialog owner;
    final MoreAccountLayout accountLayout;

    AccountTouchListener(LoginDialog loginDialog, MoreAccountLayout moreAccountLayout) {
        this.owner = loginDialog;
        this.accountLayout = moreAccountLayout;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        Rect container = new Rect();
        // Raw event coordinates are compared with the global visible rectangle because both are in
        // screen coordinates.
        accountLayout.getGlobalVisibleRect(container);
        // A touch outside the open account list closes it.
        if (accountLayout.getVisibility() == View.VISIBLE
                && !container.contains((int) motionEvent.getRawX(), (int) motionEvent.getRawY())) {
            accountLayout.setVisibility(View.GONE);
        }
        // Returning false leaves the touch unconsumed, so normal handling of the event continues.
        return false;
    }
}
