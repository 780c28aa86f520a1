/*
 * Base for the SDK's dialogs: subclasses supply a layout id and can hook initView after it is
 * inflated. The base removes the title bar and clears the window background. It also owns a
 * main-thread handler so that delayed work tied to the dialog is dropped when the dialog is
 * dismissed.
 */
package com.garnorio.ccpay.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

/**
 * SDK 对话框基类：无标题、透明背景，加载 getLayoutId() 的布局后调用 initView
 */
public abstract class BaseDialog extends Dialog {

    protected Context mContext;

    /**
     * Bound to the main looper, so posted runnables run on the UI thread whatever thread posts
     * them.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public BaseDialog(Context context) {
        super(context);
        this.mContext = context;
        // Has to run before content is set, so it is in the constructor rather than in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window background is cleared so that only the layout's own background shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Inflated without a parent, so the layout root's own layout params are not applied.
        View view = LayoutInflater.from(getContext()).inflate(getLayoutId(), null);
        setContentView(view);
        initView(view);
    }

    protected abstract int getLayoutId();

    /**
     * 布局加载完成
     */
    protected void initView(View view) {
    }

    /**
     * 延迟执行，关闭对话框时取消
     */
    public void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    @Override
    public void dismiss() {
        // Clears every pending runnable before closing, so delayed work never runs on a dismissed
        // dialog.
        handler.removeCallbacksAndMessages(null);
        super.dismiss();
    }
}
