/*
 * Delayed job that waits for the camera to fill the photo file and then shrinks it in place. While
 * the file is empty, the job reposts itself through the owner's waitForFile and counts tries in
 * the owner's shared retryCount. Once the file has content, it is decoded at a reduced size,
 * re-encoded as JPEG and written back over the same file. Both failure paths close the loading
 * dialog and show a toast; on success, the dialog is closed and notifyPhotoReady is called.
 */
package com.garnorio.ccpay.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.garnorio.ccpay.R;
import com.garnorio.ccpay.app.base.BaseDlgLoadingFragmentActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 处理图片 进行压缩
 */
class ProcessPhotoTask implements Runnable {

    final PhotoCaptureHelper owner;
    final File file;
    final BaseDlgLoadingFragmentActivity activity;

    @Override
    public void run() {
        // Zero length means the camera has not written the image yet; File.length() also gives 0
        // when the file is missing.
        if (file.length() == 0) {
            // 最多重试10次
            owner.retryCount++;
            // The count is reset only in onCaptureResult; with the 1000 ms delay per try, the 11th
            // empty check gives up about 11 seconds after capture.
            if (owner.retryCount > 10) {
                // 关闭对话框
                activity.closeDlgLoading();
                // 提示用户创建失败、请重试
                owner.showToast(activity, R.string.lion_toast_community_create_file_fail);
                return;
            }
            // 继续等待
            owner.waitForFile(activity, file);
            return;
        }

        FileOutputStream fos = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // The first pass fills only the image dimensions into options and allocates no pixels.
            BitmapFactory.decodeFile(this.file.getAbsolutePath(), options);
            options.inJustDecodeBounds = false;
            // Integer division: a width of 3000 gives 4, and a width of 1920 gives 3, which the
            // decoder rounds down to 2; widths under 640 give 0, so the image is decoded at full
            // size.
            options.inSampleSize = options.outWidth / 640;
            Bitmap bitmap = BitmapFactory.decodeFile(this.file.getAbsolutePath(), options);
            // 重新写入文件
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // The image is encoded into memory before the output stream is opened, because opening
            // a FileOutputStream truncates the same file the bitmap was read from.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);// (0-100)压缩文件
            // 释放原图
            bitmap.recycle();
            // 重新写文件
            fos = new FileOutputStream(this.file);
            fos.write(bos.toByteArray());
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            // The photo could not be processed: it is not reported ready.
            activity.closeDlgLoading();
            owner.showToast(activity, R.string.lion_toast_community_create_file_fail);
            return;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }

        // 关闭对话框
        activity.closeDlgLoading();
        // 通知文件已准备完毕 ，完成拍照
        owner.notifyPhotoReady(file);
    }

    ProcessPhotoTask(PhotoCaptureHelper owner, File file, BaseDlgLoadingFragmentActivity activity) {
        this.owner = owner;
        this.file = file;
        this.activity = activity;
    }
}
