/*
 * Robolectric tests for the floating button, the user-centre list behind it, the campaign dialog
 * that follows a login, and the exit question on back. Each test builds a fresh GameSession, which
 * resets shared singletons and creates the game activity. The @After method then tears that
 * session down. Work that depends on the server is waited for with TestServer.await on a
 * condition, never a fixed sleep. Dialogs are found through ShadowDialog.getLatestDialog, so each
 * assertion depends on which dialog opened most recently.
 */
package com.garnorio.ccpay.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Process;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.garnorio.ccpay.R;
import com.garnorio.ccpay.TestServer;
import com.garnorio.ccpay.app.HelpActivity;
import com.garnorio.ccpay.app.base.BaseDlgLoadingFragmentActivity;
import com.garnorio.ccpay.app.base.BaseTitleFragmentActivity;
import com.garnorio.ccpay.dialog.ActivityDialog;
import com.garnorio.ccpay.dialog.CommonDialog;
import com.garnorio.ccpay.dialog.ListDialog;
import com.garnorio.ccpay.network.RequestCallback;
import com.garnorio.ccpay.network.ResultPair;
import com.garnorio.ccpay.network.request.ActivityInfoRequest;
import com.garnorio.ccpay.ui.DataFragment;
import com.garnorio.ccpay.ui.GiftListFragment;
import com.garnorio.ccpay.ui.GiftRecordFragment;
import com.garnorio.ccpay.ui.MessageFragment;
import com.garnorio.ccpay.ui.OverdueCouponFragment;
import com.garnorio.ccpay.ui.PlateDetailFragment;
import com.garnorio.ccpay.ui.RebateFragment;
import com.garnorio.ccpay.ui.SystemMessageFragment;
import com.garnorio.ccpay.ui.UnusedCouponFragment;
import com.garnorio.ccsdk.SdkLoginListener;
import com.garnorio.ccsdk.SdkUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

/** The floating button, the user centre, the campaign after login and the exit question. */
@RunWith(RobolectricTestRunner.class)
public class FloatingButtonTest {
    /**
     * Every test must assign this before it can fail, because stop() dereferences it
     * unconditionally.
     */
    private GameSession session;

    @After
    public void stop() {
        // Drives the game activity through pause, stop and destroy, then lets TestServer settle
        // before the next test resets the singletons.
        session.stop();
    }

    /** What the game does after a login (ChongChongSDK's success branch). */
    private void afterLogin() {
        // Logging in first matters: the floating button is shown for a logged-in user, and the
        // campaign dialog the tests wait for arrives after this login.
        session = new GameSession().login();
        CCPaySdk.getInstance().showFloating(session.game);
        // onResume is what leaves the button shown; the first test later checks that onPause hides
        // it and onResume shows it again.
        CCPaySdk.getInstance().onResume(session.game);
    }

    /**
     * Returns null once the button has left the game's view tree, as after logout or after the
     * button starts a new login.
     */
    private View button() {
        return session.game.findViewById(R.id.lion_fw_button);
    }

