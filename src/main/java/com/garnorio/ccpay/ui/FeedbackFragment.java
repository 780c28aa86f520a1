/*
 * Collects feedback text plus an optional phone or QQ contact and submits it through
 * FeedbackRequest. FeedbackCallback reports back to show and hide the loading dialog, toast
 * results and clear the inputs. The two contact-type tabs form a toggle group in which at most one
 * is selected. The commit path checks the text length and the selected contact before posting, and
 * releaseExtra drops the dialog, the listeners and the view references.
 */
package com.garnorio.ccpay.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garnorio.ccpay.dialog.LoadingDialog;
import com.garnorio.ccpay.network.request.FeedbackRequest;
import com.garnorio.ccpay.fragment.HandlerFragment;
import com.garnorio.ccpay.util.InputHelper;
import com.garnorio.ccpay.util.ToastUtil;
import com.garnorio.ccpay.util.feedback.FeedbackHelper;
import com.garnorio.pay.sdk.help.R;

public class FeedbackFragment extends HandlerFragment {

    // 提交内容
    EditText contentInput;
    //联系人
    EditText contactInput;
    //联系方式
    private TextView phoneTypeTab;
    private TextView qqTypeTab;
    //提交按钮
    private TextView commitButton;

    /**
     * Kept so FeedbackCallback can read its msg on success; each commit replaces it.
     */
    FeedbackRequest feedbackRequest;

    @Override
    protected void bindViews(View rootView) {
        contentInput = rootView.findViewById(R.id.lion_fragment_feedback_content);
        contactInput = rootView.findViewById(R.id.lion_fragment_feedback_contact);

        phoneTypeTab = rootView.findViewById(R.id.lion_fragment_feedback_type_phone);
        qqTypeTab = rootView.findViewById(R.id.lion_fragment_feedback_type_qq);
        commitButton = rootView.findViewById(R.id.lion_fragment_feedback_commit);

        // The fragment itself is the click listener, and onClick tells the three views apart by
        // identity.
        phoneTypeTab.setOnClickListener(this);
        qqTypeTab.setOnClickListener(this);
        commitButton.setOnClickListener(this);

        // 输入时字体颜色改变
        InputHelper.bindColorWatcher(contactInput, Color.BLACK);
        InputHelper.bindColorWatcher(contentInput, Color.BLACK);
    }

    @Override
    public void onClick(View v) {
        if (v.equals(phoneTypeTab)) {
            qqTypeTab.setSelected(false);
            // Selecting one tab clears the other and toggles this one. Tapping a tab that is
            // already selected deselects it and leaves no contact type.
            phoneTypeTab.setSelected(!phoneTypeTab.isSelected());
        } else if (v.equals(qqTypeTab)) {
            phoneTypeTab.setSelected(false);
            qqTypeTab.setSelected(!qqTypeTab.isSelected());
        } else if (v.equals(commitButton)) {
            String feedbackStr = contentInput.getText().toString().trim();
            // 意见过少
            if (feedbackStr.length() < 2) {
                ToastUtil.showToast(activity, getString(R.string.lion_toast_feedback_notice));
                contentInput.setTextColor(0xffd33d3e);
                return;
            }
            // Both stay empty strings when neither tab is selected, so the feedback is sent
            // without contact details.
            String feedbackType = "";
            String feedbackContact = "";
            // 得到联系方式
            if (phoneTypeTab.isSelected()) {
                // 选择了电话，检查手机输入
                if (!InputHelper.validatePhoneNumberView(contactInput)) {
                    // 输入错误
                    return;
                }
                // Reached only when the phone check passed; a failed check returns above without
                // submitting.
                feedbackContact = contactInput.getText().toString().trim();
                feedbackType = "phone";
            }
            // onClick keeps the tabs exclusive, so at most one of these two branches sets the
            // contact.
            if (qqTypeTab.isSelected()) {
                // 选择了QQ
                if (!FeedbackHelper.checkNotEmpty(contactInput)) {
                    // 输入错误
                    return;
                }
                feedbackContact = contactInput.getText().toString().trim();
                feedbackType = "qq";
            }
            // 提交意见
            submitFeedback(feedbackStr, feedbackType, feedbackContact);
        }
    }

    private void submitFeedback(String detail, String contactType, String contact) {
        // Each commit builds a new request and callback and overwrites feedbackRequest.
        feedbackRequest = new FeedbackRequest(activity, detail, contactType, contact, new FeedbackCallback(this));
        feedbackRequest.postRequest();
    }

    private LoadingDialog mDlgLoading;

    final void showDlgLoading() {
        // dismissDlgLoading nulls the field first, so the null check always passes and each call
        // replaces any dialog already showing with a new one.
        dismissDlgLoading();
        if (mDlgLoading == null) {
            mDlgLoading = new LoadingDialog(activity, getString(R.string.lion_dlg_help_commit));
            mDlgLoading.show();
        }
    }

    final void dismissDlgLoading() {
        if (mDlgLoading != null) {
            mDlgLoading.dismiss();
            mDlgLoading = null;
        }
    }

    @Override
    protected void releaseExtra() {
        // Dismisses a loading dialog still open when the page goes, then detaches the listeners so
        // the views no longer call back into this fragment.
        dismissDlgLoading();
        contentInput = null;
        contactInput = null;
        if (phoneTypeTab != null) {
            phoneTypeTab.setOnClickListener(null);
            phoneTypeTab = null;
        }
        if (qqTypeTab != null) {
            qqTypeTab.setOnClickListener(null);
            qqTypeTab = null;
        }
        if (commitButton != null) {
            commitButton.setOnClickListener(null);
            commitButton = null;
        }
        feedbackRequest = null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_fragment_feedback;
    }
}
