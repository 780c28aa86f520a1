/*
 * Builds, in code, a black frame that holds a VideoView, with a title at the top and a text button
 * at the bottom right. The button, and handleBackPressed while in full screen, flip one fullScreen
 * flag through setFullScreen. That method updates the button text, the window's fullscreen flag
 * and the VideoViewExAction listener. Playback calls go straight to the inner VideoView.
 */
package com.garnorio.ccpay.widget.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.garnorio.pay.sdk.community.R;

/**
 * Android's VideoView with a title and a full-screen toggle; Back leaves full screen first.
 */
public class VideoViewEx extends FrameLayout implements View.OnClickListener {
    private final VideoView videoView;
    private final TextView titleView;
    private final TextView fullScreenButton;
    /**
     * Changed only by setFullScreen; it starts false.
     */
    private boolean fullScreen;
    private VideoViewExAction action;

    public VideoViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        // Added first, so the title and the button, added after it, draw on top of the video.
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        // The padding values here and below are raw pixels.
        titleView.setPadding(24, 24, 24, 24);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        fullScreenButton = new TextView(context);
        fullScreenButton.setTextColor(Color.WHITE);
        fullScreenButton.setPadding(24, 24, 24, 24);
        fullScreenButton.setText(R.string.lion_text_video_full_screen);
        fullScreenButton.setOnClickListener(this);
        addView(fullScreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT));
    }

    public void setVideoViewExAction(VideoViewExAction action) {
        this.action = action;
    }

    public void setVideoPath(String path) {
        // A null or empty path is ignored, so any video already set stays.
        if (!TextUtils.isEmpty(path)) {
            videoView.setVideoPath(path);
        }
    }

    public void setVideoTitle(String title) {
        titleView.setText(title);
    }

    public void start() {
        videoView.start();
    }

    public void pause() {
        videoView.pause();
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    /**
     * Full screen hides the status bar.
     */
    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        fullScreenButton.setText(fullScreen ? R.string.lion_text_video_exit_full_screen : R.string.lion_text_video_full_screen);
        // Window flags change only when the context is an Activity itself. With a wrapped context
        // the flag, the text and the listener still update, but the status bar stays.
        if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            if (fullScreen) {
                // Nothing in this class resizes the view; only the window flag changes here.
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
        if (action != null) {
            // Called on every setFullScreen, even when the value did not change.
            action.onFullScreenChanged(fullScreen);
        }
    }

    /**
     * @return true when Back only left full screen.
     */
    public boolean handleBackPressed() {
        if (fullScreen) {
            setFullScreen(false);
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        setFullScreen(!fullScreen);
    }
}
