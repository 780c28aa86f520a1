/*
 * Builds Universal Image Loader display options and wraps the ImageLoader singleton's load and
 * display calls. Every option set uses one placeholder for loading, empty URI and failure, scales
 * EXACTLY, caches in memory and on disk, and decodes to RGB_565. The rounded variants add a
 * RoundedBitmapDisplayer on top of the shared unbuilt builder. ImageLoader.getInstance() has to be
 * initialised before any load or display call here.
 */
package com.garnorio.ccpay.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.garnorio.ccpay.R;
import com.garnorio.ccpay.sdk.SDK;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class ImageLoaderUtil {

    public static DisplayImageOptions createDefaultOptions() {
        // A gray colour resource is the placeholder for every state.
        return createDisplayOptions(R.color.lion_common_gray);
    }

    public static DisplayImageOptions createDefaultRoundedOptions() {
        // Corner radius is DisplayUtil.dip2px of 13.0F for the application taken from SDK, so no
        // caller context is needed.
        return createBaseOptionsBuilder(R.drawable.lion_common_game_icon_default)
                .displayer(new RoundedBitmapDisplayer(DisplayUtil.dip2px(SDK.getInstance().getApplication(), 13.0F)))
                .build();
    }

    public static DisplayImageOptions createRoundedOptions(float radiusInPixels) {
        // radiusInPixels is cast to int, so 12.9 gives a 12-pixel radius.
        return createBaseOptionsBuilder(R.drawable.lion_common_game_icon_default)
                .displayer(new RoundedBitmapDisplayer((int)radiusInPixels))
                .build();
    }

    public static DisplayImageOptions createDisplayOptions(int resId) {
        // RGB_565 uses two bytes per pixel and drops alpha, so transparent areas are not kept.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(resId)
                .showImageForEmptyUri(resId)
                .showImageOnFail(resId)
                .imageScaleType(ImageScaleType.EXACTLY)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * Same settings as createDisplayOptions but left unbuilt, so callers can add a displayer
     * first.
     */
    private static DisplayImageOptions.Builder createBaseOptionsBuilder(int resId) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(resId)
                .showImageForEmptyUri(resId)
                .showImageOnFail(resId)
                .imageScaleType(ImageScaleType.EXACTLY)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565);
    }

    public static final void loadThumbnail(Context context, String url, ImageLoadingListener listener) {
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // Decode target is a third of the screen width at a 220:180 ratio; a 1080 px wide screen
        // gives 360 x 294 (64800 / 220, truncated).
        int targetWidth = screenWidth / 3;
        int targetHeight = targetWidth * 180 / 220;
        ImageSize imageSize = new ImageSize(targetWidth, targetHeight);
        ImageLoader.getInstance().loadImage(url, imageSize, createDefaultOptions(), listener);
    }

    public static final void loadImage(Context context, String url, ImageLoadingListener listener) {
        // Uses the loader's default options and no target size.
        ImageLoader.getInstance().loadImage(url, listener);
    }

    public static final void displayImage(String url, ImageView imageView, DisplayImageOptions options) {
        displayImage(url, imageView, options, null);
    }

    public static final void displayImage(String url, ImageView imageView, DisplayImageOptions options, ImageLoadingListener listener) {
        // Loads asynchronously into imageView; the listener may be null.
        ImageLoader.getInstance().displayImage(url, imageView, options, listener);
    }
}
