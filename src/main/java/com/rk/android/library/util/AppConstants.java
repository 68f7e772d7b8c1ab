/*
 * Holds shared constants: paging and timeout values, the app's directory layout, package and
 * provider names, and generic state and kind codes. Each directory is a path fragment under
 * APP_ROOT_DIR. StoragePaths.getStoragePath appends such a fragment to the external storage or
 * files directory, as ImageLoaderHelper does for IMAGE_DIR.
 */
package com.rk.android.library.util;

public class AppConstants {
    public static final String PLACEHOLDER_TEXT = "--";
    public static final int PAGE_SIZE = 10;//每页大小
    /**
     * Package-private; ApiClient sends it in the DiscoveryLife filter of both life-message
     * queries.
     */
    static final String APP_TYPE_TAG = "qingxu";
    /**
     * 60 * 2 = 120 seconds.
     */
    public static final int TIMEOUT_LONG_SECONDS = 60 * 2;
    /**
     * 应用的根目录
     */
    public static final String APP_ROOT_DIR = "/rk_air_qingxu";
    /**
     * 图片缓存和文件路径
     */
    public static final String IMAGE_DIR = APP_ROOT_DIR + "/img";
    public static final String TEMP_DIR = APP_ROOT_DIR + "/temp";
    public static final String FORM_DIR = APP_ROOT_DIR + "/form";
    public static final String SHARE_DIR = APP_ROOT_DIR + "/share";
    public static final String DOC_DIR = APP_ROOT_DIR + "/doc";
    public static final String ONLINE_DIR = APP_ROOT_DIR + "/online";
    public static final String QINGXU_DIR = APP_ROOT_DIR + "/QingXu";
    public static final String CACHE_DIR = APP_ROOT_DIR + "/cache";
    /**
     * Unlike the other directories, LOG_DIR and the air report directories end with a slash, so
     * callers that append a file name must not add another separator.
     */
    public static final String LOG_DIR = APP_ROOT_DIR + "/log/";

    //空气质量上报相关目录
    public static final String AIR_REPORT_PHOTO_DIR = APP_ROOT_DIR + "/airreport/photo/";
    public static final String AIR_REPORT_VIDEO_DIR = APP_ROOT_DIR + "/airreport/video/";
    public static final String AIR_REPORT_RECORD_DIR = APP_ROOT_DIR + "/airreport/record/";

    public static final String PROVIDER_AUTHORITY = "com.rk.android.qingxu.provider";
    public static final String APP_PACKAGE_NAME = "com.rk.android.qingxu";

    public static final int STATE_ONE = 1;
    public static final int STATE_TWO = 2;
    public static final int STATE_THREE = 3;

    static final int RETRY_DELAY = 300;

    public static final int KIND_NONE = 0;
    public static final int KIND_FIRST = 1;
    public static final int KIND_SECOND = 2;
    public static final int KIND_THIRD = 3;
    public static final int ONE_MINUTE_SECONDS = 60;//一分钟时长

    /**
     * 30 * 1000 = 30000 milliseconds, the same span that HALF_MINUTE_SECONDS gives in seconds.
     */
    public static final int DEFAULT_TIMEOUT_MILLIS = 30 * 1000;

    public static final int HALF_MINUTE_SECONDS = 30;
}
