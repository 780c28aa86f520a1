/*
 * splashOpensGameActivity builds SplashActivity and advances the main looper by 3.5 s of simulated
 * time, so the splash's delayed start runs; the started intent must then name YFYH5WebActivity. It
 * builds that activity from the same intent and calls login on its "YFYSDK" bridge as the page
 * would. After 100 ms of looper time, save draws the activity and the newest dialog. Native
 * graphics mode makes the drawing produce real pixels.
 */
package com.u8.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

import com.garnorio.ccpay.TestServer;
import com.valvavia.game.h5.android.YFYH5WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The program's start: the launcher's splash, then the game activity, whose login the game calls.
 * Saves a picture of the screen reached to -Dscreen (default target/screen.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    @Test
    public void splashOpensGameActivity() throws Exception {
        TestServer.get();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The id is looked up by name at run time, so this only checks that the splash layout has
        // a view called u8_splash_img.
        ImageView image = splash.findViewById(splash.getResources().getIdentifier("u8_splash_img", "id", splash.getPackageName()));
        assertNotNull(image);
        ShadowLooper.idleMainLooper(3500, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(YFYH5WebActivity.class.getName(), next.getComponent().getClassName());

        YFYH5WebActivity game = Robolectric.buildActivity(YFYH5WebActivity.class, next).setup().get();
        ((YFYH5WebActivity.GameBridge) shadowOf(game.getWebView()).getJavascriptInterface("YFYSDK")).login();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        save(game, ShadowDialog.getLatestDialog(), System.getProperty("screen", "target/screen.png"));
    }

    /** Draws the activity and the dialog on top of it, as the screen shows them. */
    private static void save(Activity activity, Dialog dialog, String path) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // The picture is always 720 by 1280, whatever screen size the test device reports.
        int width = 720;
        int height = 1280;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        draw(decor, canvas, width, height);
        if (dialog != null && dialog.isShowing()) {
            View top = dialog.getWindow().getDecorView();
            // AT_MOST lets the dialog keep its own size, up to the screen's. The translate then
            // centres it: a 600 by 400 dialog is drawn from (60, 440).
            top.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
            canvas.save();
            canvas.translate((width - top.getMeasuredWidth()) / 2f, (height - top.getMeasuredHeight()) / 2f);
            // drawColor fills the whole clip, not only the translated area, so the dim covers the
            // entire picture under the dialog.
            canvas.drawColor(0x66000000);
            draw(top, canvas, top.getMeasuredWidth(), top.getMeasuredHeight());
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Views not laid out in a real window have no size, so each one is measured exactly to the
     * given size and laid out at the origin before drawing.
     */
    private static void draw(View view, Canvas canvas, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        view.draw(canvas);
    }
}
