package com.garnorio.ccpay.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * "Loading more" footer of a list.
 */
public class FooterView extends LinearLayout {
    private boolean visible;

    public FooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A list keeps the room of a gone footer, so the children are hidden instead.
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public boolean isLoading() {
        return visible;
    }
}
