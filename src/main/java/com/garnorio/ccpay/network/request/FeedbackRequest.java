package com.garnorio.ccpay.network.request;

import android.content.Context;

import com.garnorio.ccpay.network.RequestCallback;

/** Sends the user's feedback; msg holds the server's answer text. */
public class FeedbackRequest extends BaseRequest {
    public FeedbackRequest(Context context, String detail, String contactType, String contact, RequestCallback callback) {
        super(context, callback);
        put("detail", detail);
        put("contact_type", contactType);
        put("contact", contact);
    }

    @Override
    protected String getPath() {
        return "help/feedback";
    }

    /** The server's answer text, set once the feedback is accepted. */
    public String msg;

    @Override
    protected Object parse(Object data) {
        msg = String.valueOf(data);
        return msg;
    }
}
