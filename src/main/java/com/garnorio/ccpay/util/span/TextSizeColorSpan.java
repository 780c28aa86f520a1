/*
 * A foreground color span that also sets the text size on the paint, so one span gives a range
 * both its color and its size. The size goes to TextPaint.setTextSize, so it is in pixels.
 */
package com.garnorio.ccpay.util.span;

import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;

/**
 * 自定义TextSpan用于设置span的文字颜色和文字大小
 *
 */
public class TextSizeColorSpan extends ForegroundColorSpan {
    private float textSize;

    /**
     *
     * @param color 颜色
     * @param textSize 文字大小
     */
    public TextSizeColorSpan(int color, float textSize) {
        super(color);
        this.textSize = textSize;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setTextSize(textSize);
    }
}
