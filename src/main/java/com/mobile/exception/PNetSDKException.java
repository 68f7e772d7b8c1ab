/*
 * Defines a checked exception for the streaming client that carries an integer code with its
 * message. The low codes run from 0 to 19, with 7 to 9 unassigned, and name client failures. The
 * 1000-range codes are raised locally, for example by RtspEngine when its client, engine handle or
 * URI is unusable. The (message, code) constructor appends the code to a non-empty message and
 * stores it for getErrorCode(); the other constructors leave it at 0, which equals
 * RTSPCLIENT_NOERROR.
 */
package com.mobile.exception;

public final class PNetSDKException extends Exception {
    private static final long serialVersionUID = 1L;

    public static final int RTSPCLIENT_NOERROR = 0;
    /* HPR 初始化失败 */
    public static final int RTSPCLIENT_HPRINIT_FAIL = 1;
    /* 对象没有初始化 */
    public static final int RTSPCLIENT_NOINIT = 2;
    /* 内存分配失败 */
    public static final int RTSPCLIENT_MALLOC_FAIL = 3;
    /* 对象无效 */
    public static final int RTSPCLIENT_OBJECTINVLID_ERROR = 4;
    /* 超过了最大连接个数 */
    public static final int RTSPCLIENT_OVER_MAXLINK = 5;
    /* 参数错误 */
    public static final int RTSPCLIENT_PARAMETER_ERROR = 6;
    /* protocol 不支持 */
    public static final int RTSPCLIENT_PROTOCOL_NOTSUPPORT = 10;
    /* 引擎没有初始化 */
    public static final int RTSPCLIENT_ENGINEER_NOINIT = 11;
    /* 引擎没有播放 */
    public static final int RTSPCLIENT_ENGINEER_NOPLAYING = 12;
    /* RTSP url 错误 */
    public static final int RTSPCLIENT_RTSPURL_ERROR = 13;
    /* 解析url 失败 */
    public static final int RTSPCLIENT_PARSEURL_FAIL = 14;
    /* 连接到服务器失败 */
    public static final int RTSPCLIENT_CONNECTSERV_FAIL = 15;
    /* 连接到服务器Describe失败 */
    public static final int RTSPCLIENT_DESCRIBE_FAIL = 16;
    /* 连接到服务器Setup失败 */
    public static final int RTSPCLIENT_SETUP_FAIL = 17;
    /* 连接到服务器Play失败 */
    public static final int RTSPCLIENT_PLAY_FAIL = 18;
    /* 初始化rtsp库失败 */
    public static final int RTSPCLIEMT_INIT_FAIL = 19;

    /**
     * RtspEngine throws ERROR_NETSDK_INDEX_INVALID when its engine handle is still -1, meaning no
     * engine is open.
     */
    public static final int ERROR_NETSDK_HANDLE_NULL = 1000;
    public static final int ERROR_NETSDK_URI_NULL = 1001;
    public static final int ERROR_NETSDK_URI_PARSE_FAIL = 1002;
    public static final int ERROR_NETSDK_INDEX_INVALID = 1003;

    private int mErrorCode = 0;

    public PNetSDKException() {
        super();
    }

    public PNetSDKException(String detailMessage) {
        super(detailMessage);
    }

    public PNetSDKException(String message, int ErrorCode) {
        super(getExceptionMessage(message, ErrorCode));
        this.mErrorCode = ErrorCode;
    }

    public final int getErrorCode() {
        return this.mErrorCode;
    }

    /**
     * A null or empty message gives "", which drops the code from the text only. Example: ("pause
     * failed", 12) gives "pause failed ErrorCode: 12".
     */
    private static String getExceptionMessage(String message, int ErrorCode) {
        if ((message == null) || message.equals("")) {
            return "";
        }

        return new StringBuilder(String.valueOf(message)).append(" ErrorCode: ").append(ErrorCode).toString();
    }
}
