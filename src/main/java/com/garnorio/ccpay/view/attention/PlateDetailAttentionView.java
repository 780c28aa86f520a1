/*
 * Follow toggle button. setAttentionId gives it the id, the key to send it under and the current
 * state. A tap disables the button and asks FollowRequest for the opposite state. The button then
 * waits for FollowCallback, which shows the server's answer and re-enables it.
 */
package com.garnorio.ccpay.view.attention;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.garnorio.ccpay.network.request.community.FollowRequest;
import com.garnorio.pay.sdk.community.R;

/**
 * Follow button: a tap follows (or unfollows) the id it was given, under its key ("section_id").
 */
public class PlateDetailAttentionView extends TextView implements View.OnClickListener {
    private String attentionId;
    private String idKey;
    /**
     * Package-visible so FollowCallback can act on it. Kept in step with the selected state and
     * label by setAttended.
     */
    boolean attended;

    public PlateDetailAttentionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setAttentionId(String id, String idKey, boolean attended) {
        this.attentionId = id;
        this.idKey = idKey;
        setAttended(attended);
    }

    void setAttended(boolean attended) {
        this.attended = attended;
        // Selected state mirrors the follow state, so a state-based background can show it.
        setSelected(attended);
        setText(attended ? R.string.lion_text_community_followed : R.string.lion_text_community_follow);
    }

    public boolean isAttended() {
        return attended;
    }

    @Override
    public void onClick(View v) {
        // Without an id set by setAttentionId, taps are ignored.
        if (attentionId == null) {
            return;
        }
        setEnabled(false);
        // Sends the wanted new state (!attended); the local state only changes when the server
        // answers.
        new FollowRequest(getContext(), idKey, attentionId, !attended, new FollowCallback(this)).postRequest();
    }
}
