/*
 * Shows a forum section page: a header with the section's info and a follow view, and three child
 * post lists (all, video and essence) switched by tabs. loadData first fetches the section detail
 * through PlateDetailRequest, using the app id read from manifest meta-data. PlateDetailCallback
 * then stores sectionId, binds the lists and calls loadSectionData, whose PlateListCallback fills
 * the all list. Later loads skip the detail request while sectionId is set. The order of the lists
 * in addFragments fixes positions 0, 1 and 2, which the tab, refresh and lock code rely on.
 */
package com.garnorio.ccpay.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnorio.ccpay.app.base.BaseTitleFragmentActivity;
import com.garnorio.ccpay.network.request.plate.PlateDetailRequest;
import com.garnorio.ccpay.network.request.post.PlateListRequest;
import com.garnorio.ccpay.ui.community.AllPostListFragment;
import com.garnorio.ccpay.ui.community.PostListFragment;
import com.garnorio.ccpay.fragment.HoverFragment;
import com.garnorio.ccpay.util.LayoutUtils;
import com.garnorio.ccpay.view.attention.PlateDetailAttentionView;
import com.garnorio.ccpay.widget.actionbar.menu.list.ActionbarPostMenuListLayout;
import com.garnorio.ccpay.widget.community.CommunityPlateItemLayout;
import com.garnorio.pay.sdk.welfare.R;

/**
 * Description:论坛版块页面
 */
public class PlateDetailFragment extends HoverFragment {

    // 版块ID
    String sectionId;
    //应用ID
    private String mAppId;
    // 1, 获取版块信息
    CommunityPlateItemLayout plateItemLayout;
    // 关注
    PlateDetailAttentionView attentionView;

    // 2，获取版块详情
    private TextView allTab;
    private TextView videoTab;
    private TextView essenceTab;
    /**
     * Package-private so PlateDetailCallback and PlateListCallback can bind and fill them.
     */
    AllPostListFragment allPostList;
    PostListFragment videoPostList;
    PostListFragment essencePostList;
    private ImageView refreshButton;

    private ActionbarPostMenuListLayout actionBarMenu;

    @Override
    public FragmentManager getChildManager() {
        // The child lists live in this fragment's own child fragment manager.
        return getChildFragmentManager();
    }

    @Override
    public int getLoadingTargetId() {
        return R.id.lion_activity_community_plate_detail;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_activity_community_plate_detail;
    }

    @Override
    protected void initHoverViews(View rootView) {
        // 1，显示版块信息
        plateItemLayout = rootView.findViewById(R.id.lion_layout_community_plate_item);
        attentionView = rootView.findViewById(R.id.lion_activity_community_plate_item_btn);
        // 2，定义帖子Tab
        allTab = rootView.findViewById(R.id.lion_tab_plate_detail_item_all);
        videoTab = rootView.findViewById(R.id.lion_tab_plate_detail_item_video);
        essenceTab = rootView.findViewById(R.id.lion_tab_plate_detail_item_essence);
        allTab.setOnClickListener(this);
        videoTab.setOnClickListener(this);
        essenceTab.setOnClickListener(this);
        // 刷新
        refreshButton = rootView.findViewById(R.id.lion_activity_community_plate_detail_refresh);
        refreshButton.setOnClickListener(this);
        // The post-list menu is inflated and placed in the host activity's action bar. The cast
        // requires the activity to be a BaseTitleFragmentActivity.
        actionBarMenu = (ActionbarPostMenuListLayout) LayoutUtils.inflate(activity,
                R.layout.lion_layout_actionbar_post_list);
        actionBarMenu.init(activity);
        actionBarMenu.showInActionBar((BaseTitleFragmentActivity) activity);
    }

    @Override
    public void addFragments() {
        // Positions follow the add order: 0 is all, 1 is video, 2 is essence.
        allPostList = new AllPostListFragment();
        videoPostList = new PostListFragment();
        essencePostList = new PostListFragment();

        // Each list reports list-view actions back to this fragment; onReleaseHover clears these
        // links.
        allPostList.setCustomListViewAction(this);
        videoPostList.setCustomListViewAction(this);
        essencePostList.setCustomListViewAction(this);

        addFragment(allPostList);
        addFragment(videoPostList);
        addFragment(essencePostList);
    }

