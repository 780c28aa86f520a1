/*
 * Fills a plate header from a PlateItemBean after inflation: name, description, a count line
 * formatted from two numbers, and an icon loaded through ImageLoaderUtil. setTextSize sizes the
 * three text lines.
 */
package com.garnorio.ccpay.widget.community;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.ccpay.bean.PlateItemBean;
import com.garnorio.ccpay.util.ImageLoaderUtil;
import com.garnorio.pay.sdk.community.R;

/**
 * The plate header: icon, name, description, posts and followers.
 */
public class CommunityPlateItemLayout extends LinearLayout {
    private ImageView iconView;
    private TextView nameView;
    private TextView descView;
    private TextView countView;

    public CommunityPlateItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        iconView = findViewById(R.id.lion_layout_community_plate_item_icon);
        nameView = findViewById(R.id.lion_layout_community_plate_item_name);
        descView = findViewById(R.id.lion_layout_community_plate_item_desc);
        countView = findViewById(R.id.lion_layout_community_plate_item_count);
    }

    public void setEntityCommunityPlateItemBean(PlateItemBean bean) {
        nameView.setText(bean.name);
        descView.setText(bean.description);
        // The format string receives postCount first and followCount second, so its placeholders
        // must follow that order.
        countView.setText(getContext().getString(R.string.lion_text_community_plate_count, bean.postCount, bean.followCount));
        // With an empty icon the image view is left untouched, so it keeps whatever it showed
        // before.
        if (!TextUtils.isEmpty(bean.icon)) {
            ImageLoaderUtil.displayImage(bean.icon, iconView, ImageLoaderUtil.createDefaultOptions());
        }
    }

    /**
     * The name's size and the other lines' size, in sp.
     */
    public void setTextSize(float titleSize, float subSize) {
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
        descView.setTextSize(TypedValue.COMPLEX_UNIT_SP, subSize);
        countView.setTextSize(TypedValue.COMPLEX_UNIT_SP, subSize);
    }
}
