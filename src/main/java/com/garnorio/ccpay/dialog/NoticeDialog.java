/*
 * Builds a notice dialog with a title, a message and two buttons. The fluent setters only store
 * values; initView later copies them into the layout and wires the buttons to
 * NoticeSureClickListener and NoticeCloseClickListener.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.R;

public class NoticeDialog extends BaseDialog {

    /**
     * Set these before the view is built: initView reads them once, and later changes never reach
     * the views.
     */
    private String titleText;
    private String noticeText;
    private String sureText;
    private String closeText;
    /**
     * Package-private so the two button handlers can read them; null leaves a button with plain
     * dismiss behaviour.
     */
    View.OnClickListener sureListener;
    View.OnClickListener closeListener;

    public NoticeDialog(Context context) {
        super(context);
    }

    public NoticeDialog setTitle(String title) {
        this.titleText = title;
        return this;
    }

    public NoticeDialog setNotice(String notice) {
        this.noticeText = notice;
        return this;
    }

    public NoticeDialog setSureText(String sure) {
        this.sureText = sure;
        return this;
    }

    public NoticeDialog setCloseText(String close) {
        this.closeText = close;
        return this;
    }

    public NoticeDialog setSureListener(View.OnClickListener listener) {
        this.sureListener = listener;
        return this;
    }

    public NoticeDialog setCloseListener(View.OnClickListener listener) {
        this.closeListener = listener;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_notice;
    }

    @Override
    public void initView(View view) {
        TextView titleView = view.findViewById(R.id.lion_dlg_title);
        // An empty or null title keeps whatever text the layout defines; the sure and close labels
        // follow the same rule.
        if (!TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
        }
        TextView noticeView = view.findViewById(R.id.lion_dlg_notice_content);
        // The notice is set without a check, so a null notice leaves the content empty.
        noticeView.setText(noticeText);

        TextView sure = view.findViewById(R.id.lion_dlg_sure);
        if (!TextUtils.isEmpty(sureText)) {
            sure.setText(sureText);
        }
        sure.setOnClickListener(new NoticeSureClickListener(this));

        TextView close = view.findViewById(R.id.lion_dlg_close);
        if (!TextUtils.isEmpty(closeText)) {
            close.setText(closeText);
        }
        close.setOnClickListener(new NoticeCloseClickListener(this));
    }
}
