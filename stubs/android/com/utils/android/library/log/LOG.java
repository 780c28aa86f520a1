// Stand-in for the logging library com.utils.android.library.log (not served by any registry):
// the two calls the project makes, written to Android's log.
package com.utils.android.library.log;

import android.util.Log;

public class LOG {
    private static final String DEFAULT_TAG = "LOG";

    public static void i(String msg) {
        i(DEFAULT_TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
