/*
 * Both tests build CommonParams from the application and read its "channel" entry. The first
 * supplies a config value through the ccpay.channel system property; the second leaves it unset
 * and points the app's sourceDir at a made-up APK.
 */
package com.garnorio.ccpay.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.garnorio.ccpay.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The channel every request carries: the config's value, else the APK's META-INF entry. */
@RunWith(RobolectricTestRunner.class)
public class ChannelTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs before and after each test, so neither the property nor the state of the two reset
     * classes carries into another test.
     */
    @Before
    @After
    public void fresh() {
        System.clearProperty("ccpay.channel");
        TestServer.reset(ChannelManager.class, CommonParams.class);
    }

    private String sentChannel() {
        return CommonParams.getInstance(app).toMap().get("channel");
    }

    @Test
    public void configChannelGoesIntoTheCommonParams() {
        System.setProperty("ccpay.channel", "cfg01");
        assertEquals("cfg01", sentChannel());
    }

    @Test
    public void apkEntryWhenTheConfigHasNone() throws Exception {
        File apk = File.createTempFile("game", ".apk");
        apk.deleteOnExit();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
            // The entries are empty and only the name counts: "ccpay_apk07" gives "apk07", the
            // part after the prefix.
            zip.putNextEntry(new ZipEntry("META-INF/ccpay_apk07"));
        }
        app.getApplicationInfo().sourceDir = apk.getPath();
        assertEquals("apk07", sentChannel());
    }
}
