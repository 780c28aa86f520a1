/*
 * Shows a loading indicator with an optional message and progress bar, both settled when the view
 * is built; cancelability is fixed at construction and defaults to not cancelable. show and
 * dismiss also start and stop the frame animation held by loadingImage when its drawable is an
 * AnimationDrawable, and dismiss drops the view references afterwards.
 */
package com.garnorio.ccpay.dialog;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garnorio.ccpay.R;

/**
 * 加载状态对话框
 */
public class LoadingDialog extends BaseDialog {

    /**
     * 内容显示的文本
     */
    protected String message;

    protected TextView messageView;
    private boolean showProgress = true;
    private ImageView loadingImage;

    /**
     * @param context 上下文对象
     * @param message 内容显示文本
     * @param canceled 是否可以取消
     */
    public LoadingDialog(Context context, String message, boolean canceled) {
        super(context);
        this.message = message;
        setCancelable(canceled);
    }

    public LoadingDialog(Context context, String message) {
        this(context, message, false);
    }

    /**
     * Returns this so it can be chained after the constructor; it takes effect only if called
     * before initView runs, since the flag is read only there.
     */
    public LoadingDialog setShowProgress(boolean show) {
        this.showProgress = show;
        return this;
    }

    @Override
    protected void initView(View view) {
        ProgressBar progressBar = view.findViewById(R.id.lion_dlg_loading_progressbar);
        this.messageView = view.findViewById(R.id.lion_dlg_loading_content);
        // A null or empty message hides the text view entirely rather than leaving a blank line.
        if (!TextUtils.isEmpty(this.message)) {
            this.messageView.setVisibility(View.VISIBLE);
            this.messageView.setText(this.message);
        } else {
            this.messageView.setVisibility(View.GONE);
        }
        progressBar.setVisibility(this.showProgress ? View.VISIBLE : View.GONE);
    }

    @Override
    public void show() {
        super.show();
        if (this.loadingImage != null) {
            Drawable drawable = this.loadingImage.getDrawable();
            if (drawable instanceof AnimationDrawable) {
                ((AnimationDrawable) drawable).start();
            }
        }
    }

    @Override
    public void dismiss() {
        // The image reference is cleared after stopping its animation, so a later show finds it
        // null and starts nothing.
        super.dismiss();
        if (this.loadingImage != null) {
            Drawable drawable = this.loadingImage.getDrawable();
            if (drawable instanceof AnimationDrawable) {
                ((AnimationDrawable) drawable).stop();
            }
            this.loadingImage = null;
        }
        // messageView stays null after dismiss until initView sets it again.
        this.messageView = null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_dlg_loading;
    }

}
