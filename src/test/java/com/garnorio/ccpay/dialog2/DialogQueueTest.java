/*
 * Drives DialogQueue inside a Robolectric activity with a logged-in SdkUser. It adds CommonDialog
 * items with priorities and checks which dialog shows after each add, dismiss and remove. The
 * @After step clears the user and resets the DialogQueue singleton through TestServer, so the next
 * test starts with an empty queue.
 */
package com.garnorio.ccpay.dialog2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.garnorio.ccpay.TestServer;
import com.garnorio.ccpay.dialog.CommonDialog;
import com.garnorio.ccpay.dialog.DialogBuilder;
import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccsdk.SdkUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogQueueTest {
    @After
    public void logout() {
        SDK.getInstance().setUser(null);
        TestServer.reset(DialogQueue.class);
    }

    @Test
    public void largerPriorityGoesFirstAndTheShownOneHoldsTheRest() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        SDK.getInstance().setUser(new SdkUser());
        DialogQueue queue = DialogQueue.getInstance();
        CommonDialog campaign = new DialogBuilder(game).setTitle("1").build();
        CommonDialog remain = new DialogBuilder(game).setTitle("4").build();
        CommonDialog notice = new DialogBuilder(game).setTitle("3").build();
        // The queue is empty, so priority 1 shows at once. Dismissing it here keeps it out of the
        // later isShowing checks.
        queue.addDialogItem(new DialogItem(1, campaign));
        assertTrue(campaign.isShowing());
        queue.dismissDialog(campaign);

        queue.addDialogItem(new DialogItem(4, remain));
        // While priority 4 is showing, priority 3 waits behind it instead of replacing it.
        queue.addDialogItem(new DialogItem(3, notice));
        assertTrue(remain.isShowing());
        assertFalse(notice.isShowing());

        // Closing the top one shows the next largest, and that one now holds back the rest.
        queue.dismissDialog(remain);
        // The dialog is dismissed and its priority is also removed from the queue before priority
        // 3 is expected to show.
        queue.removeDialog(4);
        assertTrue(notice.isShowing());
        assertFalse(campaign.isShowing());
        CommonDialog later = new DialogBuilder(game).setTitle("5").build();
        // Priority 5 is larger than the showing 3, yet it stays hidden because the shown dialog
        // holds the rest back.
        queue.addDialogItem(new DialogItem(5, later));
        assertFalse(later.isShowing());
    }
}
