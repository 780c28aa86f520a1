/*
 * Builds, in code, a row with a single-line EditText and a text button. The button passes the
 * trimmed input to the SearchListener; a non-empty start text does the same once a posted task
 * runs.
 */
package com.garnorio.ccpay.widget.community;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.ccpay.widget.SearchListener;
import com.garnorio.pay.sdk.community.R;

/**
 * The search field of a search host's title bar: "search" sends the text to the listener.
 */
public class SearchBarLayout extends LinearLayout implements View.OnClickListener {
    private final EditText input;
    /**
     * Used without a null check in search, so it must not be null.
     */
    private final SearchListener listener;

    /**
     * A given text is searched once the page is up.
     */
    public SearchBarLayout(Context context, SearchListener listener, String searchText) {
        super(context);
        this.listener = listener;
        setGravity(Gravity.CENTER_VERTICAL);
        input = new EditText(context);
        input.setSingleLine(true);
        input.setHint(R.string.lion_text_community_search_hint);
        input.setBackgroundColor(Color.WHITE);
        input.setTextSize(14);
        // The 160 is in dp and is turned into pixels here: at density 2.0 the field is 320 px
        // wide.
        addView(input, new LayoutParams((int) (160 * getResources().getDisplayMetrics().density), LayoutParams.WRAP_CONTENT));
        TextView button = new TextView(context);
        button.setText(R.string.lion_text_community_search);
        button.setTextColor(Color.WHITE);
        // These 24s are raw pixels, unlike the dp width above.
        button.setPadding(24, 0, 24, 0);
        button.setOnClickListener(this);
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        if (!TextUtils.isEmpty(searchText)) {
            input.setText(searchText);
            // Posted rather than run at once, so the listener is called later on the UI thread,
            // not from inside the constructor.
            post(new Runnable() {
                @Override
                public void run() {
                    search();
                }
            });
        }
    }

    public EditText getInput() {
        return input;
    }

    void search() {
        // There is no empty check: a blank field sends "" to the listener.
        listener.onSearch(input.getText().toString().trim());
    }

    @Override
    public void onClick(View v) {
        search();
    }
}
