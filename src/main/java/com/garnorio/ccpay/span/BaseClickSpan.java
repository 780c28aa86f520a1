/*
 * Because updateDrawState does not call super, the span gets neither the link colour nor an
 * underline; onClick only redraws the widget.
 */
package com.garnorio.ccpay.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 可点击文字的公共样式：无下划线，颜色由单独的 ForegroundColorSpan 给出
 */
public class BaseClickSpan extends ClickableSpan {

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
        // 清除点击后的高亮
        widget.invalidate();
    }
}
