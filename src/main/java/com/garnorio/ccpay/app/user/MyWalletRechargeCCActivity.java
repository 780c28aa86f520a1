/*
 * Parses the typed amount and rejects anything that is not a positive number. A valid amount is
 * sent to CCPaySdk.pay4OLGame as the trimmed text, with empty id strings and the recharge product
 * name. The listener toasts the result message and closes the screen only on result code 200.
 */
package com.garnorio.ccpay.app.user;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.garnorio.ccpay.sdk.CCPaySdk;
import com.garnorio.ccpay.sdk.R;
import com.garnorio.ccpay.util.ToastUtil;
import com.garnorio.ccsdk.SdkPayListener;

/**
 * Wallet recharge (the web pages' toRecharge): the user enters an amount and pays it through the
 * same order and cashier as the game's pay call; the result is shown as a toast.
 */
public class MyWalletRechargeCCActivity extends Activity implements View.OnClickListener {
    private EditText amountInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lion_activity_recharge);
        amountInput = findViewById(R.id.lion_recharge_amount);
        findViewById(R.id.lion_recharge_sure).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String amount = amountInput.getText().toString().trim();
        double money;
        try {
            // Unparseable input counts as 0 and gets the error toast: "abc" gives 0 and "-5" fails
            // the check, while "12.5" passes.
            money = Double.parseDouble(amount);
        } catch (NumberFormatException e) {
            money = 0;
        }
        if (money <= 0) {
            ToastUtil.showToast(this, R.string.lion_toast_recharge_amount_error);
            return;
        }
        // The trimmed string is sent, not the parsed double, so input such as "012.50" is passed
        // exactly as typed.
        CCPaySdk.getInstance().pay4OLGame(this, "", "", getString(R.string.lion_pay_recharge_product), amount, "",
                null, new SdkPayListener() {
                    @Override
                    public void onPayResult(int resultCode, String message, String payResult) {
                        ToastUtil.showToast(MyWalletRechargeCCActivity.this, message);
                        // Any other code leaves the screen open so the user can try again.
                        if (resultCode == 200) {
                            finish();
                        }
                    }
                });
    }
}
