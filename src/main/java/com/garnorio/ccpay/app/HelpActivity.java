/*
 * Hosts DataFragment under the title bar, titled "帮助". It also puts a white text button on the
 * right of the bar that opens FeedbackFragment in the generic host through
 * BaseTitleFragmentActivity.start.
 */
package com.garnorio.ccpay.app;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.app.base.BaseDlgLoadingFragmentActivity;
import com.garnorio.ccpay.app.base.BaseTitleFragmentActivity;
import com.garnorio.ccpay.ui.DataFragment;
import com.garnorio.ccpay.ui.FeedbackFragment;

/**
 * Help list; the title bar's "feedback" opens the feedback form.
 */
public class HelpActivity extends BaseDlgLoadingFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Written before super.onCreate because the base reads EXTRA_TITLE from the intent there.
        getIntent().putExtra(EXTRA_TITLE, "帮助");
        super.onCreate(savedInstanceState);
        TextView feedback = new TextView(this);
        feedback.setText("意见反馈");
        feedback.setTextColor(Color.WHITE);
        feedback.setPadding(24, 0, 24, 0);
        feedback.setGravity(Gravity.CENTER);
        feedback.setOnClickListener(new FeedbackOpener());
        // Must come after super.onCreate, because setActionBarMenu looks up the menu slot in the
        // layout the base installs.
        setActionBarMenu(feedback);
    }

    @Override
    protected Fragment createFragment() {
        return new DataFragment();
    }

    /**
     * Inner, not static, so it can start the feedback page from HelpActivity.this.
     */
    class FeedbackOpener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            BaseTitleFragmentActivity.start(HelpActivity.this, "意见反馈", new FeedbackFragment());
        }
    }
}
