/*
 * Adds nothing to TextView but the inflation constructor; the selected colour comes from the
 * layout.
 */
package com.garnorio.ccpay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 标签：选中时文字变色（颜色由布局中的 textColor 选择器给出）
 */
public class LionTabBottomLineItem extends TextView {
    public LionTabBottomLineItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
