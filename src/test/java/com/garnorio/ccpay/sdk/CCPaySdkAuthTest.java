/*
 * Exercises real-name verification, the unverified play-time countdown, heartbeats, offline
 * reports and token refresh against TestServer through a GameSession that logs a user in. Tests
 * shorten timing through the system properties "ccpay.heartbeat_interval" and
 * "ccpay.offline_interval", or through the server's dailyLimitSeconds. The @After step restores
 * those values and calls session.stop(), so each test assigns session first. The SDK answers
 * asynchronously, so checks wait through TestServer.await with a condition.
 */
package com.garnorio.ccpay.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garnorio.ccpay.TestServer;
import com.garnorio.ccpay.app.user.UserAuthActivity;
import com.garnorio.ccpay.auth.SyncGameTimeHelper;
import com.garnorio.ccpay.dialog.CommonDialog;
import com.garnorio.ccpay.dialog.RemainTimeDialog;
import com.garnorio.ccpay.k.prefs.UserPrefs;
import com.garnorio.ccpay.net.UserManager;
import com.garnorio.server.AuthApi;
import com.selvabex.sdk.ChongChongSDK;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CCPaySdkAuthTest {
    /**
     * An ID number the server accepts as an adult's. The rejected one used below differs from it
     * only in the last character.
     */
    private static final String ADULT_ID = "110105199001011232";
    private GameSession session;

    @After
    public void stop() {
        // Restores the daily limit to 5400 seconds (90 × 60). The countdown test lowers it to 3.
        AuthApi.of(TestServer.get()).dailyLimitSeconds = 90 * 60;
        System.clearProperty("ccpay.heartbeat_interval");
        System.clearProperty("ccpay.offline_interval");
        session.stop();
    }

    /** The game's realNameRegister opens the real-name screen for request 1296; it submits name and ID number. */
    private UserAuthActivity openRealName(ShadowActivity.IntentForResult[] request) {
        // Goes through the game-facing ChongChongSDK entry point. Robolectric only records started
        // activities, so the screen is built by hand from the recorded intent.
        ChongChongSDK.getInstance().realNameRegister();
        request[0] = shadowOf(session.game).getNextStartedActivityForResult();
        // The screen must be started for result with request code 1296. The test later answers
        // that request with receiveResult.
        assertEquals(1296, request[0].requestCode);
        return Robolectric.buildActivity(UserAuthActivity.class, request[0].intent).setup().get();
    }

    private static void submit(UserAuthActivity screen, String name, String id) {
        ((EditText) screen.findViewById(R.id.lion_auth_name)).setText(name);
        ((EditText) screen.findViewById(R.id.lion_auth_id_number)).setText(id);
        // Submitting sends the name and ID number to the server. The outcome arrives
        // asynchronously, which is why each submit is followed by an await.
        screen.findViewById(R.id.lion_auth_submit).performClick();
    }

    @Test
    public void realNameWithAValidIdSucceedsAndAnInvalidOneFails() {
        session = new GameSession().login();
        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        UserAuthActivity screen = openRealName(request);
        submit(screen, "张三", "110105199001011233");
        // The bad ID is refused with a toast, and the screen stays open for another try.
        TestServer.await(() -> "身份证号码无效".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(screen.isFinishing());

        submit(screen, "张三", ADULT_ID);
        TestServer.await(screen::isFinishing);
        // Hands the screen's result code back to the game activity. The success toast and the
        // adult flag are expected only after this.
        shadowOf(session.game).receiveResult(request[0].intent, shadowOf(screen).getResultCode(), null);
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("认证成功"));
        assertTrue(SDK.getInstance().getEntityAuthBean().isAdult());
    }

    @Test
    public void unverifiedTimeCountsDownWarnsOnceAndLogsOutAtZero() {
        // A 3-second daily limit lets the countdown reach zero within the test.
        AuthApi.of(TestServer.get()).dailyLimitSeconds = 3;
        session = new GameSession().login();
        // Showing the floating button is followed by the RemainTimeDialog warning, which the next
        // line waits for.
        FwHelper.getInstance().showFloating(session.game);
        TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof RemainTimeDialog);
        RemainTimeDialog remain = (RemainTimeDialog) ShadowDialog.getLatestDialog();
        // The remaining time under the floating button
        TextView time = (TextView) ((ViewGroup) session.game.findViewById(R.id.lion_fw_button).getParent()).getChildAt(1);
        assertEquals(View.VISIBLE, time.getVisibility());
        TestServer.await(() -> time.getText().length() > 0);
        String first = time.getText().toString();
        // A change in the text proves the countdown ticks. The test then waits for game time to be
        // over.
        TestServer.await(() -> !first.equals(time.getText().toString()));
        TestServer.await(() -> SyncGameTimeHelper.getInstance().getGameTimeBean().isGameTimeOver());

        // Confirming the warning must not bring a second RemainTimeDialog; the loop counts every
        // one shown. The CommonDialog that follows is the one whose close button logs the user out
        // and reports onYFYLogout() to the game.
        remain.findViewById(R.id.lion_dlg_remain_sure).performClick();
        TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog && ShadowDialog.getLatestDialog().isShowing());
        int warnings = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            warnings += dialog instanceof RemainTimeDialog ? 1 : 0;
        }
        assertEquals(1, warnings);
        ShadowDialog.getLatestDialog().findViewById(com.garnorio.ccpay.R.id.lion_dlg_close).performClick();
        assertFalse(SDK.getInstance().isLogin());
        assertTrue(session.heard().contains("onYFYLogout()"));
    }

    @Test
    public void verifyingAsAnAdultStopsTheCountdown() {
        session = new GameSession().login();
        // Waits until counting has started, so the later false result shows that verification
        // stopped the countdown.
        TestServer.await(() -> SyncGameTimeHelper.getInstance().isCounting());
        UserAuthActivity screen = openRealName(new ShadowActivity.IntentForResult[1]);
        submit(screen, "李四", ADULT_ID);
        TestServer.await(screen::isFinishing);
        assertFalse(SyncGameTimeHelper.getInstance().isCounting());
    }

    @Test
    public void heartbeatsGoWhileLoggedInAndStopAfterLogout() throws Exception {
        System.setProperty("ccpay.heartbeat_interval", "1");
        session = new GameSession().login();
        List<Map<String, Object>> beats = AuthApi.of(TestServer.get()).heartbeats;
        // With a 1-second interval, two beats for this uid show that heartbeats repeat while
        // logged in.
        TestServer.await(() -> count(beats, null) >= 2);
        SDK.getInstance().logout(session.game);
        int after = count(beats, null);
        // Waits 1.5 s after logout. More than one further beat would mean heartbeats kept going.
        long end = System.currentTimeMillis() + 1500;
        TestServer.await(() -> System.currentTimeMillis() > end);
        assertTrue(count(beats, null) <= after + 1); // at most one already on its way
    }

    @Test
    public void inTheBackgroundTheUserIsReportedOffline() {
        System.setProperty("ccpay.offline_interval", "1");
        session = new GameSession().login();
        // Sends the game activity to the background. With a 1-second offline interval, exactly one
        // "offline" beat is expected. The activity is brought back to the front afterwards.
        session.controller.pause().stop();
        TestServer.await(() -> count(AuthApi.of(TestServer.get()).heartbeats, "offline") == 1);
        session.controller.restart().start().resume();
    }

    /** The user's heartbeats, of the given action (any when null). */
    private int count(List<Map<String, Object>> beats, String action) {
        // Counts under the store's lock, since beats may still be arriving while the list is
        // walked.
        synchronized (TestServer.get().store) {
            int n = 0;
            for (Map<String, Object> beat : beats) {
                // Example: beats for this uid with actions null, "offline" and "offline" give 3
                // for a null action and 2 for "offline". Beats from other uids never count.
                n += session.user.uid.equals(beat.get("uid")) && (action == null || action.equals(beat.get("action"))) ? 1 : 0;
            }
            return n;
        }
    }

    @Test
    public void backToTheFrontRefreshesTheToken() {
        session = new GameSession().login();
        String old = UserManager.getInstance().getToken();
        // A full background-and-foreground cycle must produce a new token. The checks then require
        // the server store, the SDK user and the latest saved login record to hold it.
        session.controller.pause().stop().restart().start().resume();
        TestServer.await(() -> !old.equals(UserManager.getInstance().getToken()));
        assertEquals(session.user.uid, TestServer.get().store.byToken(UserManager.getInstance().getToken()).uid);
        assertNotEquals(old, SDK.getInstance().getUser().token);
        assertEquals(UserManager.getInstance().getToken(), UserPrefs.getInstance().getLatestLoginRecord().token);
    }
}
