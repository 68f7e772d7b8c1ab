/*
 * Defines a checked exception for player failures that carries one of the numbered codes 0 to 20
 * along with its message. The (message, code) constructor appends " ErrorCode: <n>" to a non-empty
 * message through getExceptionMessage and stores the code. The other constructors leave the code
 * at 0, which equals NO_ERROR.
 */
package com.mobile.exception;

public final class MediaPlayerException extends Exception {
    private static final long serialVersionUID = 1L;

    /**
     * These codes follow their own numbering. ERROR_NETSDK_HANDLE_NULL is 5 here but 1000 in the
     * network SDK exceptions, so the same number means different things across these classes.
     */
    public static final int NO_ERROR = 0; 
    public static final int ERROR_PARAM_EXCEPTION = 1;
    public static final int ERROR_NOT_SUPPORT_OPERATION = 2;
    public static final int ERROR_PLAYER_HANDLE_NULL = 3;
    public static final int ERROR_PLAYER_PORT = 4;
    public static final int ERROR_NETSDK_HANDLE_NULL = 5;
    public static final int ERROR_URI_NULL = 6;
    public static final int ERROR_URI_PARSE = 7;
    public static final int ERROR_RECORD_FAILED = 8;
    public static final int ERROR_CAPTURE_FILE_CREATE_FAILED = 9;
    public static final int ERROR_CAPTURE_FILE_WRITE_FAILED = 10;
    public static final int ERROR_CAPTURE_THUMBAIL_PIC_CREATE_FAILED = 11;
    public static final int ERROR_CAPTURE_THUMBAIL_PIC_WRITE_FAILED = 12;
    public static final int ERROR_CAPTURE_PIC_DATA_ERROR = 13;
    public static final int ERROR_MEDIAPLAYER_NOT_NO_PLAYING = 14;
    public static final int ERROR_MEDIAPLAYER_SURFACE_NULL = 15;
    public static final int ERROR_MEDIAPLAYER_MESSAGE_CALLBACK_NULL = 16;
    public static final int ERROR_MEDIAPLAYER_IS_START_STATE = 17;
    public static final int ERROR_MEDIAPLAYER_IS_STOP_STATE = 18;
    public static final int ERROR_MEDIAPLAYER_NOT_OPEN = 19;
    public static final int ERROR_MEDIAPLAYER_OUT_OF_MEMORY = 20;

    /**
     * Read back by getErrorCode(). It is 0 for exceptions built without a code.
     */
    private int mErrorCode = 0;

    public MediaPlayerException() {
        super();
    }

    public MediaPlayerException(String detailMessage) {
        super(detailMessage);
    }

    public MediaPlayerException(String message, int ErrorCode) {
        super(getExceptionMessage(message, ErrorCode));
        this.mErrorCode = ErrorCode;
    }

    public final int getErrorCode() {
        return this.mErrorCode;
    }

    /**
     * Example: ("open failed", 19) gives "open failed ErrorCode: 19". A null or empty message
     * gives "", but the code is still stored.
     */
    private static String getExceptionMessage(String message, int ErrorCode) {
        if ((message == null) || message.equals("")) {
            return "";
        }

        return new StringBuilder(String.valueOf(message)).append(" ErrorCode: ").append(ErrorCode).toString();
    }
}
