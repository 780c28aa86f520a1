/*
 * Owns one floating view added to the game activity's content frame: a round button with a
 * remaining-time label under it. type and loginListener decide what a tap does, and type -1 means
 * no button, which onResume respects. show builds the view lazily and moves it when the activity
 * changes, while remove detaches it and resets type. The remaining-time text and its visibility
 * are kept in fields, so a rebuilt view picks them up.
 */
package com.garnorio.ccpay.sdk;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.ccpay.R;
import com.garnorio.ccpay.dialog.ListDialog;
import com.garnorio.ccsdk.SdkLoginListener;

import java.util.Arrays;

/**
 * The floating button over the game: after a cancelled login its tap starts login again; for a
 * logged-in user it opens the user centre.
 */
public class FwHelper implements View.OnClickListener {
    /** Type of the logged-in button; 1, 2 and 4 come from the closed login screens. */
    static final int TYPE_USER_CENTER = 0;

    private static FwHelper instance;

    /**
     * The activity the view is attached to, cleared along with the view by detach.
     */
    private Activity activity;
    private View button;
    private TextView remainView;
    private boolean remainShown;
    private String remainText;
    /**
     * Stays -1 until a showFloating and is set back to -1 by remove; onResume shows the button
     * only when it is 0 or more.
     */
    private int type = -1;
    /**
     * Set only by the cancelled-login showFloating and handed back to login on a tap.
     */
    private SdkLoginListener loginListener;

    public static synchronized FwHelper getInstance() {
        if (instance == null) {
            instance = new FwHelper();
        }
        return instance;
    }

    /**
     * After a cancelled login: the tap starts login again with the same listener.
     */
    public void showFloating(Activity activity, int type, SdkLoginListener listener) {
        this.type = type;
        this.loginListener = listener;
        show(activity);
    }

    /**
     * For the logged-in user: the tap opens the user centre.
     */
    public void showFloating(Activity activity) {
        // Drops any stored login listener, so a tap from this button never carries an earlier
        // login's listener.
        this.type = TYPE_USER_CENTER;
        this.loginListener = null;
        show(activity);
    }

    private void show(Activity activity) {
        // A view built for another activity is removed from it first, so it is rebuilt in the new
        // activity instead of staying in the old window.
        if (button != null && this.activity != activity) {
            detach();
        }
        this.activity = activity;
        // Built once per attach; later calls only refresh the text and visibility.
        if (button == null) {
            LinearLayout layout = new LinearLayout(activity);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER_HORIZONTAL);
            TextView view = new TextView(activity);
            view.setId(R.id.lion_fw_button);
            view.setText("CC");
            view.setGravity(Gravity.CENTER);
            view.setTextColor(activity.getResources().getColor(R.color.lion_common_white));
            view.setBackgroundResource(R.drawable.lion_fw_button_bg);
            view.setOnClickListener(this);
            // 48dp in pixels; for example, a density of 2.0 gives 96 pixels per side.
            int size = (int) (48 * activity.getResources().getDisplayMetrics().density);
            layout.addView(view, new LinearLayout.LayoutParams(size, size));
            remainView = new TextView(activity);
            remainView.setTextColor(activity.getResources().getColor(R.color.lion_common_white));
            remainView.setBackgroundResource(R.color.lion_common_title_bg);
            layout.addView(remainView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(layout,
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.CENTER_VERTICAL));
            // The layout, not the TextView, is kept as button, so hide and detach also act on the
            // label.
            button = layout;
        }
        // Re-applied from the stored fields on every show, so text or visibility set while no view
        // existed still appears.
        remainView.setText(remainText);
        remainView.setVisibility(remainShown ? View.VISIBLE : View.GONE);
        button.setVisibility(View.VISIBLE);
    }

    /**
     * The remaining play time under the button (minors).
     */
    public void showRemainTime() {
        remainShown = true;
        // Without a view only the flag is kept, and show applies it later.
        if (remainView != null) remainView.setVisibility(View.VISIBLE);
    }

    public void hideRemainTime() {
        remainShown = false;
        if (remainView != null) remainView.setVisibility(View.GONE);
    }

    public void updateRemainTime(String text) {
        remainText = text;
        if (remainView != null) remainView.setText(text);
    }

    /**
     * Shows the button again where it was shown before (on resume).
     */
    public void onResume(Activity activity) {
        // Re-attaches to the resumed activity when a button was shown before, for example after
        // onPause hid it; type -1 keeps it away.
        if (type >= 0) {
            show(activity);
        }
    }

    public void hide() {
        if (button != null) {
            // Only the visibility changes; the view stays attached.
            button.setVisibility(View.GONE);
        }
    }

    /**
     * Takes the button away until the next showFloating.
     */
    public void remove() {
        detach();
        // Resetting type stops onResume from bringing the button back.
        type = -1;
        loginListener = null;
    }

    private void detach() {
        if (button != null && button.getParent() != null) {
            ((ViewGroup) button.getParent()).removeView(button);
        }
        // Nulled even when the view has no parent, so the next show builds a fresh view.
        button = null;
        remainView = null;
        activity = null;
    }

    @Override
    public void onClick(View v) {
        // Copied first because remove below clears activity.
        Activity act = activity;
        // A user-centre button tapped after the session has ended takes the login path below, the
        // same as the cancelled-login button.
        if (type == TYPE_USER_CENTER && SDK.getInstance().isLogin()) {
            new ListDialog(act, Arrays.asList(UserCenterMenu.ITEMS), new UserCenterMenu(act)).show();
        } else {
            // Read before remove clears it; for the user-centre button it is null, and login then
            // wraps null in a new LoginSession.
            SdkLoginListener listener = loginListener;
            // Removed before login so the new flow starts without the old button; autoLogin false
            // leads to one-key login or the dialog.
            remove();
            CCPaySdk.getInstance().login(act, false, listener);
        }
    }
}
