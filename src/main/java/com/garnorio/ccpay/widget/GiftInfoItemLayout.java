/*
 * Binds one gift bean to the row's icon, title, info line and action button. Without a code, the
 * button takes one, and GiftReceiveCallback then rebinds the row with the returned bean and copies
 * the code. With a code, the button copies it. When bean.listItem is set, the whole row also opens
 * the gift detail. setEntityGiftBean must run before any tap, since onClick reads bean.
 */
package com.garnorio.ccpay.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.ccpay.bean.GiftBean;
import com.garnorio.ccpay.network.request.GiftReceiveRequest;
import com.garnorio.ccpay.util.ClipboardUtil;
import com.garnorio.ccpay.util.GiftBagLauncher;
import com.garnorio.ccpay.util.ImageLoaderUtil;
import com.garnorio.ccpay.util.ToastUtil;
import com.garnorio.pay.sdk.welfare.R;

/**
 * One gift: name, codes left (or the user's code), and a button that takes a code, then copies it.
 * As a row of the gift list (bean.listItem) a tap opens the gift's detail.
 */
public class GiftInfoItemLayout extends LinearLayout implements View.OnClickListener {
    private ImageView iconView;
    private TextView titleView;
    private TextView infoView;
    /**
     * Package-visible, with bean, so GiftReceiveCallback can re-enable the button and read
     * listItem.
     */
    TextView actionButton;
    GiftBean bean;

    public GiftInfoItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        iconView = findViewById(R.id.lion_layout_gift_item_icon);
        titleView = findViewById(R.id.lion_layout_gift_item_title);
        infoView = findViewById(R.id.lion_layout_gift_item_info);
        actionButton = findViewById(R.id.lion_layout_gift_item_btn);
        // Only the button is wired here; row clicks are set per bean in setEntityGiftBean.
        actionButton.setOnClickListener(this);
    }

    public void setIsGiftIconShown(boolean shown) {
        iconView.setVisibility(shown ? VISIBLE : GONE);
    }

    public void setEntityGiftBean(GiftBean bean) {
        this.bean = bean;
        titleView.setText(bean.title);
        // An empty icon leaves the image view unchanged rather than clearing it.
        if (!TextUtils.isEmpty(bean.icon)) {
            ImageLoaderUtil.displayImage(bean.icon, iconView, ImageLoaderUtil.createDefaultOptions());
        }
        if (TextUtils.isEmpty(bean.code)) {
            // Shows codes left out of the total, e.g. remain 0 of 100, which disables the take
            // button.
            infoView.setText(getContext().getString(R.string.lion_text_gift_remain, bean.remain, bean.total));
            actionButton.setText(R.string.lion_text_gift_receive);
            actionButton.setEnabled(bean.remain > 0);
        } else {
            infoView.setText(getContext().getString(R.string.lion_text_gift_code, bean.code));
            actionButton.setText(R.string.lion_text_gift_copy);
            // A held code can always be copied, whatever the remaining count.
            actionButton.setEnabled(true);
        }
        // Clears the row listener when the bean is not a list item, so taps on a detail view do
        // nothing.
        setOnClickListener(bean.listItem ? this : null);
    }

    @Override
    public void onClick(View v) {
        // The row itself is the listener only for list items, so v == this means a row tap.
        if (v == this) {
            GiftBagLauncher.openGiftDetail(getContext(), bean.giftId);
        } else if (TextUtils.isEmpty(bean.code)) {
            // Disabled until the request answers; GiftReceiveCallback re-enables it on failure.
            actionButton.setEnabled(false);
            new GiftReceiveRequest(getContext(), bean.giftId, new GiftReceiveCallback(this)).postRequest();
        } else {
            copyCode();
        }
    }

    void copyCode() {
        ClipboardUtil.copyText(getContext(), bean.code);
        ToastUtil.showToast(getContext(), R.string.lion_toast_gift_code_copied);
    }
}
