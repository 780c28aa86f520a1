/*
 * Sends real request objects to TestServer and records which RequestCallback hooks fire, in what
 * order, and that each runs on the main looper. send posts the request and waits for the "finish"
 * hook, so the assertions on the hook list run only after the whole cycle. One test registers an
 * account, logs in with it and compares the two users. The other checks that a server error code
 * and message reach onFailure between start and finish.
 */
package com.garnorio.ccpay.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.garnorio.ccpay.TestServer;
import com.garnorio.ccpay.network.request.AccountRegisterRequest;
import com.garnorio.ccpay.network.request.BaseRequest;
import com.garnorio.ccpay.network.request.PasswordLoginRequest;
import com.garnorio.ccsdk.SdkUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RequestLayerTest {
    /** Records each hook, and that it ran on the main thread. */
    static class Recorder extends RequestCallback {
        final List<String> hooks = new ArrayList<String>();
        Object result;

        private void hook(String name) {
            // Fails the test from inside the callback if any hook is delivered off the main
            // looper.
            assertEquals(Looper.getMainLooper(), Looper.myLooper());
            hooks.add(name);
        }

        @Override
        public void onStart() {
            hook("start");
        }

        @Override
        public void onSuccess(Object answer) {
            hook("success");
            // Success answers arrive as a ResultPair. Only its second part is kept, and the tests
            // cast it to SdkUser.
            result = ((ResultPair) answer).second;
        }

        @Override
        public void onFailure(int code, String message) {
            hook("failure " + code + " " + message);
        }

        @Override
        public void onFinish() {
            hook("finish");
        }
    }

    private Recorder send(BaseRequest request, Recorder recorder) {
        request.postRequest();
        // Polls until finish is recorded. Because finish comes last in both expected orders, every
        // earlier hook is already in the list when the test reads it.
        TestServer.await(() -> recorder.hooks.contains("finish"));
        return recorder;
    }

    @Test
    public void registeredAccountLogsIn() {
        TestServer.get();
        // The modulo keeps the suffix to at most five digits, so the name varies between runs. For
        // example, a nanoTime ending in 7123456 gives "player23456".
        String account = "player" + System.nanoTime() % 100000;
        Recorder registered = new Recorder();
        send(new AccountRegisterRequest(RuntimeEnvironment.getApplication(), account, "secret1", registered), registered);
        assertEquals("[start, success, finish]", registered.hooks.toString());

        Recorder login = new Recorder();
        send(new PasswordLoginRequest(RuntimeEnvironment.getApplication(), account, "secret1", login), login);
        assertEquals("[start, success, finish]", login.hooks.toString());
        SdkUser user = (SdkUser) login.result;
        assertEquals(account, user.userName);
        // Login must return the same uid that registration produced, and a non-empty token.
        assertEquals(((SdkUser) registered.result).uid, user.uid);
        assertTrue(user.token.length() > 0);
    }

    @Test
    public void errorAnswerReachesOnFailure() {
        TestServer.get();
        Recorder login = new Recorder();
        send(new PasswordLoginRequest(RuntimeEnvironment.getApplication(), "nobody", "x", login), login);
        // An unknown account yields code 1005 with the server's message, and finish still follows
        // the failure.
        assertEquals("[start, failure 1005 账号或密码错误, finish]", login.hooks.toString());
    }
}
