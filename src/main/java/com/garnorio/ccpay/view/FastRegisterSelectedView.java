/*
 * Draws an orange bar over half of the view's width. setOffset slides the bar between the left
 * half (0) and the right half (1).
 */
package com.garnorio.ccpay.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 注册页两个标签下的指示条，随页面滑动移动
 */
public class FastRegisterSelectedView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float offset;

    public FastRegisterSelectedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#FF6600"));
    }

    /** 0 = 第一个标签，1 = 第二个标签 */
    public void setOffset(float offset) {
        this.offset = offset;
        // Forces a redraw, so the bar follows each offset update during a swipe.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example: width 600 gives half 300; offset 0.5 draws from 150 to 450, between the two
        // tabs.
        float half = getWidth() / 2f;
        canvas.drawRect(offset * half, 0, offset * half + half, getHeight(), paint);
    }
}
