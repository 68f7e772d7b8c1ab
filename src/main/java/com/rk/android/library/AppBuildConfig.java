/*
 * Fixed build constants for this library: a release, non-debug build with an empty flavor and
 * empty version name, and a version code of -1.
 */
package com.rk.android.library;

public final class AppBuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.rk.android.library";
    @Deprecated
    public static final String LIBRARY_PACKAGE_NAME = "com.rk.android.library";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = -1;
    public static final String VERSION_NAME = "";
    public static final boolean DEFAULT_FLAG = false;
}