    @Override
    protected void initConfig() {
        super.initConfig();
        try {
            // Bundle.getInt returns 0 when the key is missing, which gives "0". If the package
            // lookup throws, mAppId stays null.
            mAppId = activity.getPackageManager()
                    .getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.getInt("app_id") + "";
        } catch (PackageManager.NameNotFoundException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // 指定第一页显示
        setCurrentFragment(0);
    }

    @Override
    protected void loadData(Context context) {
        super.loadData(context);
        // An empty sectionId means the header has not loaded yet, so the detail is requested and
        // its callback sets sectionId and then calls loadSectionData. Once sectionId is set, for
        // example on a reload, only the post list is fetched.
        if (TextUtils.isEmpty(sectionId)) {
            PlateDetailRequest plateDetailRequest = new PlateDetailRequest(activity, mAppId,
                    new PlateDetailCallback(this));
            plateDetailRequest.postRequest();
        } else {
            loadSectionData();
        }
    }

    /**
     * Needs sectionId to be set; PlateListCallback fills allPostList and hides the loading view.
     */
    final void loadSectionData() {
        // 获取版块详情
        PlateListRequest plateListRequest = new PlateListRequest(activity, sectionId,
                new PlateListCallback(this));
        plateListRequest.postRequest();
    }

    @Override
    protected void setSelection(int position, boolean isSelect) {
        // Position 0 only toggles its tab, because the all list gets its data from
        // PlateListCallback. The video and essence lists load posts each time they become
        // selected.
        if (position == 0) {
            // 加载全部
            allTab.setSelected(isSelect);
        } else if (position == 1) {
            // 视频
            videoTab.setSelected(isSelect);
            if (isSelect) {
                videoPostList.loadPosts(activity);
            }
        } else if (position == 2) {
            // 精华
            essenceTab.setSelected(isSelect);
            if (isSelect) {
                essencePostList.loadPosts(activity);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.equals(allTab)) {
            setCurrentItem(0);
        } else if (v.equals(videoTab)) {
            setCurrentItem(1);
        } else if (v.equals(essenceTab)) {
            setCurrentItem(2);
        } else if (v.equals(refreshButton)) {
            refreshCurrentList();
        }
    }

    /**
     * 刷新当前列表
     */
    public void refreshCurrentList() {
        // Refreshes only the list at the current position; the null checks cover calls made after
        // onReleaseHover cleared the lists.
        if (getCurrentItem() == 0 && allPostList != null) {
            allPostList.refreshPosts(activity);
        } else if (1 == getCurrentItem() && videoPostList != null) {
            videoPostList.refreshPosts(activity);
        } else if (2 == getCurrentItem() && essencePostList != null) {
            essencePostList.refreshPosts(activity);
        }
    }

    @Override
    public boolean isHoverLocked() {
        // Delegates to the current list. Any position other than 0 or 1 uses the essence list, and
        // a missing list counts as unlocked.
        if (getCurrentItem() == 0) {
            if (allPostList != null) {
                return allPostList.isListLocked();
            }
        } else if (1 == getCurrentItem()) {
            if (videoPostList != null) {
                return videoPostList.isListLocked();
            }
        } else if (essencePostList != null) {
            return essencePostList.isListLocked();
        }
        return false;
    }

    @Override
    protected void onReleaseHover() {
        // Detaches the listeners and drops the tab and list references. Clearing sectionId makes
        // the next loadData request the section detail again.
        if (allTab != null) {
            allTab.setOnClickListener(null);
            allTab = null;
        }
        if (videoTab != null) {
            videoTab.setOnClickListener(null);
            videoTab = null;
        }
        if (essenceTab != null) {
            essenceTab.setOnClickListener(null);
            essenceTab = null;
        }
        if (allPostList != null) {
            allPostList.setCustomListViewAction(null);
            allPostList = null;
        }
        if (videoPostList != null) {
            videoPostList.setCustomListViewAction(null);
            videoPostList = null;
        }
        if (essencePostList != null) {
            essencePostList.setCustomListViewAction(null);
            essencePostList = null;
        }
        if (plateItemLayout != null) {
            plateItemLayout.removeAllViews();
            plateItemLayout = null;
        }
        if (refreshButton != null) {
            refreshButton.setOnClickListener(null);
            refreshButton = null;
        }

        attentionView = null;
        sectionId = null;
    }
}
