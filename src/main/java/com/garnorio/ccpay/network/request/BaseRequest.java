/*
 * Subclasses fill params through put in their constructors, then the caller invokes postRequest
 * once. The form is merged in a fixed order: the common parameters first, then the token, then the
 * subclass's fields, so a subclass key overrides a common key or the token with the same name. The
 * executor, the main-thread handler and Gson are static and shared by every request. The callback
 * hooks fire in order: onStart, then onSuccess or onFailure, then onFinish.
 */
package com.garnorio.ccpay.network.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.garnorio.ccpay.net.UserManager;
import com.garnorio.ccpay.network.RequestCallback;
import com.garnorio.ccpay.network.ResultPair;
import com.garnorio.ccpay.util.CommonParams;
import com.garnorio.ccpay.util.ConfigUtils;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The base of every request. postRequest() sends the parameters, the common parameters and the
 * session token as a form POST to {server_url}/{path} off the main thread. The server answers
 * {"code":0,"msg":"...","data":...}; code 0 gives onSuccess with a ResultPair whose second is
 * parse(data), any other code onFailure(code, msg). The hooks run on the main thread.
 */
public abstract class BaseRequest {
    /**
     * Reported both when sending or parsing fails and when the answer has no "code" field.
     */
    public static final int CODE_NETWORK_ERROR = -1;
    /**
     * A cached pool runs each request on a pooled thread, with no cap on how many run at once.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    /**
     * Every callback hook is posted through this handler, so hooks always run on the main thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Gson is thread-safe, which matters because parse runs on the worker threads.
     */
    protected static final Gson GSON = new Gson();

    protected final Context context;
    /**
     * Insertion order is kept, so the form body lists fields in the order they were put.
     */
    protected final Map<String, String> params = new LinkedHashMap<String, String>();
    private final RequestCallback callback;

    protected BaseRequest(Context context, RequestCallback callback) {
        // Keeps the application context so a pending request does not hold an Activity, and falls
        // back to the given context when getApplicationContext returns null.
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        // A null callback is replaced by a plain RequestCallback, so the hooks are called without
        // null checks.
        this.callback = callback == null ? new RequestCallback() : callback;
    }

    /** The request's path under the server address, such as "user/login". */
    protected abstract String getPath();

    /** Turns the answer's data into what onSuccess receives; the raw JSON value by default. */
    protected Object parse(Object data) throws Exception {
        return data;
    }

    /** Reads the answer's data into a bean. */
    protected static <T> T fromJson(Object data, Class<T> type) {
        // String.valueOf turns a JSONObject or JSONArray back into JSON text, and a null data
        // becomes "null", which Gson reads as a null result.
        return GSON.fromJson(String.valueOf(data), type);
    }

    /** Reads the answer's data (a JSON array) into a list of beans. */
    protected static <T> List<T> listFromJson(Object data, Class<T[]> type) {
        // Arrays.asList is fixed-size, so copying it into an ArrayList gives callers a list they
        // can add to or remove from.
        return new ArrayList<T>(Arrays.asList(fromJson(data, type)));
    }

    protected void put(String key, Object value) {
        // Numbers and booleans are stored as text, so 20 becomes "20". Putting the same key again
        // replaces its value but keeps its original position.
        params.put(key, value == null ? "" : String.valueOf(value));
    }

    public void postRequest() {
        // onStart is posted to the same handler before the worker starts, so it runs before the
        // result hooks, which deliver posts later.
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onStart();
            }
        });
        // The form is copied on the calling thread, so a put made after this point does not reach
        // this send. The token is read now, not when the request is sent.
        final Map<String, String> all = new LinkedHashMap<String, String>(CommonParams.getInstance(context).toMap());
        all.put("token", UserManager.getInstance().getToken());
        // Added last so the subclass's own fields win over same-named common fields.
        all.putAll(params);
        final String url = ConfigUtils.getValue(context, ConfigUtils.SERVER_URL) + "/" + getPath();
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                int code;
                String message;
                Object result = null;
                try {
                    JSONObject answer = new JSONObject(send(url, all));
                    // An answer without "code" counts as CODE_NETWORK_ERROR.
                    code = answer.optInt("code", CODE_NETWORK_ERROR);
                    message = answer.optString("msg");
                    // parse runs only for code 0 and on the worker thread, so subclass parse
                    // methods must not touch views.
                    if (code == 0) {
                        result = new ResultPair(message, parse(answer.opt("data")));
                    }
                } catch (Exception e) {
                    // Any exception here, including a subclass's parse failure or a Gson mismatch,
                    // replaces the server's message with the fixed network-error text.
                    code = CODE_NETWORK_ERROR;
                    message = "网络异常，请稍后重试";
                }
                // Called outside the try, so an exception thrown while delivering is not turned
                // into a network error.
                deliver(code, message, result);
            }
        });
    }

    private void deliver(final int code, final String message, final Object result) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (code == 0) {
                        callback.onSuccess(result);
                    } else {
                        callback.onFailure(code, message);
                    }
                } finally {
                    callback.onFinish();
                }
            }
        });
    }

    private static String send(String url, Map<String, String> form) throws Exception {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> entry : form.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            // Keys and values are URL-encoded as UTF-8, so "a b&c" is sent as "a+b%26c".
            body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // The connect timeout is 10 s and the read timeout 15 s; hitting either throws, and
            // the request ends as CODE_NETWORK_ERROR.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(15000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            // For status 400 and above the error stream is read, so a JSON error body from the
            // server is still parsed for its code and msg.
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            // The body is always decoded as UTF-8, whatever charset the response declares.
            return bytes.toString("UTF-8");
        } finally {
            // Disconnects even when writing or reading throws.
            connection.disconnect();
        }
    }
}
