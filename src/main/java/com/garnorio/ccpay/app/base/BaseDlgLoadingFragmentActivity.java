/*
 * Adds a loading dialog to the title host and forwards every activity result to
 * PhotoCaptureHelper. showDlgLoading closes any current dialog first, so at most one is held at a
 * time. onDestroy dismisses it before the activity goes.
 */
package com.garnorio.ccpay.app.base;

import android.content.Intent;

import com.garnorio.ccpay.dialog.LoadingDialog;
import com.garnorio.ccpay.util.PhotoCaptureHelper;

/**
 * Fragment host with a loading dialog; the generic host of the launchers.
 */
public class BaseDlgLoadingFragmentActivity extends BaseTitleFragmentActivity {
    private LoadingDialog loadingDialog;

    public void showDlgLoading(String message) {
        // Without this, the previous dialog would stay on screen with no reference left to dismiss
        // it.
        closeDlgLoading();
        loadingDialog = new LoadingDialog(this, message);
        loadingDialog.show();
    }

    public void closeDlgLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every request code is forwarded; the helper decides whether the result belongs to it.
        PhotoCaptureHelper.getInstance().onCaptureResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so it does not outlive its window.
        closeDlgLoading();
        super.onDestroy();
    }
}
