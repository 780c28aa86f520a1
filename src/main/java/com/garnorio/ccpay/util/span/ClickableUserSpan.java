/*
 * A clickable text span tied to a user. It draws its own color and size and paints a background
 * while marked pressed. On click it hands its text, user id and user name to a SpanClickListener.
 * SpanLinkMovement sets the pressed flag from touch events and calls onClick when the finger
 * lifts.
 */
package com.garnorio.ccpay.util.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class ClickableUserSpan extends ClickableSpan {
    private String text;
    private String mUserId;
    private String mUserName;
    private int mTextColor;
    /**
     * Used only while pressed; the five-argument constructor leaves it at 0, which is a
     * transparent color.
     */
    private int bgColor;
    private boolean pressed;
    private SpanClickListener listener;

    private float textSize;

    /**
     * 构造用户点击自定义ClickableSpan
     */
    public ClickableUserSpan(SpanClickListener listener, String text, String userId, String userName, int textColor,float textSize, int bgColor) {
        this.listener = listener;
        this.text = text;
        this.mUserId = userId;
        this.mUserName = userName;
        this.mTextColor = textColor;
        this.textSize = textSize;
        this.bgColor = bgColor;
    }

    /**
     * Sets no listener, so a click on this span only invalidates the widget.
     */
    public ClickableUserSpan(String text, String userId, String userName, int textColor,float textSize) {
        this.text = text;
        this.mUserId = userId;
        this.mUserName = userName;
        this.mTextColor = textColor;
        this.textSize = textSize;
    }

    @Override
    public void onClick(View widget) {
        // Invalidating redraws the text, so a change in the pressed background becomes visible.
        widget.invalidate();
        if (null != listener) {
            listener.onSpanClick(text, mUserId, mUserName);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // When not pressed, ds.bgColor is left as the paint already had it rather than cleared.
        if (pressed) {
            ds.bgColor = bgColor;
        }
        ds.setColor(mTextColor);
        // The size is in pixels on the paint and overrides the TextView's size for this range.
        ds.setTextSize(textSize);
    }

    /**
     * 设置是否处于点击状态
     */
    public void setPressed(boolean pressed) {
        // Takes effect only on the next draw, which is why SpanLinkMovement invalidates the widget
        // after calling it.
        this.pressed = pressed;
    }

    /**
     * 设置用户ID
     */
    public void setUserId(String userId) {
        this.mUserId = userId;
    }

    /**
     * 设置用户名
     */
    public void setUserName(String userName) {
        this.mUserName = userName;
    }

    /**
     * 设置显示文本
     */
    public void setText(String text) {
        this.text = text;
    }

    /**
     * 获取显示文本
     */
    public String getText() {
        return text;
    }

    /**
     * 获取用户ID
     */
    public String getUserId() {
        return mUserId;
    }


    /**
     * 获取用户名
     */
    public String getUserName() {
        return mUserName;
    }
}
