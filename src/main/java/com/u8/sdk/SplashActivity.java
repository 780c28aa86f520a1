/*
 * Shows a splash image that fades in for two seconds and out for one, then starts the game's web
 * activity by class name and finishes itself five seconds later. onCreate finds the layout and
 * image by resource name. Only when the SDK's integer app id is positive does it read a channel
 * tag from an entry name inside the installed APK. Each fade's end listener starts the next step,
 * so the order never varies.
 */
package com.u8.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.selvabex.sdk.base.PluginFactory;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class SplashActivity extends Activity {

    private int jrttAppId;
    private ImageView imageView;

    private Handler mHandler;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A relaunch that brings an existing task forward carries FLAG_ACTIVITY_BROUGHT_TO_FRONT,
        // so the splash closes at once instead of replaying over the running game.
        if((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) !=0){
            finish();
        }else{
            // Finishes the splash on any message, ignoring its what value; startGameActivity posts
            // one once the game activity has been launched.
            mHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    finish();
                }
            };

            // getJRTTAppId yields -1 when the parameter is missing or not a number, which keeps
            // initJRTT from running.
            jrttAppId = getJRTTAppId();

            int layoutID = getResources().getIdentifier("u8_splash", "layout", getPackageName());
            setContentView(layoutID);
            if(jrttAppId > 0){
                initJRTT(this);
            }
            //获取splash图片
            imageView = this.findViewById(getResources().getIdentifier("u8_splash_img", "id", getPackageName()));
            // If the layout has no u8_splash_img, the first child of its u8_splash_layout view is
            // used instead.
            if(imageView == null){
                int defaultID = getResources().getIdentifier("u8_splash_layout", "id", getPackageName());
                RelativeLayout defaultLayout = this.findViewById(defaultID);
                // The cast requires that first child to be an ImageView.
                imageView = (ImageView) defaultLayout.getChildAt(0);
            }
            //添加splash图片渐入动画
            appendAnimation(imageView);

        }
    }

    /**
     * Fades the image from transparent to opaque over 2000 ms. setAnimation without start() lets
     * it begin on the view's next draw, and its end listener chains the fade-out. For a null image
     * nothing is scheduled, so no game launch follows from here.
     */
    private void appendAnimation(final ImageView image){
        if(image != null){
            AlphaAnimation ani = new AlphaAnimation(0, 1);
            ani.setRepeatMode(Animation.REVERSE);
            ani.setRepeatCount(0);
            ani.setDuration(2000);
            image.setAnimation(ani);
            ani.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    //添加splash图片渐出动画
                    appendOutAnimation(imageView);
                }
            });
        }
    }

    private void appendOutAnimation(final ImageView image){
        if(image != null){
            // Drops the finished fade-in before attaching the fade-out. The start() call below
            // makes the new one begin right away rather than waiting for a redraw.
            image.clearAnimation();
            AlphaAnimation ani = new AlphaAnimation(1, 0);
            ani.setRepeatMode(Animation.REVERSE);
            ani.setRepeatCount(0);
            ani.setDuration(1000);
            image.setAnimation(ani);
            ani.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Without GONE the view would snap back to full opacity once the fade-out
                    // ends, since the animation does not keep its final alpha.
                    image.setVisibility(View.GONE);
                    startGameActivity();
                }
            });
            ani.start();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void startGameActivity(){
        try {
            // Loaded by name. If the class is absent the exception is printed and neither the game
            // nor the delayed finish happens, leaving the splash on screen.
            Class<?> clazz = Class.forName("com.valvavia.game.h5.android.YFYH5WebActivity");
            Intent intent = new Intent(this, clazz);
            startActivity(intent);
            overridePendingTransition(0, 0);//进入动画, 退出动画.
            // The 5000 ms delay keeps the splash alive while the game activity comes up, then the
            // handler finishes it.
            mHandler.sendEmptyMessageDelayed(1, 5000);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Reads the channel from the APK, keeping "default" if getChannel throws.
     */
    public void initJRTT(Context context){
        String channel = "default";
        try {
            channel = getChannel(context);
        }catch (Exception e){

        }
        if(TextUtils.isEmpty(channel)){
        }

    }

    /**
     * Returns the app's label as the package manager reports it, or "" if its own package cannot
     * be found.
     */
    public String getAppName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
        return packageInfo.applicationInfo.loadLabel(packageManager).toString();
    }

    /**
     * Returns the part after the first underscore of the first APK entry starting with
     * "META-INF/valvavia_". For example, "META-INF/valvavia_abc_1" gives "abc_1". It returns "" when
     * there is no match, on an IOException, or for a bare "META-INF/valvavia_", since split drops the
     * trailing empty piece.
     */
    public static String getChannel(Context context) {
        ApplicationInfo appinfo = context.getApplicationInfo();
        String sourceDir = appinfo.sourceDir;
        String ret = "";
        ZipFile zipfile = null;
        try {
            // sourceDir is the path of the installed APK, which is opened as an ordinary zip to
            // scan its entry names.
            zipfile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();
                if (entryName.startsWith("META-INF/valvavia_")) {
                    ret = entryName;
                    // Only the first matching entry in zip order counts.
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        String[] split = ret.split("_");
        if(split != null && split.length >= 2){
            // For "META-INF/valvavia_abc_1", split[0] is "META-INF/valvavia" of length 17, so
            // substring(18) starts just past the first underscore.
            return ret.substring(split[0].length() + 1);
        }else {
            return "";
        }
    }

    //获取JRTT的appid
    private int getJRTTAppId(){
        // Any value that parseInt rejects, including null, leaves appid at -1.
        String val = PluginFactory.getInstance().getSDKParams(this).getString("VALVAVIA_JRTT_APPID");
        int appid = -1;
        try {
            appid = Integer.parseInt(val);
        }catch (Exception e){

        }
        return appid;
    }

}
