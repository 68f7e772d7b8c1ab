/*
 * Detects vendor ROMs. isMeizu probes Build through reflection for a hasSmartBar method. isMiui
 * loads the system build.prop through BuildProp and looks for any of three property keys. Each
 * check returns false on failure instead of throwing.
 */
package com.rk.android.qingxu.util;

import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Properties;

/**
 * 厂商、国产ROM判断
 */
public final class RomUtils {

    /**
     * 是否是魅族手机
     */
    public static boolean isMeizu() {
        try {
            // getMethod throws NoSuchMethodException when Build lacks the method, so reaching the
            // return means the method exists.
            Method method = Build.class.getMethod("hasSmartBar");
            return method != null;
        } catch (Exception e1) {
            return false;
        }
    }

    /**
     * 是否miui
     */
    public static boolean isMiui() {
        // Any one of the three keys being present counts as a match.
        return hasBuildProp("ro.miui.ui.version.code", "ro.miui.ui.version.name", "ro.miui.internal.storage");
    }

    private static boolean hasBuildProp(String... names) {
        try {
            // build.prop is read again on every call, and an IOException gives false. The loop
            // reads indexes 0 to 2, so callers pass at least three names.
            BuildProp buildProp = BuildProp.create();
            for (int i = 0; i < 3; i++) {
                if (buildProp.getProperty(names[i]) != null) {
                    return true;
                }
            }
        } catch (IOException e) {
            return false;
        }
        return false;
    }

    private static final class BuildProp {
        private final Properties props;

        private BuildProp() throws IOException {
            this.props = new Properties();
            // The stream is closed in finally even if load fails, and the IOException still
            // propagates out of create().
            FileInputStream fis = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
            try {
                props.load(fis);
            } finally {
                fis.close();
            }
        }

        public final String getProperty(String name) {
            return props.getProperty(name);
        }

        public static BuildProp create() throws IOException {
            return new BuildProp();
        }
    }
}
