/*
 * A checked exception for player failures that can carry an integer error code alongside its
 * message. Only the (message, code) constructor stores a code, and it also appends the code to the
 * message text; the other two constructors leave the code at 0, the value of PLAYER_NOERROR.
 * Callers read the code back through getErrorCode and can compare it with the public constants
 * declared at the end of the class.
 */
package com.mobile.exception;

public final class PlayerException
    extends Exception
{
    private static final long serialVersionUID = 1L;
    
    /**
     * 错误号
     */
    private int mErrorCode = 0;
    
    public PlayerException()
    {
        super();
    }
    
    public PlayerException(String detailMessage)
    {
        super(detailMessage);
    }
    
    /**
     * The message passes through getExceptionMessage before reaching super. For example, ("open
     * failed", 7) gives the message "open failed ErrorCode: 7" and getErrorCode() returns 7. A
     * null or empty message gives an empty message, although the code is still stored.
     */
    public PlayerException(String detailMessage, int errorCode)
    {
        super(getExceptionMessage(detailMessage, errorCode));
        this.mErrorCode = errorCode;
    }
    
    /**
     * 获取错误号
     */
    public final int getErrorCode()
    {
        return mErrorCode;
    }
    
    /**
     * 获取异常详细信息，消息为空时返回空串
     */
    private static String getExceptionMessage(String detailMessage, int errorCode)
    {
        // Null is tested first, so equals is never called on a null reference.
        if (detailMessage == null || detailMessage.equals(""))
        {
            return "";
        }
        
        // The code is appended after a fixed " ErrorCode: " label, so the message always ends with
        // the decimal error number.
        return detailMessage + " ErrorCode: " + errorCode;
        
    }
    
    /** 参数超限 */
    public static final int PLAYER_PARA_OVER = 1;
    /** 调用顺序不对 */
    public static final int PLAYER_ORDER_ERROR = 2;
    /** 定时器错误 */
    public static final int PLAYER_TIMER_ERROR = 3;
    /** 视频解码错误 */
    public static final int PLAYER_DEC_VIDEO_ERROR = 4;
    /** 声音解码错误 */
    public static final int PLAYER_DEC_AUDIO_ERROR = 5;
    /** 内存分配错误 */
    public static final int PLAYER_ALLOC_MEMORY_ERROR = 6;
    /** 文件操作错误 */
    public static final int PLAYER_OPEN_FILE_ERROR = 7;
    /** 创建句柄错误 */
    public static final int PLAYER_PLAYM4_CREATE_OBJ_ERROR = 8;
    /** 超出缓冲区最大值 */
    public static final int PLAYER_BUF_OVER = 11;
    /** 申请不到相应的音频播放资源 */
    public static final int PLAYER_CREATE_SOUND_ERROR = 12;
    /** 音量设置错误 */
    public static final int PLAYER_SET_VOLUME_ERROR = 13;
    /** 支持文件播放模式错误 */
    public static final int PLAYER_SUPPORT_FILE_ONLY = 14;
    /** 支持流模式错误 */
    public static final int PLAYER_SUPPORT_STREAM_ONLY = 15;
    /** 系统不支持 */
    public static final int PLAYER_SYS_NOT_SUPPORT = 16;
    /** 文件头不可识别 */
    public static final int PLAYER_FILEHEADER_UNKNOWN = 17;
    /** 版本不匹配 */
    public static final int PLAYER_VERSION_INCORRECT = 18;
    /** 初始化解码器失败 */
    public static final int PLAYER_INIT_DECODER_ERROR = 19;
    /** 文件检验结果返回：当前视频格式不可识别 */
    public static final int PLAYER_CHECK_FILE_ERROR = 20;
    /** 初始化定时器失败 */
    public static final int PLAYER_INIT_TIMER_ERROR = 21;
    /** 初始化显示参数错误 */
    public static final int PLAYER_BLT_ERROR = 22;
    /**
     * Codes 24 and 25 have no description here, and the values 9, 10 and 23 are not assigned to
     * any constant in this class.
     */
    public static final int PLAYER_OPEN_FILE_ERROR_MULTI = 24;
    public static final int PLAYER_OPEN_FILE_ERROR_VIDEO = 25;
    /** JPEG压缩错误 */
    public static final int PLAYER_JPEG_COMPRESS_ERROR = 26;
    /** 不支持该版本提取码流 */
    public static final int PLAYER_EXTRACT_NOT_SUPPORT = 27;
    /** 提取媒体数据失败 */
    public static final int PLAYER_EXTRACT_DATA_ERROR = 28;
    /** 密钥不正确 */
    public static final int PLAYER_SECRET_KEY_ERROR = 29;
    /** 解码关键帧错误 */
    public static final int PLAYER_DECODE_KEYFRAME_ERROR = 30;
    /** 需要更多数据 */
    public static final int PLAYER_NEED_MORE_DATA = 31;
    /** 端口号超范围 */
    public static final int PLAYER_INVALID_PORT = 32;
    
    /** 没有错误 */
    public static final int PLAYER_NOERROR = 0;
    /** 未知错误 */
    public static final int PLAYER_FAIL_UNKNOWN = 99;
}
