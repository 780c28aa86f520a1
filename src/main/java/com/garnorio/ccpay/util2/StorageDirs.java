/*
 * Finds app folders under external storage, creating each level when it is missing. It returns
 * absolute paths for the screenshot and video folders under lionMarket.
 */
package com.garnorio.ccpay.util2;

import android.os.Environment;

import java.io.File;

public class StorageDirs
{
	/**
	 * 确保文件夹存在
	 * @param parentDir 父亲目录
	 * @param subDir 子目录
	 * @return
	 * 子文件夹的文件对象
	 */
	public static final File ensureDir(File parentDir,String subDir)
	{
		File sDir = new File(parentDir,subDir);
		// mkdirs also creates missing parents, so a nested subDir such as "a/b" is created in one
		// call.
		if(sDir.exists() == false)
			sDir.mkdirs();
		return sDir;
	}
	
	/**
	 * 获取截图文件夹
	 * @return 截图文件夹的绝对路径
	 */
	public final static String getScreenshotDir()
	{
		File sDir = ensureDir(Environment.getExternalStorageDirectory(),"lionMarket");
		sDir = ensureDir(sDir, "screenshot");
		return sDir.getAbsolutePath();
	}
	
	/**
	 * 获取视频文件夹
	 * @return 视频文件夹的绝对路径
	 */
	public final static String getVideoDir()
	{
		File videoDir = ensureDir(Environment.getExternalStorageDirectory(),"lionMarket");
		videoDir = ensureDir(videoDir, "video");
		return videoDir.getAbsolutePath();
	}
}