    /**
     * Throws ClassCastException if the click opened some dialog other than the user-centre list.
     */
    private ListDialog openUserCentre() {
        button().performClick();
        return (ListDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void eachUserCentreEntryOpensItsScreen() {
        afterLogin();
        // The campaign dialog arrives asynchronously after login; it is awaited and cancelled so
        // later latest-dialog lookups find the user-centre list instead.
        TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof ActivityDialog);
        ShadowDialog.getLatestDialog().cancel();
        assertTrue(button().isShown());
        // Order must match the rows of the user-centre list: row i is clicked and checked against
        // screens[i], and the count check below ties the list to these 10 entries; the null last
        // entry marks the row that opens a dialog rather than an activity.
        Class<?>[] screens = {GiftListFragment.class, GiftRecordFragment.class, UnusedCouponFragment.class,
                OverdueCouponFragment.class, MessageFragment.class, SystemMessageFragment.class, DataFragment.class,
                RebateFragment.class, PlateDetailFragment.class, null};
        for (int i = 0; i < screens.length; i++) {
            // The list is opened afresh on each pass, so every row is clicked from the same
            // starting state.
            ListView items = openUserCentre().findViewById(com.garnorio.ccpay.sdk.R.id.lion_dlg_list_lv);
            assertEquals(screens.length, items.getAdapter().getCount());
            shadowOf(items).performItemClick(i);
            // The null entry starts no activity, so the code checks that a non-list dialog is
            // showing, dismisses it and skips the activity checks.
            if (screens[i] == null) {
                // Phone binding is a dialog over the game.
                Dialog bind = ShadowDialog.getLatestDialog();
                assertTrue(bind.isShowing() && !(bind instanceof ListDialog));
                bind.dismiss();
                continue;
            }
            // A one-element array lets the lambda store what it found, since a lambda can only
            // capture effectively final locals.
            Intent[] started = new Intent[1];
            // getNextStartedActivity removes the intent it returns, so the first non-null result
            // is kept rather than queried a second time.
            TestServer.await(() -> (started[0] = shadowOf(session.game).getNextStartedActivity()) != null);
            // Only DataFragment is hosted by HelpActivity; for example, i = 6 expects
            // HelpActivity, while i = 0 expects BaseDlgLoadingFragmentActivity.
            Class<? extends BaseTitleFragmentActivity> hostType = screens[i] == DataFragment.class
                    ? HelpActivity.class : BaseDlgLoadingFragmentActivity.class;
            assertEquals(hostType.getName(), started[0].getComponent().getClassName());
            // Building the host from the captured intent makes it create the fragment the intent
            // names, which the next assertion compares.
            BaseTitleFragmentActivity host = Robolectric.buildActivity(hostType, started[0]).setup().get();
            assertEquals(screens[i], host.getFragment().getClass());
            // The screen loads: its loading overlay gives way once the server has answered.
            View progress = host.findViewById(R.id.lion_layout_loading_progress);
            // Not every host layout has the loading overlay, so a missing view skips the wait
            // instead of failing.
            if (progress != null) {
                TestServer.await(() -> !progress.isShown());
            }
        }
        CCPaySdk.getInstance().onPause(session.game);
        assertFalse(button().isShown());
        CCPaySdk.getInstance().onResume(session.game);
        assertTrue(button().isShown());
        // After logout the button is removed entirely, not just hidden, so button() returns null.
        CCPaySdk.getInstance().logout(session.game);
        assertNull(button());
    }

    @Test
    public void afterCancelledLoginTheButtonStartsLoginAgain() {
        // No login here: the session only builds the game, so the button starts out in the
        // logged-out state.
        session = new GameSession();
        // The callbacks do nothing, because only what happens on screen is checked.
        SdkLoginListener game = new SdkLoginListener() {
            public void onLoginSuccess(SdkUser user) {
            }

            public void onLoginFail(String message) {
            }

            public void onLoginCancel() {
            }
        };
        CCPaySdk.getInstance().login(session.game, false, game);
        // Running the main looper lets the posted login dialog appear before it is fetched as the
        // latest dialog.
        ShadowLooper.idleMainLooper();
        Dialog first = ShadowDialog.getLatestDialog();
        first.findViewById(R.id.lion_dlg_login_close).performClick();
        assertFalse(first.isShowing());
        // With no login after the cancel, the button starts a login instead of opening the user
        // centre, and it removes itself while doing so.
        button().performClick();
        ShadowLooper.idleMainLooper();
        assertNull(button());
        Dialog login = ShadowDialog.getLatestDialog();
        // The second login dialog must be a new instance, not the closed first one shown again.
        assertNotSame(first, login);
        assertTrue(login.isShowing());
    }

    @Test
    public void campaignShowsOnceAfterLoginAndOpensItsPage() {
        afterLogin();
        TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof ActivityDialog);
        Dialog campaign = ShadowDialog.getLatestDialog();
        // Confirming the campaign dismisses it and starts the page activity that is read next.
        campaign.findViewById(com.garnorio.pay.sdk.lion.R.id.lion_dlg_sure).performClick();
        assertFalse(campaign.isShowing());
        Intent page = shadowOf(session.game).getNextStartedActivity();
        // The page host is built from the started intent, so its title and web view come from what
        // the campaign passed.
        BaseTitleFragmentActivity host = Robolectric.buildActivity(BaseDlgLoadingFragmentActivity.class, page).setup().get();
        assertEquals("新服冲榜活动", host.getTitle().toString());
        assertEquals("file:///android_asset/lion_campaign.html",
                shadowOf((WebView) host.findViewById(R.id.lion_layout_webview)).getLastLoadedUrl());
        // Seen once: asked again, the server has no campaign for this user.
        Object[] again = {this};
        new ActivityInfoRequest(session.game, new RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                again[0] = ((ResultPair) result).second;
            }
        }).postRequest();
        TestServer.await(() -> again[0] != this);
        // A null campaign on the second request shows that the server offers the campaign to a
        // user only once.
        assertNull(again[0]);
    }

    @Test
    public void backOnTheGameAsksToExit() {
        session = new GameSession();
        // Back with nobody logged in still brings up the exit question as the latest dialog.
        session.game.onBackPressed();
        CommonDialog ask = (CommonDialog) ShadowDialog.getLatestDialog();
        // Closing the question only dismisses it; the game keeps running.
        ask.findViewById(R.id.lion_dlg_close).performClick();
        assertFalse(ask.isShowing());
        assertFalse(session.game.isFinishing());

        session.game.onBackPressed();
        ask = (CommonDialog) ShadowDialog.getLatestDialog();
        // Confirming finishes the game activity and kills the process, which ShadowProcess records
        // instead of dying.
        ask.findViewById(R.id.lion_dlg_sure).performClick();
        assertTrue(session.game.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // Clears the recorded kill so it cannot satisfy a later wasKilled check.
        ShadowProcess.clearKilledProcesses();
    }
}
