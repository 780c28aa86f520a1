/*
 * Fills the layout from getLayoutId with the data of an ActivityInfo. initView sets the title,
 * either a text body or an image, an optional description and the labels of two buttons, then
 * passes this dialog to the listener objects for confirm, close and cancel. The info must be given
 * through setInfo before initView runs, and dismiss clears it again.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnorio.ccpay.bean.ActivityInfo;
import com.garnorio.ccpay.listener.ActivityDialogListener;
import com.garnorio.ccpay.util.ImageLoaderUtil;
import com.garnorio.pay.sdk.lion.R;

/**
 * 活动dialog
 */
public class ActivityDialog extends BaseDialog {

    /**
     * initView reads this without a null check, and dismiss resets it to null.
     */
    ActivityInfo info;

    ActivityDialogListener clickListener;

    public ActivityDialog(Context context) {
        super(context);
    }

    public ActivityDialog setClickListener(ActivityDialogListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public void setInfo(ActivityInfo info) {
        this.info = info;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_activity;
    }

    @Override
    protected void initView(View view) {
        // 标题
        TextView contentTitle = view.findViewById(R.id.lion_dlg_title);
        // 设置标题
        if (!TextUtils.isEmpty(info.title)) {
            // An empty or null title leaves the title view with the text the layout gives it.
            contentTitle.setText(info.title);
        }
        // 文字内容
        TextView textContent = view.findViewById(R.id.lion_dlg_activity_content);
        // 图片内容
        ImageView imgContent = view.findViewById(R.id.lion_dlg_activity_img);
        // Only one body view is made visible. An empty or null imageUrl shows the text content;
        // otherwise the image is loaded into imgContent and the text view keeps its layout
        // visibility.
        if (TextUtils.isEmpty(info.imageUrl)) {
            textContent.setText(info.content);
            textContent.setVisibility(View.VISIBLE);
        } else {
            ImageLoaderUtil.displayImage(info.imageUrl,
                imgContent, ImageLoaderUtil.createDefaultOptions());
            imgContent.setVisibility(View.VISIBLE);
        }
        // 描述内容
        TextView desc = view.findViewById(R.id.lion_dlg_activity_desc);
        // Unlike the body views, the description is set in both cases, so an empty desc hides it
        // with GONE.
        if (!TextUtils.isEmpty(info.desc)) {
            desc.setVisibility(View.VISIBLE);
            desc.setText(info.desc);
        } else {
            desc.setVisibility(View.GONE);
        }
        // 确定按钮
        TextView sureTv = view.findViewById(R.id.lion_dlg_sure);
        // showFirstLabels picks the labels for both buttons: true gives strings 1 and 3, false
        // gives strings 2 and 4.
        if (info.showFirstLabels) {
            sureTv.setText(R.string.lion_dlg_activity_1);
        } else {
            sureTv.setText(R.string.lion_dlg_activity_2);
        }
        sureTv.setOnClickListener(new DialogDismissClickListener(this));
        // 取消按钮
        TextView closeTv = view.findViewById(R.id.lion_dlg_close);
        if (info.showFirstLabels) {
            closeTv.setText(R.string.lion_dlg_activity_3);
        } else {
            closeTv.setText(R.string.lion_dlg_activity_4);
        }
        closeTv.setOnClickListener(new DialogCloseClickListener(this));
        /**
         * 取消监听器
         */
        setOnCancelListener(new DialogCancelListener(this));
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // This runs after super.dismiss. Showing the dialog again needs a new setInfo before its
        // view is built.
        info = null;
    }
}
