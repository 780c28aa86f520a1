/*
 * Inflates a layout with no parent, so the root's layout parameters are not applied.
 */
package com.garnorio.ccpay.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public class LayoutUtils {
    public static View inflate(Context context, int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null);
    }
}
