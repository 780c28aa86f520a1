/*
 * Search entry of a community page's title bar. init must be called after inflation: it stores the
 * activity and wires the search view's click. showInActionBar hands the menu to the host's title
 * bar. A tap opens the community search with empty initial values and the search title from
 * resources.
 */
package com.garnorio.ccpay.widget.actionbar.menu.list;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.garnorio.ccpay.app.base.BaseTitleFragmentActivity;
import com.garnorio.ccpay.util.CommunityUtil;
import com.garnorio.pay.sdk.community.R;

/**
 * The post menu of a community page's title bar: search.
 */
public class ActionbarPostMenuListLayout extends LinearLayout implements View.OnClickListener {
    /**
     * Set by init; a tap before init passes null to the search opener.
     */
    private Activity activity;

    public ActionbarPostMenuListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(Activity activity) {
        this.activity = activity;
        findViewById(R.id.lion_layout_actionbar_post_list_search).setOnClickListener(this);
    }

    /**
     * Puts this menu in the host's title bar.
     */
    public void showInActionBar(BaseTitleFragmentActivity host) {
        host.setActionBarMenu(this);
    }

    @Override
    public void onClick(View v) {
        // The two empty strings are passed as the initial search values; only the title comes from
        // resources.
        CommunityUtil.openSearch(activity, "", "", getResources().getString(R.string.lion_text_community_search));
    }
}
