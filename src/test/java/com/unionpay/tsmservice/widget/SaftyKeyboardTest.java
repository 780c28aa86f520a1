/*
 * messagesReachTheirListeners registers show, hide and editor listeners that all write into one
 * log. It plays a key sequence, runs the main looper and compares the log.
 */
package com.unionpay.tsmservice.widget;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The keyboard's show, hide and editor messages go through KeyboardMessageCallback to the listeners. */
@RunWith(RobolectricTestRunner.class)
public class SaftyKeyboardTest {
    private final StringBuilder heard = new StringBuilder();

    @Test
    public void messagesReachTheirListeners() {
        UPSaftyKeyboard keyboard = new UPSaftyKeyboard(RuntimeEnvironment.getApplication());
        keyboard.setOnShowListener(() -> heard.append("show;"));
        keyboard.setOnHideListener(() -> heard.append("hide;"));
        keyboard.setOnEditorListener(state -> heard.append("editor ").append(state).append(';'));
        keyboard.showKeyboard();
        keyboard.inputKey('1');
        keyboard.inputKey('2');
        keyboard.deleteKey();
        keyboard.hideKeyboard();
        // The callbacks are delivered through the main looper, so the log is checked only after it
        // is idled.
        ShadowLooper.idleMainLooper();
        assertEquals("show;editor 1;editor 2;editor 1;hide;", heard.toString());
        // The editor state runs 1, 2, 1 with the input: one key, a second key, then a delete.
        assertEquals(1, keyboard.editorState);
        // After hide the keyboard is closed: keys reach nobody.
        keyboard.inputKey('3');
        ShadowLooper.idleMainLooper();
        assertEquals("show;editor 1;editor 2;editor 1;hide;", heard.toString());
    }
}
