package com.garnorio.ccpay.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.garnorio.ccpay.R;
import com.garnorio.ccpay.app.base.BaseDlgLoadingFragmentActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 照片存储类
 */
public class PhotoCaptureHelper {

    protected static PhotoCaptureHelper instance = null;

    /**
     * Creation is done under the class lock so only one instance is ever made.
     */
    public static PhotoCaptureHelper getInstance() {
        synchronized (PhotoCaptureHelper.class) {
            if (instance == null) {
                instance = new PhotoCaptureHelper();
            }
        }

        return instance;
    }

    protected PhotoCaptureHelper() {
    }

    private Handler mHandler = new Handler();
    private File photoFile;
    private File resultFile;
    private boolean photoReady;
    private List<FileResultListener> listeners = new ArrayList<FileResultListener>();

    /**
     * 创建图片文件
     *
     * @param context
     * @param toplevelDir
     * @param dir
     * @param fileName
     * @return
     */
    public File createImageFile(Context context, String toplevelDir, String dir, String fileName) {
        // 先判断时候有安装内存卡
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // 内存卡的根目录
            File sdcardRoot = context.getExternalFilesDir(toplevelDir);
            if (!sdcardRoot.exists()) {
                sdcardRoot.mkdirs();
            }
            // 创建图片文件夹
            if (!TextUtils.isEmpty(dir)) {
                sdcardRoot = new File(sdcardRoot, dir);
                if (!sdcardRoot.exists()) {
                    sdcardRoot.mkdirs();
                }
            }
            // 创建图片文件
            File image = new File(sdcardRoot, fileName + ".jpg");
            // Directories are made on demand, and an existing file with this name is reused, not
            // replaced.
            try {
                if (!image.exists())
                    image.createNewFile();
                return image;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        //提示用户SD卡不可用
        showToast(context, R.string.lion_toast_community_sdcard_unavailable);
        // Returns null after the toast when storage is not mounted or the file cannot be created.
        return null;
    }

    /**
     * 拍照
     *
     * @param activity
     */
    public void capturePhoto(Activity activity) {
        // The ready flag is cleared for the new capture. The millisecond timestamp gives each
        // capture its own file name.
        photoReady = false;
        // 创建文件
        String fileName = "user_card_" + System.currentTimeMillis();
        photoFile = createPictureFile(activity, fileName);
        // 记录文件路径
        if (photoFile != null) {
            LogUtil.logPath(photoFile.getAbsolutePath());
        }
        // 创建完通过intent传递
        try {
            if (photoFile != null) {
                // 调相机
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The Uri passed as EXTRA_OUTPUT lets the camera write the full image into photoFile.
                Uri uri = cameraOutputUri(activity, photoFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                // Request code 1532 must match the check in onCaptureResult.
                activity.startActivityForResult(intent, 1532);
            }

        } catch (Exception e) {
            // No camera could be launched: the user is told.
            showToast(activity, R.string.lion_toast_camera_unavailable);
            return;
        }

    }

    // 等待文件产生
    void waitForFile(BaseDlgLoadingFragmentActivity activity, File file) {
        // The file is checked again every 1000 ms until ProcessPhotoTask stops rescheduling.
        Runnable task = new ProcessPhotoTask(this, file, activity);
        HandlerUtil.postDelayed(mHandler, task, 1000);
    }

    // 重试标记
    int retryCount;

    /**
     * 捕获结果
     *
     * @param activity
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void onCaptureResult(BaseDlgLoadingFragmentActivity activity,
                                int requestCode, int resultCode, Intent data) {
        // OK
        if (resultCode == Activity.RESULT_OK
                && 1532 == requestCode) {
            // The counter is reset per result. ProcessPhotoTask fails once it exceeds 10, i.e.
            // after about 11 empty checks (~11 s).
            retryCount = 0;
            // 显示对话框
            activity.showDlgLoading(activity.getString(R.string.lion_dlg_create_file_ing));
            // 等待文件创建完毕
            waitForFile(activity, photoFile);
        }
    }

    /**
     * 显示 Toast
     *
     * @param context
     * @param messageId
     */
    final void showToast(Context context, int messageId) {
        ToastUtil.showToast(context, context.getString(messageId));
    }

    /**
     * 通知图片已经完成
     *
     * @param photoFile
     */
    public void notifyPhotoReady(File photoFile) {
        // Listeners are notified newest first. Iterating backwards lets a listener remove itself
        // during the callback, and a listener that throws does not stop the rest.
        photoReady = true;
        resultFile = photoFile;
        LogUtil.logPath(photoFile.getAbsolutePath());
        // 通知所有监听器
        for (int i = listeners.size() - 1; i >= 0; i--) {
            FileResultListener listener = listeners.get(i);
            try {
                listener.onFileResult(photoFile);
            } catch (Exception ignored) {
            }
        }

    }

    public void addListener(FileResultListener listener) {
        // Duplicates are ignored, so a listener is called once per result.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(FileResultListener listener) {
        listeners.remove(listener);
    }

    /**
     * The camera's output Uri for the file: from Android 7, where file Uris are refused, one of the
     * app's FileProvider (see the manifest); before it, the file Uri.
     */
    static Uri cameraOutputUri(Context context, File file) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file)
                : Uri.fromFile(file);
    }

    /**
     * The result is <external files>/Pictures/photo/<fileName>.jpg.
     */
    public File createPictureFile(Context context, String fileName) {
        return createImageFile(context, Environment.DIRECTORY_PICTURES,
                "photo", fileName);
    }

}
