/*
 * Defines a checked exception that carries an integer error code along with its message, plus a
 * table of named code constants that callers pass in or compare against getErrorCode(). The
 * two-argument constructor appends the code to the message through getExceptionMessage and stores
 * it in mErrorCode. The other constructors leave the code at 0, which equals NET_DVR_NOERROR.
 */
package com.mobile.exception;

public final class DNetSDKException extends Exception {
    private static final long serialVersionUID = 1L;

    /**
     * Codes 1 to 86 form one contiguous block, each with its own name. Callers compare
     * getErrorCode() against these names rather than against raw numbers.
     */
    public static final int NET_DVR_PASSWORD_ERROR = 1; // 用户名密码错误
    public static final int NET_DVR_NOENOUGHPRI = 2; // 权限不足
    public static final int NET_DVR_NOINIT = 3; // 没有初始化
    public static final int NET_DVR_CHANNEL_ERROR = 4; // 通道号错误
    public static final int NET_DVR_OVER_MAXLINK = 5; // 连接到DVR的客户端个数超过最大
    public static final int NET_DVR_VERSIONNOMATCH = 6; // 版本不匹配
    public static final int NET_DVR_NETWORK_FAIL_CONNECT = 7; // 连接服务器失败
    public static final int NET_DVR_NETWORK_SEND_ERROR = 8; // 向服务器发送失败
    public static final int NET_DVR_NETWORK_RECV_ERROR = 9; // 从服务器接收数据失败
    public static final int NET_DVR_NETWORK_RECV_TIMEOUT = 10; // 从服务器接收数据超时
    public static final int NET_DVR_NETWORK_ERRORDATA = 11; // 传送的数据有误
    public static final int NET_DVR_ORDER_ERROR = 12; // 调用次序错误
    public static final int NET_DVR_OPERNOPERMIT = 13; // 无此权限
    public static final int NET_DVR_COMMANDTIMEOUT = 14; // DVR命令执行超时
    public static final int NET_DVR_ERRORSERIALPORT = 15; // 串口号错误
    public static final int NET_DVR_ERRORALARMPORT = 16; // 报警端口错误
    public static final int NET_DVR_PARAMETER_ERROR = 17; // 参数错误
    public static final int NET_DVR_CHAN_EXCEPTION = 18; // 服务器通道处于错误状态
    public static final int NET_DVR_NODISK = 19; // 没有硬盘
    public static final int NET_DVR_ERRORDISKNUM = 20; // 硬盘号错误
    public static final int NET_DVR_DISK_FULL = 21; // 服务器硬盘满
    public static final int NET_DVR_DISK_ERROR = 22; // 服务器硬盘出错
    public static final int NET_DVR_NOSUPPORT = 23; // 服务器不支持
    public static final int NET_DVR_BUSY = 24; // 服务器忙
    public static final int NET_DVR_MODIFY_FAIL = 25; // 服务器修改不成功
    public static final int NET_DVR_PASSWORD_FORMAT_ERROR = 26; // 密码输入格式不正确
    public static final int NET_DVR_DISK_FORMATING = 27; // 硬盘正在格式化，不能启动操作
    public static final int NET_DVR_DVRNORESOURCE = 28; // DVR资源不足
    public static final int NET_DVR_DVROPRATEFAILED = 29; // DVR操作失败
    public static final int NET_DVR_OPENHOSTSOUND_FAIL = 30; // 打开PC声音失败
    public static final int NET_DVR_DVRVOICEOPENED = 31; // 语音对讲被占用
    public static final int NET_DVR_TIMEINPUTERROR = 32; // 时间输入不正确
    public static final int NET_DVR_NOSPECFILE = 33; // 回放时播放文件不存在
    public static final int NET_DVR_CREATEFILE_ERROR = 34; // 创建文件出错
    public static final int NET_DVR_FILEOPENFAIL = 35; // 打开文件出错
    public static final int NET_DVR_OPERNOTFINISH = 36;
    public static final int NET_DVR_GETPLAYTIMEFAIL = 37; // 获取当前播放的时间出错
    public static final int NET_DVR_PLAYFAIL = 38; // 播放出错
    public static final int NET_DVR_FILEFORMAT_ERROR = 39; // 文件格式不正确
    public static final int NET_DVR_DIR_ERROR = 40; // 路径错误
    public static final int NET_DVR_ALLOC_RESOURCE_ERROR = 41; // 资源分配错误
    public static final int NET_DVR_AUDIO_MODE_ERROR = 42; // 声卡模式错误
    public static final int NET_DVR_NOENOUGH_BUF = 43; // 缓冲区太小
    public static final int NET_DVR_CREATESOCKET_ERROR = 44; // 创建SOCKET出错
    public static final int NET_DVR_SETSOCKET_ERROR = 45; // 设置SOCKET出错
    public static final int NET_DVR_MAX_NUM = 46; // 个数达到最大
    public static final int NET_DVR_USERNOTEXIST = 47; // 用户不存在
    public static final int NET_DVR_WRITEFLASHERROR = 48; // 写FLASH出错
    public static final int NET_DVR_UPGRADEFAIL = 49; // DVR升级失败
    public static final int NET_DVR_CARDHAVEINIT = 50; // 解码卡已经初始化过
    public static final int NET_DVR_PLAYERFAILED = 51; // 调用播放库中某个函数失败
    public static final int NET_DVR_MAX_USERNUM = 52; // 设备端用户数达到最大
    public static final int NET_DVR_GETLOCALIPANDMACFAIL = 53; // 获得客户端的IP地址或物理地址失败
    public static final int NET_DVR_NOENCODEING = 54; // 压缩通道未启动
    public static final int NET_DVR_IPMISMATCH = 55; // IP地址不匹配
    public static final int NET_DVR_MACMISMATCH = 56; // MAC地址不匹配
    public static final int NET_DVR_UPGRADELANGMISMATCH = 57; // 升级文件语言不匹配
    public static final int NET_DVR_MAX_PLAYERPORT = 58; // 播放器路数达到最大
    public static final int NET_DVR_NOSPACEBACKUP = 59; // 备份设备中没有足够空间进行备份
    public static final int NET_DVR_NODEVICEBACKUP = 60; // 没有找到指定的备份设备
    public static final int NET_DVR_PICTURE_BITS_ERROR = 61; // 图像素位数不符
    public static final int NET_DVR_PICTURE_DIMENSION_ERROR = 62; // 图片高*宽超限， 不能超过128*256；
    public static final int NET_DVR_PICTURE_SIZ_ERROR = 63; // 图片大小超限，不能超过100K；
    public static final int NET_DVR_LOADPLAYERSDKFAILED = 64; // 载入当前目录下Player
                                                              // Sdk出错；
    public static final int NET_DVR_LOADPLAYERSDKPROC_ERROR = 65; // 找不到Player
                                                                  // Sdk中某个函数入口；
    public static final int NET_DVR_LOADDSSDKFAILED = 66; // 载入当前目录下DSsdk出错；
    public static final int NET_DVR_LOADDSSDKPROC_ERROR = 67; // 找不到DsSdk中某个函数入口；
    public static final int NET_DVR_DSSDK_ERROR = 68; // 调用硬解码库DsSdk中某个函数失败；
    public static final int NET_DVR_VOICEMONOPOLIZE = 69; // 声卡被独占；
    public static final int NET_DVR_JOINMULTICASTFAILED = 70; // 加入多播组失败；
    public static final int NET_DVR_CREATEDIR_ERROR = 71; // 建立日志文件目录失败；
    public static final int NET_DVR_BINDSOCKET_ERROR = 72; // 绑定套接字失败；
    public static final int NET_DVR_SOCKETCLOSE_ERROR = 73; // socket连接中断，此错误通常是由于连接中断或目的地不可达；
    public static final int NET_DVR_USERID_ISUSING = 74; // 注销时用户ID正在进行某操作；
    public static final int NET_DVR_SOCKETLISTEN_ERROR = 75; // 监听失败
    public static final int NET_DVR_PROGRAM_EXCEPTION = 76; // 程序异常
    public static final int NET_DVR_WRITEFILE_FAILED = 77; // 写文件失败
    public static final int NET_DVR_FORMAT_READONLY = 78; // 禁止格式化只读硬盘
    public static final int NET_DVR_WITHSAMEUSERNAME = 79; // 用户配置结构中存在相同的用户名
    public static final int NET_DVR_DEVICETYPE_ERROR = 80; // 导入参数时设备型号不匹配
    public static final int NET_DVR_LANGUAGE_ERROR = 81; // 导入参数时语言不匹配
    public static final int NET_DVR_PARAVERSION_ERROR = 82; // 导入参数时软件版本不匹配
    public static final int NET_DVR_IPCHAN_NOTALIVE = 83; // 预览时网络不通
    public static final int NET_DVR_RTSP_SDK_ERROR = 84; // 加载高级预览库失败
    public static final int NET_DVR_CONVERT_SDK_ERROR = 85; // 加载转码库失败
    public static final int NET_DVR_IPC_COUNT_OVERFLOW = 86; // 超出最大的ip接入通道数

