/*
 * Wraps the video view in the fragment's layout. Path and title given to the setters are stored
 * and pushed to the view once it exists. Playback starts on resume and pauses on pause, and back
 * presses go to the view first. releaseExtra detaches the view's action and drops it, after which
 * each call that checks the view does nothing.
 */
package com.garnorio.ccpay.community;

import android.view.View;

import com.garnorio.ccpay.fragment.HandlerFragment;
import com.garnorio.ccpay.widget.video.VideoViewEx;
import com.garnorio.pay.sdk.community.R;

public class VideoPlayerFragment extends HandlerFragment {

    private VideoViewEx videoView;
    private String videoPath;
    private String videoTitle;

    @Override
    protected void bindViews(View contentView) {
        videoView = contentView.findViewById(R.id.lion_layout_media_videoview);
        // A launcher sets the path and title before the view exists.
        setVideoPath(videoPath);
        setVideoTitle(videoTitle);
    }

    @Override
    protected void releaseExtra() {
        if (videoView != null) {
            // Clearing the action and the reference lets later lifecycle calls fall through their
            // null checks.
            videoView.setVideoViewExAction(null);
            videoView.removeAllViews();
            videoView = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_layout_media_videoview;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoView != null) {
            videoView.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.pause();
        }
    }

    /**
     * Kept until bindViews when set before it; after releaseExtra they do nothing.
     */
    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
        if (videoView != null) {
            videoView.setVideoPath(videoPath);
        }
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
        if (videoView != null) {
            videoView.setVideoTitle(videoTitle);
        }
    }

    public boolean isFullScreen() {
        // Reads the view directly, so it needs bindViews to have run and releaseExtra not yet;
        // isPlaying is the same.
        return videoView.isFullScreen();
    }

    public void setFullScreen(boolean fullScreen) {
        if (videoView != null) {
            videoView.setFullScreen(fullScreen);
        }
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    @Override
    public boolean handleBackPressed() {
        if (videoView != null) {
            return videoView.handleBackPressed();
        }
        // Returns false when there is no view, leaving the back press to the caller.
        return false;
    }
}
