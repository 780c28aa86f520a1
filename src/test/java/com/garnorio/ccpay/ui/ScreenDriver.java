package com.garnorio.ccpay.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.garnorio.ccpay.R;
import com.garnorio.ccpay.TestServer;
import com.garnorio.ccpay.app.base.BaseTitleFragmentActivity;
import com.garnorio.ccpay.fragment.ListFragment;
import com.garnorio.ccpay.net.UserManager;
import com.garnorio.ccpay.network.RequestCallback;
import com.garnorio.ccpay.network.ResultPair;
import com.garnorio.ccpay.network.request.AccountRegisterRequest;
import com.garnorio.ccpay.sdk.CCPaySdk;
import com.garnorio.ccpay.sdk.FwHelper;
import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccsdk.SdkUser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Drives the user-centre screens as the launchers open them, for a newly registered user. */
public final class ScreenDriver {
    /** Registers a new account and logs it in; returns the game activity screens are opened from. */
    public static Activity newUserInGame() {
        TestServer.get();
        CCPaySdk.getInstance().attachBaseContext(RuntimeEnvironment.getApplication(), null);
        final SdkUser[] user = new SdkUser[1];
        new AccountRegisterRequest(RuntimeEnvironment.getApplication(), "u" + System.nanoTime() % 1000000000L, "secret1",
                new RequestCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        user[0] = (SdkUser) ((ResultPair) result).second;
                    }
                }).postRequest();
        TestServer.await(() -> user[0] != null);
        SDK.getInstance().setUser(user[0]);
        UserManager.getInstance().setToken(user[0].token);
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /** Taps the floating button and the user-centre entry. */
    public static void fromUserCentre(Activity game, String entry) {
        TestServer.reset(FwHelper.class);
        FwHelper.getInstance().showFloating(game);
        game.findViewById(R.id.lion_fw_button).performClick();
        ListView items = ShadowDialog.getLatestDialog().findViewById(R.id.lion_dlg_list_lv);
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (entry.equals(items.getAdapter().getItem(i))) {
                shadowOf(items).performItemClick(i);
            }
        }
    }

    /** The activity the given one started last, created and shown. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the fragment in the generic host, as the launchers do. */
    @SuppressWarnings("unchecked")
    public static <F> F open(Activity from, Fragment fragment) {
        BaseTitleFragmentActivity.start(from, "", fragment);
        return (F) ((BaseTitleFragmentActivity) next(from)).getFragment();
    }

    public static ListView list(View root, int id) {
        return root.findViewById(id);
    }

    /** Scrolls the list to its end, as the user does; paging runs only while the list listens. */
    public static boolean scrollToEnd(ListView list) {
        AbsListView.OnScrollListener listener = shadowOf(list).getOnScrollListener();
        if (listener == null) {
            return false;
        }
        int count = list.getAdapter().getCount();
        listener.onScroll(list, 0, count, count);
        return true;
    }

    /**
     * Waits for the first page, scrolls to the end (the list asks by itself when all its rows fit)
     * and waits for all rows.
     */
    public static void pageTo(ListFragment fragment, ListView list, int total) {
        TestServer.await(() -> fragment.getDataCount() >= Math.min(10, total));
        scrollToEnd(list);
        TestServer.await(() -> fragment.getDataCount() == total);
    }
}
