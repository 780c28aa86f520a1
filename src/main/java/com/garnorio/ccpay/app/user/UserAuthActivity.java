/*
 * Sends the trimmed name and ID number through RealNameRequest on each submit tap. On success it
 * copies bean and birthday from the returned user into the SDK's current user and notifies
 * UpdateListenerRegistry. It then returns RESULT_OK and closes. On failure the server's message is
 * toasted and the screen stays open.
 */
package com.garnorio.ccpay.app.user;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.garnorio.ccpay.network.RequestCallback;
import com.garnorio.ccpay.network.ResultPair;
import com.garnorio.ccpay.network.request.RealNameRequest;
import com.garnorio.ccpay.observer.UpdateListenerRegistry;
import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccpay.util.ToastUtil;
import com.garnorio.ccsdk.SdkUser;

/**
 * Real-name verification: name and ID number go to the server; on success the user's real-name
 * state is updated, its listeners told, and the screen closes with RESULT_OK (request 1296).
 */
public class UserAuthActivity extends Activity implements View.OnClickListener {
    private EditText nameInput;
    private EditText idInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lion_activity_user_auth);
        nameInput = findViewById(R.id.lion_auth_name);
        idInput = findViewById(R.id.lion_auth_id_number);
        findViewById(R.id.lion_auth_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Neither field is checked here; empty text is sent as it is.
        new RealNameRequest(this, nameInput.getText().toString().trim(), idInput.getText().toString().trim(),
                new RequestCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        SdkUser verified = (SdkUser) ((ResultPair) result).second;
                        SdkUser user = SDK.getInstance().getUser();
                        // With no current user the copy is skipped, but listeners are still
                        // notified and RESULT_OK is still returned.
                        if (user != null) {
                            user.bean = verified.bean;
                            user.birthday = verified.birthday;
                        }
                        // Called after the copy, so listeners that read the current user see the
                        // new real-name state.
                        UpdateListenerRegistry.getInstance().notifyUpdate();
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        ToastUtil.showToast(UserAuthActivity.this, message);
                    }
                }).postRequest();
    }
}
