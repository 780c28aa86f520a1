/*
 * Two static helpers: one turns the display's rotation into a compensating angle in degrees, and
 * the other formats the current local time as a compact timestamp string.
 */
package com.garnorio.ccpay.util2;

import android.content.Context;
import android.view.Surface;
import android.view.WindowManager;

import java.util.Calendar;

public class DisplayTimeUtils
{
	
	/**
	 * 取得屏幕旋转对应的补偿角度
	 * @param context
	 * @return
	 */
	@SuppressWarnings("deprecation")
	public static int getDisplayRotation(Context context) {
        if (context == null)
            return 0;

        WindowManager manager = (WindowManager) context.getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);
        // The angle is the inverse of the rotation: 90 maps to 270 and 270 to 90, so rotation plus
        // angle is always a multiple of 360. Unknown values fall through to 0.
        switch (manager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_0:
            default:
                return 0;
            case Surface.ROTATION_90:
                return 270;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 90;
        }
    }
	
	/**
	 * 获取当前时间戳
	 * @return
	 */
	public static String getTimestampString()
	{
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);
		int second = calendar.get(Calendar.SECOND);
		// Calendar months start at 0, hence month+1; for example, month index 0 is written as 01.
		// The pattern gives a string like yyyyMMdd_HHmmss.
		return String.format("%4d%02d%02d_%02d%02d%02d", year,month+1,day,hour,minute,second);
	}
}
