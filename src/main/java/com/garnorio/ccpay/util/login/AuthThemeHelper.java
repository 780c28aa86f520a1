/*
 * Builds the one-key login page config, which adds three custom text buttons: other login,
 * register and close. Each button's click is routed to one AuthPageListener held in a static
 * field. Call setListener before the page is shown; until then, taps do nothing.
 */
package com.garnorio.ccpay.util.login;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.garnorio.ccpay.AuthPageListener;

/**
 * 一键登录授权页的样式：页面上自己的按钮（其他方式登录、前往注册、关闭）交给 AuthPageListener
 */
public class AuthThemeHelper {
    /**
     * Static, so a single listener serves every config built here; each setListener call replaces
     * the previous one.
     */
    private static AuthPageListener listener;

    public static void setListener(AuthPageListener pageListener) {
        listener = pageListener;
    }

    /** 竖屏 */
    public static ShanYanUIConfig getPortraitConfig(Context context) {
        // Each call builds new button views and a new config, so a config never shares its views
        // with an earlier one.
        return new ShanYanUIConfig.Builder()
                .addCustomView(button(context, "其他方式登录", 0))
                .addCustomView(button(context, "前往注册", 1))
                .addCustomView(button(context, "关闭", 2))
                .build();
    }

    /** 横屏 */
    public static ShanYanUIConfig getLandscapeConfig(Context context) {
        // Landscape reuses the portrait layout as is, with the same three buttons.
        return getPortraitConfig(context);
    }

    private static View button(Context context, String text, final int action) {
        TextView view = new TextView(context);
        view.setText(text);
        // The action code passed here decides which listener method a tap reaches.
        view.setOnClickListener(new PageButtonListener(action));
        return view;
    }

    static final class PageButtonListener implements View.OnClickListener {
        private final int action;

        PageButtonListener(int action) {
            this.action = action;
        }

        @Override
        public void onClick(View v) {
            if (listener == null) {
                return;
            }
            // Codes 0 and 1 map to other login and register; any other value, including 2, falls
            // to close.
            if (action == 0) {
                listener.onOtherLogin();
            } else if (action == 1) {
                listener.onRegister();
            } else {
                listener.onClose();
            }
        }
    }
}
