/*
 * Loads the system build.prop file into a Properties table on each create() call and answers key
 * lookups from that table; a missing or unreadable file leaves the table empty, so lookups then
 * return the given default.
 */
package com.garnorio.ccpay.util;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class BuildPropReader {
    private final Properties props = new Properties();

    private BuildPropReader() {
        FileInputStream fileInputStream = null;
        try {
            // Environment.getRootDirectory() is the root of the system partition, so this reads
            // the build.prop file there.
            File buildProp = new File(Environment.getRootDirectory(), "build.prop");
            if (buildProp.exists()){
                fileInputStream = new FileInputStream(buildProp);
                props.load(fileInputStream);
            }
        } catch (Exception e) {
            //ignore
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    //ignore
                }
            }
        }
    }

    public static BuildPropReader create() {
        return new BuildPropReader();
    }

    public boolean containsKey(Object key) {
        return props.containsKey(key);
    }

    public String getProperty(String name, String defaultValue) {
        return props.getProperty(name, defaultValue);
    }
}