    /**
     * 0 also matches the default value of mErrorCode, so an exception built without a code reads
     * as NET_DVR_NOERROR. -1 is a generic failure outside the numbered block.
     */
    public static final int NET_DVR_NOERROR = 0;
    public static final int NET_DVR_FAIL = -1;

    /**
     * The 1000-range codes sit far above the 1 to 86 block, so they cannot collide with it. Their
     * names point to a null handle, a null or unparsable URI, and a failure to locate a time
     * during playback.
     */
    public static final int ERROR_NETSDK_HANDLE_NULL = 1000;
    public static final int ERROR_NETSDK_URI_NULL = 1001;
    public static final int ERROR_NETSDK_URI_PARSE_FAIL = 1002;
    public static final int ERROR_NETSDK_VODPLAYER_LOCATE_TIME = 1003;

    /**
     * Stays 0 unless the (message, code) constructor runs, which is the only place it is assigned.
     */
    private int mErrorCode = 0;

    /**
     * Leaves the message null and the code 0.
     */
    public DNetSDKException() {
        super();
    }

    /**
     * Keeps the message exactly as given and appends no code, so getErrorCode() returns 0.
     */
    public DNetSDKException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * The message is formatted inside the super(...) call because Java requires the superclass
     * constructor to run first. The code is recorded afterwards. Example: ("login failed", 7)
     * gives the message "login failed ErrorCode: 7" and getErrorCode() returns 7.
     */
    public DNetSDKException(String message, int ErrorCode) {
        super(getExceptionMessage(message, ErrorCode));
        this.mErrorCode = ErrorCode;
    }

    /**
     * Returns the code recorded by the two-argument constructor, or 0 for the other constructors.
     */
    public final int getErrorCode() {
        return this.mErrorCode;
    }

    /**
     * Static because it runs inside the super(...) call, before any instance state exists.
     */
    private static String getExceptionMessage(String message, int ErrorCode) {
        // A null or empty message yields an empty message, not one holding only the code. The code
        // is still stored in mErrorCode, so getErrorCode() stays the only way to read it in that
        // case.
        if ((message == null) || message.equals("")) {
            return "";
        }

        // The result is the message, then " ErrorCode: ", then the decimal code. For example, -1
        // gives "<message> ErrorCode: -1".
        return new StringBuilder(String.valueOf(message)).append(" ErrorCode: ").append(ErrorCode).toString();
    }
}
