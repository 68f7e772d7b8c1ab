/*
 * Exposes native format-conversion calls through a lazily created singleton. Every call except
 * createHandle takes the int handle that createHandle returns. The static block loads the native
 * libraries when the class is initialized.
 */
package com.hikvision.open.hikvideoplayer;

/**
 * 格式转换 native 接口
 */
/*package*/ final class HikFormatConversion {

    private HikFormatConversion() {
        //non-public
    }

    public static HikFormatConversion getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The instance is not created until getInstance first runs, and JVM class initialization keeps
     * that creation thread-safe.
     */
    private static class InstanceHolder {
        private static final HikFormatConversion INSTANCE = new HikFormatConversion();
    }

    public final native int createHandle();

    public final native boolean start(int handle, byte[] keyParams, String outputPath);

    public final native boolean inputSourceData(int handle, byte[] buff, int length);

    public final native boolean stop(int handle);

    public final native boolean destroyHandle(int handle);

    static {
        // If any of these libraries cannot be loaded, class initialization fails with
        // UnsatisfiedLinkError.
        System.loadLibrary("FormatConversion");
        System.loadLibrary("MediaACodec");
        System.loadLibrary("MediaAssistant");
        System.loadLibrary("MediaExtractor");
        System.loadLibrary("MediaMuxer");
        System.loadLibrary("MediaPostProc");
        System.loadLibrary("MediaVDecode");
        System.loadLibrary("MediaVEncode");

        System.loadLibrary("FormatConversionSDK");
    }
}
