/*
 * Shows one fragment under a title bar. Both the back arrow and the system back key go through
 * onBackPressed, where an ExtendedFragment may consume the press first. A Fragment cannot travel
 * inside an Intent, so buildIntent parks it in the static PENDING map under a new int key written
 * as an extra. createFragment in the started host takes it back out of the map, and subclasses may
 * override createFragment to build their own instead. A fragment that implements SearchListener
 * gets a SearchBarLayout in the title bar's menu slot.
 */
package com.garnorio.ccpay.app.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnorio.ccpay.R;
import com.garnorio.ccpay.fragment.ExtendedFragment;
import com.garnorio.ccpay.util.CommunityUtil;
import com.garnorio.ccpay.util.feedback.ActivityHelper;
import com.garnorio.ccpay.widget.SearchListener;
import com.garnorio.ccpay.widget.community.SearchBarLayout;

/**
 * Host of one fragment below a title bar. Back goes to the fragment first.
 */
public class BaseTitleFragmentActivity extends FragmentActivity implements View.OnClickListener {
    public static final String EXTRA_TITLE = "title";
    private static final String EXTRA_FRAGMENT = "fragment_key";

    /** Fragments handed over by the launchers, set up with their setters, until the host takes them. */
    private static final SparseArray<Fragment> PENDING = new SparseArray<>();
    /**
     * Incremented only inside buildIntent under the class lock, so each parked fragment gets its
     * own key, starting at 1.
     */
    private static int nextKey;

    protected Fragment fragment;
    private TextView titleView;

    /**
     * Opens the fragment in the generic host.
     */
    public static void start(Context context, String title, Fragment fragment) {
        // The generic host for these launches is BaseDlgLoadingFragmentActivity.
        start(context, new Intent(context, BaseDlgLoadingFragmentActivity.class), title, fragment);
    }

    public static void start(Context context, Intent intent, String title, Fragment fragment) {
        ActivityHelper.startActivity(context, buildIntent(intent, title, fragment));
    }

    /**
     * A static synchronized method locks the class object, which is the same lock createFragment
     * takes, so puts and removes on PENDING do not interleave.
     */
    public static synchronized Intent buildIntent(Intent intent, String title, Fragment fragment) {
        int key = ++nextKey;
        PENDING.put(key, fragment);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_FRAGMENT, key);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lion_activity_title_fragment);
        titleView = findViewById(R.id.lion_layout_actionbar_title);
        findViewById(R.id.lion_layout_actionbar_back).setOnClickListener(this);
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        // Only a fresh start creates the fragment. After recreation the fragment manager restores
        // the old one and findFragmentById finds it, so PENDING is not read.
        if (savedInstanceState == null) {
            fragment = createFragment();
            // createFragment returns null when the key has no entry, for example an intent with no
            // key; the host then shows only the title bar.
            if (fragment != null) {
                // commitNow attaches the fragment synchronously, so it is in place before onCreate
                // returns and before the search check below.
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.lion_activity_fragment_content, fragment).commitNow();
            }
        } else {
            fragment = getSupportFragmentManager().findFragmentById(R.id.lion_activity_fragment_content);
        }
        // A search page gets its search field in the title bar.
        if (fragment instanceof SearchListener) {
            setActionBarMenu(new SearchBarLayout(this, (SearchListener) fragment,
                    getIntent().getStringExtra(CommunityUtil.EXTRA_SEARCH_TEXT)));
        }
    }

    /**
     * The fragment the launcher handed over; subclasses may build their own.
     */
    protected Fragment createFragment() {
        // Keys start at 1, so the default of 0 finds no fragment.
        int key = getIntent().getIntExtra(EXTRA_FRAGMENT, 0);
        synchronized (BaseTitleFragmentActivity.class) {
            Fragment f = PENDING.get(key);
            // Removed on handover so the map does not keep the fragment; a second lookup with the
            // same key returns null.
            PENDING.remove(key);
            return f;
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // titleView is null if setTitle is called before onCreate has found the view.
        if (titleView != null) titleView.setText(title);
    }

    /**
     * Puts a view on the right of the title bar.
     */
    public void setActionBarMenu(View menu) {
        ViewGroup slot = findViewById(R.id.lion_layout_actionbar_menu);
        // Replaces any earlier menu view; a null menu just clears the slot.
        slot.removeAllViews();
        if (menu != null) slot.addView(menu);
    }

    public Fragment getFragment() {
        return fragment;
    }

    @Override
    public void onClick(View v) {
        // The only view this listener is attached to is the back arrow.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // A fragment that returns true has handled back itself, and the host stays open.
        if (fragment instanceof ExtendedFragment && ((ExtendedFragment) fragment).handleBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
